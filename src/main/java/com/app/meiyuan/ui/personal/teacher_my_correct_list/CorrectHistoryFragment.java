/*
 * One tabbed page of the correction history, filtered by the type and uid it receives as
 * arguments. sendRequest POSTs to v1_2/thread/usertweet, ten items at a time, with the tid of the
 * last item as a paging cursor. A refresh clears the list; load-more appends to it. After a
 * non-empty page, the shared handler passes total_count to the host CorrectHistoryActivity2 to
 * relabel this page's tab. It also switches between the list and the empty view.
 */
package com.app.meiyuan.ui.personal.teacher_my_correct_list;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewCorrectListAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.framework.base.BaseMVPFragment;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 批改记录的fragment
 */

public class CorrectHistoryFragment extends BaseMVPFragment {
    private ArrayList<WorksListHotObject.Works> worksList = new ArrayList<>();
    /**
     * Set by sendRequest and read by the handler when the reply arrives: true appends, false
     * replaces.
     */
    private boolean isold;//是否是即刷新还是加载
    private NewCorrectListAdapter mAdapter;
    private XRecyclerView mXRecyclerView;
    /**
     * Paging cursor: the tid of the last item loaded, reset to null on a refresh.
     */
    private String lastid;
    private View empty;
    /**
     * "1" for the "全部" tab and "4" for "我批改的", as set by CorrectHistoryActivity2; the handler maps
     * "1" to tab 0 and anything else to tab 1.
     */
    private String type;
    private String uid;

    /**
     * Returns a bare fragment; the caller must attach the type and uid arguments with
     * setArguments.
     */
    public static CorrectHistoryFragment newIntance() {
        CorrectHistoryFragment fragment = new CorrectHistoryFragment();
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.correct_history_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments, type and uid stay null and are sent as such.
        if (bundle != null) {
            type = bundle.getString("type");
            uid = bundle.getString("uid");
        }

        // Views and the adapter are set up before the first request so the handler has targets.
        initView(view);
        sendRequest(false, "");
    }

    private void initView(View view) {
        empty = view.findViewById(R.id.empty);
        mXRecyclerView = (XRecyclerView) view.findViewById(R.id.recyclerview);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mXRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mXRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mXRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);

        mXRecyclerView.setPullRefreshEnabled(true);
        // Unlike CorrectHistoryActivity, this list pages through its data, driven by onLoadMore
        // below.
        mXRecyclerView.setLoadingMoreEnabled(true);
        mAdapter = new NewCorrectListAdapter(getActivity(), worksList, new NewCorrectListAdapter.PreparedListener() {
            @Override
            public void onPrepares() {
            }

            @Override
            public void onCompletions() {
            }
        });
        mXRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new NewCorrectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works tdata) {
                //跳转到批改详情页面
                NavigateUtil.gotoCorrectWorkDetailActivity(getActivity(), tdata.correctid);
            }
        });
        mXRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // If lastid is null or empty, sendRequest leaves out last_tid.
                sendRequest(true, lastid);
            }
        });
    }

    public void sendRequest(boolean isold, String lastTid) {
        this.isold = isold;
        HttpRequestParam requestParam = new HttpRequestParam();
        requestParam.scheme = URLDefine.SCHEME;
        requestParam.host = URLDefine.HOST;
        requestParam.path = "v1_2/thread/usertweet";
        requestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        requestParam.addPostParameter("uid", uid);
        // The cursor is only sent when present, so a refresh, which passes "", asks for the first
        // page.
        if (!TextUtils.isEmpty(lastTid)) {
            requestParam.addPostParameter("last_tid", lastTid);
        }
        // Page size: at most ten items per request.
        requestParam.addPostParameter("rn", "10");
        requestParam.addPostParameter("type", type);
        HttpUtil.post(requestParam, httpWorksHandler);
    }

    /**
     * A single handler instance serves every request from this fragment.
     */
    private AsyncHttpResponseHandler httpWorksHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                WorksListHotObject entity = null;
                try {
                    entity = JSONObject.parseObject(responseString, WorksListHotObject.class);
                } catch (JSONException e) {
                }
                // A parse failure shows a toast, hides the list, shows the empty view and returns
                // at once.
                if (entity == null) {
                    LToast.showToast("数据解析失败");
                    mXRecyclerView.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                    return;
                }
                // A nonzero errno skips the list update silently, but the adapter is still
                // notified and the indicators stopped below.
                if (entity.errno == 0) {
                    if (entity.data != null) {
                        //重点在这两句 加载刷新
                        if (!isold) {
                            worksList.clear();
                            lastid = null;
                        }
                        if (entity.data.content != null && entity.data.content.size() > 0) {
                            worksList.addAll(entity.data.content);
                            // The cursor is the last item's tid, which the next load-more sends as
                            // last_tid.
                            lastid = worksList.get(worksList.size() - 1).tid;
                            // 更新fragment标题
                            Log.e("total_count" + type, "" + entity.data.total_count);
                            // The cast requires the host to be CorrectHistoryActivity2; the null
                            // check covers a fragment no longer attached to its activity.
                            CorrectHistoryActivity2 activity = (CorrectHistoryActivity2) getActivity();
                            if (activity != null) {
                                // For example, type "1" with total_count 25 relabels tab 0 as "全部
                                // (25)".
                                activity.setTitle(type.equals("1") ? 0 : 1, "" + entity.data.total_count);
                            }
                            empty.setVisibility(View.GONE);
                            mXRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            // lastid is empty here only on a first page that came back empty;
                            // after a load-more that finds nothing, the list stays and a toast is
                            // shown.
                            if (lastid == null || "".equals(lastid)) {//普通刷新
                                empty.setVisibility(View.VISIBLE);
                                mXRecyclerView.setVisibility(View.GONE);
                            } else {
                                LToast.showToast("没有更多");
                            }
                        }
                    }
                }
                // Runs after every parsed reply so the grid and both indicators are brought up to
                // date.
                mAdapter.notifyDataSetChanged();
                mXRecyclerView.refreshComplete();
                mXRecyclerView.loadMoreComplete();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("获取用户作品数据失败");
            mXRecyclerView.refreshComplete();
            mXRecyclerView.loadMoreComplete();
        }
    };
}
