/*
 * Runs the teacher's correction screen for one student picture. The screen has a drawing canvas
 * over the picture, located "part" voice notes (the part record button locks at three), one
 * overall voice note, per-item grading with an overall score, chosen example pictures and
 * recommended lessons. startAction reads the intent extras, wires every widget, then asks the
 * presenter for the student's correction counts and the picture bitmap; the View contract methods
 * further down take those results in and update the screen. A radio group switches between the six
 * tool panels, and the isSubmit flags record which sections hold content for the finish badges,
 * the leave prompt and the submit check. Submitting runs saveAll to gather upload files and hands
 * them to the presenter; submitAll runs only once isUploadFiles reports nothing pending or failed.
 */
package com.app.meiyuan.mvp.framework.ui.correct;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshHomeEvent;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.audio.AudioRecorder;
import com.app.meiyuan.audio.RecordButton;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.bean.CorrectElementStatus;
import com.app.meiyuan.bean.ImageInfo;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.ImageUtil;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.adapter.GradeGravityAdapter;
import com.app.meiyuan.mvp.framework.base.BaseMVPActivity;
import com.app.meiyuan.mvp.framework.bean.grade.GradeContentObj;
import com.app.meiyuan.mvp.framework.bean.upload.PictureObj;
import com.app.meiyuan.mvp.framework.bean.upload.UploadFileObj;
import com.app.meiyuan.mvp.framework.bean.upload.VoiceObj;
import com.app.meiyuan.mvp.framework.contract.CorrectingContract;
import com.app.meiyuan.mvp.framework.event.CorrectResultEvent;
import com.app.meiyuan.mvp.framework.model.CorrectingModel;
import com.app.meiyuan.mvp.framework.presenter.CorrectingPresenter;
import com.app.meiyuan.mvp.pojo.CorrectNumInfoEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.widgets.gestures.GestureRelativeLayout;
import com.app.meiyuan.mvp.widgets.graffiti.DrawStateListener;
import com.app.meiyuan.mvp.widgets.graffiti.SuperDrawView;
import com.app.meiyuan.mvp.widgets.gravity.GravitySnapHelper;
import com.app.meiyuan.mvp.widgets.level.LevelDepictColor;
import com.app.meiyuan.mvp.widgets.level.LevelView;
import com.app.meiyuan.ui.choosecourse.ChooseCourseActivity;
import com.app.meiyuan.ui.choosepic.ChoosePicActivity;
import com.app.meiyuan.ui.personal.teacher_my_correct_list.CorrectHistoryActivity2;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.ui.study.WorkPreviewActivity;
import com.app.meiyuan.util.BitmapPersistence;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.ScoreView;
import com.app.meiyuan.widgets.VoiceLineView;
import com.app.meiyuan.widgets.bottomdialog.AlertDialog;
import com.app.meiyuan.widgets.tagview.AudioTagLayout;
import com.app.meiyuan.widgets.tagview.AudioTagView;
import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The presenter and model types are fixed by the generic base class; mPresenter, used throughout,
 * is inherited from it, and setContentLayout and startAction are the hooks that base calls.
 */
public class CorrectingMvpActivity extends BaseMVPActivity<CorrectingPresenter, CorrectingModel> implements CorrectingContract.View {
    @BindView(R.id.menu_control_draw_view)
    View drawView;
    @BindView(R.id.menu_control_example_view)
    LinearLayout exampleView;
    @BindView(R.id.menu_control_lesson_view)
    View lessonView;
    @BindView(R.id.menu_control_grade_view)
    View gradeView;
    @BindView(R.id.menu_control_overall_view)
    View overallView;
    @BindView(R.id.menu_control_part_view)
    View partView;
    @BindView(R.id.correct_not_grade_tv)
    View notGradeView;

    @BindView(R.id.correct_grade_continue_view)
    View gradeContinueView;
    @BindView(R.id.correct_grade_rlv)
    RecyclerView gradeContentRlv;
    @BindView(R.id.correct_grade_level_card)
    View gradeLevelCardView;
    @BindView(R.id.correct_grade_level_view)
    LevelView gradeLevelView;
    @BindView(R.id.correct_grade_overall_sv)
    ScoreView gradeOverallView;
    /**
     * Reports touch gestures over the grading area with a mode code: 0 drags the level scale, 1
     * swipes between grade items and 2 is the finger lifting; the listener installed in
     * initViewData interprets them.
     */
    @BindView(R.id.correct_grade_touch_view)
    GestureRelativeLayout gradeTouchControlView;
    //分评上面的语音项
    @BindView(R.id.voicline_record_left_gif)
    VoiceLineView voicLineRecordLeft;
    @BindView(R.id.voicline_record_right_gif)
    VoiceLineView voicLineRecordRight;
    //总评上面的语音项
    @BindView(R.id.voicline_left_gif)
    VoiceLineView voicLineLeft;
    @BindView(R.id.voicline_right_gif)
    VoiceLineView voicLineRight;

    /**
     * Drawing surface that holds the scaled student picture; its DrawStateListener reports undo
     * and redo counts and, on save, the bitmap that becomes the main picture upload.
     */
    @BindView(R.id.correct_canvas_sdv)
    SuperDrawView canvasDrawView;

    @BindView(R.id.audio_layout_view)
    ImageView audioTagImv;
    /**
     * Holds one AudioTagView per located part voice note; its child count decides isSubmitPart
     * after each add or delete and isSubmitPartSum at submit time.
     */
    @BindView(R.id.correct_audio_tag_layout)
    AudioTagLayout audioTagLayout;
    /**
     * Finish badges for the six tabs; checkMenuBottomFinish shows each one from its isSubmit flag,
     * and the radio listener hides the badge of the tab being opened.
     */
    @BindView(R.id.correct_radio_part_finish_view)
    View finishPartView;
    @BindView(R.id.correct_radio_draw_finish_view)
    View finishDrawView;
    @BindView(R.id.correct_radio_grade_finish_view)
    View finishGradeView;
    @BindView(R.id.correct_radio_example_finish_view)
    View finishExampleView;
    @BindView(R.id.correct_radio_lesson_finish_view)
    View finishLessonView;
    @BindView(R.id.correct_radio_overall_finish_view)
    View finishOverallView;


    /**
     * Part and overall record buttons share the same audioRecorder; each is given a 120 second
     * limit in initViewData and reports the end of a recording through its own RecordListener.
     */
    @BindView(R.id.correct_record_action_part_btn)
    RecordButton menuPartRecordButton;
    @BindView(R.id.correct_record_action_overall_btn)
    RecordButton menuOverallRecordButton;
    @BindView(R.id.correct_record_listening)
    View menuOverallListeningView;
    @BindView(R.id.correct_record_stop_overall)
    View menuOverallStopView;
    @BindView(R.id.correct_record_play_overall)
    View menuOverallPlayView;
    @BindView(R.id.iv_record_listening)
    ImageView menuCorrectRecordListeningImage;
    @BindView(R.id.correct_record_control_overall)
    View menuOverallControlView;
    @BindView(R.id.correct_record_reset_overall)
    View menuOverallResetView;
    @BindView(R.id.correct_record_action_part_tv)
    TextView menuPartRecordStatusTv;
    @BindView(R.id.correct_record_action_overall_tv)
    TextView menuOverallRecordStatusTv;
    @BindView(R.id.correct_record_time_part)
    TextView menuPartRecordTime;
    @BindView(R.id.correct_record_time_overall)
    TextView menuOverallRecordTime;
    @BindView(R.id.correct_menu_radio_group)
    RadioGroup menuRadioGroup;
    @BindView(R.id.correct_menu_draw_circle_imb)
    View menuDrawCircle;
    @BindView(R.id.correct_menu_draw_pen_imb)
    View menuDrawPen;
    @BindView(R.id.correct_menu_draw_arrow_imb)
    View menuDrawArrow;
    @BindView(R.id.correct_menu_draw_undo_imb)
    View menuDrawUndo;
    @BindView(R.id.correct_menu_draw_forward_imb)
    View menuDrawForward;

    @BindView(R.id.correct_left_gif)
    ImageView menuCorrectAudioLeftAnim;
    @BindView(R.id.correct_right_gif)
    ImageView menuCorrectAudioRightAnim;

    @BindView(R.id.correct_record_left_gif)
    ImageView menuAudioLeftAnim;
    @BindView(R.id.correct_record_right_gif)
    ImageView menuAudioRightAnim;
    @BindView(R.id.lesson_correct_info)
    TextView menuLessonCorrectInfo;

    /*****课程资源的控件*******/
    @BindView(R.id.course_price_left)
    TextView lessonLeftPrice;
    @BindView(R.id.bounty_fee_left)
    TextView lessonLeftFee;
    @BindView(R.id.correct_course_video_img_left)
    ImageView lessonLeftVideoImg;
    @BindView(R.id.video_title_left)
    TextView lessonLeftTitle;
    @BindView(R.id.video_time_left)
    TextView lessonLeftTime;
    @BindView(R.id.video_look_left)
    TextView lessonLeftLook;
    @BindView(R.id.check_course_left)
    ImageView lessonLeftClose;
    @BindView(R.id.recommend_num_left)
    TextView lessonLeftNum;
    @BindView(R.id.price_layout_left)
    View lessonLeftPriceLayout;
    @BindView(R.id.correct_course_left_view)
    View lessonLeftView;
    @BindView(R.id.correct_course_left_rlt)
    View lessonLeftVideoRlt;
    @BindView(R.id.course_price_right)
    TextView lessonRightPrice;
    @BindView(R.id.bounty_fee_right)
    TextView lessonRightFee;
    @BindView(R.id.correct_course_video_img_right)
    ImageView lessonRightVideoImg;
    @BindView(R.id.video_title_right)
    TextView lessonRightTitle;
    @BindView(R.id.video_time_right)
    TextView lessonRightTime;
    @BindView(R.id.video_look_right)
    TextView lessonRightLook;
    @BindView(R.id.check_course_right)
    ImageView lessonRightClose;
    @BindView(R.id.recommend_num_right)
    TextView lessonRightNum;
    @BindView(R.id.price_layout_right)
    View lessonRightPriceLayout;
    @BindView(R.id.correct_course_right_view)
    View lessonRightView;
    @BindView(R.id.correct_course_right_rlt)
    View lessonRightVideoRlt;
    @BindView(R.id.correct_course_select_view)
    View lessonSelectView;

