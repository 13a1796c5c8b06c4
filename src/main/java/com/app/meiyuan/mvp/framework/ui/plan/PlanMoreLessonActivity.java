/*
 * Shows a paged list of the user's one-on-one lessons and turns each row action into a screen
 * change or a presenter request. startAction creates the presenter and model, builds the list,
 * then asks for the first page. The presenter answers through the CurriculumContract.View
 * callbacks, which either replace or extend the one list instance that the adapter reads. lastTime
 * holds the paging cursor and is sent back on every load-more request. Evaluation results arrive
 * through loadEvaluate and are shown in a dialog built from a star rating, a label, a description
 * and tag chips.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.mvp.framework.adapter.PlanFaceCurriculumListAdapter;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.base.BaseView;
import com.app.meiyuan.mvp.framework.contract.CurriculumContract;
import com.app.meiyuan.mvp.framework.model.CurriculumModel;
import com.app.meiyuan.mvp.framework.presenter.CurriculumPresenter;
import com.app.meiyuan.mvp.framework.ui.coach.OneOnOneActivity;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectionEvaluateMvpActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.CurriculumBackPlayActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.LiveActivity;
import com.app.meiyuan.mvp.pojo.CurriculumItemData;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.widgets.AutoLinefeedLayout;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class PlanMoreLessonActivity extends BaseActivity implements CurriculumContract.View {
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.curriculum_content_rlv)
    XRecyclerView curriculumRecyclerView;

    /**
     * Hidden at start and shown only by loadStudentEmpty; tapping it opens OneOnOneActivity.
     */
    @BindView(R.id.curriculum_empty_to_selected_btn)
    View toSelectedBtn;
    /**
     * Takes the list's place whenever a first load reports no lessons, and is hidden again when a
     * first page arrives.
     */
    @BindView(R.id.curriculum_empty_view)
    View emptyView;

    /**
     * The adapter is built with this same instance, so every callback changes it in place and then
     * notifies the adapter instead of assigning a new list.
     */
    private List<CurriculumItemData> list = new ArrayList<>();
    private PlanFaceCurriculumListAdapter mAdapter;
    /**
     * Paging cursor, empty until the first page arrives; a full load sets it to the last row's
     * stime, and a load-more sets it to the value the presenter passes in.
     */
    private String lastTime = "";
    protected CurriculumPresenter mPresenter;
    protected CurriculumModel mModel;

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // initMVP must come first because mPresenter is null until it runs, and the list and
        // adapter are built before loadData so the first response has a view to fill.
        initMVP();
        initMeCurriculumList();
        mPresenter.loadData();
        titleTv.setText("我的1v1");
        toSelectedBtn.setVisibility(View.GONE);
        toSelectedBtn.setOnClickListener((view) -> {
            Intent intent = new Intent(PlanMoreLessonActivity.this, OneOnOneActivity.class);
            startActivity(intent);
        });
    }

    /**
     * Creates a new presenter and model and registers this activity as the presenter's view, so
     * results come back through the callbacks below.
     */
    private void initMVP() {
        if (this instanceof BaseView) {
            mPresenter = new CurriculumPresenter();
            mModel = new CurriculumModel();
            mPresenter.initVM(this, mModel);
        }
    }

    /**
     * Sets up a load-more-only list (pull refresh is off) and maps each adapter row action to a
     * screen change or a presenter call.
     */
    private void initMeCurriculumList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        curriculumRecyclerView.setLayoutManager(layoutManager);
        curriculumRecyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        curriculumRecyclerView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new PlanFaceCurriculumListAdapter(this, list);
        curriculumRecyclerView.setPullRefreshEnabled(false);
        curriculumRecyclerView.setLoadingMoreEnabled(true);
        curriculumRecyclerView.setAdapter(mAdapter);
        mAdapter.setClickListener(new PlanFaceCurriculumListAdapter.ItemPartClickListener() {
            @Override
            public void onIcon(int type, String tid) {

            }

            // Joining is left to the presenter; the result returns through loginLiveSuccess or
            // loginLiveFail.
            @Override
            public void onIntoClassroom(String roomId, String submitSig, String module, String stime, UserInfoData teacher, UserInfoData submitData) {
                mPresenter.loginLiveToRoom(PlanMoreLessonActivity.this, roomId, submitSig, module, stime, teacher, submitData);
            }

            // Only the two M3U8 urls and the coach id go to playback; the MP4 urls are accepted
            // but not forwarded.
            @Override
            public void onPlayback(String coachId, String auxMp4Url, String auxM3U8Url, String mainMp4Url, String mainM3U8Url) {
                Intent intent = new Intent(PlanMoreLessonActivity.this, CurriculumBackPlayActivity.class);
                intent.putExtra("curriculum_main_url", mainM3U8Url);
                intent.putExtra("curriculum_aux_url", auxM3U8Url);
                intent.putExtra("curriculum_id", coachId);
                PlanMoreLessonActivity.this.startActivity(intent);
            }

            // The presenter fetches the evaluation and replies through loadEvaluate, which opens
            // the dialog.
            @Override
            public void onLookEvaluate(String coachId) {
                mPresenter.loadItemEvaluate(coachId);
            }

            @Override
            public void onUploadHomeWork(String coachHomeworkId) {
                Intent intent = new Intent(PlanMoreLessonActivity.this, FaceToFaceWorkActivity.class);
                intent.putExtra("homeworkId", coachHomeworkId);
                PlanMoreLessonActivity.this.startActivity(intent);
            }

            @Override
            public void onToEvaluate(String coachId) {
                Intent intent = new Intent(PlanMoreLessonActivity.this, CorrectionEvaluateMvpActivity.class);
                intent.putExtra("curriculum_evaluate_type", CorrectionEvaluateMvpActivity.CURRICULUM_INTO_TYPE);
                intent.putExtra("curriculum_question_coach_id", coachId);
                PlanMoreLessonActivity.this.startActivity(intent);
            }

            @Override
            public void onDescribe(String coachId) {
            }

            // onItem and onItemClick open the same detail screen, the first with the teacher uid
            // under "teacheruid" and the second with the coach id under "coachId".
            @Override
            public void onItem(int type, String teacherUid) {
                Intent intent = new Intent(PlanMoreLessonActivity.this, PlanFaceToFaceDetailActivity.class);
                intent.putExtra("teacheruid", teacherUid);
                PlanMoreLessonActivity.this.startActivity(intent);
            }

            @Override

            public void onItemClick(String coachId){
                Intent intent = new Intent(PlanMoreLessonActivity.this, PlanFaceToFaceDetailActivity.class);
                intent.putExtra("coachId", coachId);
                PlanMoreLessonActivity.this.startActivity(intent);
            }
        });
        curriculumRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                mPresenter.loadData();
            }

            // Sends the current cursor so the next page starts after the last loaded row.
            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData(lastTime);
            }
        });
        ivTitlebarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Replaces the whole list with a first page and shows the list instead of the empty view. The
     * cursor comes from the last row, e.g. rows with stime A, B and C set lastTime to C, so the
     * incoming list must hold at least one item.
     */
    @Override
    public void loadStudentData(List<CurriculumItemData> list) {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        // removeAll on itself empties the list in place and keeps the instance the adapter holds.
        this.list.removeAll(this.list);
        this.list.addAll(list);
        lastTime = this.list.get(this.list.size() - 1).stime;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadStudentMoreData(String lastTime, List<CurriculumItemData> list) {
        curriculumRecyclerView.loadMoreComplete();
        this.list.addAll(list);
        this.lastTime = lastTime;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Same steps as loadStudentData, for the teacher role.
     */
    @Override
    public void loadTeacherData(List<CurriculumItemData> list) {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        this.list.removeAll(this.list);
        this.list.addAll(list);
        lastTime = this.list.get(this.list.size() - 1).stime;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadTeacherMoreData(String lastTime, List<CurriculumItemData> list) {
        curriculumRecyclerView.loadMoreComplete();
        this.list.addAll(list);
        this.lastTime = lastTime;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns load-more off so the list stops requesting pages; loadTeacherMoreEmpty only ends the
     * current load and leaves load-more on.
     */
    @Override
    public void loadStudentMoreEmpty() {
        curriculumRecyclerView.loadMoreComplete();
        curriculumRecyclerView.setLoadingMoreEnabled(false);
        showHintToast("没有更多");
    }

    /**
     * Both empty callbacks swap the list for the empty view; only the student one shows the button
     * to pick a coach, the teacher one hides it.
     */
    @Override
    public void loadStudentEmpty() {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        toSelectedBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadTeacherEmpty() {
        curriculumRecyclerView.refreshComplete();
        curriculumRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        toSelectedBtn.setVisibility(View.GONE);
    }

    @Override
    public void loadTeacherMoreEmpty() {
        curriculumRecyclerView.loadMoreComplete();
        showHintToast("没有更多");
    }

    /**
     * Ends only the refresh state and leaves the current rows as they are.
     */
    @Override
    public void loadFail(String msg) {
        curriculumRecyclerView.refreshComplete();
        showHintToast(msg);
    }

    @Override
    public void loginLiveFail(String msg) {
        showHintToast(msg);
    }

    @Override
    public void loginLiveSuccess(String liveID, String title, String startTime, UserInfoData teacher, UserInfoData student) {
        Intent intent = new Intent(this, LiveActivity.class);
        intent.putExtra("live_room_id", liveID);
        intent.putExtra("live_title", title);
        intent.putExtra("live_start_time", startTime);
        intent.putExtra("live_teacher", teacher);
        intent.putExtra("live_student", student);
        startActivity(intent);
    }

    @Override
    public void loadEvaluate(int level, List<String> tags, String describe) {
        showEvaluateDialog(level, tags, describe);
    }


    /**
     * Builds a new dialog each time: level sets both the label and the star count, describe fills
     * the body, and each tag becomes its own chip. The width is 80% of the screen, e.g. 1080 px
     * gives 864 px, and the height wraps the content.
     */
    private void showEvaluateDialog(int level, List<String> tags, String describe) {
        final Dialog dialog = new Dialog(this, R.style.DialogLoginTip);
        View evaluateView = LayoutInflater.from(this).inflate(R.layout.curriculum_evaluate_dialog, null);
        TextView ratingTv = evaluateView.findViewById(R.id.evaluate_rating_tv);
        TextView contentTv = evaluateView.findViewById(R.id.evaluate_content_tv);
        RatingStarView contentRv = evaluateView.findViewById(R.id.correction_evaluate_rating_view);
        AutoLinefeedLayout contentAll = evaluateView.findViewById(R.id.evaluate_tag_layout);
        ratingTv.setText(getRatingText(level) + ":");
        contentTv.setText(describe);
        contentRv.setRating(level);
        // Clears the tag container before the chips are added one per tag; tags must not be null,
        // and an empty list leaves the area blank.
        contentAll.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            TextView diyTv = createdTagText();
            diyTv.setText(tags.get(i));
            contentAll.addView(diyTv);
        }
        evaluateView.findViewById(R.id.evaluate_close_imv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(evaluateView);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (Constants.getScreenWidth() * 0.8);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        // Tapping outside closes the dialog, as the close icon does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Makes one tag chip: grey 12 sp text with small padding and a 3 dp top and right margin so
     * chips wrapped by AutoLinefeedLayout keep a gap.
     */
    private TextView createdTagText() {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.evaluate_tag_background_small_shape);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(12);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.space_8)
                , getResources().getDimensionPixelSize(R.dimen.space_2)
                , getResources().getDimensionPixelSize(R.dimen.space_8)
                , getResources().getDimensionPixelSize(R.dimen.space_2));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), 0);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    /**
     * Levels 1 to 5 each pick their own label; any other value, such as 0 or 6, matches no case
     * and returns the initial default label.
     */
    private String getRatingText(int rating) {
        String result = "未知等级";
        switch (rating) {
            case 1:
                result = "很不满意";
                break;
            case 2:
                result = "不满意";
                break;
            case 3:
                result = "一般";
                break;
            case 4:
                result = "满意";
                break;
            case 5:
                result = "非常满意";
                break;
        }
        return result;
    }

    @Override
    public void loadFailEvaluate() {

    }

    @Override
    public void showDialog() {

    }

    @Override
    public void hideDialog() {

    }

    @Override
    public void showHintToast(String message) {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_plan_item_face_class_layout;
    }
}
