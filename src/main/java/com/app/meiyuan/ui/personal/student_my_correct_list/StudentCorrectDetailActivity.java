/*
 * Shows one student submission together with its teacher's correction, driven by the correction id
 * taken from the intent. onCreate binds the views and posts the detail request. For users who pass
 * the account checks, it also fetches course recommendations and ads, and each response handler
 * fills its own section. The parsed CorrectDetailObject is kept in a field. Later click handlers
 * read it, and the favourite callback and the evaluation event patch it in place, so most buttons
 * depend on that response having arrived. Gestures from the base class open the next entry of the
 * work list passed in the intent, or close the screen.
 */
package com.app.meiyuan.ui.personal.student_my_correct_list;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.CorrectListRefreshEvent;
import com.app.meiyuan.adapter.FanLiTuAdapter;
import com.app.meiyuan.adapter.IntensifyListAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.adapter.StudentLessonAdapter;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseGestureDetectorActivity;
import com.app.meiyuan.bean.AbilityModelObject;
import com.app.meiyuan.bean.AbilityObject;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.CorrectDetailObject;
import com.app.meiyuan.bean.CorrectObject;
import com.app.meiyuan.bean.CorrectRecommentObject;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.bean.MyCorrectionObject;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.RefusereasonObject;
import com.app.meiyuan.bean.StepDiagramObject;
import com.app.meiyuan.bean.StudyObject;
import com.app.meiyuan.bean.WorksDetailObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.event.CorrectEvaluateEvent;
import com.app.meiyuan.mvp.framework.ui.correct.CorrectionEvaluateMvpActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionItemUtils;
import com.app.meiyuan.mvp.widgets.rating.RatingStarView;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.correct.CorrectionDetailActivity;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.BitmapPersistence;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.RequestAdDataUtils;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.AutoLinefeedLayout;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.GrapeGridView;
import com.app.meiyuan.widgets.ListViewForScrollView;
import com.app.meiyuan.widgets.TopCropImageView;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.app.meiyuan.widgets.tagview.AudioDetailTagView;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Implements OnClickListener so the two step images and the four bottom-bar buttons share one
 * switch in onClick. Every other view gets its own anonymous listener.
 */
@SuppressLint("NewApi")
public class StudentCorrectDetailActivity extends BaseGestureDetectorActivity implements OnClickListener {

    /**
     * Key sent with the detail, recommendation, change and delete requests, and compared against
     * incoming evaluation events. It stays null when the intent carries no extras.
     */
    private String correctid;

    /**
     * Null until the first successful detail response and then replaced as a whole on every
     * reload. The favourite listener and correctEvaluateEvent write into its data, so it holds the
     * latest known state for click handlers.
     */
    private CorrectDetailObject correctDetailObject;

    /**
     * Copied from the detail data on each load. When it is empty, the favourite icon and the
     * favourite-user strip are left unbound.
     */
    private String tid;

    private RefusereasonObject refusereasonObject = null;

    private ScrollView contentScroll;
    private View evaluateEmptyView;
    private LinearLayout collectionGroup;
    private TextView collectionNumberTv;
    private View evaluateContentView;
    private View closeView;
    private TextView evaluateRatingTv;
    private TextView evaluateContentTv;
    private RatingStarView evaluateRatingView;
    private AutoLinefeedLayout evaluateTagLayout;
    private View toEvaluateTv;
    private View toChangeEvaluateView;
    private View anonymousView;

    private GrapeGridView gridview;
    private TextView videoName;
    private TextView item_video_more;
    private TopCropImageView ab_follow_img1;
    private TopCropImageView ab_follow_img2;
    private TextView ab_follow_title2;
    private TextView ab_follow_title1;
    private TextView follow_look_num1, follow_look_num2;
    private LinearLayout item_followdraw;

    private LinearLayout lyZhiBo, lyLeft, lyRight;
    private ImageView zhibo_state, zhibo_img, fufei_tag1, img_icon;
    private TextView video_info, zhibo_name, correct_teacher_name, teacher_name;

    private ImageView zhibo_state2, zhibo_img2, fufei_tag2, img_icon2;
    private TextView video_info2, zhibo_name2, teacher_name2;

    private LinearLayout ll_lesson;
    private LinearLayout btn_bar;
    private LinearLayout btn_sixin_teacher, btn_zanshang, btn_zhuanzuopin, btn_delete;
    private TextView tv_zanshang;
    private TextView btn_tutoring, tv_name;
    private TextView tv_return_info;
    private RelativeLayout rl_correct_content, lesson_more;
    private LinearLayout ll_user_tag;
    private RelativeLayout header_list;
    private TextView tv_time, videoPrice2Tv;
    private DynamicHeightImageView iv_pic;
    private TextView ic_pigai_img;
    private TextView scoreView;
    private TextView tv_work_detail;
    private LinearLayout ll_fanli_list, rl_ability_intensify;
    private GridView fanlitu_gride;
    private FanLiTuAdapter fanLiTuAdapter;
    private LinearLayout ll_fanlitu;
    private ImageView iv_collect;
    private LinearLayout audio_main;
    private ImageView img_voice;
    private ImageView iv_v, iv_red, iv_icon, iv_avatar_correct;
    private TextView audio_time;
    /**
     * Point-comment tag most recently tapped, set by the listener in addItem. Playing the main
     * voice comment clears that tag's isShow flag so the two players do not both look active.
     */
    public AudioDetailTagView mAudioDetailTagView;
    /**
     * Frame animation of the voice icon, rebuilt from the drawable every time updataView runs and
     * started or stopped through AudioAnimationConfig.
     */
    private AnimationDrawable anim;
    /**
     * Play/stop toggle for the main voice comment. It becomes true on a tap that starts playback
     * and returns to false on completion, on a second tap, on a network failure, or when a point
     * tag is tapped.
     */
    private boolean isPlay;
    /**
     * Size in pixels of the area the correction image is drawn in. updataView sets it before
     * calling addItem, which uses it to scale tag coordinates.
     */
    private int imagelayoutWidth;
    private int imagelayoutHight;
    /**
     * Tag bubble width and dot diameter from dimension resources, loaded in updataView only when
     * point comments exist.
     */
    private int TAG_WIDTH, TAG_DOT_SIZE;

    /**
     * List of ability-model items, backed by the list field through mAdapter.
     */
    private ListViewForScrollView listView;
    private AnimationDrawable animationDrawable;
    private ImageView an_gift;
    private TextView videoPriceTv;
    /**
     * Status, live and share labels of the two live-lesson cards. ButterKnife fills them in
     * onCreate, after setContentView has inflated the layout.
     */
    @BindView(R.id.class_status_tv1)
    TextView classStatusTv1;
    @BindView(R.id.class_status_tv2)
    TextView classStatusTv2;
    @BindView(R.id.live_sign_status_tv1)
    TextView liveSignStatusTv1;
    @BindView(R.id.live_sign_status_tv2)
    TextView liveSignStatusTv2;
    @BindView(R.id.living_tag1)
    TextView livingTag1;
    @BindView(R.id.living_tag2)
    TextView livingTag2;
    @BindView(R.id.share_tag1)
    TextView shareTag1;
    @BindView(R.id.share_tag2)
    TextView shareTag2;

    /**
     * The order matters here. The layout must exist before ButterKnife.bind and initview look up
     * views, and correctid must be read from the intent before any request uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_correct_detail);
        ButterKnife.bind(this);
        // Registers for CorrectListRefreshEvent and CorrectEvaluateEvent; onDestroy undoes this.
        EventBus.getDefault().register(this);
        // Adds this screen to the application's stack of detail screens that the close button can
        // dismiss together.
        BaseApplication.getInstance().addDetailActivity(this);
        getIntentData();
        initview();
        sendCorrectDetailRequest(false);
        // 判断条件  是不是非老师模式 是不是学生  并且是学生身份
        if ((AccountManager.getInstance().getUserData().featureflag & 0x0001) == 0
                && AccountManager.getInstance().getUserData().ukind == 0
                && AccountManager.getInstance().getUserData().role_type != 2) {

            // Reached only when the lowest bit of featureflag is clear, ukind is 0 and role_type
            // is not 2. For example, featureflag 3 gives 3 & 1 = 1, which fails the test and takes
            // the else branch instead.
            sendRecommend();    // 推荐课程

            // 调取广告数据
            RequestAdDataUtils.requestData("2", "3", "4", "123", new RequestAdDataUtils.ResultCallBack() {
                @Override
                public void resultSuccess(List<HeadAdList.Content> contents) {
                    // An empty list hides the whole ad block in updateAd. On failure nothing is
                    // changed.
                    updateAd(contents);
                }

                @Override
                public void resultFailure(String s) {
                }
            });

        } else {
            // Users who fail the check get no recommendation request, so the lesson section is
            // hidden here rather than by setCourseData.
            ll_lesson.setVisibility(View.GONE);
        }

    }

    /**
     * Gesture callback from the base activity that closes this screen.
     */
    @Override
    protected void finishCourrentPager() {
        finish();
    }

