/*
 * Runs one live-or-recorded lesson screen: a GSY-based player, the teacher strip, an ad carousel,
 * courseware, and a live comment panel with a viewer count. onCreate wires the views and starts
 * two polling threads, which post to the main-thread handler every 10 s (viewer count) and every 4
 * s (new comments). It also loads the lesson details, and setData uses them to decide live versus
 * recording, whether payment blocks playback, and which URL to play. The flags networkPlay and
 * payPlay gate every start in startPlayer. EventBus network, payment and "reload" events re-run
 * the same paths, and a 30-second timer reports watch time while the player is playing.
 */
package com.app.meiyuan.ui.lesson.live;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.adapter.LiveCommentListAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseAppCompatActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.CourseWareInfo;
import com.app.meiyuan.bean.FollowResultObject;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.LiveCommentListBean;
import com.app.meiyuan.bean.LiveCommentLooksBean;
import com.app.meiyuan.bean.LiveCommentSendBean;
import com.app.meiyuan.bean.LiveDetailsBean;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.http.network.NetworkChangeEvent;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.http.network.NetworkUtils.NetType;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.base.VipInfoManager;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.framework.widgets.LiveCoursePop;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.BottomDialogUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.player.ControlPlayerListener;
import com.app.meiyuan.player.LivePlayer;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.activitys.ExamOpenActivity;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.util.CommonTools;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SoftKeyboardStateHelper;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.shuyu.gsyvideoplayer.GSYPreViewManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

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
 * 直播
 */