    @BindView(R.id.correct_history_tv)
    TextView mCorrectHistory;

    /**
     * One recorder instance is handed to both record buttons and passed again in every recordEnd
     * call, so part and overall notes are recorded through the same object.
     */
    private AudioRecorder audioRecorder;
    /**
     * Comes from the "imageinfo" extra; its url is what loadBitmap fetches and its w and h give
     * the aspect ratio used in loadBitmapSuccess.
     */
    private ImageInfo imageInfo;

    private LayoutInflater inflater;

    /**
     * Each flag is true while its section holds content: part from the tag count, draw from the
     * undo count, example from a non-empty resultsPhoto, lesson from a non-empty resultsLesson,
     * overall from a voice note of at least 40 seconds, grade once an overall score arrives. They
     * drive the badges, closePage and judgeSubmit.
     */
    private boolean isSubmitPart;
    private boolean isSubmitDraw;
    private boolean isSubmitExample;
    private boolean isSubmitLesson;
    private boolean isSubmitOverall;
    private boolean isSubmitGrade;


    /**
     * Computed only when the submit button is pressed: examples need at least two pictures,
     * lessons at least two entries and part notes at least one tag; they go to judgeSubmit next to
     * the plain flags.
     */
    private boolean isSubmitExampleSum;
    private boolean isSubmitLessonSum;
    private boolean isSubmitPartSum;


    /**
     * Index of the grade item currently snapped to the start of the list; onSnap writes it and
     * every grading handler reads it.
     */
    private int gradeItemPosition = 0;
    /**
     * Becomes true only in loadGradeItemsSuccess; while false the continue-grading button just
     * shows a hint and opening the grade tab switches straight to the not-grading layout.
     */
    private boolean isGetGradeItem = false;
    /**
     * Number of entries in gradeItems that are in use. The last one, at gradeActualCount - 1, is
     * the overall score item and every lower index is an ordinary item; with a count of 5, indices
     * 0 to 3 are items and 4 is the total.
     */
    private int gradeActualCount;
    /**
     * Starts true; the not-grade button sets it false, which makes the gesture listener ignore
     * input, makes submit pass true for the grade flag, and shows the grade badge as finished.
     */
    private boolean isGradeScore = true;
    /**
     * Grade items shared with the adapter; the handlers mutate entries in place and then call
     * notifyDataSetChanged so the list redraws.
     */
    private ArrayList<GradeContentObj> gradeItems;
    /**
     * True while a delayed automatic move to the next ungraded item is pending; the gesture
     * listener ignores input during that time, and onSnap clears it once the list settles.
     */
    private boolean isJumpNext;

    /**
     * Display size of the student picture, computed in loadBitmapSuccess and used both for the tag
     * layer's layout and to scale the bitmap.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    //上一次滚动到的位置
    private int previousPosition = 0;

    //试听
    boolean isListeningTest = false;

    //音频状态
    private CorrectElementStatus.AudioStatus audioStatus = new CorrectElementStatus.AudioStatus();
    //提交进来的数据
    private String correctId;
    //提交的内容显示
    private ArrayList<CommenUsePhotoObject.Content> resultsPhoto = new ArrayList<>();
    /**
     * Chosen lessons; index 0 fills the left card and index 1 the right card in setLessonView.
     */
    private ArrayList<PublicLessonListObject.DataBean> resultsLesson = new ArrayList<>();
    /**
     * Files to upload. saveAll replaces the list, the canvas's onSaved appends the main picture,
     * and isUploadFiles reads each entry's state after every upload round.
     */
    private ArrayList<UploadFileObj> uploadFiles = new ArrayList<>();
    /**
     * Summary text built in loadCorrectNumInfo; it is shown in the lesson panel and passed to the
     * course chooser as "correct_info".
     */
    private String correctInfo;

    private String mainTypeId;
    private String mainTypeName;
    private String subTypeId;
    private String subTypeName;
    //用于确认模块左右间距已经屏幕宽度
    private int commonWidth = (int) ((Constants.getScreenWidth() - 20 * Constants.getScreenDensity()) / 2);

