/*
 * Shows one corrected artwork: it reads a correction id from a deep-link URI or an intent extra,
 * fetches the detail, and fills a header view that sits on top of a two-column list of recommended
 * corrections. The detail response drives most of the other work. It renders the picture and its
 * positioned voice tags, wires the like, collect and follow controls, plays the teacher's overall
 * voice comment, and then asks for the first page of recommendations. That page also carries
 * related courses and follow-draw lessons. The fields `correctDetailObject`, `tid`, `isPlay`,
 * `isold` and the recommendation list are shared between these callbacks, so the detail request
 * must succeed before most buttons or recommendation handlers do anything.
 */
package com.app.meiyuan.ui.correct;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.CorrectDetailRefreshEvent;
import com.app.meiyuan.adapter.CorrectRemLessonAdapter;
import com.app.meiyuan.adapter.FanLiTuAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.adapter.TuijianCorrectListAdapter;
import com.app.meiyuan.audio.AudioAnimationConfig;
import com.app.meiyuan.audio.AudioDownloadHandler;
import com.app.meiyuan.audio.AudioPlayer;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseGestureDetectorActivity;
import com.app.meiyuan.bean.CapacityModel;
import com.app.meiyuan.bean.CorrectDetailObject;
import com.app.meiyuan.bean.CorrectObject;
import com.app.meiyuan.bean.CorrectRecommentObject;
import com.app.meiyuan.bean.FollowResultObject;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.bean.MyCorrectionObject;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.bean.StepDiagramObject;
import com.app.meiyuan.bean.WorksDetailObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.adapter.manage.FullyGridLayoutManager;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionItemUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.correct.crunchies.CrunchiesActivity;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.gongyong.FollowButtonController;
import com.app.meiyuan.ui.gongyong.IdentityController;
import com.app.meiyuan.ui.gongyong.WithVoiceCommentActivity;
import com.app.meiyuan.ui.gongyong.ZanButtonController;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.util.BitmapPersistence;
import com.app.meiyuan.util.FileUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.RequestAdDataUtils;
import com.app.meiyuan.util.SchemeOpenPager;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.TopCropImageView;
import com.app.meiyuan.widgets.meiyuanuiemoji.EmojiParser;
import com.app.meiyuan.widgets.meiyuanuiemoji.ParseEmojiMsgUtil;
import com.app.meiyuan.widgets.tagview.AudioDetailTagView;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.etsy.android.grid.util.DynamicHeightImageView;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.mylhyl.acp3.Acp;
import com.mylhyl.acp3.AcpListener;
import com.mylhyl.acp3.PermissionRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Activity for the correction detail page; it also handles clicks for the share, comment and
 * follow-draw image views through the `onClick` switch below.
 */
@SuppressLint("NewApi")
public class CorrectWorkDetailActivity extends BaseGestureDetectorActivity implements View.OnClickListener {
    /**
     * 按钮
     */
    private ImageView iv_zan;
    private ImageView iv_comment;
    private ImageView iv_collect;
    private ImageView rightimg;

    private TextView iv_zan_conut;

    private TextView iv_comment_count;

    /**
     * Correction id sent to both detail and recommendation requests. It is null when the intent
     * has neither a data URI nor extras. `sendCorrectRecommend(false, ...)` also overwrites it.
     */
    private String correctid;
    /**
     * Tweet id taken from the detail response; while it is empty the like and collect controls are
     * not bound, no recommendation request is sent, and the comment button does nothing.
     */
    private String tid;
    /**
     * Backing list of the recommendation adapter. Its first item is the target of `toNextPager`,
     * and its last item's `correctid` is the cursor for loading more.
     */
    private ArrayList<CorrectObject> tuijianData = new ArrayList<>();   //推荐老师批改作业列表
    /**
     * Follow-draw lessons collected from first-page recommendation responses. Only the first two
     * entries are shown or opened.
     */
    private ArrayList<StepDiagramObject> mlesson = new ArrayList<>();    //推荐老师绘制

    private TextView tv_work_detail;  //已处理作业内容
    private TextView tv_name;  //用户名称
    private RelativeLayout rl_correct_content;  //内容图片相对布局
    private LinearLayout ll_user_tag;  //用户地址描述

    private ImageView img_voice;
    private TextView audio_time;
    private LinearLayout audio_main;
    private TextView correct_teacher_name;
    private ImageView correct_teacher_pic;
    private LinearLayout ll_fanli_list;
    private LinearLayout ll_fanlitu;
    private LinearLayout ll_lesson;
    private GridView fanlitu_gride;
    private FanLiTuAdapter fanLiTuAdapter;
    private RecyclerView gridview;
    private TextView videoName;  //关联视频课程
    private TextView tv_lesson_more;  //更多关联视频课程
    private RelativeLayout lesson_more;
    private LinearLayout collectionGroup ;  //作品收藏

    private LinearLayout tag_ly;
    private TextView work_tags;

    /**
     * 批改图片
     */
    private DynamicHeightImageView iv_pic;
    /**
     * 图片批改的标签
     */
    private TextView ic_pigai_img;
    /**
     * 推荐列表适配器
     */
    private TuijianCorrectListAdapter mAdapter;
    /**
     * 头像
     */
    private ImageView iv_avatar_correct;
    /**
     * 用户认证标识
     */
    private ImageView iv_v;

    private ImageView iv_icon;
    private ImageView iv_red;
    private TextView ic_paihangbang_tv;
    private TextView teacherName;
    private TextView correct_rank_num_tv;    //总排行榜放在底纹上
    private ImageView iv_follow;
    private ImageView iv_letter;
    private TextView scoreView;  //打分view
    private RelativeLayout rl_detail_user;  //用户信息相对布局

    private TopCropImageView ab_follow_img1;
    private TopCropImageView ab_follow_img2;

    private TextView ab_follow_title1;  //跟画标题1
    private TextView ab_follow_title2;  //跟画标题2
    private LinearLayout item_followdraw;
    private LinearLayout layout_jingcaicorrect;

    /**
     * Frame animation on the teacher's overall voice button; it is reassigned each time
     * `updataView` runs with a voice comment present.
     */
    private AnimationDrawable anim;         //作品语音动画
    /**
     * Toggle for the overall voice comment. A tap starts playback when false and stops it when
     * true. Completion, stop and a voice-tag tap set it back to false.
     */
    private boolean isPlay;
    private TextView collectionNumberTv;   //作品收藏数字

    /**
     * Tag width and dot size in pixels, read from dimensions in `updataView` just before `addItem`
     * uses them to offset each tag.
     */
    private int TAG_WIDTH;
    private int TAG_DOT_SIZE;

    private TextView tv_time;  //标签时间显示

    /**
     * 图片批改的宽高
     */
    private int imagelayoutWidth;
    private int imagelayoutHight;

    /**
     * 渐进绘制的每个图片平分宽度
     */
    private int commonwidth;
    /**
     * Voice tag most recently tapped; the overall voice button clears its `isShow` flag before
     * playing so the two players do not both appear active.
     */
    public AudioDetailTagView mAudioDetailTagView;  //重新定义的语音控件
    private View line_bottom;

