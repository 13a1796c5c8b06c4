/*
 * Presents a titled screen holding a vertical list, with pull refresh and load-more both turned on
 * and a back button that closes the screen. setContentLayout supplies the layout and initView does
 * the view setup. The loading listener's callbacks have empty bodies.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StayOnBigClassActivity extends BaseActivity {
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.lesson_list)
    XRecyclerView lessonList;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_wait_big_class_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {

    }

    /**
     * Reads the bound views directly, so it can run only after binding has filled them; the list
     * gets a vertical, non-reversed layout and the BallBeat indicator for both refresh and
     * load-more.
     */
    public void initView() {

        titleTv.setText("待上大班课");

        LinearLayoutManager layoutManager = new LinearLayoutManager(StayOnBigClassActivity.this, LinearLayoutManager.VERTICAL, false);
        lessonList.setLayoutManager(layoutManager);
        lessonList.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        lessonList.setRefreshProgressStyle(ProgressStyle.BallBeat);

        // With both flags on, pulling down calls onRefresh and scrolling to the end calls
        // onLoadMore on the listener below.
        lessonList.setPullRefreshEnabled(true);
        lessonList.setLoadingMoreEnabled(true);

        lessonList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

            }
        });

        // The back arrow simply finishes this activity.
        ivTitlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