    /**
     * Opens the next work of the list passed in, stacked on top of this screen, which stays open.
     * The check needs position + 1 to be a valid index. With 3 works and position 2 nothing
     * happens, and a null or empty list also does nothing.
     */
    @Override
    public void toNextPager() {
        if (worksList != null && worksList.size() > 0 && worksList.size() > position + 1) {
            startActivity(this, worksList.get(position + 1).correctid, position + 1, worksList);
        }
    }

    /**
     * @param context                   跳转context
     * @param correctId                 作品id
     * @param position                  作品习题位置
     * @param studentActiveCorrectLists 作品习题列表
     */
    public static void startActivity(Context context, String correctId, int position, ArrayList<AbilityObject.DataBean.CorrectObject> studentActiveCorrectLists) {
        // The list travels as a Serializable extra under "worksList", next to "correctid" and
        // "position", the same keys getIntentData reads back.
        Intent intent = new Intent();
        intent.setClass(context, StudentCorrectDetailActivity.class);
        intent.putExtra("correctid", correctId);
        intent.putExtra("position", position);
        intent.putExtra("worksList", studentActiveCorrectLists);
        context.startActivity(intent);
    }

    /**
     * Index of this work inside worksList. It is 0 when the extra is missing, and toNextPager uses
     * it to find the following entry.
     */
    private int position;
    private ArrayList<AbilityObject.DataBean.CorrectObject> worksList;

