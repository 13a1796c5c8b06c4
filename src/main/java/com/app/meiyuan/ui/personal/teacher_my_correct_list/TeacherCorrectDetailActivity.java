/*
 * Shows one student work, by its correct id, to the teacher who is to correct it or already has,
 * and lets that teacher act on it. onCreate reads the intent extras and binds the views, then
 * posts the detail request. A successful detail response replaces correctDetailObject and flows
 * into updataView, which fills every section and may start the recommended-course request. The
 * refuse and transfer paths each load a reason list, show it in a dialog that writes the shared
 * reasonid, and then post the chosen reason. Success of either path broadcasts EventBus events and
 * closes the screen.
 */
package com.app.meiyuan.ui.personal.teacher_my_correct_list;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.CorrectListRefreshEvent;
import com.app.meiyuan.account.RefreshHomeEvent;
import com.app.meiyuan.adapter.CorrectBackResultAdapter;
import com.app.meiyuan.adapter.FanLiTuAdapter;
import com.app.meiyuan.adapter.LessonAdapter;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseGestureDetectorActivity;
import com.app.meiyuan.bean.AbilityObject;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.CorrectDetailObject;
import com.app.meiyuan.bean.CorrectRecommentObject;
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.bean.MyCorrectionObject;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.RefusereasonObject;
import com.app.meiyuan.bean.WorksDetailObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.event.CorrectResultEvent;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectingMvpActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.correct.CorrectionDetailActivity;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.BitmapPersistence;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.AutoLinefeedLayout;
import com.app.meiyuan.widgets.GrapeGridView;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.app.meiyuan.widgets.tagview.AudioDetailTagView;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Detail screen for a teacher's correction task. It keeps the loaded detail, the selected reason
 * and the dialog adapter as shared state between its request handlers and dialogs, and it
 * subscribes to EventBus between onCreate and onDestroy.
 */
@SuppressLint("NewApi")
public class TeacherCorrectDetailActivity extends BaseGestureDetectorActivity implements View.OnClickListener {
    /**
     * Grid for the recommended courses that setCourseData fills once the recommendation request
     * returns.
     */
    private GrapeGridView gridview;
    /**
     * corrected_num shows how many times the teacher has corrected this picture and opens
     * CorrectHistoryActivity. work_tags shows the first and second catalog names joined by a
     * space.
     */
    private TextView videoName, tv_name, correct_teacher_name, item_video_more, tv_time, tv_work_detail, corrected_num,
            ic_pigai_img, tv_return_info, tv_zanshang, work_tags, audio_time;
    private ImageView iv_icon, iv_v, iv_red, img_voice, iv_avatar_correct, iv_follow, iv_letter, iv_collect;
    private DynamicHeightImageView iv_pic;
    private GridView fanlitu_gride;
    private LinearLayout ll_user_tag, ll_fanli_list, ll_fanlitu, ll_lesson, btn_bar, btn_sixin_student, btn_reject,
            btn_correct, tag_ly, audio_main;
    /**
     * Frame animation taken from img_voice when the voice comment is shown, and started or stopped
     * from the voice comment's isplay flag.
     */
    private AnimationDrawable anim;
    private RelativeLayout rl_correct_content, lesson_more, header_list;

    /**
     * Displayed width and height of the corrected image, plus tag sizes read from dimens.
     * updataView sets all four before any addItem call, because addItem scales each point
     * comment's coordinates with them.
     */
    private int imagelayoutWidth, imagelayoutHight, TAG_DOT_SIZE, TAG_WIDTH;
    /**
     * The point-comment tag the user tapped last. It is written from the tag click callback in
     * addItem.
     */
    public AudioDetailTagView mAudioDetailTagView;
    private ImageView rightimg;

    /**
     * correctid comes from the intent and keys the detail, refuse, transfer and recommendation
     * requests. tid comes from the detail response and is needed for the collection button.
     */
    private String correctid, tid; // 作业id
    /**
     * Playback flag that is reset to false when a tag is tapped and when the voice comment
     * finishes.
     */
    private boolean isPlay;
    /**
     * Starts as an empty object so the share button can test data for null before the first
     * response. A successful detail response replaces it as a whole.
     */
    private CorrectDetailObject correctDetailObject = new CorrectDetailObject();
    /**
     * List and index of the works the user came from, used only by toNextPager to open the
     * following entry.
     */
    private ArrayList<AbilityObject.DataBean.CorrectObject> worksList;
    private FanLiTuAdapter fanLiTuAdapter;
    private int position;

