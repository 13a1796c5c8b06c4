/*
 * Shows one video lesson. It loads the lesson from the server, builds a two-level playlist of
 * sections and videos, and plays it in the embedded player. Before each video plays it decides
 * whether a purchase, a trial, a VIP pass or a mobile-data warning comes first. getNetWorkData is
 * the hub: login, payment, VIP changes, successful shares and the end of a group-buy countdown all
 * call it, and its result feeds setUIData for the tabs and bottom bar and setPlayerData for the
 * playlist. One overlay panel, filled by showControllerView with a VIDEO_* state, sits over the
 * player, and its buttons lead back into startPlayer. Resume positions and the last played video
 * of each lesson live in two greenDAO databases, while two Rx intervals report watch time and
 * enforce the trial limit.
 */
package com.app.meiyuan.ui.lesson.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoDownloadEvent;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.CouponInfo;
import com.app.meiyuan.bean.DaoMaster;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.LessonDetailObject.DataEntity.SectioinEntity;
import com.app.meiyuan.bean.LessonDetailObject.DataEntity.SectioinEntity.VideosEntity;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.bean.SectionRecordBean;
import com.app.meiyuan.bean.SectionRecordBeanDao;
import com.app.meiyuan.bean.ShareObject;
import com.app.meiyuan.bean.VideoBean;
import com.app.meiyuan.bean.VideoBeanDao;
import com.app.meiyuan.bean.VideoInfo;
import com.app.meiyuan.bean.VideoInfoDao;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.dowload.DownloadManager;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.network.NetworkChangeEvent;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.framework.base.VipInfoManager;
import com.app.meiyuan.mvp.framework.event.LoginStateActionEvent;
import com.app.meiyuan.mvp.framework.event.VipInfoEvent;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.AddCoinEntity;
import com.app.meiyuan.mvp.pojo.GiftShareInfoEntity;
import com.app.meiyuan.mvp.pojo.LessonShareGiftEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.BottomDialogUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.player.ControlPlayerListener;
import com.app.meiyuan.player.StepwiseGSYVideoPlayer;
import com.app.meiyuan.player.VideoMode;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.gongyong.PublicWebViewActivity;
import com.app.meiyuan.ui.gongyong.WithVoiceCommentActivity;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.util.CommonTools;
import com.app.meiyuan.util.DBHelper;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SchemeOpenPager;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.AppBarStateChangeListener;
import com.app.meiyuan.widgets.HackyViewPager;
import com.app.meiyuan.widgets.ShareTipDialog;
import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the playlist indexes, pricing flags and panel state as plain fields shared by the
 * callbacks below, all of which run on the main thread, so their order of updates matters more
 * than locking.
 */
public class LessonDetailsActivity extends BaseAppCompatActivity {
    /**
     * The VIDEO_* values are the states that showControllerView switches on: mobile-data warning,
     * end of a section, end of the course, payment needed and share-to-watch. Each state picks
     * which panel texts and buttons appear.
     */
    public static final int VIDEO_4G = 0;
    public static final int VIDEO_SECTION = 1;
    public static final int VIDEO_END = 2;
    public static final int VIDEO_PAY = 3;
    public static final int VIDEO_SHARE_FREE = 4;
    /**
     * courseId comes from the loaded lesson and is what orders, share records and watch reports
     * are sent with, while lessonId comes from the intent and is what the lesson is fetched by.
     * vipButtonContent is the VIP button text, with a built-in default when the server sends none.
     */
    private String courseId , vipButtonContent;
    private HackyViewPager lessonContentViewPager;
    private SlidingTabLayout lessonTopTabView;
    private ImageView barDownloadImv;
    private ImageView iv_collect;
    /**
     * Last lesson payload from getLessonData. It stays null until the first response, and most UI,
     * share and pay methods read it without a check, so they only work once getNetWorkData has
     * delivered.
     */
    private LessonDetailObject.DataEntity lessonData = null;
    private String lessonId;
    private ImageButton giftBtn;
    /**
     * True while the app bar is collapsed. The offset listener sets it, and the toolbar click
     * reads it to decide whether a tap should expand the bar and start playback.
     */
    private boolean isToolBarClose;
    /**
     * True until the first startPlayer(section, index) call, which uses it to show the first video
     * without starting it automatically.
     */
    private boolean isFirst = true;
    private ImageView contactImv;
    /**
     * Whether the lesson has a customer-service contact. The app bar listener uses it to keep the
     * contact icon visible, with a different image in the expanded and collapsed states.
     */
    private boolean isContact = false;
    boolean isShareCanSee;
    private View isLoginView;
    /**
     * Course password. When it is non-empty, share-to-watch opens the ShareTipDialog to ask for it
     * instead of sharing directly.
     */
    String live_password;
    /**
     * Whether the gift button is shown. The share and gift buttons also require login while this
     * is true.
     */
    private boolean isShowGift; // 是否显示有礼
    private String giftId;   // 有礼活动Id
    boolean isShareFree;
    /**
     * Holds share_can_see from the lesson. isPay treats the lesson as free only when is_share_free
     * is "1" and this is 1.
     */
    int isCanSee;
    String is_share_free;
    /**
     * Tab pages. Index 0 is always the about page. With a catalog, index 1 is the catalog and
     * index 2 related courses; without one, index 1 is related courses. Code checks size() > 2
     * before casting index 1 to the catalog page.
     */
    private ArrayList<Fragment> tabContentFragments = new ArrayList<>();
    // Component
    StepwiseGSYVideoPlayer videoPlayer;
    FrameLayout videoView;
    RelativeLayout videoPlayerController;
    private LinearLayout toolBarContentView;
    private  LinearLayout tuangou_layout;
    private RelativeLayout allBarContentView;
    private CountdownView cv_countdownView;

    private ImageView ly_share ,btn_yituangou;
    private TextView collectionNumberTv;   //收藏数量
    private TextView topYuanjia , yuanjia;

    private ImageView btn_tuangou;
    private TextView titleTv, tuangou_price, tuangou_person_num;
    private View topYuanjiaView;
    private boolean isVipShow;

    TextView showTitle;
    TextView showHint;

    Button restudyButton;
    Button nextButton;
    Button continueButton;
    Button payButton;
    Button shixueButton;
    Button tryButton;
    /**
     * buyMoney is the selling price picked in getNetWorkData, oldBuyMoney the list price shown
     * struck through when it is higher, and tuangouMoney the group-buy price. All three are
     * rebuilt from strings on each refresh.
     */
    private BigDecimal buyMoney, oldBuyMoney , tuangouMoney;
    /**
     * videoPrice is the price string chosen in getNetWorkData, or "0.00" when nothing applies. A
     * value that is empty or not above zero makes the lesson free in isPay, goShare and
     * initTipLayout. buyType and buyStatus are copied as sent by the server.
     */
    private String videoPrice, buyType, buyStatus, groupBuyId;

    private AppBarLayout mAppBarLayout;
    private Toolbar toolbar;
    private View controllerContentView;
    View videoPlayerFullController;

    private String[] tabTitles;
    private View tabMenuView, menuScrollView;
    // 播放器
    private OrientationUtils orientationUtils;
    private String palyUrl;

    /**
     * Playlist built by buildVideoUrl: one inner list per section and one VideoMode per video, in
     * server order. The pair (sectionPosition, position) indexes into it.
     */
    List<List<GSYVideoModel>> sections = new ArrayList<>();
    /**
     * Downloaded files decrypted for playback during this visit. encryptAgain re-encrypts them and
     * empties the list in onDestroy.
     */
    List<VideoInfo> encrypts = new ArrayList<>();
    /**
     * Index of the current video within its section, paired with sectionPosition. Besides
     * startPlayer, getPositionForUrl and onAutoComplete move both indexes.
     */
    private int position = 0;
    private int sectionPosition = 0;
    /**
     * Written only by findPositionCacheById.
     */
    private int cacheSectionPosition = 0;
    private int cachePosition = 0;
    /**
     * Password dialog for share-to-watch lessons. initSharePop creates it once in onCreate, before
     * goShare or the password handler can use it.
     */
    ShareTipDialog dialog;
    /**
     * isPause records the last pause or resume request. isPlay turns true once any video reaches
     * onPrepared, and the continue paths use it to choose between resuming and loading the trial
     * video.
     */
    private boolean isPause,isPlay;
    /**
     * True while the overlay panel is up. Orientation following stays off during that time and is
     * re-enabled from it in onPrepared and onConfigurationChanged.
     */
    boolean isShowWindow = false;
    /**
     * Turns true after the first successful load, so the tabs and the coin toast are set up only
     * once. Later refreshes reuse the same fragments.
     */
    private boolean isRefush = false;
    /**
     * True while the course trial video (learn_video) plays in place of the playlist. onPrepared
     * then skips the pay check and the start-icon decrypt step, and onAutoComplete shows the pay
     * panel and goes back to the playlist.
     */
    private boolean isclick = false;
    /**
     * Set once the time-limited trial has started, so the panel stops offering the try button.
     */
    private boolean isTryclick = false;
    /**
     * Set when the mobile-data warning was raised on behalf of the trial video, or while that
     * video plays. The continue button then resumes or loads the trial video instead of checking
     * payment again.
     */
    private boolean isCheckVideo = false;

    /**
     * videoDao keeps per-video resume positions in "video-db". sectionRecordBeanDao keeps the last
     * played URL of each lesson in "section-db". Both helpers are opened in initDbHelp and closed
     * in onDestroy.
     */
    VideoBeanDao videoDao;
    SectionRecordBeanDao sectionRecordBeanDao;
    private DaoMaster.DevOpenHelper videoHelper;
    private DaoMaster.DevOpenHelper sectionHelper;
    /**
     * Trial length in seconds, from viewinfo. 0 turns off the try button and the seek limit in
     * onClickSeekbar.
     */
    private int seconds;
    private String tryTitle;
    /**
     * The user's study-plan status. "2" shows the comment button in place of the join-plan button.
     */
    private String addPlanStatus="1";
    private String recommendFrom;
    private String teacherUid;
    /**
     * True when the activity was opened from a URI. Back navigation then goes through
     * SchemeOpenPager instead of finish.
     */
    private boolean isScheme = false;
    /**
     * subscriptionTime lives for the whole activity; subscriptionTryTime exists only during a
     * trial. onDestroy unsubscribes both.
     */
    Subscription subscriptionTime;
    Subscription subscriptionTryTime;

