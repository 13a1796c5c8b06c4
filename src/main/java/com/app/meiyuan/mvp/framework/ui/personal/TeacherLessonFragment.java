/*
 * Shows a teacher's video lessons in a two-column grid that supports pull-to-refresh and
 * load-more, paging by the id of the last loaded item. onAfterSetView reads teacherId from the
 * arguments, sets up the grid in initView and then asks for the first page. Refresh and load-more
 * both go through getData, which fills the same list the adapter draws from. An empty last_id
 * means the first page: the list is replaced and the refresh indicator stops. Any other value
 * appends items and stops the load-more indicator. Tapping an item opens LessonDetailsActivity
 * with that item's courseid.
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
import com.app.meiyuan.adapter.VideoClassAdapter;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.VideoLessonBean;
import com.app.meiyuan.mvp.framework.model.TeacherServiceModel;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.RecycleViewUtil;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class TeacherLessonFragment  extends BaseFragment {
    @BindView(R.id.grid_view)
    XRecyclerView grid_view;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.iv_scroll_top)
    ImageView iv_scroll_top;
    private VideoClassAdapter adapter;
    private List<VideoLessonBean.DataBean.ListBean> list = new ArrayList<>();

    String teacherId;
    String lastId;
    @Override
    protected int setContentLayout() {
        return R.layout.fragment_lesson_layout;
    }

    @Override
    protected void onAfterSetView(View mainView) {
        super.onAfterSetView(mainView);
        // The fragment must be created with an arguments bundle; otherwise getArguments() returns
        // null and this line throws.
        teacherId = getArguments().getString("teacherId");
        // initView must run before getData, because onNext calls adapter.notifyDataSetChanged and
        // the adapter is only created in initView.
        initView();

        getData("8", "");
    }

    /**
     * size is the page size as a string ("8" at every call site here). last_id is the courseid of
     * the last shown item, or "" to request the first page.
     */
    public void getData(String size,final String last_id){
        TeacherServiceModel model = new TeacherServiceModel();
        model.getVideoClassData(teacherId,size,last_id).subscribe(new Subscriber<VideoLessonBean>() {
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
                // RxJava delivers either onError or onCompleted, not both, so the dialog is
                // dismissed here by calling onCompleted directly.
                onCompleted();
                finishLoading(last_id);
            }

            @Override
            public void onNext(VideoLessonBean recommendBean) {
                // An errno of 0 is treated as success. Any other value stops the spinner and shows
                // a toast.
                if (recommendBean.errno == 0) {

                    // Only a page with at least one item counts as data; a null or empty list
                    // falls to the else branch.
                    if (recommendBean.data != null && recommendBean.data.list!=null&& recommendBean.data.list.size()>0) {
                        emptyView.setVisibility(View.GONE);
                        // For example, a pull-to-refresh passes "", so the list is cleared and
                        // replaced. A load-more passes a courseid, so the new items are appended
                        // after the existing ones.
                        if (TextUtils.isEmpty(last_id)){
                            grid_view.refreshComplete();
                            list.clear();
                            list.addAll(recommendBean.data.list);
                            adapter.notifyDataSetChanged();
                        }else {
                            grid_view.loadMoreComplete();//等待组件加载刷新数据
                            list.addAll(recommendBean.data.list);
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        // An empty first page shows emptyView. An empty later page keeps the
                        // current items and only shows a toast.
                        if (TextUtils.isEmpty(last_id)){
                            emptyView.setVisibility(View.VISIBLE);
                            grid_view.refreshComplete();
                        }else {
                            grid_view.loadMoreComplete();//等待组件加载刷新数据
                            LToast.showToast("暂无更多");
                        }
                    }

                }else {
                    finishLoading(last_id);
                    LToast.showToast("error!=0");
                }
            }
        });
    }


    /**
     * Stops whichever XRecyclerView indicator matches the request: the refresh indicator for an
     * empty last_id, otherwise the load-more indicator.
     */
    private void finishLoading(String last_id) {
        if (TextUtils.isEmpty(last_id)) {
            grid_view.refreshComplete();
        } else {
            grid_view.loadMoreComplete();
        }
    }

    public void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        grid_view.setLayoutManager(gridLayoutManager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // The adapter holds this same list instance. Changing the list and then calling
        // notifyDataSetChanged redraws the grid, so the field must never be reassigned.
        adapter = new VideoClassAdapter(getContext(), list,R.layout.item_big_class);
        grid_view.setPullRefreshEnabled(true);
        grid_view.setLoadingMoreEnabled(true);
        grid_view.setAdapter(adapter);
        grid_view.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData("8","");
            }
            @Override
            public void onLoadMore() {
                // list is created when the field is declared, so the size check is what matters.
                // With 8 items loaded, the cursor is the courseid at index 7.
                if (list!=null && list.size()>=1){
                    getData("8", list.get(list.size()-1).courseid);
                }else {
                    grid_view.loadMoreComplete();//等待组件加载刷新数据
                    LToast.showToast("没有更多");
                }

            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View itemView, int position) {
                Intent intent = new Intent(getContext(), LessonDetailsActivity.class);
                // position indexes straight into list, which is the same data the adapter
                // displays.
                intent.putExtra("LESSON_ID", list.get(position).courseid);
                startActivity(intent);
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top,grid_view);
    }

    @OnClick({R.id.iv_scroll_top })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scroll_top:
                // Scrolls the grid back to position 0 and hides the icon until
                // RecycleViewUtil.GotoTop shows it again.
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getContext()),grid_view,0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
        }

    }
}
