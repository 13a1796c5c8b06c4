package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.mvp.framework.adapter.CurriculumListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseMVPActivity;
import com.app.meiyuan.mvp.framework.contract.CurriculumContract;
import com.app.meiyuan.mvp.framework.event.CurriculumEvaluateEvent;
import com.app.meiyuan.mvp.framework.model.CurriculumModel;
import com.app.meiyuan.mvp.framework.presenter.CurriculumPresenter;
import com.app.meiyuan.mvp.framework.ui.coach.OneOnOneActivity;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectionEvaluateMvpActivity;
import com.app.meiyuan.mvp.pojo.CurriculumItemData;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.AutoLinefeedLayout;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 课程表: the one-to-one lessons of the user (the teacher's students or the student's teachers,
 * see CurriculumListAdapter), with classroom, replay, question and evaluation.
 */
public class MeCurriculumActivity extends BaseMVPActivity<CurriculumPresenter, CurriculumModel>
        implements CurriculumContract.View {

    private XRecyclerView curriculumRecyclerView;
    private View emptyView, toSelectedBtn;
    private CurriculumListAdapter mAdapter;
    private List<CurriculumItemData> list = new ArrayList<>();
    private String lastTime = "";

    @Override
    protected int setContentLayout() {
        // same views as PlanMoreLessonActivity's list
        return R.layout.fragment_plan_item_face_class_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_titlebar_title)).setText("课程表");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(v -> finish());
        curriculumRecyclerView = (XRecyclerView) findViewById(R.id.curriculum_content_rlv);
        emptyView = findViewById(R.id.curriculum_empty_view);
        toSelectedBtn = findViewById(R.id.curriculum_empty_to_selected_btn);
        toSelectedBtn.setVisibility(View.GONE);
        toSelectedBtn.setOnClickListener(v -> startActivity(new Intent(this, OneOnOneActivity.class)));
        emptyView.setOnClickListener(v -> mPresenter.loadData());

        curriculumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        curriculumRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        curriculumRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new CurriculumListAdapter(this, list);
        curriculumRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(new CurriculumListAdapter.ItemPartClickListener() {
            @Override
            public void onDescribe(String coachId) {
                Intent intent = new Intent(MeCurriculumActivity.this, QuestionMvpActivity.class);
                intent.putExtra("curriculum_question_coach_id", coachId);
                startActivity(intent);
            }

            @Override
            public void onToEvaluate(String coachId) {
                Intent intent = new Intent(MeCurriculumActivity.this, CorrectionEvaluateMvpActivity.class);
                intent.putExtra("curriculum_evaluate_type", CorrectionEvaluateMvpActivity.CURRICULUM_INTO_TYPE);
                intent.putExtra("curriculum_question_coach_id", coachId);
                startActivity(intent);
            }

            @Override
            public void onLookEvaluate(String coachId) {
                mPresenter.loadItemEvaluate(coachId);
            }

            @Override
            public void onIntoClassroom(String roomId, String submitSig, String examUrl, String sTime,
                                        UserInfoData teacher, UserInfoData submit) {
                mPresenter.loginLiveToRoom(MeCurriculumActivity.this, roomId, submitSig, examUrl, sTime, teacher, submit);
            }

            @Override
            public void onPlayback(String coachId, String aux_mp4_url, String aux_m3u8_url, String main_mp4_url,
                                   String main_m3u8_url) {
                Intent intent = new Intent(MeCurriculumActivity.this, CurriculumBackPlayActivity.class);
                intent.putExtra("curriculum_main_url", main_m3u8_url);
                intent.putExtra("curriculum_aux_url", aux_m3u8_url);
                intent.putExtra("curriculum_id", coachId);
                startActivity(intent);
            }

            @Override
            public void onIcon(int identityType, String uid) {
                onItem(identityType, uid);
            }

            @Override
            public void onItem(int identityType, String uid) {
                // a student opens the teacher's page, a teacher the student's
                NavigateUtil.gotoUserInfo(MeCurriculumActivity.this, uid,
                        identityType == CurriculumListAdapter.IDENTITY_TYPE_TEACHER);
            }
        });
        curriculumRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadData();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData(lastTime);
            }
        });
        mPresenter.loadData();
    }

    /** "MeCurriculumActivity" is posted when a lesson has been booked (ApponintmentSuccessDialog). */
    @Subscribe
    public void reflush(String type) {
        if (TextUtils.equals("MeCurriculumActivity", type)) {
            mPresenter.loadData();
        }
    }

    @Subscribe
    public void evaluateEvent(CurriculumEvaluateEvent event) {
        mPresenter.loadData();
    }

    private void showList(List<CurriculumItemData> data) {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.setVisibility(View.VISIBLE);
        curriculumRecyclerView.setLoadingMoreEnabled(true);
        emptyView.setVisibility(View.GONE);
        list.clear();
        list.addAll(data);
        lastTime = list.get(list.size() - 1).stime;
        mAdapter.notifyDataSetChanged();
    }

    private void showMore(String lastTime, List<CurriculumItemData> data) {
        curriculumRecyclerView.loadMoreComplete();
        list.addAll(data);
        this.lastTime = lastTime;
        mAdapter.notifyDataSetChanged();
    }

    private void showEmpty(boolean canBook) {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        toSelectedBtn.setVisibility(canBook ? View.VISIBLE : View.GONE);
    }

    private void showNoMore() {
        curriculumRecyclerView.loadMoreComplete();
        curriculumRecyclerView.setLoadingMoreEnabled(false);
        showHintToast("没有更多");
    }

    @Override
    public void loadStudentData(List<CurriculumItemData> list) {
        showList(list);
    }

    @Override
    public void loadStudentMoreData(String lastTime, List<CurriculumItemData> list) {
        showMore(lastTime, list);
    }

    @Override
    public void loadStudentEmpty() {
        showEmpty(true);
    }

    @Override
    public void loadStudentMoreEmpty() {
        showNoMore();
    }

    @Override
    public void loadTeacherData(List<CurriculumItemData> list) {
        showList(list);
    }

    @Override
    public void loadTeacherMoreData(String lastTime, List<CurriculumItemData> list) {
        showMore(lastTime, list);
    }

    @Override
    public void loadTeacherEmpty() {
        showEmpty(false);
    }

    @Override
    public void loadTeacherMoreEmpty() {
        showNoMore();
    }

    @Override
    public void loadFail(String msg) {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.loadMoreComplete();
        showHintToast(msg);
    }

    @Override
    public void loginLiveFail(String msg) {
        showHintToast(msg);
    }

    @Override
    public void loginLiveSuccess(String liveID, String title, String startTime, UserInfoData teacherData,
                                 UserInfoData studentData) {
        Intent intent = new Intent(this, LiveActivity.class);
        intent.putExtra("live_room_id", liveID);
        intent.putExtra("live_title", title);
        intent.putExtra("live_start_time", startTime);
        intent.putExtra("live_teacher", teacherData);
        intent.putExtra("live_student", studentData);
        startActivity(intent);
    }

    @Override
    public void loadEvaluate(int type, List<String> evaluates, String comment) {
        final Dialog dialog = new Dialog(this, R.style.DialogLoginTip);
        View v = LayoutInflater.from(this).inflate(R.layout.curriculum_evaluate_dialog, null);
        String[] ratings = {"未知等级", "很不满意", "不满意", "一般", "满意", "非常满意"};
        ((TextView) v.findViewById(R.id.evaluate_rating_tv)).setText((type >= 1 && type <= 5 ? ratings[type] : ratings[0]) + ":");
        ((TextView) v.findViewById(R.id.evaluate_content_tv)).setText(comment);
        ((RatingStarView) v.findViewById(R.id.correction_evaluate_rating_view)).setRating(type);
        AutoLinefeedLayout tagLayout = (AutoLinefeedLayout) v.findViewById(R.id.evaluate_tag_layout);
        tagLayout.removeAllViews();
        if (evaluates != null) {
            for (String tag : evaluates) {
                TextView tv = new TextView(this);
                tv.setBackgroundResource(R.drawable.evaluate_tag_background_small_shape);
                tv.setTextColor(Color.parseColor("#666666"));
                tv.setTextSize(12);
                tv.setPadding(AppUtils.ScreenUtil.dp2px(8), AppUtils.ScreenUtil.dp2px(2), AppUtils.ScreenUtil.dp2px(8), AppUtils.ScreenUtil.dp2px(2));
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), 0);
                tv.setLayoutParams(params);
                tv.setText(tag);
                tagLayout.addView(tv);
            }
        }
        v.findViewById(R.id.evaluate_close_imv).setOnClickListener(view -> dialog.dismiss());
        dialog.setContentView(v);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (Constants.getScreenWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void loadFailEvaluate() {
        showHintToast("获取评价失败");
    }

    @Override
    public void showDialog() {
    }

    @Override
    public void hideDialog() {
    }

    @Override
    public void showHintToast(String message) {
        AppUtils.ToastUtil.showToast(this, message);
    }
}
