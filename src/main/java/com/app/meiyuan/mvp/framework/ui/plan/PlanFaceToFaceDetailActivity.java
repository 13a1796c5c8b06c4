/*
 * Shows one one-to-one session, identified by the "coachId" intent extra. getData fetches the
 * session detail and keeps bean, correctId, homeworkId and homeworkStatus from it. It then fills
 * the teacher, time and action rows according to homework_status and coach_status. onClicks routes
 * taps using that stored state, so the fields it reads hold values only once a successful response
 * has arrived. loadItemEvaluate fetches the saved evaluation and passes its rating, tags and text
 * to initEvaluateDialog, which builds one tag view per tag through createdTagText. The detail is
 * requested both in startAction and in every onResume.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.bean.CurriculumDetailBean;
import com.app.meiyuan.mvp.framework.model.CurriculumModel;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectionEvaluateMvpActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.CurriculumBackPlayActivity;
import com.app.meiyuan.mvp.framework.ui.tutoring.QuestionMvpActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.CurriculumQuestionEntity;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.widgets.AutoLinefeedLayout;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlanFaceToFaceDetailActivity extends BaseActivity {

    /**
     * Set from coach_homeworkid in the last successful getData response; sent to
     * FaceToFaceWorkActivity when the homework status is 4.
     */
    String homeworkId;
    /**
     * Set from correctid in the last successful response; used to open the correction detail when
     * the homework status is 2.
     */
    String correctId;
    /**
     * Read from the intent in startAction and reused for every request and for the question,
     * evaluation and comment screens.
     */
    String coachId;
    /**
     * Stays -1 until data arrives, so a tap on the homework row before then matches neither 2 nor
     * 4 and does nothing.
     */
    int homeworkStatus = -1;
    @BindView(R.id.iv_titlebar_back)
    ImageView ivTitlebarBack;
    @BindView(R.id.tv_titlebar_title)
    TextView titleTv;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.student_start_time_tv)
    TextView studentStartTimeTv;
    @BindView(R.id.student_icon_imv)
    RoundedImageView studentIconImv;
    @BindView(R.id.ly_avatar)
    RelativeLayout lyAvatar;
    @BindView(R.id.student_nickname_tv)
    TextView studentNicknameTv;
    @BindView(R.id.look_evaluate_btn)
    TextView lookEvaluateBtn;
    @BindView(R.id.question_desc_layout)
    LinearLayout questionDescLayout;
    @BindView(R.id.work_status_tv)
    TextView workStatusTv;
    @BindView(R.id.check_work_layout)
    LinearLayout checkWorkLayout;
    @BindView(R.id.goto_class_tv)
    TextView gotoClassTv;
    @BindView(R.id.goto_comment_tv)
    TextView gotoCommentTv;
    @BindView(R.id.goto_video_play_tv)
    TextView gotoVideoPlayTv;

    /**
     * Latest session data; null until the first successful getData, and read directly by the class
     * and replay taps.
     */
    CurriculumDetailBean.DataBean bean;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_plan_face_to_face_detail_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("1对1详情");
        coachId = getIntent().getStringExtra("coachId");
        getData(coachId);
    }

    @OnClick({R.id.iv_titlebar_back, R.id.look_evaluate_btn, R.id.question_desc_layout, R.id.check_work_layout,
            R.id.goto_class_tv, R.id.goto_comment_tv, R.id.goto_video_play_tv})
    void onClicks(View view) {
        // Each case must match an id listed in @OnClick above, or the tap reaches this method and
        // falls through with no effect.
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.check_work_layout:
                // The two values match the labels set in getData: 2 ("已提交") opens the correction
                // detail, 4 ("未提交") opens the homework screen.
                if (homeworkStatus == 2) {
                    NavigateUtil.gotoCorrectWorkDetailActivity(this, correctId);
                }else if (homeworkStatus==4){
                    Intent intent = new Intent(PlanFaceToFaceDetailActivity.this, FaceToFaceWorkActivity.class);
                    intent.putExtra("homeworkId", homeworkId);
                    startActivity(intent);
                }

                break;
            case R.id.goto_class_tv:
                // Reads bean fields, so it relies on a loaded response; getData enables this
                // button only when coach_status is 2 and is_allow is not "0".
                loginLiveToRoom(getBaseContext(), bean.roomid, bean.submit_sig, null,
                        bean.stime, bean.teacher, bean.submit);
                break;
            case R.id.goto_comment_tv:
                // Opens the evaluation screen in its curriculum mode, keyed by this session's
                // coachId.
                Intent intent1 = new Intent(PlanFaceToFaceDetailActivity.this, CorrectionEvaluateMvpActivity.class);
                intent1.putExtra("curriculum_evaluate_type", CorrectionEvaluateMvpActivity.CURRICULUM_INTO_TYPE);
                intent1.putExtra("curriculum_question_coach_id", coachId);
                startActivity(intent1);
                break;
            case R.id.goto_video_play_tv:
                // Both stream URLs are passed; getData enables this button only when both of them
                // are non-empty.
                Intent intent2 = new Intent(PlanFaceToFaceDetailActivity.this, CurriculumBackPlayActivity.class);
                intent2.putExtra("curriculum_main_url", bean.main_m3u8_url);
                intent2.putExtra("curriculum_aux_url", bean.aux_m3u8_url);
                intent2.putExtra("curriculum_id", bean.coachid);
                startActivity(intent2);
                break;
            case R.id.look_evaluate_btn:
                loadItemEvaluate(coachId);
                break;
            case R.id.question_desc_layout:
                Intent intent5 = new Intent(PlanFaceToFaceDetailActivity.this, QuestionMvpActivity.class);
                intent5.putExtra("curriculum_question_coach_id", coachId);
                startActivity(intent5);
                break;
        }
    }


    /**
     * Shows a progress dialog while the evaluation loads. onError routes to onCompleted, so the
     * dialog is dismissed on both success and failure.
     */
    public void loadItemEvaluate(String coachId) {
        new CurriculumModel().getCurriculumData(coachId)
                .subscribe(new Subscriber<CurriculumQuestionEntity>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(CurriculumQuestionEntity curriculumQuestionEntity) {
                        // Any non-null response with errno 0 builds the dialog; any other result
                        // only shows a failure toast.
                        if (curriculumQuestionEntity != null && curriculumQuestionEntity.getErrno() == 0) {
                            int rating = 0;
                            // An empty grade_status leaves rating at 0, which getRatingText maps
                            // to "未知等级". A value of "4" becomes 4 and shows "满意".
                            if (!TextUtils.isEmpty(curriculumQuestionEntity.getData().getGrade_status())) {
                               rating = Integer.parseInt(curriculumQuestionEntity.getData().getGrade_status());
                            }
                            initEvaluateDialog(rating, curriculumQuestionEntity.getData().getGrade_tags_arr(), curriculumQuestionEntity.getData().getCmt_content());
                        } else {
                            LToast.showToast("获取评价失败");
                        }
                    }
                });
    }

    /**
     * The request runs on the io scheduler and results are delivered on the main thread, because
     * onNext writes straight into views.
     */
    private void getData(String coachId){
        HttpManager.getInstance().create(ApiService.class).getCurriculumListDetail(coachId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CurriculumDetailBean>() {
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
                        // Hides the progress dialog through onCompleted before telling the user
                        // the load failed.
                        onCompleted();
                        LToast.showToast("加载失败");
                    }

                    @Override
                    public void onNext(CurriculumDetailBean curriculumDetailBean) {
                        // A response with a non-zero errno changes neither the stored fields nor
                        // the views.
                        if (curriculumDetailBean != null && curriculumDetailBean.getErrno() == 0) {
                            if (curriculumDetailBean.getData() != null) {
                                bean = curriculumDetailBean.getData();
                                correctId = curriculumDetailBean.getData().correctid;
                                homeworkId = curriculumDetailBean.getData().coach_homeworkid;
                                Glide.with(getBaseContext()).load(curriculumDetailBean.getData().teacher.getAvatar()).into(studentIconImv);
                                studentNicknameTv.setText(curriculumDetailBean.getData().teacher.getSname());
                                // The label is the "MM月dd日 EEEE" day part, a space, then start and
                                // end clock times joined by "-", for example "… 14:00-15:00".
                                String starttimeStr = AppUtils.TimeUtil.timeStampFormat(curriculumDetailBean.getData().stime, "MM月dd日 EEEE");
                                String dateTime = AppUtils.TimeUtil.timeStampFormat(curriculumDetailBean.getData().stime, "HH:mm");
                                String endTime = AppUtils.TimeUtil.timeStampFormat(curriculumDetailBean.getData().etime, "HH:mm");
                                String time = starttimeStr + " " + dateTime+"-"+ endTime;
                                studentStartTimeTv.setText(time);
                                // Stored for onClicks, which decides where the homework row leads.
                                homeworkStatus = curriculumDetailBean.getData().homework_status;
                                if (curriculumDetailBean.getData().homework_status == 2) {
                                    checkWorkLayout.setVisibility(View.VISIBLE);
                                    workStatusTv.setText("已提交");
                                } else if (curriculumDetailBean.getData().homework_status == 4) {
                                    checkWorkLayout.setVisibility(View.VISIBLE);
                                    workStatusTv.setText("未提交");
                                } else {
                                    checkWorkLayout.setVisibility(View.GONE);
                                }
                                // Status 1: the class button is shown but disabled, greyed and
                                // labelled "未开始", and every other action is hidden.
                                if (curriculumDetailBean.getData().coach_status == 1) {//待上课
                                    gotoClassTv.setVisibility(View.VISIBLE);
                                    gotoClassTv.setEnabled(false);
                                    gotoClassTv.setText("未开始");
                                    gotoClassTv.setTextColor(Color.parseColor("#ffb2b2b2"));
                                    gotoCommentTv.setVisibility(View.GONE);
                                    gotoVideoPlayTv.setVisibility(View.GONE);
                                    lookEvaluateBtn.setVisibility(View.GONE);
                                } else if (curriculumDetailBean.getData().coach_status == 2) {//进行时
                                    gotoClassTv.setVisibility(View.VISIBLE);
                                    gotoCommentTv.setVisibility(View.GONE);
                                    gotoVideoPlayTv.setVisibility(View.GONE);
                                    lookEvaluateBtn.setVisibility(View.GONE);
                                    if (TextUtils.equals(curriculumDetailBean.getData().is_allow,"0")) {
                                        gotoClassTv.setEnabled(false);
                                        gotoClassTv.setTextColor(Color.parseColor("#ffb2b2b2"));
                                    } else {
                                        gotoClassTv.setEnabled(true);
                                    }
                                } else if (curriculumDetailBean.getData().coach_status == 3) {//已结束
                                    gotoClassTv.setVisibility(View.GONE);
                                    gotoVideoPlayTv.setVisibility(View.VISIBLE);
                                    if (TextUtils.isEmpty(curriculumDetailBean.getData().grade_status)) {
                                        lookEvaluateBtn.setVisibility(View.GONE);
                                        gotoCommentTv.setVisibility(View.VISIBLE);
                                    } else {
                                        lookEvaluateBtn.setVisibility(View.VISIBLE);
                                        gotoCommentTv.setVisibility(View.GONE);
                                    }
                                    // Replay needs both streams. If either URL is empty, the
                                    // button reads "暂无回放" and is disabled.
                                    if (TextUtils.isEmpty(curriculumDetailBean.getData().aux_m3u8_url) || TextUtils.isEmpty(curriculumDetailBean.getData().main_m3u8_url)) {
                                        gotoVideoPlayTv.setText("暂无回放");
                                        gotoVideoPlayTv.setTextColor(Color.parseColor("#ffb0b0b0"));
                                        gotoVideoPlayTv.setEnabled(false);
                                    } else {
                                        gotoVideoPlayTv.setText("观看回放");
                                        gotoVideoPlayTv.setTextColor(Color.parseColor("#ff333333"));
                                        gotoVideoPlayTv.setEnabled(true);
                                    }
                                } else {
                                    gotoCommentTv.setVisibility(View.GONE);
                                    gotoVideoPlayTv.setVisibility(View.GONE);
                                    lookEvaluateBtn.setVisibility(View.GONE);
                                    gotoClassTv.setVisibility(View.GONE);
                                    checkWorkLayout.setVisibility(View.GONE);
                                }
                            } else {
                                LToast.showToast("加载失败");
                            }
                        }
                    }
                });
    }

    /**
     * Builds a new dialog on each call. tagsList is iterated directly, so it must not be null. The
     * star view gets the same rating that picks the label text.
     */
    public void initEvaluateDialog(int rating, List<String> tagsList, String content) {
        Dialog evaluateDialog = new Dialog(this, R.style.DialogLoginTip);
        View view = LayoutInflater.from(this).inflate(R.layout.curriculum_evaluate_dialog, null);
        TextView evaluateRatingTv = view.findViewById(R.id.evaluate_rating_tv);
        TextView evaluateContentTv = view.findViewById(R.id.evaluate_content_tv);
        RatingStarView ratingStarView = view.findViewById(R.id.correction_evaluate_rating_view);
        AutoLinefeedLayout evaluateTagLayout = view.findViewById(R.id.evaluate_tag_layout);
        String ratingText = getRatingText(rating);
        evaluateRatingTv.setText(ratingText + ":");
        evaluateContentTv.setText(content);
        ratingStarView.setRating(rating);
        // Clears whatever the inflated layout placed in the tag container, so it holds only one
        // view per entry of tagsList.
        evaluateTagLayout.removeAllViews();
        for (int i = 0; i < tagsList.size(); i++) {
            TextView tagText = createdTagText();
            tagText.setText(tagsList.get(i));
            evaluateTagLayout.addView(tagText);
        }
        view.findViewById(R.id.evaluate_close_imv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluateDialog.dismiss();
            }
        });
        evaluateDialog.setContentView(view);
        Window window = evaluateDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the screen width, truncated to an int: a 1080 px screen gives 864
        // px, and the height fits the content.
        lp.width = (int) (0.8 * Constants.getScreenWidth()); //定义宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; //定义高度
        evaluateDialog.getWindow().setAttributes(lp);
        // Besides the close icon, tapping outside the dialog also dismisses it.
        evaluateDialog.setCanceledOnTouchOutside(true);
        evaluateDialog.show();
    }

    /**
     * Each tag gets its own TextView and LayoutParams: 12sp grey text, space_8 horizontal and
     * space_2 vertical padding, and 3dp top and right margins to separate tags as the container
     * wraps them.
     */
    private TextView createdTagText() {
        TextView tagText = new TextView(this);
        tagText.setBackgroundResource(R.drawable.evaluate_tag_background_small_shape);
        tagText.setTextColor(Color.parseColor("#666666"));
        tagText.setTextSize(12);
        tagText.setPadding(getResources().getDimensionPixelSize(R.dimen.space_8), getResources().getDimensionPixelSize(R.dimen.space_2),
                getResources().getDimensionPixelSize(R.dimen.space_8), getResources().getDimensionPixelSize(R.dimen.space_2));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), 0);
        tagText.setLayoutParams(layoutParams);
        return tagText;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the detail again on each return to this screen, so status-driven buttons
        // reflect changes made in the homework, evaluation or replay screens.
        getData(coachId);
    }

    /**
     * Maps ratings 1 to 5 to satisfaction labels. Any other value, including the 0 used for an
     * empty grade_status, gives "未知等级".
     */
    private String getRatingText(int rating) {
        String ratingText;
        switch (rating) {
            case 1:
                ratingText = "很不满意";
                break;
            case 2:
                ratingText = "不满意";
                break;
            case 3:
                ratingText = "一般";
                break;
            case 4:
                ratingText = "满意";
                break;
            case 5:
                ratingText = "非常满意";
                break;
           default:
                ratingText = "未知等级";
                break;
        }

        return ratingText;
    }

    /**
     * Called from the class-button tap with bean's room id, signature, start time and two
     * UserInfoData values; nickname is passed as null there.
     */
    public void loginLiveToRoom(final Context context, final String room_id, final String submit_sig,
                         final String nickname, final String updateTime, UserInfoData userInfoData, UserInfoData userInfoData2) {
    }
}
