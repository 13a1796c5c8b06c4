/*
 * Shows recommended lessons in a two-column staggered grid, loaded ten at a time from the
 * catalog_list_recommend endpoint. The first load and every pull-to-refresh send no lastid and
 * replace the list. Load-more sends the last item's lessonid and appends the result. Scrolling
 * posts a Boolean on the default EventBus, and tapping an item opens DrawDetailActivity for that
 * lesson.
 */
package com.app.meiyuan.ui.lesson.followdraw;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.NewMoreDrawingAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.FollowDrawRecommendObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 推荐
 */

public class FollowDrawRecommendFragment extends BaseFragment implements View.OnClickListener {
    // data
    private ArrayList<FollowDrawRecommendObject.DataBean> mData2 = new ArrayList<FollowDrawRecommendObject.DataBean>();
    //    View
    private ImageView iv_scroll_top;
    /**
     * XRecyclerView supplies both the pull-to-refresh and the load-more callbacks used below.
     */
    private XRecyclerView remmend_video_list;

    private NewMoreDrawingAdapter mAdapter;
    /**
     * Written here but not read in this class; requests take lastid as a parameter instead.
     */
    private String lastid;
    /**
     * Set by each request, but the response callback reads the final parameter, so overlapping
     * requests each keep their own append-or-replace choice.
     */
    private boolean isold;
    CommonProgressDialog progressDialog = null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A progress dialog covers the first page load and is dismissed by either callback of
        // sendNewRequest.
        view = inflater.inflate(R.layout.fragment_followdraw_recommend, null);
        initView(view);
        showProgressDialog();
        sendNewRequest(false, "");
        return view;
    }

    private void initView(View view) {
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top);
        iv_scroll_top.setOnClickListener(this);
        remmend_video_list = (XRecyclerView) view.findViewById(R.id.grid_view);
        // 设置瀑布流布局
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        remmend_video_list.setLayoutManager(layoutManager);
        //刷新样式
        remmend_video_list.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        remmend_video_list.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new NewMoreDrawingAdapter(getActivity(), mData2);
        remmend_video_list.setPullRefreshEnabled(true);
        remmend_video_list.setLoadingMoreEnabled(true);
        remmend_video_list.setAdapter(mAdapter);

        remmend_video_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means the content moves up and posts false. Zero or negative dy posts
                // true, so a scroll event with no vertical movement also counts as moving down.
                if (dy > 0) {
                    //---  ++ 表示手指向上滑动
                    Log.e("--scrollY", "+++++dy====" + dy);
                    EventBus.getDefault().post(false);
                } else {
                    ///---  -- 表示手指向下滑动
                    Log.e("--scrollY", "---dy====" + dy);
                    EventBus.getDefault().post(true);
                }
            }

        });
        mAdapter.setOnItemClickListener(new NewMoreDrawingAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FollowDrawRecommendObject.DataBean data) {
                // An analytics event is logged before the detail screen opens with the tapped
                // lesson's id.
                UMEventActionUtils.uMEventAction(getContext(), "click_follow_all_item_content");
                DrawDetailActivity.startActivity(getActivity(), data.getLessonid());
            }
        });
        remmend_video_list.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                sendNewRequest(false, "");
            }

            @Override
            public void onLoadMore() {
                // Paging uses the last loaded lessonid as the cursor. With an empty list, no
                // request is sent.
                if(mData2.size()>0){
                    sendNewRequest(true, mData2.get(mData2.size()-1).getLessonid());
                }
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top, remmend_video_list);
        remmend_video_list.setFocusable(true);
    }


    /**
     * request network data method
     */
    private void sendNewRequest(final boolean isold, String lastid) {
        // 标示 当前load more 状态，是有旧数据 ，做添加到末尾做处理
        this.isold = isold;
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_2_7/lesson/catalog_list_recommend";
        // rn is the page size sent as a string, here "10".
        param.addPostParameter("rn", 10 + "");
        // An empty or null lastid leaves the parameter out, so the server returns the first page.
        if (!TextUtils.isEmpty(lastid)) {
            param.addPostParameter("lastid", lastid);
        }
        HttpUtil.post(param, new ParsedHttpResponseHandler<FollowDrawRecommendObject>() {

            @Override
            public void success(FollowDrawRecommendObject response) {
                // Only errno 0 updates the list and ends the refresh and load-more indicators. Any
                // other errno just dismisses the dialog.
                if (response != null && response.errno == 0) {
                    // A refresh (isold false) clears the old items first. A load-more keeps them
                    // and appends, so the next cursor is the newest last item.
                    if (!isold) {
                        mData2.clear();
                    }
                    // An empty or missing data array adds nothing, but the adapter is still
                    // notified and both indicators are still completed.
                    if (response.getData() != null && response.getData().size() > 0) {
                            mData2.addAll(response.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    remmend_video_list.refreshComplete();
                    remmend_video_list.loadMoreComplete();
                }
                dismissProgressDialog();
            }

            @Override
            public void failed(FollowDrawRecommendObject object, String msg, String response) {
                super.failed(object, msg, response);
                // On failure the existing list stays, and both indicators and the dialog are
                // closed so the view does not stay busy.
                LToast.showToast("获取数据失败");
                remmend_video_list.refreshComplete();
                remmend_video_list.loadMoreComplete();
                dismissProgressDialog();
            }

        });
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_scroll_top){
            // Scrolls the list back to item 0 and hides the scroll-to-top button.
            RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), remmend_video_list, 0);
            iv_scroll_top.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 数据加载框
     */

    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }
    /**
     * This is a no-op when no dialog was created or it is already closed, so both request
     * callbacks can call it safely.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