    /**
     * Handles the share record sent by sendCompleteRequest. On errno 0 the lesson reloads so any
     * access granted by the share shows. A body that fails to parse leaves cvo null and shows the
     * failure toast; an empty body or a network failure shows nothing.
     */
    private AsyncHttpResponseHandler completeCorrectHttpHandler = new
            BaseTextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String
                        responseString, Throwable throwable) {
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String
                        responseString) {
                    if (!TextUtils.isEmpty(responseString)) {
                        ShareObject cvo = null;
                        try {
                            cvo = JSONObject.parseObject
                                    (responseString,
                                            ShareObject
                                                    .class);
                        } catch (JSONException je) {
                            Log.e("--e", je.toString());
                        }
                        if (cvo == null) {
                            LToast.showToast("分享失败");
                            return;
                        }
                        if (cvo.getErrno() == 0 && cvo != null) {
                            LToast.showToast("分享成功!");
                            getNetWorkData();
                        } else {
                            LToast.showToast("分享失败 errno=" + cvo.getErrno());
                        }
                    }
                }

            };

    /**
     * Handles the reply to sendPswRequest. Both paths close the progress dialog that
     * sendPswRequest opened. On errno 0 it shows the server message, or a default text, reloads
     * the lesson and closes the password dialog; any other errno keeps the dialog open for another
     * try.
     */
    private AsyncHttpResponseHandler completePswHttpHandler = new
            BaseTextHttpResponseHandler() {
                @Override
                public void onFailure(int statusCode, Header[] headers, String
                        responseString, Throwable throwable) {
                    LToast.showToast("密码验证失败");
                    dismissProgressDialog();
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String
                        responseString) {
                    dismissProgressDialog();
                    if (!TextUtils.isEmpty(responseString)) {
                        ShareObject cvo = null;
                        try {
                            cvo = JSONObject.parseObject
                                    (responseString,
                                            ShareObject
                                                    .class);
                        } catch (JSONException je) {
                            Log.e("--e", je.toString());
                        }
                        if (cvo == null) {
                            LToast.showToast("密码验证失败");
                            return;
                        }
                        if (cvo.getErrno() == 0 && cvo != null) {
                            if (cvo.getData() != null && !TextUtils.isEmpty(cvo
                                    .getData().getMessage())){
                                LToast.showToast(cvo.getData()
                                        .getMessage());
                            } else {
                                LToast.showToast("密码验证成功,可免费观看");
                            }
                            getNetWorkData();
                            dialog.dismiss();
                        } else {
                            LToast.showToast("密码验证失败 errno=" + cvo.getErrno());
                        }
                    }
                }
            };

    @Override
    protected void commonTitleBackListener(View v) {
        super.commonTitleBackListener(v);
    }

    /**
     * A URI intent carries the lesson id in its "courseid" query parameter; otherwise it comes
     * from the LESSON_ID extra. The databases open before anything reads them, and views are found
     * before the toolbar and player are set up on them. EventBus registration is undone in
     * onDestroy, and initSharePop must run before goShare can show its dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_details);
        if(getIntent().getData() != null){
            lessonId = getIntent().getData().getQueryParameter("courseid");
            isScheme = true;
        }else{
            lessonId = getIntent().getStringExtra("LESSON_ID");
        }
        teacherUid = getIntent().getStringExtra("TEACHERUID");
        recommendFrom = getIntent().getStringExtra("RECOMMEND_FROM");
        initDbHelp();
        initView();
        initActionBar();
        initPlayer();
        commonTitleBack();

        EventBus.getDefault().register(this);
        // getNetWorkData dismisses this dialog on an error or a non-null response.
        showProgressDialog();
        getNetWorkData();
        startTimeListener();
        initSharePop();

    }

    /**
     * Blanks both titles so the toolbar shows only its custom content and navigation icon.
     */
    private void initActionBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        toolbar.setTitle("");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the home arrow, pages opened from a URI hand over to SchemeOpenPager and the rest
        // just finish.
        if (item.getItemId() == android.R.id.home) {
            if(isScheme){
                SchemeOpenPager.checkPager(this,isScheme);
            }else{
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Finds every view, sets the strike-through on both list-price labels, and wires the login
     * overlay, comment, join-plan, share and app bar listeners. The dynamic panel buttons are
     * wired separately by setControllerViewListener.
     */
    private void initView() {

        isLoginView = findViewById(R.id.lesson_video_is_login);
        videoPlayer = (StepwiseGSYVideoPlayer) findViewById(R.id.lesson_video_flt);
        videoView = (FrameLayout) findViewById(R.id.lesson_video_view);
        allBarContentView = (RelativeLayout) findViewById(R.id.tool_bar_all_content_rlt);
        controllerContentView = findViewById(R.id.coordinatorlayout);
        toolBarContentView = (LinearLayout) findViewById(R.id.tool_bar_content_llt);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        videoPlayerController = (RelativeLayout) findViewById(R.id.lesson_video_rlt);
        showHint = (TextView) findViewById(R.id.lesson_hint_tv);
        showTitle = (TextView) findViewById(R.id.lesson_title_tv);
        restudyButton = (Button) findViewById(R.id.lesson_button_restudy);
        nextButton = (Button) findViewById(R.id.lesson_button_next);
        continueButton = (Button) findViewById(R.id.lesson_button_continue);
        payButton = (Button) findViewById(R.id.lesson_button_pay);
        shixueButton = (Button) findViewById(R.id.lesson_button_shixue);
        tryButton = (Button) findViewById(R.id.lesson_button_try);
        titleTv = (TextView) findViewById(R.id.tv_titlebar_title);
        collectionNumberTv = (TextView) findViewById(R.id.collection_number_tv);
        lessonTopTabView = (SlidingTabLayout) findViewById(R.id.lesson_tab_layout);
        lessonContentViewPager = (HackyViewPager) findViewById(R.id.lesson_content_view_pager);
        contactImv = (ImageView) findViewById(R.id.lesson_desc_contact_imv);
        ly_share = (ImageView) findViewById(R.id.con_det_share);
        giftBtn = (ImageButton)findViewById(R.id.lesson_desc_gift_btn);
        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        tuangou_layout = (LinearLayout)findViewById(R.id.tuangou_layout);
        tuangou_price = (TextView)findViewById(R.id.tuangou_price);
        yuanjia = (TextView)findViewById(R.id.yuanjia);
        //中间横线
        yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        /*设置抗锯齿,使字体更好看*/
        yuanjia.getPaint().setAntiAlias(true);
        topYuanjiaView = findViewById(R.id.top_yuanjia_view);
        topYuanjia = (TextView)findViewById(R.id.top_yuanjia);
        //中间横线
        topYuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        /*设置抗锯齿,使字体更好看*/
        topYuanjia.getPaint().setAntiAlias(true);
        tuangou_person_num = (TextView)findViewById(R.id.tuangou_person_num);
        btn_tuangou = (ImageView)findViewById(R.id.btn_tuangou);
        btn_yituangou = (ImageView)findViewById(R.id.btn_yituangou);
        cv_countdownView = (CountdownView)findViewById(R.id.cv_countdownView);

        // The overlay is shown while logged out (see onStart). A tap opens login, or hides the
        // overlay if the user has logged in since.
        isLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()){
                    isLoginView.setVisibility(View.GONE);
                }else {
                    AccountManager.getInstance().gotoLogin(LessonDetailsActivity.this);
                }
            }
        });
        setControllerViewListener();
        findViewById(R.id.btn_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMessage(lessonId);
            }
        });
        findViewById(R.id.join_study_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addPlan(lessonId);
            }
        });
        findViewById(R.id.con_det_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toMessage(lessonId);
            }
        });
        barDownloadImv = (ImageView) findViewById(R.id.iv_bottom_download_lesson);
        shareFaction();
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.e("STATE", state.name());
                if (state == State.EXPANDED) {
                    isToolBarClose = false;
                    toolbar.setNavigationIcon(R.drawable.follow_draw_detail_back);
                    if(isContact){
                        contactImv.setVisibility(View.VISIBLE);
                        contactImv.setImageResource(R.mipmap.contact_lesson_default_icon);
                    }
                    toolBarContentView.setVisibility(View.GONE);
                    // 展开状态
                } else if (state == State.COLLAPSED) {
                    if(isContact){
                        contactImv.setVisibility(View.VISIBLE);
                        contactImv.setImageResource(R.mipmap.contact_lesson_slide_icon);
                    }
                    toolBarContentView.setVisibility(View.VISIBLE);
                    isToolBarClose = true;
                    toolbar.setNavigationIcon(R.drawable.video_back_icon);
                    // 折叠状态

                }
            }
        });
        // Only acts while collapsed. It requires login, expands the bar to bring the player back,
        // and presses the start button unless the overlay panel is visible, so a pay or warning
        // panel is never skipped.
        toolBarContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isToolBarClose){
                    if(isToLogin()){
                        AccountManager.getInstance().gotoLogin(LessonDetailsActivity.this);
                        return;
                    }
                    openToolBar();
                    if(videoPlayerController != null && videoPlayerController.getVisibility() == View.VISIBLE){
                        return;
                    }
                    videoPlayer.onClick(videoPlayer.getStartButton());
                }
            }
        });
    }

    /**
     * Expands only from the collapsed state. startPlayer calls it so the player is in view when a
     * video is set up.
     */
    private void openToolBar(){
        if(isToolBarClose){
            mAppBarLayout.setExpanded(true);
        }
    }

    /**
     * Rebuilds the tab pages and titles, then calls setTab. The related-courses page gets the
     * lesson id, both catalog ids and the teacher id as arguments, so lessonData must already be
     * loaded. The catalog page takes its ids through its constructor instead.
     */
    private void initFragment(boolean isShowCatalog) {
        tabContentFragments = new ArrayList<>();
        tabContentFragments.add(new LessonDetailsAboutFragment());
        if(!isShowCatalog){
            tabContentFragments.add(new LessonAboutVideoFragment());
            tabTitles = new String[]{"详情", "相关课程"};
            Bundle bundle2 = new Bundle();
            bundle2.putString("LESSON_ID", lessonId);
            bundle2.putString("F_CATALOG_ID", lessonData.getF_catalog_id());
            bundle2.putString("S_CATALOG_ID", lessonData.getS_catalog_id());
            bundle2.putString("TEACHER_ID", lessonData.getTeacheruid());
            tabContentFragments.get(1).setArguments(bundle2);
        }else{
            tabTitles = new String[]{"详情", "目录", "相关课程"};
            lessonTopTabView.setVisibility(View.VISIBLE);
            tabContentFragments.add(new LessonCatalogListFragment(lessonId,teacherUid,courseId,recommendFrom));
            tabContentFragments.add(new LessonAboutVideoFragment());
            Bundle bundle2 = new Bundle();
            bundle2.putString("LESSON_ID", lessonId);
            bundle2.putString("F_CATALOG_ID", lessonData.getF_catalog_id());
            bundle2.putString("S_CATALOG_ID", lessonData.getS_catalog_id());
            bundle2.putString("TEACHER_ID", lessonData.getTeacheruid());
            tabContentFragments.get(2).setArguments(bundle2);
        }
        setTab();
    }


    /**
     * Asks the server whether the gift game is on for this logged-in user and shows or hides the
     * gift button to match. A network error only shows a toast and leaves the button as it was.
     */
    private void getIsShowGift(){
        HttpManager.getInstance().create(ApiService.class)
                .isShowLessonGift(lessonId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GiftShareInfoEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("网络错误");
                    }

                    @Override
                    public void onNext(GiftShareInfoEntity giftShareInfoEntity) {
                        if(giftShareInfoEntity != null){
                            isShowGift = giftShareInfoEntity.data.isGame_show();
                            if(isShowGift){
                                giftBtn.setVisibility(View.VISIBLE);
                            }else{
                                giftBtn.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Reloads the lesson and refreshes everything from it. With an empty lessonId it does nothing.
     * Results arrive on the main thread because of observeOn, so the handler can touch views
     * directly.
     */
    private void getNetWorkData() {
        if (TextUtils.isEmpty(lessonId)) {
            return;
        }
        HttpManager.getInstance().create(ApiService.class)
                .getLessonData(lessonId , "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LessonDetailObject>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("网络错误");
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(LessonDetailObject lessonDetailObject) {
                        if (lessonDetailObject != null) {
                            dismissProgressDialog();
                            // Every field below is overwritten on each reload, so flags such as
                            // buyStatus or the VIP flag follow the latest server state after
                            // payment or login.
                            lessonData = lessonDetailObject.getData();
                            is_share_free = lessonData.getIs_share_free ();
                            live_password = lessonData.getCourse_password();
                            isCanSee = lessonData.getShare_can_see();
                            if(lessonData.getViewinfo() != null){
                                seconds = lessonData.getViewinfo().getSeconds();
                                tryTitle = lessonData.getViewinfo().getViewtitle();
                            }else{
                                // Without viewinfo there is no trial: seconds 0 hides the try
                                // button and turns off the seek limit.
                                seconds = 0;
                                tryTitle = "";
                            }
                            setCollectNumber(lessonData.getFav_count());
                            courseId = lessonData.getCourseid();
                            buyType = lessonData.buy_type;
                            buyStatus = lessonData.buy_status;
                            isVipShow = lessonData.is_vip == 1;
                            vipButtonContent = TextUtils.isEmpty(lessonData.vip_buytitle)?"开通VIP，学的更多进步更快":lessonData.vip_buytitle;
                            // groupBuyId is overwritten only when the response has a group buy.
                            if(lessonData.getGroupbuy() != null){
                                groupBuyId = lessonData.getGroupbuy().getGroupbuyid();
                            }
                            // 获取更新数据，以及数据初始化UI
                            String price = "0.00", oldPrice = "0.00";
                            // Picks the selling price. For type "1", video_price counts only when
                            // above zero. For type "2", course_sale_price is used when above zero,
                            // else course_price when present. Anything else gives "0.00". Example:
                            // type "2", sale "0", list "199" gives videoPrice and buyMoney 199,
                            // oldBuyMoney 199.
                            if (TextUtils.equals(lessonData.buy_type, "1")) {
                                if (lessonData.getVideo_price() != null && !TextUtils.isEmpty(lessonData.getVideo_price()) && Double.valueOf(lessonData.getVideo_price()) > 0) {
                                    videoPrice = lessonData.getVideo_price();
                                    price = lessonData.getVideo_price();
                                } else {
                                    videoPrice = "0.00";
                                    price = "0.00";
                                }
                            } else if(TextUtils.equals(lessonData.buy_type, "2")){
                                if (lessonData.course_sale_price != null && !TextUtils.isEmpty(lessonData.course_sale_price) && Double.valueOf(lessonData.course_sale_price) > 0) {
                                    videoPrice = lessonData.course_sale_price;
                                    price = lessonData.course_sale_price;
                                } else {
                                    if(!TextUtils.isEmpty(lessonData.course_price)){
                                        videoPrice = lessonData.course_price;
                                        price = lessonData.course_price;
                                    }else{
                                        videoPrice = "0.00";
                                        price = "0.00";
                                    }
                                }
                            }else{
                                videoPrice = "0.00";
                                price = "0.00";
                            }
                            if (!TextUtils.isEmpty(lessonData.course_price)) {
                                oldPrice = lessonData.course_price;
                            }
                            // Both strings start as "0.00" and only take non-empty server values,
                            // so neither BigDecimal constructor gets an empty string here.
                            oldBuyMoney = new BigDecimal(oldPrice);
                            buyMoney = new BigDecimal(price);
                            // Tabs are built and the coin reward toast shown only on the first
                            // load. Later loads update the existing pages.
                            if(!isRefush){
                                sendInitFragment();
                                isRefush = true;
                                if (lessonDetailObject.getData().cointask != null && Integer.parseInt(lessonDetailObject.getData().cointask.cointcount) > 0) {
                                    AppUtils.ToastUtil.showCoinToast(LessonDetailsActivity.this, "观看课程", "+" + lessonDetailObject.getData().cointask.cointcount);
                                }
                            }
                            // 刷新有礼
                            giftId = lessonDetailObject.getData().getGameid();
                            // No game id hides the gift button. A logged-in user gets the server's
                            // answer. Logged-out users see the button, and tapping it sends them
                            // to login first.
                            if(TextUtils.isEmpty(giftId)){
                                isShowGift = false;
                                giftBtn.setVisibility(View.GONE);
                            }else{
                                if(AccountManager.getInstance().isLogin()){
                                    getIsShowGift();
                                }else{
                                    isShowGift = true;
                                    giftBtn.setVisibility(View.VISIBLE);
                                }
                            }

                            // setUIData comes before setPlayerData. It may defer itself until the
                            // about page is ready, but playback setup does not wait for it.
                            setUIData();
                            setPlayerData();
                        }
                    }
                });

    }

    private void sendInitFragment(){
        // A lesson of exactly one section holding exactly one video gets no catalog tab. Any other
        // shape gets three tabs.
        if (lessonData.getSectioin().size() == 1 && lessonData.getSectioin().get(0).getVideos().size() == 1) {
            initFragment(false);
        }else{
            initFragment(true);
        }
    }

    /**
     * Pushes lesson details into the about page and fills the bottom bar. If the page does not yet
     * report isLoad(), it reposts itself every 300 ms until it does, because pullData and the
     * later calls write into that page.
     */
    private void setUIData(){
        if (!((LessonDetailsAboutFragment)tabContentFragments.get(0)).isLoad()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setUIData();
                }
            },300);
            return;
        }
        if (lessonData != null) {
            Bundle bundle = new Bundle();
            bundle.putString("collection_num", lessonData.getFav_count());
            bundle.putInt("collection_fav",lessonData.getFav());
            bundle.putSerializable("collection_list", lessonData.getFav_users());
            bundle.putString("course_id", lessonData.getCourseid());
            bundle.putString("lesson_about_title", lessonData.getTitle());
            bundle.putString("lesson_about_teacher_id", lessonData.getUserinfo().getUid());
            bundle.putString("lesson_about_look_num", lessonData.getHits());
            bundle.putString("lesson_about_web_content", lessonData.getContent());
            bundle.putString("lesson_about_teacher_lesson", lessonData.getUserinfo().getCourse_num());
            bundle.putString("lesson_about_teacher_name", lessonData.getUserinfo().getSname());
            bundle.putString("lesson_about_teacher_fans", lessonData.getUserinfo().getFollower_num());
            bundle.putString("lesson_about_teacher_url", lessonData.getUserinfo().getAvatar());
            bundle.putString("lesson_about_teacher_about", lessonData.getUserinfo().getIntro());
            bundle.putString("lesson_about_s_catalog", lessonData.getS_catalog_id());
            bundle.putString("lesson_about_f_catalog", lessonData.getF_catalog_id());
            bundle.putString("identity_flag", lessonData.getUserinfo().identity_flag);
            ((LessonDetailsAboutFragment) tabContentFragments.get(0)).pullData(bundle);
            // fav is kept in step with the collection controller through its callback, so later
            // reads see the user's latest toggle.
            fav = lessonData.getFav();
            CollectionControllerUtils collectionControllerUtils = new CollectionControllerUtils(this, iv_collect);
            collectionControllerUtils.bind(lessonData.getCourseid(),"7", fav,new CollectionControllerUtils.OnStatusChangeListener() {
                @Override
                public void onStatusChange(int fav) {
                    LessonDetailsActivity.this.fav = fav;
                }
            });
            ((TextView)findViewById(R.id.con_det_comnum)).setText(lessonData.getCmtcount());
            // The comment count is hidden when empty or "0".
            if (!TextUtils.isEmpty(lessonData.getCmtcount()) &&
                    !TextUtils.equals("0",lessonData.getCmtcount())){
                findViewById(R.id.con_det_comnum).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.con_det_comnum).setVisibility(View.GONE);
            }
            // The contact icon appears when either a QQ number or a QQ group is set. Its dialog
            // reads the values from lessonData at tap time.
            if(!TextUtils.isEmpty(lessonData.getCustomer_service().getQq()) || !TextUtils.isEmpty(lessonData.getCustomer_service().getQq_qun())){
                isContact = true;
                contactImv.setVisibility(View.VISIBLE);
                contactImv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BottomDialogUtils.showContactDialog(LessonDetailsActivity.this,lessonData.getCustomer_service().getQq(),
                                lessonData.getCustomer_service().getQq_name(),lessonData.getCustomer_service().getQq_qun(),lessonData.getCustomer_service().getQq_qun_name());
                    }
                });
            }else{
                isContact = false;
                contactImv.setVisibility(View.GONE);
            }

            // Group buy: the join button turns into a joined badge once the user has joined.
            // Prices show as whole numbers because intValue truncates, so 99.90 shows as "99" and
            // a buyMoney of 128.50 as "￥128".
            if(lessonData.getGroupbuy() != null){
                tuangou_layout.setVisibility(View.VISIBLE);
                if("1".equals(lessonData.getGroupbuy().getIs_join())){
                    btn_yituangou.setVisibility(View.VISIBLE);
                    btn_tuangou.setVisibility(View.GONE);
                }else {
                    btn_yituangou.setVisibility(View.GONE);
                    btn_tuangou.setVisibility(View.VISIBLE);
                }
                tuangouMoney = new BigDecimal(lessonData.getGroupbuy().getCourse_group_fee());
                tuangou_price.setText(""+tuangouMoney.intValue());

                yuanjia.setText("￥"+buyMoney.intValue());
                // When the displayed count has reached the final count, the "selling out" text
                // shows. Otherwise the gap to the total is shown, e.g. total 10 and shown 7 gives
                // "还差3人".
                if(lessonData.getGroupbuy().getPerson_count_show() >= lessonData.getGroupbuy().getPerson_count_final()){
                    tuangou_person_num.setText(lessonData.getGroupbuy().getPerson_count_show()+"人已参团,即将售罄");
                }else{
                    int cha = lessonData.getGroupbuy().getPerson_count_total()-lessonData.getGroupbuy().getPerson_count_show();
                    tuangou_person_num.setText(lessonData.getGroupbuy().getPerson_count_show()+"人已参团,还差"+cha+"人");
                }
                // The server gap between end and current time is multiplied by 1000 for the
                // countdown, so end 1700 and current 1600 give 100000 ms. When it ends, the lesson
                // reloads to pick up the new group-buy state.
                long time = (lessonData.getGroupbuy().getEnd_time() - lessonData.getGroupbuy().getCurrent_time())*1000L;
                cv_countdownView.start(time);
                cv_countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onEnd(CountdownView cv) {
                        showProgressDialog();
                        getNetWorkData();
                    }
                });
                btn_tuangou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AccountManager.getInstance().isLogin()) {
                            createGroupOrder();
                        } else {
                            AccountManager.getInstance().gotoLogin(LessonDetailsActivity.this);
                        }
                    }
                });

            }else {
                tuangou_layout.setVisibility(View.GONE);
            }

            // A user who has joined the group buy gets a greyed, unclickable download button.
            // Otherwise download needs login and passes the VIP and share-free flags, computed at
            // tap time from the latest data.
            if(lessonData.getGroupbuy() != null && "1".equals(lessonData.getGroupbuy().getIs_join())) {
                barDownloadImv.setClickable(false);
                barDownloadImv.setImageResource(R.mipmap.bukexiazai);

            }else {
                // 底部条下载
                barDownloadImv.setClickable(true);
                barDownloadImv.setImageResource(R.mipmap.luboke_xiazai);
                barDownloadImv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AccountManager.getInstance().isLogin()) {
                            AccountManager.getInstance().gotoLogin(LessonDetailsActivity.this);
                            return;
                        }
                        isShareFree = TextUtils.equals(is_share_free,"1");
                        isShareCanSee = isCanSee ==1;
                        LessonDownloadActivity.startActivity(LessonDetailsActivity.this, 0, lessonId , teacherUid , recommendFrom,isVipShow,isShareFree,isShareCanSee);
                    }
                });
            }

            // Only status "2" swaps the join-plan button for the comment button. Any other value,
            // null included, shows the join button.
            addPlanStatus = lessonData.getUser_course_status();
            if(TextUtils.equals(addPlanStatus,"2")){
                findViewById(R.id.btn_comment).setVisibility(View.VISIBLE);
                findViewById(R.id.join_study_tv).setVisibility(View.GONE);
            }else {
                findViewById(R.id.btn_comment).setVisibility(View.GONE);
                findViewById(R.id.join_study_tv).setVisibility(View.VISIBLE);
            }
            // Last step, so the share tip reflects the prices and share flags just loaded.
            initTipLayout();
        }

    }

    /**
     * Rebuilds the playlist, then resumes where this lesson was last left: if section-db has a URL
     * for the lesson, getPositionForUrl moves sectionPosition and position onto it. With no record
     * or no match, the current indexes stay as they are.
     */
    private void setPlayerData(){
        buildVideoUrl(lessonData.getSectioin());
        // 查询历史观看数据(第一小节第一章)
        String findUrl = querySectionData();
        if (!TextUtils.isEmpty(findUrl)) {
            getPositionForUrl(findUrl);
        }
        startPlayer(sectionPosition, position);
    }
    /**
     * 是否可以滑动
     *
     * @param enable
     */
    private void setScrollEnable(boolean enable) {
        // With SCROLL, EXIT_UNTIL_COLLAPSED and SNAP the app bar can collapse when content
        // scrolls. Without the SCROLL flag the bar does not scroll, so the player stays pinned
        // while a video plays. Pausing or showing the panel turns scrolling back on.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mAppBarLayout.getChildAt(0).getLayoutParams();//获取toolbar
        if (enable) {
            //设置scroll_flags属性
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
        } else {
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
        }
        mAppBarLayout.getChildAt(0).setLayoutParams(params);
    }

    /**
     * Sizes the player to the screen width at 16:9. On a 1080 px wide screen the height is
     * 1080*9/16 = 607 after integer division. The content area gets the screen height minus 50 dp
     * and the status bar.
     */
    private void initPlayer() {
        int widthPixels = CommonTools.getScreenWidth(this);
        int videoH = widthPixels * 9 / 16;
        videoView.getLayoutParams().width = widthPixels;
        videoView.getLayoutParams().height = videoH;
        int screenHeight = CommonTools.getScreenHeight(LessonDetailsActivity.this) - CommonUtil.dip2px(LessonDetailsActivity.this,50) - CommonTools.getStatusBarHeight(LessonDetailsActivity.this);
        controllerContentView.getLayoutParams().height = screenHeight;
        // 播放器属性
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        // Orientation following starts off and is turned on in onPrepared only while no panel is
        // up, so rotation cannot go full screen over a pay or warning panel.
        videoPlayer.setIsTouchWiget(true);
        //关闭自动旋转
        videoPlayer.setRotateViewAuto(false);
        videoPlayer.setLockLand(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(true);
        videoPlayer.setEnlargeImageRes(R.drawable.player_controller_full_screen);
        videoPlayer.setShrinkImageRes(R.drawable.player_controller_small_screen);
        // 设置旋转
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            // The full-screen button rotates through OrientationUtils and puts the current video's
            // title into the full-screen title bar. onQuitFullscreen clears that title again.
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                videoPlayer.getTitleTextView().setText(((VideoMode) sections.get(sectionPosition).get(position)).getVideoTitle());

                //设置 true ， isLand : true, isFull : true;
                videoPlayer.startWindowFullscreen(LessonDetailsActivity.this, true, true);


            }
        });

        // The player callbacks hold most of the playback rules: decrypting local files on start,
        // the pay check on prepare, moving to the next video or section on completion, and the
        // trial limit on seeking.
        videoPlayer.setStandardVideoAllCallBack(new ControlPlayerListener() {

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                Log.e("Clicks", "onClickResume");

                setScrollEnable(false);
            }

            // For playlist playback, any downloaded record whose path equals the URL being started
            // and which has a non-zero price is decrypted before the player opens it. Each
            // decrypted record is remembered so encryptAgain can undo it. Trial playback (isclick)
            // skips this step.
            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Log.e("Clicks", "onClickStartIcon");
                if(!isclick){
                    List<VideoInfo> videos = DBHelper.getDBHelper().getVideoDao().loadAll();
                    for (VideoInfo video : videos){
                        if(video.getDownloadState() == 4 && video.getPath().equals(url)){
                            // Only records with a non-empty price other than "0.00" are
                            // decrypted.
                            if(!TextUtils.isEmpty(video.getSale_price())&&!video.getSale_price().equals("0.00")){
                                FileUtils.decrypt(video);
                                encrypts.add(video);
                            }

                        }
                    }
                }

                super.onClickStartIcon(url, objects);
                // Scrolling is locked while playing. showPlayVipTip may then flash the VIP tip.
                setScrollEnable(false);
                showPlayVipTip();
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                Log.e("Clicks", "onClickStop");
                setScrollEnable(true);
            }

            // Turns orientation following on only when no panel is showing, records that something
            // has played, and reports the video start using lessonData's video id at the same
            // indexes. For playlist videos it pauses again right away if isPay says the video must
            // be bought.
            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                Log.e("Clicks", "onPrepared");
                orientationUtils.setEnable(!isShowWindow);
                isPlay = true;
                pushVideoTimes(courseId , lessonData.getSectioin().get(sectionPosition).getVideos().get(position).getVideoid());
                Log.e("LESSON_VIDEO",position+"PAY_onVideoPause");
                if (!isclick) {
                    // 判断付费
                    // 是否支付
                    boolean isPay = isPay(sectionPosition, position);
                    if(isPay){
                        setScrollEnable(true);
                        videoPlayer.onVideoPause();
                    }
                    VideoMode url1 = (VideoMode) sections.get(sectionPosition).get(position);
                    setVideoTitle(url1.getVideoTitle());

                }

            }

            // Playlist case: the finished video's position is saved. With sections [[a,b],[c]],
            // finishing a moves to b (pay panel if needed). Finishing b resets position to 0,
            // advances sectionPosition to 1 and shows the end-of-section panel for c. Finishing c
            // shows the end-of-course panel.
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                orientationUtils.setEnable(false);
                if (!isclick) {
                    // 保存观看时间
                    saveVideoStatus(sectionPosition, getPositionForUrl(url));
                    // 是否是最后一个章节
                    if (sections.get(sectionPosition).size() - 1 == position) {
                        position = 0;
                        // 下一个章节
                        if ((sections.size() - 1) == sectionPosition) {
                            // 播放完成
                            showControllerView(sectionPosition, position, VIDEO_END);
                        } else {
                            // 学习下章节
                            sectionPosition++;
                            showControllerView(sectionPosition, position, VIDEO_SECTION);
                        }

                    } else {
                        // Moving to the next video in the same section happens here. In the free
                        // case only the catalog highlight is updated; the player was set up with
                        // the whole section list.
                        position++;
                        if (isPay(sectionPosition, position)) {
                            showControllerView(sectionPosition, position, VIDEO_PAY);
                        } else {
                            if (tabContentFragments.size() > 2) {
                                VideoMode url1 = (VideoMode) sections.get(sectionPosition).get(position);
                                ((LessonCatalogListFragment) tabContentFragments.get(1)).selectPlayVideo(url1.getVideoId());
                            }

                        }
                    }
                } else {
                    // End of the trial video: the pay panel shows, trial mode ends, and after 200
                    // ms the player reloads the playlist video whose URL startPlayer stored last.
                    showControllerView(sectionPosition, position, VIDEO_PAY);
                    isclick = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startPlayer(palyUrl);
                        }
                    },200);
                }

            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                if (orientationUtils != null) {
                    videoPlayer.getTitleTextView().setText("");
                    orientationUtils.backToProtVideo();
                }
            }

            // Enforces the trial limit when the user seeks. With seconds = 60, seeking to 75000 ms
            // gives 75 > 60, so playback pauses, the pay panel shows and the trial poll stops.
            // Seeking to 59000 ms is allowed.
            @Override
            public void onClickSeekbar(String url, Object... objects) {
                super.onClickSeekbar(url, objects);
                if(seconds > 0){
                    long currentTime = GSYVideoManager.instance().getMediaPlayer().getCurrentPosition();
                    Log.e("--seekTime", currentTime + "");
                    if(seconds < currentTime/1000){
                        if(videoPlayer != null){
                            isPause = true;
                            videoPlayer.onVideoPause();
                            setScrollEnable(true);
                        }
                        showControllerView(sectionPosition, position, VIDEO_PAY);
                        if(subscriptionTryTime != null && !subscriptionTryTime.isUnsubscribed()){
                            subscriptionTryTime.unsubscribe();
                        }
                    }
                }



            }

        });


        // Locking the screen stops orientation following, and unlocking restores it.
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });

    }


    /**
     * Rebuilds sections from the server sections. Each inner list keeps the order of that
     * section's videos, so (section, position) also indexes lessonData. A video is played from its
     * local file when getFile finds a finished download for its m3u8 URL, and from the m3u8 URL
     * otherwise.
     */
    private void buildVideoUrl(List<SectioinEntity> data) {
        sections = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<GSYVideoModel> models = new ArrayList<GSYVideoModel>();
            for (int j = 0; j < data.get(i).getVideos().size(); j++) {
                VideosEntity videosEntity = data.get(i).getVideos().get(j);
                // A video without video_info ends that section's list; videos after it in the same
                // section are not added.
                if(videosEntity.getVideo_info() == null){
                    break;
                }
                String hlsUrl = videosEntity.getVideo_info().getM3u8url();
                String cacheUrl = getFile(hlsUrl);
                boolean isDownload;
                if(TextUtils.isEmpty(cacheUrl)){
                    isDownload = false;
                }else{
                    isDownload = true;
                    hlsUrl = cacheUrl;

                }
                VideoMode videoMode = new VideoMode(hlsUrl, videosEntity.getTitle(), videosEntity.getVideo_info().getCoverpic());

                videoMode.setVideoId(videosEntity.getCoursevideoid());
                videoMode.setDownload(isDownload);
                videoMode.setVideoLoadUrl(videosEntity.getVideo_info().getSourceurl());
                videoMode.setVideoEndTime(videosEntity.getVideo_info().getVideo_length());
                videoMode.setVideoSize(videosEntity.getVideo_info().getVideo_size());
                // Each server entity is stamped with the course-wide buy type and status for other
                // readers of lessonData.
                videosEntity.setBuyStatus(buyStatus);
                videosEntity.setBuyType(buyType);

                // Price: a sale price counts if present and not "0.00", otherwise the list price,
                // otherwise "0.00". The old price is always the list price. Example: sale "0.00",
                // price "9.9" gives price 9.9 and oldPrice 9.9.
                String price="0.00", oldPrice = "0.00";
                if(!TextUtils.isEmpty(videosEntity.getSale_price()) && !videosEntity.getSale_price().equals("0.00")){
                    price = videosEntity.getSale_price();
                }else{
                    if(!TextUtils.isEmpty(videosEntity.getPrice())){
                        price = videosEntity.getPrice();
                    }else{
                        price = "0.00";
                    }
                }
                if(!TextUtils.isEmpty(videosEntity.getPrice())){
                    oldPrice = videosEntity.getPrice();
                }
                videoMode.setPrice(new BigDecimal(price));
                videoMode.setOldPrice(new BigDecimal(oldPrice));
                // The buy flag is true only when the entity's buy_status is 1. isPay reads it
                // together with the price.
                if(videosEntity.getBuy_status() ==1){
                    videoMode.setBuy(true);
                }else{
                    videoMode.setBuy(false);
                }
                models.add(videoMode);
            }
            sections.add(models);
        }
    }


    /**
     * Sets up one playlist video by indexes. The panel closes first, so an out-of-range request
     * leaves nothing covering the player. A paid video gets the pay panel and a disabled start
     * button. The resume position is applied before setUp, and the whole section list is handed to
     * the player so it holds the section as a playlist.
     */
    public void startPlayer(int section, int index) {
        openToolBar();
        dismissControllerView();
        if (sections == null || sections.size() == 0 || sections.size() <= section || sections.get(section) == null || sections.get(section).size() == 0 || sections.get(section).size() <= index) {
            return;
        }
        position = index;
        sectionPosition = section;
        // Re-enabled first so a video that is free after a paid one gets a working start button
        // again.
        videoPlayer.getStartButton().setEnabled(true);
        // 判断付费
        // 是否支付
        boolean isPay = isPay(section, index);
        if (isPay) {
            videoPlayer.getStartButton().setEnabled(false);
            showControllerView(section, index, VIDEO_PAY);
        }
        VideoMode url1 = (VideoMode) sections.get(section).get(index);
        // Stored so the end of a trial can reload this video through startPlayer(String).
        palyUrl = url1.getUrl();
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(url1.getCoverImg()).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        if(tabContentFragments.size() > 2){
            ((LessonCatalogListFragment)tabContentFragments.get(1)).selectPlayVideo(url1.getVideoId());
        }
        setVideoTitle(url1.getVideoTitle());
        startVideoStatus(section, index);
        videoPlayer.setUp(sections.get(section), false, index, "");
        if (isPay) {
            isPause = true;
            videoPlayer.onVideoPause();
        } else {
            // Calls after the first start playback right away. The first call only sets the video
            // up, and on a non-WiFi network without a local copy it raises the mobile-data panel
            // instead.
            if (!isFirst) {
                isFirst = false;
                isPause = false;
                videoPlayer.startPlayLogic();
                showPlayVipTip();
            } else {
                if (NetworkUtils.getNetworkType(this) != NetworkUtils.NetType.NETWORK_WIFI) {
                    localAnd4G(section, index);
                } else if (NetworkUtils.getNetworkType(this) == NetworkUtils.NetType.NETWORK_WIFI) {
                }
                isFirst = false;
            }
        }
        // Refreshes the coupon and VIP info on the about page for the video now selected.
        setVipData(section, index);
    }

    /**
     * Sets up a video by URL within the current playlist, e.g. after a trial ends. The previous
     * video's position is saved before getPositionForUrl moves both indexes. Unlike the index
     * version it starts unpaid videos at once and sets the scroll lock each time.
     */
    public void startPlayer(String url) {
        openToolBar();
        dismissControllerView();
        if (sections == null || sections.size() == 0) {
            return;
        }
        // 保存上集播放状态
        saveVideoStatus(sectionPosition, position);
        position = getPositionForUrl(url);
        videoPlayer.getStartButton().setEnabled(true);
        // 判断付费
        // 是否支付
        boolean isPay = isPay(sectionPosition, position);
        if (isPay) {
            videoPlayer.getStartButton().setEnabled(false);
            showControllerView(sectionPosition, position, VIDEO_PAY);
        }
        VideoMode url1 = (VideoMode) sections.get(sectionPosition).get(position);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(this).load(url1.getCoverImg()).into(imageView);
        videoPlayer.setThumbImageView(imageView);
        if(tabContentFragments.size() > 2){
            ((LessonCatalogListFragment)tabContentFragments.get(1)).selectPlayVideo(url1.getVideoId());
        }
        setVideoTitle(url1.getVideoTitle());
        startVideoStatus(sectionPosition, position);
        videoPlayer.setUp(sections.get(sectionPosition), false, position, "");
        if (isPay) {
            isPause = true;
            videoPlayer.onVideoPause();
            setScrollEnable(true);
        } else {
            isPause = false;
            videoPlayer.startPlayLogic();
            setScrollEnable(false);
        }
        showPlayVipTip();
        setVipData(sectionPosition, position);

    }

    /**
     * Public accessor for the lesson payload; null before the first load.
     */
    public LessonDetailObject.DataEntity getData() {
        return lessonData;
    }

    private void setTab() {
        // Keeps up to three pages alive off screen, which covers every tab, so the about page
        // keeps its loaded state for the later pullData and setVipData calls.
        lessonContentViewPager.setOffscreenPageLimit(3);
        lessonTopTabView.setViewPager(lessonContentViewPager, tabTitles, this, tabContentFragments);
        lessonTopTabView.setTextSelectColor(getResources().getColor(R.color.color_black_333333));
        lessonTopTabView.setTextUnselectColor(getResources().getColor(R.color.color_black_333333));
        lessonTopTabView.setTextsize(16);
        lessonTopTabView.setIndicatorHeight(3);
        lessonTopTabView.setIndicatorWidth(60);
        // Both select and reselect just move the strip to the tapped tab.
        lessonTopTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                lessonTopTabView.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                lessonTopTabView.setCurrentTab(position);
            }
        });
    }

    /**
     * Coupon line last sent to the about page by setVipData; empty when there is no usable coupon.
     */
    String couponContent = "";
    /**
     * Wires the share and gift buttons. Both need login while the gift is shown. The gift share
     * always goes through ShareUtils directly, and a finished share is reported to addGiftResult
     * only when the gift is shown and the user is logged in.
     */
    public void shareFaction(){
        ly_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowGift && !AccountManager.getInstance().isLogin()){
                    AccountManager.getInstance().gotoLogin(LessonDetailsActivity.this);
                    return;
                }
                goShare();
            }
        });
        giftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isShowGift && !AccountManager.getInstance().isLogin()){
                    AccountManager.getInstance().gotoLogin(LessonDetailsActivity.this);
                    return;
                }
                ShareUtils.getInstance().share(LessonDetailsActivity.this,
                        lessonData.getShare_title(),
                        lessonData.getShare_desc(),
                        "",
                        lessonData.getShare_url(),
                        lessonData.getShare_img(), true, new ShareUtils.ShareCommonResultListener() {
                    @Override
                    public void onShareListener(String shareTag) {
                        if(isShowGift && AccountManager.getInstance().isLogin()){
                            addGiftResult(lessonId, shareTag);
                        }

                    }
                },"11");
            }
        });
    }


    /**
     * Picks how sharing works. A free lesson shares with the gift callback. A share-free lesson
     * without a password shares and then records the share, which can unlock it. A share-free
     * lesson with a password opens the password dialog. Any other paid lesson shares and reports
     * the gift result.
     */
    public void goShare() {
        if (!AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().gotoLogin(LessonDetailsActivity.this);
            return;
        }
        if(TextUtils.isEmpty(videoPrice) || Double.parseDouble(videoPrice) <= 0){
            ShareUtils.getInstance().share(LessonDetailsActivity.this,
                    lessonData.getShare_title(),
                    lessonData.getShare_desc(),
                    "",
                    lessonData.getShare_url(),
                    lessonData.getShare_img(), true, new ShareUtils.ShareCommonResultListener() {
                        @Override
                        public void onShareListener(String shareTag) {

                            if(isShowGift && AccountManager.getInstance().isLogin()){
                                addGiftResult(lessonId, shareTag);
                            }
                        }
                    },"11");
            return;
        }

        if (TextUtils.equals(is_share_free, "1")) {
            if (TextUtils.isEmpty(live_password)) {
                ShareUtils.getInstance().share(LessonDetailsActivity.this,
                        lessonData.getShare_title(),
                        lessonData.getShare_desc(),
                        "",
                        lessonData.getShare_url(),
                        lessonData.getShare_img(), true, new ShareUtils.ShareCommonResultListener() {
                            @Override
                            public void onShareListener(String shareTag) {
                                // Records the share first so the reply handler can reload the
                                // lesson, then reports the gift result.
                                sendCompleteRequest(courseId);
                                addGiftResult(lessonId, shareTag );
                            }
                        },"10");
            } else {
                dialog.show();
            }
        } else {
            ShareUtils.getInstance().share(LessonDetailsActivity.this,
                    lessonData.getShare_title(),
                    lessonData.getShare_desc(),
                    "",
                    lessonData.getShare_url(),
                    lessonData.getShare_img(), true, new ShareUtils.ShareCommonResultListener() {
                        @Override
                        public void onShareListener(String shareTag) {
                            addGiftResult(lessonId,shareTag);
                        }
                    },"10");
        }
    }


    /**
     * Builds the password dialog. Confirm needs a non-empty password and sends it with courseId.
     * Each platform button closes the dialog and shares the lesson URL tagged with a from
     * parameter, joined with "&" when the URL already has a query and "?" otherwise. Example:
     * "…/c?id=5" becomes "…/c?id=5&from=qq".
     */
    public void initSharePop() {
        dialog = new ShareTipDialog(this, new ShareTipDialog
                .ShareDialogInterface() {
            @Override
            public void onConfirmListener() {
                if (TextUtils.isEmpty(dialog.getPsw())) {
                    LToast.showToast("请输入密码");
                    return;
                }
                sendPswRequest(courseId, dialog.getPsw());
            }

            @Override
            public void onQQShareListener() {
                dialog.dismiss();
                ShareUtils.getInstance().shareQQ(LessonDetailsActivity.this, lessonData
                        .getShare_title(), lessonData
                        .getShare_desc(), lessonData.getShare_url() + (lessonData.getShare_url().contains("?") ? "&" : "?") + "from=qq", lessonData.getShare_img());
            }

            @Override
            public void onWeiChatShareListener() {
                dialog.dismiss();
                ShareUtils.getInstance().shareWeixin(LessonDetailsActivity.this, lessonData
                        .getShare_title(), lessonData
                        .getShare_desc(), lessonData.getShare_url() + (lessonData.getShare_url().contains("?") ? "&" : "?")  + "from=weixin", lessonData.getShare_img());
            }

            @Override
            public void onFriendsShareListener() {
                dialog.dismiss();
                ShareUtils.getInstance().shareCircle(LessonDetailsActivity.this, lessonData
                        .getShare_title(), lessonData
                        .getShare_desc(), lessonData.getShare_url() + (lessonData.getShare_url().contains("?") ? "&" : "?")  + "from=ciclre", lessonData.getShare_img());
            }

            @Override
            public void onQzoneShareListener() {
                dialog.dismiss();
                ShareUtils.getInstance().shareQZone(LessonDetailsActivity.this, lessonData
                        .getShare_title(), lessonData
                        .getShare_desc(), lessonData.getShare_url() + (lessonData.getShare_url().contains("?") ? "&" : "?")  + "from=qq", lessonData.getShare_img());
            }
        });
    }

    /**
     * GET request that records a share of this course for the current session token.
     * completeCorrectHttpHandler handles the reply.
     */
    private void sendCompleteRequest(String courseId) {
        HttpRequestParam req = new HttpRequestParam();
        req.scheme = URLDefine.SCHEME;
        req.host = URLDefine.HOST;
        req.path = "/v4/user/add_share_info";
        req.addGetParameter("token", AccountManager.getInstance().getSession
                ());
        req.addGetParameter("subjectid", courseId);
        req.addGetParameter("subject_type", "1");
        HttpUtil.get(req, completeCorrectHttpHandler);
    }

    /**
     * GET request that checks the course password. The progress dialog opened here is closed by
     * completePswHttpHandler on both success and failure.
     */
    private void sendPswRequest(String courseId, String psw) {
        HttpRequestParam req = new HttpRequestParam();
        req.scheme = URLDefine.SCHEME;
        req.host = URLDefine.HOST;
        req.path = "/v4/user/check_share_pass";
        req.addGetParameter("token", AccountManager.getInstance().getSession
                ());
        req.addGetParameter("subjectid", courseId);
        req.addGetParameter("password", psw);
        req.addGetParameter("subject_type", "1");
        HttpUtil.get(req, completePswHttpHandler);
        showProgressDialog();
    }

    /**
     * Reports a finished share for the gift game. A progress dialog shows while it runs. On errno
     * 0 the server message is shown if there is one; otherwise the gift page for giftId opens in a
     * web view. On completion the gift button visibility is fetched again.
     */
    void addGiftResult(String id, String shareType){
        HttpManager.getInstance().create(ApiService.class)
                .addLessonShareGift(id, shareType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LessonShareGiftEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showProgressDialog();
                    }

                    @Override
                    public void onCompleted() {
                        getIsShowGift();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("网络错误");
                    }

                    @Override
                    public void onNext(LessonShareGiftEntity lessonShareGiftEntity) {
                        if(lessonShareGiftEntity != null){
                            if(lessonShareGiftEntity.errno == 0){
                                if(lessonShareGiftEntity.data != null){
                                    LToast.showToast(lessonShareGiftEntity.data.getMessage());
                                }else if(!TextUtils.isEmpty(giftId)){
                                    // 去有礼页
                                    Intent intent = new Intent(LessonDetailsActivity.this, PublicWebViewActivity.class);
                                    intent.putExtra("url",URLDefine.BASE_URL_ALL + "/mactivity/turntable/luck_page?gameid="+giftId);
                                    LessonDetailsActivity.this.startActivity(intent);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 加入学习计划
     */
    private void addPlan(String id){
        // Adds the lesson to the user's study plan after a login check. On errno 0 the join button
        // turns into the comment button straight away, without a reload.
        if (!AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().gotoLogin(LessonDetailsActivity.this);
            return;
        }
        HttpManager.getInstance().create(ApiService.class).addLessonToPlan(id)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        AppUtils.ToastUtil.showToast(LessonDetailsActivity.this,"加入失败");
                        onCompleted();
                    }

                    @Override
                    public void onNext(BaseObject baseObject) {
                        if (baseObject.errno == 0){
                            AppUtils.ToastUtil.showToast(LessonDetailsActivity.this,"加入成功");
                            findViewById(R.id.btn_comment).setVisibility(View.VISIBLE);
                            findViewById(R.id.join_study_tv).setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Opens the voice comment page for this lesson after a login check. An empty id does nothing.
     */
    private void toMessage(String id){
        if (!AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().gotoLogin(LessonDetailsActivity.this);
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            Intent intent = new Intent(this, WithVoiceCommentActivity.class);
            intent.putExtra("subjecttype", "11");
            intent.putExtra("materialid", id);
            startActivity(intent);
        }
    }

    @Override
    protected void onPause() {
        Log.e("Lesson","onPause");
        isPause = true;
        videoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.e("Lesson","onResume");
        isPause = false;
        videoPlayer.onVideoResume();
        super.onResume();
    }

    /**
     * The last played URL and the current video's position are saved first, while the player still
     * holds the current video; then the player is pointed at an empty URL. Decrypted files are
     * re-encrypted, both intervals stopped and both databases closed.
     */
    @Override
    protected void onDestroy() {
        // 插入当前观看小节Url
        insertSectionData();
        // 保存播放盘中状态
        saveVideoStatus(sectionPosition, position);
        videoPlayer.setUp("", false, "");
        EventBus.getDefault().unregister(this);
        encryptAgain();
        if(subscriptionTime != null){
            subscriptionTime.unsubscribe();
        }
        if(subscriptionTryTime != null){
            subscriptionTryTime.unsubscribe();
        }
        if(videoHelper != null){
            videoHelper.close();
        }
        if(sectionHelper != null){
            sectionHelper.close();
        }
        super.onDestroy();
    }


    /**
     * Turning the device to landscape enters full screen if not already in it. Turning back leaves
     * full screen and restores orientation following unless the panel is up.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //如果旋转了就全屏
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!videoPlayer.isIfCurrentIsFullscreen()) {

                //设置 true ， isLand : true, isFull : true;
                videoPlayer.startWindowFullscreen(this, true, true);
            }

        } else {
            //退出全屏
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                StandardGSYVideoPlayer.backFromWindowFull(this);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(!isShowWindow);
            }
        }

    }

    /**
     * 保存视频播放时间
     *
     * @param section
     * @param position
     */
    private void saveVideoStatus(int section, int position) {
        // Saves a resume point 5 s before the current position, or 0 when within the first 5 s or
        // the last 3 s. Example: 65000 ms into a 600000 ms video saves 60000; 4000 ms or 598000 ms
        // saves 0. Out-of-range indexes do nothing.
        if (sections.size() == 0 || sections.size() <= section || sections.get(section).size() == 0 || sections.get(section).size() <= position) {
            return;
        }
        long currentPosition = GSYVideoManager.instance().getMediaPlayer().getCurrentPosition();
        long duration = 0;
        if (videoPlayer != null) {
            duration = videoPlayer.getDuration();
        }

        if (currentPosition - 5 * 1000 >= 0 && currentPosition + 3 * 1000 < duration) {
            currentPosition = currentPosition - 5 * 1000;
        } else {
            currentPosition = 0;
        }
        ((VideoMode) sections.get(section).get(position)).setCurrentTime(currentPosition);
        insertData((VideoMode) sections.get(section).get(position));
    }

    /**
     * 开始视频播放时间
     *
     * @param section
     * @param position
     */
    private void startVideoStatus(int section, int position) {
        // Seeks the next start to the saved position of this video, if one is stored; with no
        // record the player keeps its default start.
        VideoMode url1 = queryData((VideoMode) sections.get(section).get(position));
        if (url1 != null) {
            if (videoPlayer != null) {
                videoPlayer.setSeekOnStart(url1.getCurrentTime());
            }
        }
    }

    /**
     * 通过URl 获取索引
     *
     * @param url
     * @return
     */
    private int getPositionForUrl(String url) {
        // Searches every section for a video with this playback URL. On a match it moves both
        // sectionPosition and position and returns the index within the section. With no match it
        // returns 0 and leaves the indexes unchanged.
        for (int i = 0; i < sections.size(); i++) {
            for (int j = 0; j < sections.get(i).size(); j++) {
                String videoLoadUrl = sections.get(i).get(j).getUrl();
                if (url.equals(videoLoadUrl)) {
                    sectionPosition = i;
                    position = j;
                    return j;
                }
            }
        }
        return 0;
    }

    /**
     * 通过id 存储
     *  @param id
     *
     */
    private boolean findPositionCacheById(String id) {
        // Same search keyed by video id, writing the cache indexes instead of the current ones;
        // returns whether the id was found.
        for (int i = 0; i < sections.size(); i++) {
            for (int j = 0; j < sections.get(i).size(); j++) {
                String videoId = ((VideoMode) sections.get(i).get(j)).getVideoId();
                if (TextUtils.equals(id, videoId)) {
                    cacheSectionPosition = i;
                    cachePosition = j;
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Opens both databases writable and keeps one DAO from each.
     */
    private void initDbHelp() {
        videoHelper = new DaoMaster.DevOpenHelper
                (this, "video-db", null);
        SQLiteDatabase db = videoHelper.getWritableDatabase();
        DaoMaster master = new DaoMaster(db);
        videoDao = master.newSession().getVideoBeanDao();

        sectionHelper = new DaoMaster.DevOpenHelper
                (this, "section-db", null);
        SQLiteDatabase sectionDb = sectionHelper.getWritableDatabase();
        DaoMaster sectionMaster = new DaoMaster(sectionDb);
        sectionRecordBeanDao = sectionMaster.newSession().getSectionRecordBeanDao();
    }

    // 查询指定url
    private VideoMode queryData(VideoMode videoMode) {
        // Looks up by the source URL (videoLoadUrl), not the playback URL. The record therefore
        // still matches after changLoadStatus switches a video to its local file. Only the first
        // matching row is used.
        List<VideoBean> videoBeans = videoDao.queryBuilder().where(VideoBeanDao
                .Properties.Url.eq(videoMode.getVideoLoadUrl())).list();
        if(videoBeans != null && videoBeans.size() > 0){
            VideoMode videoBean = new VideoMode(videoBeans.get(0).getUrl(), videoBeans.get(0)
                    .getTitle(), videoBeans.get(0).getCoverImg());
            videoBean.setVideoLoadUrl(videoBeans.get(0).getUrl());
            videoBean.setCurrentTime(videoBeans.get(0).getCurrentTime());
            return videoBean;
        }
        return null;
    }

    // 删除指定url
    private boolean deletedData(VideoMode videoMode) {
        // Deletes only the first matching row and returns true in every case.
        List<VideoBean> videoBeans = videoDao.queryBuilder().where(VideoBeanDao
                .Properties.Url.eq(videoMode.getVideoLoadUrl())).list();
        if (videoBeans.size() < 1) {
            return true;
        }
        videoDao.delete(videoBeans.get(0));
        return true;
    }


    // 插入数据
    private void insertData(VideoMode videoMode) {
        // 保存播放时间,删除
        VideoMode data = queryData(videoMode);
        // Replaces any existing record. When one exists it is deleted and the method calls itself,
        // and the second pass finds nothing and inserts the fresh position.
        if (data == null) {
            VideoBean bean = new VideoBean();
            bean.setUrl(videoMode.getVideoLoadUrl());
            bean.setCoverImg(videoMode.getCoverImg());
            bean.setTitle(videoMode.getTitle());
            bean.setCurrentTime(videoMode.getCurrentTime());
            videoDao.insert(bean);
        } else {
            if (deletedData(videoMode)) {
                insertData(videoMode);
            }
        }
    }

    /**
     * Records the playback URL of the current video for this lesson, replacing any earlier record
     * the same way insertData does. Nothing is written when the indexes are outside the playlist.
     * setPlayerData reads the record back on the next visit.
     */
    private void insertSectionData(){
        // 保存播放时间,删除
        String findUrl = querySectionData();
        if (TextUtils.isEmpty(findUrl)) {
            if(sections.size() > sectionPosition && sections.get(sectionPosition).size() > position){
                SectionRecordBean bean = new SectionRecordBean();
                bean.setLessonId(lessonId);
                bean.setUrl(sections.get(sectionPosition).get(position).getUrl());
                sectionRecordBeanDao.insert(bean);
            }
        } else {
            if (deletedSectionData()) {
                insertSectionData();
            }
        }
    }

    /**
     * Returns the first recorded URL for this lesson, or "" when there is none.
     */
    private String querySectionData(){
        List<SectionRecordBean> sectionBeans = sectionRecordBeanDao.queryBuilder().where(SectionRecordBeanDao
                .Properties.LessonId.eq(lessonId)).list();
        if(sectionBeans != null && sectionBeans.size() > 0){
            return sectionBeans.get(0).getUrl();
        }
        return "";
    }

    // 删除
    private boolean deletedSectionData() {
        // Deletes only the first row for this lesson and returns true in every case.
        List<SectionRecordBean> sectionBeans = sectionRecordBeanDao.queryBuilder().where(SectionRecordBeanDao
                .Properties.LessonId.eq(lessonId)).list();
        if (sectionBeans.size() < 1) {
            return true;
        }
        sectionRecordBeanDao.delete(sectionBeans.get(0));
        return true;
    }

    /**
     * 获取已下载视频的本地文件路径
     * 没有则返回 null
     */
    public String getFile(String hlsUrl) {
        // Scans every download record and returns the path of a finished download whose m3u8 URL
        // equals hlsUrl. When several match, the last one wins. Returns null without a DAO or a
        // match.
        VideoInfoDao videoDao = DBHelper.getDBHelper().getVideoDao();

        if (videoDao == null) {
            return null;
        }
        List<VideoInfo> videoInfos = videoDao.loadAll();
        String file = null;
        if (videoInfos != null && videoInfos.size() > 0) {
            for (VideoInfo videoInfo : videoInfos) {
                if (videoInfo.getDownloadState() == DownloadManager.STATE_DOWNLOADED) {
                    if (videoInfo.getMuUrl().equals(hlsUrl)) {
                        file = videoInfo.getPath();
                    }
                }
            }
        }
        return file;
    }


    /**
     * Called when a download completes. It points the first video whose playback URL matches at
     * the local file and marks it downloaded, so later setups play offline.
     */
    public void changLoadStatus(boolean isDownload, String hlsUrl, String filePath) {
        for (int i = 0; i < sections.size(); i++) {
            for (int j = 0; j < sections.get(i).size(); j++) {
                String videoLoadUrl = sections.get(i).get(j).getUrl();
                if (hlsUrl.equals(videoLoadUrl)) {
                    VideoMode videoMode = ((VideoMode) sections.get(i).get(j));
                    videoMode.setUrl(filePath);
                    videoMode.setDownload(true);
                    return;
                }
            }
        }
    }

    /**
     * 设置控制界面按钮监听
     */
    private void setControllerViewListener() {
        // 点击事件 不做任何事  只是隔离开背后的
        videoPlayerController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //重看第一小节标题
        restudyButton.setOnClickListener(new View.OnClickListener() {

            // onAutoComplete has already moved sectionPosition forward before showing the
            // end-of-section panel, so restudy goes back one section and starts it from the top,
            // clamped at 0. After the course ends the section was not advanced, so the current
            // section restarts.
            @Override
            public void onClick(View v) {
                dismissControllerView();
                if ("结束学习".equals(nextButton.getText())) {
                    startPlayer(sectionPosition, 0);
                } else {
                    startPlayer(sectionPosition - 1 >= 0 ? sectionPosition - 1 : 0, 0);
                }
            }
        });


        // Dispatches on the button text that showControllerView set: the next-section text starts
        // the already advanced section at its first video, and the end text resets both indexes
        // and closes the page.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissControllerView();
                Button bl = (Button) v;
                if (bl.getText().equals("学习下章节")) {
                    startPlayer(sectionPosition, 0);
                } else if ("结束学习".equals(bl.getText())) {
                    sectionPosition = 0;
                    position = 0;
                    finish();
                }
            }
        });
        //使用流量,继续
        continueButton.setOnClickListener(new View.OnClickListener() {
            // After a mobile-data warning raised for the trial video, it resumes it if something
            // has played, otherwise loads and starts the trial video. For the playlist it checks
            // payment again and either shows the pay panel or resumes.
            @Override
            public void onClick(View v) {
                if(isCheckVideo){
                    if(isPlay){
                        dismissControllerView();
                        videoPlayer.onVideoResume();
                        setScrollEnable(false);
                        isclick = true;
                    }else {
                        isclick = false;
                        dismissControllerView();
                        videoPlayer.getStartButton().setEnabled(true);
                        videoPlayer.setUp(lessonData.getLearn_video().getM3u8url(), false);
                        videoPlayer.startPlayLogic();
                    }
                }else{
                    if (isPay(sectionPosition, position)) {
                        showControllerView(sectionPosition, position, VIDEO_PAY);
                    } else {
                        dismissControllerView();
                        videoPlayer.onVideoResume();
                        setScrollEnable(false);
                    }
                }
            }
        });
        // 付款购买
        payButton.setOnClickListener(new View.OnClickListener() {
            // Course-priced lessons (buy_type "2") create an order and go to payment. Other
            // lessons open the download/purchase page at the current section and video.
            @Override
            public void onClick(View v) {
                ((VideoMode) sections.get(sectionPosition).get(position)).getVideoId();
                if(!TextUtils.isEmpty(lessonData.buy_type) && lessonData.buy_type.equals("2")){
                    createOrder();
                }else {
                    LessonDownloadActivity.startActivity(LessonDetailsActivity.this, 1, sectionPosition, position, lessonId, teacherUid, recommendFrom);
                }
            }
        });

        //试学
        shixueButton.setOnClickListener(new View.OnClickListener() {
            // Trial of the course sample: off WiFi it first shows the mobile-data warning with the
            // first playlist video's length and size and marks the warning as trial-related. On
            // WiFi it plays learn_video in place of the playlist.
            @Override
            public void onClick(View v) {
                if(NetworkUtils.getNetworkType(LessonDetailsActivity.this)!= NetworkUtils.NetType.NETWORK_WIFI ){
                    showControllerView(0, 0, VIDEO_4G);
                    isCheckVideo = true;
                }else{
                    if(NetworkUtils.getNetworkType(LessonDetailsActivity.this)== NetworkUtils.NetType.NETWORK_WIFI ){
                        isclick = true;
                        isCheckVideo = false;
                        dismissControllerView();
                        videoPlayer.getStartButton().setEnabled(true);
                        videoPlayer.setUp(lessonData.getLearn_video().getM3u8url(), false);
                        videoPlayer.startPlayLogic();
                    }
                }
            }
        });

        //试看
        tryButton.setOnClickListener(new View.OnClickListener() {
            // Starts the time-limited trial of the current video and the 3 s poll that ends it.
            // isTryclick stops the panel from offering the trial again.
            @Override
            public void onClick(View v) {
                isTryclick = true;
                dismissControllerView();
                videoPlayer.getStartButton().setEnabled(true);
                videoPlayer.startPlayLogic();
                startTryTimeListener();
            }
        });

    }

    /**
     * 4g 网络
     */
    private boolean localAnd4G(int section, int position) {
        // Returns true when the video has a local copy. Otherwise it raises the mobile-data panel
        // and returns false.
        boolean isDloacd = ((VideoMode) sections.get(section).get(position)).isDownload();
        // 本地存在
        if (!isDloacd) {
            showControllerView(section, position, VIDEO_4G);
            return false;
        }
        return true;
    }

    /**
     * 显示控制界面
     *
     * @param section
     * @param position
     * @param state
     */
    private void showControllerView(int section, int position, int state) {
        // Hides every text and button, fills in those of the requested state, pauses the player,
        // unlocks scrolling and shows the panel. showJudge runs first so the panel is never shown
        // in landscape full screen.
        showJudge();
        showHint.setVisibility(View.GONE);
        showTitle.setVisibility(View.GONE);
        restudyButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        continueButton.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        topYuanjiaView.setVisibility(View.GONE);
        shixueButton.setVisibility(View.GONE);
        VideoMode videoMode;
        switch (state) {
            case VIDEO_4G:
                videoMode = (VideoMode) sections.get(section).get(position);
                showHint.setText("正在使用移动网络，播放将产生流量费用");
                // The title shows the video length and the size in MB. videoEndTime must be a
                // whole number string, or parseLong throws.
                showTitle.setText("视频时长 " + TimeUtils.getCalculateTime(Long.parseLong(videoMode.getVideoEndTime()), true) + " | 流量 约" + videoMode.getVideoSize() + "M");
                continueButton.setVisibility(View.VISIBLE);

                break;
            case VIDEO_SECTION:
                showHint.setText("本章节学习结束，下一章节为");
                // Uses 1-based numbering: section index 1 and position 0 show as "2-1" followed by
                // the title.
                showTitle.setText(section + 1 + "-" + (position + 1) + ((VideoMode) sections.get(section).get(position)).getVideoTitle());
                nextButton.setText("学习下章节");
                restudyButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                break;
            case VIDEO_END:
                showHint.setText("恭喜您！本课程所有章节都已学完");
                showTitle.setText("");
                nextButton.setText("结束学习");
                restudyButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                break;
            case VIDEO_PAY:
                // A course-priced lesson shows the course title, the video count and total length,
                // and buyMoney on the pay button. The course sample and the timed trial are
                // offered only while buy_status is "1" and a learn_videoid exists; the timed trial
                // wins when seconds > 0 and it has not been used.
                if ("2".equals(buyType)) {
                    showHint.setText(lessonData.getTitle());
                    String calculateTime = TimeUtils.getCalculateTime2(Long.parseLong(lessonData.getVideo_legth()), true);
                    showTitle.setText("共计" + lessonData.video_count + "个视频 合计:" + calculateTime);

                    payButton.setText("￥" + buyMoney.doubleValue() + "  购买");

                    if("1".equals(lessonData.buy_status) && !TextUtils.isEmpty(lessonData.getLearn_videoid())){
                        if(seconds>0 && !isTryclick){
                            shixueButton.setVisibility(View.GONE);
                            tryButton.setVisibility(View.VISIBLE);
                            videoPlayer.setTryLayout(true,tryTitle);
                        }else {
                            videoPlayer.setTryLayout(false,tryTitle);
                            tryButton.setVisibility(View.GONE);
                            shixueButton.setVisibility(View.VISIBLE);
                        }

                    }else {
                        shixueButton.setVisibility(View.GONE);

                    }

                } else {
                    // A video-priced lesson shows this video's title, length and price, plus its
                    // old price when that is higher.
                    videoMode = (VideoMode) sections.get(section).get(position);
                    showHint.setText(videoMode.getVideoTitle());
                    String calculateTime = TimeUtils.getCalculateTime2(Long.parseLong(videoMode.getVideoEndTime()), true);
                    showTitle.setText(calculateTime);
                    payButton.setText("￥" + videoMode.getPrice().doubleValue() + "  购买");
                    if (videoMode.getOldPrice().doubleValue() > videoMode.getPrice().doubleValue()) {
                        topYuanjia.setText("¥" + videoMode.getOldPrice().doubleValue());
                    }
                }
                // A user who has joined the group buy gets no pay button.
                if(lessonData.getGroupbuy() != null && "1".equals(lessonData.getGroupbuy().getIs_join())){
                    payButton.setVisibility(View.GONE);
                    topYuanjiaView.setVisibility(View.GONE);
                }else {
                    payButton.setVisibility(View.VISIBLE);
                }
                // The struck-through list price shows only without a group buy and only when the
                // list price is above the selling price. Example: list 199, sale 99 shows
                // "¥199.0".
                if(lessonData.getGroupbuy() != null){
                    topYuanjiaView.setVisibility(View.GONE);
                }else if("2".equals(buyType)){
                    if(oldBuyMoney.doubleValue() > buyMoney.doubleValue()){
                        topYuanjia.setText("¥" + oldBuyMoney.doubleValue());
                        topYuanjiaView.setVisibility(View.VISIBLE);
                    }else {
                        topYuanjiaView.setVisibility(View.GONE);
                    }
                }
                else if (((VideoMode) sections.get(section).get(position)).getOldPrice().doubleValue() > ((VideoMode) sections.get(section).get(position)).getPrice().doubleValue()) {
                    topYuanjia.setText("¥" + ((VideoMode) sections.get(section).get(position)).getOldPrice().doubleValue());
                    topYuanjiaView.setVisibility(View.VISIBLE);
                } else {
                    topYuanjiaView.setVisibility(View.GONE);
                }

                // When the timed trial is still available, this offers it for any pay panel and
                // tells the player to show its trial layout with tryTitle.
                if(seconds>0 && !isTryclick){
                    tryButton.setVisibility(View.VISIBLE);
                    videoPlayer.setTryLayout(true,tryTitle);
                }else {
                    tryButton.setVisibility(View.GONE);
                    videoPlayer.setTryLayout(false,tryTitle);

                }

                break;
            case VIDEO_SHARE_FREE:
                if (lessonData.getShare_can_see() == 1) {
                    payButton.setVisibility(View.GONE);
                } else {
                    payButton.setVisibility(View.VISIBLE);
                }
                break;
        }
        if ((videoPlayer != null)) {
            isPause = true;
            videoPlayer.onVideoPause();
            setScrollEnable(true);
        }
        showHint.setVisibility(View.VISIBLE);
        showTitle.setVisibility(View.VISIBLE);
        videoPlayerController.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭控制界面
     */
    private void dismissControllerView() {
        // Clears the panel flag and hides the panel. Orientation following is turned back on only
        // in onPrepared or onConfigurationChanged.
        isShowWindow = false;
        videoPlayerController.setVisibility(View.GONE);
    }

    /**
     * Marks the panel as up, stops orientation following, and rotates back out of landscape if
     * needed so the panel is seen in portrait.
     */
    private void showJudge() {
        isShowWindow = true;
        orientationUtils.setEnable(false);
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientationUtils.resolveByClick();
        }
    }

    /**
     * 网络变化监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent event) {
        // Switching to 4G with a local copy continues as on WiFi; without one the warning shows
        // and the continue button is tied to the trial path. On switching to WiFi, only a panel
        // still showing the mobile-data hint set by VIDEO_4G is cleared, by resuming or starting
        // the trial video.
        if (event.getNetType() == NetworkUtils.NetType.NETWORK_4_G) {
            boolean is4G = localAnd4G(sectionPosition, position);
            if (is4G) {
                if(isPlay){
                    dismissControllerView();
                    videoPlayer.onVideoResume();
                    setScrollEnable(false);
                    isclick = true;
                    isCheckVideo = true;
                }else {
                    isCheckVideo = false;
                    isclick = true;
                    dismissControllerView();
                    videoPlayer.getStartButton().setEnabled(true);
                    videoPlayer.setUp(lessonData.getLearn_video().getM3u8url(), false);
                    videoPlayer.startPlayLogic();

                }
            } else {
                isCheckVideo = true;
            }
        } else if (event.getNetType() == NetworkUtils.NetType.NETWORK_WIFI) {

            if (TextUtils.equals("正在使用移动网络，播放将产生流量费用",showHint.getText())){
                if(isPlay){
                    dismissControllerView();
                    videoPlayer.onVideoResume();
                    setScrollEnable(false);
                    isclick = true;
                    isCheckVideo = true;
                }else {
                    isCheckVideo = false;
                    isclick = true;
                    dismissControllerView();
                    videoPlayer.getStartButton().setEnabled(true);
                    videoPlayer.setUp(lessonData.getLearn_video().getM3u8url(), false);
                    videoPlayer.startPlayLogic();

                }
            }
        }
    }


    /**
     * 下载成功监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadChanger(VideoDownloadEvent event) {
        // Only successful downloads update the playlist entry.
        if (event.isDownload()) {
            changLoadStatus(true, event.getVideoM3U8Url(), event.getVideoFilePath());
        }
    }

    /**
     * 支付成功监听
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayChanger(VideoPayEvent event) {
        // After a purchase the order earns coins and the lesson reloads so the bought videos stop
        // asking for payment.
        if(event != null && event.isBuy()){
            addCoin(event.getOrderId());
            getNetWorkData();
        }
    }

    /**
     * vip支付或续费
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayChanger(VipInfoEvent event) {
        // A VIP purchase or renewal reloads the lesson so isPay and the VIP tips use the new
        // status.
        getNetWorkData();
    }

    /**
     * Claims the purchase coin reward for an order and shows a coin toast when it grants more than
     * zero. Errors are ignored.
     */
    public void addCoin(String orderId) {
        HttpManager.getInstance().create(ApiService.class)
                .postAddCoin(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddCoinEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AddCoinEntity addCoinEntity) {
                        if (addCoinEntity.getData() != null && addCoinEntity.getData().getCointask() != null
                                && addCoinEntity.getData().getCointask().getCointcount() > 0) {
                            AppUtils.ToastUtil.showCoinToast(LessonDetailsActivity.this, "购买课程", "+" + addCoinEntity.getData().getCointask().getCointcount());
                        }
                    }
                });
    }

    /**
     * 登录状态变化
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStateAction(LoginStateActionEvent event) {
        // Only state 0 triggers the reload.
        if (event.getLoginState() == 0) {
            // 登录后刷新数据
            getNetWorkData();
        }
    }

    /**
     * URI-opened pages hand over to SchemeOpenPager. Otherwise back leaves full screen first and
     * finishes only from the normal view.
     */
    @Override
    public void onBackPressed() {
        if(isScheme){
            SchemeOpenPager.checkPager(this,isScheme);
        }else{
            if (videoPlayer != null){
                if (videoPlayer.isIfCurrentIsFullscreen()){
                    orientationUtils.resolveByClick();
                }else {
                    finish();
                }
            }else {
                finish();
            }
        }

    }

    /**
     * Exposes the decrypted-file list, the same instance encryptAgain empties.
     */
    public List<VideoInfo> getEncrypts(){
        return encrypts;
    }

    /**
     * Encrypts again every file that onClickStartIcon decrypted, and empties the list.
     */
    public void encryptAgain(){
        // Uses each record's id and path.
        for (VideoInfo info : encrypts) {
            FileUtils.encrypt(info.getId(),info.getPath());
        }
        encrypts.clear();
    }


    /**
     * POST order for the whole course. PayActivity opens only on errno 0 with an empty message;
     * failures and non-zero errno show nothing.
     */
    private void createOrder() {
        HttpRequestParam req = new HttpRequestParam();

        req.scheme = URLDefine.SCHEME;
        req.host = URLDefine.HOST;
        req.path = "/v3/order/create";
        req.addPostParameter("token", AccountManager.getInstance().getSession());
        req.addPostParameter("subjecttype", "2");
        req.addPostParameter("teacheruid", teacherUid);
        req.addPostParameter("courseid", courseId);
        req.addPostParameter("recommend_from", recommendFrom);

        HttpUtil.post(req, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {

                OrderObject orderObject = JSONObject.parseObject(s, OrderObject.class);
                if (orderObject != null && orderObject.errno == 0) {

                    if (TextUtils.isEmpty(orderObject.getData().getMessage())) {
                        PayActivity.startActivity(LessonDetailsActivity.this, null, orderObject
                                .getData().getOrderid() + "", null, 1, "");
                    }
                }
            }
        });
    }

    /**
     * 拼团的立即购买
     */
    private void createGroupOrder() {
        // Same order request as createOrder, plus the course as subjectid and the group-buy id.
        // Payment opens with buyMoney as the amount. Both handlers make the group-buy button
        // clickable again.
        HttpRequestParam req = new HttpRequestParam();

        req.scheme = URLDefine.SCHEME;
        req.host = URLDefine.HOST;
        req.path = "/v3/order/create";
        req.addPostParameter("token", AccountManager.getInstance().getSession());
        req.addPostParameter("teacheruid", teacherUid);
        req.addPostParameter("recommend_from", recommendFrom);

        req.addPostParameter("subjecttype", "2");
        req.addPostParameter("courseid", courseId);
        req.addPostParameter("subjectid", courseId);

        req.addPostParameter("groupbuyid", groupBuyId);
        HttpUtil.post(req, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
                btn_tuangou.setClickable(true);
            }

            @Override
            public void onSuccess(int i, Header[] headers, String s) {
                btn_tuangou.setClickable(true);

                OrderObject orderObject = JSONObject.parseObject(s, OrderObject.class);
                if (orderObject != null && orderObject.errno == 0) {

                    if (TextUtils.isEmpty(orderObject.getData().getMessage())) {
                        PayActivity.startActivity(LessonDetailsActivity.this, buyMoney, orderObject
                                .getData().getOrderid() + "", null, 2, "");
                    }
                }
            }
        });
    }
    /**
     *
     * @param section
     * @param position
     * @return true 需要购买后才能观看
     */
    public boolean isPay(int section, int position) {
        // Returns true when the video must be bought first. Share-free lessons with share_can_see
        // 1, and VIP lessons for VIP users, are never paid. For type "1", a lesson price of zero
        // means free; otherwise the video pays when its price is above 0 and its buy flag is set.
        // For type "2", it pays when buyStatus is "1" and the price is above 0.
        if (TextUtils.equals(is_share_free, "1") && isCanSee == 1){
            return false;
        }
        if (isVipShow && VipInfoManager.getInstance().isVip()){
            return false;
        }
        if (TextUtils.equals(buyType, "1")) {
            if (videoPrice == null || TextUtils.isEmpty(videoPrice) || Double.valueOf(videoPrice) <= 0) {
                return false;
            }
            VideoMode videoMode = (VideoMode) sections.get(section).get(position);
            if (videoMode.getPrice().doubleValue() > 0 && videoMode.isBuy()) {
                return true;
            } else {
                return false;
            }

        } else if(TextUtils.equals(buyType, "2") && TextUtils.equals(buyStatus,"1")){
            if (videoPrice == null || TextUtils.isEmpty(videoPrice) || !(Double.valueOf(videoPrice) > 0)) {
                return false;
            }

            return true;
        }else{
            return false;
        }
    }

    /**
     * Decides whether the VIP offer shows. VIP users of VIP lessons never see it. Course-priced
     * lessons show it when buyStatus is "1"; video-priced ones also need a non-zero lesson price.
     */
    public boolean isShowVip(){
        if(isVipShow && VipInfoManager.getInstance().isVip()){
            return false;
        }
        if("2".equals(buyType)){
            return "1".equals(buyStatus);
        }
        if(TextUtils.isEmpty(videoPrice) || Double.parseDouble(videoPrice) == 0){
            return false;
        }else {
            return "1".equals(buyStatus);
        }
    }

    /**
     * Course-priced lessons are never free here. Other videos are free when their own price is 0.
     */
    public boolean isFree(int section, int position){
        if("2".equals(buyType)){
            return false;
        }
        if(((VideoMode) sections.get(section).get(position)).getPrice().doubleValue() > 0){
            return false;
        }else{
            return true;
        }
    }

    public boolean isToLogin(){
        return !AccountManager.getInstance().isLogin();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(isToLogin()){
            isLoginView.setVisibility(View.VISIBLE);
        }else {
            isLoginView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        // Re-enables the group-buy button every time the page comes back to the front.
        super.onRestart();
        // 每次重新回来都要设置为 true
        btn_tuangou.setClickable(true);
    }
    /**
     * Current favorite state, kept in step by the collection controller callback in setUIData.
     */
    private int fav;

    /**
     * Shows counts above 99 as "99+", 1 to 99 as is, and 0, negatives or empty as blank. Example:
     * "150" shows "99+", "42" shows "42". A non-numeric string makes parseInt throw.
     */
    private void setCollectNumber(String collectionCount) {
        if (TextUtils.isEmpty(collectionCount)) {
            collectionNumberTv.setText("");
        } else {
            int i = Integer.parseInt(collectionCount);
            if (i > 99) {
                collectionNumberTv.setText("99+");
            } else {
                if (i > 0) {
                    collectionNumberTv.setText(collectionCount);
                } else {
                    collectionNumberTv.setText("");
                }
            }
        }
    }
    public void setVideoTitle(String title) {
    }

    //设置vip数据
    private void setVipData(final int sectionPosition, final int position){
        // Waits, like setUIData, for the about page. When the video needs buying it fetches
        // coupons and shows their count, or clears the line. The VIP button shows only for VIP
        // lessons where isShowVip is true.
        if (!((LessonDetailsAboutFragment)tabContentFragments.get(0)).isLoad()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setVipData(sectionPosition,position);
                }
            },300);
            return;
        }
        if (isPay(sectionPosition,position)) {
            HttpManager.getInstance().create(ApiService.class)
                    .getCouponMessage("1",lessonId)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<CouponInfo>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(CouponInfo couponInfo) {
                            if (couponInfo != null && couponInfo.getErrno() == 0
                                    && couponInfo.getData()  != null && couponInfo.getData().size() > 0){
                                int couponNumber = couponInfo.getData().size();
                                couponContent = "您有" + couponNumber + "张优惠券可以用于购买本课程";
                            }else{
                                couponContent = "";
                            }
                            ((LessonDetailsAboutFragment)tabContentFragments.get(0)).setCouponInfo(couponContent);
                        }
                    });
        }
        if (isVipShow){
            if (isShowVip()){
                ((LessonDetailsAboutFragment)tabContentFragments.get(0)).setVipInfo(true,vipButtonContent);
            }else {
                ((LessonDetailsAboutFragment)tabContentFragments.get(0)).setVipInfo(false,vipButtonContent);
            }
        }else {
            ((LessonDetailsAboutFragment)tabContentFragments.get(0)).setVipInfo(false,vipButtonContent);
        }
    }

    /**
     * The about page shows a share-to-watch tip only for priced, share-free lessons. Logged-out
     * users get a version that asks them to log in first.
     */
    public void initTipLayout() {
        if(AccountManager.getInstance().isLogin()){
            if(TextUtils.isEmpty(videoPrice) || Double.parseDouble(videoPrice) <= 0){
                ((LessonDetailsAboutFragment)tabContentFragments.get(0)).setShareTip(false,"");
                return;
            }
            if (TextUtils.equals(is_share_free, "1")) {
                ((LessonDetailsAboutFragment) tabContentFragments.get(0)).setShareTip(true, "分享该课程可免费观看");
            }else {
                ((LessonDetailsAboutFragment) tabContentFragments.get(0)).setShareTip(false, "");
            }
        }else {
            if(TextUtils.isEmpty(videoPrice) || Double.parseDouble(videoPrice) <= 0){
                ((LessonDetailsAboutFragment)tabContentFragments.get(0)).setShareTip(false,"");
                return;
            }
            if (TextUtils.equals(is_share_free, "1")) {
                ((LessonDetailsAboutFragment) tabContentFragments.get(0)).setShareTip(true, "登录后，分享该课程可免费观看");
            }else {
                ((LessonDetailsAboutFragment) tabContentFragments.get(0)).setShareTip(false, "");

            }
        }

    }

    /**
     * For VIP users watching a non-free video of a VIP lesson, the VIP tip appears 4 s after this
     * call and hides 7 s after it. Each call starts its own timer pair.
     */
    public void showPlayVipTip(){
        if (isVipShow && !isFree(sectionPosition,position) && VipInfoManager.getInstance().isVip()){
            Observable.timer(4000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            onCompleted();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            findViewById(R.id.lesson_video_vip_tip_view).setVisibility(View.VISIBLE);
                        }
                    });
            Observable.timer(7000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            onCompleted();
                        }

                        @Override
                        public void onNext(Long aLong) {
                            findViewById(R.id.lesson_video_vip_tip_view).setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Every 30 s, starting now, it reports 30 more seconds watched for the current video while the
     * player state is 2, which the code marks as playing. The video id comes from lessonData at
     * the current indexes.
     */
    private void startTimeListener(){
        subscriptionTime =  Observable.interval(0, 30, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // 2: 正在播放
                        if(videoPlayer != null && videoPlayer.getCurrentState() == 2){
                            HttpManager.getInstance().create(ApiService.class)
                                    .updateLessonLookData("2","2",courseId,lessonData.getSectioin().get(sectionPosition).getVideos().get(position).getVideoid(),"30")
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseObject>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            onCompleted();
                                        }

                                        @Override
                                        public void onNext(BaseObject baseObject) {
                                            int errno = baseObject.errno;
                                        }
                                    });
                        }
                    }
                });

    }

    /**
     * Polls every 3 s and ends the trial once the playback second passes seconds - 3. With seconds
     * = 60, the first poll at or after 58000 ms pauses, shows the pay panel and stops the poll.
     */
    private void startTryTimeListener(){
        // Kept in subscriptionTryTime, apart from the watch-time interval in subscriptionTime.
        subscriptionTryTime = Observable.interval(0, 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        long currentTime = GSYVideoManager.instance().getMediaPlayer().getCurrentPosition();
                        Log.e("--currentTime", currentTime + "");
                        if((seconds-3)<currentTime/1000){
                            if(videoPlayer != null){
                                isPause = true;
                                videoPlayer.onVideoPause();
                                setScrollEnable(true);
                            }
                            showControllerView(sectionPosition, position, VIDEO_PAY);
                            if(subscriptionTryTime != null && !subscriptionTryTime.isUnsubscribed()){
                                subscriptionTryTime.unsubscribe();
                            }
                        }

                    }
                });
    }

    /**
     * Reports that this video started playing. The answer is ignored.
     */
    private void pushVideoTimes(String courseId,String videoId){
        HttpManager.getInstance().create(ApiService.class)
                .updateLessonLookData("1","2",courseId,videoId,"")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(BaseObject baseObject) {
                        int errno = baseObject.errno;
                    }
                });
    }
}
