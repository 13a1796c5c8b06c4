/*
 * Shows the time slots a teacher can be booked for. The teacher id arrives in the launching
 * intent, one network request fetches the slots, and the result fills a vertical list. The request
 * runs on the io scheduler and its result is delivered on the main thread, where the list is
 * refilled and a new adapter is attached. The Subscription field ties the request to the activity
 * so onDestroy can cancel it.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.AppointmentHourAdapter;
import com.app.meiyuan.bean.AppointmentTimeObject;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class BuyHourTimesActivity extends BaseActivity {

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.xrecyclerview)
    XRecyclerView mRecyclerview;

    private AppointmentHourAdapter mAdapter;
    private List<AppointmentTimeObject.DataBean> list;
    /**
     * Starts empty, but startAction overwrites it; getStringExtra yields null when the intent has
     * no teacherId extra, and that null is what the request then receives.
     */
    String teacherId = "";
    // 传过来跳转页面的业务参数
    private AppointmentTimeObject.DataBean timesBean;
    /**
     * Held only so onDestroy can cancel an unfinished request; it is reassigned each time
     * getAppointmentTimeData runs.
     */
    private Subscription mSubscription;

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // Must run before initData, because initData ends by firing the request that reads
        // teacherId.
        teacherId = getIntent().getStringExtra("teacherId");
        initData();
    }

    @OnClick({R.id.iv_titlebar_back})
    public void onClick(View v) {
        if (v.getId() == R.id.iv_titlebar_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super.onDestroy stops a late response from touching the recycler view
        // or adapter of a finished activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_hour_layout;
    }

    public void initData() {

        tvTitle.setText("可预约时间段");

        timesBean = (AppointmentTimeObject.DataBean) getIntent().getSerializableExtra("TimesBean");

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerview.setLayoutManager(linearLayoutManager1);
        mRecyclerview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull-to-refresh and load-more are both off, so the single request in
        // getAppointmentTimeData is the only thing that fills the list.
        mRecyclerview.setPullRefreshEnabled(false);
        mRecyclerview.setLoadingMoreEnabled(false);

        // Created empty before the request so the success callback can clear and refill it; this
        // same list is the one every adapter is built over.
        list = new ArrayList<>();

        getAppointmentTimeData();
    }

    private void getAppointmentTimeData() {

        // The io scheduler performs the request and the unsubscribe, while observeOn moves both
        // callbacks to the main thread, where views may be touched.
        mSubscription = HttpManager.getInstance().apiService.getAppointmentTime(teacherId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<AppointmentTimeObject>() {
                               @Override
                               public void call(AppointmentTimeObject responseCallback) {
                                   // A response with null data leaves the list and adapter as they
                                   // were; the progress dialog is dismissed either way.
                                   if (responseCallback.data != null) {
                                       list.clear();
                                       list.addAll(responseCallback.data);
                                       // A fresh adapter is built on every successful response
                                       // over the same list, with 0 as its third argument;
                                       // setAdapter attaches it and notifyDataSetChanged asks for
                                       // a full redraw.
                                       mAdapter = new AppointmentHourAdapter(BuyHourTimesActivity.this, list, 0);
                                       mRecyclerview.setAdapter(mAdapter);
                                       mAdapter.notifyDataSetChanged();
                                   }
                                   dismissProgressDialog();
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Failures also dismiss the dialog and show a short toast, and the
                                // list keeps whatever it held before.
                                dismissProgressDialog();
                                Toast.makeText(BuyHourTimesActivity.this, "获取可预约时间失败", Toast.LENGTH_SHORT).show();
                            }
                        });
    }
}