    /**
     * Last successfully parsed detail. It stays null until the first successful response, and
     * `onClick` ignores every tap until it is set.
     */
    private CorrectDetailObject correctDetailObject;
    private XRecyclerView tuijian_list;
    private View closeView;
    /**
     * Whether the pending recommendation request is a load-more; `DelHandler2` reads it when the
     * response arrives to decide between replacing and appending.
     */
    private boolean isold;
    /**
     * Correction id of the last recommendation shown. A non-empty value lets an empty page produce
     * the "no more" toast.
     */
    private String last_correctid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before `initview` looks up views, and EventBus registration here
        // is matched by the unregister in `onDestroy`.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_correct_work_detail);
        EventBus.getDefault().register(this);
        // Example: on a 1080 px wide screen with a 30 px spacing dimension this gives (1080 − 30)
        // / 2 = 525 px per follow-draw image.
        commonwidth = (int) ((Constants.getScreenWidth() - (getBaseContext().getResources().getDimensionPixelSize(R.dimen.space_30))) / 2f);
        BaseApplication.getInstance().addDetailActivity(this);
        //获取传递过来的批改ID
        getIntentData();
        initview();  //初始化控件
        //统计，进入作品详情页
        UMEventActionUtils.uMEventAction(CorrectWorkDetailActivity.this, "browse_remark_detail_page");
        sendCorrectDetailRequest(false);
        getAdData();
    }

    @Override
    protected void finishCourrentPager() {
        finish();
    }

    @Override
    public void toNextPager() {
        if (tuijianData != null && tuijianData.size() > 0) {
            NavigateUtil.gotoCorrectWorkDetailActivity(this, tuijianData.get(0).correctid);

        }
    }

    /**
     * Requests ads with fixed arguments passed as they stand. On success `updateAd` rebuilds the
     * banner, and a failure leaves the ad area as the layout defines it.
     */
    private void getAdData() {
        RequestAdDataUtils.requestData("2", "3", "4", "123", new RequestAdDataUtils.ResultCallBack() {

            @Override
            public void resultSuccess(List<HeadAdList.Content> contents) {

                updateAd(contents);
            }

            @Override
            public void resultFailure(String message) {

            }
        });
    }

    /**
     * 获取传递过来的批改ID
     */
    private void getIntentData() {
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            correctid = uri.getQueryParameter("correctid");
            Log.e("Host", uri.getHost());
            Log.e("path", uri.getPath());
            isScheme = true;
        } else if (getIntent().getExtras() != null) {
            correctid = getIntent().getStringExtra("correctid");
        }
    }

    private CirclePageIndicator mIndicator;
    private AutoScrollViewPager mViewPager;
    private PublicViewPagerAdapter viewPagerAdapter;
    /**
     * Computed once when the activity object is built; the banner height below is derived from it.
     */
    private int adWidth = (int) Constants.getScreenWidth();
    private LinearLayout ad_layout;
    /**
     * Pages shown by the banner adapter; `updateAd` clears and refills this list on every call.
     */
    private ArrayList<HeadAdList.Content> adlist = new ArrayList<>();
    private ArrayList<ImageView> pagers = new ArrayList<>();

    /**
     * 初始化控件
     */
    private void initview() {
        TextView tVTitle = (TextView) findViewById(R.id.tv_titlebar_title);
        tVTitle.setText("");

        closeView = findViewById(R.id.iv_titlebar_close);
        collectionNumberTv = (TextView) findViewById(R.id.collection_number_tv);
        // The close button, which closes the whole stack of detail pages, appears only when the
        // application reports that more than one detail page is stacked.
        if (BaseApplication.getInstance().isDetailStackShow()) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseApplication.getInstance().closeDetailActivity();
            }
        });
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deep-link entries go through `SchemeOpenPager`. Otherwise any playing audio is
                // stopped and the result code 520 is returned to the caller before finishing.
                if (isScheme) {
                    SchemeOpenPager.checkPager(CorrectWorkDetailActivity.this, isScheme);
                } else {
                    AudioPlayer.mediaOnstop();
                    setResult(520);
                    CorrectWorkDetailActivity.this.finish();
                }


            }
        });
        rightimg = (ImageView) findViewById(R.id.iv_share);  //分享
        rightimg.setOnClickListener(this);

        iv_collect = (ImageView) findViewById(R.id.iv_collect);  //收藏
        iv_comment = (ImageView) findViewById(R.id.iv_comment);  //评论
        iv_comment.setOnClickListener(this);

        // Inflated without a parent because it becomes the header of `tuijian_list`, so it scrolls
        // together with the recommendation grid.
        View view = LayoutInflater.from(this).inflate(R.layout.correctlist_detail_header, null);
        collectionGroup = (LinearLayout)view.findViewById(R.id.collection_item_content_group);
        rl_detail_user = (RelativeLayout) view.findViewById(R.id.rl_detail_user);
        lesson_more = (RelativeLayout) view.findViewById(R.id.lesson_more);  //更多课程
        ll_lesson = (LinearLayout) view.findViewById(R.id.ll_lesson);
        gridview = (RecyclerView) view.findViewById(R.id.video_gridview);  //原创视频课程
        videoName = (TextView) view.findViewById(R.id.item_video_name);
        tv_lesson_more = (TextView) view.findViewById(R.id.item_video_more);
        tv_lesson_more.setVisibility(View.GONE);

        tag_ly = (LinearLayout) view.findViewById(R.id.tag_ly);
        work_tags = (TextView) view.findViewById(R.id.work_tags);
        iv_zan_conut = (TextView) findViewById(R.id.iv_zan_conut);  //点赞个数
        iv_comment_count = (TextView) findViewById(R.id.iv_comment_count);  //评论个数
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        rl_correct_content = (RelativeLayout) view.findViewById(R.id.rl_correct_content);
        ll_user_tag = (LinearLayout) view.findViewById(R.id.ll_user_tag);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        iv_pic = (DynamicHeightImageView) view.findViewById(R.id.iv_pic);  //已处理作品
        ic_pigai_img = (TextView) view.findViewById(R.id.ic_pigai_img);   //已处理作品标签
        scoreView = (TextView) view.findViewById(R.id.scoreView);  //分数view
        tv_work_detail = (TextView) view.findViewById(R.id.tv_work_info);

        correct_teacher_name = (TextView) view.findViewById(R.id.correct_teacher_name);
        correct_teacher_pic = (ImageView) view.findViewById(R.id.correct_teacher_pic);

        ll_fanli_list = (LinearLayout) view.findViewById(R.id.ll_fanli_list);
        ll_fanlitu = (LinearLayout) view.findViewById(R.id.ll_fanlitu);
        fanlitu_gride = (GridView) view.findViewById(R.id.fanlitu_gride);   //范例图显示

        audio_main = (LinearLayout) view.findViewById(R.id.audio_main);
        img_voice = (ImageView) view.findViewById(R.id.img_voice);
        audio_time = (TextView) view.findViewById(R.id.audio_time);  //老师语音评论时间

        iv_avatar_correct = (ImageView) view.findViewById(R.id.iv_avatar_correct);  //老师头像

        iv_zan = (ImageView) findViewById(R.id.iv_zan);
        iv_icon = (ImageView) view.findViewById(R.id.iv_header_pic);
        iv_v = (ImageView) view.findViewById(R.id.iv_v);
        iv_red = (ImageView) view.findViewById(R.id.iv_redpen);

        ic_paihangbang_tv = (TextView) view.findViewById(R.id.ic_paihangbang_tv);
        correct_rank_num_tv = (TextView) view.findViewById(R.id.correct_rank_num_tv);

        teacherName = (TextView) view.findViewById(R.id.teacher_name);
        iv_follow = (ImageView) view.findViewById(R.id.iv_attention);
        iv_letter = (ImageView) view.findViewById(R.id.iv_letter);

        ab_follow_img1 = (TopCropImageView) view.findViewById(R.id.ab_follow_img1);
        ab_follow_title2 = (TextView) view.findViewById(R.id.ab_follow_title2);  //跟画标题2
        ab_follow_title1 = (TextView) view.findViewById(R.id.ab_follow_title1);  //跟画标题1
        ab_follow_img2 = (TopCropImageView) view.findViewById(R.id.ab_follow_img2);

        item_followdraw = (LinearLayout) view.findViewById(R.id.item_followdraw); //跟画绘制布局

        layout_jingcaicorrect = (LinearLayout) view.findViewById(R.id.layout_jingcaicorrect);  //精彩点评view

        ab_follow_img1.setOnClickListener(this);
        ab_follow_img2.setOnClickListener(this);

        tuijian_list = (XRecyclerView) findViewById(R.id.tuijian_list);   //精彩批改推荐老师作业(推荐列表)
        tuijian_list.addHeaderView(view);
        // Two-column staggered grid for the recommended corrections; pull-to-refresh is turned off
        // and only load-more is used.
        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        tuijian_list.setLayoutManager(layoutManager1);
        tuijian_list.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);  //loading style
        mAdapter = new TuijianCorrectListAdapter(this, tuijianData);
        tuijian_list.setPullRefreshEnabled(false);  //是否有下拉刷新
        tuijian_list.setLoadingMoreEnabled(true);  //是否有上拉下载
        tuijian_list.setAdapter(mAdapter);
        // Tapping a recommended correction opens another instance of this page for that
        // correction.
        mAdapter.setOnItemClickListener(new TuijianCorrectListAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onItemClick(View view, CorrectObject correctObject) {
                UMEventActionUtils.uMEventAction(CorrectWorkDetailActivity.this, "click_remark_detail_jingcaipigai");
                NavigateUtil.gotoCorrectWorkDetailActivity(CorrectWorkDetailActivity.this, correctObject.correctid);
            }
        });
        tuijian_list.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {

            }

            // Loads the next page using the last shown correction id as cursor (`isold` = true, so
            // results are appended). With an empty list no request is sent.
            @Override
            public void onLoadMore() {
                if (tuijianData.size() != 0) {
                    sendCorrectRecommend(true, tuijianData.get(tuijianData.size() - 1).correctid);
                }
            }
        });
        //广告位置
        ad_layout = (LinearLayout) view.findViewById(R.id.ad_layout);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.mindicator);

        // The banner advances every 5000 ms.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        // Banner height is the screen width times 0.21008404; for a 1080 px screen that is (int)
        // 226.89 = 226 px.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(),
                (int) (adWidth * 0.21008404F)));

        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
    }

    /**
     * 批改作品详情
     */
    private void sendCorrectDetailRequest(boolean isLoadMore) {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v1_2/correct/get_correct_detail";
        httpRequestParam.addGetParameter("correctid", correctid);
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(httpRequestParam, CorrectDetailHttpHandler);
    }

    /**
     * Shared handler for detail requests; it is used for the first load and for reloads from
     * events or activity results.
     */
    private AsyncHttpResponseHandler CorrectDetailHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A network failure closes the page, since nothing on it can be shown without the
            // detail.
            LToast.showToast("数据请求失败");
            finish();
            return;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            CorrectDetailObject correctDetailObject;
            try {
                correctDetailObject = JSONObject.parseObject(responseString, CorrectDetailObject.class);
            } catch (JSONException e) {
                LToast.showToast("数据解析失败");
                return;
            }
            if (correctDetailObject.errno == 0
                    && correctDetailObject.data != null) {
                // The response is stored before rendering because listeners created below (like,
                // collect, click handlers) read the stored object later.
                CorrectWorkDetailActivity.this.correctDetailObject = new CorrectDetailObject();
                CorrectWorkDetailActivity.this.correctDetailObject = correctDetailObject;
                updataView(correctDetailObject);
                // Runs after `updataView`, which picks its own picture. For a corrected work, a
                // missing corrected picture or image is backfilled from the source picture so that
                // later readers of `correct_pic`, such as the image click handler, find an image.
                if (correctDetailObject.data.status == 1) {
                    if (correctDetailObject.data.correct_pic == null) {
                        correctDetailObject.data.correct_pic = correctDetailObject.data.source_pic;
                    } else if (correctDetailObject.data.correct_pic.img == null) {
                        correctDetailObject.data.correct_pic.img = correctDetailObject.data.source_pic.img;
                    }
                }
                //点赞
                tid = correctDetailObject.data.tid;

                // The like count is posted to run after the current message. It is written only
                // when positive; otherwise the count view keeps its previous text and is still
                // made visible below.
                if (correctDetailObject.data.tweet_info.praise.num > 0) {
                    new Handler().post(new Runnable() {
                        public void run() {
                            iv_zan_conut.setText("" + CorrectWorkDetailActivity.this.correctDetailObject.data.tweet_info.praise.num);
                        }

                    });
                }
                if (correctDetailObject.data.tweet_info.comment.num > 0) {
                    iv_comment_count.setText("" + correctDetailObject.data.tweet_info.comment.num);
                    iv_comment_count.setVisibility(View.VISIBLE);
                } else {
                    iv_comment_count.setVisibility(View.GONE);
                }

                iv_zan_conut.setVisibility(View.VISIBLE);
                iv_comment.setVisibility(View.VISIBLE);
                iv_zan.setVisibility(View.VISIBLE);

                tuijian_list.setVisibility(View.VISIBLE);

                // An already-liked tweet makes the like button unclickable before the controller
                // is bound.
                if (correctDetailObject.data.tweet_info.praise.flag) {
                    iv_zan.setClickable(false);
                }
                if (!TextUtils.isEmpty(tid)) {
                    ZanButtonController.bind(CorrectWorkDetailActivity.this, iv_zan, iv_zan,
                            null, tid, 0, correctDetailObject.data.tweet_info.praise.flag, new ZanButtonController.OnStatusChangeListener() {  //点赞
                                @Override
                                public void onStatusChange(boolean isLiked, int zanCount) {
                                    CorrectWorkDetailActivity.this.correctDetailObject.data.tweet_info.praise.flag = isLiked;
                                    if (isLiked) {
                                        CorrectWorkDetailActivity.this.correctDetailObject.data.tweet_info.praise.num += 1;
                                        CorrectWorkDetailActivity.this.correctDetailObject.data.tweet_info.praise.user_list.add(AccountManager.getInstance().getUserData());
                                    } else {
                                        CorrectWorkDetailActivity.this.correctDetailObject.data.tweet_info.praise.num -= 1;
                                        CorrectWorkDetailActivity.this.correctDetailObject.data.tweet_info.praise.user_list.remove(AccountManager.getInstance().getUserData());
                                    }
                                    if (CorrectWorkDetailActivity.this.correctDetailObject.data.tweet_info.praise.num > 0) {
                                        iv_zan_conut.setVisibility(View.VISIBLE);
                                        Message message = new Message();
                                        message.obj = CorrectWorkDetailActivity.this.correctDetailObject.data.tweet_info.praise.num;
                                        handler.sendMessage(message);

                                    } else {
                                        iv_zan_conut.setVisibility(View.GONE);
                                    }

                                }

                            }, true, false, true);
                }

                String fcatalog  = correctDetailObject.data.tweet_info.f_catalog;
                String scarlog = correctDetailObject.data.tweet_info.s_catalog;

                // Category tags are hidden when both levels are empty or when the viewer wrote the
                // work. Otherwise they are joined with a space, so "A" and an empty second level
                // show as "A ".
                if (TextUtils.isEmpty(fcatalog) && TextUtils.isEmpty(scarlog)) {   //如果一级二级分类都为空
                    tag_ly.setVisibility(View.GONE);
                } else {
                    if (TextUtils.equals(correctDetailObject.data.tweet_info.uid, AccountManager.getInstance().getUserId())) {  //当前登录用户是作品作者
                        tag_ly.setVisibility(View.GONE);
                    } else {
                        tag_ly.setVisibility(View.VISIBLE);
                        work_tags.setText(fcatalog + " " + scarlog);
                    }
                }
                // A value of "0" hides the weekly rank badge but keeps its space (INVISIBLE).
                // Ranks 1 and 2 get their own backgrounds, and every other rank shares one.
                if (TextUtils.equals(correctDetailObject.data.is_show_rank_logo, "0")) {  //周排行角标不显示
                    ic_paihangbang_tv.setVisibility(View.INVISIBLE);
                } else {
                    ic_paihangbang_tv.setText("" + correctDetailObject.data.week_rank);
                    if (correctDetailObject.data.week_rank == 1) {   //第一名
                        ic_paihangbang_tv.setBackground(getResources().getDrawable(R.mipmap.paihangbang_no1_background_icon));
                    } else if (correctDetailObject.data.week_rank == 2) {  //第二名
                        ic_paihangbang_tv.setBackground(getResources().getDrawable(R.mipmap.paihangbang_no2_background_icon));
                    } else {
                        ic_paihangbang_tv.setBackground(getResources().getDrawable(R.mipmap.paihangbang_other_background_icon));
                    }
                    ic_paihangbang_tv.setVisibility(View.VISIBLE);
                    // Both the badge and the rank text open the ranking page for the work's
                    // first-level category id with the fixed argument 1.
                    ic_paihangbang_tv.setOnClickListener(v -> CrunchiesActivity.startActivity(CorrectWorkDetailActivity.this, correctDetailObject.data.f_catalog_id, 1));

                }
                if (!TextUtils.isEmpty(correctDetailObject.data.week_rank_num)) {
                    correct_rank_num_tv.setText(correctDetailObject.data.week_rank_num);
                    correct_rank_num_tv.setVisibility(View.VISIBLE);
                    correct_rank_num_tv.setOnClickListener(v -> CrunchiesActivity.startActivity(CorrectWorkDetailActivity.this, correctDetailObject.data.f_catalog_id, 1));
                } else {
                    correct_rank_num_tv.setVisibility(View.INVISIBLE);
                }

                // The hand-drawn number font is loaded from assets on every successful response
                // and applied to the score.
                Typeface typeface = Typeface.createFromAsset(CorrectWorkDetailActivity.this.getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
                scoreView.setTypeface(typeface);
                if (!TextUtils.isEmpty(correctDetailObject.data.score)) {   //老师打分
                    scoreView.setVisibility(View.VISIBLE);
                    scoreView.setText(correctDetailObject.data.score);
                } else {
                    scoreView.setVisibility(View.GONE);
                }
                //收藏
                if (!TextUtils.isEmpty(tid)) {
                    CollectionControllerUtils collectionControllerUtils = new CollectionControllerUtils(CorrectWorkDetailActivity.this, iv_collect);
                    collectionControllerUtils.bind(tid, "0", correctDetailObject.data.fav, new CollectionControllerUtils.OnStatusChangeListener() {
                        @Override
                        public void onStatusChange(int fav) {
                            UMEventActionUtils.uMEventAction(CorrectWorkDetailActivity.this, "click_remark_detail_shoucang");
                            CorrectWorkDetailActivity.this.correctDetailObject.data.fav = fav;
                            MobclickAgent.onEvent(CorrectWorkDetailActivity.this, "click_correctdel_collect");

                        }
                    });
                    setCollectNumber(correctDetailObject.data.fav_count);
                    setCollectItemData(CorrectWorkDetailActivity.this, correctDetailObject.data.fav_users, correctDetailObject.data.fav_count, "0", tid, correctDetailObject.data.fav);
                    // First page (`isold` = false), so `DelHandler2` replaces the list and also
                    // fills the course and follow-draw sections.
                    sendCorrectRecommend(false, correctid);
                }

                initChart(correctDetailObject.data.capacity_model);


            }
        }
    };

    /**
     * Builds one row per ability item, each with its name, a progress bar set to the raw score and
     * a grade label. A null or empty list hides the whole ability section. `Integer.valueOf`
     * throws NumberFormatException for a non-numeric score.
     */
    public void initChart(ArrayList<CapacityModel> dataList) {

        if (dataList != null && dataList.size() > 0) {
            //显示评分
            LinearLayout mLayout = (LinearLayout) findViewById(R.id.level_layout); //评分layout
            // If the ability layout cannot be found, nothing is built and the section is left
            // untouched.
            if (mLayout == null) {
                return;
            }
            // Rows are cleared first, so a reload does not stack duplicate ability rows.
            mLayout.removeAllViews();
            for (int i = 0; i < dataList.size(); i++) {
                View mView = LayoutInflater.from(this).inflate(R.layout.item_chart_layout, null);
                TextView mNameTv = (TextView) mView.findViewById(R.id.item_name);
                TextView mScoreTv = (TextView) mView.findViewById(R.id.level_text1);
                ProgressBar mProgressBar = (ProgressBar) mView.findViewById(R.id.progressBar);
                mNameTv.setText(dataList.get(i).getItemname());
                int score = Integer.valueOf(dataList.get(i).getScore());
                mProgressBar.setProgress(score);
                // Grade bands: 83 and above is excellent, 71–82 good, 61–70 average, 51–60 weak,
                // and anything lower poor. Example: a score of 75 fails the first test, passes 71
                // ≤ 75 < 83, and shows the second grade.
                if (score >= 83) {
                    mScoreTv.setText("优");
                } else if (score >= 71 && score < 83) {
                    mScoreTv.setText("良");
                } else if (score >= 61 && score < 71) {
                    mScoreTv.setText("中");
                } else if (score >= 51 && score < 61) {
                    mScoreTv.setText("弱");
                } else {
                    mScoreTv.setText("差");
                }
                mLayout.addView(mView);
            }
        } else { //没有能力评分 隐藏这个区域
            findViewById(R.id.level_score_layout).setVisibility(View.GONE);
        }
    }

    /**
     * 请求所有的广告数据回调
     *
     * @param list
     */
    private void updateAd(List<HeadAdList.Content> list) {
        pagers.clear();
        if (list == null || list.size() == 0) {
            ad_layout.setVisibility(View.GONE);
        } else {
            ad_layout.setVisibility(View.VISIBLE);
            for (int j = 0; j < list.size(); j++) {
                View viewAd = LayoutInflater.from(this).inflate(R.layout.item_adv, null);
                ImageView iv_adv = (ImageView) viewAd.findViewById(R.id.iv_adv);
                Glide.with(getApplicationContext()).load(list.get(j).topimage2)
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .into(iv_adv);
                pagers.add(iv_adv);
                // The ad's type id and five parameters are captured per page so each image opens
                // its own target through `ADOnClickListener`.
                final String typeid = list.get(j).typeid;
                final String param1 = list.get(j).param1;
                final String param2 = list.get(j).param2;
                final String param3 = list.get(j).param3;
                final String param4 = list.get(j).param4;
                final String param5 = list.get(j).param5;
                iv_adv.setOnClickListener(new ADOnClickListener(CorrectWorkDetailActivity.this, typeid, param1, param2,
                        param3, param4, param5));
            }
            // Page dots are shown only when there is more than one ad to swipe between.
            if (list.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        }

        viewPagerAdapter = new PublicViewPagerAdapter(pagers);

        // Old child views are removed before the new adapter is set, and the indicator is
        // reattached so it counts the new pages.
        mViewPager.removeAllViews();
        mViewPager.setAdapter(viewPagerAdapter);
        mIndicator.setViewPager(mViewPager);

    }


    @SuppressLint("NewApi")
    private void updataView(final CorrectDetailObject correctDetailObject) {  //还没有批改只显示源图片
        //头像
        if (!TextUtils.equals("", correctDetailObject.data.tweet_info.avatar) && isInMainThread()) {
            Glide.with(getApplicationContext()).load(correctDetailObject.data.tweet_info.avatar).
                    transform(new GlideCircleTransform(CorrectWorkDetailActivity.this)).into(iv_icon);

        }
        /**
         * 昵称
         */
        teacherName.setText(correctDetailObject.data.teacher_info.sname);
        tv_name.setText(correctDetailObject.data.tweet_info.sname);

        // When the viewer is the author, the author row, the like button and the comment button
        // are hidden. The success handler then turns like and comment visible again.
        if (TextUtils.equals(correctDetailObject.data.tweet_info.uid, AccountManager.getInstance().getUserId())) {
            rl_detail_user.setVisibility(View.GONE);
            iv_zan.setVisibility(View.GONE);
            iv_comment.setVisibility(View.GONE);
        } else {
            rl_detail_user.setVisibility(View.VISIBLE);
            iv_zan.setVisibility(View.VISIBLE);
            iv_comment.setVisibility(View.VISIBLE);
        }

        ll_user_tag.removeAllViews();

        // Province and profession tags are skipped when they are empty or the literal text
        // "false".
        if (!TextUtils.isEmpty(correctDetailObject.data.tweet_info.province) && !TextUtils.equals("false", correctDetailObject.data.tweet_info.province)) {
            View view = initTag(correctDetailObject.data.tweet_info.province);
            ll_user_tag.addView(view);
        }
        if (!TextUtils.isEmpty(correctDetailObject.data.tweet_info.profession) && !TextUtils.equals("false", correctDetailObject.data.tweet_info.profession)) {
            View view = initTag(correctDetailObject.data.tweet_info.profession);
            ll_user_tag.addView(view);
        }

        tv_time.setText(TimeUtils.getStandardDate(correctDetailObject.data.tweet_info.utime));
        // Manual follow and letter buttons are used when the viewer is of kind 1, verified, or has
        // the lowest feature-flag bit set, or when the author is of kind 1 or verified. Example:
        // featureflag 5 has its lowest bit set (5 & 1 = 1), so this branch is taken. Any other
        // case uses `FollowButtonController`.
        if (AccountManager.getInstance().getUserData() != null &&
                (AccountManager.getInstance().getUserData().ukind == 1 ||
                        AccountManager.getInstance().getUserData().ukind_verify == 1 ||
                        (AccountManager.getInstance().getUserData().featureflag & 1) == 1 ||
                        correctDetailObject.data.tweet_info.ukind == 1 ||
                        correctDetailObject.data.tweet_info.ukind_verify == 1)
                ) {
            /*
             * 关注  私信
             */
            if (correctDetailObject.data.tweet_info.follow_type == 0) {
                iv_letter.setVisibility(View.GONE);
                iv_follow.setVisibility(View.VISIBLE);
            } else {
                iv_letter.setVisibility(View.VISIBLE);
                iv_follow.setVisibility(View.GONE);
            }

            iv_follow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (AccountManager.getInstance().isLogin()) {
                        sendAttentionRequest(correctDetailObject.data.tweet_info.uid);  //关注
                    } else {
                        AccountManager.getInstance().gotoLogin(CorrectWorkDetailActivity.this);
                    }
                }
            });
            iv_letter.setOnClickListener(new View.OnClickListener() {   //私信

                @Override
                public void onClick(View v) {
                    NavigateUtil.gotoLetterTalkActivity(CorrectWorkDetailActivity.this, correctDetailObject.data.tweet_info.uid, correctDetailObject.data.tweet_info.sname);
                }
            });
        } else {
            FollowButtonController.bind(CorrectWorkDetailActivity.this, iv_follow, null,  //关注 已经关注
                    correctDetailObject.data.tweet_info.uid, correctDetailObject.data.tweet_info.follow_type, new FollowButtonController.OnFollowChangeListener() {

                        @Override
                        public void onFollowChange(int status) {
                            correctDetailObject.data.tweet_info.follow_type = status;
                        }
                    }, true);
        }
        // A logged-in viewer never sees a follow button on their own work, whichever branch set it
        // up above.
        if (AccountManager.getInstance().isLogin() && TextUtils.equals(AccountManager.getInstance().getUserId(), correctDetailObject.data.tweet_info.uid)) {
            iv_follow.setVisibility(View.GONE);
        }

        //作品的位置  还没有被批改 只显示源图片, 才能查看范例图
        MyCorrectionObject.PicObject picObject = null;
        // Status 1 shows the corrected picture, falling back to the source picture when none is
        // attached. Any other status shows the source picture and switches the corner badge to the
        // "not corrected" drawable.
        if (correctDetailObject.data.status == 1) {
            if (correctDetailObject.data.correct_pic == null) {
                picObject = correctDetailObject.data.source_pic;
            } else {
                picObject = correctDetailObject.data.correct_pic;
            }
        } else {
            picObject = correctDetailObject.data.source_pic;
            ic_pigai_img.setBackgroundDrawable(getResources().getDrawable(R.drawable.jiaobiao_weipigai));
        }
        // Height keeps the picture's aspect ratio at full screen width, in integer arithmetic.
        // Example: a 1080 px screen and an 800 × 600 picture give 1080 × 600 / 800 = 810 px. A
        // width of 0 throws ArithmeticException.
        int hight = (Constants.getScreenWidth() * picObject.img.n.h / picObject.img.n.w);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                Constants.getScreenWidth(),
                hight);

        iv_pic.setLayoutParams(layoutParams);
        if (isInMainThread()) {
            Glide.with(getApplicationContext()).load(picObject.img.s.url)
                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).
                    override(Constants.getScreenWidth(), hight).into(iv_pic);
        }
        iv_pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The shared `BitmapPersistence` lists are cleared and given the current drawable
                // so the next page can show it immediately while loading.
                BitmapPersistence.getInstance().mDrawable.clear();
                BitmapPersistence.getInstance().mDrawableUrl.clear();
                BitmapPersistence.getInstance().mDrawable.add(iv_pic.getDrawable());
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // A corrected work opens the correction viewer with its id and the corrected
                // picture's url. Otherwise a one-image pager opens at index 0 with the source url,
                // and the bundle set below is attached to whichever intent was built.
                if (correctDetailObject.data.status == 1) {  //已处理作品
                    intent.putExtra("correctid", correctDetailObject.data.correctid);
                    BitmapPersistence.getInstance().mDrawableUrl.add(correctDetailObject.data.correct_pic.img.s.url);
                    intent.setClass(CorrectWorkDetailActivity.this, CorrectionDetailActivity.class);
                } else {
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(correctDetailObject.data.source_pic.img.s.url);
                    bundle.putSerializable("data_s_image", urls);
                    bundle.putInt("index_image", 0);
                    intent = new Intent(CorrectWorkDetailActivity.this, FindImagePagerActivity.class);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //添加标签
        for (int i = rl_correct_content.getChildCount() - 1; i >= 0; i--) {
            if (rl_correct_content.getChildAt(i) instanceof AudioDetailTagView) {
                rl_correct_content.removeViewAt(i);
            }
        }
        // Tag placement uses the corrected picture's size. Layout width and height and both tag
        // sizes must be set before `addItem` runs, because it reads them.
        if (correctDetailObject.data.pointcmt.size() > 0) {
            imagelayoutWidth = Constants.getScreenWidth();
            imagelayoutHight = imagelayoutWidth * correctDetailObject.data.correct_pic.img.s.h / correctDetailObject.data.correct_pic.img.s.w;
            TAG_WIDTH = getResources().getDimensionPixelSize(R.dimen.detail_tag_width);//标签宽度
            TAG_DOT_SIZE = getResources().getDimensionPixelSize(R.dimen.detil_tag_dot_size);
            for (Pointcmt.Data obj : correctDetailObject.data.pointcmt) {
                addItem(obj);
            }
        }
        //老师头像
        Glide.with(getApplicationContext()).load(correctDetailObject.data.teacher_info.avatar).
                placeholder(R.drawable.user_default).
                transform(new GlideCircleTransform(this)).into(correct_teacher_pic);
        correct_teacher_pic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {  //点击进入老师信息页面
                NavigateUtil.gotoTeacherInfo(CorrectWorkDetailActivity.this, correctDetailObject.data.teacheruid);
            }
        });
        //老师姓名
        SpannableString spannableString = ParseEmojiMsgUtil.getExpressionString(this, EmojiParser.getInstance(this).parseEmoji(correctDetailObject.data.teacher_info.sname));
        correct_teacher_name.setText(spannableString);

        //作品内容描述
        SpannableString spannableString2 = ParseEmojiMsgUtil.getExpressionString(this,
                EmojiParser.getInstance(this).parseEmoji(correctDetailObject.data.tweet_info.content));
        tv_work_detail.setText(spannableString2);
        //范例图
        if (correctDetailObject.data.status != 1) {
            ll_fanli_list.setVisibility(View.GONE);
        } else {
            ll_fanli_list.setVisibility(View.VISIBLE);
            if (correctDetailObject.data.example_pic == null || correctDetailObject.data.example_pic.size() == 0) {
                ll_fanlitu.setVisibility(View.GONE);  //不显示范例图
            } else {
                ll_fanlitu.setVisibility(View.VISIBLE);  //显示范例图
            }
            fanLiTuAdapter = new FanLiTuAdapter(this, correctDetailObject.data.example_pic);
            fanlitu_gride.setAdapter(fanLiTuAdapter);
        }

        IdentityController.setIdentityImage(iv_v, iv_red, null, correctDetailObject.data.teacher_info.ukind, correctDetailObject.data.teacher_info.ukind_verify,
                correctDetailObject.data.teacher_info.featureflag, correctDetailObject.data.teacher_info.role_type);  //身份获取
        //老师语音评论 老师没评论语音带着不显示
        if (correctDetailObject.data.majorcmt.duration == null) {
            audio_main.setVisibility(View.GONE);
        } else {   //老师语音评论存在
            audio_main.setVisibility(View.VISIBLE);
            img_voice.setImageResource(R.drawable.audio_zong_anim);
            anim = (AnimationDrawable) img_voice.getDrawable();
            // When the cached comment is marked as playing, the animation resumes on re-render;
            // otherwise it is stopped at its first frame.
            if (correctDetailObject.data.majorcmt.isplay) {
                AudioAnimationConfig.getinstance().startAudioAnim(anim);
            } else {
                anim.stop();
            }

            audio_time.setText(correctDetailObject.data.majorcmt.duration + "″");

            audio_main.setOnClickListener(new View.OnClickListener() { //语音点击事件

                @Override
                public void onClick(final View v) {
                    // 先申请存储权限，再播放语音
                    Acp.execute(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new AcpListener() {
                        @Override
                        public void onGranted() {
                            // Whatever audio is playing, including a voice tag's, is stopped first
                            // so only one clip plays at a time.
                            AudioPlayer.mediaOnstop();
                            if (mAudioDetailTagView != null) {
                                mAudioDetailTagView.isShow = false;
                            }
                            // 语音播放
                            if (!isPlay) {
                                UMEventActionUtils.uMEventAction(CorrectWorkDetailActivity.this, "click_remark_detail_all_voice");
                                // Set before preparing so that a second tap while loading takes
                                // the stop branch.
                                isPlay = true;
                                // A cached file named after the talk id with the ".amr" extension
                                // is played directly. Otherwise the clip is downloaded and
                                // `onSuccess` receives the path to play.
                                if (new File(FileUtils.getAudioPath() + correctDetailObject.data.majorcmt.talkid + ".amr").exists()) {
                                    try {
                                        AudioPlayer.getMedia().setDataSource(FileUtils.getAudioPath() + correctDetailObject.data.majorcmt.talkid + ".amr");
                                        AudioPlayer.getMedia().prepare();
                                        startaudio();
                                    } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    try {
                                        AudioDownloadHandler.saveAudio(correctDetailObject.data.majorcmt, new AudioDownloadHandler.OnAudioDownloadListener() {

                                            @Override
                                            public void onSuccess(String bodyText) {

                                                try {
                                                    AudioPlayer.getMedia().setDataSource(bodyText);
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
                                                // If the download fails, the voice is streamed from
                                                // its url, but only when a network is available.
                                                // Otherwise a toast is shown.
                                                if (NetworkUtils.isNetworkAvailable(CorrectWorkDetailActivity.this)) {
                                                    try {
                                                        AudioPlayer.prepareAsync(correctDetailObject.data.majorcmt.url, () -> startaudio(), () -> {
                                                            AudioAnimationConfig.getinstance().stopAudioAnim();
                                                            isPlay = false;
                                                        });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                        isPlay = false;
                                                    }
                                                } else {
                                                    LToast.showToast("网络不通畅，请检查网络连接");
                                                    isPlay = false;

                                                }
                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Second tap while playing: stops the animation and the player and
                                // re-arms the toggle.
                                AudioAnimationConfig.getinstance().stopAudioAnim();
                                AudioPlayer.mediaOnstop();
                                isPlay = false;
                            }
                        }

                        @Override
                        public void onStart(final PermissionRequest pq) {
                            for (String permission : Acp.getPermissions()) {
                                if (BaseApplication.getInstance().getIntData(permission) == -1) {
                                    new AlertDialog.Builder(CorrectWorkDetailActivity.this)
                                            .setMessage("没有本地存储权限将无法存储语音文件，该语音播放功能暂时无法使用，您可以去设置中打开对应权限")
                                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {

                                                    dialog.dismiss();
                                                }
                                            }).setPositiveButton("去设置", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Acp.startSetting(CorrectWorkDetailActivity.this);
                                            dialog.dismiss();
                                        }
                                    }).show();

                                    return;
                                }
                            }
                            new AlertDialog.Builder(CorrectWorkDetailActivity.this)
                                    .setMessage("语音播放需要将语音文件存储本地之后才能使用，需要获取本地文件存储权限")
                                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Refusing records -1 for every requested permission,
                                            // so the next tap goes straight to the settings
                                            // dialog.
                                            for (String permission : Acp.getPermissions()) {
                                                BaseApplication.getInstance().setData(permission, -1);
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            pq.onExecute();
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }

                        @Override
                        public void onShowRational(final PermissionRequest pq) {
                            for (String permission : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(permission, -1);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions) {
                            for (String permission : Acp.getPermissions()) {
                                BaseApplication.getInstance().setData(permission, -1);
                            }
                        }
                    });
                }

                // Shared by the cached, downloaded and streamed paths. It starts the animation and
                // the player, and on completion stops both and clears `isPlay` so the next tap
                // plays again.
                private void startaudio() {
                    AudioAnimationConfig.getinstance().startAudioAnim(anim);
                    AudioPlayer.getMedia().getDuration();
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
        //精彩推荐
        Glide.with(getApplicationContext()).load(correctDetailObject.data.teacher_info.avatar).
                transform(new GlideCircleTransform(CorrectWorkDetailActivity.this)).
                placeholder(R.drawable.user_default).into(iv_avatar_correct);  //头像
        // Unlike the teacher picture in the comment area, which opens the teacher page for anyone,
        // this avatar requires login first.
        iv_avatar_correct.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoTeacherInfo(CorrectWorkDetailActivity.this, correctDetailObject.data.teacheruid);
                } else {
                    AccountManager.getInstance().gotoLogin(CorrectWorkDetailActivity.this);
                }
            }
        });
        // The author's avatar opens their profile page for logged-in users and the login page
        // otherwise.
        iv_icon.setOnClickListener(new View.OnClickListener() {  //用户头像

            @Override
            public void onClick(View v) {
                if (AccountManager.getInstance().isLogin()) {
                    NavigateUtil.gotoUserInfo(CorrectWorkDetailActivity.this, correctDetailObject.data.tweet_info.uid, true);
                } else {
                    AccountManager.getInstance().gotoLogin(CorrectWorkDetailActivity.this);
                }
            }
        });
    }

    /**
     * Inflates one small label view for the author tag row; the caller adds it to `ll_user_tag`.
     */
    private View initTag(String s) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_user_tag, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_tag);
        textView.setText(s);
        return view;
    }

    /**
     * Places one voice tag over the picture by scaling its stored coordinates from the original
     * canvas to the shown size. Example: tagx 300 of totalw 600 on a 1080 px layout gives
     * leftMargin 540. That is not greater than half (540), so the tag points left and starts at
     * 540 minus half the dot size. Non-numeric coordinates throw NumberFormatException.
     */
    public View addItem(Pointcmt.Data object) {
        RelativeLayout.LayoutParams layoutParams;
        int leftMargin = (int) ((Float.valueOf(object.location.tagx)) * imagelayoutWidth / (Float.valueOf(object.location.totalw)));
        int topMargin = (int) ((Float.valueOf(object.location.tagy)) * imagelayoutHight / (Float.valueOf(object.location.totalh)));
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        AudioDetailTagView mView = null;
        // In the right half the tag is shifted left by its width so it ends at the dot and points
        // right, which keeps it from running past the screen edge.
        if (leftMargin > (imagelayoutWidth * 0.5)) {
            layoutParams.leftMargin = leftMargin - TAG_WIDTH + TAG_DOT_SIZE / 2;
            mView = new AudioDetailTagView(this, AudioDetailTagView.Directions.Right, false);
        } else {
            layoutParams.leftMargin = leftMargin - TAG_DOT_SIZE / 2;
            mView = new AudioDetailTagView(this, AudioDetailTagView.Directions.Left, false);
        }
        layoutParams.topMargin = topMargin;
        // A negative y coordinate is clamped to the top of the picture.
        if (layoutParams.topMargin < 0) {
            layoutParams.topMargin = 0;
        }
        mView.setAudioUploadObject(object);
        rl_correct_content.addView(mView, layoutParams);
        mView.setOnViewClickListener(new AudioDetailTagView.OnTagViewClickListener() {

            @Override
            public void onTagViewClick(AudioDetailTagView mAudioTagView) {
                UMEventActionUtils.uMEventAction(CorrectWorkDetailActivity.this, "click_remark_detail_item_voice");
                CorrectWorkDetailActivity.this.mAudioDetailTagView = mAudioTagView;
                CorrectWorkDetailActivity.this.isPlay = false;
            }
        });
        return mView;
    }

    /**
     * 请求批改作品的推荐数据
     */
    public void sendCorrectRecommend(boolean isold, String correctid) {
        this.isold = isold;
        if (!isold) {
            this.correctid = correctid;
        }
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_3_3/correct/correctrecommend";
        httpRequestParam.addGetParameter("correctid", correctid);
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        httpRequestParam.addGetParameter("rn", "6");
        HttpUtil.get(httpRequestParam, new DelHandler2());
    }

    /**
     * Shows the related-course grid when the list is non-empty, and hides the grid, the "more" row
     * and the section otherwise. It expects a non-null list and a loaded detail, since the adapter
     * reads `submit_info.uid` and `recommend_courseids` from it.
     */
    private void setCourseData(List<LessonRemObject.CourseListBean> courseList) {
        if (courseList.size() > 0) {
            ll_lesson.setVisibility(View.VISIBLE);
            FullyGridLayoutManager layoutManager3 = new FullyGridLayoutManager(this, 2);
            gridview.setLayoutManager(layoutManager3);
            CorrectRemLessonAdapter courseAdapter = new CorrectRemLessonAdapter(this, courseList, correctDetailObject.data.submit_info.uid, correctDetailObject.data.recommend_courseids);
            gridview.setAdapter(courseAdapter);
            videoName.setText("视频课程");
            gridview.setVisibility(View.VISIBLE);
            lesson_more.setVisibility(View.VISIBLE);
        } else {
            gridview.setVisibility(View.GONE);
            lesson_more.setVisibility(View.GONE);
            ll_lesson.setVisibility(View.GONE);
        }
    }

    //跟画绘制的数据
    private void setFollowDrawData(List<StepDiagramObject> lessonList) {
        // Lessons are appended rather than replaced, so the two shown entries are the first two
        // ever received on this page.
        if (lessonList != null) {
            mlesson.addAll(lessonList);
        }
        // The section needs at least two lessons, since it fills exactly two slots; with fewer it
        // is hidden.
        if (mlesson.size() >= 2) {
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ab_follow_img1.getLayoutParams();
                    ab_follow_title1.setText(mlesson.get(0).getTitle());
                    ab_follow_title2.setText(mlesson.get(1).getTitle());
                    // Both images share one LayoutParams object with height = width × 0.882.
                    // Example: 525 px wide gives (int) 463.05 = 463 px.
                    layoutParams.height = (int) (commonwidth * 0.882);    //渐进绘制高度
                    ab_follow_img1.setLayoutParams(layoutParams);
                    ab_follow_img2.setLayoutParams(layoutParams);
                    Glide.with(getApplicationContext()).load(mlesson.get(0).getImgs().getL().getUrl()).
                            placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())   //采用经校正的图片，否则会变成直角
                            .transform(new GlideRoundTransform(CorrectWorkDetailActivity.this, 4))
                            .into(ab_follow_img1);
                    Glide.with(getApplicationContext()).load(mlesson.get(1).getImgs().getL().getUrl()).
                            placeholder(MyPlaceDrawable.getinstens().getDefultRoundDrawableId())
                            .transform(new GlideRoundTransform(CorrectWorkDetailActivity.this, 4))
                            .into(ab_follow_img2);
                }
            });
            item_followdraw.setVisibility(View.VISIBLE);
        } else {
            item_followdraw.setVisibility(View.GONE);
        }
    }

    //用户关注
    private void sendAttentionRequest(String uid) {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/relation/follow";
        httpRequestParam.addGetParameter("followee_uid", uid);
        httpRequestParam.addGetParameter("follower_uid", AccountManager.getInstance().getUserId());
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(httpRequestParam, attentionHttpHandler);
    }

    /**
     * 用户关注
     */
    private AsyncHttpResponseHandler attentionHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("关注失败");
            return;
        }

        // An empty body is ignored silently. A parse error or non-zero `errno` shows the failure
        // toast, and success moves on to `FollowSuccess`.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                FollowResultObject followResultObject = null;
                try {
                    followResultObject = JSONObject.parseObject(responseString, FollowResultObject.class);
                } catch (JSONException e) {

                }
                if (followResultObject != null && followResultObject.errno == 0) {
                    FollowSuccess();
                } else {
                    LToast.showToast("关注失败");
                }
            }
        }
    };

    //关注成功上传关注数据
    private void FollowSuccess() {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_3_2/relation/cointask";
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(httpRequestParam, completeHttpHandler);
    }

    private AsyncHttpResponseHandler completeHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            iv_letter.setVisibility(View.VISIBLE);
            iv_follow.setVisibility(View.GONE);
            LToast.showToast("关注成功");
            return;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                PubTweetObject pubTweetObject = null;
                try {
                    pubTweetObject = JSONObject.parseObject(responseString, PubTweetObject.class);
                } catch (JSONException e) {
                }
                // On success the follow button is replaced by the letter button. A coin toast
                // shows only when cointcount is above 0; otherwise the plain toast shows.
                if (pubTweetObject != null && pubTweetObject.errno == 0) {
                    iv_letter.setVisibility(View.VISIBLE);
                    iv_follow.setVisibility(View.GONE);
                    if (pubTweetObject.data != null) {
                        // `Integer.parseInt` throws NumberFormatException if `cointcount` is not
                        // numeric.
                        if (pubTweetObject.data.cointask != null && Integer.parseInt(pubTweetObject.data.cointask.cointcount) > 0) {
                            AppUtils.ToastUtil.showCoinToast(CorrectWorkDetailActivity.this, "关注成功", "+" + pubTweetObject.data.cointask.cointcount);
                        } else {
                            LToast.showToast("关注成功");
                        }
                    } else {
                        LToast.showToast("关注成功");
                    }
                }
            }
        }
    };

    /**
     * 页面按钮的点击事件
     */
    @Override
    public void onClick(View v) {
        if (correctDetailObject == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_comment:  //评论
                // Commenting requires login, and the comment page needs both the tweet id and the
                // teacher uid from the detail.
                if (AccountManager.getInstance().isLogin()) {
                    if (!TextUtils.isEmpty(tid)) {
                        Intent intent = new Intent(this, WithVoiceCommentActivity.class);
                        intent.putExtra("tid", tid);
                        intent.putExtra("teacheruid", correctDetailObject.data.teacheruid);
                        startActivity(intent);
                    }
                } else {
                    AccountManager.getInstance().gotoLogin(this);
                }
                break;
            case R.id.ab_follow_img1:
                UMEventActionUtils.uMEventAction(CorrectWorkDetailActivity.this, "click_remark_detail_follow");
                MobclickAgent.onEvent(CorrectWorkDetailActivity.this, "click_correctdel_step");
                // Each follow-draw image opens its own lesson, which is index 0 for the first
                // image and index 1 for the second.
                if (mlesson.size() > 0) {
                    DrawDetailActivity.startActivity(this, mlesson.get(0).lessonid);
                }
                break;
            case R.id.ab_follow_img2:
                UMEventActionUtils.uMEventAction(CorrectWorkDetailActivity.this, "click_remark_detail_follow");
                MobclickAgent.onEvent(CorrectWorkDetailActivity.this, "click_correctdel_step");
                if (mlesson.size() > 0) {
                    DrawDetailActivity.startActivity(this, mlesson.get(1).lessonid);
                }
                break;
            case R.id.iv_share:  //分享
                MobclickAgent.onEvent(CorrectWorkDetailActivity.this, "click_correctdel_share");
                // Sharing uses the thumbnail of the first tweet image (none gives the default
                // logo). Before the detail has loaded, taps are ignored.
                if (correctDetailObject == null) {
                    break;
                }
                List<WorksDetailObject.WorksContent.ImgsBean> imgs = correctDetailObject.data.tweet_info.imgs;
                ShareUtils.getInstance().share(this, correctDetailObject.data.title,
                        correctDetailObject.data.content,
                        correctDetailObject.data.teacher_info.sname,
                        correctDetailObject.data.share_url,
                        imgs == null || imgs.isEmpty() ? "" : imgs.get(0).t.url,
                        true,
                        correctid, "0");
                break;
            case R.id.tv_follow_draw:
                // Appending an empty string turns the lesson id into the String the draw page
                // expects.
                DrawDetailActivity.startActivity(this, correctDetailObject.data.tweet_info.lessonid + "");
                break;
            default:
                break;
        }
    }

    /**
     * True when called on the UI thread; Glide loads and memory clearing in this class run only
     * when this holds.
     */
    public static boolean isInMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Request code checked in `onActivityResult`; together with result code 332 it triggers a
     * detail reload.
     */
    private static final int REPLAY_REQUEST_CODE = 221;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REPLAY_REQUEST_CODE && resultCode == 332) {
            sendCorrectDetailRequest(true);
        }
    }

    /**
     * Built during construction on the UI thread, so its messages are handled there. It receives
     * the boxed like count sent from the like listener and writes it to the count view.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // `msg.obj` holds an Integer boxed from the praise number; the cast unboxes it.
            int zanNum = (int) msg.obj;
            iv_zan_conut.setText("" + zanNum);
        }
    };

    @Subscribe
    public void onEvent(CorrectDetailRefreshEvent correctDetailRefreshEvent) {
        sendCorrectDetailRequest(false);
    }

    @Override
    protected void onDestroy() {
        // Removes this page from the application's detail stack and unregisters from EventBus
        // before the activity is torn down. Glide's memory cache is cleared only on the UI thread.
        BaseApplication.getInstance().closeThisDetailActivity(this);
        EventBus.getDefault().unregister(this);
        if (isInMainThread()) {
            Glide.get(this).clearMemory();
        }
        super.onDestroy();
    }

    /**
     * Set by `getIntentData` when the page was opened from a URI; both back paths read it.
     */
    private boolean isScheme = false;

    @Override
    public void onBackPressed() {
        SchemeOpenPager.checkPager(this, isScheme);
    }

    /**
     * 设置收藏的显示 数字和点击列表
     *
     * @param context
     * @param arrayUserNames   收藏列表
     * @param collectionNumber 收藏数
     * @param kindId           话题种类
     * @param tweetId          话题ID
     * @param fav              收藏状态
     */
    private void setCollectItemData(Context context, List<UserInfoData> arrayUserNames, final String collectionNumber, final String kindId, final String tweetId, final int fav) {
        CollectionItemUtils collectionItemUtils = new CollectionItemUtils(context);
        View collectionItemView = collectionItemUtils.loadView(arrayUserNames, collectionNumber, kindId, tweetId, fav);
        collectionGroup.removeAllViews();
        collectionGroup.addView(collectionItemView);
    }

    /**
     * Formats the collect count. Example: "150" shows "99+", "7" shows "7", and "0" or an empty
     * value shows nothing. Non-numeric text throws NumberFormatException.
     */
    private void setCollectNumber(String collectionNumber) {
        if (TextUtils.isEmpty(collectionNumber)) {
            collectionNumberTv.setText("");
        } else {
            int collectionN = Integer.parseInt(collectionNumber);
            if (collectionN > 99) {
                collectionNumberTv.setText("99+");
            } else if (collectionN > 0) {
                collectionNumberTv.setText(collectionNumber);
            } else {
                collectionNumberTv.setText("");
            }
        }
    }

    /**
     * A new instance is created per recommendation request. It decides between replacing and
     * appending by reading the activity's `isold` when the response arrives, not when the request
     * was sent.
     */
    private class DelHandler2 extends BaseTextHttpResponseHandler {

        /**
         * Failure only ends the refresh and load-more indicators; the shown list is kept.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            if (TextUtils.isEmpty(responseString)) {
            }
            tuijian_list.refreshComplete();
            tuijian_list.loadMoreComplete();

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body returns without ending the indicators, since the completion calls sit
            // inside this branch.
            if (!TextUtils.isEmpty(responseString)) {
                CorrectRecommentObject mcorrectRecommentObject = null;
                try {

                    mcorrectRecommentObject = JSONObject.parseObject(responseString,
                            CorrectRecommentObject.class);
                } catch (JSONException e) {
                }
                if (mcorrectRecommentObject != null && mcorrectRecommentObject.errno == 0) {
                    if (mcorrectRecommentObject.data != null) {
                        if (mcorrectRecommentObject.data.content != null) {
                            if (mcorrectRecommentObject.data.content.size() > 0) {
                                // First page: the list is cleared, and the course and follow-draw
                                // sections are filled from the same response. Load-more pages only
                                // append recommendations.
                                if (!isold) {
                                    tuijianData.clear();
                                    setCourseData(mcorrectRecommentObject.data.course);
                                    setFollowDrawData(mcorrectRecommentObject.data.lesson);
                                }
                                tuijian_list.setVisibility(View.VISIBLE);  //只有推荐了作业这个view才显示  广告位需要单独显示
                                tuijianData.addAll(mcorrectRecommentObject.data.content);

                                if (tuijianData.size() <= 0) {
                                    layout_jingcaicorrect.setVisibility(View.GONE);
                                } else {
                                    layout_jingcaicorrect.setVisibility(View.VISIBLE);
                                }
                                // Remembered so that a later empty page can tell "no more" apart
                                // from an empty first page.
                                last_correctid = tuijianData.get(tuijianData.size() - 1).correctid;
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page shows the "no more" toast only after something has
                                // been loaded.
                                if ((last_correctid != null) && (!"".equals(last_correctid))) {
                                    LToast.showToast("没有更多");
                                }
                            }

                        }
                    }
                } else {
                    // A parse failure or non-zero `errno` shows the request-failed toast; the
                    // indicators are still completed below.
                    LToast.showToast("请求失败");
                }
                tuijian_list.refreshComplete();
                tuijian_list.loadMoreComplete();
            }
        }

    }

}
