/*
 * Lists the user's purchase orders, fetched by GET from "/v3/user/buy_video_list" in pages of 10.
 * Pull-to-refresh reloads the first page, and reaching the end appends the next page after the
 * last order id. Tapping an order opens a screen chosen by which info block the order carries. The
 * back button first clears the group-buy unread count in the stored push-counter JSON and posts a
 * red-dot event, then finishes. The list is shared with NewOrderListAdapter, so it is changed in
 * place and followed by notifyDataSetChanged.
 */
package com.app.meiyuan.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewOrderListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.BuyListObject;
import com.app.meiyuan.bean.RedNumObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.ui.hour.OrderClassHourActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.push.PushRedDotObject;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.personal.student_my_correct_list.StudentCorrectDetailActivity;
import com.app.meiyuan.ui.userhome.StudioClassActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.MsgNumUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity{

    private TextView tv_title;
    private XRecyclerView order_listview;
    private ImageView iv_back;
    private TextView emty_image;

    /**
     * Shared with NewOrderListAdapter; it is cleared and refilled, never replaced.
     */
    private ArrayList<BuyListObject.DataBean> list = new ArrayList<>();

    private NewOrderListAdapter mAdapter;
    CommonProgressDialog progressDialog = null;

    /**
     * Launches this screen with defaltPage stored as the "viewpager" int extra.
     */
    public static void startActivity(Context context, int defaltPage) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("viewpager", defaltPage);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        initView();
        // Both request callbacks dismiss this dialog, whether the first load succeeds or fails.
        showProgressDialog();
        requestOrder(false);
    }


    private void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清空团购消息红点数
                RedNumObject redNumObject = JSONObject.parseObject(
                        BaseApplication.getInstance().getData("pushRedNumObject"), RedNumObject.class);
                // If the counter JSON is missing or has no data, the screen just closes. Otherwise
                // the group-buy count is zeroed and written back. The event then carries false
                // while MsgNumUtil still counts unread messages, and true once none remain.
                if (redNumObject != null && redNumObject.data != null) {
                    if(redNumObject.data.groupbuy_msg.num > 0) {
                        redNumObject.data.groupbuy_msg.num = 0;
                    }
                    BaseApplication.getInstance().setData("pushRedNumObject", JSON.toJSONString(redNumObject));
                    if (MsgNumUtil.getMsgCount(redNumObject) > 0) {
                        EventBus.getDefault().post(new PushRedDotObject(false));
                    } else {
                        EventBus.getDefault().post(new PushRedDotObject(true));
                    }
                }
                finish();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_titlebar_title);
        emty_image = (TextView) findViewById(R.id.emty_image);
        tv_title.setText("我的订单");
        order_listview = (XRecyclerView) findViewById(R.id.order_listview);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        order_listview.setLayoutManager(manager);
        order_listview.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        order_listview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Unlike the lesson history list, pull-to-refresh is on here and reloads the first page
        // through onRefresh.
        order_listview.setPullRefreshEnabled(true);
        order_listview.setLoadingMoreEnabled(true);
        mAdapter = new NewOrderListAdapter(this, list);
        mAdapter.setOnItemClickListener(new NewOrderListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, BuyListObject.DataBean data) {
                // Checks run in order and the first match wins: course id opens lesson details; a
                // live entry with a display URL opens the big-class detail by "liveId"; a studio
                // URL opens the studio page; correct_info with subjecttype "5" opens the
                // correction detail; coach_info with subjecttype "6" opens the class-hour screen.
                if(data.getCourse_info() != null && data.getCourse_info().getCourseid() != null){
                    startActivity(new Intent(MyOrderActivity.this, LessonDetailsActivity.class).putExtra("LESSON_ID", data.getCourse_info().getCourseid()));

                }else if(data.getLive_info() != null && data.getLive_info().getLive_display_url() != null){
                        startActivity(new Intent(MyOrderActivity.this, BigClassDetailActivity.class)
                                .putExtra("liveId",data.getLive_info().getLiveid()));


                }else if(data.getStudio_info() != null && data.getStudio_info().getUrl() != null){
                    startActivity(new Intent(MyOrderActivity.this,StudioClassActivity.class)
                            .putExtra("url",data.getStudio_info().getUrl()));

                }else if (data.correct_info != null && data.getSubjecttype().equals("5")){
                    StudentCorrectDetailActivity.startActivity(MyOrderActivity.this,data.correct_info.correctid, 0,null);
                }else if (data.coach_info != null && data.getSubjecttype().equals("6")){
                    startActivity(new Intent(MyOrderActivity.this, OrderClassHourActivity.class));
                }
            }
        });
        order_listview.setAdapter(mAdapter);
        order_listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                requestOrder(false);
            }

            @Override
            public void onLoadMore() {
                // Requests another page only once at least 10 orders are loaded, which also
                // ensures requestOrder can read the last order.
                if(list.size() >= 10){
                    requestOrder(true);
                }else{
                    LToast.showToast("没有更多");
                    order_listview.loadMoreComplete();
                }
            }
        });
    }

    /**
     * 请求历史订单
     *
     * @param loadMore
     */
    private void requestOrder(final boolean loadMore) {

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/user/buy_video_list";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        if (loadMore) {
            // Pages continue after the id of the last order shown.
            param.addGetParameter("lastid", list.get(list.size() - 1).getOrderid());
        }
        param.addGetParameter("rn", "10");

        HttpUtil.get(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                dismissProgressDialog();
                order_listview.refreshComplete();
                order_listview.loadMoreComplete();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                dismissProgressDialog();
                Log.e("onSuccess", responseString);
                BuyListObject object = JSONObject.parseObject(responseString, BuyListObject.class);
                // A parse failure or non-zero errno shows the empty placeholder, hides the list
                // and returns early.
                if (object == null || object.getErrno() != 0) {
                    emty_image.setVisibility(View.VISIBLE);
                    order_listview.setVisibility(View.GONE);
                    return;
                }
                // An empty page during load-more only shows "没有更多" and keeps the loaded orders; an
                // empty first page switches to the placeholder.
                if (object.getData() == null || object.getData().size() <= 0) {
                    if (loadMore) {
                        LToast.showToast("没有更多");
                    } else {
                        emty_image.setVisibility(View.VISIBLE);
                        order_listview.setVisibility(View.GONE);
                    }
                } else {
                    if (!loadMore) {
                        list.clear();
                        list.addAll(object.getData());
                    } else {
                        if (object.getData().size() > 0) {
                            list.addAll(object.getData());
                        } else {
                            LToast.showToast("没有更多");
                        }
                    }
                }
                // Both spinners are stopped after every successful response that reaches this
                // point, whichever request started them.
                mAdapter.notifyDataSetChanged();
                order_listview.refreshComplete();
                order_listview.loadMoreComplete();
            }
        });
    }

    /**
     * Keeps a single dialog of this screen's own, cancelling any earlier one before showing a new
     * one.
     */
    @Override
    public CommonProgressDialog showProgressDialog() {

        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(this);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
