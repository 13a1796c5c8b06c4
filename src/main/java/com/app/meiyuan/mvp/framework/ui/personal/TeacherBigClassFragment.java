/*
 * Shows a teacher's big-class entries in a two-column pull-to-refresh grid and opens a detail
 * screen when one is tapped. After the view is set, initView wires the grid, adapter and
 * listeners, and then getData fetches the first page. The refresh listener calls getData with an
 * empty liveId, and the load-more listener passes the liveid of the last loaded item as the
 * cursor. Every response lands in bigClassData, the list handed to the adapter, which getData
 * changes in place before notifying the adapter.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.BigClassAdapter;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BigClassBean;
import com.app.meiyuan.mvp.framework.model.TeacherServiceModel;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TeacherBigClassFragment extends BaseFragment {
    /**
     * Backing list for the adapter. It is only cleared and appended to, never reassigned, so it
     * stays the same instance that initView passes to BigClassAdapter.
     */
    private List<BigClassBean.DataBean> bigClassData = new ArrayList<>();
    private BigClassAdapter bigClassAdapter;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;
    @BindView(R.id.iv_scroll_top)
    ImageView iv_scroll_top;
    @BindView(R.id.grid_view)
    XRecyclerView grid_view;

    /**
     * Read once from the "teacherId" argument. It is sent with every request and passed on to the
     * detail screen as "teacherUid".
     */
    String teacherId;
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_bigclass_layout;
    }
    @Override
    protected void onAfterSetView(View view) {
        super.onAfterSetView(view);
        teacherId = getArguments().getString("teacherId");
        // initView must run first, because getData's callbacks use bigClassAdapter and the grid's
        // refresh and load-more state, and initView sets these up.
        initView();
        getData("8", "");
    }
    /**
     * Requests one page from the teacher service and stops whichever spinner is active on every
     * outcome. An empty liveId picks refresh handling and any other value picks load-more. The
     * number argument is passed through unchanged, and every caller here uses "8".
     */
    public void getData(String number, String liveId) {
        new TeacherServiceModel().getBigClassData(teacherId, number, liveId).subscribe(new Subscriber<BigClassBean>() {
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
                // Reuses onCompleted to dismiss the progress dialog, because an Rx subscriber that
                // gets onError is not also sent onCompleted.
                onCompleted();
                if (TextUtils.isEmpty(liveId)) grid_view.refreshComplete(); else grid_view.loadMoreComplete();
            }

            @Override
            public void onNext(final BigClassBean bean) {
                // A nonzero errno counts as a failure: a toast is shown, the spinner is stopped
                // and the list is left unchanged.
                if (bean.getErrno() != 0) {
                    LToast.showToast("error!=0");
                    if (TextUtils.isEmpty(liveId)) grid_view.refreshComplete(); else grid_view.loadMoreComplete();
                    return;
                }
                // an empty liveId means a refresh, otherwise a load-more page
                if (bean.data != null && bean.data.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    if(TextUtils.isEmpty(liveId)){
                        grid_view.refreshComplete();
                        // A refresh replaces the whole list. For example, if 5 items are shown and
                        // 8 are returned, exactly those 8 remain.
                        bigClassData.clear();
                        bigClassData.addAll(bean.data);
                        bigClassAdapter.notifyDataSetChanged();
                    }else {
                        grid_view.loadMoreComplete();
                        // Load-more appends, so the next cursor becomes the liveid of the last
                        // item in this page.
                        bigClassData.addAll(bean.data);
                        bigClassAdapter.notifyDataSetChanged();
                    }
                }else {
                    // An empty first page shows the empty view. An empty later page keeps the list
                    // and only shows a "no more" toast.
                    if (TextUtils.isEmpty(liveId)) {
                        emptyView.setVisibility(View.VISIBLE);
                        grid_view.refreshComplete();
                    } else {
                        grid_view.loadMoreComplete();
                        LToast.showToast("暂无更多");
                    }
                }
            }
        });
    }

    /**
     * Sets up the grid with two columns, turns on both pull-to-refresh and load-more, and routes
     * both to getData.
     */
    public void initView(){
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        grid_view.setLayoutManager(layoutManager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat); //列表加载更多样式
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat); //列表刷新样式
        bigClassAdapter = new BigClassAdapter(getContext(), bigClassData, R.layout.item_big_class);
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(bigClassAdapter);
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData("8", "");
            }

            @Override
            public void onLoadMore() {
                // With nothing loaded there is no liveid to use as a cursor, so load-more is ended
                // without a request.
                if (bigClassData == null || bigClassData.size() < 1) {
                    grid_view.loadMoreComplete();
                    LToast.showToast("没有更多");
                    return;
                }
                // Cursor paging. For example, after 8 items the request carries the 8th item's
                // liveid, and the reply is appended after it.
                getData("8", bigClassData.get(bigClassData.size() - 1).liveid);
            }
        });

        bigClassAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                Intent investmentIntent = new Intent(getContext(), BigClassDetailActivity.class);
                // position is used directly as an index into bigClassData. The tapped item's
                // liveid and the fragment's teacherId go to BigClassDetailActivity.
                investmentIntent.putExtra("liveId",bigClassData.get(position).liveid);
                investmentIntent.putExtra("teacherUid",teacherId);
                startActivity(investmentIntent);
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top,grid_view);
    }
    @OnClick({R.id.iv_scroll_top})
    public void onClick(View view) {
        // Scrolls the grid back to position 0 through RecycleViewUtil, then hides the
        // scroll-to-top button.
        if (view.getId()==R.id.iv_scroll_top){
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
            RecycleViewUtil.MoveToPosition(mLinearLayoutManager,grid_view,0);
            iv_scroll_top.setVisibility(View.INVISIBLE);
        }
    }
}
