/*
 * Runs the lesson download screen on the MVP base activity, which supplies mPresenter. startAction
 * reads the lesson id and other extras from the launching intent. It then asks the presenter to
 * load that lesson with a browse state of "1". The view callbacks the presenter uses for orders,
 * lesson data, errors, toasts and dialogs have empty bodies here, so their results leave the
 * screen unchanged. The @BindView fields are filled by LessonDownloadActivity_ViewBinding.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.ExpandableListViewAdapter;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.mvp.framework.base.BaseMVPActivity;
import com.app.meiyuan.mvp.framework.contract.LessonDownloadContract;
import com.app.meiyuan.mvp.framework.model.LessonDownloadModel;
import com.app.meiyuan.mvp.framework.presenter.LessonDownloadPresenter;

public class LessonDownloadActivity extends BaseMVPActivity<LessonDownloadPresenter, LessonDownloadModel> implements LessonDownloadContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    TextView ivBack;
    @BindView(R.id.tv_download_num)
    TextView tvDownloadNum;
    @BindView(R.id.lesson_listviews)
    ExpandableListView mExpandableListView;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout mBottomLayout;
    @BindView(R.id.tv_right_delet)
    TextView mDeletBtn;
    @BindView(R.id.rl_download)
    RelativeLayout mDownloadBtn;
    @BindView(R.id.tv_left_num)
    TextView mNum;
    @BindView(R.id.tv_left_check)
    TextView mCheck;
    private ExpandableListViewAdapter mExPandableListViewaAdapter;
    private int mDownloadNum;
    private String coursevideoid;
    private String lessonid;
    private String notbrowse;//浏览状态
    private String teacherUid;//老师的id
    private String recommendFrom;

    /**
     * getIntentData must run before the presenter call so that lessonid and notbrowse are set when
     * the request is made.
     */
    @Override
    protected void startAction(Bundle bundle) {
        getIntentData();
        mPresenter.getlessonData(lessonid, notbrowse);
    }

    private void getIntentData(){
        Intent intent = getIntent();
        coursevideoid = intent.getStringExtra("coursevideoid");
        lessonid = intent.getStringExtra("lessonid");
        teacherUid = intent.getStringExtra("TEACHERUID");
        recommendFrom = intent.getStringExtra("RECOMMEND_FROM");
        // The browse state is fixed at "1" rather than read from the intent.
        notbrowse = "1";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_downloadorbuy_layout;
    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void loadOrderData(OrderObject.DataBean mOrderData) {

    }

    @Override
    public void loadlessonData(LessonDetailObject.DataEntity data) {

    }

    @Override
    public void loadError(String myErrorInfo) {

    }

    @Override
    public void showHintToast(String msg) {

    }
}
