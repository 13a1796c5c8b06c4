/*
 * Lists a teacher's large classes in a two-column grid with pull-to-refresh and load-more, and
 * opens a class detail on tap. startAction takes the teacher id and name from the intent, sets up
 * the grid and loads a first page of 8. Refresh reloads that page, and load-more passes the last
 * shown liveid as the page cursor. getData tells the two cases apart only by whether that cursor
 * is empty, which decides whether the shared bigClassData is replaced or appended to and which
 * grid indicator is stopped.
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
import com.app.meiyuan.adapter.BigClassAdapter;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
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

public class TeacherBigClassActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView titleBack;
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.grid_view)
    XRecyclerView grid_view;
    @BindView(R.id.iv_scroll_top)
    ImageView iv_scroll_top;
    /**
     * Sent with every request, and also passed to the detail screen as teacherUid.
     */
    String teacherId;
    String teacherName;
    private List<BigClassBean.DataBean> bigClassData = new ArrayList<>();
    private BigClassAdapter bigClassAdapter;

    @Override
    protected void startAction(Bundle savedInstanceState) {
        Intent intent = getIntent();
        teacherId = intent.getStringExtra("teacherid");
        teacherName = intent.getStringExtra("teacherName");
        titleTv.setText(teacherName + "的大班课");
        initView();
        getData("8", "");
    }

    /**
     * number is the page size as a string and liveidpage is the cursor; an empty liveidpage means
     * a first page. Example: with classes shown ending in liveid 120, load-more calls getData("8",
     * "120").
     */
    public void getData(String number, final String liveidpage) {
        TeacherServiceModel teacherServiceModel = new TeacherServiceModel();
        // The progress dialog opens in onStart, so it is showing before any result arrives.
        teacherServiceModel.getBigClassData(teacherId, number, liveidpage).subscribe(new Subscriber<BigClassBean>() {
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
                // Failure closes the progress dialog and the list indicator, and leaves the list as it was.
                onCompleted();
                if (TextUtils.isEmpty(liveidpage)) {
                    grid_view.refreshComplete();
                } else {
                    grid_view.loadMoreComplete();
                }
            }

            @Override
            public void onNext(BigClassBean bigClassBean) {
                // A non-zero errno shows a toast and stops the matching indicator without touching
                // the list.
                if (bigClassBean.getErrno() != 0) {
                    LToast.showToast("error!=0");
                    if (TextUtils.isEmpty(liveidpage)) {
                        grid_view.refreshComplete();
                    } else {
                        grid_view.loadMoreComplete();
                    }
                    return;
                }
                if (bigClassBean.data != null) {

                    // A first page replaces the whole list, so a refresh drops rows that are no
                    // longer returned.
                    if (TextUtils.isEmpty(liveidpage)) {
                        grid_view.refreshComplete();
                        bigClassData.clear();
                        bigClassData.addAll(bigClassBean.data);
                        bigClassAdapter.notifyDataSetChanged();
                    } else {
                        grid_view.loadMoreComplete();
                        bigClassData.addAll(bigClassBean.data);
                        bigClassAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Null data on a first page leaves the previous rows in place; on a later page
                    // it means there is nothing more to load.
                    if (TextUtils.isEmpty(liveidpage)) {
                        grid_view.refreshComplete();
                    } else {
                        grid_view.loadMoreComplete();
                        LToast.showToast("暂无更多");
                    }
                }
            }
        });
    }

    public void initView() {
        // Two columns per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        grid_view.setLayoutManager(mLayoutManager);
        grid_view.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        grid_view.setRefreshProgressStyle(ProgressStyle.BallBeat);

        bigClassAdapter = new BigClassAdapter(this, bigClassData, R.layout.item_big_class);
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
                // Load-more needs the last liveid as its cursor; an empty list has none, so it
                // only stops the indicator and shows a toast.
                if (bigClassData != null && bigClassData.size() >= 1) {
                    getData("8", bigClassData.get(bigClassData.size() - 1).liveid);
                } else {
                    grid_view.loadMoreComplete();
                    LToast.showToast("没有更多");
                }
            }
        });
        bigClassAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int postion) {
                Intent intent = new Intent(TeacherBigClassActivity.this, BigClassDetailActivity.class);
                intent.putExtra("liveId", bigClassData.get(postion).liveid);
                intent.putExtra("teacherUid", teacherId);
                startActivity(intent);
            }
        });
        RecycleViewUtil.GotoTop(iv_scroll_top, grid_view);
    }


    @OnClick({R.id.iv_titlebar_back, R.id.iv_scroll_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;

            // Tapping scroll-top asks RecycleViewUtil to move the grid to position 0 and then
            // hides the button.
            case R.id.iv_scroll_top:
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                RecycleViewUtil.MoveToPosition(layoutManager, grid_view, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_teacher_big_class_layout;
    }

}
