/*
 * A rating form for a homework correction or a course: the user picks stars, tag chips, text and,
 * for homework only, anonymity, then submits. startAction reads the entry type and coach id, wires
 * listeners and fetches the tag groups for that type. When that request completes, getIntentData
 * restores a prior evaluation if the caller passed a non-zero rating. Star clicks refresh the
 * label and rebuild the chips for that grade. postContent turns selected chips into tag keys,
 * posts to the matching endpoint, and on success posts an EventBus event and finishes. rating,
 * tagList, tagIndex and tags are shared across these steps, and chip order must match tag_data
 * order.
 */
package com.app.meiyuan.mvp.framework.ui.correct;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.event.CorrectEvaluateEvent;
import com.app.meiyuan.mvp.framework.event.CurriculumEvaluateEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.BaseCallPojo;
import com.app.meiyuan.mvp.pojo.EvaluateTagData;
import com.app.meiyuan.mvp.pojo.EvaluateTagEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.widgets.AutoLinefeedLayout;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 作业与课程评论界面
 */
public class CorrectionEvaluateMvpActivity extends BaseActivity {
    /**
     * 进入评论的方式
     */
    private int intoType;
    /**
     * 作业评论
     */
    public static final int CORRECTION_INTO_TYPE = 0;
    /**
     * 课程评论
     */
    public static final int CURRICULUM_INTO_TYPE = 1;

    @BindView(R.id.app_bar_menu_title)
    TextView titleTv;
    /**
     * 星级选择标签
     */
    @BindView(R.id.correction_evaluate_tag_tv)
    TextView ratingTagTv;
    /**
     * 输入评论字数显示
     */
    @BindView(R.id.evaluate_content_number_tv)
    TextView contentNumberTv;
    /**
     * 评论星级
     */
    @BindView(R.id.correction_evaluate_rating_view)
    RatingStarView ratingStarView;
    /**
     * 输入评论的内容
     */
    @BindView(R.id.evaluate_input_edt)
    EditText inputContentEdt;
    /**
     * 选择标签
     */
    @BindView(R.id.tag_content_llt)
    AutoLinefeedLayout tagLayout;

    /**
     * Tag groups from the server, one per grade_key. It stays null until a response with errno 0
     * arrives. Chips exist only after it is set, so reading it through chips during submission
     * always finds it filled.
     */
    private ArrayList<EvaluateTagEntity> tagList;
    /**
     * Read from the intent at start and sent only with course evaluations.
     */
    private String coachId;
    /**
     * 作业id和评论id
     */
    private String correctID, contentId = "";
    /**
     * 评论内容
     */
    private String content;
    /**
     * 评论星级
     */
    private int rating = 0;
    /**
     * Holds two formats. While restoring it is comma-separated tag names from the intent, matched
     * against tag_name. On submit it is rebuilt as comma-separated tag_key values.
     */
    private String tags;
    /**
     * 是否匿名
     */
    private boolean isAnonymous = false;
    /**
     * 匿名View
     */
    @BindView(R.id.anonymous_view)
    View anonymousView;
    /**
     * 匿名状态View
     */
    @BindView(R.id.anonymous_select_imv)
    View anonymousSelectedView;
    /**
     * 当前评分对应的标签下标
     */
    private int tagIndex;
    @Override
    protected int setContentLayout() {
        return R.layout.activity_correction_evaluate_mvp;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("评价");
        // A missing extra yields CORRECTION_INTO_TYPE. It is read before initView and getTags
        // because both branch on it.
        intoType = getIntent().getIntExtra("curriculum_evaluate_type", CORRECTION_INTO_TYPE);
        coachId = getIntent().getStringExtra("curriculum_question_coach_id");
        initView();
        // The prior evaluation is restored only after this request finishes, so its chips already
        // exist when their selection is reapplied.
        getTags();
    }

