/*
 * Lets a logged-in user buy a package of one-to-one lesson hours from the teacher whose id arrives
 * in the intent. initData loads the teacher details, coaching statements and discount packages
 * through an Rx call. The first loaded package, or a tapped grid item, sets discountId and
 * currentPrice. Confirming posts that discount to the buy endpoint. A price of "0" then opens
 * appointment booking, and any other price creates an order from the returned detail id and opens
 * payment. An OpenPayHourSuccessPageEvent replaces this screen with the success page.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.HourCardGridAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.BuyHourBean;
import com.app.meiyuan.bean.BuyHourRequestBean;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.event.OpenPayHourSuccessPageEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.GridViewForScrollView;
import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuyHourActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;
    @BindView(R.id.teacher_icon_iv)
    ImageView teacherIconIv;
    @BindView(R.id.teacher_name_tv)
    TextView teacherNameTv;
    @BindView(R.id.ask_tv)
    TextView askTv;
    @BindView(R.id.select_grid_view)
    GridViewForScrollView selectGridView;
    @BindView(R.id.buy_comment_content_tv)
    TextView commendTv;
    @BindView(R.id.time_number_tv)
    TextView timeNumberTv;
    @BindView(R.id.time_num_layout)
    LinearLayout timeNumLayout;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.buy_confirm_tv)
    TextView buyConfirmTv;

    /**
     * Read from the "teacherId" extra; sent in both posts and passed on to the chat, times,
     * appointment and success screens.
     */
    String teacherId = "";
    /**
     * Package to buy; stays empty until a package is tapped or a non-empty list loads, and is
     * posted as discountid unchanged.
     */
    String discountId = "";
    private HourCardGridAdapter mAdapter;

    /**
     * Filled from the loaded teacher info and passed on to the chat, appointment and success
     * screens; empty until the load succeeds.
     */
    String teacherName = "";
    String teacherIcon = "";

    /**
     * Same list object the adapter was built with; it is cleared and refilled in place so the
     * adapter sees the new packages.
     */
    List<BuyHourBean.DataBean.TeacherDiscountDataBean> mList = new ArrayList<>();

    private Subscription mSubscription;

    /**
     * Price of the chosen package as text. After a successful buy it is compared with "0" to
     * choose between booking a time and paying; it starts empty, so it equals "0" only once such a
     * package is chosen or the server sends no package list.
     */
    String currentPrice = "";

    @Override
    protected int setContentLayout() {
        return R.layout.activity_buy_hour_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        teacherId = getIntent().getStringExtra("teacherId");
        initData();
    }

    @OnClick({R.id.iv_titlebar_back, R.id.buy_confirm_tv, R.id.ask_tv,R.id.time_num_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.time_num_layout:
                Intent intent = new Intent(this, BuyHourTimesActivity.class);
                intent.putExtra("teacherId", teacherId);
                startActivity(intent);
                break;
            case R.id.ask_tv:
                NavigateUtil.gotoLetterTalkActivity(this, teacherId, teacherName);
                break;
            case R.id.buy_confirm_tv:
                // The posts carry the session token, so a logged-out user is sent to login and
                // nothing is posted.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(this);
                } else {
                    sendBuyRequest();
                }
                break;
        }
    }

    public void initData() {
        tvTitle.setText("购买1对1课时");
        mAdapter = new HourCardGridAdapter(this, mList);
        selectGridView.setAdapter(mAdapter);
        selectGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap highlights the package, shows its price with the 元 suffix, e.g. "199"
                // shows "199元", and makes it the package confirm will buy.
                mAdapter.setSelectItemBg(position);
                mAdapter.notifyDataSetChanged();
                totalPriceTv.setText(mList.get(position).getPrice() + "元");
                discountId = mList.get(position).getDiscountid() + "";
                currentPrice = mList.get(position).getPrice();
            }
        });
        // Fetches on an io thread and delivers on the main thread, so onNext can write to views
        // directly; the subscription is kept so onDestroy can cancel a load still running.
        mSubscription = HttpManager.getInstance().create(ApiService.class).getBuyHourData(teacherId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())  //在主线程中执行接口后的各种操作
                .subscribe(new Subscriber<BuyHourBean>() {
                    @Override
                    public void onNext(BuyHourBean buyHourBean) {
                        // Any nonzero errno or missing data leaves every view and field as it was.
                        if (buyHourBean.getErrno() == 0 && buyHourBean.getData() != null) {
                            teacherIcon = buyHourBean.getData().getTeacher_info().getAvatar();
                            teacherName = buyHourBean.getData().getTeacher_info().getSname();
                            teacherNameTv.setText(buyHourBean.getData().getTeacher_info().getSname());
                            // Loading with the application context ties the request to the app,
                            // not to this activity; the avatar is cropped to a circle, with the
                            // default user image until it arrives.
                            Glide.with(BaseApplication.getInstance().getApplicationContext())
                                    .load(buyHourBean.getData().getTeacher_info().getAvatar())
                                    .transform(new GlideCircleTransform(getBaseContext()))
                                    .placeholder(R.drawable.user_default)
                                    .into(teacherIconIv);
                            timeNumberTv.setText(buyHourBean.getData().getTeacher_times_count() + "个");
                            List<String> commendList = buyHourBean.getData().getCoach_statement();
                            // Statements become numbered lines, e.g. ["Patient", "Clear"] gives
                            // "1.Patient\n2.Clear\n"; a null or empty list sets empty text.
                            String temp = "";
                            if (commendList != null && commendList.size() > 0) {
                                for (int i = 0; i < commendList.size(); i++) {
                                    temp += (i + 1) + "." + commendList.get(i) + "\n";
                                }
                            }
                            commendTv.setText(temp);
                            if (buyHourBean.getData().getTeacher_discount_data() != null) {
                                mList.clear();
                                mList.addAll(buyHourBean.getData().getTeacher_discount_data());
                                // The first package is preselected, so confirming without a tap
                                // buys it. An empty list preselects nothing.
                                if (!mList.isEmpty()) {
                                    discountId = mList.get(0).getDiscountid();
                                    mAdapter.setSelectItemBg(0);
                                    totalPriceTv.setText(mList.get(0).getPrice() + "元");
                                    currentPrice = mList.get(0).getPrice();
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // With no package list the price reads 0 and currentPrice is "0",
                                // so a successful buy leads to appointment booking, not to an
                                // order.
                                totalPriceTv.setText("0元");
                                currentPrice = "0";
                            }

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("加载失败");
                        // After a failed load the confirm button is disabled, so no buy is posted
                        // with an empty discount id.
                        buyConfirmTv.setEnabled(false);
                    }
                });
    }

    private void sendBuyRequest() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/coach/buy";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("teacheruid", teacherId);
        param.addPostParameter("discountid", discountId);
        // publishHttpHandler handles the reply.
        HttpUtil.post(param, publishHttpHandler);
    }

    /**
     * Both callbacks dismiss the progress dialog first; a body that is not valid JSON is caught
     * and leaves bean null.
     */
    private AsyncHttpResponseHandler publishHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(responseString)) {
                BuyHourRequestBean bean = null;
                try {
                    bean = JSONObject.parseObject(responseString, BuyHourRequestBean.class);
                } catch (JSONException e) {
                }
                // Only a reply with errno 1 and data shows the server's own message; any other
                // failure body gets the generic submit-failed toast.
                if (bean != null && bean.getData() != null && bean.getErrno() == 1) {
                    Toast.makeText(BuyHourActivity.this, bean.getData().message, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BuyHourActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(BuyHourActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissProgressDialog();
            // An empty success body shows nothing at all.
            if (!TextUtils.isEmpty(responseString)) {
                BuyHourRequestBean bean = null;
                try {
                    bean = JSONObject.parseObject(responseString, BuyHourRequestBean.class);
                } catch (JSONException e) {
                }
                // Only errno 0 counts as a completed buy.
                if (bean != null && bean.getErrno() == 0) {

                    // Exact text match: a package priced "0" skips ordering and opens appointment
                    // time selection, tagged as coming from the tutoring teacher list.
                    if (TextUtils.equals(currentPrice, "0")) {
                        Intent intent = new Intent(BuyHourActivity.this, AppointmentTimeActivity.class);
                        intent.putExtra("teacheruid", teacherId);
                        intent.putExtra("teachername", teacherName);
                        intent.putExtra("teachericon", teacherIcon);
                        intent.putExtra("from_tag", "TutoringTeacherListActivity");
                        startActivity(intent);
                    } else {
                        if (bean.getData() != null && !TextUtils.isEmpty(bean.getData().getDetailid() + "")) {
                            createOrder(bean.getData().getDetailid() + "");
                        } else {
                            LToast.showToast("订单生成失败");
                        }

                    }
                } else {
                    LToast.showToast("提交信息失败");

                }
            }
        }
    };

    /**
     * Creates an order of subject type 6 for the bought detail id, then opens payment with the
     * returned order id. Reached only after a successful buy whose price is not "0".
     */
    private void createOrder(String subjectId) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/order/create";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("subjecttype", "6");
        param.addPostParameter("teacheruid", teacherId);
        param.addPostParameter("subjectid", subjectId);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                LToast.showToast("订单生成失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                OrderObject orderObject = JSONObject.parseObject(responseString, OrderObject.class);
                // Payment opens only when errno is 0 and the message is empty. Every other
                // outcome here shows nothing.
                if (orderObject != null && orderObject.errno == 0 && TextUtils.isEmpty(orderObject.getData().getMessage())) {
                    PayActivity.startActivity(BuyHourActivity.this, null, orderObject.getData().getOrderid() + "", null, 1, "", BuyHourActivity.class.getName());

                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels the page-data load so onNext cannot reach this activity's views after it is
        // destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread for each posted OpenPayHourSuccessPageEvent while this activity
     * is registered with the bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openPaySuccessPage(OpenPayHourSuccessPageEvent event) {
        Log.e("--success", "111");

        Intent intent = new Intent(this, PayHourSuccessActivity.class);
        intent.putExtra("teacheruid", teacherId);
        intent.putExtra("teachername", teacherName);
        intent.putExtra("teachericon", teacherIcon);
        startActivity(intent);
        // Finishing takes the purchase screen off the back stack, so going back from the success
        // page skips it.
        finish();
    }
}
