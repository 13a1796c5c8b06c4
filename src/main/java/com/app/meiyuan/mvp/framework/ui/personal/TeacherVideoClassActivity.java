/*
 * Full-screen list of one teacher's video lessons, titled with the teacher's name followed by
 * "的视频课". It uses the same two-column refresh and load-more grid as the lesson fragment.
 * startAction reads the "teacherid" and "teacherName" extras, sets the title, builds the grid and
 * loads the first page of 8. getData updates the list shared with the adapter: an empty last_id
 * replaces it, and any other value appends to it. The load-more cursor is learn_videoid of the
 * last item, while tapping an item sends its courseid.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.VideoClassAdapter;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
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

public class TeacherVideoClassActivity extends BaseActivity {
    @BindView(R.id.iv_titlebar_back)
    ImageView titleBack;
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.grid_view)
    XRecyclerView grid_view;

    @BindView(R.id.iv_scroll_top)
    ImageView iv_scroll_top;
    private VideoClassAdapter adapter;
    private List<VideoLessonBean.DataBean.ListBean> list = new ArrayList<>();

    String teacherId;
    String teacherName;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_teacher_big_class_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The key is lowercase "teacherid", so callers must use this exact spelling. A missing
        // extra leaves teacherId null when it is passed to the model.
        teacherId = intent.getStringExtra("teacherid");
        teacherName = intent.getStringExtra("teacherName");
        // If the teacherName extra is missing, string concatenation renders it as "null" in the
        // title.
        titleTv.setText(teacherName + "的视频课");

        // initView runs first so that the adapter exists before onNext calls notifyDataSetChanged.
        initView();

        getData("8", "");
    }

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
                // Stops the indicator that matches the request type before the progress dialog is
                // dismissed.
                if (TextUtils.isEmpty(last_id)){
                    grid_view.refreshComplete();
                }else {
                    grid_view.loadMoreComplete();
                }
                onCompleted();
            }

            @Override
            public void onNext(VideoLessonBean recommendBean) {
                if (recommendBean.errno == 0) {

                    // Unlike the fragment, only data is null-checked. A non-null page with an
                    // empty list still takes this branch: a refresh then clears the grid with no
                    // empty view or toast.
                    if (recommendBean.data != null ) {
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
                        // A null data field shows "暂无数据" for a first page and "暂无更多" for a later
                        // page.
                        if (TextUtils.isEmpty(last_id)){
                            LToast.showToast("暂无数据");
                            grid_view.refreshComplete();
                        }else {
                            grid_view.loadMoreComplete();//等待组件加载刷新数据
                            LToast.showToast("暂无更多");
                        }
                    }

                }else {
                    // A nonzero errno shows the toast and then stops the matching indicator,
                    // leaving the current items in place.
                    LToast.showToast("error!=0");
                    if (TextUtils.isEmpty(last_id)){
                        grid_view.refreshComplete();
                    }else {
                        grid_view.loadMoreComplete();
                    }
                }
            }
        });
    }


    public void initView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        grid_view.setLayoutManager(gridLayoutManager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // The adapter shares this list instance, so getData's clear and addAll redraw the grid
        // after notifyDataSetChanged.
        adapter = new VideoClassAdapter(this, list,R.layout.item_big_class);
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
                if (list!=null && list.size()>=1){
                    // The cursor here is learn_videoid, not courseid. With 8 items loaded, it is
                    // taken from index 7.
                    getData("8", list.get(list.size()-1).learn_videoid);
                }else {
                    grid_view.loadMoreComplete();//等待组件加载刷新数据
                    LToast.showToast("没有更多");
                }

            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View itemView, int position) {
                Intent intent = new Intent(TeacherVideoClassActivity.this, LessonDetailsActivity.class);
                // position indexes the shared list directly, and the detail screen receives
                // courseid under "LESSON_ID".
                intent.putExtra("LESSON_ID", list.get(position).courseid);
                startActivity(intent);
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top,grid_view);
    }

    /**
     * Handles both the scroll-top icon and the title bar back icon; back closes this activity.
     */
    @OnClick({R.id.iv_scroll_top, R.id.iv_titlebar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scroll_top:
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(this),grid_view,0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                // Without this break, the scroll-top case would fall through into finish() and
                // close the screen.
                break;
            case R.id.iv_titlebar_back:
                finish();
        }

    }
}
