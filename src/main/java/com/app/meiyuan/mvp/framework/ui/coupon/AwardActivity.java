/*
 * Shows a list of coupon activities fetched from the server and opens an item's URL in a web view
 * when it is tapped. startAction sets the title, builds the RecyclerView and adapter, then starts
 * the request, so the adapter exists before results arrive on the main thread. The Rx subscription
 * is kept in a field so that onDestroy can cancel a request still in flight. A back button bound
 * through Butter Knife finishes the screen.
 */
package com.app.meiyuan.mvp.framework.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.adapter.AwardCouponAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.AwardCouponData;
import com.app.meiyuan.mvp.framework.bean.AwardCouponItemData;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.PublicWebViewActivity;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AwardActivity extends BaseActivity{

    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    AwardCouponAdapter adapter;
    /**
     * Backing data given to the adapter at construction. Results are appended here, and item
     * clicks index into it by adapter position.
     */
    ArrayList<AwardCouponItemData> list=new ArrayList<>();
    private Subscription subscription;
    @Override
    protected int setContentLayout() {
        return R.layout.activity_award_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("获得优惠券");
        initRecycler();
        getData();
    }
    /**
     * Runs the network call on the io scheduler and delivers callbacks on the main thread, so the
     * progress dialog and adapter are only touched on the UI thread.
     */
    private void getData(){
        subscription = HttpManager.getInstance().create(ApiService.class).getCouponActivityList().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AwardCouponData>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path reuses onCompleted to close the progress dialog before
                        // showing the failure toast.
                        onCompleted();
                        AppUtils.ToastUtil.showToast(AwardActivity.this,"加载失败");
                    }

                    @Override
                    public void onNext(AwardCouponData awardCouponItemData) {
                        // A null response or a null payload counts as no activities. Results are
                        // appended and do not replace earlier entries.
                        if(awardCouponItemData!=null&&awardCouponItemData.getData()!=null){
                            list.addAll(awardCouponItemData.getData());
                            adapter.notifyDataSetChanged();
                        }else {
                            AppUtils.ToastUtil.showToast(AwardActivity.this,"暂无活动");
                        }
                        // Closes the progress dialog as soon as the emitted data has been handled.
                        onCompleted();
                    }
                });
    }

    private void initRecycler() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter=new AwardCouponAdapter(this,list,R.layout.item_award_coupon_layout);
        recycler_view.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                // Items with an empty or null URL ignore taps. Otherwise the URL is passed to
                // PublicWebViewActivity under the "url" extra.
                if(!TextUtils.isEmpty(list.get(position).getUrl())){
                    Intent it=new Intent(AwardActivity.this, PublicWebViewActivity.class);
                    it.putExtra("url",list.get(position).getUrl());
                    startActivity(it);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps callbacks from reaching a destroyed activity and touching its dialog or
        // adapter.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.iv_titlebar_back)
    void onClicks(){
        finish();
    }
}