    /**
     * Output file for the compressed canvas picture, named from TimeUtils.getCurrentDate() inside
     * FileUtils.getPath(); onSaved deletes and rewrites it, and the callback in compressPhoto can
     * replace the reference.
     */
    private File file = new File(FileUtils.getPath(), TimeUtils.getCurrentDate() + ".jpg");//保存压缩后的图片
    /**
     * Student id from the intent; it is sent with loadCorrectInfo, and the history button only
     * opens the history screen when it is non-empty.
     */
    private String studentId;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_correcting_mvp;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // getIntentData must run first: initViewData reads mainTypeId and subTypeId for
        // loadGradeItems, and the loadBitmap call below reads imageInfo.url.
        getIntentData();
        initViewData();
        radioGroupListener();
        mPresenter.loadCorrectInfo(studentId);
        // A missing "imageinfo" extra leaves imageInfo null, and this line then throws a
        // NullPointerException.
        mPresenter.loadBitmap(getApplicationContext(), imageInfo.url);
    }

    /**
     * Extra keys differ in case ("correctid", "subtypeid" and "maintypeid" against "subTypeName",
     * "mainTypeName" and "studentId"), so callers must use exactly these spellings; any absent
     * string extra becomes null.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        correctId = intent.getStringExtra("correctid");
        imageInfo = (ImageInfo) intent.getSerializableExtra("imageinfo");
        subTypeName = intent.getStringExtra("subTypeName");
        subTypeId = intent.getStringExtra("subtypeid");
        mainTypeName = intent.getStringExtra("mainTypeName");
        mainTypeId = intent.getStringExtra("maintypeid");
        studentId = intent.getStringExtra("studentId");
    }

    private void initViewData() {
        audioRecorder = new AudioRecorder();
        // Tagging starts enabled; each menuChecked method turns it back on or off, so only the
        // part panel lets new tags be placed.
        audioTagLayout.setShouldTag(true);
        audioTagLayout.setOnAudioTagClickListener(new AudioTagLayout.OnAudioTagClickListener() {
            @Override
            public void onTagClick(AudioTagView tag) {
                // A tap on a tag reaches the tag only while the part panel is visible, so tags
                // cannot be played from the other panels.
                if (partView.getVisibility() == View.VISIBLE) {
                    tag.onTagClick();
                }
            }
        });
        // Type 1 and a 120 second limit configure the part button; getMaxTime reads that limit
        // back when the recording ends.
        menuPartRecordButton.setType(1);
        menuPartRecordButton.setMaxTime(120);
        Glide.with(this).load(R.drawable.audio_amin).into(menuAudioLeftAnim);
        Glide.with(this).load(R.drawable.audio_amin).into(menuAudioRightAnim);
        menuPartRecordButton.setRecordJubuView(menuPartRecordTime, menuPartRecordStatusTv,
                menuAudioLeftAnim, menuAudioRightAnim, voicLineRecordLeft, voicLineRecordRight);
        menuPartRecordButton.setAudioRecord(audioRecorder);
        menuPartRecordButton.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void recordEnd() {
                //录制结束执行的方法
                mPresenter.recordEnd(CorrectingMvpActivity.this, audioRecorder, audioStatus,
                        menuPartRecordButton.getMaxTime(), false, audioTagLayout);
            }
        });

        inflater = LayoutInflater.from(this);
        // Puts the initial album and library entries into the example panel before any picture has
        // been chosen.
        addExampleControlView();

        // Undo and redo stay disabled until the canvas reports step counts through undo() and
        // forward().
        menuDrawUndo.setEnabled(false);
        menuDrawForward.setEnabled(false);

        canvasDrawView.setDrawStateListener(new DrawStateListener() {
            @Override
            public void onReady() {

            }

            @Override
            public void onSaved(Bitmap bitmap) {

                // The old output is removed first so the new compression never lands on a file
                // left by an earlier save.
                if (file.exists()) {
                    file.delete();
                }
                if (bitmap != null) {
                    // Compresses the saved bitmap through NativeUtil at quality 80 into file, then
                    // queues that path as the "main_pics" upload; a null bitmap queues nothing, so
                    // no main picture is sent.
                    NativeUtil.compressBitmap(bitmap, 80, file.getAbsolutePath(), true);
                    PictureObj pictureObj = new PictureObj();
                    pictureObj.setFilePath(file.getAbsolutePath());
                    pictureObj.setPictureType("main_pics");
                    uploadFiles.add(pictureObj);
                }

            }

            @Override
            public void undo(int count) {
                // A positive undo count means at least one stroke remains, so the draw flag
                // follows it: undoing every stroke clears both the undo button and the draw badge.
                if (count > 0) {
                    isSubmitDraw = true;
                    menuDrawUndo.setEnabled(true);
                } else {
                    isSubmitDraw = false;
                    menuDrawUndo.setEnabled(false);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void forward(int count) {
                // Redo stays enabled only while undone steps are left to restore.
                if (count > 0) {
                    menuDrawForward.setEnabled(true);
                } else {
                    menuDrawForward.setEnabled(false);
                }
            }
        });
        // Pen width is 3dp converted to pixels; closeTouch(true) keeps the canvas from taking
        // touches until the draw tab or a draw tool enables it.
        canvasDrawView.setPaintSize(AppUtils.ScreenUtil.dp2px(this, 3));
        canvasDrawView.closeTouch(true);
        Glide.with(this).load(R.drawable.audio_amin).into(menuCorrectAudioLeftAnim);
        Glide.with(this).load(R.drawable.audio_amin).into(menuCorrectAudioRightAnim);
        menuOverallRecordButton.setMaxTime(120);
        // The overall button gets the shared audioStatus, the same object that recordEnd receives
        // and that saveAll later walks to build the voice uploads.
        menuOverallRecordButton.setAudioStatus(audioStatus);

        menuOverallRecordTime.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        menuOverallRecordButton.setRecordView(menuOverallRecordTime, menuOverallRecordStatusTv,
                menuCorrectAudioLeftAnim, menuCorrectAudioRightAnim, voicLineLeft, voicLineRight);
        menuOverallRecordButton.setAudioRecord(audioRecorder);
        menuOverallRecordButton.setRecordListener(new RecordButton.RecordListener() {
            @Override
            public void recordEnd() {
                // The true argument marks the overall note, in contrast to the part button's call
                // above.
                mPresenter.recordEnd(CorrectingMvpActivity.this, audioRecorder, audioStatus,
                        menuOverallRecordButton.getMaxTime(), true, audioTagLayout);
            }
        });

        gradeOverallView.setResultListener(new ScoreView.ResultListener() {
            @Override
            public void onScoreResult(int score) {
                // A score typed into the overall ScoreView is stored on the last item, the overall
                // entry at gradeActualCount - 1, and the list redraws.
                gradeItems.get(gradeActualCount - 1).setScore(score);
                gradeContentRlv.getAdapter().notifyDataSetChanged();
            }
        });
        // Number of 72dp columns that fit on screen; for example, a 1080 px screen where 72dp is
        // 216 px gives 5. It is sent along with the catalog ids when grade items are requested.
        final int columnCount = Constants.getScreenWidth() / AppUtils.ScreenUtil.dp2px(this, 72);
        mPresenter.loadGradeItems(columnCount, mainTypeId, subTypeId);
        gradeTouchControlView.setGestureChangeListener(new GestureRelativeLayout.GestureChangeListener() {
            @Override
            public void gesture(int mode, float dy) {
                // Input is dropped while an automatic jump is pending or after the teacher chose
                // not to grade.
                if (isJumpNext) {
                    return;
                }
                if (!isGradeScore) {
                    return;
                }
                if (mode == 1) {
                    //RecyclerView 控制
                    if (dy < 0) {
                        // A negative dy moves to the next item, but only when one exists; with a
                        // count of 5 at position 4, 5 < 5 fails and nothing happens. Setting the
                        // level view's tag to 1 cancels a pending "all graded" hide in
                        // autoJumpNext.
                        if (gradeItemPosition + 1 < gradeActualCount) {
                            gradeLevelView.setTag(1);
                            gradeItems.get(gradeItemPosition + 1).setSelected(true);
                            gradeContentRlv.getAdapter().notifyDataSetChanged();
                            mPresenter.smoothMoveToPosition(gradeContentRlv, gradeItemPosition + 1);
                        }
                    } else {
                        // A non-negative dy moves back one item, and position 0 has nowhere to go.
                        if (gradeItemPosition - 1 >= 0) {
                            gradeLevelView.setTag(1);
                            mPresenter.smoothMoveToPosition(gradeContentRlv, gradeItemPosition - 1);
                        }
                    }
                } else if (mode == 0) {
                    //LevelView 控制
                    if (gradeLevelCardView.getVisibility() == View.VISIBLE) {
                        // Level dragging only works while the level card is visible, which onSnap
                        // arranges for ordinary items and not for the overall item.
                        gradeLevelView.setTag(1);
                        gradeLevelView.setCurrentDy(dy, true);
                    }
                } else if (mode == 2) {
                    //抬起 判断是否跳转再下一项打分
                    autoJumpNext();
                }
            }
        });

        gradeLevelView.setLevelList(true, mPresenter.loadLevelDepict());
        gradeLevelView.setLevelListener(new LevelView.LevelListener() {
            @Override
            public void selected(int level, float dy, int score, String cutLevel) {
                // Level changes are ignored on the overall item; with a count of 5, position 4 > 3
                // returns here.
                if (gradeItemPosition > gradeActualCount - 2) {
                    return;
                }
                if (gradeItems != null) {
                    // Stores the chosen level, its text, its score and the drag offset on the
                    // current item, marks it as graded and clears its selected highlight.
                    gradeItems.get(gradeItemPosition).setGrade(level);
                    gradeItems.get(gradeItemPosition).setScoreGrade(cutLevel);
                    gradeItems.get(gradeItemPosition).setScore(score);
                    gradeItems.get(gradeItemPosition).setGradeViewDy(dy);
                    gradeItems.get(gradeItemPosition).setAction(true);
                    gradeItems.get(gradeItemPosition).setSelected(false);
                    gradeContentRlv.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void selectedColor(LevelDepictColor depict) {
            }

            @Override
            public void touchUp() {
                // Lifting the finger off the level scale tries the same automatic jump as gesture
                // mode 2.
                autoJumpNext();
            }
        });

    }

    /**
     * Reads the source's rotation, compresses it into the app's external "photo" folder under the
     * same file name, and returns that planned path regardless of what the callback reports; the
     * callback instead points file at the path it receives.
     */
    private String compressPhoto(String resultPath) {
        File imageSource = new File(resultPath);
        String imageName = imageSource.getName();
        final File outputFile = new File(getExternalFilesDir("photo"), imageName);
        outputFile.getParentFile().mkdirs();
        final int degree = ImageUtil.readRotateDegree(imageSource);
        ImageUtil.compressImageFile(imageSource, outputFile,
                degree, new WorkSubmitActivity.resultFile() {
                    @Override
                    public void onResult(String resultPath) {
                        file = new File(resultPath);

                    }
                });
        return outputFile.getAbsolutePath();
    }
    //当跳转再下一项条目进行评分时

    private int getJumpNextPosition() {
        // Picks the next item to grade. It scans forward for an ungraded ordinary item, then
        // backward from the current one, and finally falls back to the overall item if its score
        // is still -1; -1 means nothing is left. Example with a count of 5 at position 1: item 2
        // graded and item 3 not gives 3; items 2 and 3 graded but item 0 not gives 0; all graded
        // and the total at -1 gives 4.
        int next = -1;
        if (this.gradeItemPosition + 1 < this.gradeActualCount) {
            int check;
            boolean isFind;
            check = this.gradeItemPosition;
            isFind = false;
            do {
                check++;
                // The forward scan stops before the overall index, so only ordinary items are
                // found here, and setting check to -1 keeps isFind false.
                if (check >= this.gradeActualCount - 1) {
                    check = -1;
                    break;
                }
                if (!this.gradeItems.get(check).isAction()) {
                    isFind = true;
                }
            } while (!isFind);

            if (isFind) {
                next = check;
            } else {
                //向前遍历，寻找之前尚未打分的项
                for (check = this.gradeItemPosition - 1; check >= 0; check--) {
                    if (!this.gradeItems.get(check).isAction()) {
                        next = check;
                        break;
                    }
                }
            }

            //这里进行二次筛选，寻找未进行评价的合集
            if (next == -1) {
                //是否是最后一个
                if (this.gradeItems.get(this.gradeActualCount - 1).getScore() == -1) {
                    //总分未评
                    next = this.gradeActualCount - 1;
                }
            }
        }

        return next;
    }

    private void autoJumpNext() {
        // At the last index there is nothing after the current item, so no jump is tried.
        if (this.gradeItemPosition + 1 < this.gradeActualCount) {
            int next = getJumpNextPosition();
            if (next == -1) {
                //所有项目都打完了
                gradeLevelView.setTag(-1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int tag = (int) gradeLevelView.getTag();
                        if (tag == -1) {
                            gradeLevelCardView.setVisibility(View.INVISIBLE);
                            gradeOverallView.setVisibility(View.VISIBLE);
                        }
                    }
                }, 800);
                isJumpNext = false;
            } else {
                // The target is computed again after the 800 ms delay because the teacher may have
                // graded or moved in between; if nothing is left by then, the pending flag is
                // simply cleared.
                isJumpNext = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isJumpNext) {
                            int check = getJumpNextPosition();
                            if (check != -1) {
                                gradeItems.get(check).setSelected(true);
                                gradeContentRlv.getAdapter().notifyDataSetChanged();
                                mPresenter.smoothMoveToPosition(gradeContentRlv, check);
                            } else {
                                isJumpNext = false;
                            }
                        }
                    }
                }, 800);
            }
        }
    }

    /**
     * Switches the overall panel to its "recorded" layout: record button, reset and listen
     * controls visible, play and stop hidden, status set to continue recording.
     */
    private void setMainAudio(final Pointcmt object) {
        menuOverallRecordButton.setVisibility(View.VISIBLE);
        menuOverallRecordButton.setBackgroundResource(R.drawable.record_default_icon);
        menuOverallResetView.setVisibility(View.VISIBLE);
        menuOverallListeningView.setVisibility(View.VISIBLE);
        menuOverallControlView.setVisibility(View.GONE);
        menuOverallPlayView.setVisibility(View.GONE);
        menuOverallRecordStatusTv.setVisibility(View.VISIBLE);
        menuOverallRecordStatusTv.setText("继续录音");
        menuOverallStopView.setVisibility(View.GONE);
        menuCorrectAudioLeftAnim.setVisibility(View.GONE);
        menuCorrectAudioRightAnim.setVisibility(View.GONE);
        menuOverallListeningView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While recording is in progress, playback is refused so
                // it cannot overlap the recording.
                if (menuOverallRecordButton.getRecordState() == RecordButton.RECORD_ON) {
                    LToast.showToast("正在录音中");
                    return;
                }
                // The listen control toggles: a second tap stops the test playback and restores
                // the recorded time display, and a first tap starts the countdown, the animations
                // and the presenter's playback of this note.
                if (isListeningTest) {
                    stopListeningTest();
                    menuCorrectRecordListeningImage.setImageResource(R.drawable.shiting);
                    menuOverallRecordButton.recoverRecodeTime();
                } else {
                    menuOverallRecordButton.listeningTestCountDown(true);
                    isListeningTest = true;
                    menuCorrectRecordListeningImage.setImageResource(R.drawable.iv_record_listening_over);
                    menuCorrectAudioLeftAnim.setVisibility(View.VISIBLE);
                    menuCorrectAudioRightAnim.setVisibility(View.VISIBLE);
                    mPresenter.startMainVoice(CorrectingMvpActivity.this, object);
                }
            }
        });
        // A duration of exactly "120" matches the button's limit, so recording more is blocked by
        // disabling the button and hiding its status text.
        if (object.data.duration.equals("120")) {
            menuOverallRecordButton.setClickable(false);
            menuOverallRecordButton.setBackgroundResource(R.drawable.record_disable_icon);
            menuOverallRecordStatusTv.setVisibility(View.GONE);
        }
        // A note of 40 seconds or more counts as an overall comment, so 39 leaves the flag false
        // and 40 sets it; a non-numeric duration makes Integer.valueOf throw
        // NumberFormatException.
        if (Integer.valueOf(object.data.duration) >= 40) {
            isSubmitOverall = true;
        } else {
            isSubmitOverall = false;
        }
    }

    /**
     * Counts the entries in audioStatus.audios that are not the overall note, i.e. the part notes;
     * recordPart compares this count with 3.
     */
    private int checkTagCount() {
        int totalCount = audioStatus.audios.size();
        int count = 0;
        int index = 0;
        while (index < totalCount) {
            if (!audioStatus.audios.get(index).data.isManAudio) {
                count++;
            }

            index++;
        }
        return count;
    }

    private void radioGroupListener() {
        // Each tab first redraws every finish badge from the flags, then hides the badge of the
        // tab being opened, switches panels and stops playback. The part tab does not call
        // stopAudioListening and the overall tab does not call stopListeningTest.
        menuRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.correct_radio_draw:
                        //完成状态的恢复
                        checkMenuBottomFinish();
                        finishDrawView.setVisibility(View.INVISIBLE);

                        menuCheckedDraw();
                        //停止试听
                        stopListeningTest();
                        stopAudioListening();
                        break;
                    case R.id.correct_radio_lesson:
                        //完成状态的恢复
                        checkMenuBottomFinish();
                        finishLessonView.setVisibility(View.INVISIBLE);

                        menuCheckedLesson();
                        //停止试听
                        stopListeningTest();
                        stopAudioListening();
                        break;
                    case R.id.correct_radio_part:
                        //完成状态的恢复
                        checkMenuBottomFinish();
                        finishPartView.setVisibility(View.INVISIBLE);

                        menuCheckedPart();
                        //停止试听
                        stopListeningTest();
                        break;
                    case R.id.correct_radio_grade:
                        //完成状态的恢复
                        checkMenuBottomFinish();
                        finishGradeView.setVisibility(View.INVISIBLE);

                        menuCheckedGrade();
                        stopListeningTest();
                        stopAudioListening();
                        break;
                    case R.id.correct_radio_example:
                        //完成状态的恢复
                        checkMenuBottomFinish();
                        finishExampleView.setVisibility(View.INVISIBLE);

                        menuCheckedExample();
                        //停止试听
                        stopListeningTest();
                        stopAudioListening();
                        break;
                    case R.id.correct_radio_overall:
                        //完成状态的恢复
                        checkMenuBottomFinish();
                        finishOverallView.setVisibility(View.INVISIBLE);

                        menuCheckedOverall();
                        stopAudioListening();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //暂停正在播放的音频及其动画

    private void stopAudioListening() {
        // Pauses the shared AudioPlayer media and stops its animation; the radio listener calls
        // this when leaving for most tabs.
        AudioPlayer.getMedia().pause();
        AudioAnimationConfig.getinstance().stopAudioAnim();
    }

    private void stopListeningTest() {
        // Does work only while a listening test is running, so calls made when no test is running
        // change nothing; it stops playback and puts the overall panel back to its recorded
        // layout.
        if (isListeningTest) {
            menuOverallRecordButton.listeningTestCountDown(false);
            menuOverallRecordButton.setBackgroundResource(R.drawable.record_default_icon);
            isListeningTest = false;
            menuCorrectAudioLeftAnim.setVisibility(View.GONE);
            menuCorrectAudioRightAnim.setVisibility(View.GONE);
            AudioPlayer.mediaOnstop();
            menuOverallRecordButton.setVisibility(View.VISIBLE);
            menuOverallControlView.setVisibility(View.GONE);
            menuOverallPlayView.setVisibility(View.GONE);
            menuOverallStopView.setVisibility(View.GONE);
            menuOverallResetView.setVisibility(View.VISIBLE);
            menuCorrectRecordListeningImage.setImageResource(R.drawable.shiting);
            menuOverallRecordStatusTv.setText("继续录音");
        }
    }

    /**
     * Handles the overall note's reset and stop controls; the play and control ids are bound here
     * but match no case.
     */
    @OnClick({R.id.correct_record_stop_overall, R.id.correct_record_play_overall,
            R.id.correct_record_control_overall, R.id.correct_record_reset_overall})
    public void onVoiceClicks(View v) {
        switch (v.getId()) {
            case R.id.correct_record_reset_overall://重录
                // Reset is refused while the overall button is recording.
                if (menuOverallRecordButton.getRecordState() == RecordButton.RECORD_ON) {
                    LToast.showToast("正在录音中");
                    return;
                }
                new AlertDialog(CorrectingMvpActivity.this).builder()
                        .setMsg("确定重录总评？").setPositiveButton("确定",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // After confirmation this stops any test playback, clears the
                                // recorded time and audio on the button, restores the empty "tap
                                // to record" layout, re-enables recording and clears the overall
                                // flag.
                                stopListeningTest();
                                AudioPlayer.mediaOnstop();
                                menuOverallListeningView.setVisibility(View.INVISIBLE);
                                menuCorrectRecordListeningImage.setImageResource(R.drawable.shiting);
                                menuOverallRecordButton.resetRecodeTime();
                                menuOverallRecordButton.resetRecodeAudio();
                                menuOverallRecordButton.setVisibility(View.VISIBLE);
                                menuOverallRecordButton.setBackgroundResource(R.drawable.record_default_icon);
                                menuOverallRecordTime.setVisibility(View.GONE);
                                menuOverallRecordTime.setText("00:00");
                                menuOverallRecordStatusTv.setText("点击录音");
                                menuOverallRecordStatusTv.setVisibility(View.VISIBLE);
                                menuOverallControlView.setVisibility(View.GONE);
                                menuOverallPlayView.setVisibility(View.GONE);
                                menuOverallStopView.setVisibility(View.GONE);
                                menuOverallResetView.setVisibility(View.INVISIBLE);
                                menuOverallRecordButton.setClickable(true);
                                isSubmitOverall = false;
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                }).show();
                break;
            case R.id.correct_record_stop_overall:
                // Stopping a test playback swaps the record button for the play and control views
                // and sets the status to the listen prompt.
                menuOverallRecordButton.listeningTestCountDown(false);
                isListeningTest = false;
                menuCorrectAudioLeftAnim.setVisibility(View.GONE);
                menuCorrectAudioRightAnim.setVisibility(View.GONE);
                AudioPlayer.mediaOnstop();
                menuOverallRecordButton.setVisibility(View.GONE);
                menuOverallControlView.setVisibility(View.VISIBLE);
                menuOverallPlayView.setVisibility(View.VISIBLE);
                menuOverallStopView.setVisibility(View.GONE);
                menuOverallResetView.setVisibility(View.VISIBLE);
                menuOverallRecordStatusTv.setText("点击试听");
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.correct_continue_grade_tv, R.id.correct_history_tv, R.id.correct_course_select_button,
            R.id.correct_submit_imv, R.id.correct_not_grade_tv,R.id.correct_close_page_imv})
    public void onButtonClicks(View v) {
        // Handles close, skip grading, continue grading, history, lesson selection and submit.
        switch (v.getId()) {
            case R.id.correct_close_page_imv://关闭
                closePage();

                break;

            case R.id.correct_not_grade_tv://当前项不打

                gradeNotAction();

                break;
            case R.id.correct_continue_grade_tv://继续打分
                // Continue grading needs loaded grade items; it restores the grading controls,
                // showing the level card only when the current item is an ordinary one.
                if (!isGetGradeItem) {
                    showHintToast("打分项获取失败,无法继续打分");
                    return;
                }
                isGradeScore = true;
                notGradeView.setVisibility(View.VISIBLE);
                gradeContinueView.setVisibility(View.GONE);
                if (gradeItemPosition < gradeActualCount - 1) {
                    //回置粉色总分框
                    gradeLevelCardView.setVisibility(View.VISIBLE);
                    if (gradeItems.get(gradeActualCount - 1).getScore() != -1) {
                        gradeOverallView.setVisibility(View.VISIBLE);
                        gradeOverallView.setVisibility(View.GONE);
                    } else {
                        gradeOverallView.setVisibility(View.GONE);
                    }
                } else {
                    if (gradeItems.get(gradeActualCount - 1).getScore() != -1) {
                        gradeOverallView.setVisibility(View.VISIBLE);
                        gradeOverallView.setVisibility(View.VISIBLE);
                    } else {
                        gradeOverallView.setVisibility(View.GONE);
                    }
                }

                break;
            case R.id.correct_history_tv:
                if (!TextUtils.isEmpty(studentId)) {
                    Intent intent = new Intent(this, CorrectHistoryActivity2.class);
                    intent.putExtra("uid", studentId);
                    startActivity(intent);
                }
                break;
            // Opens the course chooser with the current lessons, a limit of 2, the catalog ids and
            // names, and correctInfo; the result comes back under request code 131.
            case R.id.correct_course_select_button: {
                Intent intent = new Intent();
                intent.setClass(CorrectingMvpActivity.this, ChooseCourseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ex_courses", resultsLesson);
                bundle.putInt("should_choose_num", 2);
                bundle.putString("f_catalog_id", mainTypeId);
                bundle.putString("s_catalog_id", subTypeId);
                bundle.putString("mlevelname", mainTypeName);
                bundle.putString("slevelname", subTypeName);
                bundle.putString("correct_info", correctInfo);
                intent.putExtras(bundle);
                startActivityForResult(intent, 131);
            }
            break;
            case R.id.correct_submit_imv: {
                //判断可提交
                isSubmitExampleSum = resultsPhoto.size() >= 2;
                isSubmitLessonSum = resultsLesson.size() >= 2;
                isSubmitPartSum = audioTagLayout.getChildCount() >= 1;
                // When grading was skipped, true is passed in the grade slot so the missing score
                // does not count against submitting.
                if (isGradeScore) {
                    mPresenter.judgeSubmit(isSubmitPart, isSubmitDraw, isSubmitGrade, isSubmitExample, isSubmitLesson,
                            isSubmitOverall, isSubmitPartSum, isSubmitExampleSum, isSubmitLessonSum);
                } else {
                    mPresenter.judgeSubmit(isSubmitPart, isSubmitDraw, true, isSubmitExample, isSubmitLesson,
                            isSubmitOverall, isSubmitPartSum, isSubmitExampleSum, isSubmitLessonSum);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Switches to the not-grading layout: hides the level card and overall score, shows the
     * continue button and clears isGradeScore.
     */
    private void gradeNotAction() {
        gradeOverallView.setVisibility(View.GONE);
        isGradeScore = false;
        gradeLevelCardView.setVisibility(View.INVISIBLE);
        gradeContinueView.setVisibility(View.VISIBLE);
        notGradeView.setVisibility(View.GONE);
    }

    @OnClick({R.id.correct_menu_draw_pen_imb, R.id.correct_menu_draw_arrow_imb,
            R.id.correct_menu_draw_circle_imb, R.id.correct_menu_draw_forward_imb,
            R.id.correct_menu_draw_undo_imb})
    public void onDrawMenuClick(View view) {
        // Any draw button first unlocks the canvas for touch, even undo and redo.
        canvasDrawView.closeTouch(false);
        switch (view.getId()) {
            case R.id.correct_menu_draw_arrow_imb:
                canvasDrawView.setShape(SuperDrawView.Shape.ARROW);
                // controlDrawView returns the button's selection before the tap, and that value
                // goes to setIsMovingPic, so tapping an already selected shape deselects it and
                // passes true.
                canvasDrawView.setIsMovingPic(controlDrawView(view));
                break;
            case R.id.correct_menu_draw_circle_imb:
                //圆形
                canvasDrawView.setShape(SuperDrawView.Shape.HOLLOW_CIRCLE);
                canvasDrawView.setIsMovingPic(controlDrawView(view));
                break;
            case R.id.correct_menu_draw_pen_imb:
                //手写
                canvasDrawView.setShape(SuperDrawView.Shape.HAND_WRITE);
                canvasDrawView.setIsMovingPic(controlDrawView(view));
                break;
            case R.id.correct_menu_draw_forward_imb:
                //回复上一步

                canvasDrawView.forward();

                break;
            case R.id.correct_menu_draw_undo_imb:
                //撤销上一步
                canvasDrawView.undo();

                break;
            default:
                break;
        }
    }

    /**
     * Keeps at most one shape button selected. Example: pen unselected, tap pen, isCheck is false,
     * pen becomes selected and false is returned; tap pen again, true is returned and all shape
     * buttons end up deselected.
     */
    private boolean controlDrawView(View view) {
        //刷新按钮状态
        boolean isCheck = view.isSelected();

        menuDrawPen.setSelected(false);
        menuDrawArrow.setSelected(false);
        menuDrawCircle.setSelected(false);

        view.setSelected(!isCheck);
        return isCheck;
    }

    private void clearControlDrawView() {
        menuDrawPen.setSelected(false);
        menuDrawArrow.setSelected(false);
        menuDrawCircle.setSelected(false);
    }

    private void addExampleControlView() {
        // Adds two entries built from the same layout, labelled album and material library; only
        // the library entry's click handler opens a screen here.
        View photoItemView = inflater.inflate(R.layout.item_example_photo_layout, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        int margLe = getResources().getDimensionPixelSize(R.dimen.correction_pic_img_margin);

        params.leftMargin = margLe;
        photoItemView.setLayoutParams(params);
        ((TextView) photoItemView.findViewById(R.id.item_select_tv)).setText("相册");
        photoItemView.findViewById(R.id.item_select_view).setVisibility(View.VISIBLE);
        photoItemView.findViewById(R.id.item_select_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        exampleView.addView(photoItemView);

        View libraryItemView = inflater.inflate(R.layout.item_example_photo_layout, null);
        ((TextView) libraryItemView.findViewById(R.id.item_select_tv)).setText("素材库");
        libraryItemView.findViewById(R.id.item_select_view).setVisibility(View.VISIBLE);
        libraryItemView.findViewById(R.id.item_select_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The material library opens ChoosePicActivity with the current examples and
                // catalog data; its result returns under request code 232.
                Intent intent = new Intent();
                intent.setClass(CorrectingMvpActivity.this, ChoosePicActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ex_pics", resultsPhoto);
                bundle.putString("f_catalog_id", mainTypeId);
                bundle.putString("s_catalog_id", subTypeId);
                bundle.putString("mlevelname", mainTypeName);
                bundle.putString("slevelname", subTypeName);
                intent.putExtras(bundle);
                startActivityForResult(intent, 232);
            }
        });
        exampleView.addView(libraryItemView);
    }

    @Deprecated
    private void gotoPreview(ImageView imageView) {
        //直接传递本地图片
        Bundle bundle = new Bundle();

        // Puts the tapped image's drawable into the BitmapPersistence lists, clearing both lists
        // first, and opens WorkPreviewActivity with an empty bundle.
        BitmapPersistence.getInstance().mDrawable.clear();
        BitmapPersistence.getInstance().mDrawableUrl.clear();
        BitmapPersistence.getInstance().mDrawable.add(imageView.getDrawable());
        Intent intent = new Intent(this, WorkPreviewActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void setExampleViews() {
        // Rebuilds the example panel from resultsPhoto and updates isSubmitExample from whether
        // the list is empty.
        exampleView.removeAllViews();
        if (resultsPhoto.size() == 0) {
            //范例未选择时显示为FALSE
            isSubmitExample = false;
        } else {
            isSubmitExample = true;
        }
        for (int i = 0; i < resultsPhoto.size(); i++) {
            // Each row keeps its own index for the delete handler, which is valid only because
            // every deletion rebuilds all rows.
            final int finalI = i;
            View photoItemView = inflater.inflate(R.layout.item_example_photo_layout, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            int margLe = getResources().getDimensionPixelSize(R.dimen.correction_pic_img_margin);
            params.leftMargin = margLe;
            photoItemView.setLayoutParams(params);

            photoItemView.findViewById(R.id.item_content_view).setVisibility(View.VISIBLE);
            final ImageView imageView = (ImageView) photoItemView.findViewById(R.id.item_content_imv);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoPreview(imageView);
                }
            });
            //删除图片后的刷新
            photoItemView.findViewById(R.id.btn_delete_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the picture by index and redraws at once so the remaining rows get
                    // fresh indices.
                    resultsPhoto.remove(finalI);
                    setExampleViews();
                }
            });
            // Entries without a rid load their t image url; entries with a rid load their l image
            // url.
            if (TextUtils.isEmpty(resultsPhoto.get(i).rid)) {

                Glide.with(getApplicationContext()).load(resultsPhoto.get(i).img.t.url).into(imageView);
            } else {
                Glide.with(getApplicationContext()).load(resultsPhoto.get(i).img.l.url).into(imageView);
            }
            exampleView.addView(photoItemView);
        }

        //少于3张时才显示添加入口
        if (resultsPhoto.size() < 3) {
            // The add entries are appended only while fewer than three pictures are chosen.
            addExampleControlView();
        }
    }

    private void setLessonView() {
        // Each lesson thumbnail is half the screen width minus 20dp, at a 0.56 height ratio; a
        // 1080 px screen at density 3 gives (1080 - 60) / 2 = 510 wide and 285 high.
        LinearLayout.LayoutParams selectRlyParam = new LinearLayout.LayoutParams(commonWidth,
                (int) ((commonWidth) * 0.56));
        if (resultsLesson.size() <= 0) {
            isSubmitLesson = false;
            lessonLeftView.setVisibility(View.GONE);
            lessonRightView.setVisibility(View.GONE);
            lessonSelectView.setVisibility(View.VISIBLE);
        } else if (resultsLesson.size() <= 2) {
            // One or two lessons fill the left card, and the right card is added below when there
            // are two; more than two matches neither branch and leaves the cards as they were.
            isSubmitLesson = true;
            lessonLeftView.setVisibility(View.VISIBLE);
            lessonRightView.setVisibility(View.GONE);
            lessonSelectView.setVisibility(View.VISIBLE);
            lessonLeftVideoRlt.setLayoutParams(selectRlyParam);

            lessonLeftClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the left card removes index 0, so on redraw a former right lesson
                    // moves into the left card.
                    resultsLesson.remove(0);
                    setLessonView();
                }
            });
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(resultsLesson.get(0).getThumb_url()).
                    placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(lessonLeftVideoImg);
            lessonLeftTitle.setText(resultsLesson.get(0).getTitle());
            lessonLeftLook.setText(resultsLesson.get(0).getHits());
            int minutes;
            int seconds;
            if (resultsLesson.get(0).getVideo_legth() != null &&
                    !TextUtils.isEmpty(resultsLesson.get(0).getVideo_legth())) {
                // Video length is read as seconds and split into minutes and seconds, so "125"
                // shows 2分5秒; a non-numeric value makes Long.valueOf throw.
                minutes = (int) (Long.valueOf(resultsLesson.get(0).getVideo_legth()) / 60);
                seconds = (int) (Long.valueOf(resultsLesson.get(0).getVideo_legth()) % 60);
                lessonLeftTime.setText(minutes + "分" + seconds + "秒");
            }

            // An is_free value of "1" gives coursePrice 1, which fills in and shows the price
            // layout; any other value hides it.
            int coursePrice = TextUtils.equals("1", resultsLesson.get(0).getIs_free()) ? 1 : 2;
            if (coursePrice == 1) {
                // buy_type "1" shows the video price with the total bounty fees, "2" shows the
                // course sale price with the course bounty fees, and any other value leaves the
                // earlier text.
                if ("1".equals(resultsLesson.get(0).getBuy_type())) {
                    lessonLeftPrice.setText("￥" + resultsLesson.get(0).getVideo_price());

                    if (!TextUtils.isEmpty(resultsLesson.get(0).getTotal_bounty_fee()) &&
                            !TextUtils.isEmpty(resultsLesson.get(0).getTotal_bounty_fee_ios())) {

                        // Shows the larger of the two fees: a compareTo result of 1 picks the
                        // first, otherwise the second, so "3.50" against "2" shows 3.50 and equal
                        // values show the second. Each fee must parse as a BigDecimal or the
                        // constructor throws.
                        if (new BigDecimal(resultsLesson.get(0).getTotal_bounty_fee()).compareTo
                                (new BigDecimal(resultsLesson.get(0).getTotal_bounty_fee_ios())) == 1) {
                            lessonLeftFee.setText("提成￥" + resultsLesson.get(0).getTotal_bounty_fee());
                        } else {
                            lessonLeftFee.setText("提成￥" + resultsLesson.get(0).getTotal_bounty_fee_ios());
                        }
                    } else {
                        lessonLeftFee.setText("");
                    }
                } else if ("2".equals(resultsLesson.get(0).getBuy_type())) {
                    lessonLeftPrice.setText("￥" + resultsLesson.get(0).getCourse_sale_price());
                    if (!TextUtils.isEmpty(resultsLesson.get(0).getCourse_bounty_fee()) &&
                            !TextUtils.isEmpty(resultsLesson.get(0).getCourse_bounty_fee_ios())) {
                        if (new BigDecimal(resultsLesson.get(0).getCourse_bounty_fee()).compareTo
                                (new BigDecimal(resultsLesson.get(0).getCourse_bounty_fee_ios())) == 1) {
                            lessonLeftFee.setText("提成￥" + resultsLesson.get(0).getCourse_bounty_fee());
                        } else {
                            lessonLeftFee.setText("提成￥" + resultsLesson.get(0).getCourse_bounty_fee_ios());
                        }

                    } else {
                        lessonLeftFee.setText("");
                    }
                }
                lessonLeftPriceLayout.setVisibility(View.VISIBLE);
            } else {
                lessonLeftPriceLayout.setVisibility(View.GONE);
            }

            // Any recommend count other than "0", null included, shows the line with that count.
            if (!"0".equals(resultsLesson.get(0).getCourse_recommend_num())) {
                lessonLeftNum.setVisibility(View.VISIBLE);
                lessonLeftNum.setText("已推荐给该学生" + resultsLesson.get(0).getCourse_recommend_num() + "次");
            } else {
                lessonLeftNum.setVisibility(View.GONE);
            }


            if (resultsLesson.size() == 2) {
                lessonLeftView.setVisibility(View.VISIBLE);
                lessonRightView.setVisibility(View.VISIBLE);
                lessonSelectView.setVisibility(View.GONE);
                lessonRightVideoRlt.setLayoutParams(selectRlyParam);
                lessonRightClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing the right card removes index 1 and redraws with the remaining
                        // lesson on the left.
                        resultsLesson.remove(1);
                        setLessonView();
                    }
                });
                Glide.with(BaseApplication.getInstance().getApplicationContext()).load(resultsLesson.get(1).getThumb_url()).
                        placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into(lessonRightVideoImg);
                lessonRightTitle.setText(resultsLesson.get(1).getTitle());
                lessonRightLook.setText(resultsLesson.get(1).getHits());
                if (resultsLesson.get(1).getVideo_legth() != null &&
                        !TextUtils.isEmpty(resultsLesson.get(1).getVideo_legth())) {
                    minutes = (int) (Long.valueOf(resultsLesson.get(1).getVideo_legth()) / 60);
                    seconds = (int) (Long.valueOf(resultsLesson.get(1).getVideo_legth()) % 60);
                    lessonRightTime.setText(minutes + "分" + seconds + "秒");
                }

                coursePrice = TextUtils.equals("1", resultsLesson.get(1).getIs_free()) ? 1 : 2;
                if (coursePrice == 1) {
                    if ("1".equals(resultsLesson.get(1).getBuy_type())) {
                        lessonRightPrice.setText("￥" + resultsLesson.get(1).getVideo_price());

                        if (!TextUtils.isEmpty(resultsLesson.get(1).getTotal_bounty_fee()) &&
                                !TextUtils.isEmpty(resultsLesson.get(1).getTotal_bounty_fee_ios())) {
                            if (new BigDecimal(resultsLesson.get(1).getTotal_bounty_fee()).compareTo
                                    (new BigDecimal(resultsLesson.get(1).getTotal_bounty_fee_ios())) == 1) {
                                lessonRightFee.setText("提成￥" + resultsLesson.get(1).getTotal_bounty_fee());
                            } else {
                                lessonRightFee.setText("提成￥" + resultsLesson.get(1).getTotal_bounty_fee_ios());
                            }

                        } else {
                            lessonRightFee.setText("");
                        }
                    } else if ("2".equals(resultsLesson.get(1).getBuy_type())) {
                        lessonRightPrice.setText("￥" + resultsLesson.get(1).getCourse_sale_price());
                        if (!TextUtils.isEmpty(resultsLesson.get(1).getCourse_bounty_fee()) &&
                                !TextUtils.isEmpty(resultsLesson.get(1).getCourse_bounty_fee_ios())) {
                            if (new BigDecimal(resultsLesson.get(1).getCourse_bounty_fee()).compareTo
                                    (new BigDecimal(resultsLesson.get(1).getCourse_bounty_fee_ios())) == 1) {
                                lessonRightFee.setText("提成￥" + resultsLesson.get(1).getCourse_bounty_fee());
                            } else {
                                lessonRightFee.setText("提成￥" + resultsLesson.get(1).getCourse_bounty_fee_ios());
                            }

                        } else {
                            lessonRightFee.setText("");
                        }
                    }
                    lessonRightPriceLayout.setVisibility(View.VISIBLE);
                } else {
                    lessonRightPriceLayout.setVisibility(View.GONE);
                }

                if (!"0".equals(resultsLesson.get(1).getCourse_recommend_num())) {
                    lessonRightNum.setVisibility(View.VISIBLE);
                    lessonRightNum.setText("已推荐给该学生" + resultsLesson.get(1).getCourse_recommend_num() + "次");
                } else {
                    lessonRightNum.setVisibility(View.GONE);
                }

            }
        }
    }

    private void saveAll() {
        // The list is replaced before save() so that the main picture onSaved appends lands in the
        // new list and is not wiped afterwards.
        uploadFiles = new ArrayList<>();
        int j;
        //保存需要上传的文件路径和文件类型
        canvasDrawView.save();

        for (j = 0; j < resultsPhoto.size(); j++) {
            // Only example pictures without a rid become upload files, using their t image url as
            // the path; entries with a rid get no upload file here.
            if (TextUtils.isEmpty(resultsPhoto.get(j).rid)) {
                PictureObj pictureObj = new PictureObj();
                pictureObj.setFilePath(resultsPhoto.get(j).img.t.url);
                //批改范例图
                pictureObj.setPictureType("example_pics");
                uploadFiles.add(pictureObj);

            }
        }

        for (j = 0; j < audioStatus.audios.size(); j++) {
            VoiceObj voiceObj = new VoiceObj();
            // Every recorded note becomes a VoiceObj with upload type 1 and its duration; part
            // notes also carry their tag position and the total width and height that position is
            // measured against.
            voiceObj.setFilePath(audioStatus.audios.get(j).data.audioFile.getAbsolutePath());
            voiceObj.setUploadType(1);
            voiceObj.setDuration(audioStatus.audios.get(j).data.duration);
            if (audioStatus.audios.get(j).data.isManAudio) {
                //总评上传
                voiceObj.setVoiceType("main_voice");
            } else {
                voiceObj.setVoiceType("part_voice");
                voiceObj.setTagX(audioStatus.audios.get(j).data.location.tagx);
                voiceObj.setTagY(audioStatus.audios.get(j).data.location.tagy);
                voiceObj.setTotalH(audioStatus.audios.get(j).data.location.totalh);
                voiceObj.setTotalW(audioStatus.audios.get(j).data.location.totalw);
            }
            uploadFiles.add(voiceObj);
        }
    }

    private void submitAll() {
        if (isGradeScore) {
            // When grading, the overall score is taken from the ScoreView's trimmed text, which
            // must parse as an int or parseInt throws.
            gradeItems.get(gradeActualCount).setScore(Integer.parseInt(gradeOverallView.getText().trim()));
        }
        //支持六个参数
        mPresenter.submit(isGradeScore, correctId, resultsPhoto, gradeItems, uploadFiles, resultsLesson);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 232 is the material library: a non-null "ex_pic" list replaces all example pictures
        // and redraws them.
        if (requestCode == 232 && resultCode == RESULT_OK) {
            //相册用来确定是否进行图片的替换
            if (data != null && data.getExtras() != null) {
                ArrayList<CommenUsePhotoObject.Content> results = (ArrayList<CommenUsePhotoObject.Content>) data
                        .getExtras().getSerializable("ex_pic");
                if (results != null) {
                    resultsPhoto.clear();
                    resultsPhoto.addAll(results);
                    setExampleViews();
                }
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            //选择照片
            ArrayList<CommenUsePhotoObject.Content> photoObjects = (ArrayList<CommenUsePhotoObject.Content>) data.getSerializableExtra("select_result");
            if (photoObjects != null) {
                resultsPhoto.clear();
                resultsPhoto.addAll(photoObjects);
                setExampleViews();
            }
        } else if (requestCode == 131 && resultCode == RESULT_OK) {
            //课程资源
            if (data != null && data.getExtras() != null) {
                ArrayList<PublicLessonListObject.DataBean> results = (ArrayList<PublicLessonListObject.DataBean>)
                        data.getExtras().getSerializable("ex_course");
                if (results != null) {
                    resultsLesson.clear();
                    resultsLesson.addAll(results);
                    setExampleViews();
                }
            }
            // Every OK result for code 131 redraws the lesson cards, even when no "ex_course" list
            // came back.
            setLessonView();
        }
    }

    /**
     * Reports the upload round: 0 when every file is done, 1 when a file failed and has been tried
     * 3 times or fewer, 2 when files are still queued or uploading, and 3 when a file failed after
     * more than 3 tries. The first failed file decides at once and later files are not checked.
     */
    private int isUploadFiles() {
        int index = 0;
        int uncomplete = 0;
        while (index < uploadFiles.size()) {
            if (uploadFiles.get(index).getState() == 3) {

                // Example: a failed file with 3 tries returns 1 for another round; with 4 tries
                // the hint naming the failed file type is shown and 3 is returned.
                if (uploadFiles.get(index).getUploadTimes() <= 3) {
                    return 1;
                } else {
                    String hint = "";
                    if (uploadFiles.get(index) instanceof PictureObj) {
                        PictureObj picObj = (PictureObj) uploadFiles.get(index);
                        if (picObj.getPictureType() == "main_pics") {
                            hint = "批改图片上传失败";
                        } else if (picObj.getPictureType() == "example_pics") {
                            hint = "相册范例图上传失败";
                        }
                    } else if (uploadFiles.get(index) instanceof VoiceObj) {
                        VoiceObj voiceObj = (VoiceObj) uploadFiles.get(index);
                        if (voiceObj.getVoiceType() == "main_voice") {
                            hint = "总评语音上传失败";
                        } else if (voiceObj.getVoiceType() == "part_voice") {
                            hint = "分评语音上传失败";
                        }
                    }
                    showHintToast(hint);
                    return 3;
                }
            }

            // States 0 and 1 count as still pending; any state other than 0, 1 and 3 counts as
            // done.
            if (uploadFiles.get(index).getState() == 1 ||
                    uploadFiles.get(index).getState() == 0) {
                //还有待上传的则不继续提交
                uncomplete++;
            }
            index++;
        }
        if (uncomplete == 0) {
            //全部上传完成继续往下走
            return 0;
        } else {
            return 2;
        }


    }

    @Override
    public void showDialog() {
        showProgressDialog(false);
    }

    @Override
    public void hideDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showHintToast(String hint) {
        // Every hint also posts a sticky RefreshHomeEvent(true), failures included.
        EventBus.getDefault().postSticky(new RefreshHomeEvent(true));
        AppUtils.ToastUtil.showToast(this, hint);
    }

    @Override
    public void loadCorrectNumInfo(CorrectNumInfoEntity correctNumInfoEntity) {
        // Builds the summary from the spend count, money spent and this teacher's correction
        // count; the history label pairs the all-corrections count with this teacher's count.
        correctInfo = "共消费" + correctNumInfoEntity.getData().getContent().getSpend_num() + "次 (共￥"
                + correctNumInfoEntity.getData().getContent().getSpend_money() + "元) , "
                + "你为他改画" + correctNumInfoEntity.getData().getContent().getCorrect_num() + "次";
        menuLessonCorrectInfo.setText(correctInfo);
        mCorrectHistory.setVisibility(View.VISIBLE);
        mCorrectHistory.setText("全部" + correctNumInfoEntity.getData().getContent().all_correct_num + "  我" + correctNumInfoEntity.getData().getContent().getCorrect_num());
    }

    @Override
    public void judgeSubmitEnd(int resultCode, String hint) {
        // Codes 0 and 1 ask for confirmation before submitting; code 2 only shows the hint with an
        // OK button; any other code shows nothing.
        if (resultCode == 0 || resultCode == 1) {
            //可提交
            new AlertDialog(this).builder().setMsg(hint).setPositiveButton("确定",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {

                            // Confirming gathers the files with saveAll, closes the progress
                            // dialog again and starts the first upload round with false, while the
                            // retries in uploadFileFinish pass true.
                            showDialog();
                            saveAll();
                            dismissProgressDialog();
                            mPresenter.uploadFiles(uploadFiles, false);
                        }
                    }).setNegativeButton("继续编辑", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            }).show();
        } else if (resultCode == 2) {
            //不可提交
            new AlertDialog(this).builder().setMsg(hint).setPositiveButton("确定",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    }).show();
        }
    }

    @Override
    public void submitSuccess(String correctId) {
        // Posts a CorrectResultEvent with result 1 and the returned id, then deletes the cached
        // audio and picture files on an IO thread before finishing.
        CorrectResultEvent event = new CorrectResultEvent();
        event.setCorrectId(correctId);
        event.setResult(1);
        //成功的通知告下一个界面刷新数据
        EventBus.getDefault().post(event);
        // The cleanup runs on Schedulers.io and the subscriber's callbacks on the main thread, so
        // finish() runs there.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                clearCacheFile();
                subscriber.onNext("清理完毕");
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        dismissProgressDialog();
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(String s) {
                        // The source emits one value and never completes, so onNext is what
                        // dismisses the dialog and finishes; errors take the same path.
                        onCompleted();
                    }
                });

    }

    @Override
    public void resultGradeOverall(int score) {
        // Stores the computed overall score on the overall item and marks grading done; the score
        // view stays visible only when the list rests on the overall item.
        gradeItems.get(gradeActualCount - 1).setScore(score);
        gradeOverallView.setVisibility(View.VISIBLE);
        if (gradeItemPosition != gradeActualCount - 1) {
            gradeOverallView.setVisibility(View.GONE);
        } else {
            gradeOverallView.setVisibility(View.VISIBLE);
        }
        gradeOverallView.setText("" + score);
        isSubmitGrade = true;
        gradeContentRlv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadGradeItemsSuccess(ArrayList<GradeContentObj> gradeItems, int gradeActualCount) {
        // Takes ownership of the list and its count, then sets up a horizontal list whose snapping
        // drives all grade navigation.
        isGetGradeItem = true;
        this.gradeItems = gradeItems;
        this.gradeActualCount = gradeActualCount;
        gradeContentRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Snapping to the start edge makes the first fully shown item the current one; onSnap runs
        // for every settled position.
        new GravitySnapHelper(
                Gravity.START,
                false,
                new GravitySnapHelper.SnapListener() {
                    @Override
                    public void onSnap(int position) {
                        // Tag 1 cancels a pending "all graded" hide. The item being left, if
                        // ordinary and not yet graded, is marked graded as well, so moving past an
                        // item counts as grading it.
                        gradeItemPosition = position;
                        gradeLevelView.setTag(1);
                        if (previousPosition >= 0) {
                            //过滤-----
                            if (previousPosition != position) {
                                if (previousPosition != gradeActualCount - 1) {
                                    //不为总评时，恢复样式
                                    if (!gradeItems.get(previousPosition).isAction()) {
                                        gradeItems.get(previousPosition).setAction(true);
                                    }
                                }
                            }
                        }
                        // Moves the highlight from the previous item to the new one.
                        gradeItems.get(position).setSelected(true);
                        if (previousPosition != position && previousPosition >= 0) {
                            gradeItems.get(previousPosition).setSelected(false);
                        }
                        //普通项
                        if (gradeItemPosition < gradeActualCount - 1) {
                            //判断是否个为总评项
                            gradeOverallView.setVisibility(View.GONE);
                            //回置粉色总分框
                            if (gradeLevelCardView.getVisibility() == View.INVISIBLE) {
                                gradeLevelCardView.setVisibility(View.VISIBLE);
                            }

                            // For an ordinary item the level scale is restored: a stored drag
                            // offset wins, and -1 means none was stored, so the level comes from
                            // the item's score.
                            if (gradeItems.get(position).isAction()) {
                                //滚动到未确定分数项显示记录的高度
                                float dy = gradeItems.get(position).getGradeViewDy();
                                if (dy == -1) {
                                    //不存在记录
                                    gradeLevelView.setCurrentLevel(gradeItems.get(position).getScore());
                                } else {
                                    gradeLevelView.setCurrentDy(dy);
                                }
                            } else {
                                gradeLevelView.setCurrentLevel(gradeItems.get(position).getScore());
                            }
                        } else if (gradeItemPosition == gradeActualCount - 1) {
                            //总评项
                            //回置粉色总分框
                            gradeLevelCardView.setVisibility(View.INVISIBLE);
                            //总评界面存在总分
                            if (gradeItems.get(gradeActualCount - 1).getScore() == -1) {
                                //总分未评
                                if (mPresenter.isGradeFinish(gradeItems)) {
                                    mPresenter.calculateOverallScore(correctId, gradeItems);
                                } else {
                                    showHintToast("完成每项打分才能计算总分");
                                }
                            } else {
                                //已经完成总评
                                gradeOverallView.setVisibility(View.VISIBLE);
                            }
                        }
                        gradeContentRlv.getAdapter().notifyDataSetChanged();
                        // Remembering the position lets the next snap update this item; clearing
                        // isJumpNext lets gestures through again.
                        previousPosition = position;
                        isJumpNext = false;
                    }
                }).attachToRecyclerView(gradeContentRlv);
        gradeContentRlv.setAdapter(new GradeGravityAdapter(gradeContentRlv, gradeItems, gradeActualCount, new GradeGravityAdapter.ItemClick() {
            @Override
            public void itemOnClick(int position) {
                // Tapping an item scrolls to it smoothly, and the snap that follows selects it.
                mPresenter.smoothMoveToPosition(gradeContentRlv, position);
            }
        }));
    }

    @Override
    public void loadGradeItemsFail(String msg) {
        // Keeps grading disabled and shows a load-failure hint; opening the grade tab later goes
        // to the not-grading layout.
        isGetGradeItem = false;
        showHintToast("打分项加载失败");
    }

    @Override
    public void startMainAudio() {
        //播放总评语音
        menuOverallRecordButton.setVisibility(View.VISIBLE);
        menuOverallRecordButton.setBackgroundResource(R.drawable.record_default_icon);
        menuOverallControlView.setVisibility(View.GONE);
        menuOverallPlayView.setVisibility(View.GONE);
        menuOverallStopView.setVisibility(View.GONE);
        menuOverallRecordStatusTv.setText("继续录音");
        menuOverallResetView.setVisibility(View.VISIBLE);
        // Starts the prepared shared media; on completion the animations stop and the overall
        // panel returns to its recorded layout with the listening test ended.
        AudioPlayer.getMedia().start();
        AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                AudioAnimationConfig.getinstance().stopAudioAnim();
                AudioPlayer.mediaOnstop();

                menuOverallRecordButton.recoverRecodeTime();
                menuOverallRecordButton.setVisibility(View.VISIBLE);
                menuOverallControlView.setVisibility(View.GONE);
                menuOverallPlayView.setVisibility(View.GONE);
                menuOverallStopView.setVisibility(View.GONE);
                menuOverallResetView.setVisibility(View.VISIBLE);
                menuOverallRecordStatusTv.setText("继续录音");
                menuOverallRecordButton.listeningTestCountDown(false);
                isListeningTest = false;
                menuCorrectAudioLeftAnim.setVisibility(View.GONE);
                menuCorrectAudioRightAnim.setVisibility(View.GONE);
                menuCorrectRecordListeningImage.setImageResource(R.drawable.shiting);
            }
        });
    }

    @Override
    public void recordMain(final Pointcmt object) {
        // The update is posted with runOnUiThread, so this callback may arrive on any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setMainAudio(object);
            }
        });

    }

    @Override
    public void recordPart(final Pointcmt object) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //增加一条标注音频
                menuPartRecordStatusTv.setText("点击录音");
                menuPartRecordTime.setText("00:00");
                menuPartRecordTime.setVisibility(View.INVISIBLE);

                // Adds a new tag and binds its delete handler and upload object.
                AudioTagView tagView = (AudioTagView) audioTagLayout.addItem();
                tagView.setOnTagDeleteListener(new AudioTagView.OnTagDeleteListener() {
                    @Override
                    public void OnTagDelete(AudioTagView tag) {
                        //删除标注选项
                        if (partView.getVisibility() == View.VISIBLE) {
                            //停止播放和删除播放音频
                            AudioPlayer.mediaOnstop();
                            // Deletion works only on the part panel; it stops playback, removes
                            // this tag's entries from both audio lists, re-enables the record
                            // button and recomputes the part flag.
                            audioStatus.audios.remove(tag.getTag());
                            audioStatus.audioResults.remove(tag.getTag());
                            audioTagLayout.removeView(tag);
                            menuPartRecordButton.setClickable(true);
                            audioTagLayout.setShouldTag(true);
                            menuPartRecordButton.setBackgroundResource(R.drawable.record_default_icon);
                            // After a removal, a remaining child count of 0 clears the part
                            // flag.
                            if (audioTagLayout.getChildCount() == 0) {
                                isSubmitPart = false;
                            } else {
                                isSubmitPart = true;
                            }
                        }
                    }
                });
                //回调并赋值上传对象
                tagView.setAudioUploadObject(object);
                // Reaching three part notes shows a hint and locks the part record button, and a
                // deletion unlocks it.
                if (checkTagCount() == 3) {
                    showHintToast("最多对作品进行3处批改");
                    menuPartRecordButton.setClickable(false);
                    menuPartRecordButton.setBackgroundResource(R.drawable.record_disable_icon);
                } else {
                    menuPartRecordButton.setBackgroundResource(R.drawable.record_default_icon);
                }
                if (audioTagLayout.getChildCount() == 0) {
                    isSubmitPart = false;
                } else {
                    isSubmitPart = true;
                }
            }
        });

    }

    @Override
    public void loadBitmapSuccess(Bitmap bitmap) {
        // Fits the picture to the space between the title bar and bottom bar. Example: screen 1080
        // x 1920 with 320 px of bars gives 1080 / 1600 = 0.675; a 1000 x 800 picture (1.25) fills
        // the width at 1080 x 864, while a 600 x 1200 picture (0.5) takes the screen height minus
        // the bottom margin and half that as width.
        if ((float) imageInfo.w / (float) imageInfo.h >= Constants.getScreenWidth() /
                (Constants.getScreenHeight() - (getResources().getDimensionPixelSize(R.dimen.common_titlebar_height) +
                        getResources().getDimension(R.dimen.correction_bottom_bar_hight) +
                        (new Rect().top)))) {
            bitmapWidth = Constants.getScreenWidth();
            bitmapHeight = (int) (bitmapWidth * ((float) imageInfo.h / (float) imageInfo.w));
        } else {
            //按可用高度计算图片尺寸
            bitmapHeight = (int) (Constants.getScreenHeight() - (getResources().getDimension(R.dimen.correction_draw_content_margin_bottom) +
                    (new Rect().top)));
            bitmapWidth = (int) (bitmapHeight * ((float) imageInfo.w / (float) imageInfo.h));
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(bitmapWidth, bitmapHeight);
        audioTagImv.setLayoutParams(params);
        // The bitmap is scaled to the computed size before it goes into the canvas, and the tag
        // layer gets the same size.
        Bitmap resultBitmap = ImageUtil.zoomImage(bitmap, bitmapWidth, bitmapHeight);
        canvasDrawView.setBitmap(resultBitmap);
        canvasDrawView.start();
    }

    @Override
    public void loadBitmapFail(String msg) {
        showHintToast("图片加载失败");
    }

    /**
     * The part panel stops only the overall button, enables tagging and locks the canvas.
     */
    @Override
    public void menuCheckedPart() {
        //停止其他功能下的音频播放
        menuOverallRecordButton.stop(1);
        notGradeView.setVisibility(View.GONE);
        gradeView.setVisibility(View.GONE);
        overallView.setVisibility(View.GONE);

        audioTagLayout.setShouldTag(true);
        partView.setVisibility(View.VISIBLE);
        drawView.setVisibility(View.GONE);
        exampleView.setVisibility(View.GONE);
        canvasDrawView.closeTouch(true);
        lessonView.setVisibility(View.GONE);
    }

    @Override
    public void menuCheckedDraw() {
        //停止其他功能下的音频播放
        menuPartRecordButton.stop(0);
        menuOverallRecordButton.stop(1);
        clearControlDrawView();
        notGradeView.setVisibility(View.GONE);
        gradeView.setVisibility(View.GONE);
        overallView.setVisibility(View.GONE);

        partView.setVisibility(View.GONE);
        audioTagLayout.setShouldTag(false);
        canvasDrawView.closeTouch(false);
        canvasDrawView.setIsMovingPic(true);
        exampleView.setVisibility(View.GONE);
        drawView.setVisibility(View.VISIBLE);
        lessonView.setVisibility(View.GONE);
    }

    @Override
    public void menuCheckedGrade() {
        //停止其他功能下的音频播放
        menuPartRecordButton.stop(0);
        menuOverallRecordButton.stop(1);
        // The skip-grading button is shown only while grading is active.
        if (isGradeScore) {
            notGradeView.setVisibility(View.VISIBLE);
        } else {
            notGradeView.setVisibility(View.GONE);
        }

        gradeView.setVisibility(View.VISIBLE);
        overallView.setVisibility(View.GONE);

        partView.setVisibility(View.GONE);
        audioTagLayout.setShouldTag(false);
        drawView.setVisibility(View.GONE);
        canvasDrawView.closeTouch(true);
        lessonView.setVisibility(View.GONE);
        exampleView.setVisibility(View.GONE);
        // Without loaded grade items the panel goes straight into the not-grading layout.
        if (!isGetGradeItem) {
            gradeNotAction();
        }
    }

    @Override
    public void menuCheckedExample() {
        //停止其他功能下的音频播放
        menuPartRecordButton.stop(0);
        menuOverallRecordButton.stop(1);
        notGradeView.setVisibility(View.GONE);
        gradeView.setVisibility(View.GONE);
        overallView.setVisibility(View.GONE);

        partView.setVisibility(View.GONE);
        audioTagLayout.setShouldTag(false);
        drawView.setVisibility(View.GONE);
        canvasDrawView.closeTouch(true);
        exampleView.setVisibility(View.VISIBLE);
        lessonView.setVisibility(View.GONE);
    }

    @Override
    public void menuCheckedLesson() {
        //停止其他功能下的音频播放
        menuPartRecordButton.stop(0);
        menuOverallRecordButton.stop(1);
        notGradeView.setVisibility(View.GONE);
        gradeView.setVisibility(View.GONE);
        overallView.setVisibility(View.GONE);
        partView.setVisibility(View.GONE);
        drawView.setVisibility(View.GONE);
        audioTagLayout.setShouldTag(false);
        exampleView.setVisibility(View.GONE);
        canvasDrawView.closeTouch(true);
        lessonView.setVisibility(View.VISIBLE);
    }

    @Override
    public void menuCheckedOverall() {
        //关闭其他功能下的音频播放
        menuPartRecordButton.stop(0);
        notGradeView.setVisibility(View.GONE);
        overallView.setVisibility(View.VISIBLE);
        gradeView.setVisibility(View.GONE);
        partView.setVisibility(View.GONE);
        drawView.setVisibility(View.GONE);
        audioTagLayout.setShouldTag(false);
        exampleView.setVisibility(View.GONE);
        lessonView.setVisibility(View.GONE);
        canvasDrawView.closeTouch(true);
    }


    @Override
    public void uploadFileFinish() {

        // Called after each upload round: 0 submits, 1 starts another round with retry true, 2
        // waits for the next round, and 3 closes the progress dialog and keeps the data for
        // another submit.
        int result = isUploadFiles();
        if (result == 0) {
            //上传完成和没有上传直接提交
            submitAll();
        } else if (result == 1) {
            //文件上传失败，但是上传尚未达3次，尝试重传
            mPresenter.uploadFiles(uploadFiles, true);
            return;
        } else if (result == 2) {
            //有加入队列等待上传的文件存在，但是目前没有失败的，不继续提交
        } else if (result == 3) {
            dismissProgressDialog();
            //文件上传失败，不再进行尝试，保留现有数据下次提交
        }
    }

    private void cancelSubmit() {
    }

    private void closePage() {
        // Any section with content asks before leaving; abandoning sets result code 331, and an
        // empty screen just finishes.
        if (isSubmitPart || isSubmitDraw || isSubmitGrade || isSubmitExample || isSubmitLesson || isSubmitOverall) {
            new AlertDialog(this).builder().setMsg("是否放弃批改")
                    .setPositiveButton("放弃", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setResult(331);
                            finish();
                        }
                    })
                    .setNegativeButton("继续编辑", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
        } else {
            finish();
        }
    }

    private void checkMenuBottomFinish() {
        // While grading is skipped, the grade badge shows as finished whatever isSubmitGrade
        // holds.
        finishPartView.setVisibility(isSubmitPart ? View.VISIBLE : View.INVISIBLE);
        finishDrawView.setVisibility(isSubmitDraw ? View.VISIBLE : View.INVISIBLE);
        if (isGradeScore) {
            finishGradeView.setVisibility(isSubmitGrade ? View.VISIBLE : View.INVISIBLE);
        } else {
            finishGradeView.setVisibility(View.VISIBLE);
        }
        finishExampleView.setVisibility(isSubmitExample ? View.VISIBLE : View.INVISIBLE);
        finishLessonView.setVisibility(isSubmitLesson ? View.VISIBLE : View.INVISIBLE);
        finishOverallView.setVisibility(isSubmitOverall ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onKeyBack() {
        // The back key goes through the same abandon prompt as the close button.
        closePage();

    }

    @Override
    protected void onPause() {
        // Leaving the screen stops both record buttons and any listening test before the base
        // onPause runs.
        menuPartRecordButton.stop(0);
        menuOverallRecordButton.stop(1);
        //离开界面停止试听
        stopListeningTest();
        super.onPause();

    }

    //清理缓存目录录音文件，和图片文件
    private void clearCacheFile() {
        // Deletes every entry found directly under the picture cache folder and the audio cache
        // folder, each through FileUtils.deleteListRecord.
        File file = new File(FileUtils.getPath());
        File file2 = new File(FileUtils.getAudioPath());
        int index;
        if (file.exists()) {
            File[] files = file.listFiles();
            for (index = 0; index < files.length; index++) {
                FileUtils.deleteListRecord(files[index]);
            }
        }

        if (file2.exists()) {
            File[] files = file2.listFiles();
            for (index = 0; index < files.length; index++) {
                FileUtils.deleteListRecord(files[index]);
            }
        }
    }
}