    private void initView() {
        // The rating is read on each click and cast to int, so any fractional part is dropped. It
        // then drives the label and, once tags have loaded, the chips. Before that, only the label
        // changes.
        ratingStarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rating = (int) ratingStarView.getRating();
                changeRatingTag();
                if (tagList != null) {
                    setTagContentLayout(rating);
                }
            }
        });
        inputContentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the current length against a fixed 100, e.g. 12 characters gives "12/100".
                // This method only displays that figure.
                int number = TextUtils.isEmpty(charSequence) ? 0 : charSequence.length();
                contentNumberTv.setText(number + "/100");
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Anonymity is sent only with homework evaluations, so the toggle is hidden for courses.
        if (intoType == CORRECTION_INTO_TYPE) {
            anonymousView.setVisibility(View.VISIBLE);
        } else if (intoType == CURRICULUM_INTO_TYPE){
            anonymousView.setVisibility(View.GONE);
        }
    }
    /**
     * Restores what the caller passed in. The anonymity flag is always applied. Content, content
     * id and tags are read only when the passed rating is non-zero, which is taken to mean a prior
     * evaluation exists.
     */
    private void getIntentData() {
        if (getIntent() != null) {
            Intent intent = getIntent();
            correctID = intent.getStringExtra("correction_id");
            rating = intent.getIntExtra("correction_rating", 0);
            if (TextUtils.equals("1",intent.getStringExtra("correction_anonymous"))) {
                anonymousSelectedView.setSelected(true);
                isAnonymous = true;
            } else {
                anonymousSelectedView.setSelected(false);
                isAnonymous = false;
            }
            // Chips for the rating are built before setOldData runs, because setOldTag selects
            // chips by their child index.
            if (rating != 0) {
                content = intent.getStringExtra("correction_evaluate_content");
                contentId =  intent.getStringExtra("correction_evaluate_content_id");
                tags = intent.getStringExtra("correction_evaluate_tag");
                if (tagList != null) {
                    setTagContentLayout(rating);
                }
                changeRatingTag();
                setOldData();
            }
        }
    }
    /**
     * 获取评价标签
     */
    private void getTags(){
        // Both branches differ only in the endpoint. Work runs on the IO scheduler and results
        // arrive on the main thread, so tagList and the views are touched only there.
        if (intoType == CORRECTION_INTO_TYPE) {
            HttpManager.getInstance().create(ApiService.class)
                    .getEvaluateTags()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCallPojo<ArrayList<EvaluateTagEntity>>>() {
                        @Override
                        public void onCompleted() {
                            // onCompleted follows onNext, so tagList is filled before restoring.
                            // After an error this callback is not reached, and nothing is
                            // restored.
                            getIntentData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.ToastUtil.showToast(CorrectionEvaluateMvpActivity.this, "数据获取失败，请稍后再试");
                        }

                        @Override
                        public void onNext(BaseCallPojo<ArrayList<EvaluateTagEntity>> callPojo) {
                            if (null == callPojo) {
                                return;
                            }
                            // A non-zero errno leaves tagList null, so later star clicks update
                            // only the label and show no chips.
                            if (callPojo.errno == 0) {
                                tagList = callPojo.data;
                            }
                        }
                    });
        } else if (intoType == CURRICULUM_INTO_TYPE) {
            HttpManager.getInstance().create(ApiService.class)
                    .getCurriculumEvaluateTags()
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseCallPojo<ArrayList<EvaluateTagEntity>>>() {
                        @Override
                        public void onCompleted() {
                            // Same ordering as the homework branch: restore only after the tag
                            // list has arrived.
                            getIntentData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            AppUtils.ToastUtil.showToast(CorrectionEvaluateMvpActivity.this, "数据获取失败，请稍后再试");
                        }

                        @Override
                        public void onNext(BaseCallPojo<ArrayList<EvaluateTagEntity>> callPojo) {
                            if (null == callPojo) {
                                return;
                            }
                            if (callPojo.errno == 0) {
                                tagList = callPojo.data;
                            }
                        }
                    });
        }
    }

    /**
     * 根据不同的评分，设置标签内容
     *
     * @param grade 评分
     */
    private void setTagContentLayout(int grade) {
        // Takes the last group whose grade_key equals grade. If none matches, tagIndex keeps its
        // earlier value, which starts at 0.
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).grade_key == grade) {
                tagIndex = i;
            }
        }
        // Old chips are cleared so that child i always corresponds to tag_data i of
        // tagList[tagIndex]. postContent and setOldTag both rely on that mapping.
        tagLayout.removeAllViews();
        for (EvaluateTagData evaluateTagData : tagList.get(tagIndex).tag_data) {
            String labelText = evaluateTagData.tag_name;
            TextView dialogTextView = createdDialogText();
            dialogTextView.setText(labelText);
            dialogTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The selected state is the only record of a chosen tag. The chip's selector
                    // background and text colour follow it.
                    view.setSelected(!view.isSelected());
                }
            });
            tagLayout.addView(dialogTextView);
        }
        tagLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one chip with a selector background and text colour, padding from dimension
     * resources, and margins of 8dp horizontally and 6dp vertically.
     */
    private TextView createdDialogText() {
        TextView dialogTv = new TextView(this);
        dialogTv.setBackgroundResource(R.drawable.evaluate_tag_background_selector);
        dialogTv.setTextColor(getResources().getColorStateList(R.color.evaluate_tag_text_color_selector));
        dialogTv.setTextSize(14);
        dialogTv.setPadding(getResources().getDimensionPixelSize(R.dimen.space_20),
                getResources().getDimensionPixelSize(R.dimen.space_8),
                getResources().getDimensionPixelSize(R.dimen.space_20),
                getResources().getDimensionPixelSize(R.dimen.space_8));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(AppUtils.ScreenUtil.dp2px(8), AppUtils.ScreenUtil.dp2px(6),
                AppUtils.ScreenUtil.dp2px(8), AppUtils.ScreenUtil.dp2px(6));
        dialogTv.setLayoutParams(layoutParams);
        return dialogTv;
    }

    /**
     * Applies the restored stars, text and tags. The cursor moves to the end of the text, e.g. 20
     * characters puts it at position 20.
     */
    private void setOldData(){
        ratingStarView.setRating(rating);
        inputContentEdt.setText(content);
        if (!TextUtils.isEmpty(content)) {
            inputContentEdt.setSelection(content.length());
        }
        if (tagList != null) {
            setOldTag();
        }
    }

    private void setOldTag(){
        // Only the first group with a matching grade_key is used. A tag counts as chosen if its
        // name equals one of the comma-separated names in the stored string. Child j must
        // correspond to tag_data j.
        for (int i = 0; i < tagList.size(); i++) {
            if (rating == tagList.get(i).grade_key) {
                for (int j = 0; j < tagList.get(i).tag_data.size(); j++) {
                    if (Arrays.asList(tags.split(",")).contains(tagList.get(i).tag_data.get(j).tag_name)) {
                        tagLayout.getChildAt(j).setSelected(true);
                    }
                }
                break;
            }
        }
    }

    /**
     * Maps the rating to a label: 0 or less clears it, and each value from 1 to 5 gets its own
     * label. Anything above 5 leaves the text unchanged.
     */
    private void changeRatingTag() {
       if (rating <= 0) {
           ratingTagTv.setText("");
       } else if (rating <= 1) {
           ratingTagTv.setText("很不满意");
       } else if (rating <= 2) {
           ratingTagTv.setText("不满意");
       } else if (rating <= 3) {
           ratingTagTv.setText("一般");
       } else if (rating <= 4) {
           ratingTagTv.setText("满意");
       } else if (rating <= 5) {
           ratingTagTv.setText("非常满意");
       }
    }

    @OnClick({R.id.app_bar_menu_back,
            R.id.app_bar_menu_right,
            R.id.anonymous_view})
    void onClicks(View view){
        switch (view.getId()) {
            case R.id.app_bar_menu_back:
                onKeyBack();
                break;
            case R.id.app_bar_menu_right:
                postContent();
                break;
            case R.id.anonymous_view:
                anonymousSelectedView.setSelected(!anonymousSelectedView.isSelected());
                isAnonymous = anonymousSelectedView.isSelected();
                break;
        }
    }

    /**
     * 提交评论
     */
    private void postContent() {
        // A rating of 0 means no star was chosen, so nothing is sent.
        if (rating == 0) {
            AppUtils.ToastUtil.showToast(this, "请选择星级");
            return;
        }
        // tags is overwritten with the tag_key of each selected chip. For example, keys 2 and 5
        // give "2,5,", and the trailing comma is then cut to "2,5". With no chip selected it stays
        // empty.
        tags = "";
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            if (tagLayout.getChildAt(i).isSelected()) {
                tags += tagList.get(tagIndex).tag_data.get(i).tag_key + ",";
            }
        }
        if (!TextUtils.isEmpty(tags)) {
            tags = tags.substring(0, tags.length() - 1);
        }
        // Surrounding whitespace is trimmed before sending, and the same trimmed text is later
        // placed in the event.
        content = inputContentEdt.getText().toString().trim();
        if (intoType == CURRICULUM_INTO_TYPE) { //课程评论
            sendCurriculumEvaluate();
        } else if (intoType == CORRECTION_INTO_TYPE) { //作业评论
            sendCorrectionEvaluate();
        }
    }

    /**
     * 作业评论
     */
    private void sendCorrectionEvaluate() {
        // The dialog closes in onCompleted. onError calls it too, because a failed stream never
        // reaches onCompleted.
        showProgressDialog();
        HttpManager.getInstance().create(ApiService.class)
                .postCorrectionEvaluate(correctID, rating + "", tags, content, contentId, isAnonymous ? "1" : "0")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCallPojo<Long>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.ToastUtil.showToast(CorrectionEvaluateMvpActivity.this, "评论失败，请重试");
                        onCompleted();
                    }

                    @Override
                    public void onNext(BaseCallPojo<Long> stringBaseCallPojo) {
                        // On success the event carries the chips' display names rather than their
                        // tag keys, along with correctID, rating, content, anonymity and the Long
                        // from data. The screen then closes. Any other errno keeps the screen open
                        // with a failure toast.
                        if (stringBaseCallPojo.errno == 0) {
                            AppUtils.ToastUtil.showToast(CorrectionEvaluateMvpActivity.this, "评论成功");
                            String tagContent = "";
                            for (int i = 0; i < tagLayout.getChildCount(); i++) {
                                if (tagLayout.getChildAt(i).isSelected()) {
                                    TextView tv = (TextView) tagLayout.getChildAt(i);
                                    tagContent += tv.getText().toString().trim() + ",";
                                }
                            }
                            tagContent = !TextUtils.isEmpty(tagContent) ? tagContent.substring(0, tagContent.length() - 1) : tagContent;
                            EventBus.getDefault().post(new CorrectEvaluateEvent(tagContent, correctID, rating, content,
                                    stringBaseCallPojo.data.longValue(), isAnonymous));
                            finish();
                        } else {
                            AppUtils.ToastUtil.showToast(CorrectionEvaluateMvpActivity.this, "评论失败，请重试");
                        }
                    }
                });
    }

    /**
     * 课程评论
     */
    private void sendCurriculumEvaluate() {
        // Course evaluations send coachId in place of correctID, with no content id or anonymity
        // flag. Success posts an empty CurriculumEvaluateEvent and closes the screen.
        showProgressDialog();
        HttpManager.getInstance().create(ApiService.class)
                .postCurriculumEvaluate(coachId, rating + "", tags, content)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseCallPojo<Long>>() {
                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.ToastUtil.showToast(CorrectionEvaluateMvpActivity.this, "评论失败，请重试");
                        onCompleted();
                    }

                    @Override
                    public void onNext(BaseCallPojo<Long> stringBaseCallPojo) {
                        if (stringBaseCallPojo.errno == 0) {
                            AppUtils.ToastUtil.showToast(CorrectionEvaluateMvpActivity.this, "评论成功");
                            EventBus.getDefault().post(new CurriculumEvaluateEvent());
                            finish();
                        } else {
                            AppUtils.ToastUtil.showToast(CorrectionEvaluateMvpActivity.this, "评论失败，请重试");
                        }
                    }
                });
    }

    @Override
    protected void onKeyBack() {
        super.onKeyBack();
    }

}
