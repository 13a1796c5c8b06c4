/*
 * Shows a pull-to-refresh, load-more list of articles for one main type id, acting as the view
 * side of ArticleContract. ArticlePresenter is asked for data on creation, on pull-down refresh,
 * on a tap of the empty view and on load more. It answers through updataView, loadSuccess or
 * loadFailure, and showDialog or dismissDialog. contentList is shared with the adapter, so it is
 * changed in place and followed by notifyDataSetChanged. Paging uses the newsid of the last shown
 * item as the cursor, and a refresh sends an empty cursor.
 */
package com.app.meiyuan.ui.lesson.article;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ArticleListAdapter;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.ArticleObject;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.lesson.article.contract.ArticleContract;
import com.app.meiyuan.ui.lesson.article.presenter.ArticlePresenter;
import com.app.meiyuan.ui.search.SearchActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleDecoration;
import com.app.meiyuan.util.RecycleViewUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

/**
 * 文章列表
 */
public class ArticleListFragment extends BaseFragment implements View.OnClickListener, ArticleContract.View {
    private XRecyclerView home_concise_listview;
    private ArticleListAdapter mAdapter;
    private RelativeLayout empty;
    /**
     * Read from the "maintypeid" argument and sent with every load request.
     */
    private int maintypeid;
    /**
     * The same instance is handed to the adapter, so it must be changed with clear/addAll and
     * never reassigned, or the adapter would keep drawing the old list.
     */
    private ArrayList<ArticleObject.DataBean.ListBean> contentList = new ArrayList<>();
    /**
     * Holds the newsid of the last item at the time of a load more, or an empty string for a first
     * page; updataView also reads it to decide whether to show the "no more" toast.
     */
    private String lastid = "";//用于加载更多
    private ImageView iv_scroll_top; //回到顶部

    private ArticlePresenter articlePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_article2, null);
        // The fragment needs arguments to be set; getInt yields 0 when the key is absent.
        maintypeid = getArguments().getInt("maintypeid");
        articlePresenter = new ArticlePresenter(this);
        // The first page is requested as a refresh (not load more, empty cursor).
        articlePresenter.loadData(false, "", maintypeid);
        initView(view);
        return view;
    }

    private void initView(View view) {
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        empty.setOnClickListener(this);
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top); //回到顶部
        iv_scroll_top.setOnClickListener(this);
        home_concise_listview = (XRecyclerView) view.findViewById(R.id.home_concise_listview);
        // A one-column vertical staggered grid, which lays items out as a plain vertical list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        home_concise_listview.setLayoutManager(mLayoutManager);
        home_concise_listview.addItemDecoration(new RecycleDecoration(getActivity(), 1));//添加分割线
        home_concise_listview.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        home_concise_listview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new ArticleListAdapter(getActivity(), contentList);
        home_concise_listview.setPullRefreshEnabled(true);// 设置是否可以下拉刷新
        home_concise_listview.setLoadingMoreEnabled(true);// 设置是否可以上拉
        home_concise_listview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new ArticleListAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, ArticleObject.DataBean.ListBean content) {
                UMEventActionUtils.uMEventAction(getContext(), "click_article_other_content");
                // newstype arrives as a string and is parsed with Integer.valueOf, so a
                // non-numeric value throws NumberFormatException here.
                gotoDetailPage(Integer.valueOf(content.getNewstype()),content.getNewsid());
            }
        });
        home_concise_listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for the first page; updataView then clears the list before
                // filling it.
                articlePresenter.loadData(false, "", maintypeid);
            }

            @Override
            public void onLoadMore() {
                // Example: with 20 items loaded, the cursor is the newsid at index 19; with none
                // loaded, the cursor is empty and the first page is fetched but appended.
                if (contentList.size() == 0) {
                    lastid = "";
                } else {
                    ArticleObject.DataBean.ListBean bean = contentList.get(contentList.size() - 1);
                    lastid = bean.getNewsid();
                }
                articlePresenter.loadData(true, lastid, maintypeid);
            }
        });

        RecycleViewUtil.GotoTop(iv_scroll_top, home_concise_listview); //回到列表顶部
    }

    @Override
    public void onClick(View v) {
        // The search cases open SearchActivity, the title bar one also passing searchid 0.
        switch (v.getId()) {
            case R.id.empty:
                articlePresenter.loadData(false, "", maintypeid);
                break;
            case R.id.rl_search:
                //搜索
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_titlebar_right:
                //搜索
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("searchid", 0);
                getActivity().startActivity(intent);
                break;
            case R.id.iv_scroll_top:
                //回到顶部
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), home_concise_listview, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void showDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissDialog() {
        dismissProgressDialog();
    }

    @Override
    public void updataView(ArticleObject object, boolean isLoadMore) {
        // A refresh replaces the list, while a load more appends to it.
        if (!isLoadMore) {
            contentList.clear();
        }
        // getData() must be non-null. An empty or null page adds nothing, and the toast shows only
        // when a cursor was set; for example a first page with no items leaves the list empty
        // without a toast.
        if (object.getData().getList() != null && object.getData().getList().size() > 0) {
            contentList.addAll(object.getData().getList());
        } else {
            if (lastid != null && !"".equals(lastid))
                LToast.showToast("没有更多");
        }
        // Called even when nothing was added, so a list cleared by a refresh is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFailure() {
        // Both indicators are stopped because this callback does not say which kind of request
        // failed.
        LToast.showToast("获取数据失败");
        home_concise_listview.refreshComplete();
        home_concise_listview.loadMoreComplete();
    }

    @Override
    public void loadSuccess() {
        home_concise_listview.refreshComplete();
        home_concise_listview.loadMoreComplete();
    }

    @Override
    public void onComplete() {

    }

    /**
     * newstype 2 opens the subject detail screen and every other value opens the plain article
     * detail; both receive the newsid extra.
     */
    private void gotoDetailPage(int newstype,String newsid) {
        if (newstype == 2) {
            Intent intent = new Intent(getActivity(), ArticleSubjectDetailActivity.class);
            intent.putExtra("newsid", newsid);
            startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
            intent.putExtra("newsid", newsid);
            startActivity(intent);
        }
    }

    /**
     * At most one dialog is tracked; a new show cancels the previous dialog first, so repeated
     * calls do not stack dialogs.
     */
    CommonProgressDialog progressDialog = null;
    public CommonProgressDialog showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }

    public void dismissProgressDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
