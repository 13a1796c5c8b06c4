/*
 * Shows a full-screen FAQ list under a title bar whose back button finishes the activity.
 * startAction sets the title and then calls initQuestion, which builds a pull-to-refresh list
 * whose adapter reads questionData by reference. A pull refresh only re-notifies the adapter from
 * the current questionData and ends the refresh indicator; it fetches nothing.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.QuestionListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题页
 */
public class QuestionMoreActivity extends BaseActivity {


    @BindView(R.id.tv_titlebar_title)
    TextView title;

    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;

    @BindView(R.id.recycler_view)
    XRecyclerView questionRecyclerView;

    /**
     * Shared with the adapter by reference. The rows shown are whatever this list holds when the
     * adapter is notified.
     */
    public List<BigClassDetailBean.DataBean.FaqBean> questionData = new ArrayList<>();

    public QuestionListAdapter questionListAdapter;
    @Override
    protected int setContentLayout() {
        return R.layout.question_more_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        title.setText("常见问题");
        initQuestion();
        // The back arrow finishes this activity and returns to the previous screen.
        ivTitlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    public void initQuestion() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        questionRecyclerView.setLayoutManager(layoutManager);
        questionRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        questionRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // Pull refresh is on and load more is off. If onLoadMore fires, it only ends its
        // indicator.
        questionRecyclerView.setPullRefreshEnabled(true);
        questionRecyclerView.setLoadingMoreEnabled(false);
        questionRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (questionListAdapter != null) {
                    questionListAdapter.notifyDataSetChanged();
                }
                // refreshComplete hides the refresh header. It is called right away because
                // nothing is loaded.
                questionRecyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                questionRecyclerView.loadMoreComplete();
            }
        });

        questionListAdapter = new QuestionListAdapter(this, questionData);
        questionRecyclerView.setAdapter(questionListAdapter);
    }

}
