/*
 * Shows the recommended article list for one main type id as a pull-to-refresh, load-more list,
 * acting as the view side of ArticleContract. Loads go through ArticlePresenter on creation, on
 * refresh, on a tap of the empty view and on load more, and results come back through updataView,
 * loadSuccess and loadFailure. On top of the regular list, a page's pinned entries (top_lecture)
 * are put in front of its regular entries. contentList is shared with the adapter and changed in
 * place. The last item's newsid serves as the paging cursor.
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
import com.app.meiyuan.adapter.RecommendArticleListAdapter;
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

public class ArticleRecommendFragment extends BaseFragment implements View.OnClickListener, ArticleContract.View {
    private XRecyclerView home_concise_listview;
    private RecommendArticleListAdapter mAdapter;
    private RelativeLayout empty;
    /**
     * Taken from the "maintypeid" argument and sent with every request.
     */
    private int maintypeid;
    /**
     * Shared with the adapter, so it is only changed in place with clear/addAll.
     */
    private ArrayList<ArticleObject.DataBean.ListBean> contentList = new ArrayList<>();
    /**
     * Set to the newsid of the last item on load more and left empty for first pages; it also
     * decides whether the "no more" toast appears.
     */
    private String lastid = "";//用于加载更多
    private ImageView iv_scroll_top; //回到顶部

    private ArticlePresenter articlePresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_article2, null);
        // Arguments must be set; a missing key gives 0.
        maintypeid = getArguments().getInt("maintypeid");
        articlePresenter = new ArticlePresenter(this);
        // The first page is requested as a refresh with an empty cursor.
        articlePresenter.loadData(false, "", maintypeid);
        initView(view);
        return view;
    }

    private void initView(View view) {
        empty = (RelativeLayout) view.findViewById(R.id.empty);
        empty.setOnClickListener(this);
        home_concise_listview = (XRecyclerView) view.findViewById(R.id.home_concise_listview);
        iv_scroll_top = (ImageView) view.findViewById(R.id.iv_scroll_top); //回到顶部
        iv_scroll_top.setOnClickListener(this);
        home_concise_listview = (XRecyclerView) view.findViewById(R.id.home_concise_listview);
        // A one-column vertical staggered grid, which behaves as a plain vertical list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        home_concise_listview.setLayoutManager(mLayoutManager);
        home_concise_listview.addItemDecoration(new RecycleDecoration(getActivity(),1));//添加分割线
        home_concise_listview.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        home_concise_listview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new RecommendArticleListAdapter(getActivity(), contentList);
        home_concise_listview.setPullRefreshEnabled(true);// 设置是否可以下拉刷新
        home_concise_listview.setLoadingMoreEnabled(true);// 设置是否可以上拉
        home_concise_listview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new RecommendArticleListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, ArticleObject.DataBean.ListBean content) {
                UMEventActionUtils.uMEventAction(getContext(), "click_article_recommend_content");
                // Integer.valueOf throws NumberFormatException if newstype is not numeric.
                gotoDetailPage(Integer.valueOf(content.getNewstype()), content.getNewsid());
            }
        });
        home_concise_listview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always asks for the first page, and updataView clears the list before
                // filling it.
                articlePresenter.loadData(false, "", maintypeid);
            }

            @Override
            public void onLoadMore() {
                // Example: 12 items shown means the cursor is the newsid at index 11; with an
                // empty list the cursor is empty.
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
        // The two search cases open SearchActivity, the title bar one with searchid 0.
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
        // A refresh replaces the list and a load more appends.
        if (!isLoadMore) {
            contentList.clear();
        }
        if (object.getData().getList() != null && object.getData().getList().size() > 0) {
            // Pinned entries are added only when the page has regular entries, and go before them.
            // Example: a refresh returning 2 pinned and 10 regular entries gives 12 rows with the
            // pinned ones at 0 and 1; on a load more any pinned entries are appended after the
            // existing rows.
            if (object.getData().getTop_lecture() != null && object.getData().getTop_lecture().size() > 0) {
                //load置顶数据，
                contentList.addAll(object.getData().getTop_lecture());
            }
            contentList.addAll(object.getData().getList());
        } else {
            // The toast appears only when a cursor was set, so an empty first page stays silent.
            if (lastid != null && !"".equals(lastid))
                LToast.showToast("没有更多");
        }
        // Runs even when nothing changed, so a list cleared by a refresh is redrawn.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFailure() {
        // Failure shows no toast here; it only stops the refresh and load-more indicators.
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
     * newstype 2 leads to the subject detail screen and any other value to the article detail;
     * both receive the newsid extra.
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
     * A single tracked dialog; showing cancels any previous one first so dialogs do not stack.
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
        // A no-op when no dialog exists or it is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