public class LiveWithPlaybackActivity extends BaseAppCompatActivity {
    View rootView;
    FrameLayout videoView;
    LivePlayer videoPlayer;
    RelativeLayout videoPlayerController;
    Button continueButton;
    /**
     * 非WiFi网络下显示录播视频时长和流量
     */
    TextView continueHitTv;
    private OrientationUtils orientationUtils;
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    //直播信息
    ImageView liveUserIconImv;
    TextView liveUserNameTv;
    TextView liveUserCareTv;
    private RelativeLayout rl_vp_ad;
    private ImageView iv_share;
    private ImageView iv_collect;
    private ImageView courseImg;
    TextView titleTv;
    private ImageView iv_titlebar_back;
    View careView;
    View liveEndView;
    TextView null_hint_tv, null_refresh_tv, null_hint_bottom_tv;
    ImageView firstPlayImv;
    ImageView contactImv;
    /**
     * 页面跳转时带入参数
     */
    String playerTitle = "";
    /**
     * Replaced in onCreate by the "live_id" extra, which is null when the extra is missing. Sent
     * as liveid in every comment and viewer request and as subjectid when creating an order.
     */
    String liveId = "0";
    /**
     * Taken from the "live_section_id" extra; getNetWorkData sends no request while this is empty
     * or null. It also keys comments posted by postCommentData, the favourite state and the
     * watch-time reports.
     */
    String liveSectionId = "";
    /**
     * 返回的直播数据
     */
    LiveDetailsBean liveData = null;
    /**
     * Derived in setData from live_status == 2. It selects the stream URL, the price field, the
     * thumbnail and the end-of-play overlay, and decides whether resume restarts the stream or
     * seeks.
     */
    boolean liveType;//直播类型，直播：true，录播：false
    //播放控制参数
    String videoUrl;
    /**
     * A new Dialog is built on every showPayDialog call; getNetWorkData dismisses the latest one
     * before reloading details.
     */
    Dialog payDialog;
    /**
     * Holds the 30-second watch-time interval so onDestroy can unsubscribe it.
     */
    Subscription subscriptionTime;
    /**
     * 观众评论列表
     */
    private XRecyclerView commentListView;
    private LiveCommentListAdapter commentAdapter;
    private View commentDefaultView;
    private View commentInputView;
    private View commentManageView;
    private TextView lookNumberTv;
    private View commentInView;
    private View commentSendView;
    private EditText commentInputEdt;
    /**
     * What codes for commentControl: LOOKS_MSG refreshes the viewer count and avatars, and
     * COMMENT_MSG fetches newer comments.
     */
    private final static int LOOKS_MSG = 0;
    private final static int COMMENT_MSG = 1;
    /**
     * networkPlay is false on non-WiFi until the user taps continue or WiFi returns. payPlay is
     * false when the lesson is paid, unbought and the user is not VIP. startPlayer returns early
     * unless both are true.
     */
    private boolean isPause, isPlay, networkPlay = true, payPlay = true, isCache = false;
    /**
     * Playback position of a recording saved in onPause and onStop, and handed back to
     * setSeekOnStart in onResume.
     */
    private long position = 0;
    private TranslateAnimation animationTranslate;
    /**
     * Favourite status from the details response, kept current by the collection toggle's
     * callback.
     */
    private int fav;
    /**
     * Admin user id from the details; the adapter receives it, and the blacklist button shows only
     * when it equals the signed-in user's id.
     */
    private String manageId = "";
    private ArrayList<ImageView> userIcons;
    /**
     * Set in onDestroy. Both polling loops test it after each sleep, and updateLooks stops loading
     * avatars once it is set.
     */
    private boolean isExit = false;
    /**
     * True only until the first viewer-count request, which is the single one sent with record=1.
     */
    private boolean isRecord = true;
    /**
     * In-flight guard for getNewCommentData: false while a refresh request is pending, so the
     * 4-second poll, pull-to-refresh and post-send refreshes never overlap.
     */
    private boolean isRefulsh = true;//防止列表闪烁
    /**
     * Created with the no-argument Handler constructor on the main thread, so messages from the
     * two polling threads are handled on the UI thread, where the views can be touched.
     */
    private Handler commentControl = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOOKS_MSG://观看数
                    getLookNumberData(isRecord);
                    break;
                case COMMENT_MSG://新评论
                    getNewCommentData();
                    break;
            }
        }
    };
    private List<LiveCommentListBean.DataBean> commentList = new ArrayList<>();
    /**
     * Set when a page request returns no data; after that, load-more only stops the spinner and
     * shows a toast.
     */
    private boolean isLast = false;//没有更多评论
    /**
     * Becomes true when the first comment page request finishes, successfully or not. Until then,
     * and while the list is empty, getNewCommentData sends nothing.
     */
    private boolean isLoadFinish = false;
    private View inputShadeView;
    /**
     * 轮播图相关
     */
    private PublicViewPagerAdapter viewPagerAdapter;
    /**
     * Captured when the activity is constructed; initAdView derives the carousel height from it.
     */
    private int ScreenWidth = (int) (float) Constants.getScreenWidth();
    /**
     * One ImageView per ad; initAdPage clears and refills this list, and the carousel adapter is
     * built from it.
     */
    private ArrayList<ImageView> pagers = new ArrayList<>();
    /**
     * 课件数据
     */
    List<CourseWareInfo> courseWareList = new ArrayList<>();
    /**
     * Follow-request handler shared by every tap on the follow button. An empty body does nothing.
     * A body that fails to parse leaves object null and falls through to the failure toast, as
     * does any errno other than 0.
     */
    private AsyncHttpResponseHandler attentionHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            if (!TextUtils.isEmpty(content)) {
                FollowResultObject object = null;
                try {
                    object = JSONObject.parseObject(content, FollowResultObject.class);
                } catch (JSONException e) {
                }
                if (object != null && object.errno == 0) {
                    // 设置为已关注
                    setAboutCare(true);
                } else {
                    LToast.showToast("关注失败");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String content, Throwable e) {
            LToast.showToast("关注失败");
        }
    };


    /**
     * The call order matters: EventBus registration and the intent extras come first. The views
     * exist before the pollers and the player are set up. The player is configured before
     * getNetWorkData, whose callback reaches startLive. Only then are the first comment page and
     * the watch-time timer started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_with_playback);

        EventBus.getDefault().register(this);
        liveId = getIntent().getStringExtra("live_id");
        liveSectionId = getIntent().getStringExtra("live_section_id");
        // The slide-in animation spans one screen width, moving from -width to 0 on X over 300 ms.
        animationTranslate = new TranslateAnimation(-CommonTools.getScreenWidth(this), 0, 0, 0);
        animationTranslate.setDuration(300);
        initView();
        startThread();
        initPlayer();
        getNetWorkData();
        setComment();
        /**
         * 开启计时器
         */
        startTimeListener(liveId);
    }

    /**
     * 开启线程请求数据
     */
    private void startThread() {
        // Viewer-count poller: it posts LOOKS_MSG at once, then every 10 s. A message already
        // queued may still be handled after isExit is set.
        new Thread() {
            @Override
            public void run() {
                while (!isExit) {
                    /**
                     * 每10秒请求直播人数
                     */
                    commentControl.sendEmptyMessage(LOOKS_MSG);
                    try {
                        sleep(10000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                super.run();
            }
        }.start();
        // Comment poller: it posts COMMENT_MSG at once, then every 4 s. getNewCommentData ignores
        // these ticks until the first page has loaded and while a refresh is in flight.
        new Thread() {
            @Override
            public void run() {
                while (!isExit) {
                    commentControl.sendEmptyMessage(COMMENT_MSG);
                    try {
                        /**
                         * 每4秒请求新评论
                         */
                        sleep(4000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                super.run();
            }
        }.start();
    }

    private void initView() {
        rootView = findViewById(R.id.live_root_view);
        careView = findViewById(R.id.live_about_care_view);
        videoView = findViewById(R.id.lesson_video_view);
        videoPlayer = findViewById(R.id.lesson_video_flt);
        videoPlayerController = findViewById(R.id.lesson_video_rlt);
        continueButton = findViewById(R.id.lesson_button_continue);
        continueHitTv = findViewById(R.id.lesson_hint_tv);
        firstPlayImv = findViewById(R.id.first_player_play_imv);
        contactImv = findViewById(R.id.live_contact_imv);
        liveEndView = findViewById(R.id.live_end_llt);
        null_hint_tv = findViewById(R.id.null_hint_tv);
        null_refresh_tv = findViewById(R.id.null_refresh_tv);
        null_hint_bottom_tv = findViewById(R.id.null_hint_bottom_tv);
        titleTv = findViewById(R.id.tv_actionbar_title);
        iv_share = findViewById(R.id.iv_share);
        iv_collect = findViewById(R.id.iv_collect);
        courseImg = findViewById(R.id.course_img);
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        iv_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The empty listener makes the end overlay clickable, so taps on it are consumed and don't
        // reach the views underneath.
        liveEndView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        liveUserIconImv = findViewById(R.id.live_user_icon);
        liveUserNameTv = findViewById(R.id.live_user_name);
        liveUserCareTv = findViewById(R.id.live_user_care);

        //轮播图
        initAdView();

        /**
         * 软键盘状态监听
         */
        new SoftKeyboardStateHelper(rootView).addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            // While the keyboard is open, the ad strip and teacher bar are hidden and a shade
            // covers the screen. Tapping the shade closes the input bar again.
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                rl_vp_ad.setVisibility(View.GONE);
                careView.setVisibility(View.GONE);
                inputShadeView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSoftKeyboardClosed() {
                inputShadeView.setVisibility(View.GONE);
                careView.setVisibility(View.VISIBLE);
                // The ad strip comes back only if initAdPage produced at least one page, so a
                // lesson without ads keeps it hidden.
                if (pagers != null && pagers.size() > 0) {
                    rl_vp_ad.setVisibility(View.VISIBLE);
                }
            }
        });

        /**
         * 评论列表相关
         */
        commentListView = (XRecyclerView) findViewById(R.id.live_comment_list_view);
        commentDefaultView = (View) findViewById(R.id.live_comment_default_view);
        commentInputView = (View) findViewById(R.id.live_comment_input_view);
        commentManageView = (View) findViewById(R.id.live_comment_manage_imv);
        // The five avatar slots in index order; updateLooks fills slot i from the i-th returned
        // viewer.
        userIcons = new ArrayList<>();
        userIcons.add((ImageView) findViewById(R.id.live_look_user_icon1_imv));
        userIcons.add((ImageView) findViewById(R.id.live_look_user_icon2_imv));
        userIcons.add((ImageView) findViewById(R.id.live_look_user_icon3_imv));
        userIcons.add((ImageView) findViewById(R.id.live_look_user_icon4_imv));
        userIcons.add((ImageView) findViewById(R.id.live_look_user_icon5_imv));
        lookNumberTv = (TextView) findViewById(R.id.live_comment_look_number_tv);
        commentInView = (View) findViewById(R.id.live_comment_in_view);
        commentSendView = (View) findViewById(R.id.live_comment_input_send_btn);
        commentInputEdt = (EditText) findViewById(R.id.live_comment_input_edt);
        inputShadeView = findViewById(R.id.input_shade_view);
        inputShadeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchBottomInput(false);
            }
        });
        // Opens the blacklist web page in ExamOpenActivity, passing the live id and the current
        // user's id as query parameters. The button is visible only to the admin.
        commentManageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = URLDefine.SCHEME + "://" + URLDefine.HOST_M + "/video/live/blacklist?liveid=" + liveId + "&adminid=" + AccountManager.getInstance().getUserId();
                Intent intent = new Intent(LiveWithPlaybackActivity.this, ExamOpenActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        commentInView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchBottomInput(true);
            }
        });
        commentSendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text only shows a toast. A signed-out user is sent to login and the text
                // stays in the box. Otherwise the text is posted and the box cleared. In every
                // case the keyboard closes and the default bar returns.
                if (TextUtils.isEmpty(commentInputEdt.getText().toString())) {
                    LToast.showToast("评论不能为空");
                } else {
                    if (!AccountManager.getInstance().isLogin()) {
                        AccountManager.getInstance().gotoLogin(LiveWithPlaybackActivity.this);
                    } else {
                        postCommentData(commentInputEdt.getText().toString());
                        commentInputEdt.setText("");
                    }
                }
                hideOrShowSoftInput(false, commentInputEdt);
                switchBottomInput(false);
            }
        });
        // The adapter is given the same commentList that getCommentData appends to and
        // getNewCommentData prepends to, and each change is followed by notifyDataSetChanged.
        commentAdapter = new LiveCommentListAdapter(LiveWithPlaybackActivity.this, commentList);
        commentListView.setAdapter(commentAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(LiveWithPlaybackActivity.this, LinearLayoutManager.VERTICAL, false);
        commentListView.setLayoutManager(manager);
        commentListView.setPullRefreshEnabled(true);//允许下拉刷新
        commentListView.setLoadingMoreEnabled(true);//允许上拉加载
        commentListView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh fetches comments newer than the list head, the same call the
                // 4-second poll makes.
                getNewCommentData();
            }

            @Override
            public void onLoadMore() {
                if (!isLast) {
                    // last_id is the cid of the tail item, so each load-more asks for the page
                    // after the oldest comment shown.
                    getCommentData(commentList.get(commentList.size() - 1).getCid());
                } else {
                    commentListView.loadMoreComplete();
                    LToast.showToast("没有更多评论了");
                }
            }
        });
    }

    /**
     * 初始化轮播图
     */
    private void initAdView() {

        // Sets up the ad carousel: it auto-scrolls every 5 s, and the indicator uses a white
        // stroke and page colour with a yellow fill.
        rl_vp_ad = (RelativeLayout) findViewById(R.id.rl_vp_ad);
        mViewPager = (AutoScrollViewPager) findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) findViewById(R.id.mindicator);
        //设置自动滚动时间间隔
        mViewPager.setInterval(5000);
        //开始滚动
        mViewPager.startAutoScroll();
        //设置图片的高度
        int ScreenWidth2 = Constants.getScreenWidth();
        // The width comes from Constants and the height from the ScreenWidth field times
        // 0.21008404. For example, 1080 px gives (int) 226.89 = 226 px for both the pager and its
        // container.
        int ScreenHeight2 = (int) (ScreenWidth * 0.21008404f);
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(ScreenWidth2, ScreenHeight2));
        rl_vp_ad.setLayoutParams(new LinearLayout.LayoutParams(ScreenWidth2, ScreenHeight2));

        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
    }

    private void initPlayer() {
        int width = CommonTools.getScreenWidth(this);
        // Fixes the player at a 16:9 ratio of the screen width; with integer maths, 1080 px gives
        // 1080*9/16 = 607 px.
        int height = width * 9 / 16;
        videoView.getLayoutParams().width = width;
        videoView.getLayoutParams().height = height;
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // Rotation handling stays off until onPrepared, so the screen doesn't turn to fullscreen
        // before any video is loaded.
        orientationUtils.setEnable(false);

        videoPlayer.setIsTouchWiget(false);
        videoPlayer.setRotateViewAuto(false);
        /**
         * -----控制设置
         */
        videoPlayer.setLockLand(false);
        videoPlayer.setShowFullAnimation(false);
        videoPlayer.setNeedLockFull(false);
        videoPlayer.getTitleTextView().setText("");
        /**
         * -----开关全屏
         */
        videoPlayer.setEnlargeImageRes(R.drawable.player_controller_full_screen);
        videoPlayer.setShrinkImageRes(R.drawable.player_controller_small_screen);
        // Rotates through OrientationUtils and shows the lesson title only in fullscreen;
        // onQuitFullscreen clears it again.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
                videoPlayer.getTitleTextView().setText(playerTitle);
            }
        });
        videoPlayer.setStandardVideoAllCallBack(new ControlPlayerListener() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // On first frame preparation it reports a view (pushVideoTimes), enables rotation
                // and marks the player as having played.
                super.onPrepared(url, objects);
                pushVideoTimes(liveId);
                orientationUtils.setEnable(true);
                isPlay = true;
            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {
                super.onClickResumeFullscreen(url, objects);
                // For a live stream, resume goes through startPlayer, which calls setUp and
                // startPlayLogic again. A signed-out user is sent to login instead.
                if (liveType && !isToLogin()) {
                    startPlayer();
                }
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                if (liveType && !isToLogin()) {
                    startPlayer();
                }
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                // Rotation is disabled again. A live stream shows the "no signal / replay being
                // generated" overlay, a recording shows the replay message, and fullscreen is left
                // either way.
                super.onAutoComplete(url, objects);
                orientationUtils.setEnable(false);
                if (liveType) {
                    showLiveEnd();
                } else {
                    showPlayerEnd();
                }
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.onBackFullscreen();
                }
            }

            @Override
            public void onClickStartError(String url, Object... objects) {
                super.onClickStartError(url, objects);
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                // Clears the fullscreen title and returns the video to portrait.
                if (orientationUtils != null) {
                    videoPlayer.getTitleTextView().setText("");
                    orientationUtils.backToProtVideo();
                }
            }

            @Override
            public void onPlayError(String url, Object... objects) {
                // With no connection, networkNot (from the network event) owns the overlay, so the
                // error only switches to an end overlay while some network is available.
                super.onPlayError(url, objects);
                if (NetworkUtils.getNetworkType(LiveWithPlaybackActivity.this) != NetType.NETWORK_NO_CONNECT) {
                    if (liveType) {
                        showLiveEnd();
                    } else {
                        showPlayerEnd();
                    }
                }
            }
        });
        videoPlayer.setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                // A locked player disables rotation; unlocking enables it again, and
                // onConfigurationChanged then follows the rotation.
                if (orientationUtils != null) {
                    //配合下方的onConfigurationChanged
                    orientationUtils.setEnable(!lock);
                }
            }
        });
    }

    /**
     * Applies a details response. It sets the contact button, live/recording mode, the payment
     * gate, the header, the continue button, the stream URL and the teacher strip with ads. It
     * also sets admin controls and courseware. It runs on every reload, so each call replaces
     * listeners and restarts startLive.
     */
    private void setData() {

        if (liveData.getData().getCustomer_service() != null) {
            // The contact button appears when either the QQ or the QQ-group value is non-empty;
            // the dialog receives both numbers with their names.
            if (TextUtils.isEmpty(liveData.getData().getCustomer_service().getQq()) && TextUtils.isEmpty(liveData.getData().getCustomer_service().getQq_qun())) {
                contactImv.setVisibility(View.GONE);
            } else {
                contactImv.setVisibility(View.VISIBLE);
                contactImv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BottomDialogUtils.showContactDialog(LiveWithPlaybackActivity.this,
                                liveData.getData().getCustomer_service().getQq(), liveData.getData().getCustomer_service().getQq_name(),
                                liveData.getData().getCustomer_service().getQq_qun(), liveData.getData().getCustomer_service().getQq_qun_name());
                    }
                });
            }
        } else {
            contactImv.setVisibility(View.GONE);
        }
        // Any end or no-network overlay left from earlier is hidden before the new data is
        // applied.
        if (liveEndView != null && liveEndView.getVisibility() == View.VISIBLE) {
            liveEndView.setVisibility(View.GONE);
        }
        if (liveData != null) {
            playerTitle = liveData.getData().getLive_title();
            liveType = liveData.getData().getLive_status() == 2;
            /**
             * VIP免费收看判断
             */
            if (liveType) {
                // Live pricing: payment blocks playback only for a non-zero live_price whose
                // buy_status is not "2", and then only non-VIPs are blocked. For example, price
                // "9.9" with status "1" gives payPlay = isVip(); price "0" gives true.
                if (liveData.getData() != null && liveData.getData().getLive_price() != null) {
                    if (Double.parseDouble(liveData.getData().getLive_price()) != 0 && !TextUtils.equals(liveData.getData().getBuy_status(), "2")) {
                        payPlay = VipInfoManager.getInstance().isVip();
                    } else {
                        payPlay = true;
                    }
                } else {
                    payPlay = true;
                }
            } else {
                // The same rule for recordings uses recording_price. A missing price or missing
                // buy_status leaves playback free.
                if (liveData.getData().getRecording_price() != null && liveData.getData().getBuy_status() != null) {
                    if (Double.parseDouble(liveData.getData().getRecording_price()) != 0 && !TextUtils.equals(liveData.getData().getBuy_status(), "2")) {
                        payPlay = VipInfoManager.getInstance().isVip();
                    } else {
                        payPlay = true;
                    }
                } else {
                    payPlay = true;
                }
            }
            setTopView();
            setControllerViewListener();
            String uriPath;
            //根据类型选择播放视频
            if (liveType) {
                //直播状态
                if (!TextUtils.isEmpty(liveData.getData().getPlaytype()) && !TextUtils.equals("2", liveData.getData().getPlaytype())) {
                    if (TextUtils.equals("1", liveData.getData().getPlaytype())) {
                        uriPath = liveData.getData().getLive_display_url();
                    } else {
                        uriPath = "";
                    }
                } else {
                    uriPath = liveData.getData().getRtmp_url();
                }
            } else {
                //录播状态
                uriPath = liveData.getData().getVideoinfo().getM3u8url();
            }
            // startLive must run after payPlay and liveType are set, because it reads both to
            // decide the pay dialog and the network overlay.
            startLive(uriPath);
            setAdData();

            manageId = liveData.getData().getAdminuid();
            commentAdapter.setManageId(manageId);
            if (TextUtils.equals(manageId, AccountManager.getInstance().getUserId())) {
                commentManageView.setVisibility(View.VISIBLE);
            } else {
                commentManageView.setVisibility(View.GONE);
            }
        }
        // The courseware button shows only when the details contain a courseware object; its
        // lesson and picture lists are merged by initGridView.
        if (liveData.getData() != null && liveData.getData().getCourseware() != null) {
            courseImg.setVisibility(View.VISIBLE);
            initGridView(liveData.getData().getCourseware());
        } else {
            courseImg.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the first comment page with last_id "0". It runs in onCreate, before details arrive,
     * so manageId is still "" at this point.
     */
    private void setComment() {
        commentAdapter.setManageId(manageId);
        getCommentData("0");
    }

    private void setCourseWareData(final List<CourseWareInfo> courseWareInfoList) {
        // An empty or null list keeps the previous items, but a new popup and click listener are
        // still created over the shared list.
        if (courseWareInfoList != null && courseWareInfoList.size() > 0) {
            courseWareList.clear();
            courseWareList.addAll(courseWareInfoList);
        }
        final LiveCoursePop coursePop = new LiveCoursePop(LiveWithPlaybackActivity.this, courseWareList);
        courseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the bottom of the window, using the comment bar as its
                // parent view.
                coursePop.showAtLocation(commentDefaultView, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 拆解课件数据
     *
     * @param courseWareBean
     */
    public void initGridView(LiveDetailsBean.DataBean.CourseWareBean courseWareBean) {
        // Builds one list with lesson items first, then picture items, tags each with a type and
        // cover, and hands it to the courseware popup.
        List<CourseWareInfo> courseWareInfoList = new ArrayList<>();
        List<LiveDetailsBean.DataBean.CourseWareBean.LessonDataBean> lessonDataList = courseWareBean.getLesson_data();
        List<LiveDetailsBean.DataBean.CourseWareBean.PicDataBean> picDataList = courseWareBean.getPic_data();
        if (lessonDataList != null && lessonDataList.size() > 0) {
            courseWareInfoList.addAll(lessonDataList);
        }
        if (picDataList != null && picDataList.size() > 0) {
            courseWareInfoList.addAll(picDataList);
        }
        setBaseBean(courseWareInfoList);
        setCourseWareData(courseWareInfoList);
    }

    /**
     * 遍历集合将各自的type赋值
     *
     * @param courseWareInfoList
     */
    public void setBaseBean(List<CourseWareInfo> courseWareInfoList) {
        // Gives each item the type the popup distinguishes (0 for video, 1 for picture) and a
        // cover. Lessons use coverurl and pictures use the img.n url; items of other classes are
        // left untouched.
        for (CourseWareInfo baseBean : courseWareInfoList) {
            if (baseBean instanceof LiveDetailsBean.DataBean.CourseWareBean.LessonDataBean) {
                LiveDetailsBean.DataBean.CourseWareBean.LessonDataBean lessonBaseBean =
                        (LiveDetailsBean.DataBean.CourseWareBean.LessonDataBean) baseBean;
                lessonBaseBean.setType(0);//视频课件
                lessonBaseBean.setCoverPic(lessonBaseBean.getCoverurl());
            } else if (baseBean instanceof LiveDetailsBean.DataBean.CourseWareBean.PicDataBean) {
                LiveDetailsBean.DataBean.CourseWareBean.PicDataBean picBaseBean =
                        (LiveDetailsBean.DataBean.CourseWareBean.PicDataBean) baseBean;
                picBaseBean.setType(1);//图片课件
                picBaseBean.setCoverPic(picBaseBean.getImg().getN().getUrl());
            }
        }
    }

    /**
     * Fills the teacher strip: a round avatar with a placeholder, and a tap opens the teacher page
     * (login required). It then sets the name and follow state and builds the ad pages.
     */
    private void setAdData() {
        Glide.with(this).load(liveData.getData().getUserinfo().getAvatar()).transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.user_default).into(liveUserIconImv);
        liveUserIconImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toUserHome(liveData.getData().getUserinfo().getUid());
            }
        });
        liveUserNameTv.setText(liveData.getData().getUserinfo().getSname());
        // A follow_type of "0" means not followed; any other value, including null, shows the
        // button as already followed.
        setAboutCare(!TextUtils.equals("0", liveData.getData().getFollow_type()));
        liveUserCareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(LiveWithPlaybackActivity.this);
                } else {
                    // Only a signed-in user can follow; the result arrives in
                    // attentionHttpHandler, which locks the button on success.
                    sendAttentionRequest(liveData.getData().getUserinfo().getUid());
                }
            }
        });

        initAdPage();
    }

    private void setAboutCare(boolean state) {
        // Once followed, the button is disabled, so this screen offers no unfollow.
        if (state) {
            //已关注
            liveUserCareTv.setEnabled(false);
            liveUserCareTv.setText("已关注");
        } else {
            //未关注
            liveUserCareTv.setEnabled(true);
            liveUserCareTv.setText("关注");
        }
    }

    private void initAdPage() {
        List<HeadAdList.Content> advList = liveData.getData().getAdv_info();
        // Old pages are dropped before rebuilding, so a reload never duplicates ads.
        if (pagers != null) {
            pagers.clear();
        }

        if (advList != null && advList.size() > 0) {
            rl_vp_ad.setVisibility(View.VISIBLE);
            for (int i = 0; i < advList.size(); i++) {
                View view = LayoutInflater.from(LiveWithPlaybackActivity.this).inflate(R.layout.item_adv, null);
                ImageView imageView = view.findViewById(R.id.iv_adv);
                // Each freshly inflated view loads its ad image with centerCrop, and its URL is
                // recorded in the view's tag.
                if (!TextUtils.equals(advList.get(i).topimage2, (String) imageView.getTag(R.id.viewpager_icon_id))) {
                    Glide.with(LiveWithPlaybackActivity.this)
                            .load(advList.get(i).topimage2).centerCrop().into(imageView);
                    imageView.setTag(R.id.viewpager_icon_id, advList.get(i).topimage2);
                } else {
                    Glide.with(LiveWithPlaybackActivity.this).load(advList.get(i).topimage2).centerCrop().into(imageView);
                }
                pagers.add(imageView);

                String typeId = advList.get(i).typeid;
                String param1 = advList.get(i).param1;
                String param2 = advList.get(i).param2;
                String param3 = advList.get(i).param3;
                String param4 = advList.get(i).param4;
                String param5 = advList.get(i).param5;

                // Each ad's tap is handled by ADOnClickListener with its typeid and its five param
                // values.
                imageView.setOnClickListener(new ADOnClickListener(LiveWithPlaybackActivity.this, typeId, param1, param2, param3, param4, param5));
            }
            // The adapter is created once with the pagers list; later rebuilds only refill that
            // list and notify the adapter and indicator.
            if (viewPagerAdapter == null) {
                viewPagerAdapter = new PublicViewPagerAdapter(pagers);
                mViewPager.removeAllViews();
                mViewPager.setAdapter(viewPagerAdapter);
                mIndicator.setViewPager(mViewPager);
                viewPagerAdapter.notifyDataSetChanged();
                mIndicator.notifyDataSetChanged();
            } else {
                viewPagerAdapter.notifyDataSetChanged();
                mIndicator.notifyDataSetChanged();
            }
            // The dot indicator shows only with two or more ads; a single ad is shown without
            // dots.
            if (advList.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        } else {
            rl_vp_ad.setVisibility(View.GONE);//没有广告信息隐藏广告位
        }
    }

    /**
     * 关注
     *
     * @param uid
     */
    private void sendAttentionRequest(String uid) {

        // Sends a GET follow request naming the teacher as followee and the signed-in user as
        // follower, with the session token.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/relation/follow";
        param.addGetParameter("followee_uid", uid);
        param.addGetParameter("follower_uid", AccountManager.getInstance().getUserId());
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, attentionHttpHandler);
    }


    /**
     * Sets the header: the title and a share button that passes the share title, description, live
     * URL and image. The favourite toggle is bound to liveSectionId and type "6", and its callback
     * keeps fav in step.
     */
    private void setTopView() {
        titleTv.setText(playerTitle);

        iv_share.setImageResource(R.drawable.zhibojian_fenxiang);
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.getInstance().share(LiveWithPlaybackActivity.this, liveData.getData().getShare_title(), liveData.getData().getShare_desc(), "", liveData.getData().getLive_url(), liveData.getData().getShare_img(), true, new ShareUtils.ShareCommonResultListener() {
                    @Override
                    public void onShareListener(String type) {

                    }
                }, "10");
            }
        });

        fav = liveData.getData().getFav();
        new CollectionControllerUtils(LiveWithPlaybackActivity.this, iv_collect)
                .addStatusIcon(R.drawable.ic_zp_shoucang_h, R.drawable.rm_ic_shoucang)
                .bind(liveSectionId, "6", fav, new CollectionControllerUtils.OnStatusChangeListener() {
                    @Override
                    public void onStatusChange(int status) {
                        fav = status;
                    }
                });
    }


    /**
     * Prepares, but does not start, playback of a URL. It sets the thumbnail, setUp, live mode,
     * and seek gestures for recordings only. It then applies the gates in order: no recording URL,
     * payment, then network.
     */
    private void startLive(String url) {
        videoUrl=url;
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //设置封面图片
        Log.e("--urllived", String.valueOf(liveData.getData().getRecording_thumb_url()));
        Glide.with(getApplicationContext())
                .load(liveType ? liveData.getData().getLive_thumb_url() : liveData.getData().getRecording_thumb_url())
                .into(imageView);
        videoPlayer.setThumbImageView(imageView);
        // isCache is false here and in every other setUp call in this class.
        videoPlayer.setUp(url, isCache);
        videoPlayer.setIsLive(liveType);
        videoPlayer.setIsTouchWiget(!liveType);
        if (!liveType) {
            // A recording without an m3u8 URL goes straight to the replay message and returns
            // before the pay dialog, the network check and the play button.
            if (TextUtils.isEmpty(videoUrl)) {
                showPlayerEnd();
                return;
            }
        }
        // The pay dialog opens as soon as data arrives for a blocked user; payPlay stays false, so
        // startPlayer refuses until a purchase triggers a reload.
        if (!payPlay) {
            payPlay = false;
            showPayDialog();
        }

        /**
         * 起始判断网络状态
         */
        if (NetworkUtils.getNetworkType(this) != NetType.NETWORK_WIFI) {
            // Any type other than WiFi, including no connection, blocks playback and shows the
            // continue overlay until the user accepts mobile data.
            networkPlay = false;
            videoPlayerController.setVisibility(View.VISIBLE);
            if (liveType) {
                continueHitTv.setVisibility(View.GONE);
            } else {
                /*时长或流量为0时不显示*/
                if (TextUtils.equals(liveData.getData().getVideoinfo().getVideo_length(), "0") || liveData.getData().getVideoinfo().getVideo_size() == 0) {
                } else {
                    continueHitTv.setVisibility(View.VISIBLE);
                    // An empty length is replaced by "0" before parsing. The text shows the
                    // formatted length and the size in MB, and is skipped when the length is "0"
                    // or the size is 0.
                    continueHitTv.setText("视频时长 " + TimeUtils.getCalculateTime(Long.parseLong(!TextUtils.isEmpty(liveData.getData().getVideoinfo().getVideo_length()) ? liveData.getData().getVideoinfo().getVideo_length() : 0 + ""), true) + " | 流量 约" + liveData.getData().getVideoinfo().getVideo_size() + "M");
                }
            }
        } else if (NetworkUtils.getNetworkType(this) == NetType.NETWORK_WIFI) {
            networkPlay = true;
        }
        // The big play button appears on every load; startPlayer hides it, and onResume treats a
        // hidden button as "playback already started".
        firstPlayImv.setVisibility(View.VISIBLE);
        firstPlayImv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Order of checks: login first, then either the pay dialog (blocked) or the VIP tip.
              // startPlayer is always called and itself returns while payPlay or networkPlay is
              // false.
              if (isToLogin()) return;
              if(!payPlay){
                  payPlay=false;
                  showPayDialog();
              }else{
                  showPlayVipTip();
              }
                startPlayer();
            }
        });

    }

    /**
     * 直播播放完毕
     */
    private void showPlayerEnd() {
        // Shows the replay-being-generated message without a refresh link and leaves fullscreen if
        // the player is in it.
        liveEndView.setVisibility(View.VISIBLE);
        null_hint_tv.setText("直播已结束，正在生成回放");
        null_hint_bottom_tv.setText("请稍后收看");
        null_hint_bottom_tv.setVisibility(View.VISIBLE);
        null_refresh_tv.setVisibility(View.GONE);
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.backFromWindowFull(LiveWithPlaybackActivity.this);
        }
    }

    private void showLiveEnd() {
        videoPlayer.hiddenLoadingProgress();
        liveEndView.setVisibility(View.VISIBLE);
        firstPlayImv.setVisibility(View.GONE);
        // While end_time is still at or after TimeUtils.getTimeLong(), the stream is treated as
        // interrupted. The thumbnail is cleared and the refresh link reloads the details. After
        // end_time, the replay message is shown instead.
        if (Long.parseLong(liveData.getData().getEnd_time()) >= TimeUtils.getTimeLong()) {
            // 未到结束时间，等待重新连接
            videoPlayer.clearThumbImageView();
            null_hint_tv.setText("无信号，正在请求连接");
            null_refresh_tv.setVisibility(View.VISIBLE);
            null_hint_bottom_tv.setVisibility(View.GONE);
            null_refresh_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNetWorkData();
                }
            });
        } else {
            // 直播已结束，正在生成回放
            null_hint_tv.setText("直播已结束，正在生成回放");
            null_hint_bottom_tv.setText("请稍后收看");
            null_hint_bottom_tv.setVisibility(View.VISIBLE);
            null_refresh_tv.setVisibility(View.GONE);
        }
        // Always requests a return from fullscreen, whether or not the player is currently
        // fullscreen.
        videoPlayer.onBackFullscreen();
    }

    /**
     * Runs when the connection drops: it pauses, blocks playback until WiFi returns or the user
     * taps continue, shows the network message and leaves fullscreen.
     */
    private void networkNot() {
        isPause = true;
        networkPlay = false;
        videoPlayer.onVideoPause();
        liveEndView.setVisibility(View.VISIBLE);
        null_hint_tv.setText("网络不给力，请检查网络");
        null_hint_bottom_tv.setText("");
        null_hint_bottom_tv.setVisibility(View.VISIBLE);
        null_refresh_tv.setVisibility(View.GONE);
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.backFromWindowFull(LiveWithPlaybackActivity.this);
        }
    }

    /**
     * Builds the purchase dialog from the current details, using the live or recording price and
     * thumbnail to match liveType. The pay button creates an order via sendPay, and login is
     * required first.
     */
    private void showPayDialog() {
        payDialog = new Dialog(LiveWithPlaybackActivity.this, R.style.DialogPayLive);
        View view = LayoutInflater.from(this).inflate(R.layout.player_pay_dialog_layout, null);
        view.findViewById(R.id.pay_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payDialog.dismiss();
            }
        });
        Glide.with(this).load(liveType ? liveData.getData().getLive_thumb_url() : liveData.getData().getRecording_thumb_url())
                .into((ImageView) view.findViewById(R.id.pay_dialog_top_imv));
        Glide.with(this).load(liveData.getData().getUserinfo().getAvatar()).transform(new GlideCircleTransform(this))
                .placeholder(R.drawable.user_default)
                .into((ImageView) view.findViewById(R.id.pay_dialog_teacher_icon_imv));
        ((TextView) view.findViewById(R.id.pay_dialog_teacher_name_tv)).setText(liveData.getData().getUserinfo().getSname());
        ((TextView) view.findViewById(R.id.pay_dialog_price_tv)).setText("￥" + (liveType ? liveData.getData().getLive_price() : liveData.getData().getRecording_price()));
        ((TextView) view.findViewById(R.id.pay_dialog_top_desc_tv)).setText(liveData.getData().getLive_title());
        view.findViewById(R.id.pay_dialog_pay_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(LiveWithPlaybackActivity.this);
                } else {
                    sendPay();
                }
            }
        });
        // Signed-out users see an extra login row; INVISIBLE, not GONE, keeps its space for
        // signed-in users.
        if (!AccountManager.getInstance().isLogin()) {
            view.findViewById(R.id.pay_dialog_login_view).setVisibility(View.VISIBLE);
            view.findViewById(R.id.pay_dialog_login_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AccountManager.getInstance().gotoLogin(LiveWithPlaybackActivity.this);
                }
            });
        } else {
            view.findViewById(R.id.pay_dialog_login_view).setVisibility(View.INVISIBLE);
        }
        payDialog.setContentView(view);
        WindowManager.LayoutParams layoutParams = payDialog.getWindow().getAttributes();
        // The dialog is 80% of the screen width; 1080 px gives 864 px.
        layoutParams.width = (int) (Constants.getScreenWidth() * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        payDialog.getWindow().setAttributes(layoutParams);
        // Outside taps don't close the dialog; only the close button or a reload dismisses it.
        payDialog.setCanceledOnTouchOutside(false);
        // Fullscreen is left first, so the dialog appears over the normal layout.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.backFromWindowFull(LiveWithPlaybackActivity.this);
        }
        payDialog.show();
    }

    /**
     * If fullscreen, the orientation is toggled back before pausing. A recording's position is
     * saved so onResume can seek to it.
     */
    @Override
    protected void onPause() {
        Log.e("Live", "onPause");
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            orientationUtils.resolveByClick();
        }
        isPause = true;
        if (!liveType) {
            position = videoPlayer.getCurrentPositionWhenPlaying();
        }
        videoPlayer.onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.e("Live", "onResume");
        isPause = false;
        // A live stream is restarted on resume for signed-in users, subject to startPlayer's
        // gates. A recording resumes only if playback had begun (play button hidden) and the
        // network allows it.
        if (liveType) {
            if (AccountManager.getInstance().isLogin()) {
                startPlayer();
            }
        } else {
            if (firstPlayImv.getVisibility() == View.GONE && networkPlay) {
                videoPlayer.startPlayLogic();
                // The saved position from onPause or onStop is applied as the start seek of the
                // new playback.
                videoPlayer.setSeekOnStart(position);
            }
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Log.e("Live", "onDestroy");
        // This stops both polling threads after their current sleep; the watch-time timer is
        // unsubscribed next.
        isExit = true;
        if (subscriptionTime != null) {
            subscriptionTime.unsubscribe();
        }
        // The player is reset to an empty URL before all GSY players and the preview player are
        // released.
        videoPlayer.setUp("", isCache, "");
        GSYVideoPlayer.releaseAllVideos();
        GSYPreViewManager.instance().releaseMediaPlayer();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        Log.e("Live", "onStop");
        isPause = true;
        if (!liveType) {
            position = videoPlayer.getCurrentPositionWhenPlaying();
        }
        videoPlayer.onVideoPause();
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation drives fullscreen: landscape opens the fullscreen window if it isn't open, and
        // portrait closes it if it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!videoPlayer.isIfCurrentIsFullscreen()) {
                videoPlayer.startWindowFullscreen(LiveWithPlaybackActivity.this, true, true);
            }
        } else {
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                videoPlayer.backFromWindowFull(LiveWithPlaybackActivity.this);
            }
        }
    }

    /**
     * Fetches the lesson details on an IO thread and applies them on the main thread. Callers are
     * onCreate, the refresh link, a completed purchase and the "reload" event.
     */
    private void getNetWorkData() {
        // A pay dialog left from the previous data is dismissed so setData can show a fresh one if
        // payment still blocks playback.
        if (payDialog != null && payDialog.isShowing()) {
            payDialog.dismiss();
        }
        if (TextUtils.isEmpty(liveSectionId)) {
            return;
        }
        HttpManager.getInstance().create(ApiService.class).getLiveData(liveSectionId, liveId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveDetailsBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("---e", e.toString());
                    }

                    @Override
                    public void onNext(LiveDetailsBean liveDetailsBean) {
                        // Responses with a non-zero errno are ignored, and so are request errors,
                        // which are only logged; the screen keeps its previous state.
                        if (liveDetailsBean != null && liveDetailsBean.errno == 0) {
                            liveData = liveDetailsBean;
                            setData();

                            // A coin count above zero shows a "watching a course" reward toast
                            // with that count.
                            if (liveDetailsBean.getData().cointask != null && Integer.parseInt(liveDetailsBean.getData().cointask.cointcount) > 0) {
                                AppUtils.ToastUtil.showCoinToast(LiveWithPlaybackActivity.this, "观看课程", "+" + liveDetailsBean.getData().cointask.cointcount); // 调取金币任务
                            }
                        }
                    }
                });
    }

    private void setControllerViewListener() {
        // The empty listener makes the overlay consume taps, so the player under it can't be
        // started through it.
        videoPlayerController.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isToLogin()) return;

                // Continue accepts mobile data only when payment allows play; a blocked user's tap
                // does nothing after the login check.
                if (payPlay) {
                    networkPlay = true;
                    videoPlayerController.setVisibility(View.GONE);
                    startPlayer();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (videoPlayer != null) {
            // In fullscreen, back rotates out of fullscreen instead of closing the screen.
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                orientationUtils.resolveByClick();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent event) {
        // Mobile data (4G) pauses playback and shows the continue overlay; for recordings, with
        // length and size unless either is zero. It also leaves fullscreen. Network types other
        // than 4G, WiFi and no connection reach only the overlay check at the end.
        if (event.getNetType() == NetType.NETWORK_4_G) {
            videoPlayerController.setVisibility(View.VISIBLE);
            if (videoPlayer != null) {//有可能为null
                if (liveType) {
                    //直播
                    continueHitTv.setVisibility(View.GONE);
                } else {
                    //录播
                    if (TextUtils.equals(liveData.getData().getVideoinfo().getVideo_length(), "0") || liveData.getData().getVideoinfo().getVideo_size() == 0) {
                    } else {
                        continueHitTv.setVisibility(View.VISIBLE);
                        continueHitTv.setText("视频时长 " + TimeUtils.getCalculateTime(Long.parseLong(!TextUtils.isEmpty(liveData.getData().getVideoinfo().getVideo_length()) ? liveData.getData().getVideoinfo().getVideo_length() : 0 + ""), true) + " | 流量 约" + liveData.getData().getVideoinfo().getVideo_size() + "M");
                    }
                }
                isPause = true;
                networkPlay = false;
                videoPlayer.onVideoPause();
                if (videoPlayer.isIfCurrentIsFullscreen()) {
                    videoPlayer.backFromWindowFull(LiveWithPlaybackActivity.this);
                }
            }
        } else if (event.getNetType() == NetType.NETWORK_WIFI) {
            // WiFi lifts the network gate and restarts playback unless the player state is already
            // 2; startPlayer still checks payPlay.
            networkPlay = true;
            videoPlayerController.setVisibility(View.GONE);
            // 2：播放中
            if (videoPlayer.getCurrentState() != 2) {
                startPlayer();
            }
        } else if (event.getNetType() == NetType.NETWORK_NO_CONNECT) {
            //网络断开
            networkNot();
        }
        // Any event other than loss of connection hides a visible end overlay, including a
        // live-ended message.
        if (event.getNetType() != NetType.NETWORK_NO_CONNECT && liveEndView.getVisibility() == View.VISIBLE) {
            liveEndView.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayChanger(VideoPayEvent event) {
        // A completed purchase reloads the details, so setData recomputes payPlay from the new
        // buy_status.
        if (event != null && event.isBuy()) {
            getNetWorkData();
        }
    }

    /**
     * No thread mode is given, so EventBus uses its default and calls this on the posting thread;
     * only the exact string "reload" triggers a reload.
     */
    @Subscribe
    public void onEvent(String str) {
        if (str.equals("reload")) {
            getNetWorkData();
        }
    }

    private void startPlayer() {
        // Both gates must be open: networkPlay (WiFi or user consent) and payPlay (free, bought or
        // VIP).
        if (!networkPlay || !payPlay) {
            return;
        }
        firstPlayImv.setVisibility(View.GONE);
        // Live streams are always set up again and started from scratch, and re-enter the
        // fullscreen window if the player is fullscreen. Recordings resume when a position above
        // zero exists, otherwise they start.
        if (liveType) {
            videoPlayer.setUp(videoUrl, isCache);
            videoPlayer.startPlayLogic();
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                videoPlayer.startWindowFullscreen(LiveWithPlaybackActivity.this, true, false);
            }
        } else {
            if (videoPlayer.getCurrentPositionWhenPlaying() > 0) {
                videoPlayer.onVideoResume();
            } else {
                videoPlayer.startPlayLogic();
            }
        }
    }

    /**
     * Id of the last order created by sendPay, passed to PayActivity.
     */
    String orderId;

    /**
     * Creates an order with subject type "1" for this live id. Success means errno 0 with an empty
     * message, and opens the payment screen. Any other parsed response shows its message as a
     * toast.
     */
    private void sendPay() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/order/create";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("subjecttype", "1");
        param.addPostParameter("subjectid", liveId);
        HttpUtil.post(param, new BaseTextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
                LToast.showToast("创建订单失败");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                Log.e("ORDER_CREATE", content);
                OrderObject orderObject = JSONObject.parseObject(content, OrderObject.class);
                if (orderObject != null && orderObject.errno == 0 && orderObject.getData().getMessage().equals("")) {
                    orderId = orderObject.getData().getOrderid();
                    PayActivity.startActivity(LiveWithPlaybackActivity.this, null, orderId, null, 1, "");
                } else if (orderObject != null) {
                    LToast.showToast(orderObject.getData().getMessage());
                }
            }
        });
    }


    /**
     * Opens the teacher page only for signed-in users and a non-empty uid; otherwise it goes to
     * login or does nothing.
     */
    private void toUserHome(String uid) {
        if (!AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().gotoLogin(this);
        } else {
            if (!TextUtils.isEmpty(uid)) {
                Intent intent = new Intent(this, TeacherInformationActivity.class);
                intent.putExtra("teacherUid", uid);
                startActivity(intent);
            }
        }
    }


    /**
     * Swaps the bottom bar between the default row and the input row and shows or hides the
     * keyboard to match.
     */
    private void switchBottomInput(boolean isInput) {
        if (isInput) {
            commentDefaultView.setVisibility(View.GONE);
            commentInputView.setVisibility(View.VISIBLE);
            commentInputEdt.requestFocus();
            hideOrShowSoftInput(true, commentInputEdt);
        } else {
            commentDefaultView.setVisibility(View.VISIBLE);
            commentInputView.setVisibility(View.GONE);
            hideOrShowSoftInput(false, commentInputEdt);
        }
    }

    /**
     * Shows the hit count and fills up to five avatar slots. Slots beyond the returned viewers are
     * hidden, so two viewers leave slots 2–4 gone.
     */
    private void updateLooks(LiveCommentLooksBean.DataBeanX dataBeanX) {
        lookNumberTv.setText("" + dataBeanX.getHits());
        for (int i = 0; i < 5; i++) {
            if (dataBeanX.getData() != null && dataBeanX.getData().size() > i) {
                userIcons.get(i).setVisibility(View.VISIBLE);
                // Stops before a Glide load once the screen is exiting, because Glide.with rejects
                // a destroyed activity.
                if (isExit) return;
                Glide.with(this).load(dataBeanX.getData().get(i).getImg()).transform(new GlideCircleTransform(this))
                        .placeholder(R.drawable.user_default).into(userIcons.get(i));
            } else {
                userIcons.get(i).setVisibility(View.GONE);
            }
        }
    }


    /**
     * Requests 20 comments after the given cid ("0" for the first page) and appends them. Both
     * outcomes stop the load-more spinner and mark the first load finished.
     */
    private void getCommentData(String cid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/live/get_live_list";
        param.addGetParameter("rn", "20");
        param.addGetParameter("liveid", liveId);
        param.addGetParameter("livesectionid", liveSectionId);
        param.addGetParameter("subjecttype", "10");//10：直播
        param.addGetParameter("last_id", cid);
        HttpUtil.get(param, new ParsedHttpResponseHandler<LiveCommentListBean>() {
            @Override
            public void success(LiveCommentListBean liveCommentListBean) {
                commentListView.loadMoreComplete();
                if (liveCommentListBean.getData() != null) {
                    /**
                     * 每次增加20条数据
                     */
                    commentList.addAll(liveCommentListBean.getData());
                    commentAdapter.notifyDataSetChanged();
                } else {
                    // Only a null data field ends paging; an empty non-null page leaves isLast
                    // false.
                    isLast = true;
                }
                isLoadFinish = true;
            }

            @Override
            public void failed(LiveCommentListBean liveCommentListBean, String msg, String response) {
                super.failed(liveCommentListBean, msg, response);
                commentListView.loadMoreComplete();
                isLoadFinish = true;
            }
        });
    }

    private void getNewCommentData() {
        // Polling for new comments waits until the first page request has finished, because
        // first_id comes from the head of commentList.
        if (commentList.size() == 0 && !isLoadFinish) {
            commentListView.refreshComplete();
            return;
        }
        // Only one refresh request runs at a time; a call made while one is pending just ends the
        // pull-to-refresh spinner.
        if (isRefulsh) {
            isRefulsh = false;
            HttpRequestParam param = new HttpRequestParam();
            param.scheme = URLDefine.SCHEME;
            param.host = URLDefine.HOST;
            param.path = "/v4/live/get_refresh_info";
            param.addGetParameter("liveid", liveId);
            param.addGetParameter("livesectionid", liveSectionId);
            param.addGetParameter("subjecttype", "10");//10：直播
            // Sends the cid of the list head, or "0" when the list is empty or the head has no
            // cid.
            param.addGetParameter("first_id", commentList.size() == 0 || TextUtils.isEmpty(commentList.get(0).getCid()) ? "0" : commentList.get(0).getCid());
            HttpUtil.get(param, new ParsedHttpResponseHandler<LiveCommentListBean>() {
                @Override
                public void success(LiveCommentListBean liveCommentListBean) {
                    isRefulsh = true;
                    if (liveCommentListBean.getData() != null && liveCommentListBean.getData().size() != 0) {
                        // 新评论插入列表顶部
                        if (commentList.size() == 0) {
                            commentList.addAll(liveCommentListBean.getData());
                        } else {
                            // New items go in front of the existing list, in the order received;
                            // with an empty list they become the whole list.
                            commentList.addAll(0, liveCommentListBean.getData());
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                    commentListView.refreshComplete();
                }

                @Override
                public void failed(LiveCommentListBean liveCommentListBean, String msg, String response) {
                    super.failed(liveCommentListBean, msg, response);
                    isRefulsh = true;
                    commentListView.refreshComplete();
                }
            });
        } else {
            commentListView.refreshComplete();
        }
    }

    /**
     * The parameter shadows the field. The first call, with the field still true, sends record=1
     * and clears the field, so every later poll sends record=0.
     */
    private void getLookNumberData(boolean isRecord) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/live/get_live_record";
        param.addGetParameter("liveid", liveId);
        param.addGetParameter("livesectionid", liveSectionId);
        param.addGetParameter("subjecttype", "10");//10：直播
        param.addGetParameter("uid", AccountManager.getInstance().getUserId());//用户ID
        if (isRecord) {
            param.addGetParameter("record", "1");//是否记录该次请求到在线用户中 1记录 0不记录
            this.isRecord = false;
        } else {
            param.addGetParameter("record", "0");
        }
        HttpUtil.get(param, new ParsedHttpResponseHandler<LiveCommentLooksBean>() {
            @Override
            public void success(LiveCommentLooksBean liveCommentLooksBean) {
                // The result's data goes straight to updateLooks; failures leave the last count
                // shown.
                updateLooks(liveCommentLooksBean.getData());
            }

            @Override
            public void failed(LiveCommentLooksBean liveCommentLooksBean, String msg, String response) {
                super.failed(liveCommentLooksBean, msg, response);
            }
        });
    }

    /**
     * Posts a comment (subject type "10", ctype "0") for this section with the user's token and
     * id. The path has no leading slash, unlike the other requests here.
     */
    private void postCommentData(String content) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "v1_3/cmt/newcmt";
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("subjectid", liveSectionId);
        param.addPostParameter("content", content);
        param.addPostParameter("subjecttype", "10");
        param.addPostParameter("ctype", "0");
        param.addPostParameter("uid", AccountManager.getInstance().getUserId());
        HttpUtil.post(param, new ParsedHttpResponseHandler<LiveCommentSendBean>() {
            @Override
            public void success(LiveCommentSendBean liveCommentSendBean) {
                String msg = "";
                // The result code picks the toast: 0 failed, 1 sent, 2 muted, 3 temporarily muted.
                // Any other code shows an empty toast.
                switch (liveCommentSendBean.getData().getData()) {
                    case 0:
                        msg = "发送失败";
                        break;
                    case 1:
                        msg = "发送成功";
                        break;
                    case 2:
                        msg = "你已经被禁言";
                        break;
                    case 3:
                        msg = "你已经被暂时禁言";
                        break;
                }
                LToast.showToast(msg);
                // It refreshes newer comments right away instead of waiting for the next 4-second
                // poll; the in-flight guard still applies.
                getNewCommentData();
            }

            @Override
            public void failed(LiveCommentSendBean liveCommentSendBean, String msg, String response) {
                super.failed(liveCommentSendBean, msg, response);
            }
        });
    }

    /**
     * Returns true and opens login for a signed-out user, so callers can stop with a single check.
     */
    public boolean isToLogin() {
        if (!AccountManager.getInstance().isLogin()) {
            AccountManager.getInstance().gotoLogin(this);
            return true;
        }

        return false;
    }


    /**
     * Shows the VIP tip overlay between 4 s and 7 s after a play tap. Nothing is shown when the
     * live price is null.
     */
    public void showPlayVipTip() {
        if(liveData.getData().getLive_price()==null) return;

        // Traced case by case, this returns unless live_price is non-zero and the user is VIP. For
        // example, price "0" returns, and a non-VIP always returns, even when buy_status is "2".
        if (Double.parseDouble(liveData.getData().getLive_price()) == 0||!(TextUtils.equals(liveData.getData().getBuy_status(), "2")||VipInfoManager.getInstance().isVip())||!VipInfoManager.getInstance().isVip()) return;

        if (VipInfoManager.getInstance().isVip()) {
            // Two independent timers are started and never stored, so repeated taps schedule
            // overlapping show and hide pairs.
            Observable.timer(4000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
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

            Observable.timer(7000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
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
     * interval(0, 30) ticks at once and then every 30 s on the main thread. Each tick reports 30
     * seconds only while the player state is 2, so paused or ended time is not counted.
     */
    private void startTimeListener(final String coursewareID) {
        /**
         * 每30秒上报一次观看时长
         */
        subscriptionTime = Observable.interval(0, 30, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // 2：播放中
                        if (videoPlayer != null && videoPlayer.getCurrentState() == 2) {
                            // Reports watch time with the arguments "2", "1", the section id, ""
                            // and "30"; the response is not acted on.
                            HttpManager.getInstance().create(ApiService.class).updateLessonLookData("2", "1", liveSectionId, "", "30")
                                    .subscribeOn(Schedulers.io())
                                    .unsubscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Subscriber<BaseObject>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            onCompleted();
                                        }

                                        @Override
                                        public void onNext(BaseObject object) {
                                            if (object.errno == 0) {

                                            }
                                        }

                                        @Override
                                        public void onCompleted() {

                                        }
                                    });
                        }
                    }
                });

    }

    /**
     * Called from onPrepared each time a video is prepared. It sends the same report with "1" as
     * the first argument and no duration.
     */
    private void pushVideoTimes(String coursewareID) {
        HttpManager.getInstance().create(ApiService.class).updateLessonLookData("1", "1", liveSectionId, "", "")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseObject>() {
                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(BaseObject object) {
                        if (object.errno == 0) {

                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                });

    }
}
