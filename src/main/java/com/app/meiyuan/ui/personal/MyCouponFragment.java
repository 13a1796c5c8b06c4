/*
 * Lists the user's coupons for one status in a list that supports pull-to-refresh and load-more,
 * fetching ten at a time from the coupon list endpoint. The status comes from the fragment
 * arguments. initView wires up the list, adapter and listeners, and lazyLoad runs the first fetch
 * once the views exist and the inherited isVisible flag is set. initData posts the request: a
 * refresh replaces the shared list, while load-more appends items after the last coupon's id. The
 * reply decides whether the list, the empty view or the no-network view is shown.
 */
package com.app.meiyuan.ui.personal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.MyCouponAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.CouponInfo;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.base.BaseMVPFragment;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class MyCouponFragment extends BaseMVPFragment {

    private XRecyclerView mListView;
    private View emptyView;
    private MyCouponAdapter adapter;
    private Context mContext;
    /**
     * The adapter is given this same list instance, so changing it and then calling
     * notifyDataSetChanged updates the display. Its last element supplies lastid for load-more.
     */
    private List<CouponInfo.DataBean> list = new ArrayList<>();
    /**
     * Sent as the request's status parameter and passed to the adapter; it stays null when the
     * fragment has no arguments.
     */
    private String status;
    /**
     * Set true once the views are found and reset by lazyLoad, so the first load runs only once
     * per view creation.
     */
    private boolean isPrepared;
    private LinearLayout mNetEmptyLayout;

    /**
     * Returns a fragment without arguments; the caller must set the status bundle before the
     * fragment is shown.
     */
    public static MyCouponFragment newIntance() {
        MyCouponFragment couponFragment = new MyCouponFragment();
        return couponFragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getString("status");
        }
        mContext = getActivity();
        initView(view);
        // Set only after the views exist, so lazyLoad never touches null views.
        isPrepared = true;

        //如果已经可见并且没有加载过，开始加载数据
        if (isVisible) {
            lazyLoad();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void lazyLoad() {
        // Both conditions must hold. Clearing isPrepared first stops a second visibility change
        // from starting a duplicate first load.
        if (isPrepared && isVisible) {
            isPrepared = false;
            showProgressDialog();
            // When offline, the list and empty view are hidden and the tappable no-network layout
            // is shown instead.
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                initData(false);
            } else {
                dismissProgressDialog();
                mNetEmptyLayout.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
            }
        }
    }

    private void initView(View view) {
        // Clears entries left from an earlier view of this same fragment instance, so the new
        // adapter starts empty.
        list.clear();
        mNetEmptyLayout = (LinearLayout) view.findViewById(R.id.net_empty_layout);
        emptyView = view.findViewById(R.id.empty_layout);
        mListView = (XRecyclerView) view.findViewById(R.id.listview);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setPullRefreshEnabled(true);
        mListView.setLoadingMoreEnabled(true);
        mListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        mListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        adapter = new MyCouponAdapter(getActivity(), list, 0);
        mListView.setAdapter(adapter);
        emptyView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {  //下拉刷新
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    initData(false);
                } else {
                    mNetEmptyLayout.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadMore() {  //加载更多
                // Fewer than ten items means the first page was short, so there is nothing more to
                // fetch; for example, 7 coupons shows the toast. Only the total is checked, so
                // with 13 items another request is still sent, and an empty reply then ends
                // paging.
                if (list.size() >= 10) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        initData(true);
                    } else {
                        mNetEmptyLayout.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    LToast.showToast("没有更多");
                    // The load-more footer must be reset even when no request is sent, or it keeps
                    // spinning.
                    mListView.loadMoreComplete();
                }
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
            }
        });

        mNetEmptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping to retry runs a full refresh; on success, the handler hides this layout
                // again.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    showProgressDialog();
                    initData(false);
                } else {
                    LToast.showToast("没有网络");
                }
            }
        });
    }

    private void initData(final boolean isLoadMore) { //根据status获取属于我的优惠券
        final HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "/v3_1_1/coupon/list";
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        if (isLoadMore) {
            // Paging uses the id of the last loaded coupon as a cursor. This branch is reached
            // only when the list holds at least ten items, so the list is never empty here.
            requestParam.addPostParameter("lastid", list.get(list.size() - 1).usercouponid);
        }
        // The page size of 10 matches the at-least-ten check in onLoadMore.
        requestParam.addPostParameter("rn", "10");
        requestParam.addPostParameter("status", status); //  1未使用,
        HttpUtil.post(requestParam, new BaseTextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                CouponInfo couponInfo = JSONObject.parseObject(responseString, CouponInfo.class);
                dismissProgressDialog();
                mNetEmptyLayout.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);

                // When data is missing, a refresh shows the empty view instead of the list, while
                // load-more only shows a toast and keeps the items already loaded.
                if (couponInfo == null || couponInfo.getData() == null) {
                    if (isLoadMore) {
                        LToast.showToast("没有更多");
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        mListView.setVisibility(View.GONE);
                    }
                    // Both completion calls run, so whichever spinner (refresh or load-more)
                    // started the request is stopped.
                    mListView.refreshComplete();
                    mListView.loadMoreComplete();
                } else {
                    if (isLoadMore) {//加载更多
                        if (couponInfo.getData().size() > 0) {
                            list.addAll(couponInfo.data);
                            adapter.setStatus(status);
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        } else {
                            LToast.showToast("没有更多");
                            emptyView.setVisibility(View.GONE);
                        }
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                    } else {            //下拉刷新
                        // Clearing before adding makes a refresh replace the previous pages
                        // instead of appending to them.
                        list.clear();
                        if (couponInfo.getData().size() > 0) {
                            list.addAll(couponInfo.data);
                            adapter.setStatus(status);
                            adapter.notifyDataSetChanged();
                            emptyView.setVisibility(View.GONE);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            mListView.setVisibility(View.GONE);
                        }
                        mListView.refreshComplete();
                        mListView.loadMoreComplete();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A failure only stops the dialog and spinners; the list and view visibility stay
                // as they were.
                dismissProgressDialog();
                mListView.refreshComplete();
                mListView.loadMoreComplete();
            }
        });
    }

    private Drawable getDrawable(int resId) {
        Drawable drawable = mContext.getResources().getDrawable(resId);
        // Sets the bounds to the drawable's minimum size, which setCompoundDrawables needs in
        // order to draw it.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Only one dialog is tracked at a time; each show replaces the previous one.
     */
    CommonProgressDialog progressDialog = null;

    @Override
    public CommonProgressDialog showProgressDialog() {
        // 界面销毁后 无需加载菊花
        if (getRootView() == null) {
            return null;
        }
        // Cancels the earlier dialog so that overlapping loads, such as a retry during a load, do
        // not stack dialogs.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void dismissProgressDialog() {

        // 界面销毁后不再关闭，直接返回
        if (getRootView() == null) {
            return;
        }
        // The isShowing check makes repeated dismiss calls harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

}