    /**
     * Evaluation widgets. initview hides the entry points, and setEvaluateView fills the rating,
     * the text and the tag chips from the loaded detail.
     */
    private View toEvaluateTv, closeView, toChangeEvaluateView, collectDismissView, evaluateEmptyView, evaluateContentView;
    private TextView evaluateRatingTv, evaluateContentTv;
    private RatingStarView evaluateRatingView;
    private AutoLinefeedLayout evaluateTagLayout;
    private TextView scoreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes before any request so that CorrectResultEvent and
        // CorrectListRefreshEvent can close this screen. getIntentData has to run before the
        // request, which posts correctid.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_correct_detail);
        EventBus.getDefault().register(this);
        // Adds this screen to the application's detail stack; onDestroy removes it again with
        // closeThisDetailActivity.
        BaseApplication.getInstance().addDetailActivity(this);
        getIntentData();
        initview();
        sendCorrectDetailRequest(false);
    }

    /**
     * Hook from the gesture base activity for leaving the current page; it just finishes.
     */
    @Override
    protected void finishCourrentPager() {
        finish();
    }

    /**
     * Any CorrectResultEvent with result 1 closes this screen, whatever correct id it carries.
     * This screen posts such an event itself after a refuse or transfer succeeds.
     */
    @Subscribe
    public void onEvent(CorrectResultEvent event) {
        if (event.getResult() == 1) {
            finish();
        }
    }

    /**
     * Opens the next work in the list as a new screen without finishing this one. With a list of 5
     * and position 3 it opens index 4; at position 4 the size check (5 > 5) fails and nothing
     * happens.
     */
    @Override
    public void toNextPager() {
        if (worksList != null && worksList.size() > 0 && worksList.size() > position + 1) {
            TeacherCorrectDetailActivity.startActivity(this, worksList.get(position + 1).correctid, position + 1, worksList);
        }
    }

    /**
     * 页面跳转
     *
     * @param cxt       上下文
     * @param correctid 作品id
     * @param worksList 作品列表
     */
    public static void startActivity(Context cxt, String correctid, int position, ArrayList<AbilityObject.DataBean.CorrectObject> worksList) {
        // Packs the three extras that getIntentData reads back. worksList travels as a
        // Serializable ArrayList.
        Intent intent = new Intent();
        intent.setClass(cxt, TeacherCorrectDetailActivity.class);
        intent.putExtra("correctid", correctid);
        intent.putExtra("position", position);
        intent.putExtra("worksList", worksList);
        cxt.startActivity(intent);
    }

    /**
     * 得到跳转传值
     */
    private void getIntentData() {
        // Without extras, correctid stays null, position stays 0 and worksList stays null, so
        // toNextPager does nothing.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            correctid = bundle.getString("correctid");
            position = bundle.getInt("position");
            worksList = (ArrayList<AbilityObject.DataBean.CorrectObject>) bundle.getSerializable("worksList");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 221 is the request code btn_correct uses for CorrectingMvpActivity. Result 332 from that
        // screen reloads the detail so the new correction appears.
        if (requestCode == 221 && resultCode == 332) {
            sendCorrectDetailRequest(true);
        }
    }

    private void initview() {
        TextView titlebar = (TextView) findViewById(R.id.tv_titlebar_title);
        titlebar.setText("");
        // The close button is shown only when the application reports that the detail stack should
        // show it. Tapping it closes the whole stack, not just this screen.
        closeView = findViewById(R.id.iv_titlebar_close);
        collectDismissView = findViewById(R.id.lesson_about_collection_content_view);
        // The collection-related content view is never shown on this screen.
        collectDismissView.setVisibility(View.GONE);
        evaluateEmptyView = findViewById(R.id.evaluate_not_content_view);
        evaluateContentView = findViewById(R.id.evaluate_yes_content_view);
        evaluateRatingTv = (TextView) findViewById(R.id.evaluate_rating_tv);
        evaluateContentTv = (TextView) findViewById(R.id.evaluate_content_tv);
        evaluateRatingView = (RatingStarView) findViewById(R.id.correction_evaluate_rating_view);
        evaluateTagLayout = (AutoLinefeedLayout) findViewById(R.id.evaluate_tag_layout);
        toEvaluateTv = findViewById(R.id.to_evaluate_tv);
        toChangeEvaluateView = findViewById(R.id.evaluate_change_view);
        // All evaluation entry points start hidden.
        toEvaluateTv.setVisibility(View.GONE);
        evaluateEmptyView.setVisibility(View.GONE);
        toChangeEvaluateView.setVisibility(View.GONE);
        if (BaseApplication.getInstance().isDetailStackShow()) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().closeDetailActivity();
            }
        });
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back stops the shared audio player first, then hands result 520 to the caller
                // before finishing.
                AudioPlayer.mediaOnstop();
                setResult(520);
                finish();
            }
        });
        rightimg = (ImageView) findViewById(R.id.iv_share);
        rightimg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing reads the loaded detail, including the first image in tweet_info.imgs
                // (none gives the default logo). Before a successful detail response, taps are
                // ignored.
                if (correctDetailObject.data == null) {
                    return;
                }
                List<WorksDetailObject.WorksContent.ImgsBean> imgs = correctDetailObject.data.tweet_info.imgs;
                ShareUtils.getInstance().share(TeacherCorrectDetailActivity.this, correctDetailObject.data.title, correctDetailObject.data
                                .content, correctDetailObject.data.teacher_info.sname, correctDetailObject.data.share_url,
                        imgs == null || imgs.isEmpty() ? "" : imgs.get(0).t.url, true, correctid, "0");
            }
        });
        // From here on, initview binds the views that the detail response fills. It wires only the
        // avatar, button and share listeners; everything else waits for updataView.
        correct_teacher_name = (TextView) findViewById(R.id.teacher_name);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        btn_bar = (LinearLayout) findViewById(R.id.btn_bar);
        btn_sixin_student = (LinearLayout) findViewById(R.id.btn_sixin_student);
        btn_sixin_student.setOnClickListener(this);
        btn_reject = (LinearLayout) findViewById(R.id.btn_reject);
        btn_reject.setOnClickListener(this);
        btn_correct = (LinearLayout) findViewById(R.id.btn_correct);
        btn_correct.setOnClickListener(this);
        tv_zanshang = (TextView) findViewById(R.id.tv_zanshang);
        tag_ly = (LinearLayout) findViewById(R.id.tag_ly);
        work_tags = (TextView) findViewById(R.id.work_tags);
        corrected_num = (TextView) findViewById(R.id.corrected_num);
        btn_correct.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rl_correct_content = (RelativeLayout) findViewById(R.id.rl_correct_content);
        ll_user_tag = (LinearLayout) findViewById(R.id.ll_user_tag);
        tv_time = (TextView) findViewById(R.id.tv_time);
        iv_pic = (DynamicHeightImageView) findViewById(R.id.iv_pic);
        tv_return_info = (TextView) findViewById(R.id.tv_return_info);
        ic_pigai_img = (TextView) findViewById(R.id.ic_pigai_img);
        scoreView = (TextView) findViewById(R.id.scoreView);
        tv_work_detail = (TextView) findViewById(R.id.tv_work_info);
        ll_fanli_list = (LinearLayout) findViewById(R.id.ll_fanli_list);
        fanlitu_gride = (GridView) findViewById(R.id.fanlitu_gride);
        ll_fanlitu = (LinearLayout) findViewById(R.id.ll_fanlitu);
        gridview = (GrapeGridView) findViewById(R.id.video_gridview);
        videoName = (TextView) findViewById(R.id.item_video_name);
        item_video_more = (TextView) findViewById(R.id.item_video_more);
        ll_lesson = (LinearLayout) findViewById(R.id.ll_lesson);
        lesson_more = (RelativeLayout) findViewById(R.id.lesson_more);
        audio_main = (LinearLayout) findViewById(R.id.audio_main);
        img_voice = (ImageView) findViewById(R.id.img_voice);
        audio_time = (TextView) findViewById(R.id.audio_time);
        iv_v = (ImageView) findViewById(R.id.iv_v);
        iv_red = (ImageView) findViewById(R.id.iv_redpen);
        iv_icon = (ImageView) findViewById(R.id.iv_header_pic);
        // Opens the student's profile from tweet_info.uid of the loaded detail. Users who are not
        // logged in are sent to login instead.
        iv_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入个人主页
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(TeacherCorrectDetailActivity.this, correctDetailObject.data.tweet_info.uid, true);
                } else {
                    AccountManager.getInstance().gotoLogin(TeacherCorrectDetailActivity.this);
                }
            }
        });
        iv_avatar_correct = (ImageView) findViewById(R.id.iv_avatar_correct);
        // Opens the teacher's profile after a login check. updataView later replaces this listener
        // with one that opens the profile without checking login.
        iv_avatar_correct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 进入老师个人主页
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(TeacherCorrectDetailActivity.this, correctDetailObject.data.teacheruid, false);
                } else {
                    AccountManager.getInstance().gotoLogin(TeacherCorrectDetailActivity.this);
                }

            }
        });
        // Follow and private-letter icons are hidden on this screen.
        iv_follow = (ImageView) findViewById(R.id.iv_attention);
        iv_follow.setVisibility(View.GONE);
        iv_letter = (ImageView) findViewById(R.id.iv_letter);
        iv_letter.setVisibility(View.GONE);
        tag_ly.setFocusable(true);
        tag_ly.setFocusableInTouchMode(true);
        tag_ly.requestFocus();
    }

    @Override
    public void onClick(View v) {
        // Handles the three action buttons in the bottom bar. updataView decides which of them are
        // visible from the work's status.
        switch (v.getId()) {
            // Opens a private chat with the student, using the uid and name from tweet_info.
            case R.id.btn_sixin_student: // 私信TA
                NavigateUtil.gotoLetterTalkActivity(this, correctDetailObject.data.tweet_info.uid, correctDetailObject.data.tweet_info.sname);
                break;

            // Opens a chooser with two options. ll_return starts the refuse path by loading
            // refusal reasons, and ll_move starts the transfer path by loading change reasons.
            // Both options clear reasonid first, so a reason picked in an earlier dialog is not
            // sent.
            case R.id.btn_reject: // 拒批
                final Dialog dialog = new Dialog(this, R.style.DialogLoginTip);
                View view = LayoutInflater.from(this).inflate(R.layout.layout_jupi, null);
                view.findViewById(R.id.ll_return).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reasonid = null;
                        sendDialogRequest();
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.ll_move).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        reasonid = null;
                        sendChangereasonRequest();
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Dialog width is 80% of the screen; for example, a 1080 px screen gives 864.
                params.width = (int) (Constants.getScreenWidth() * 0.8);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.getWindow().setAttributes(params);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                break;
            case R.id.btn_correct: // 批改图片
                // Hands the correcting screen the source picture's normal-size image info, the
                // catalog ids and names, correct_info and the student's uid. It is started for
                // result 221, so onActivityResult can reload after a correction.
                Intent intent = new Intent(this, CorrectingMvpActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("correctid", correctid);
                bundle.putSerializable("imageinfo", correctDetailObject.data.source_pic.img.n);
                bundle.putString("maintypeid", correctDetailObject.data.tweet_info.f_catalog_id);
                bundle.putString("subtypeid", correctDetailObject.data.tweet_info.s_catalog_id);
                bundle.putString("mainTypeName", correctDetailObject.data.tweet_info.f_catalog);
                bundle.putString("subTypeName", correctDetailObject.data.tweet_info.s_catalog);
                bundle.putString("correctInfo", correctDetailObject.data.correct_info);
                bundle.putString("studentId", correctDetailObject.data.submit_info.uid);
                intent.putExtras(bundle);
                startActivityForResult(intent, 221);

                break;

        }
    }


    /*
     * 获取转作品理由
     */
    public void sendChangereasonRequest() {
        // Shows a progress dialog, which ChangereasonHandler dismisses on both success and
        // failure. Only the session token is posted.
        showProgressDialog();
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_2_0/correct/changereason";
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(httpRequestParam, new ChangereasonHandler());
    }

    /**
     * Handles the change-reason list. On errno 0 it stores the response in mChangereason before
     * calling showTurnDialog, which builds its list and its click logic from that field.
     */
    private class ChangereasonHandler extends BaseTextHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, String rawData, Throwable throwable) {
            dismissProgressDialog();
            if (TextUtils.isEmpty(rawData)) {

            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(responseString)) {
                RefusereasonObject response = null;
                try {
                    response = JSONObject.parseObject(responseString, RefusereasonObject.class);
                } catch (com.alibaba.fastjson.JSONException e) {
                }
                if (response.errno == 0) {
                    mChangereason = response;

                    showTurnDialog();
                }
            }
        }
    }

    // 转作品请求
    public void sendReturnRequest() {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_2_0/correct/change";
        httpRequestParam.addPostParameter("correctid", correctid);
        httpRequestParam.addPostParameter("reasonid", reasonid);
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(httpRequestParam, new ReturnHandler());
    }

    /**
     * Result of the transfer. On errno 0 it toasts and broadcasts two events, then finishes. Any
     * other errno only toasts a failure.
     */
    private class ReturnHandler extends BaseTextHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, String rawData, Throwable throwable) {
            if (TextUtils.isEmpty(rawData)) {
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                BaseObject response = null;
                try {
                    response = JSONObject.parseObject(responseString, BaseObject.class);
                } catch (com.alibaba.fastjson.JSONException e) {
                }
                if (response.errno == 0) {
                    LToast.showToast("转作品成功");
                    // A sticky post is kept by EventBus and delivered to subscribers that register
                    // later, so the home screen refreshes even if it subscribes after this point.
                    EventBus.getDefault().postSticky(new RefreshHomeEvent(true));
                    // Result 1 with this correct id tells listening screens that the work was
                    // handled. This activity's own onEvent receives it as well.
                    CorrectResultEvent event = new CorrectResultEvent();
                    event.setCorrectId(correctid);
                    event.setResult(1);
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    LToast.showToast("转作品失败");
                }
            }
        }
    }


    private void sendCorrectDetailRequest(final boolean isRefresh) {
        // Posts correctid and the session token to the detail endpoint. The initial load and the
        // refresh after a correction share the single CorrectDetailHttpHandler instance.
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v1_2/correct/get_correct_detail";
        httpRequestParam.addPostParameter("correctid", correctid);
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(httpRequestParam, CorrectDetailHttpHandler);
    }

    /**
     * One handler instance serves every detail load. A failed request toasts and closes the
     * screen, since nothing on it can be shown without the detail.
     */
    private AsyncHttpResponseHandler CorrectDetailHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String rawData, Throwable throwable) {
            LToast.showToast("数据请求失败");
            finish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            CorrectDetailObject response = null;
            try {
                response = JSONObject.parseObject(responseString, CorrectDetailObject.class);
            } catch (com.alibaba.fastjson.JSONException e) {
            }
            // Only errno 0 with non-null data changes anything; other responses leave the screen
            // as it is.
            if (response.errno == 0 && response.data != null) {
                // For a corrected work (status 1) whose correct_pic has no img, the source image
                // is copied in. updataView and the image click both read correct_pic.img for
                // status 1.
                if (response.data.status == 1) {
                    if (response.data.correct_pic != null && response.data.correct_pic.img == null) {
                        response.data.correct_pic.img = response.data.source_pic.img;
                    }
                }
                // The new detail is stored before any view is updated, so listeners created below
                // and earlier read the fresh data.
                correctDetailObject = response;
                tid = response.data.tid;
                String workTag = correctDetailObject.data.tweet_info.f_catalog;
                String exerciseTag = correctDetailObject.data.tweet_info.s_catalog;
                // The tag row is hidden only when both catalog names are empty; names "A" and "B"
                // show as "A B".
                if (TextUtils.isEmpty(workTag) && TextUtils.isEmpty(exerciseTag)) {
                    tag_ly.setVisibility(View.GONE);
                } else {
                    tag_ly.setVisibility(View.VISIBLE);
                    work_tags.setText(workTag + " " + exerciseTag);
                }
                corrected_num.setVisibility(View.VISIBLE);
                // Shows teacher_correct_pic_num inside the fixed text, so a value of 3 shows the
                // count 3.
                corrected_num.setText("已批改了" + correctDetailObject.data.teacher_correct_pic_num + "次");

                // Opens the correction history for the source picture, keyed by source_pic_rid.
                corrected_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TeacherCorrectDetailActivity.this, CorrectHistoryActivity.class);
                        intent.putExtra("source_pic_rid", correctDetailObject.data.source_pic_rid);
                        startActivity(intent);
                    }
                });
                // Loads the number font from assets on every successful load and applies it to the
                // score. The score view is hidden when score is empty.
                Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
                scoreView.setTypeface(fontFace);
                if (!TextUtils.isEmpty(correctDetailObject.data.score)) {
                    scoreView.setVisibility(View.VISIBLE);
                    scoreView.setText(correctDetailObject.data.score);
                } else {
                    scoreView.setVisibility(View.GONE);
                }
                // The collection button is bound only when the detail carries a tid. The status
                // listener writes each change back into data.fav, so the loaded detail matches the
                // button.
                if (!TextUtils.isEmpty(tid)) {
                    CollectionControllerUtils controllerUtils = new CollectionControllerUtils(TeacherCorrectDetailActivity.this, iv_collect);
                    controllerUtils.bind(tid, "0", response.data.fav, new CollectionControllerUtils.OnStatusChangeListener() {
                        @Override
                        public void onStatusChange(int state) {
                            correctDetailObject.data.fav = state;
                        }
                    });
                }
                updataView(response);
            }
        }
    };

    @SuppressLint("NewApi")
    private void updataView(final CorrectDetailObject object) {
        // Only a literal empty string skips loading the student avatar, which is drawn circular.
        if (!"".equals(object.data.tweet_info.avatar)) {
            Glide.with(getApplicationContext()).load(object.data.tweet_info.avatar).transform(new GlideCircleTransform(this))
                    .into(iv_icon);

        }
        correct_teacher_name.setText(object.data.teacher_info.sname);
        tv_name.setText(object.data.tweet_info.sname);
        // Tags are cleared first so a reload does not stack duplicates. A province or profession
        // that is empty or the literal "false" gets no tag.
        ll_user_tag.removeAllViews();
        if (!TextUtils.isEmpty(object.data.tweet_info.province) && !"false".equals(object.data.tweet_info.province)) {
            View provinceView = initTag(object.data.tweet_info.province);
            ll_user_tag.addView(provinceView);
        }
        if (!TextUtils.isEmpty(object.data.tweet_info.profession) && !"false".equals(object.data.tweet_info.profession)) {
            View professionView = initTag(object.data.tweet_info.profession);
            ll_user_tag.addView(professionView);
        }
        tv_time.setText(TimeUtils.getStandardDate(object.data.tweet_info.utime));

        // Status 1 (corrected) shows correct_pic, or the source picture when correct_pic is null,
        // and leaves only the message button. Status 0 shows the source picture with the
        // not-corrected badge, plus the message and correct buttons.
        MyCorrectionObject.PicObject data = null;
        if (object.data.status == 1) {
            if (object.data.correct_pic == null) {
                data = object.data.source_pic;
            } else {
                data = object.data.correct_pic;
            }
            btn_sixin_student.setVisibility(View.VISIBLE);
            btn_reject.setVisibility(View.GONE);
            btn_correct.setVisibility(View.GONE);
        } else if (object.data.status == 0) {
            data = object.data.source_pic;
            ic_pigai_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.jiaobiao_weipigai));
            btn_sixin_student.setVisibility(View.VISIBLE);
            // The reject button is hidden when correct_fee is above zero after truncation to int.
            // "5.00" gives 5 and hides it, while "0.50" gives 0 and shows it.
            if (new BigDecimal(object.data.correct_fee).intValue() > 0) {
                btn_reject.setVisibility(View.GONE);
            } else {
                btn_reject.setVisibility(View.VISIBLE);
            }

            btn_correct.setVisibility(View.VISIBLE);
        }

        // The height keeps the image's aspect ratio at full screen width, multiplying before
        // dividing in integer math. With a 1080 px screen and a 800x1200 normal image,
        // 1080*1200/800 = 1620.
        int imagelayoutHeight = Constants.getScreenWidth() * data.img.n.h
                / data.img.n.w;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Constants
                .getScreenWidth(), imagelayoutHeight);
        iv_pic.setLayoutParams(params);
        // Loads the small-size URL but resizes it to the same full-width box as the view, with a
        // placeholder until it arrives.
        Glide.with(getApplicationContext()).load(data.img.s.url)
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).override(Constants.getScreenWidth()
                , imagelayoutHeight).into(iv_pic);


        // Tapping the picture puts its current drawable into BitmapPersistence so the next screen
        // can show it straight away. Both lists are cleared first so nothing from an earlier image
        // remains.
        iv_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                BitmapPersistence.getInstance().mDrawable.clear();
                BitmapPersistence.getInstance().mDrawableUrl.clear();
                BitmapPersistence.getInstance().mDrawable.add(iv_pic.getDrawable());

                Intent intent = new Intent();
                Bundle b = new Bundle();
                // A corrected work opens CorrectionDetailActivity with its correct id and the
                // corrected normal-size URL. Otherwise a one-image pager opens on the source's
                // normal-size URL at index 0.
                if (object.data.status == 1) {
                    intent.putExtra("correctid", object.data.correctid);
                    BitmapPersistence.getInstance().mDrawableUrl.add(object.data.correct_pic.img.n.url);
                    intent.setClass(TeacherCorrectDetailActivity.this, CorrectionDetailActivity.class);
                } else {
                    ArrayList<String> mListString = new ArrayList<String>();
                    mListString.add(object.data.source_pic.img.n.url);
                    b.putSerializable("data_s_image", mListString);
                    b.putInt("index_image", 0);
                    intent.setClass(TeacherCorrectDetailActivity.this, FindImagePagerActivity.class);
                }
                intent.putExtras(b);
                startActivity(intent);

            }
        });

        // Point comments are placed over the corrected picture. The displayed size comes from
        // correct_pic's small-size dimensions at full width, and the tag sizes come from dimens.
        // Both must be set before the addItem loop.
        if (object.data.pointcmt.size() > 0) {
            imagelayoutWidth = Constants.getScreenWidth();
            imagelayoutHight = imagelayoutWidth * object.data.correct_pic.img.s.h / object.data.correct_pic.img.s.w;
            TAG_WIDTH = getResources().getDimensionPixelSize(R.dimen.detail_tag_width);
            TAG_DOT_SIZE = getResources().getDimensionPixelSize(R.dimen.detil_tag_dot_size);
            for (Pointcmt.Data val : object.data.pointcmt) {
                addItem(val);
            }
        }

        // The work's text is first turned into emoji codes by EmojiParser, then into a
        // SpannableString with the emoji images.
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(TeacherCorrectDetailActivity.this, EmojiParser.getInstance
                (TeacherCorrectDetailActivity.this).parseEmoji(object.data.tweet_info.content));
        tv_work_detail.setText(spannableString);

        // Example pictures appear only for a corrected work. The inner grid is hidden when
        // example_pic is null or empty, but the adapter is still set with that list.
        if (object.data.status != 1) {
            ll_fanli_list.setVisibility(View.GONE);

        } else {
            ll_fanli_list.setVisibility(View.VISIBLE);
            if (object.data.example_pic == null || object.data.example_pic.size() == 0) {
                ll_fanlitu.setVisibility(View.GONE);
            } else {
                ll_fanlitu.setVisibility(View.VISIBLE);
            }
            fanLiTuAdapter = new FanLiTuAdapter(this, object.data.example_pic);
            fanlitu_gride.setAdapter(fanLiTuAdapter);
        }

        // Course recommendations are requested only when recommend_courseids is neither null nor
        // empty.
        if (null != object.data.recommend_courseids && !"".equals(object.data.recommend_courseids)) {
            sendRecommend();
        }

        // Sets the teacher's identity badges on iv_v and iv_red from kind, verification, feature
        // flag and role type.
        IdentityController.setIdentityImage(iv_v, iv_red, null, object.data.teacher_info.ukind, object.data.teacher_info.ukind_verify,
                object.data.teacher_info.featureflag, object.data.teacher_info.role_type);

        /*****老师批改语音**************/
        if (object.data.majorcmt.duration == null) {
            // The voice-comment row appears only when majorcmt has a duration. A duration of "12"
            // shows as 12″.
            audio_main.setVisibility(View.GONE);
        } else {
            audio_main.setVisibility(View.VISIBLE);
            img_voice.setImageResource(R.drawable.audio_zong_anim);
            anim = (AnimationDrawable) img_voice.getDrawable();
            // The frame animation reflects the stored isplay flag: it runs through
            // AudioAnimationConfig when the flag is true and is stopped when false.
            if (object.data.majorcmt.isplay == false) {
                anim.stop();
            } else {
                AudioAnimationConfig.getinstance().startAudioAnim(anim);
            }
            audio_time.setText(object.data.majorcmt.duration + "″");
            audio_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }

                // Starts the animation and the shared player. When playback completes it stops the
                // animation and the player and clears isPlay.
                private void startaudio() {
                    AudioAnimationConfig.getinstance().startAudioAnim(anim);
                    AudioPlayer.getMedia().start();
                    AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            AudioAnimationConfig.getinstance().stopAudioAnim();
                            AudioPlayer.mediaOnstop();
                            isPlay = false;
                        }
                    });
                }
            });
        }

        //三合一老师头像
        Glide.with(getApplicationContext()).load(object.data.teacher_info.avatar).transform(new GlideCircleTransform(this)).placeholder(R.drawable
                .user_default).into(iv_avatar_correct);
        // Replaces the listener set in initview; this one opens the teacher profile from
        // teacheruid without a login check.
        iv_avatar_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(TeacherCorrectDetailActivity.this, object.data.teacheruid, false);
            }
        });
        // 退回理由
        if (TextUtils.isEmpty(object.data.refuse_reason)) {
            tv_return_info.setVisibility(View.GONE);
        } else {
            tv_return_info.setVisibility(View.VISIBLE);
            tv_return_info.setText("退回理由：" + object.data.refuse_reason);
        }
    }

    private View initTag(String content) {
        // Inflates a single user tag with no parent; the caller adds it to ll_user_tag.
        View tagView = LayoutInflater.from(this).inflate(R.layout.item_user_tag, null);
        TextView tv_tagview = (TextView) tagView.findViewById(R.id.tv_tag);
        tv_tagview.setText(content);
        return tagView;
    }

    /**
     * Places one point-comment tag over the picture and returns it. Its coordinates are scaled
     * from the totalw/totalh space to the displayed size; for example, tagx 300 of totalw 600 at
     * width 1080 gives tagleft 540.
     */
    public View addItem(Pointcmt.Data val) {
        int tagleft = (int) (Float.valueOf(val.location.tagx) * imagelayoutWidth / Float.valueOf(val.location.totalw));
        int tagtop = (int) (Float.valueOf(val.location.tagy) * imagelayoutHight / Float.valueOf(val.location
                .totalh));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        final AudioDetailTagView mAudioDetailTagView;
        // Tags in the right half point right, and their left margin is pulled back by TAG_WIDTH so
        // the body sits left of the dot. Other tags point left with the dot centred on the point.
        // With width 1080, tagleft 540 is not above 540, so it points left; a dot size of 20 gives
        // margin 530.
        if (tagleft > 0.5 * imagelayoutWidth) {
            layoutParams.leftMargin = tagleft - TAG_WIDTH + TAG_DOT_SIZE / 2;
            mAudioDetailTagView = new AudioDetailTagView(this, AudioDetailTagView.Directions.Right, false);

        } else {
            layoutParams.leftMargin = tagleft - TAG_DOT_SIZE / 2;
            mAudioDetailTagView = new AudioDetailTagView(this, AudioDetailTagView.Directions.Left, false);
        }
        layoutParams.topMargin = tagtop;
        // Only the top is clamped at zero; the left margin is not clamped.
        if (layoutParams.topMargin < 0) {
            layoutParams.topMargin = 0;
        }
        mAudioDetailTagView.setAudioUploadObject(val);
        rl_correct_content.addView(mAudioDetailTagView, layoutParams);
        // A tap records the tapped tag in the activity field, which this local variable shadows,
        // and resets isPlay.
        mAudioDetailTagView.setOnViewClickListener(new AudioDetailTagView.OnTagViewClickListener() {

            @Override
            public void onTagViewClick(AudioDetailTagView mTagView) {
                TeacherCorrectDetailActivity.this.mAudioDetailTagView = mTagView;
                isPlay = false;
            }
        });
        return mAudioDetailTagView;

    }

    /**
     * Handles the refusal-reason list. The parsed response goes straight into refusereasonObject,
     * which showBackDialog then reads for both its list and its selection. A failure toasts only
     * when no body came back.
     */
    private class DialogHandler extends BaseTextHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, String rawData, Throwable throwable) {
            dismissProgressDialog();
            if (TextUtils.isEmpty(rawData)) {
                LToast.showToast("获取数据失败");
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissProgressDialog();
            if (!TextUtils.isEmpty(responseString)) {
                try {
                    refusereasonObject = JSONObject.parseObject(responseString, RefusereasonObject.class);
                } catch (com.alibaba.fastjson.JSONException e) {
                }
                if (refusereasonObject.errno == 0) {
                    showBackDialog();
                }
            }
        }
    }

    /**
     * Result of the refuse request. On errno 0 it follows the same sequence as ReturnHandler:
     * toast, sticky home refresh, a CorrectResultEvent with result 1, then finish.
     */
    private class RefuseHandler extends BaseTextHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, String rawData, Throwable throwable) {
            if (TextUtils.isEmpty(rawData)) {
                LToast.showToast("拒批失败");
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                BaseObject response = null;
                try {
                    response = JSONObject.parseObject(responseString, BaseObject.class);
                } catch (com.alibaba.fastjson.JSONException e) {
                }
                if (response.errno == 0) {
                    LToast.showToast("拒批成功");
                    EventBus.getDefault().postSticky(new RefreshHomeEvent(true));
                    CorrectResultEvent event = new CorrectResultEvent();
                    event.setCorrectId(correctid);
                    event.setResult(1);
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    LToast.showToast("据批失败");
                }
            }
        }
    }

    /**
     * State shared by the two reason dialogs. dialogAdapter and lv_dialog hold whichever dialog
     * was built last, and reasonid holds the current selection. The click chooser clears reasonid
     * before each path starts.
     */
    private CorrectBackResultAdapter dialogAdapter;
    private RecyclerView lv_dialog;
    private RefusereasonObject refusereasonObject = null;
    private RefusereasonObject mChangereason;
    private String reasonid;

    /**
     * Shows a progress dialog and posts for the refusal reasons without a token. DialogHandler
     * dismisses the progress dialog on both outcomes.
     */
    public void sendDialogRequest() {

        showProgressDialog();
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_2_0/correct/refusereason";
        HttpUtil.post(httpRequestParam, new DialogHandler());
    }

    /**
     * Refusal-reason dialog: a two-column grid at 90% of the screen width. Selecting an item
     * updates the ischecked flags and reasonid. Confirm sends the refusal only if some item is
     * checked; otherwise it just closes.
     */
    private void showBackDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogLoginTip);
        View view = LayoutInflater.from(this).inflate(R.layout.return_vialog_layout, null);
        lv_dialog = (RecyclerView) view.findViewById(R.id.lv_dialog);
        final GridLayoutManager manager = new GridLayoutManager(TeacherCorrectDetailActivity.this, 2, GridLayoutManager.VERTICAL, false);
        lv_dialog.setLayoutManager(manager);
        dialogAdapter = new CorrectBackResultAdapter(this, refusereasonObject, true, new CorrectBackResultAdapter.AdapterItemClick() {
            @Override
            public void onItemClick(int position) {
                // Single selection: with 4 reasons and a tap on index 2, only index 2 stays
                // checked, and reasonid takes its id.
                int s = refusereasonObject.data.size();
                for (int i = 0; i < s; i++) {
                    if (i == position) {
                        refusereasonObject.data.get(i).ischecked = true;
                        reasonid = refusereasonObject.data.get(i).reasonid;
                    } else {
                        refusereasonObject.data.get(i).ischecked = false;
                    }
                }
                dialogAdapter.notifyDataSetChanged();
            }
        });
        lv_dialog.setAdapter(dialogAdapter);
        view.findViewById(R.id.dialog_confirm_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // When an item is checked the request is sent and the method returns before
                // dismiss, so the dialog stays open until RefuseHandler finishes the screen.
                for (int i = 0; i < refusereasonObject.data.size(); i++) {
                    if (refusereasonObject.data.get(i).ischecked == true) {
                        sendRefuseRequest();
                        return;
                    }
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (Constants.getScreenWidth() * 0.9);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Transfer-reason dialog built like showBackDialog, but from mChangereason, in one column,
     * with the adapter's flag false, at 80% width. Confirm sends sendReturnRequest.
     */
    private void showTurnDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogLoginTip);
        View view = LayoutInflater.from(this).inflate(R.layout.return_vialog_layout, null);
        lv_dialog = (RecyclerView) view.findViewById(R.id.lv_dialog);
        GridLayoutManager manager = new GridLayoutManager(TeacherCorrectDetailActivity.this, 1, GridLayoutManager.VERTICAL, false);
        lv_dialog.setLayoutManager(manager);
        dialogAdapter = new CorrectBackResultAdapter(this, mChangereason, false, new CorrectBackResultAdapter.AdapterItemClick() {
            @Override
            public void onItemClick(int position) {
                int s = mChangereason.data.size();
                for (int i = 0; i < s; i++) {
                    if (i == position) {
                        mChangereason.data.get(i).ischecked = true;
                        reasonid = mChangereason.data.get(i).reasonid;
                    } else {
                        mChangereason.data.get(i).ischecked = false;
                    }
                }
                dialogAdapter.notifyDataSetChanged();
            }
        });
        lv_dialog.setAdapter(dialogAdapter);
        view.findViewById(R.id.dialog_confirm_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the refuse dialog, a checked item sends the request and leaves the dialog
                // open; with nothing checked, confirm just closes it.
                for (int i = 0; i < mChangereason.data.size(); i++) {
                    if (mChangereason.data.get(i).ischecked == true) {
                        sendReturnRequest();
                        return;
                    }
                }
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_cancel_tv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (Constants.getScreenWidth() * 0.8);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    // 拒批请求

    public void sendRefuseRequest() {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_2_0/correct/refuse";
        httpRequestParam.addPostParameter("correctid", correctid);
        httpRequestParam.addPostParameter("reasonid", reasonid);
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(httpRequestParam, new RefuseHandler());
    }


    /*
     * 获取推荐课程
     */
    private void sendRecommend() {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_3_3/correct/correctrecommend";
        httpRequestParam.addPostParameter("correctid", correctid);
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        httpRequestParam.addPostParameter("rn", "6");
        HttpUtil.post(httpRequestParam, new DelHandler2());
    }

    /**
     * Result of the recommendation request. On errno 0 the courses are shown only when data,
     * content and course are all non-null. A non-zero errno toasts a failure.
     */
    private class DelHandler2 extends BaseTextHttpResponseHandler {
        @Override
        public void onFailure(int statusCode, Header[] headers, String rawData, Throwable throwable) {
            if (TextUtils.isEmpty(rawData)) {
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                CorrectRecommentObject response = null;
                try {
                    response = JSONObject.parseObject(responseString, CorrectRecommentObject.class);
                } catch (com.alibaba.fastjson.JSONException e) {
                }
                if (response.errno == 0) {
                    if (response.data != null && response.data.content != null && response.data.course != null) {
                        setCourseData(response.data.course);
                    }
                } else {
                    LToast.showToast("请求失败");
                }
            }
        }
    }

    /**
     * A non-empty course list shows the lesson section with the "范例课程" title and hides the more
     * link's text. Each item opens LessonDetailsActivity with its courseid. An empty list hides
     * the grid, the more row and the section.
     */
    private void setCourseData(final List<LessonRemObject.CourseListBean> course) {
        if (course.size() > 0) {
            ll_lesson.setVisibility(View.VISIBLE);
            LessonAdapter lessonAdapter = new LessonAdapter(this, course);
            gridview.setAdapter(lessonAdapter);
            lessonAdapter.notifyDataSetChanged();
            item_video_more.setVisibility(View.GONE);
            videoName.setText("范例课程");
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(TeacherCorrectDetailActivity.this, LessonDetailsActivity.class);
                    intent.putExtra("LESSON_ID", course.get(position).courseid);
                    startActivity(intent);
                }
            });
            gridview.setVisibility(View.VISIBLE);
            lesson_more.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);
            lesson_more.setVisibility(View.GONE);
            ll_lesson.setVisibility(View.GONE);
        }
    }

    /**
     * A correct-list refresh anywhere in the app closes this screen.
     */
    @Subscribe
    public void onEvent(CorrectListRefreshEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaves the detail stack and unregisters from EventBus before the base class tears down,
        // so no later event reaches a destroyed screen.
        BaseApplication.getInstance().closeThisDetailActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows the student's evaluation of the correction. An empty grade_status shows the empty
     * view. Otherwise grade_status is parsed as an int, which throws for non-numeric text, and
     * gives both the star count and the label.
     */
    private void setEvaluateView() {

        if (TextUtils.isEmpty(correctDetailObject.data.grade_status)) {
            evaluateEmptyView.setVisibility(View.VISIBLE);
            evaluateContentView.setVisibility(View.GONE);
        } else {
            evaluateContentView.setVisibility(View.VISIBLE);
            evaluateEmptyView.setVisibility(View.GONE);
            evaluateRatingTv.setText(getRatingText(Integer.parseInt(correctDetailObject.data.grade_status)) + ":");
            evaluateContentTv.setText(correctDetailObject.data.correct_comment_info.content);
            evaluateRatingView.setRating(Integer.parseInt(correctDetailObject.data.grade_status));
            // grade_tags is split on commas into one chip each, so "a,b" gives two chips. The
            // layout is cleared first so a repeat call does not duplicate them.
            String tag = correctDetailObject.data.grade_tags;
            String[] tagArray = tag.split(",");
            evaluateTagLayout.removeAllViews();
            for (int i = 0; i < tagArray.length; i++) {
                TextView tagTextView = createdTagText();
                tagTextView.setText(tagArray[i]);
                evaluateTagLayout.addView(tagTextView);
            }
        }
    }

    /**
     * Builds one small grey tag chip with 8/2 padding from dimens. -2 is WRAP_CONTENT for both
     * sides, and the margins put 3 dp above and to the right of each chip.
     */
    private TextView createdTagText() {
        TextView tagTextView = new TextView(this);
        tagTextView.setBackgroundResource(R.drawable.evaluate_tag_background_small_shape);
        tagTextView.setTextColor(Color.parseColor("#666666"));
        tagTextView.setTextSize(12);
        tagTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.space_8), getResources().getDimensionPixelSize(R.dimen
                .space_2), getResources().getDimensionPixelSize(R.dimen.space_8), getResources().getDimensionPixelSize(R.dimen
                .space_2));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(0, AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), 0);
        tagTextView.setLayoutParams(layoutParams);
        return tagTextView;
    }

    /**
     * Maps a 1 to 5 rating to its label; any other value gets "未知等级".
     */
    private String getRatingText(int rating) {
        switch (rating) {
            case 1:
                return "很不满意";
            case 2:
                return "不满意";
            case 3:
                return "一般";
            case 4:
                return "满意";
            case 5:
                return "非常满意";
        }
        return "未知等级";
    }
}
