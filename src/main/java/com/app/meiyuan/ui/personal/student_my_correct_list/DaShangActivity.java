/*
 * Lets a student choose a gift for a teacher, turns that choice into an order and hands payment to
 * PayActivity. onCreate reads the teacher extras, builds the views and then requests the gift
 * list. The response handler fills liwu_list, preselects the first gift and sets giftId and
 * liw_img_url, and grid taps move that selection. The send button posts an order for giftId and
 * opens PayActivity with the returned order id. The payment result arrives later as a
 * VideoPayEvent over EventBus, so the activity registers in onCreate and unregisters in onDestroy;
 * a successful event opens DashangCompleteActivity with the selected gift's image.
 */
package com.app.meiyuan.ui.personal.student_my_correct_list;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.adapter.LiwuAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.DashangLiwuObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.GridViewForScrollView;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DaShangActivity extends BaseActivity {

    private TextView btn_dashang;
    /**
     * Backing list shared with mAdapter; it is filled and changed in place and the adapter
     * notified, so the reference must not be reassigned or the grid stops reflecting it.
     */
    private ArrayList<DashangLiwuObject.DataBean.ContentBean> liwu_list = new ArrayList<>();
    private GridViewForScrollView liwu_grid;
    private TextView correct_num;
    private ImageView iv_teacher_icon, iv_v;
    private LiwuAdapter mAdapter;
    private String teacher_uid;
    private String teacher_name;
    private int teacher_ukind;
    private TextView tv_nick;
    private String teacher_icon;
    private String liw_img_url;
    private int chose_liwu_price;
    private ImageView img_red;
    /**
     * Id of the selected gift; -1 means nothing is selected, and the send button refuses to create
     * an order while it is negative.
     */
    private int giftId = -1;

    /**
     * Handles the gift list response from DashangRequest and dismisses the progress dialog shown
     * in onCreate on both failure and success.
     */
    private AsyncHttpResponseHandler httpzanListHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Toast.makeText(DaShangActivity.this,"获取数据失败",Toast.LENGTH_SHORT).show();
            dismissProgressDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                DashangLiwuObject mResponse = null;
                try {
                    // A parse error leaves mResponse null, which falls through to the failure
                    // toast below.
                    mResponse = JSONObject.parseObject(responseString, DashangLiwuObject.class);
                } catch (JSONException e) {

                }
                if (mResponse == null) {
                    LToast.showToast("获取数据失败");
                } else if (mResponse.errno != 0) {
                    ErrorResponseHandler.handleError(mResponse.errno, mResponse.msg);
                } else {
                    // Only a non-empty list updates the screen; an empty list leaves giftId at -1,
                    // so the send button keeps asking for a choice.
                    if (mResponse.getData().getContent() != null && mResponse.getData().getContent().size() > 0) {
                        correct_num.setText("为你改画" + mResponse.getData().getCorrect_num() + "次");
                        liwu_list.addAll(mResponse.getData().getContent());
                        // The first gift is preselected, so the user can send without tapping the
                        // grid; giftId and liw_img_url are set to match it.
                        liwu_list.get(0).setChecked(true);
                        giftId = liwu_list.get(0).getGift_id();
                        liw_img_url = liwu_list.get(0).getGift_img();
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
            // Reached on every success path, including an empty body, an error code or an empty
            // list.
            dismissProgressDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashang);
        // Registered before any order can be created, so the payment event posted after
        // PayActivity is delivered here.
        EventBus.getDefault().register(this);
        getIntentData();
        initView();
        showProgressDialog();
        DashangRequest();
    }

    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            teacher_uid = bundle.getString("teacher_uid");
            teacher_name = bundle.getString("teacher_name");
            teacher_icon = bundle.getString("teacher_icon");
            // Defaults to 0 when the extra is absent, which hides iv_v below.
            teacher_ukind = bundle.getInt("teacher_ukind", 0);
        }
    }

    private void initView() {
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("送礼物");
        iv_teacher_icon = (ImageView) findViewById(R.id.iv_teacher_icon);
        Glide.with(getApplicationContext()).load(teacher_icon)
                .placeholder(R.drawable.user_default)
                .transform(new GlideCircleTransform(DaShangActivity.this)).into(iv_teacher_icon);
        iv_v = (ImageView) findViewById(R.id.iv_v);
        // Only a teacher_ukind of exactly 1 shows iv_v; any other value hides it.
        if (teacher_ukind == 1) {
            iv_v.setVisibility(View.VISIBLE);
        } else {
            iv_v.setVisibility(View.GONE);
        }
        tv_nick = (TextView) findViewById(R.id.tv_nick);
        tv_nick.setText(teacher_name);
        correct_num = (TextView) findViewById(R.id.correct_num);
        liwu_grid = (GridViewForScrollView) findViewById(R.id.liwu_grid);
        mAdapter = new LiwuAdapter(this, liwu_list);
        liwu_grid.setAdapter(mAdapter);
        liwu_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                liw_img_url = liwu_list.get(position).getGift_img();
                chose_liwu_price = liwu_list.get(position).getGift_price();
                // Keeps a single selection: the tapped item is checked and the loop clears every
                // other item, so the adapter draws exactly one checked gift.
                liwu_list.get(position).isChecked = true;
                giftId = liwu_list.get(position).getGift_id();
                for (int i = 0; i < liwu_list.size(); i++) {
                    if (i != position) {
                        liwu_list.get(i).isChecked = false;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        btn_dashang = (TextView) findViewById(R.id.btn_dashang);
        btn_dashang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first to block repeated taps from creating duplicate orders; it is
                // re-enabled on the early return below and in both order callbacks.
                btn_dashang.setClickable(false);
                if (giftId < 0) {
                    LToast.showToast("请选择礼物");
                    btn_dashang.setClickable(true);
                    return;
                }
                createOrder();
            }
        });
    }

    /**
     * Sends a GET with the session token and teacher_uid; the result goes to httpzanListHandler,
     * which fills the grid.
     */
    private void DashangRequest() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_2_3/reward/list";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addGetParameter("teacheruid", teacher_uid);
        HttpUtil.get(param, httpzanListHandler);
    }

    /**
     * Posts an order whose subject is the selected gift: subjecttype "4", giftId as subjectid and
     * the teacher uid, so a giftId of 12 is sent as subjectid "12".
     */
    private void createOrder() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/order/create";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("subjecttype", "4");
        param.addPostParameter("subjectid", giftId + "");
        param.addPostParameter("teacheruid_gift", teacher_uid);

        Log.e("-------1","subjectid="+giftId+"teacheruid_gift="+teacher_uid);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                btn_dashang.setClickable(true);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                OrderObject mResponse = JSONObject.parseObject(s, OrderObject.class);
                btn_dashang.setClickable(true);
                // PayActivity opens only when errno is 0, data is present and its message is
                // empty; in any other case the user only sees the button become clickable again.
                if (mResponse != null && mResponse.errno == 0 && mResponse.getData() != null && TextUtils.isEmpty(mResponse.getData().getMessage())) {
                    // The order id is turned into a string by concatenation, so an id of 3051 is
                    // passed as "3051".
                    PayActivity.startActivity(DaShangActivity.this, null, mResponse.getData().getOrderid() + "", null, 1,"");
                }
            }
        });
    }

    @Subscribe//定义接收函数，不能定义private、static
    public void onGifyPay(VideoPayEvent message) {
        // liw_img_url is read when the event arrives, so the completion screen shows whichever
        // gift is selected at that moment.
        if (message.isBuy()) {
            Intent intent = new Intent(this, DashangCompleteActivity.class);
            intent.putExtra("liw_img", liw_img_url);
            startActivity(intent);
        } else {
            LToast.showToast("支付失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate; without it EventBus would keep
        // delivering payment events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