    /**
     * Reads the three extras written by startActivity. If the intent has no extras bundle at all,
     * the fields stay at null and 0.
     */
    private void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            correctid = bundle.getString("correctid");
            position = bundle.getInt("position");
            // Unchecked cast; the list is whatever startActivity stored under "worksList", or
            // null.
            worksList = (ArrayList<AbilityObject.DataBean.CorrectObject>) bundle.getSerializable("worksList");
        }
    }

    /**
     * GET for up to six recommendations ("rn" = 6) tied to this correction. DelHandler2 spreads
     * the answer over the step, live, ability and course sections.
     */
    private void sendRecommend() {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v2_3_3/correct/correctrecommend";
        params.addGetParameter("correctid", correctid);
        params.addGetParameter("token", AccountManager.getInstance().getSession());
        params.addGetParameter("rn", "6");
        HttpUtil.get(params, this.new DelHandler2());
    }

    /**
     * Reloads the correction detail only when both the request code and the result code equal the
     * two constants tested here. Any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0xDD && resultCode == 0x14C) {
            sendCorrectDetailRequest(true);
        }
    }


    private ImageView rightimg;

    /**
     * Looks up views and attaches the listeners that do not depend on loaded data. It has to run
     * before any response handler, since the handlers write into these fields.
     */
    private void initview() {

        TextView titleView = (TextView) findViewById(R.id.tv_titlebar_title);
        titleView.setText("");
        closeView = findViewById(R.id.iv_titlebar_close);
        contentScroll = (ScrollView) findViewById(R.id.correcting_content_scroll_view);

        collectionNumberTv = (TextView) findViewById(R.id.collection_number_tv);
        collectionGroup = (LinearLayout) findViewById(R.id.collection_item_content_group);

        evaluateEmptyView = findViewById(R.id.evaluate_not_content_view);
        evaluateContentView = findViewById(R.id.evaluate_yes_content_view);
        anonymousView = findViewById(R.id.evaluate_anonymous_view);

        evaluateRatingTv = (TextView) findViewById(R.id.evaluate_rating_tv);
        evaluateContentTv = (TextView) findViewById(R.id.evaluate_content_tv);
        evaluateRatingView = (RatingStarView) findViewById(R.id.correction_evaluate_rating_view);
        evaluateTagLayout = (AutoLinefeedLayout) findViewById(R.id.evaluate_tag_layout);
        toEvaluateTv = findViewById(R.id.to_evaluate_tv);
        toChangeEvaluateView = findViewById(R.id.evaluate_change_view);
        // Both live-card status rows are forced visible here. Their text and color are set later
        // in setLiveData.
        findViewById(R.id.live_new_status_llt).setVisibility(View.VISIBLE);
        findViewById(R.id.live_new_status2_llt).setVisibility(View.VISIBLE);
        // Starts a fresh evaluation with only the correction id. The result comes back through
        // CorrectEvaluateEvent, not onActivityResult.
        toEvaluateTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("correction_id", correctid);
                intent.setClass(StudentCorrectDetailActivity.this, CorrectionEvaluateMvpActivity.class);
                startActivity(intent);
            }
        });
        // Opens the same evaluation screen prefilled with the current anonymity, rating, comment,
        // comment id and tags. setEvaluateView makes this view visible only when grade_status is
        // set and below 4, which is when these fields come from the loaded detail.
        toChangeEvaluateView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("correction_anonymous", correctDetailObject.data.is_anonymity);
                intent.putExtra("correction_id", correctid);
                intent.putExtra("correction_rating", Integer.parseInt(correctDetailObject.data.grade_status));
                intent.putExtra("correction_evaluate_content", correctDetailObject.data.correct_comment_info.content);
                intent.putExtra("correction_evaluate_content_id", correctDetailObject.data.correct_comment_info.cid + "");
                intent.putExtra("correction_evaluate_tag", correctDetailObject.data.grade_tags_name);
                intent.setClass(StudentCorrectDetailActivity.this, CorrectionEvaluateMvpActivity.class);
                startActivity(intent);
            }
        });


        // The close button appears only when the application reports stacked detail screens.
        // Tapping it leaves closing to closeDetailActivity.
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

        // Stops the shared audio player before leaving so a voice comment does not keep playing,
        // and sets result code 520 for the caller.
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayer.mediaOnstop();
                setResult(520);
                finish();
            }
        });
        // Share button; its handler reads only the loaded detail.
        rightimg = (ImageView) findViewById(R.id.iv_share);
        rightimg.setOnClickListener( new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares using the loaded detail, with the first tweet image's t url as the
                // picture (none gives the default logo). Before the detail has loaded, taps are
                // ignored.
                if (correctDetailObject == null || correctDetailObject.data == null) {
                    return;
                }
                List<WorksDetailObject.WorksContent.ImgsBean> imgs = correctDetailObject.data.tweet_info.imgs;
                ShareUtils.getInstance().share(StudentCorrectDetailActivity.this, correctDetailObject.data.title, correctDetailObject.data.content,
                        correctDetailObject.data.teacher_info.sname, correctDetailObject.data.share_url,imgs == null || imgs.isEmpty() ? "" : imgs.get(0).t.url ,true, correctid,"0");

            }
        });

        // Ad banner setup: the pager auto-scrolls every 5000 ms from the start, even before any ad
        // has arrived.
        ad_layout = (LinearLayout) findViewById(R.id.ad_layout);
        mViewPager = (AutoScrollViewPager) this.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) findViewById(R.id.mindicator);
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        // Banner height is the screen width times 0.21008404, truncated to an int. For example,
        // 1080 px gives 226 px.
        adHeight = (int) (adWidth * 0.21008404f);
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), adHeight));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
        // The adapter wraps the list field itself. setAbilityData refills that same list and calls
        // notifyDataSetChanged, so the adapter is never replaced.
        listView = (ListViewForScrollView) findViewById(R.id.listView);
        listView.setFocusable(false);
        mAdapter = new IntensifyListAdapter(list, this);
        listView.setAdapter(mAdapter);

        lyZhiBo = (LinearLayout) findViewById(R.id.layout_zhibo);   // 直播层

        // 第一个推荐课程
        lyLeft = (LinearLayout) findViewById(R.id.tuijian_zhibo_1);
        zhibo_state = (ImageView) findViewById(R.id.zhibo_state);//直播格状态
        zhibo_img = (ImageView) findViewById(R.id.zhibo_img);// 图片
        videoPriceTv = (TextView) findViewById(R.id.live_price_tv);
        videoPrice2Tv = (TextView) findViewById(R.id.live_price2_tv);
        img_icon = (ImageView) findViewById(R.id.img_icon);
        fufei_tag1 = (ImageView) findViewById(R.id.fufei_tag);

        // 第二个推荐课程
        lyRight = (LinearLayout) findViewById(R.id.tuijian_zhibo_2);
        zhibo_state2 = (ImageView) findViewById(R.id.zhibo_state2);//直播格状态
        zhibo_img2 = (ImageView) findViewById(R.id.zhibo_img2);// 图片
        fufei_tag2 = (ImageView) findViewById(R.id.fufei_tag2);
        img_icon2 = (ImageView) findViewById(R.id.img_icon2);

        video_info = (TextView) findViewById(R.id.video_info);   //课程标题
        zhibo_name = (TextView) findViewById(R.id.zhibo_name);//主播名字

        video_info2 = (TextView) findViewById(R.id.video_info2);   //课程标题
        zhibo_name2 = (TextView) findViewById(R.id.zhibo_name2);//主播名字
        correct_teacher_name = (TextView) findViewById(R.id.teacher_name);// 批改老师
        teacher_name = (TextView) findViewById(R.id.tv_teacher_name);//老师名字    第一个TextView显示课程老师名字
        teacher_name2 = (TextView) findViewById(R.id.teacher_name2);//老师名字    第二个TextView显示课程老师名字

        ll_lesson = (LinearLayout) findViewById(R.id.ll_lesson);    // 视频课程布局（第一个布局）
        lesson_more = (RelativeLayout) findViewById(R.id.lesson_more);

        // 第一个视频课程布局
        gridview = (GrapeGridView) findViewById(R.id.video_gridview);
        videoName = (TextView) findViewById(R.id.item_video_name);
        item_video_more = (TextView) findViewById(R.id.item_video_more);
        ab_follow_img1 = (TopCropImageView) findViewById(R.id.ab_follow_img1);
        ab_follow_title2 = (TextView) findViewById(R.id.ab_follow_title2);
        ab_follow_title1 = (TextView) findViewById(R.id.ab_follow_title1);
        follow_look_num1 = (TextView) findViewById(R.id.tv_look_num);
        follow_look_num2 = (TextView) findViewById(R.id.tv_look_num2);
        ab_follow_img2 = (TopCropImageView) findViewById(R.id.ab_follow_img2);
        item_followdraw = (LinearLayout) findViewById(R.id.item_followdraw);

        // Both step images route to onClick, which opens the first or second entry of mlesson.
        ab_follow_img1.setOnClickListener(this);
        ab_follow_img2.setOnClickListener(this);

        rl_ability_intensify = (LinearLayout) findViewById(R.id.rl_ability_intensify);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);

        btn_bar = (LinearLayout) findViewById(R.id.btn_bar);    // 按钮布局
        btn_sixin_teacher = (LinearLayout) findViewById(R.id.btn_sixin_teacher);    //给老师留言
        btn_sixin_teacher.setOnClickListener(this);
        an_gift = (ImageView) findViewById(R.id.an_gift);
        an_gift.setImageResource(R.drawable.animation_gift);

        // The gift animation starts immediately and runs whatever data later arrives.
        animationDrawable = (AnimationDrawable) an_gift.getDrawable();
        animationDrawable.start();
        btn_zanshang = (LinearLayout) findViewById(R.id.btn_zanshang); // 赞赏老师
        btn_zanshang.setOnClickListener(this);
        btn_zhuanzuopin = (LinearLayout) findViewById(R.id.btn_zhuanzuopin); // 转作品
        btn_zhuanzuopin.setOnClickListener(this);
        btn_delete = (LinearLayout) findViewById(R.id.btn_delete);  // 删除作品
        btn_delete.setOnClickListener(this);
        tv_zanshang = (TextView) findViewById(R.id.tv_zanshang);
        btn_tutoring = (TextView) findViewById(R.id.btn_tutoring);  // 求辅导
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
        audio_main = (LinearLayout) findViewById(R.id.audio_main);
        img_voice = (ImageView) findViewById(R.id.img_voice);
        audio_time = (TextView) findViewById(R.id.audio_time);
        iv_v = (ImageView) findViewById(R.id.iv_v);
        iv_red = (ImageView) findViewById(R.id.iv_redpen);
        iv_icon = (ImageView) findViewById(R.id.iv_header_pic);

        // Student avatar: asks a logged-out user to log in. A logged-in user's tap is ignored
        // until the detail with its author uid has loaded.
        iv_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()) {
                    if (correctDetailObject == null || correctDetailObject.data == null || correctDetailObject.data.tweet_info == null
                            || correctDetailObject.data.tweet_info.uid == null) {
                        return;
                    } else {
                        NavigateUtil.gotoUserInfo(StudentCorrectDetailActivity.this, correctDetailObject.data.tweet_info.uid, true);
                    }
                } else {
                    AccountManager.getInstance().gotoLogin(StudentCorrectDetailActivity.this);
                }
            }
        });

        header_list = (RelativeLayout) findViewById(R.id.header_list);

        iv_avatar_correct = (ImageView) findViewById(R.id.iv_avatar_correct);

        // Teacher avatar listener for the time before data loads. updataView sets a new listener
        // on this view and so replaces this one.
        iv_avatar_correct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()) {

                    if (correctDetailObject == null || correctDetailObject.data == null || correctDetailObject.data.teacheruid == null) {
                        return;
                    } else {
                        NavigateUtil.gotoUserInfo(StudentCorrectDetailActivity.this, correctDetailObject.data.teacheruid, false);
                    }
                } else {
                    AccountManager.getInstance().gotoLogin(StudentCorrectDetailActivity.this);
                }
            }
        });

    }

    /**
     * 仅在3.2.5版本下显示一次匿名评价引导
     */
    private void toAnonymousDialog() {
        // The guide shows once: the flag stored under "app_evaluation_guide" is set to "1" right
        // after the dialog appears. Any later call then skips the timer.
        String appAvaluationGuide = BaseApplication.getInstance().getData("app_evaluation_guide");
        String versionName = AppUtils.AppInfoUtils.getVersionName(this);
        if (!TextUtils.equals("1", appAvaluationGuide) && TextUtils.equals("3.2.5", versionName)) {
            // Waits 800 ms, with the timer subscribed on the io scheduler and observed on the main
            // thread, so the dialog is built on the UI thread.
            Observable.timer(800, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors end like completion, which does nothing, so no dialog appears
                            // and the flag stays unset.
                            onCompleted();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            showAnonymousDialog();
                            BaseApplication.getInstance().setData("app_evaluation_guide", "1");
                        }
                    });
        }

    }

    /**
     * Dispatches the step-image and button-bar taps. The message and reward cases read
     * teacher_info from correctDetailObject, so they assume the detail response has arrived.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ab_follow_img1:   // 第一个示范
                // Both step images report the same analytics event; only the mlesson index
                // differs.
                MobclickAgent.onEvent(StudentCorrectDetailActivity.this, "click_correctdel_step");
                if (mlesson.size() > 0)
                    DrawDetailActivity.startActivity(StudentCorrectDetailActivity.this, mlesson.get(0).lessonid);
                break;
            case R.id.ab_follow_img2:   // 第二个示范
                MobclickAgent.onEvent(StudentCorrectDetailActivity.this, "click_correctdel_step");
                if (mlesson.size() > 0)
                    DrawDetailActivity.startActivity(StudentCorrectDetailActivity.this, mlesson.get(1).lessonid);
                break;
            case R.id.btn_sixin_teacher:    // 给老师留言
                // Opens a private-message screen with the correcting teacher's uid and display
                // name.
                NavigateUtil.gotoLetterTalkActivity(this, correctDetailObject.data.teacher_info.uid, correctDetailObject.data.teacher_info.sname);//给老师留言
                break;
            case R.id.btn_zanshang: { // 赞赏老师
                // Passes the teacher's uid, name, avatar and ukind to the reward screen.
                Intent intent = new Intent(this, DaShangActivity.class);
                intent.putExtra("teacher_uid", correctDetailObject.data.teacher_info.uid);
                intent.putExtra("teacher_name", correctDetailObject.data.teacher_info.sname);
                intent.putExtra("teacher_icon", correctDetailObject.data.teacher_info.avatar);
                intent.putExtra("teacher_ukind", correctDetailObject.data.teacher_info.ukind);
                startActivity(intent);

            }
            break;
            case R.id.btn_zhuanzuopin:  //转作品
                // Asks the server to change the returned work. ReturnHandler closes this screen on
                // success.
                sendReturnRequest();
                break;
            case R.id.btn_delete:   //删除作品
                // Deletes the returned work; DelHandler closes this screen on success.
                sendDeleteRequest();
                break;
            default:
                break;
        }

    }

    //  vp_adv
    private ArrayList<ImageView> pagers = new ArrayList<>();
    /**
     * The ad pager, its page indicator and the page views are rebuilt by updateAd on each ad
     * response.
     */
    private CirclePageIndicator mIndicator;
    private AutoScrollViewPager mViewPager;
    private PublicViewPagerAdapter viewPagerAdapter;
    private LinearLayout ad_layout;
    /**
     * Screen width read when the activity object is constructed. It feeds the banner height in
     * initview.
     */
    private int adWidth = (int) (float) Constants.getScreenWidth();
    private int adHeight;

    /**
     * Rebuilds the banner from scratch. Clearing pagers first keeps repeated responses from adding
     * pages twice. An empty or null list hides ad_layout and still installs an adapter with no
     * pages.
     */
    private void updateAd(List<HeadAdList.Content> listObject) {
        pagers.clear();
        if (listObject == null || listObject.size() == 0) {
            ad_layout.setVisibility(View.GONE);
        } else {
            ad_layout.setVisibility(View.VISIBLE);
            for (int i = 0; i < listObject.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_adv, null);
                ImageView imageview = (ImageView) view.findViewById(R.id.iv_adv);
                // Each page loads topimage2 with the default placeholder, cropped to fill the
                // image view.
                Glide.with(this.getApplicationContext()).load(listObject.get(i).topimage2).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .centerCrop().into(imageview);
                pagers.add(imageview);
                String topType = listObject.get(i).typeid;
                String param1 = listObject.get(i).param1;
                String param2 = listObject.get(i).param2;
                String param3 = listObject.get(i).param3;
                String param4 = listObject.get(i).param4;
                String param5 = listObject.get(i).param5;
                // Each page gets its own click handler carrying that ad's type id and five
                // parameters, captured per loop pass.
                imageview.setOnClickListener(new ADOnClickListener(this, topType, param1, param2, param3, param4, param5));
            }

            // The dot indicator is shown only when there is more than one page to switch between.
            if (listObject.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        }

        viewPagerAdapter = new PublicViewPagerAdapter(pagers);
        // Old pages are removed before the new adapter is attached. The indicator is then rebound
        // to the pager.
        mViewPager.removeAllViews();
        mViewPager.setAdapter(viewPagerAdapter);
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * POST with correctid and the session token. It is reachable only through the button that
     * updataView shows for status 3.
     */
    public void sendReturnRequest() {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v2_2_0/correct/change";
        params.addPostParameter("correctid", correctid);
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(params, new ReturnHandler());
    }

    /**
     * POST with the same two parameters as sendReturnRequest, but to the delete path, handled by
     * DelHandler.
     */
    public void sendDeleteRequest() {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v2_2_0/correct/del";
        params.addPostParameter("correctid", correctid);
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(params, new DelHandler());
    }

    /**
     * Every load and reload of the screen's main data goes through this POST. Its single handler,
     * CorrectDetailHttpHandler, is shared between calls.
     */
    private void sendCorrectDetailRequest(boolean isLogined) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v1_2/correct/get_correct_detail";  // 作品详情
        params.addPostParameter("correctid", correctid);
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(params, CorrectDetailHttpHandler);
    }

    /**
     * Shows the recommended-course grid when the list has entries and hides the whole lesson block
     * otherwise. The "more" link is hidden and the heading is set to "视频课程".
     */
    private void setCourseData(final List<LessonRemObject.CourseListBean> course) {
        if (course.size() > 0) {
            ll_lesson.setVisibility(View.VISIBLE);

            final StudentLessonAdapter adapter = new StudentLessonAdapter(this, course);
            gridview.setAdapter(adapter);
            adapter.notifyDataSetChanged();

            item_video_more.setVisibility(View.GONE);
            videoName.setText("视频课程");

            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Opens the tapped course by courseid. The grid position indexes the same list
                    // the adapter was built from.
                    Intent intent = new Intent(StudentCorrectDetailActivity.this, LessonDetailsActivity.class);
                    intent.putExtra("LESSON_ID", course.get(position).courseid);
                    // Recommendation extras are added only when the loaded detail names
                    // recommended courses. The check runs at tap time against the current
                    // correctDetailObject.
                    if (correctDetailObject.data.recommend_courseids != null && !""
                            .equals(correctDetailObject.data.recommend_courseids)) {
                        intent.putExtra("TEACHERUID", correctDetailObject.data.teacheruid);
                        intent.putExtra("RECOMMEND_FROM", "1");
                    }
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
     * Fills up to two live-lesson cards, and entries past index 1 are ignored. Card width is half
     * of the screen minus 10 dp. For example, 1080 px at density 3 gives (1080 − 30) / 2 = 525 px,
     * and the image is 525 × 0.56 = 294 px high.
     */
    private void setLiveData(final List<StudyObject.DataBean.LiveRecommendBean> live) {
        int width = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 10) / 2);
        if (live == null || live.size() <= 0) {
            lyZhiBo.setVisibility(View.GONE);
        } else {
            lyZhiBo.setVisibility(View.VISIBLE);
            if (live.size() >= 1) {
                lyLeft.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams zhiboParams = new RelativeLayout.LayoutParams(width, (int) (width * 0.56));
                zhibo_img.setLayoutParams(zhiboParams);
                zhibo_img.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this.getApplicationContext()).load(live.get(0).live_thumb_url).into(zhibo_img);
                Glide.with(this.getApplicationContext()).load(live.get(0).userinfo.avatar).transform(new GlideCircleTransform(this.getApplicationContext())).into(img_icon);
                img_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateUtil.gotoUserInfo(StudentCorrectDetailActivity.this, live.get(0).userinfo.uid, false);
                    }
                });
                zhibo_name.setText(live.get(0).live_title);
                teacher_name.setText(live.get(0).userinfo.sname);// 显示课程老师名字

                // The price shown depends on live_status. Status 1 and 2 use live_price and 3 uses
                // recording_price. Any other status also uses live_price but hides the status
                // line.
                String priceStr;
                if (live.get(0).live_status == 1) {//1:预约中;2:直播中;3:已回放
                    priceStr = live.get(0).live_price;
                    videoPriceTv.setText("￥" + live.get(0).live_price);
                    livingTag1.setVisibility(View.GONE);
                    // Status 1 shows the start date formatted from the start_time timestamp, in
                    // orange.
                    classStatusTv1.setText("开课时间：" + AppUtils.TimeUtil.timeStampFormat(live.get(0).start_time,
                            "MM月dd日"));
                    classStatusTv1.setTextColor(Color.parseColor("#FFF5A623"));
                } else if (live.get(0).live_status == 2) {
                    priceStr = live.get(0).live_price;
                    livingTag1.setVisibility(View.VISIBLE);
                    livingTag1.setText("正在直播");
                    classStatusTv1.setText("已开课");
                    classStatusTv1.setTextColor(Color.parseColor("#FF999999"));
                    shareTag1.setVisibility(View.GONE);
                } else if (live.get(0).live_status == 3) {
                    priceStr = live.get(0).recording_price;
                    livingTag1.setVisibility(View.GONE);
                    shareTag1.setVisibility(View.GONE);
                    classStatusTv1.setText("已结课");
                    classStatusTv1.setTextColor(Color.parseColor("#FF999999"));

                    classStatusTv1.setVisibility(View.VISIBLE);
                } else {
                    priceStr = live.get(0).live_price;
                    classStatusTv1.setVisibility(View.GONE);
                }

                // The chosen price must parse as a number. Anything above zero shows with a yuan
                // sign, so "19.9" becomes "￥19.9" and "0" becomes "免费".
                if (Double.valueOf(priceStr) > 0) {
                    videoPriceTv.setText("￥" + priceStr);
                } else {
                    videoPriceTv.setText("免费");
                }
                // The share-free tag needs all three conditions: is_share_free is "1", the live
                // tag is hidden (so status is not 2), and the price is above zero.
                if (TextUtils.equals(live.get(0).is_share_free, "1") && livingTag1.getVisibility() == View.GONE && Double.valueOf(priceStr) > 0) {
                    shareTag1.setVisibility(View.VISIBLE);
                } else {
                    shareTag1.setVisibility(View.GONE);
                }

                // Opens the live lesson by liveid. The listener reads from the final list captured
                // at bind time.
                lyLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StudentCorrectDetailActivity.this, BigClassDetailActivity.class);
                        intent.putExtra("liveId", live.get(0).liveid);
                        startActivity(intent);
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the card's space in the layout.
                lyLeft.setVisibility(View.INVISIBLE);
            }
            // The second card repeats the first card's rules using index 1 and the views suffixed
            // with 2. With only one entry it is made invisible.
            if (live.size() >= 2) {
                lyRight.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams zhiboParams = new RelativeLayout.LayoutParams(width, (int) (width * 0.56));
                zhibo_img2.setLayoutParams(zhiboParams);
                zhibo_img2.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(this.getApplicationContext()).load(live.get(1).live_thumb_url).into(zhibo_img2);
                Glide.with(this.getApplicationContext()).load(live.get(1).userinfo.avatar).transform(new GlideCircleTransform(this.getApplicationContext())).into(img_icon2);
                img_icon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateUtil.gotoUserInfo(StudentCorrectDetailActivity.this, live.get(1).userinfo.uid, false);
                    }
                });
                zhibo_name2.setText(live.get(1).live_title);
                teacher_name2.setText(live.get(1).userinfo.sname);// 显示课程老师名字

                String priceStr2;
                if (live.get(1).live_status == 1) {//1:预约中;2:直播中;3:已回放
                    priceStr2 = live.get(1).live_price;
                    videoPrice2Tv.setText("￥" + live.get(1).live_price);
                    livingTag2.setVisibility(View.GONE);
                    classStatusTv2.setText("开课时间：" + AppUtils.TimeUtil.timeStampFormat(live.get(1).start_time,
                            "MM月dd日"));
                    classStatusTv2.setTextColor(Color.parseColor("#FFF5A623"));
                } else if (live.get(1).live_status == 2) {
                    priceStr2 = live.get(1).live_price;
                    livingTag2.setVisibility(View.VISIBLE);
                    livingTag2.setText("正在直播");
                    classStatusTv2.setText("已开课");
                    classStatusTv2.setTextColor(Color.parseColor("#FF999999"));
                    shareTag2.setVisibility(View.GONE);
                } else if (live.get(1).live_status == 3) {
                    priceStr2 = live.get(1).recording_price;
                    livingTag2.setVisibility(View.GONE);
                    shareTag2.setVisibility(View.GONE);
                    classStatusTv2.setText("已结课");
                    classStatusTv2.setTextColor(Color.parseColor("#FF999999"));

                    classStatusTv2.setVisibility(View.VISIBLE);
                } else {
                    priceStr2 = live.get(1).live_price;
                    classStatusTv2.setVisibility(View.GONE);
                }

                if (Double.valueOf(priceStr2) > 0) {
                    videoPrice2Tv.setText("￥" + priceStr2);
                } else {
                    videoPrice2Tv.setText("免费");
                }
                // Same share-free rule as the first card, applied to the second entry.
                if (TextUtils.equals(live.get(1).is_share_free, "1") && livingTag2.getVisibility() == View.GONE && Double.valueOf(priceStr2) > 0) {
                    shareTag2.setVisibility(View.VISIBLE);
                } else {
                    shareTag2.setVisibility(View.GONE);
                }

                lyRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(StudentCorrectDetailActivity.this, BigClassDetailActivity.class);
                        intent.putExtra("liveId", live.get(1).liveid);
                        startActivity(intent);
                    }
                });
            } else {
                lyRight.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Backing list of mAdapter. It is created once and refilled in place by setAbilityData.
     */
    private ArrayList<AbilityModelObject.AbilityMaterial> list = new ArrayList<AbilityModelObject.AbilityMaterial>();

    private IntensifyListAdapter mAdapter;

    /**
     * Keeps only the models whose material list has six or fewer items. For sizes 4, 8 and 6 the
     * first and third are kept. If nothing remains, or the input is null or empty, the section and
     * list are hidden.
     */
    private void setAbilityData(ArrayList<AbilityModelObject.AbilityMaterial> list2) {
        if (list2 == null || list2.size() <= 0) {
            rl_ability_intensify.setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
        } else {
            list.clear();
            for (int i = 0; i < list2.size(); i++) {
                if (list2.get(i).material.size() <= 6) {
                    list.add(list2.get(i));
                }
            }
            if (list.size() > 0) {
                rl_ability_intensify.setVisibility(View.VISIBLE);
                listView.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            } else {
                rl_ability_intensify.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Step-diagram lessons from the recommendation response. DelHandler2 appends to this list
     * without clearing it, and onClick opens its first two entries.
     */
    private ArrayList<StepDiagramObject> mlesson = new ArrayList<StepDiagramObject>();

    /**
     * Renders the whole detail: author header, correction image and point tags, description,
     * example pictures, teacher badges, voice comment, teacher avatar and return reason. It is
     * called after every successful detail load.
     */
    @SuppressLint("NewApi")
    private void updataView(final CorrectDetailObject dataObject) {

        // The avatar is skipped when it is the empty string. Any other value goes to Glide with a
        // circle transform.
        if (!"".equals(dataObject.data.tweet_info.avatar)) {  //头像
            Glide.with(this.getApplicationContext()).load(dataObject.data.tweet_info.avatar).transform(new GlideCircleTransform(this)).into(iv_icon);
        }
        correct_teacher_name.setText(dataObject.data.teacher_info.sname);   //老师的名字
        tv_name.setText(dataObject.data.tweet_info.sname);  //我的名字

        // Tags are cleared first so reloads do not stack them. Province and profession are skipped
        // when empty or when they hold the literal text "false".
        ll_user_tag.removeAllViews();
        if (!TextUtils.isEmpty(dataObject.data.tweet_info.province) && !"false".equals(dataObject.data.tweet_info.province)) {
            View v1 = initTag(dataObject.data.tweet_info.province);
            ll_user_tag.addView(v1);
        }
        if (!TextUtils.isEmpty(dataObject.data.tweet_info.profession) && !"false".equals(dataObject.data.tweet_info.profession)) {
            View v2 = initTag(dataObject.data.tweet_info.profession);
            ll_user_tag.addView(v2);
        }

        tv_time.setText(TimeUtils.getStandardDate(dataObject.data.tweet_info.utime));
        // Logged-in users viewing their own work get no author header. For logged-out users the
        // header's visibility is left as it was.
        if (AccountManager.getInstance().isLogin()) {
            String uid = AccountManager.getInstance().getUserId();
            if (uid.equals(dataObject.data.tweet_info.uid)) {//如果是我自己的作品，那么我的头像隐藏
                header_list.setVisibility(View.GONE);
            } else {
                header_list.setVisibility(View.VISIBLE);
            }
        }

        // The status picks the image and the buttons. Status 1 (corrected) uses correct_pic,
        // falling back to source_pic when it is null, and shows message and reward. Status 0 uses
        // source_pic with the waiting badge and the message button only. Status 3 (returned) uses
        // source_pic and shows delete and change.
        MyCorrectionObject.PicObject picObject = null;
        if (dataObject.data.status == 1) {//表示已批改
            if (dataObject.data.correct_pic == null) {
                picObject = dataObject.data.source_pic;
            } else {
                picObject = dataObject.data.correct_pic;
            }
            btn_sixin_teacher.setVisibility(View.VISIBLE);
            btn_zanshang.setVisibility(View.VISIBLE);
            btn_delete.setVisibility(View.GONE);
            btn_zhuanzuopin.setVisibility(View.GONE);
        } else if (dataObject.data.status == 0) {//表示等待批改
            picObject = dataObject.data.source_pic;
            ic_pigai_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.jiaobiao_weipigai));
            btn_sixin_teacher.setVisibility(View.VISIBLE);
            btn_zanshang.setVisibility(View.GONE);
            btn_delete.setVisibility(View.GONE);
            btn_zhuanzuopin.setVisibility(View.GONE);
        } else if (dataObject.data.status == 3) {//表示被退回
            picObject = dataObject.data.source_pic;
            ic_pigai_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.return_image));

            btn_sixin_teacher.setVisibility(View.GONE);//隐藏给老师留言按钮
            btn_zanshang.setVisibility(View.GONE);//隐藏赞赏老师按钮
            btn_delete.setVisibility(View.VISIBLE);
            btn_zhuanzuopin.setVisibility(View.VISIBLE);
        }

        // The height keeps the normal-size image's aspect at full screen width, multiplying before
        // dividing to keep integer precision. For example, width 1080 with a 800 × 1200 image
        // gives 1080 × 1200 / 800 = 1620 px.
        int imgheight = Constants.getScreenWidth() * picObject.img.n.h / picObject.img.n.w;
        RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(Constants.getScreenWidth(), imgheight);
        iv_pic.setLayoutParams(rl5);
        // Loads the small-size url but forces it to the computed full-width size.
        Glide.with(this.getApplicationContext()).load(picObject.img.s.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).
                override(Constants.getScreenWidth(), imgheight).into(iv_pic);

        // Tapping the image opens a viewer. Corrected work goes to the correction viewer with its
        // id, and the current drawable plus the normal url are handed over through the
        // BitmapPersistence singleton. Anything else opens the plain image pager on a one-item url
        // list at index 0.
        iv_pic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both singleton lists are cleared first so that only this image is handed over.
                BitmapPersistence.getInstance().mDrawable.clear();
                BitmapPersistence.getInstance().mDrawableUrl.clear();

                BitmapPersistence.getInstance().mDrawable.add(iv_pic.getDrawable());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (dataObject.data.status == 1) {// 已批改
                    intent.putExtra("correctid", dataObject.data.correctid);
                    BitmapPersistence.getInstance().mDrawableUrl.add(dataObject.data.correct_pic.img.n.url);
                    intent.setClass(StudentCorrectDetailActivity.this, CorrectionDetailActivity.class);
                } else {// 未批改
                    ArrayList<String> urls = new ArrayList<String>();
                    urls.add(dataObject.data.source_pic.img.n.url);
                    bundle.putSerializable("data_s_image", urls);
                    bundle.putInt("index_image", 0);
                    intent = new Intent(StudentCorrectDetailActivity.this, FindImagePagerActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Point comments are laid out over the correction image, whose small-size aspect sets the
        // area height. For example, 1080 px wide and a 400 × 600 image gives 1620 px. The tag
        // dimensions must be loaded before addItem uses them.
        if (dataObject.data.pointcmt.size() > 0) {
            imagelayoutWidth = Constants.getScreenWidth();
            imagelayoutHight = Constants.getScreenWidth() * dataObject.data.correct_pic.img.s.h / dataObject.data.correct_pic.img.s.w;
            TAG_WIDTH = getResources().getDimensionPixelSize(R.dimen.detail_tag_width);
            TAG_DOT_SIZE = getResources().getDimensionPixelSize(R.dimen.detil_tag_dot_size);
            for (Pointcmt.Data mData : dataObject.data.pointcmt) {
                addItem(mData);
            }
        }

        // Emoji codes in the description are parsed first, then turned into a SpannableString with
        // the emoji images.
        SpannableString span = ParseEmojiMsgUtil.getExpressionString(this, EmojiParser.getInstance(this).parseEmoji(dataObject.data.tweet_info.content));

        tv_work_detail.setText(span);     //作品描述
        // Example pictures belong only to corrected work. Inside that section the grid row is
        // hidden when there are none, though an adapter is still set.
        if (dataObject.data.status != 1) {
            ll_fanli_list.setVisibility(View.GONE);
        } else {
            ll_fanli_list.setVisibility(View.VISIBLE);
            if (dataObject.data.example_pic == null || dataObject.data.example_pic.size() == 0) {
                ll_fanlitu.setVisibility(View.GONE);
            } else {
                ll_fanlitu.setVisibility(View.VISIBLE);
            }
            fanLiTuAdapter = new FanLiTuAdapter(StudentCorrectDetailActivity.this, dataObject.data.example_pic);
            fanlitu_gride.setAdapter(fanLiTuAdapter);
        }
        // Sets the teacher's verification badges from ukind, ukind_verify, featureflag and
        // role_type.
        IdentityController.setIdentityImage(iv_v, iv_red, null, dataObject.data.teacher_info.ukind, dataObject.data.teacher_info.ukind_verify, dataObject.data.teacher_info.featureflag, dataObject.data.teacher_info.role_type);


        // The voice-comment row exists only when the main comment has a duration.
        if (dataObject.data.majorcmt.duration == null) {
            audio_main.setVisibility(View.GONE);
        } else {
            audio_main.setVisibility(View.VISIBLE);
            img_voice.setImageResource(R.drawable.audio_zong_anim);
            // Rebuilds the icon animation and restores the playing look when the data says this
            // clip is marked as playing.
            anim = (AnimationDrawable) img_voice.getDrawable();
            if (!dataObject.data.majorcmt.isplay) {
                anim.stop();
            } else {
                AudioAnimationConfig.getinstance().startAudioAnim(anim);
            }
            // The duration is shown as given, followed by a double-prime mark.
            audio_time.setText(dataObject.data.majorcmt.duration + "″");
            audio_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Storage read/write permission is requested before each playback attempt,
                    // because the clip is cached as a file.
                    Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                                    "android.permission.READ_EXTERNAL_STORAGE"},
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    // Stops whatever the shared player is doing, including a
                                    // point-tag clip, and clears that tag's showing flag.
                                    AudioPlayer.mediaOnstop();
                                    if (mAudioDetailTagView != null) {
                                        mAudioDetailTagView.isShow = false;
                                    }
                                    // The first tap plays and the next tap stops, since isPlay
                                    // flips here and is reset on completion.
                                    if (!isPlay) {
                                        isPlay = true;
                                        // The cache file is the audio directory plus talkid plus
                                        // ".amr". An existing file is played at once; otherwise
                                        // the clip is downloaded first.
                                        File tmpFile = new File(FileUtils.getAudioPath() + dataObject.data.majorcmt.talkid + ".amr");
                                        if (tmpFile.exists()) {
                                            try {
                                                // Prepared synchronously on the calling thread. Any
                                                // exception is only printed.
                                                AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + dataObject.data.majorcmt.talkid + ".amr");
                                                AudioPlayer.getMedia().prepare();
                                                startaudio();
                                            } catch (IllegalArgumentException e) {
                                                e.printStackTrace();
                                            } catch (SecurityException e) {
                                                e.printStackTrace();
                                            } catch (IllegalStateException e) {
                                                e.printStackTrace();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        } else {
                                            try {
                                                // After download, the saved path is played the same
                                                // way as a cached file.
                                                AudioDownloadHandler.saveAudio(dataObject.data.majorcmt, new AudioDownloadHandler.OnAudioDownloadListener() {
                                                    @Override
                                                    public void onSuccess(String filepath) {
                                                        try {
                                                            AudioPlayer.getMedia().setDataSource(filepath);
                                                            AudioPlayer.getMedia().prepare();
                                                            startaudio();
                                                        } catch (IllegalArgumentException e) {
                                                            e.printStackTrace();
                                                        } catch (SecurityException e) {
                                                            e.printStackTrace();
                                                        } catch (IllegalStateException e) {
                                                            e.printStackTrace();
                                                        } catch (IOException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                                                        // If the download fails but a network is available,
                                                        // the remote url is streamed directly. Without a
                                                        // network a toast is shown.
                                                        if (NetworkUtils.isNetworkAvailable(StudentCorrectDetailActivity.this)) {
                                                            try {
                                                                // The first callback starts playback once the stream
                                                                // is ready. The second stops the animation and
                                                                // allows a new tap.
                                                                AudioPlayer.prepareAsync(dataObject.data.majorcmt.url, () -> startaudio(), () -> {
                                                                    AudioAnimationConfig.getinstance().stopAudioAnim();
                                                                    isPlay = false;
                                                                });
                                                            } catch (Exception e2) {
                                                                e2.printStackTrace();
                                                                isPlay = false;
                                                            }
                                                        } else {
                                                            LToast.showToast("网络不通畅，请检查网络连接");
                                                            isPlay = false;
                                                        }
                                                    }
                                                });
                                            } catch (Exception e1) {
                                                e1.printStackTrace();
                                            }
                                        }
                                    } else {
                                        AudioAnimationConfig.getinstance().stopAudioAnim();
                                        AudioPlayer.mediaOnstop();
                                        isPlay = false;
                                    }
                                }

                                @Override
                                public void onStart(final PermissionRequest request) {
                                    // If any requested permission was stored as refused (-1), only
                                    // the dialog pointing to system settings appears, and the
                                    // request is not continued.
                                    for (String str : Acp.getPermissions()) {
                                        if (BaseApplication.getInstance().getIntData(str) == -1) {
                                            // 已拒绝权限
                                            new android.support.v7.app.AlertDialog.Builder(StudentCorrectDetailActivity.this).setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Acp.startSetting(StudentCorrectDetailActivity.this);
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                            return;
                                        }
                                    }
                                    // Explains why storage is needed. Confirming continues the
                                    // permission request, and refusing marks every permission as
                                    // refused, so later taps show the settings dialog instead.
                                    new android.support.v7.app.AlertDialog.Builder(StudentCorrectDetailActivity.this).setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限").setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            for (String str : Acp.getPermissions()) {
                                                // 将全部权限标记为已拒绝
                                                BaseApplication.getInstance().setData(str, -1);
                                            }
                                            dialogInterface.dismiss();
                                        }
                                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            request.onExecute();
                                            dialog.dismiss();
                                        }
                                    }).show();
                                }

                                @Override
                                public void onShowRational(PermissionRequest pPermissionRequest) {
                                    // Showing a rationale also counts as refusal, so every
                                    // permission is marked -1.
                                    for (String str : Acp.getPermissions()) {
                                        // 将全部权限标记为已拒绝
                                        BaseApplication.getInstance().setData(str, -1);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    // A denial marks every permission as -1, so the next tap goes
                                    // straight to the settings dialog.
                                    for (String str : Acp.getPermissions()) {
                                        // 将全部权限标记为已拒绝
                                        BaseApplication.getInstance().setData(str, -1);
                                    }
                                }
                            });
                }

                // Starts the icon animation and the shared player together. The completion
                // listener then stops both and clears isPlay for the next tap.
                private void startaudio() {
                    AudioAnimationConfig.getinstance().startAudioAnim(anim);
                    AudioPlayer.getMedia().start();
                    AudioPlayer.getMedia().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            AudioAnimationConfig.getinstance().stopAudioAnim();
                            AudioPlayer.mediaOnstop();
                            isPlay = false;

                        }
                    });
                }
            });
        }
        // Teacher avatar as a circle, with the default user image until it loads.
        Glide.with(this.getApplicationContext()).load(dataObject.data.teacher_info.avatar).transform(new GlideCircleTransform(this)).placeholder(R.drawable.user_default).into(iv_avatar_correct);

        // Replaces the listener from initview. This one has no login check and opens the teacher's
        // profile directly.
        iv_avatar_correct.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigateUtil.gotoUserInfo(StudentCorrectDetailActivity.this, dataObject.data.teacheruid, false);
            }
        });

        // The return-reason line is hidden when refuse_reason is empty, and otherwise shown with
        // the "退回理由：" prefix.
        if (TextUtils.isEmpty(dataObject.data.refuse_reason)) {
            tv_return_info.setVisibility(View.GONE);
        } else {
            tv_return_info.setVisibility(View.VISIBLE);
            tv_return_info.setText("退回理由：" + dataObject.data.student_reasondesc);
        }
    }

    /**
     * Builds one user-tag pill from the item_user_tag layout. It is inflated without a parent, so
     * addView supplies its layout params.
     */
    private View initTag(String tag) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_user_tag, null);
        TextView tv1 = (TextView) view.findViewById(R.id.tv_tag);
        tv1.setText(tag);
        return view;
    }


    /**
     * Handles the delete response. An empty body, a parse failure or a failed request leads to no
     * action beyond the "删除失败" toast where the body is non-empty.
     */
    private class DelHandler extends BaseTextHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (TextUtils.isEmpty(responseString)) {
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                BaseObject dataObject = null;
                try {
                    dataObject = JSONObject.parseObject(responseString, BaseObject.class);
                } catch (JSONException e) {
                }
                // errno 0 means success. The sticky refresh event reaches every registered
                // subscriber, including this screen's own onEvent, which also finishes it.
                if (dataObject != null && dataObject.errno == 0) {
                    LToast.showToast("删除成功");
                    EventBus.getDefault().postSticky(new CorrectListRefreshEvent());
                    finish();
                } else {
                    LToast.showToast("删除失败");
                }
            }
        }
    }

    /**
     * Handles the change response with the same pattern as DelHandler, using the "转作品" messages.
     */
    private class ReturnHandler extends BaseTextHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (TextUtils.isEmpty(responseString)) {
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                BaseObject dataObject = null;
                try {
                    dataObject = JSONObject.parseObject(responseString, BaseObject.class);
                } catch (JSONException e) {
                }
                // On success this screen and any other open instance subscribed to
                // CorrectListRefreshEvent close.
                if (dataObject != null && dataObject.errno == 0) {
                    LToast.showToast("转作品成功");
                    EventBus.getDefault().postSticky(new CorrectListRefreshEvent());
                    finish();
                } else {
                    LToast.showToast("转作品失败");
                }
            }
        }
    }

    /**
     * Single handler for every detail load. A transport failure shows a toast and closes the
     * screen. A response that fails to parse, or has non-zero errno or null data, leaves the
     * screen as it was.
     */
    private AsyncHttpResponseHandler CorrectDetailHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("数据请求失败");
            finish();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            CorrectDetailObject dataObject = null;
            try {
                dataObject = JSONObject.parseObject(responseString, CorrectDetailObject.class);
            } catch (JSONException e) {
            }
            if (dataObject != null && dataObject.errno == 0) {
                if (dataObject.data != null) {
                    // Corrected work without a correction image borrows the source image. Code
                    // that reads correct_pic.img later, such as the image sizing in updataView,
                    // then finds one.
                    if (dataObject.data.status == 1 && dataObject.data.correct_pic.img == null) {
                        dataObject.data.correct_pic.img = dataObject.data.source_pic.img;
                    }

                    // Stored before setEvaluateView and updataView run, because both read this
                    // field.
                    correctDetailObject = dataObject;
                    tid = correctDetailObject.data.tid;
                    setEvaluateView();
                    // The score uses a bundled handwriting-number font. It is shown only when
                    // score is non-empty.
                    Typeface typeFace = Typeface.createFromAsset(getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
                    scoreView.setTypeface(typeFace);
                    if (!TextUtils.isEmpty(correctDetailObject.data.score)) {
                        scoreView.setVisibility(View.VISIBLE);
                        scoreView.setText(correctDetailObject.data.score);
                    } else {
                        scoreView.setVisibility(View.GONE);
                    }
                    // The favourite toggle and counter are bound only when tid is present. Status
                    // changes are written back into data.fav so later reads see the current state.
                    if (!TextUtils.isEmpty(tid)) {
                        new CollectionControllerUtils(StudentCorrectDetailActivity.this, iv_collect).bind(tid, "0", dataObject.data.fav, new CollectionControllerUtils.OnStatusChangeListener() {
                            @Override
                            public void onStatusChange(int status) {
                                correctDetailObject.data.fav = status;
                            }
                        });
                        setCollectNumber(dataObject.data.fav_count);
                        setCollectItemData(StudentCorrectDetailActivity.this, dataObject.data.fav_users, dataObject.data.fav_count, "0", tid, dataObject.data.fav);
                    }
                    // Rendering the rest of the page comes last, once the evaluation and
                    // favourites are set.
                    updataView(dataObject);

                }

            }
        }
    };


    /**
     * Handles the recommendation response. Nothing is filled unless errno is 0 and both data and
     * data.content are non-null.
     */
    private class DelHandler2 extends BaseTextHttpResponseHandler {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (TextUtils.isEmpty(responseString)) {
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                CorrectRecommentObject dataObject = null;
                try {
                    dataObject = JSONObject.parseObject(responseString, CorrectRecommentObject.class);
                } catch (JSONException e) {
                }
                if (dataObject != null && dataObject.errno == 0) {
                    if (dataObject.data != null && dataObject.data.content != null) {

                        dataObject.data.content.size();

                        // Steps are appended to mlesson, which onClick reads when a step image is
                        // tapped.
                        mlesson.addAll(dataObject.data.lesson);

                        setLiveData(dataObject.data.live);      /**推荐的直播**/
                        setAbilityData(dataObject.data.capacitymodels);   /**能力强化列表**/
                        setCourseData(dataObject.data.course);      /**推荐的课程**/
                        // The follow-along section needs at least two steps. With fewer it is
                        // hidden.
                        if (mlesson.size() >= 2) {
                            // Posted to the main thread's queue, so the titles, view counts, sizes
                            // and images are filled after the current message finishes.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    RelativeLayout.LayoutParams mParams = (RelativeLayout.LayoutParams) ab_follow_img1.getLayoutParams();
                                    int width = (int) ((Constants.getScreenWidth() - Constants.getScreenDensity() * 10) / 2);

                                    ab_follow_title1.setText(mlesson.get(0).getTitle());
                                    ab_follow_title2.setText(mlesson.get(1).getTitle());
                                    follow_look_num1.setText(mlesson.get(0).getHits() + "人看过");
                                    follow_look_num2.setText(mlesson.get(1).getHits() + "人看过");

                                    // Step images are 0.882 of the half-screen card width. For
                                    // example, a 525 px card gives 463 px, and both images share
                                    // the one params object.
                                    mParams.height = (int) (width * 0.882 );
                                    ab_follow_img1.setLayoutParams(mParams);
                                    ab_follow_img2.setLayoutParams(mParams);

                                    Glide.with(StudentCorrectDetailActivity.this.getApplicationContext()).load(mlesson.get(0).getImgs().getL().getUrl())
                                            .placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId()).transform(new GlideRoundTransform(StudentCorrectDetailActivity.this, 4)).into(ab_follow_img1);
                                    Glide.with(StudentCorrectDetailActivity.this.getApplicationContext()).load(mlesson.get(1).getImgs().getL().getUrl())
                                            .placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId()).transform(new GlideRoundTransform(StudentCorrectDetailActivity.this, 4)).into(ab_follow_img2);

                                }
                            });
                            item_followdraw.setVisibility(View.VISIBLE);
                        } else {
                            item_followdraw.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A parse failure or non-zero errno shows a toast and hides the follow-along
                    // section. An empty body does nothing.
                    LToast.showToast("请求失败");
                    item_followdraw.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Replaces the favourite-user strip with a fresh view built by CollectionItemUtils from the
     * arguments passed in.
     */
    private void setCollectItemData(Context context, List<UserInfoData> watchUserData, String viewCount, String collectionCount, String collectionId, int status) {
        CollectionItemUtils groupUtils = new CollectionItemUtils(context);
        View groupView = groupUtils.loadView(watchUserData, viewCount, collectionCount, collectionId, status);
        collectionGroup.removeAllViews();
        collectionGroup.addView(groupView);
    }

    /**
     * Formats the favourite count. Empty or zero gives a blank, 1 to 99 shows as given, and
     * anything above 99 shows "99+". For example, "150" becomes "99+". A non-numeric string makes
     * Integer.parseInt throw.
     */
    private void setCollectNumber(String collectionCount) {
        if (TextUtils.isEmpty(collectionCount)) {
            collectionNumberTv.setText("");
        } else {
            int collectionCunounts = Integer.parseInt(collectionCount);
            if (collectionCunounts > 99) {
                collectionNumberTv.setText("99+");
            } else {
                if (collectionCunounts > 0) {
                    collectionNumberTv.setText(collectionCount);
                } else {
                    collectionNumberTv.setText("");
                }
            }
        }
    }

    /**
     * Redraws the evaluation block from the current detail, both after each load and after each
     * evaluation event. An empty grade_status means no evaluation yet: the empty view is shown,
     * and for corrected work the one-time anonymity guide may appear.
     */
    private void setEvaluateView() {
        if (TextUtils.isEmpty(correctDetailObject.data.grade_status)) {
            if (correctDetailObject.data.status == 1) {
                toAnonymousDialog();
            }
            evaluateEmptyView.setVisibility(View.VISIBLE);
            evaluateContentView.setVisibility(View.GONE);
        } else {
            evaluateContentView.setVisibility(View.VISIBLE);
            evaluateEmptyView.setVisibility(View.GONE);
            // The rating text comes from getRatingText plus a colon. For example, "3" becomes
            // "一般:".
            evaluateRatingTv.setText(getRatingText(Integer.parseInt(correctDetailObject.data.grade_status)) + ":");
            evaluateContentTv.setText(correctDetailObject.data.correct_comment_info.content);
            // 是否匿名评价处理
            if (TextUtils.equals("1", correctDetailObject.data.is_anonymity)) {
                anonymousView.setVisibility(View.VISIBLE);
            } else {
                anonymousView.setVisibility(View.GONE);
            }

            // "满意"及以上不出现修改按钮
            if (Integer.parseInt(correctDetailObject.data.grade_status) >= 4) {
                toChangeEvaluateView.setVisibility(View.GONE);
            } else {
                toChangeEvaluateView.setVisibility(View.VISIBLE);
            }

            evaluateRatingView.setRating(Integer.parseInt(correctDetailObject.data.grade_status));
            String tagsStr = correctDetailObject.data.grade_tags_name;
            // Tags arrive as one comma-separated string, and each piece becomes a pill. For
            // example, "a,b" gives two pills, while an empty string skips the loop.
            String[] tagsArry = tagsStr.split(",");
            evaluateTagLayout.removeAllViews();
            if (!TextUtils.isEmpty(tagsStr)) {
                for (int i = 0; i < tagsArry.length; i++) {
                    TextView textView = createdTagText();
                    textView.setText(tagsArry[i]);
                    evaluateTagLayout.addView(textView);
                }
            }
        }
    }

    /**
     * Builds the anonymity guide dialog. Touching outside does not close it; its button dismisses
     * it.
     */
    private void showAnonymousDialog() {
        final Dialog d = new Dialog(this, R.style.DialogAnonymousHint);
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_anonymous_guide_layout, null);
        v.findViewById(R.id.anonymous_dialog_guide_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.setContentView(v);
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    /**
     * Builds one evaluation tag pill: 12 sp grey text on the small tag background, with horizontal
     * padding space_8 and vertical padding space_2. It has a 3 dp top and right margin so pills
     * wrap apart.
     */
    private TextView createdTagText() {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.evaluate_tag_background_small_shape);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(12);
        textView.setPadding(getResources().getDimensionPixelSize(R.dimen.space_8), getResources()
                .getDimensionPixelSize(R.dimen.space_2), getResources().getDimensionPixelSize(R.dimen
                .space_8), getResources().getDimensionPixelSize(R.dimen.space_2));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), 0);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * 添加标注点
     *
     * @param mData 添加的标签对象
     */
    public View addItem(final Pointcmt.Data mData) {
        // Scales the server's tag position into view pixels by the ratio of the layout size to the
        // reference size. For example, tagx 300 with totalw 600 on a 1080 px width gives 540.
        int itemx = (int) (Float.valueOf(mData.location.tagx) * imagelayoutWidth / Float.valueOf(mData.location.totalw));
        int itemy = (int) (Float.valueOf(mData.location.tagy) * imagelayoutHight / Float.valueOf(mData.location.totalh));
        RelativeLayout.LayoutParams mParams01 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        AudioDetailTagView mAudioDetailTagView;
        // Points past half the width get a right-facing tag that extends leftward. The left margin
        // is moved back by the tag width plus half a dot so the dot sits on the point. Exactly
        // half, like 540 of 1080, still counts as the left side.
        if (itemx > imagelayoutWidth * 0.5) {// 当标注点位置超过显示区域的50%，改变指示器的方向。
            mParams01.leftMargin = itemx - TAG_WIDTH + TAG_DOT_SIZE / 2;

            mAudioDetailTagView = new AudioDetailTagView(this, AudioDetailTagView.Directions.Right, false);
        } else {
            // Left-side tags start half a dot before the point so the dot is centred on it.
            mParams01.leftMargin = itemx - TAG_DOT_SIZE / 2 ;
            mAudioDetailTagView = new AudioDetailTagView(this, AudioDetailTagView.Directions.Left, false);
        }

        mParams01.topMargin = itemy;
        // A negative top margin is clamped to 0. The left margin is not clamped.
        if (mParams01.topMargin < 0) {
            mParams01.topMargin = 0;
        }
        mAudioDetailTagView.setAudioUploadObject(mData);
        rl_correct_content.addView(mAudioDetailTagView, mParams01);
        // Tapping a tag records it as the current tag and clears isPlay, so the next tap on the
        // main voice comment starts playback instead of stopping it.
        mAudioDetailTagView.setOnViewClickListener(new AudioDetailTagView.OnTagViewClickListener() {
            @Override
            public void onTagViewClick(AudioDetailTagView aAudioDetailTagView) {
                StudentCorrectDetailActivity.this.mAudioDetailTagView = aAudioDetailTagView;
                isPlay = false;
            }
        });
        return mAudioDetailTagView;
    }

    /**
     * Closes on any list-refresh event, including the ones this screen's own delete and change
     * handlers post.
     */
    @Subscribe
    public void onEvent(CorrectListRefreshEvent event) {
        finish();
    }

    /**
     * Removes this screen from the application's detail stack and unregisters from EventBus,
     * matching the registration in onCreate.
     */
    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().closeThisDetailActivity(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 作品评价修改event监听
     *
     * @param event
     */
    @Subscribe
    public void correctEvaluateEvent(CorrectEvaluateEvent event) {
        // Applies an edited evaluation only to this correction, and only once the detail has
        // loaded. It copies the rating as a string, anonymity as "1" or "0", the comment and tags,
        // then redraws the block.
        if (TextUtils.equals(event.getCorrectId(), correctid) && correctDetailObject != null && correctDetailObject.data != null) {
            correctDetailObject.data.grade_status = event.getRating() + "";
            correctDetailObject.data.is_anonymity = event.isAnonymous() ? "1" : "0";
            // A first evaluation has no comment object yet, so one is created. Otherwise the
            // existing object is updated in place.
            if (correctDetailObject.data.correct_comment_info == null) {
                CorrectObject.EvaluateContent evaluateContentTemp = new CorrectObject.EvaluateContent();
                evaluateContentTemp.content = event.getContent();
                evaluateContentTemp.cid = event.getContentId();
                correctDetailObject.data.correct_comment_info = evaluateContentTemp;

            } else {
                correctDetailObject.data.correct_comment_info.content = event.getContent();
                correctDetailObject.data.correct_comment_info.cid = event.getContentId();
            }
            correctDetailObject.data.grade_tags_name = event.getTags();
            setEvaluateView();

        }
    }

    /**
     * 评价星级对应的文字
     *
     * @param rating 评价星级
     *
     * @return 星级描述
     */
    private String getRatingText(int rating) {
        // Values 1 to 5 map to the five satisfaction labels; any other value gets "未知等级".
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
            default:
                return "未知等级";
        }
    }
}
