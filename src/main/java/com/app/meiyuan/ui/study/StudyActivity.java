/*
 * Builds the home study screen: a header view with an ad carousel, a featured course card,
 * recommended and in-progress live streams, video courses, a lecture card, follow-drawing lessons
 * and books, attached as the header of a pull-to-refresh two-column grid of material subjects.
 * Loading runs as a fixed chain, initData → getAdData → getHomeBookData → getHomeData, where each
 * request starts the next one from both its success and error callbacks, so the requests run one
 * at a time. getHomeData hands the payload to upateView, which stores it in `object`; click
 * listeners read that field when tapped, and the `data` and `list` collections are refilled in
 * place for their adapters. Account state decides the title-bar identity button and the
 * correction-task banner, both in onCreate and in the EventBus handlers. A one-off popup ad may
 * follow the first load.
 */
package com.app.meiyuan.ui.study;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.AccountObtainEvent;
import com.app.meiyuan.account.CheckLessonTagEvent;
import com.app.meiyuan.account.LoginOutEvent;
import com.app.meiyuan.account.RefreshHomeEvent;
import com.app.meiyuan.adapter.HomeClassifyAdapter;
import com.app.meiyuan.adapter.HomeLessonAdapter;
import com.app.meiyuan.adapter.HomeMaterialListAdapter;
import com.app.meiyuan.adapter.LiveViewPagerAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.AdInfo;
import com.app.meiyuan.bean.City;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.bean.MyCorrectionListObject;
import com.app.meiyuan.bean.ProfessionObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.StudyObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.adapter.manage.FullyGridLayoutManager;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.article.ArticleSubjectDetailActivity;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveListActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.ui.lesson.material.MaterialCollectionDetailActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.personal.ModifyUserInfoActivity;
import com.app.meiyuan.ui.personal.teacher_my_correct_list.TeacherCorrectListActivity;
import com.app.meiyuan.ui.search.SearchActivity;
import com.app.meiyuan.ui.welcome.HomeActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.StringUtils;
import com.app.meiyuan.util.UIUtils;
import com.app.meiyuan.widgets.AdAnimDialog.AnimDialogUtils;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.GrapeGridView;
import com.app.meiyuan.widgets.TopCropImageView;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class StudyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Carousel width in pixels, taken from the screen width. The ad pager height is derived from
     * it, e.g. 1080 × 0.3125 = 337.5, truncated to 337.
     */
    private int adWidth = (int) (Constants.getScreenWidth()); //轮播窗口
    private ImageView video_img;
    /**
     * Holds the single AdInfo handed to the popup dialog; getHomeAdData replaces it with a new
     * list each time it shows the popup.
     */
    private List<AdInfo> AdList;
    /**
     * These text views are looked up from the header in initView and filled by updateBook and
     * upateView.
     */
    private TextView video_time, video_title, video_looknum,
            ab_follow_title1, follow_look_num1, ab_follow_title2,
            follow_look_num2, videoPriceTv, video_info, video_info2, zhibo_name, zhibo_name2, teacher_name2,
            ab_jingjiang_title, ab_jingjiang_title1, iv_ability_title, tv_tag_subject,
            tv_one_subject, tv_two_stick, tv_thr_subject, tv_shengyu_time,
            zyVideoPriceTv, zyVideoPriceDeleteTv, mCorrectCount, tvHits, tv_one_hits, tv_one_stick;
    private ImageView zhibo_img, zhibo_state, zhibo_state2, img_icon, img_icon2,
            fufei_tag1, yifu_tag1, fufei_tag2, yifu_tag2, ab_jingjiang_img, ab_jingjiang_img1, ab_jingjiang_img2,
            ab_jingjiang_img3, zhibo_img2, iv_ability_img, content_type1, content_type2, zyTeacherIconImv;
    /**
     * Rebuilt on every updateAd call, so it always wraps the current contents of pagers.
     */
    private PublicViewPagerAdapter viewPagerAdapter;

    private GrapeGridView classify_gridview;
    /**
     * Ad image views, one per carousel entry; updateAd clears the list first so a refresh replaces
     * the pages instead of adding to them.
     */
    private ArrayList<ImageView> pagers = new ArrayList<ImageView>();
    private AutoScrollViewPager mViewPager, vp_zhiboing;
    private CirclePageIndicator mIndicator;
    private TextView mTitlebarBack, mTitlebarSearch, teacher_name, tv_step, tv_explain;
    private RelativeLayout rl_explain, rl_step;
    private View headerView, rl_material_line;
    private XRecyclerView material_gridview;   //材料库

    private View bottom_line, bottom_activity_task_line;
    private LinearLayout bookLayout, jingjiang_layout, jingjiang_layout2, layout_ability_explain, noNetWork;

    private RelativeLayout rlMaterialLayout;
    private LinearLayout mCorrectTeacherView, ll_lesson, lyZhiBo, lyMore, lyLeft, lyRight;
    /**
     * Page views for the in-progress live carousel; upateView clears and rebuilds the list on
     * every payload.
     */
    private List<LinearLayout> zhiboing_pagers = new ArrayList<LinearLayout>();

    private LinearLayout ly_zhiboing, layout_ability_step, ab_follow_layout1, ab_follow_layout2,
            book_ly_1, book_ly_2, book_ly_3, layout_user, btn_more_zy_tuijian, tuanggou_tag_ly,
            tuijian_book_layout;
    /**
     * Replaced on every upateView call, wrapping the freshly built zhiboing_pagers.
     */
    private LiveViewPagerAdapter zhiboViewPagerAdapter;
    private RelativeLayout rl_vp_zhiboing, rl_ability_item;
    private TextView tv_more, zhibo_teacher_name, user_num, btn_more_book, zyTeacherNameTv,
            videoPrice2Tv, videoPriceDeleteTv, videoPriceDelete2Tv;
    private ImageView zhibo_teacher_icon;

    private TextView book_name_1, book_name_2, book_name_3, book_press_1, book_press_2, book_press_3;
    private TopCropImageView book_1, book_2, book_3, ab_follow_img1, ab_follow_img2;

    /**
     * names, titles, images and layouts are parallel lists over the three book slots, index 0 to
     * 2, so upateView can fill slot i from book i in one loop.
     */
    private ArrayList<TextView> names, titles;
    private ArrayList<ImageView> images;
    private ArrayList<LinearLayout> layouts;
    private RelativeLayout lesson_more, rl_root_view;
    private RecyclerView mVideoRecyclerView;

    /**
     * Backing list shared with lessonAdapter. upateView clears and refills this same instance;
     * assigning a new list would leave the adapter holding the old one.
     */
    private List<LessonRemObject.CourseListBean> data;
    private HomeLessonAdapter lessonAdapter;
    /**
     * Same screen width as adWidth; used to size the in-progress live pager.
     */
    private int ScreenWidth = (int) (Constants.getScreenWidth());
    /**
     * Only onCreate sets this to false; pull-to-refresh and RefreshHomeEvent set it to true and
     * nothing resets it. After either has happened, getHomeData never schedules the popup ad for
     * this activity instance.
     */
    private boolean isRefresh; //防止下拉刷新触发广告弹窗


    /**
     * Order matters: data must exist before initView, which passes it to HomeLessonAdapter.
     * initView must run before initEvent, which attaches listeners to the views it looks up. The
     * account checks run last, after both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        data = new ArrayList<LessonRemObject.CourseListBean>();
        // Starts false so the first successful getHomeData may schedule the popup ad.
        isRefresh = false;
        initView();
        initEvent();
        // Without a network the loading chain is never started; the empty layout is shown instead,
        // and tapping it retries through onClick.
        if (NetworkUtils.isNetworkAvailable(this)) {
            initData();
        } else {
            noNetWork.setVisibility(View.VISIBLE);
            material_gridview.setVisibility(View.GONE);
        }

        // The branches test bit 0 of featureflag (the verified-teacher flag also used by
        // isCorrectTeacher) together with role_type and ukind. They are checked in order and the
        // first match wins, e.g. featureflag 3 with role_type 0 gives 3 & 1 = 1 and takes the
        // second branch.
        if (!AccountManager.getInstance().isLogin()) {
            mTitlebarBack.setVisibility(View.GONE);
        } else {
            if (AccountManager.getInstance().getUserData() != null) {
                // Bit 0 clear, ukind 0 and not role_type 2: the identity button is shown and the
                // correction banner is hidden.
                if ((AccountManager.getInstance().getUserData().featureflag & 1) == 0
                        && AccountManager.getInstance().getUserData().ukind == 0 && AccountManager.getInstance().getUserData().role_type != 2) {
                    //不是认证老师 而且还没有申请认证老师
                    mTitlebarBack.setVisibility(View.VISIBLE);
                    bottom_line.setVisibility(View.VISIBLE);
                    mCorrectTeacherView.setVisibility(View.GONE);
                } else if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1
                        && AccountManager.getInstance().getUserData().role_type != 2) {
                    //认证老师
                    mTitlebarBack.setVisibility(View.VISIBLE);
                    // The banner's visibility is decided later, when the request answers in
                    // httpHandler, by whether any corrections are pending.
                    getCorrectListData();
                } else if (AccountManager.getInstance().getUserData().role_type == 2) {
                    //出版社用户
                    mTitlebarBack.setVisibility(View.VISIBLE);
                    mCorrectTeacherView.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
                } else if (AccountManager.getInstance().getUserData().role_type == 3) {
                    //画室用户
                    mTitlebarBack.setVisibility(View.VISIBLE);
                    mCorrectTeacherView.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
                } else if (AccountManager.getInstance().getUserData().ukind == 1
                        || AccountManager.getInstance().getUserData().ukind_verify == 1) {//认证老师
                    mTitlebarBack.setVisibility(View.GONE);
                    mCorrectTeacherView.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
                } else {
                    //未知用户
                    mCorrectTeacherView.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
                    mTitlebarBack.setVisibility(View.VISIBLE);
                }
                // getIdentityAndCityName also sets mTitlebarBack's visibility itself, from whether
                // identity and province are empty. Its result here therefore overrides the
                // visibility chosen in the branches above, including the GONE set for ukind 1.
                mTitlebarBack.setText(TextUtils.isEmpty(getIdentityAndCityName()) ? "" : getIdentityAndCityName());
            } else {
                // Logged in but with no user data yet: the identity button stays hidden until
                // AccountObtainEvent triggers getUserStatue.
                mTitlebarBack.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Looks up every header view and sizes several from the screen width. It wires both adapters:
     * the material grid over `list` and the lesson grid over `data`. It also connects
     * pull-to-refresh to initData.
     */
    private void initView() {
        // Inflated without a parent because XRecyclerView adds it as a header row later; all
        // header lookups below go through headerView, not the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_study_header, null);
        headerView.setVisibility(View.VISIBLE);

        mViewPager = (AutoScrollViewPager) headerView.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) headerView.findViewById(R.id.mindicator);

        // The ad carousel advances every 5000 ms and starts scrolling before any pages exist;
        // updateAd supplies the adapter later.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        // Height is 31.25% of the width, e.g. 1080 px wide gives (int) 337.5 = 337 px.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (adWidth * 0.3125F)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));

        bottom_activity_task_line = headerView.findViewById(R.id.bottom_activity_task_line);
        bottom_line = headerView.findViewById(R.id.bottom_line);
        rl_material_line = headerView.findViewById(R.id.rl_material_line);

        // These two views live in the activity layout, not the header, so they are found on the
        // activity.
        mTitlebarSearch = (TextView) findViewById(R.id.tv_titlebar_right);
        mTitlebarBack = (TextView) findViewById(R.id.iv_titlebar_back);
        mCorrectTeacherView = (LinearLayout) headerView.findViewById(R.id.correct_task_layout);
        layoutViewPager = (LinearLayout) headerView.findViewById(R.id.layout_ability_adv);

        mCorrectCount = (TextView) headerView.findViewById(R.id.correct_task_count);
        // The banner is 10 dp narrower than the screen to leave the 5 dp margins set below, and
        // keeps a 1074:321 aspect ratio. Example with 1080 px and density 3: width 1080 − 30 =
        // 1050, height 1050 × 321 / 1074 = 313 px.
        float layout_width = adWidth - (10 * Constants.getScreenDensity());
        float layout_height = layout_width * 321 / 1074;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) layout_width, (int) layout_height);
        layoutParams.setMargins((int) (5 * Constants.getScreenDensity()), 0, (int) (5 * Constants.getScreenDensity()), 0);
        mCorrectTeacherView.setLayoutParams(layoutParams);

        bookLayout = (LinearLayout) headerView.findViewById(R.id.zy_ly);//最新资源
        video_time = (TextView) headerView.findViewById(R.id.video_time);
        video_looknum = (TextView) headerView.findViewById(R.id.video_looknum);
        video_title = (TextView) headerView.findViewById(R.id.video_title);
        video_img = (ImageView) headerView.findViewById(R.id.video_img);
        ly_tuijian_zy = (LinearLayout) headerView.findViewById(R.id.ly_tuijian_zy);
        btn_more_zy_tuijian = (LinearLayout) headerView.findViewById(R.id.btn_more_zy_tuijian);
        // The "more resources" entry is always shown; its tap switches the home tab in onClick.
        btn_more_zy_tuijian.setVisibility(View.VISIBLE);
        tuanggou_tag_ly = (LinearLayout) headerView.findViewById(R.id.tuanggou_tag_ly);
        tv_shengyu_time = (TextView) headerView.findViewById(R.id.tv_shengyu_time);

        zyTeacherIconImv = (ImageView) headerView.findViewById(R.id.zy_video_teacher_icon_imv);
        zyTeacherNameTv = (TextView) headerView.findViewById(R.id.zy_video_teacher_name_tv);
        zyVideoPriceTv = (TextView) headerView.findViewById(R.id.zy_video_price_tv);
        zyVideoPriceDeleteTv = (TextView) headerView.findViewById(R.id.zy_video_price_delete_tv);

        lyZhiBo = (LinearLayout) headerView.findViewById(R.id.layout_zhibo);
        lyMore = (LinearLayout) headerView.findViewById(R.id.btn_more_zhibo);
        lyLeft = (LinearLayout) headerView.findViewById(R.id.tuijian_zhibo_1);
        lyRight = (LinearLayout) headerView.findViewById(R.id.tuijian_zhibo_2);

        headerView.findViewById(R.id.live_new_status_llt).setVisibility(View.VISIBLE);
        headerView.findViewById(R.id.live_new_status2_llt).setVisibility(View.VISIBLE);

        zhibo_state = (ImageView) headerView.findViewById(R.id.zhibo_state);
        zhibo_img = (ImageView) headerView.findViewById(R.id.zhibo_img);
        img_icon = (ImageView) headerView.findViewById(R.id.img_icon);
        fufei_tag1 = (ImageView) headerView.findViewById(R.id.fufei_tag);
        yifu_tag1 = (ImageView) headerView.findViewById(R.id.yifu_tag1);
        yifu_tag2 = (ImageView) headerView.findViewById(R.id.yifu_tag2);

        zhibo_state2 = (ImageView) headerView.findViewById(R.id.zhibo_state2);
        zhibo_img2 = (ImageView) headerView.findViewById(R.id.zhibo_img2);
        img_icon2 = (ImageView) headerView.findViewById(R.id.img_icon2);
        fufei_tag2 = (ImageView) headerView.findViewById(R.id.fufei_tag2);


        video_info = (TextView) headerView.findViewById(R.id.video_info);
        videoPriceTv = (TextView) headerView.findViewById(R.id.live_price_tv);
        videoPrice2Tv = (TextView) headerView.findViewById(R.id.live_price2_tv);
        videoPriceDeleteTv = (TextView) headerView.findViewById(R.id.live_price_delete_tv);
        videoPriceDelete2Tv = (TextView) headerView.findViewById(R.id.live_price_delete2_tv);
        tv_more = (TextView) headerView.findViewById(R.id.tv_more);
        zhibo_name = (TextView) headerView.findViewById(R.id.zhibo_name);
        teacher_name = (TextView) headerView.findViewById(R.id.tv_teacher_name);

        //第2个直播元素
        video_info2 = (TextView) headerView.findViewById(R.id.video_info2);
        zhibo_name2 = (TextView) headerView.findViewById(R.id.zhibo_name2);
        teacher_name2 = (TextView) headerView.findViewById(R.id.teacher_name2);


        rl_vp_zhiboing = (RelativeLayout) headerView.findViewById(R.id.rl_vp_zhiboing);
        vp_zhiboing = (AutoScrollViewPager) headerView.findViewById(R.id.vp_zhiboing);
        // The in-progress live carousel advances every 4000 ms; its height is 0.29333332 of the
        // width, e.g. 1080 gives 316 px.
        vp_zhiboing.setInterval(4000);
        vp_zhiboing.startAutoScroll();
        vp_zhiboing.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth * 0.29333332F)));
        //快速搜索
        classify_gridview = (GrapeGridView) headerView.findViewById(R.id.classify_gridview);
        // Hidden until upateView receives a payload and shows it.
        classify_gridview.setVisibility(View.GONE);
        // onDestroy unregisters this adapter from EventBus, so it must stay reachable through
        // classify_gridview.getAdapter().
        classify_gridview.setAdapter(new HomeClassifyAdapter(StudyActivity.this));

        //视频课程list
        mVideoRecyclerView = (RecyclerView) headerView.findViewById(R.id.video_gridview);
        ll_lesson = (LinearLayout) headerView.findViewById(R.id.ll_lesson);
        videoName = (TextView) headerView.findViewById(R.id.item_video_name);

        tv_material = (TextView) headerView.findViewById(R.id.tv_material);
        rl_explain = (RelativeLayout) headerView.findViewById(R.id.rl_explain);
        rl_step = (RelativeLayout) headerView.findViewById(R.id.rl_step);

        tv_step = (TextView) headerView.findViewById(R.id.tv_step);
        tv_step.setVisibility(View.VISIBLE);
        lesson_more = (RelativeLayout) headerView.findViewById(R.id.lesson_more);
        layout_ability_explain = (LinearLayout) headerView.findViewById(R.id.layout_ability_explain);
        tvHits = (TextView) headerView.findViewById(R.id.tv_hits);
        tv_thr_hits = (TextView) headerView.findViewById(R.id.tv_thr_hits);
        tv_thr_stick = (TextView) headerView.findViewById(R.id.tv_thr_stick);
        tv_two_stick = (TextView) headerView.findViewById(R.id.tv_two_stick);
        tv_one_stick = (TextView) headerView.findViewById(R.id.tv_one_stick);
        tv_one_hits = (TextView) headerView.findViewById(R.id.tv_one_hits);
        jingjiang_layout = (LinearLayout) headerView.findViewById(R.id.jingjiang_layout);
        jingjiang_layout2 = (LinearLayout) headerView.findViewById(R.id.jingjiang_layout2);
        ab_jingjiang_img = (ImageView) headerView.findViewById(R.id.ab_jingjiang_img);
        ab_jingjiang_img1 = (ImageView) headerView.findViewById(R.id.ab_jingjiang_img1);
        ab_jingjiang_img2 = (ImageView) headerView.findViewById(R.id.ab_jingjiang_img2);
        ab_jingjiang_img3 = (ImageView) headerView.findViewById(R.id.ab_jingjiang_img3);
        ab_jingjiang_title = (TextView) headerView.findViewById(R.id.ab_jingjiang_title);
        ab_jingjiang_title1 = (TextView) headerView.findViewById(R.id.ab_jingjiang_title1);
        content_type1 = (ImageView) headerView.findViewById(R.id.content_type1);
        content_type2 = (ImageView) headerView.findViewById(R.id.content_type2);

        iv_ability_img = (ImageView) headerView.findViewById(R.id.iv_ability_img);
        iv_ability_title = (TextView) headerView.findViewById(R.id.iv_ability_title);
        rl_ability_item = (RelativeLayout) headerView.findViewById(R.id.rl_ability_item);
        tv_one_subject = (TextView) headerView.findViewById(R.id.tv_one_subject);
        tv_tag_subject = (TextView) headerView.findViewById(R.id.tv_tag_subject);
        tv_thr_subject = (TextView) headerView.findViewById(R.id.tv_thr_subject);

        tv_explain = (TextView) headerView.findViewById(R.id.tv_explain);
        tv_explain.setVisibility(View.VISIBLE);

        layout_ability_step = (LinearLayout) headerView.findViewById(R.id.layout_ability_step);
        ab_follow_layout1 = (LinearLayout) headerView.findViewById(R.id.ab_follow_layout1);
        ab_follow_layout2 = (LinearLayout) headerView.findViewById(R.id.ab_follow_layout2);

        follow_look_num1 = (TextView) headerView.findViewById(R.id.tv_look_num);
        follow_look_num2 = (TextView) headerView.findViewById(R.id.tv_look_num2);

        ab_follow_img1 = (TopCropImageView) headerView.findViewById(R.id.ab_follow_img1);
        ab_follow_img2 = (TopCropImageView) headerView.findViewById(R.id.ab_follow_img2);
        ab_follow_title1 = (TextView) headerView.findViewById(R.id.ab_follow_title1);
        ab_follow_title2 = (TextView) headerView.findViewById(R.id.ab_follow_title2);

        //书籍
        book_1 = (TopCropImageView) headerView.findViewById(R.id.book_1);
        book_2 = (TopCropImageView) headerView.findViewById(R.id.book_2);
        book_3 = (TopCropImageView) headerView.findViewById(R.id.book_3);

        book_name_1 = (TextView) headerView.findViewById(R.id.book_name_1);
        book_press_1 = (TextView) headerView.findViewById(R.id.book_press_1);
        book_name_2 = (TextView) headerView.findViewById(R.id.book_name_2);
        book_press_2 = (TextView) headerView.findViewById(R.id.book_press_2);
        book_name_3 = (TextView) headerView.findViewById(R.id.book_name_3);
        book_press_3 = (TextView) headerView.findViewById(R.id.book_press_3);

        book_ly_1 = (LinearLayout) headerView.findViewById(R.id.book_ly_1);
        book_ly_2 = (LinearLayout) headerView.findViewById(R.id.book_ly_2);
        book_ly_3 = (LinearLayout) headerView.findViewById(R.id.book_ly_3);

        // The lists are filled in slot order; upateView relies on index i in each list referring
        // to the same book slot.
        names = new ArrayList<TextView>();
        titles = new ArrayList<TextView>();
        images = new ArrayList<ImageView>();
        layouts = new ArrayList<LinearLayout>();

        images.add(book_1);
        images.add(book_2);
        images.add(book_3);
        names.add(book_name_1);
        names.add(book_name_2);
        names.add(book_name_3);
        titles.add(book_press_1);
        titles.add(book_press_2);
        titles.add(book_press_3);
        layouts.add(book_ly_1);
        layouts.add(book_ly_2);
        layouts.add(book_ly_3);

        btn_more_book = (TextView) headerView.findViewById(R.id.btn_more_book);
        tuijian_book_layout = (LinearLayout) headerView.findViewById(R.id.tuijian_book_layout);

        rlMaterialLayout = (RelativeLayout) headerView.findViewById(R.id.rl_material_layout);
        // The material grid and the empty-network layout belong to the activity layout; the grid
        // hosts headerView as its first row.
        material_gridview = (XRecyclerView) findViewById(R.id.material_gridview);
        noNetWork = (LinearLayout) findViewById(R.id.net_empty_layout);

        // Two columns, scrolling vertically; material items are placed under the header in a
        // staggered layout.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        material_gridview.setLayoutManager(staggeredGridLayoutManager);
        material_gridview.setRefreshProgressStyle(ProgressStyle.BallBeat);
        // `list` is a field initialised at its declaration, which runs when the object is
        // constructed, so it is non-null here even though it is declared further down.
        mAdapter = new HomeMaterialListAdapter(this, list, 0);
        material_gridview.setPullRefreshEnabled(true);
        // Load-more is off, which is why onLoadMore below is empty; the grid shows at most the ten
        // items upateView copies in.
        material_gridview.setLoadingMoreEnabled(false);
        material_gridview.setAdapter(mAdapter);
        // Because the header is a row of this grid, header updates in updateAd, updateBook and the
        // request callbacks are followed by mAdapter.notifyDataSetChanged().
        material_gridview.addHeaderView(headerView);
        material_gridview.setVisibility(View.VISIBLE);
        // position indexes `list` directly; subjectid is turned into a string by appending ""
        // before it is passed on.
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_tuku_item");
                Intent i = new Intent(StudyActivity.this, MaterialCollectionDetailActivity.class);
                i.putExtra("SUBJECT_ID", list.get(position).subjectid + "");
                startActivity(i);
            }
        });

        material_gridview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Marks the load as a refresh so getHomeData does not roll for the popup ad, then
                // restarts the whole request chain; getHomeData's callbacks call refreshComplete.
                isRefresh = true;
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Always true on the single call from onCreate; the adapter is bound to `data` once and
        // kept for the activity's lifetime.
        if (lessonAdapter == null) {
            // Two-column grid inside the header.
            FullyGridLayoutManager NoScrollGridManager = new FullyGridLayoutManager(this, 2);
            mVideoRecyclerView.setLayoutManager(NoScrollGridManager);
            lessonAdapter = new HomeLessonAdapter(this, data, 0);
            mVideoRecyclerView.setAdapter(lessonAdapter);
        }

        lessonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_lesson_item");
                Intent i = new Intent(StudyActivity.this, LessonDetailsActivity.class);
                // Reads the course id from object.data.course rather than from `data`. Items only
                // exist after upateView has stored `object` and filled `data` from that same
                // course list, so the two lists index alike.
                i.putExtra("LESSON_ID", object.data.course.get(position).courseid);
                startActivity(i);
            }
        });


    }


    /**
     * Entry point of the request chain. It shows the progress dialog, which getHomeData dismisses
     * on success or error. It refreshes the correction banner for verified teachers, hides it for
     * everyone else, and then starts getAdData.
     */
    private void initData() {
        showProgressDialog();
        // isCorrectTeacher checks only bit 0 of featureflag, unlike onCreate's branches, which
        // also exclude role_type 2.
        if (isCorrectTeacher()) {
            getCorrectListData();
        } else {
            mCorrectTeacherView.setVisibility(View.GONE);
            bottom_line.setVisibility(View.VISIBLE);
            bottom_activity_task_line.setVisibility(View.GONE);
        }
        material_gridview.setVisibility(View.VISIBLE);
        headerView.setVisibility(View.VISIBLE);
        getAdData();
    }

    /**
     * Last request of the chain. Its callbacks end the progress dialog and the pull-to-refresh
     * spinner on both success and error. On success it renders the payload through upateView.
     */
    private void getHomeData() {

        // Profession id sent to the server: the user's professionid when logged in and non-empty,
        // otherwise "0". For example, a logged-out user sends "0".
        HttpManager.getInstance().apiService.getHomeData(AccountManager.getInstance().isLogin() ? !TextUtils.isEmpty(AccountManager.getInstance().getUserData().professionid) ? AccountManager.getInstance().getUserData().professionid : "0" : "0")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<StudyObject>() {
                               @Override
                               public void call(StudyObject studyObject) {
                                   dismissProgressDialog();
                                   // On errno 0 the empty-network view is hidden and the grid,
                                   // material header and its divider are shown before upateView
                                   // fills them.
                                   if (studyObject.errno == 0 && studyObject != null) {
                                       noNetWork.setVisibility(View.GONE);
                                       material_gridview.setVisibility(View.VISIBLE);
                                       rlMaterialLayout.setVisibility(View.VISIBLE);
                                       rl_material_line.setVisibility(View.VISIBLE);
                                       upateView(studyObject);
                                       // cointcount is parsed as an int; a positive value such as
                                       // "5" shows a coin toast reading "+5", while "0" shows
                                       // nothing. A non-numeric value would throw
                                       // NumberFormatException from Integer.parseInt.
                                       if (null != studyObject.data.cointask && Integer.parseInt(studyObject.data.cointask.cointcount) > 0) {
                                           AppUtils.ToastUtil.showCoinToast(StudyActivity.this, "每日登录", "+" + studyObject.data.cointask.cointcount);
                                       }
                                   } else {
                                       // Failure shows the server's errno in the toast and swaps
                                       // the grid for the empty-network layout.
                                       LToast.showToast("获取数据失败 errno=" + studyObject.errno);
                                       noNetWork.setVisibility(View.VISIBLE);
                                       material_gridview.setVisibility(View.GONE);
                                       rlMaterialLayout.setVisibility(View.GONE);
                                       rl_material_line.setVisibility(View.GONE);
                                   }
                                   // Called after both branches so the pull-to-refresh spinner
                                   // stops whatever the result.
                                   material_gridview.refreshComplete();
                                   // The popup needs three conditions: the application-wide showAd
                                   // flag is set, this load is not a refresh, and a coin flip
                                   // (nextInt(2) == 0, one chance in two) succeeds. It then runs
                                   // 500 ms later. showAd is set to false only inside that delayed
                                   // task, so a failed coin flip leaves the flag set.
                                   if (BaseApplication.getInstance().showAd) {
                                       if (!isRefresh) {  //防止未登录直接刷新页面不停刷广告
                                           if (new Random().nextInt(2) == 0) {
                                               new Handler().postDelayed(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       getHomeAdData();
                                                       BaseApplication.getInstance().showAd = false;
                                                   }
                                               }, 500);
                                           }
                                       }
                                   } else {
                                       Log.e("showAd", BaseApplication.getInstance().showAd + "");
                                   }

                               }
                           }
                        , new Action1<Throwable>() {
                    // Network or parse errors show the empty-network layout and still end the
                    // dialog and spinner, leaving the chain finished.
                    @Override
                    public void call(Throwable throwable) {
                        LToast.showToast("网络错误");
                        noNetWork.setVisibility(View.VISIBLE);
                        material_gridview.setVisibility(View.GONE);
                        dismissProgressDialog();
                        material_gridview.refreshComplete();
                    }
                });
    }


    /**
     * Latest home payload, set at the start of upateView. Listeners read it when tapped, so they
     * always see the most recent payload.
     */
    private StudyObject object;

    /**
     * Second request of the chain; it fetches the featured course for the user's province. Both
     * the success and the error callbacks continue with getHomeData, so a failure here never stops
     * the home data from loading.
     */
    private void getHomeBookData() {
        HttpManager.getInstance().apiService.getHomeBookData("102", "1", getProvinceId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<PublicLessonListObject>() {
                    @Override
                    public void call(PublicLessonListObject object) {
                        if (object != null && object.getErrno() == 0) {
                            if (object.getData() != null && object.getData().size() > 0) {
                                // Only the first returned entry is shown.
                                updateBook(object.getData().get(0));
                                //材料库刷新
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty result hides the featured block; an error response does
                                // the same below.
                                ly_tuijian_zy.setVisibility(View.GONE);
                            }

                        } else {
                            ly_tuijian_zy.setVisibility(View.GONE);
                        }
                        getHomeData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        getHomeData();
                    }
                });

    }

    /**
     * 头部广告轮播
     */
    private void getAdData() {

        // First request of the chain. The province passed is the saved province name from
        // BaseApplication, the same value getProvinceData matches against province names.
        HttpManager.getInstance().apiService.getAdData("1", "4", "109", "", BaseApplication.getInstance().getData("province"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HeadAdList>() {
                    @Override
                    public void call(HeadAdList headAdList) {
                        // A non-zero errno or missing data hides the carousel container; either
                        // way getHomeBookData runs next.
                        if (headAdList.errno == 0 && headAdList != null && headAdList.data != null) {
                            updateAd(headAdList.data);
                            //绘制材料库
                            mAdapter.notifyDataSetChanged();
                        } else {
                            layoutViewPager.setVisibility(View.GONE);
                        }
                        getHomeBookData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors still move the chain on, so the home data loads even without ads.
                        getHomeBookData();
                    }
                });

    }

    /**
     * 获取首页弹窗
     */
    private void getHomeAdData() {
        // Fetches the popup ad using the province id and, when logged in, the user's professionid,
        // or "0" otherwise. Errors are ignored, so a failed request shows nothing.
        HttpManager.getInstance().apiService.getHomeAdData(getProvinceId(), AccountManager.getInstance().isLogin() ? AccountManager.getInstance().getUserData().professionid : "0").subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HeadAdList>() {
                    @Override
                    public void call(HeadAdList headAdList) {
                        if (headAdList != null && headAdList.data != null && headAdList.data.size() > 0) {
                            List<HeadAdList.Content> contents = headAdList.data;
                            new Random().nextInt(contents.size());
                            AdList = new ArrayList<>();
                            // Only the first returned entry becomes the popup, built from its
                            // topimage and its five params.
                            AdList.add(new AdInfo(contents.get(0).topimage, contents.get(0).typeid, contents.get(0).param1, contents.get(0).param2, contents.get(0).param3, contents.get(0).param4, contents.get(0).param5));
                            AnimDialogUtils animDialogUtils = new AnimDialogUtils(AppManager.getInstance().getHomeActivity());
                            // The dialog is attached to the home activity and shown only while the
                            // tab tagged "STUDY_ACTIVITY" is current, so the delayed request
                            // cannot pop up over another tab.
                            if (HomeActivity.mTabHost.getCurrentTabTag().equals("STUDY_ACTIVITY")) {
                                animDialogUtils.initView(AdList, new AnimDialogUtils.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, AdInfo data) {
                                        // A tap on the popup navigates like a carousel ad through
                                        // switchPager, then dismisses the dialog.
                                        switchPager(data);
                                        animDialogUtils.dismiss(1);
                                    }
                                }).show(-11, 8, 2);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Logged-in users use the provinceid from their account; otherwise the id is looked up from
     * the bundled city list by the saved province name, which can give null when nothing matches.
     */
    private String getProvinceId() {
        String provinceId;
        if (AccountManager.getInstance().isLogin()) {
            provinceId = AccountManager.getInstance().getUserData().provinceid;
        } else {
            provinceId = getProvinceData();
        }
        return provinceId;
    }

    /**
     * Fills the featured-course card from one entry and routes taps to its lesson page.
     */
    private void updateBook(PublicLessonListObject.DataBean homeBook) {
        //最新资源是否显示
        ly_tuijian_zy.setVisibility(View.VISIBLE);
        // The cover spans the screen width at a 0.56 height ratio, e.g. 1080 px wide gives (int)
        // 604.8 = 604 px high.
        int vp_height = (int) Constants.getScreenWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) vp_height, (int) (vp_height * 0.56));
        video_img.setLayoutParams(layoutParams);
        video_img.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(BaseApplication.getInstance().getApplicationContext()).load(homeBook.getThumb_url())
                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                .skipMemoryCache(true)
                .into(video_img);

        video_title.setText(homeBook.getTitle());
        zyTeacherNameTv.setText(homeBook.getUserinfo().getSname());
        Glide.with(getApplicationContext()).load(homeBook.getUserinfo().avatar).transform(new GlideCircleTransform(getApplicationContext())).into(zyTeacherIconImv);

        video_looknum.setText(homeBook.getHits() + "人看过");
        video_time.setText(AppUtils.TimeUtil.videoTimeFormat(homeBook.getVideo_legth(), false));

        // buy_type "1" takes video_price, any other value takes course_sale_price. With a
        // group-buy present the crossed-out price equals that same price; otherwise it is
        // course_price. Example: buy_type "1", video_price "99", no group-buy, course_price "199"
        // gives 99 and 199.
        String buyPrice = TextUtils.equals(homeBook.buy_type, "1") ? homeBook.video_price : homeBook.course_sale_price;
        String oldPrice = homeBook.groupbuy != null ? buyPrice : homeBook.course_price;

        // FufeiTagController decides, from the group-buy, prices, free flag and purchase status,
        // what the price views and the group-buy tag show.
        FufeiTagController.setVideoPriceTag(tuanggou_tag_ly, tv_shengyu_time, zyVideoPriceTv, zyVideoPriceDeleteTv, homeBook.groupbuy,
                buyPrice, oldPrice,
                homeBook.getIs_free(), homeBook.getBuy_status());
        // The listener is replaced on each call, so it always opens the course most recently
        // passed in.
        bookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(StudyActivity.this, LessonDetailsActivity.class);
                i.putExtra("LESSON_ID", homeBook.getCourseid());
                startActivity(i);

            }
        });
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 页面跳转
     *
     * @param adInfo 广告信息
     */
    private void switchPager(AdInfo adInfo) {

        // Dispatches on typeid "1" to "8"; any other value does nothing. A null typeid would throw
        // NullPointerException from the string switch.
        switch (adInfo.typeid) {
            case "1"://url类型
                // For type "1", param1 is the URL and param2 to param4 are forwarded as image,
                // title and description.
                String topimage1 = adInfo.param2;
                String description2 = adInfo.param3;
                String description3 = adInfo.param4;
                Intent intent = new Intent(this, ActivityWebViewActivity.class);
                intent.putExtra("url", adInfo.param1);
                intent.putExtra("image", topimage1);
                intent.putExtra("title", description2);
                intent.putExtra("desc", description3);
                startActivity(intent);
                break;
            case "2"://画题
                DrawDetailActivity.startActivity(this, adInfo.param1);
                break;
            case "3"://活动
                // For type "3", param1 is sent as weburl and param2 as newsid.
                Intent intent2 = new Intent(this, ActivityDetialActivity.class);
                intent2.putExtra("weburl", adInfo.param1);
                intent2.putExtra("newsid", adInfo.param2);
                startActivity(intent2);
                break;
            case "4"://精讲
                String topimage = adInfo.param1;
                // Type "4" opens an article only when param1 contains "lecture"; the article id is
                // read from its "id" query parameter, e.g. a query of id=42 sends newsid "42".
                // Anything else does nothing.
                Uri mUri = Uri.parse(adInfo.param1);

                if (topimage.contains("lecture")) {
                    Intent intent1 = new Intent(this, ArticleDetailActivity.class);
                    intent1.putExtra("newsid", mUri.getQueryParameter("id"));
                    startActivity(intent1);
                }
                break;
            case "5"://用户
                // Logged-out users are sent to login instead of the profile named by param1.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(this);
                } else {
                    NavigateUtil.gotoUserInfo(this, adInfo.param1, false);
                }
                break;
            case "6"://材料精讲
                Intent intent3 = new Intent(this, MaterialCollectionDetailActivity.class);
                intent3.putExtra("SUBJECT_ID", adInfo.param1);  //汇集
                startActivity(intent3);
                break;
            case "7"://直播
                Intent intent4 = new Intent(this, LiveDetailActivity.class);
                // For live ads, param1 is the live id and param2 its URL.
                intent4.putExtra("liveid", adInfo.param1);
                intent4.putExtra("url", adInfo.param2);
                startActivity(intent4);
                break;
            case "8"://课程
                Intent intent5 = new Intent(this, LessonDetailsActivity.class);
                intent5.putExtra("LESSON_ID", adInfo.param1);
                startActivity(intent5);
                break;
        }
    }

    /**
     * 头部广告轮播图
     */
    private void updateAd(List<HeadAdList.Content> result) {
        pagers.clear();
        //广告
        if (result == null || result.size() == 0) {
            layoutViewPager.setVisibility(View.GONE);
        } else {
            layoutViewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < result.size(); i++) {
                // Each entry gets its own inflated item view; its image is centre-cropped with a
                // placeholder while loading.
                View view = LayoutInflater.from(this).inflate(R.layout.item_adv, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_adv);
                Glide.with(getApplicationContext()).load(result.get(i).topimage1).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(imageView);
                pagers.add(imageView);

                final String typeid = result.get(i).typeid;
                final String param1 = result.get(i).param1;
                final String param2 = result.get(i).param2;
                final String param3 = result.get(i).param3;
                final String param4 = result.get(i).param4;
                final String param5 = result.get(i).param5;

                // Ad taps go through ADOnClickListener with the entry's own typeid and params,
                // captured as finals per iteration.
                imageView.setOnClickListener(new ADOnClickListener(this, typeid, param1, param2, param3, param4, param5));

            }
            // The page indicator appears only when there are at least two pages to scroll between.
            if (result.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }
        }
        viewPagerAdapter = new PublicViewPagerAdapter(pagers);
        // Old page views are removed before the new adapter is set.
        mViewPager.removeAllViews();
        mViewPager.setAdapter(viewPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Every listener registered here goes to this activity's onClick, which dispatches on the view
     * id; views that also get their own listeners elsewhere are not included.
     */
    private void initEvent() {
        noNetWork.setOnClickListener(this);
        mTitlebarSearch.setOnClickListener(this);
        mTitlebarBack.setOnClickListener(this);
        mCorrectTeacherView.setOnClickListener(this);
        btn_more_zy_tuijian.setOnClickListener(this);//设置进入精品资源列表
        btn_more_book.setOnClickListener(this);
        lesson_more.setOnClickListener(this);
        rl_explain.setOnClickListener(this);

        tv_material.setOnClickListener(this);
        rl_step.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Cases match the ids of the views registered in initEvent.
        switch (v.getId()) {
            case R.id.iv_titlebar_back://进入个人中心
                openActivity(ModifyUserInfoActivity.class);
                break;
            case R.id.tv_titlebar_right:
                // Search is offered only with a network; otherwise the grid is swapped for the
                // empty-network layout.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    UMEventActionUtils.uMEventAction(this, "browse_home_search");
                    // 点击后统计
                    Intent intent = new Intent(StudyActivity.this, SearchActivity.class);
                    // Opens search with searchid "0".
                    intent.putExtra("searchid", "0");
                    startActivity(intent);
                } else {
                    LToast.showToast("没有网络");
                    noNetWork.setVisibility(View.VISIBLE);
                    material_gridview.setVisibility(View.GONE);
                }
                break;
            case R.id.net_empty_layout:
                // Retry from the empty-network layout restarts the full request chain through
                // initData.
                if (NetworkUtils.isNetworkAvailable(this)) {
                    initData();
                } else {
                    LToast.showToast("没有网络");
                    noNetWork.setVisibility(View.VISIBLE);
                    material_gridview.setVisibility(View.GONE);
                }
                break;
            case R.id.correct_task_layout:
                Intent intent_task = new Intent();
                intent_task.setClass(StudyActivity.this, TeacherCorrectListActivity.class);
                startActivity(intent_task);
                break;




            case R.id.btn_more_zy_tuijian:
                //跳转到精品课程
                AppManager.getInstance().getHomeActivity().checkTab(3);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().postSticky(new CheckLessonTagEvent(1));
                    }
                }, 500);

                break;
            case R.id.btn_more_book://更多图书
                UMEventActionUtils.uMEventAction(this, "click_home_books_more");

                MobclickAgent.onEvent(this, "click_itemAbilityMaterial_MoreBooks");
                startActivity(new Intent(StudyActivity.this, MybMoreBooksActivity.class));
                break;

            case R.id.lesson_more:
                UMEventActionUtils.uMEventAction(this, "click_home_lesson_more");
                // Same tab switch, but CheckLessonTagEvent(0) is posted at once; being sticky, it
                // still reaches subscribers that register later.
                AppManager.getInstance().getHomeActivity().checkTab(3);
                EventBus.getDefault().postSticky(new CheckLessonTagEvent(0));

                break;

            case R.id.rl_explain:
                UMEventActionUtils.uMEventAction(this, "click_home_jingjiang_more");
                // The three "more" entries open CommonViewActivity and pick the fragment by its
                // "tag" extra, with the "title" extra used for the title.
                Intent intent4 = new Intent(this, CommonViewActivity.class);
                intent4.putExtra("tag", "ArticleFragment");
                intent4.putExtra("title", "精讲");
                startActivity(intent4);

                break;
            case R.id.rl_step:
                UMEventActionUtils.uMEventAction(this, "click_home_follow_more");
                Intent intent2 = new Intent(this, CommonViewActivity.class);
                intent2.putExtra("tag", "FollowDrawingFragment");
                intent2.putExtra("title", "跟着画");
                startActivity(intent2);
                break;
            case R.id.tv_material:
                UMEventActionUtils.uMEventAction(this, "click_home_tuku_more");
                Intent intent3 = new Intent(this, CommonViewActivity.class);
                intent3.putExtra("tag", "MaterialFragment");
                intent3.putExtra("title", "图库");
                startActivity(intent3);
                break;
            default:
                break;
        }

    }

    /**
     * EventBus subscriber: when account data is obtained, the title button and correction banner
     * are recomputed.
     */
    @Subscribe
    public void onEvent(AccountObtainEvent event) {
        getUserStatue();
    }

    /**
     * Mirrors onCreate's account branching. The order differs: ukind or ukind_verify is tested
     * before role_type 3, so a studio user who also matches ukind takes the verified-teacher
     * branch here. The button text is set only in some branches, and the final else leaves it
     * unchanged.
     */
    private void getUserStatue() {
        if (!AccountManager.getInstance().isLogin()) {
            mTitlebarBack.setVisibility(View.GONE);
            bottom_activity_task_line.setVisibility(View.GONE);
        } else {
            if (AccountManager.getInstance().getUserData() != null) {
                if ((AccountManager.getInstance().getUserData().featureflag & 1) == 0 && AccountManager.getInstance().getUserData().ukind == 0 && AccountManager.getInstance().getUserData().role_type != 2) {
                    //不是认证老师 而且还没有申请认证老师
                    mTitlebarBack.setVisibility(View.VISIBLE);
                    mCorrectTeacherView.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
                    mTitlebarBack.setText(getIdentityAndCityName());
                } else if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2) {
                    //认证老师
                    mTitlebarBack.setVisibility(View.VISIBLE);
                    mTitlebarBack.setText(getIdentityAndCityName());
                    // For verified teachers the banner is left to the pending-corrections request.
                    getCorrectListData();
                } else if (AccountManager.getInstance().getUserData().role_type == 2) {
                    //出版社用户
                    mTitlebarBack.setVisibility(View.VISIBLE);
                    mTitlebarBack.setText(getIdentityAndCityName());
                    mCorrectTeacherView.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
                } else if (AccountManager.getInstance().getUserData().ukind == 1 || AccountManager.getInstance().getUserData().ukind_verify == 1) {
                    //认证老师
                    mTitlebarBack.setVisibility(View.GONE);
                    mCorrectTeacherView.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
                } else if (AccountManager.getInstance().getUserData().role_type == 3) {
                    //画室用户
                    mTitlebarBack.setVisibility(View.VISIBLE);
                    mTitlebarBack.setText(getIdentityAndCityName());
                    mCorrectTeacherView.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
                } else {
                    //未知用户/普通用户/未认证老师/游客
                    mCorrectTeacherView.setVisibility(View.GONE);
                    bottom_line.setVisibility(View.VISIBLE);
                    mTitlebarBack.setVisibility(View.VISIBLE);
                }
            } else {
                // Logged in without user data: only the task divider is hidden; other views keep
                // their state.
                bottom_activity_task_line.setVisibility(View.GONE);
            }
        }
    }

    /**
     * EventBus subscriber: on logout the correction banner is hidden and the plain divider
     * restored; the title button is not changed here.
     */
    @Subscribe
    public void onEvent(LoginOutEvent event) {
        mCorrectTeacherView.setVisibility(View.GONE);
        bottom_line.setVisibility(View.VISIBLE);
    }


    /**
     * Renders a successful home payload into every header section and the material grid. Each
     * section checks its list for null or size and hides its container when there is nothing to
     * show. The payload is stored in `object` first, so the listeners created below read it when
     * tapped.
     */
    @SuppressLint("NewApi")
    private void upateView(StudyObject object) {
        this.object = object;
        //快速搜索
        classify_gridview.setVisibility(View.VISIBLE);

        //直播
        int widthItem = (int) ((Constants.getScreenWidth() - 30 * Constants.getScreenDensity()) / 2);
        if (object.data.live_recommend != null && object.data.live_recommend.size() > 0) {
            lyZhiBo.setVisibility(View.VISIBLE);
            if (object.data.live_recommend.size() >= 1) {
                lyLeft.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthItem, (int) (widthItem * 0.56));
                zhibo_img.setLayoutParams(layoutParams);
                zhibo_img.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getApplicationContext()).load(object.data.live_recommend.get(0).live_thumb_url).into(zhibo_img);
                Glide.with(getApplicationContext()).load(object.data.live_recommend.get(0).userinfo.avatar).transform(new GlideCircleTransform(getApplicationContext())).into(img_icon);


                // Avatar taps open the streamer's profile by uid; card taps are handled separately
                // on lyLeft.
                img_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateUtil.gotoUserInfo(StudyActivity.this, object.data.live_recommend.get(0).userinfo.uid, false);
                    }
                });

                zhibo_name.setText(object.data.live_recommend.get(0).live_title);
                teacher_name.setText(object.data.live_recommend.get(0).userinfo.sname);
                // Status 1 shows the preview tag with the sign-up count, status 2 the live tag
                // with viewers, and status 3 the replay tag with views priced by recording_price.
                // Any other value leaves the previous tag and text in place.
                if (object.data.live_recommend.get(0).live_status == 1) {
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_yugao);
                    video_info.setText(object.data.live_recommend.get(0).live_sign_count + "人已报名");
                    FufeiTagController.setLivePriceTag(videoPriceTv, object.data.live_recommend.get(0).live_price, object.data.live_recommend.get(0).buy_status);
                }
                if (object.data.live_recommend.get(0).live_status == 2) {
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_zhibo);
                    video_info.setText(object.data.live_recommend.get(0).hits + "人在围观");
                    FufeiTagController.setLivePriceTag(videoPriceTv, object.data.live_recommend.get(0).live_price, object.data.live_recommend.get(0).buy_status);
                }
                if (object.data.live_recommend.get(0).live_status == 3) {
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_huifang);
                    video_info.setText(object.data.live_recommend.get(0).hits + "人已看过");
                    FufeiTagController.setLivePriceTag(videoPriceTv, object.data.live_recommend.get(0).recording_price, object.data.live_recommend.get(0).buy_status);
                }

                lyLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_live_item");

                        // Status 1 opens the detail page with url and liveid; every other status
                        // opens the playback page, which takes its id under the key "live_id".
                        if (object.data.live_recommend.get(0).live_status == 1) {
                            Intent i = new Intent(StudyActivity.this, LiveDetailActivity.class);
                            i.putExtra("url", object.data.live_recommend.get(0).live_url);
                            i.putExtra("liveid", object.data.live_recommend.get(0).liveid);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(StudyActivity.this, LiveWithPlaybackActivity.class);
                            i.putExtra("live_id", object.data.live_recommend.get(0).liveid);
                            startActivity(i);
                        }
                    }
                });
            } else {
                lyLeft.setVisibility(View.INVISIBLE);
            }


            // The second slot follows the same rules as the first with index 1.
            if (object.data.live_recommend.size() >= 2) {
                lyRight.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(widthItem, (int) (widthItem * 0.56));
                zhibo_img2.setLayoutParams(layoutParams);
                zhibo_img2.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getApplicationContext()).load(object.data.live_recommend.get(1).live_thumb_url).into(zhibo_img2);
                Glide.with(getApplicationContext()).load(object.data.live_recommend.get(1).userinfo.avatar).transform(new GlideCircleTransform(getApplicationContext())).into(img_icon2);


                img_icon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateUtil.gotoUserInfo(StudyActivity.this, object.data.live_recommend.get(1).userinfo.uid, false);
                    }
                });

                zhibo_name2.setText(object.data.live_recommend.get(1).live_title);
                teacher_name2.setText(object.data.live_recommend.get(1).userinfo.sname);
                if (object.data.live_recommend.get(1).live_status == 1) {
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_yugao);
                    video_info2.setText(object.data.live_recommend.get(1).live_sign_count + "人已报名");
                    FufeiTagController.setLivePriceTag(videoPrice2Tv, object.data.live_recommend.get(1).live_price, object.data.live_recommend.get(1).buy_status);
                }
                if (object.data.live_recommend.get(1).live_status == 2) {
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_zhibo);
                    video_info2.setText(object.data.live_recommend.get(1).hits + "人在围观");
                    FufeiTagController.setLivePriceTag(videoPrice2Tv, object.data.live_recommend.get(1).live_price, object.data.live_recommend.get(1).buy_status);
                }
                if (object.data.live_recommend.get(1).live_status == 3) {
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_huifang);
                    video_info2.setText(object.data.live_recommend.get(1).hits + "人已看过");
                    FufeiTagController.setLivePriceTag(videoPrice2Tv, object.data.live_recommend.get(1).recording_price, object.data.live_recommend.get(1).buy_status);
                }

                lyRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_live_item");
                        if (object.data.live_recommend.get(1).live_status == 1) {
                            Intent i = new Intent(StudyActivity.this, LiveDetailActivity.class);
                            i.putExtra("url", object.data.live_recommend.get(1).live_url);
                            i.putExtra("liveid", object.data.live_recommend.get(1).liveid);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(StudyActivity.this, LiveWithPlaybackActivity.class);
                            i.putExtra("live_id", object.data.live_recommend.get(1).liveid);
                            startActivity(i);
                        }
                    }
                });
            } else {
                // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                lyRight.setVisibility(View.INVISIBLE);
            }
            tv_more.setText("查看更多");
            // Makes the live section focusable and requests focus for it after it is filled.
            lyZhiBo.setFocusable(true);
            lyZhiBo.setFocusableInTouchMode(true);
            lyZhiBo.requestFocus();
            lyMore.setVisibility(View.VISIBLE);
            lyMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_live_more");
                    Intent i = new Intent(StudyActivity.this, LiveListActivity.class);
                    startActivity(i);
                }
            });
        } else {
            lyZhiBo.setVisibility(View.GONE);
        }


        // 直播中的轮播
        zhiboing_pagers.clear();
        //直播轮播
        if (object.data.live_online != null && object.data.live_online.size() > 0) {
            rl_vp_zhiboing.setVisibility(View.VISIBLE);  //直播位显示区域
            for (int i = 0; i < object.data.live_online.size(); i++) {
                // Listeners capture num rather than the loop variable, so each page opens its own
                // stream.
                final int num = i;
                View zhiboingView = LayoutInflater.from(this).inflate(R.layout.zhiboing_pager_layout, null);
                ly_zhiboing = (LinearLayout) zhiboingView.findViewById(R.id.ly_zhiboing);
                zhibo_teacher_icon = (ImageView) zhiboingView.findViewById(R.id.zhibo_teacher_icon);
                zhibo_teacher_name = (TextView) zhiboingView.findViewById(R.id.zhibo_teacher_name);
                user_num = (TextView) zhiboingView.findViewById(R.id.user_num);
                layout_user = (LinearLayout) zhiboingView.findViewById(R.id.layout_user);

                Glide.with(getApplicationContext()).load(object.data.live_online.get(i).userinfo.avatar).transform(new GlideCircleTransform(getApplicationContext())).into(zhibo_teacher_icon);
                zhibo_teacher_name.setText(object.data.live_online.get(i).userinfo.sname);
                user_num.setText(object.data.live_online.get(i).hits + "个小伙伴在围观");

                layout_user.removeAllViews();
                // At most five avatar slots are added, one per scan user up to that cap: 8 users
                // give 5 slots, 3 give 3, and 0 give none.
                int size = object.data.live_online.get(i).scanusers.size();
                if (size > 5) {
                    for (int j = 0; j < 5; j++) {
                        View userView = LayoutInflater.from(this).inflate(R.layout.item_scanuser_avater, null);
                        RelativeLayout rl_item_avater = (RelativeLayout) userView.findViewById(R.id.rl_item_avater);
                        ImageView userAvater = (ImageView) userView.findViewById(R.id.iv_item_scanuser_avater);
                        layout_user.addView(rl_item_avater);
                    }
                } else if (size > 0) {
                    for (int j = 0; j < size; j++) {
                        View userView = LayoutInflater.from(this).inflate(R.layout.item_scanuser_avater, null);
                        RelativeLayout rl_item_avater = (RelativeLayout) userView.findViewById(R.id.rl_item_avater);
                        ImageView userAvater = (ImageView) userView.findViewById(R.id.iv_item_scanuser_avater);
                        layout_user.addView(rl_item_avater);
                    }

                }


                // The page's root layout is what the pager adapter shows.
                zhiboing_pagers.add(ly_zhiboing);


                ly_zhiboing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (object.data.live_online.get(num).live_status == 1) {
                            Intent i = new Intent(StudyActivity.this, LiveDetailActivity.class);
                            i.putExtra("url", object.data.live_online.get(num).live_url);
                            i.putExtra("liveid", object.data.live_online.get(num).liveid);
                            startActivity(i);
                        } else {
                            Intent i = new Intent(StudyActivity.this, LiveWithPlaybackActivity.class);
                            i.putExtra("live_id", object.data.live_online.get(num).liveid);
                            startActivity(i);
                        }
                    }
                });
            }

        } else {
            rl_vp_zhiboing.setVisibility(View.GONE);
        }

        // The adapter is recreated even when no streams exist, so an old page set never lingers.
        zhiboViewPagerAdapter = new LiveViewPagerAdapter(zhiboing_pagers);
        vp_zhiboing.removeAllViews();
        vp_zhiboing.setAdapter(zhiboViewPagerAdapter);
        zhiboViewPagerAdapter.notifyDataSetChanged();


        //视频课程
        if (object.data.course != null && object.data.course.size() > 0) {
            ll_lesson.setVisibility(View.VISIBLE);
            lesson_more.setVisibility(View.VISIBLE);

        } else {
            ll_lesson.setVisibility(View.GONE);
            lesson_more.setVisibility(View.GONE);
        }
        data.clear();
        if (object.data.course != null) {
            data.addAll(object.data.course);
        }
        lessonAdapter.notifyDataSetChanged();
        videoName.setText("视频课程");


        //精讲和跟着画
        if (object.data.lecture != null) {
            int width = (int) (Constants.getScreenWidth() - 30 * Constants.getScreenDensity());
            jingjiang_layout.setVisibility(View.GONE);
            jingjiang_layout2.setVisibility(View.GONE);
            rl_ability_item.setVisibility(View.GONE);
            if (object.data.lecture.size() > 0) {
                layout_ability_explain.setVisibility(View.VISIBLE);
                //单张图片
                if (object.data.lecture.get(0).getThumbtype().equals("1")) {
                    jingjiang_layout.setVisibility(View.VISIBLE);
                    jingjiang_layout2.setVisibility(View.GONE);
                    // The width is the screen minus twice the line_hight3 dimension, and the
                    // height is half that, e.g. 1080 − 60 = 1020 gives 510. Only the height is
                    // applied; the width stays MATCH_PARENT.
                    int item_width = (int) Constants.getScreenWidth() - 2 * getResources().getDimensionPixelSize(R.dimen.line_hight3);
                    int item_height = (int) (item_width * 0.5);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, item_height);
                    ab_jingjiang_img.setLayoutParams(layoutParams);
                    //标签，是否是专题，是否置顶
                    if (object.data.lecture.get(0).getNewstype().equals("2")) {
                        tv_one_subject.setVisibility(View.VISIBLE);
                    } else {
                        tv_one_subject.setVisibility(View.GONE);
                    }
                    // A stick_date parsed as a positive integer shows the pinned tag. An empty
                    // value hides it; a non-numeric value would throw NumberFormatException.
                    if (!TextUtils.isEmpty(object.data.lecture.get(0).getStick_date()) && Integer.valueOf(object.data.lecture.get(0).getStick_date()) > 0) {
                        tv_one_stick.setVisibility(View.VISIBLE);
                    } else {
                        tv_one_stick.setVisibility(View.GONE);
                    }
                    //是否有音频和视频
                    if ("2".equals(object.data.lecture.get(0).getContent_type())) { //1.文章 2.视频 3.音频
                        content_type1.setVisibility(View.VISIBLE);
                        content_type1.setBackgroundResource(R.drawable.jingjiang_shipin_da);
                    } else if ("3".equals(object.data.lecture.get(0).getContent_type())) {
                        content_type1.setVisibility(View.VISIBLE);
                        content_type1.setBackgroundResource(R.drawable.jingjiang_yinpin_da);
                    } else {
                        content_type1.setVisibility(View.GONE);
                    }
                    // Only the first image is loaded, and only when the image list exists and its
                    // first URL is non-empty.
                    if (null != object.data.lecture.get(0).getImg() && !TextUtils.isEmpty(object.data.lecture.get(0).getImg().get(0).getImg()))
                        Glide.with(getApplicationContext()).load(object.data.lecture.get(0).getImg().get(0).getImg()).centerCrop().placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(ab_jingjiang_img);
                    ab_jingjiang_title.setText(object.data.lecture.get(0).getTitle());
                    jingjiang_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_jingjiang_item");
                            MobclickAgent.onEvent(StudyActivity.this, "click_itemAbilityMaterial_Explain");
                            // All three lecture layouts share this routing: topics go to the topic
                            // detail page, everything else to the article page, both with the
                            // newsid.
                            if (object.data.lecture.get(0).getNewstype().equals("2")) {
                                Intent i = new Intent(StudyActivity.this, ArticleSubjectDetailActivity.class);
                                i.putExtra("newsid", object.data.lecture.get(0).getNewsid());
                                startActivity(i);
                            } else {
                                Intent i = new Intent(StudyActivity.this, ArticleDetailActivity.class);
                                i.putExtra("newsid", object.data.lecture.get(0).getNewsid());
                                startActivity(i);
                            }
                        }
                    });

                    // Hits are set as a string directly into the view.
                    tv_one_hits.setText(object.data.lecture.get(0).getHits());
                }

                //一张图片
                if (object.data.lecture.get(0).getThumbtype().equals("2")) {
                    jingjiang_layout.setVisibility(View.GONE);
                    jingjiang_layout2.setVisibility(View.GONE);
                    rl_ability_item.setVisibility(View.VISIBLE);
                    //展示标签
                    if (object.data.lecture.get(0).getNewstype().equals("2")) {
                        tv_tag_subject.setVisibility(View.VISIBLE);

                    } else {
                        tv_tag_subject.setVisibility(View.GONE);
                    }
                    if ((object.data.lecture.get(0).getStick_date() != null && !"".equals(object.data.lecture.get(0).getStick_date()))
                            && Integer.valueOf(object.data.lecture.get(0).getStick_date()) > 0) {
                        tv_two_stick.setVisibility(View.VISIBLE);
                    } else {
                        tv_two_stick.setVisibility(View.GONE);
                    }
                    if ("2".equals(object.data.lecture.get(0).getContent_type())) { //1.文章 2.视频 3.音频
                        content_type2.setVisibility(View.VISIBLE);
                        content_type2.setBackgroundResource(R.drawable.jingjiang_shipin_xiao);
                    } else if ("3".equals(object.data.lecture.get(0).getContent_type())) {
                        content_type2.setVisibility(View.VISIBLE);
                        content_type2.setBackgroundResource(R.drawable.jingjiang_yinpin_xiao);
                    } else {
                        content_type2.setVisibility(View.GONE);
                    }
                    // Uses the first image of the first lecture, as in the large layout.
                    if (object.data.lecture != null && !TextUtils.isEmpty(object.data.lecture.get(0).getImg().get(0).getImg()))
                        Glide.with(getApplicationContext()).load(object.data.lecture.get(0).getImg().get(0).getImg()).centerCrop().placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(iv_ability_img);
                    iv_ability_title.setText(object.data.lecture.get(0).getTitle());
                    rl_ability_item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_jingjiang_item");
                            MobclickAgent.onEvent(StudyActivity.this, "click_itemAbilityMaterial_Explain");
                            if (object.data.lecture.get(0).getNewstype().equals("2")) {
                                Intent i = new Intent(StudyActivity.this, ArticleSubjectDetailActivity.class);
                                i.putExtra("newsid", object.data.lecture.get(0).getNewsid());
                                startActivity(i);
                            } else {
                                Intent i = new Intent(StudyActivity.this, ArticleDetailActivity.class);
                                i.putExtra("newsid", object.data.lecture.get(0).getNewsid());
                                startActivity(i);
                            }
                        }
                    });

                    tvHits.setText(object.data.lecture.get(0).getHits());
                }
                //三张图片 特殊处理
                if (object.data.lecture.get(0).getImg().size() == 3) {
                    jingjiang_layout.setVisibility(View.GONE);
                    jingjiang_layout2.setVisibility(View.VISIBLE);
                    // Three equal tiles share the content width minus the concise_three_img_margin
                    // dimension, each 0.9 as tall as wide. Example: a 990 px content width with a
                    // 30 px margin gives tiles 960 / 3 = 320 px wide and (int) (960 × 0.9 / 3) =
                    // 288 px high.
                    int item_width = (width - getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin)) / 3;
                    int item_height = (int) ((width - getResources().getDimensionPixelSize(R.dimen.concise_three_img_margin)) * 0.9 / 3);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(item_width, item_height);
                    ab_jingjiang_img1.setLayoutParams(layoutParams);
                    ab_jingjiang_img2.setLayoutParams(layoutParams);
                    ab_jingjiang_img3.setLayoutParams(layoutParams);
                    Glide.with(getApplicationContext()).load(object.data.lecture.get(0).getImg().get(0).getImg()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(ab_jingjiang_img1);
                    Glide.with(getApplicationContext()).load(object.data.lecture.get(0).getImg().get(1).getImg()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(ab_jingjiang_img2);
                    Glide.with(getApplicationContext()).load(object.data.lecture.get(0).getImg().get(2).getImg()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(ab_jingjiang_img3);
                    ab_jingjiang_title1.setText(object.data.lecture.get(0).getTitle());
                    jingjiang_layout2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_jingjiang_item");
                            MobclickAgent.onEvent(StudyActivity.this, "click_itemAbilityMaterial_Explain");
                            if (object.data.lecture.get(0).getNewstype().equals("2")) {
                                Intent i = new Intent(StudyActivity.this, ArticleSubjectDetailActivity.class);
                                i.putExtra("newsid", object.data.lecture.get(0).getNewsid());
                                startActivity(i);
                            } else {
                                Intent i = new Intent(StudyActivity.this, ArticleDetailActivity.class);
                                i.putExtra("newsid", object.data.lecture.get(0).getNewsid());
                                startActivity(i);
                            }
                        }
                    });
                    if (object.data.lecture.get(0).getNewstype().equals("2")) {
                        tv_thr_subject.setVisibility(View.VISIBLE);
                    } else {
                        tv_thr_subject.setVisibility(View.GONE);
                    }
                    if ((object.data.lecture.get(0).getStick_date() != null && !"".equals(object.data.lecture.get(0).getStick_date()))
                            && Integer.valueOf(object.data.lecture.get(0).getStick_date()) > 0) {
                        tv_thr_stick.setVisibility(View.VISIBLE);
                    } else {
                        tv_thr_stick.setVisibility(View.GONE);
                    }
                    tv_thr_hits.setText(object.data.lecture.get(0).getHits());

                }
            } else {
                layout_ability_explain.setVisibility(View.GONE);
            }
        } else {
            layout_ability_explain.setVisibility(View.GONE);
        }


        // The follow-drawing row needs at least two lessons with a non-null first entry; otherwise
        // it is hidden.
        if (object.data.lesson != null) {
            if (object.data.lesson != null && object.data.lesson.size() >= 2 && object.data.lesson.get(0) != null) {
                // Each tile is half of the width left after 30 dp of margins, with a 17:15 ratio
                // in integer math, e.g. 495 px wide gives 495 × 15 / 17 = 436 px high.
                int with = (int) ((adWidth - 30 * Constants.getScreenDensity()) / 2);
                layout_ability_step.setVisibility(View.VISIBLE);
                Glide.with(getApplicationContext()).load(object.data.lesson.get(0).imgs.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(ab_follow_img1);
                ab_follow_img1.setLayoutParams(new RelativeLayout.LayoutParams(with, with * 15 / 17));
                ab_follow_title1.setText(object.data.lesson.get(0).title);
                follow_look_num1.setText(object.data.lesson.get(0).hits + "人看过");

                follow_look_num2.setText(object.data.lesson.get(1).hits + "人看过");

                Glide.with(getApplicationContext()).load(object.data.lesson.get(1).imgs.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(ab_follow_img2);
                ab_follow_img2.setLayoutParams(new RelativeLayout.LayoutParams(with, with * 15 / 17));
                ab_follow_title2.setText(object.data.lesson.get(1).title);


                ab_follow_layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(StudyActivity.this, "click_itemAbilityMaterial_Step");
                        UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_follow_item");
                        // Each tile opens its own lesson by lessonid, read from `object` when
                        // tapped.
                        DrawDetailActivity.startActivity(StudyActivity.this, object.data.lesson.get(0).lessonid);
                    }
                });

                ab_follow_layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(StudyActivity.this, "click_itemAbilityMaterial_Step");
                        UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_follow_item");
                        DrawDetailActivity.startActivity(StudyActivity.this, object.data.lesson.get(1).lessonid);
                    }
                });
            } else {
                layout_ability_step.setVisibility(View.GONE);
            }
        } else {
            layout_ability_step.setVisibility(View.GONE);
        }


        //推荐图书
        if (object.data.publishingbook != null && object.data.publishingbook.size() > 0) {
            tuijian_book_layout.setVisibility(View.VISIBLE);
            // At most three books are shown. All three slots are made INVISIBLE first, so with two
            // books the third slot stays blank but keeps its space.
            int bookNum = object.data.publishingbook.size() > 3 ? 3 : object.data.publishingbook.size();//超过3个只显示3个
            for (int i = 0; i < 3; i++) {
                layouts.get(i).setVisibility(View.INVISIBLE);
            }
            // Three covers share the width left after 50 dp, at a 1.3 height ratio, e.g. 1080 px
            // at density 3 gives (1080 − 150) / 3 = 310 px wide and 403 px high.
            int itemWidth = (int) ((Constants.getScreenWidth() - UIUtils.dip2px(50)) / 3);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, (int) (itemWidth * 1.3));
            for (int i = 0; i < bookNum; i++) {
                images.get(i).setLayoutParams(layoutParams);
                Glide.with(getApplicationContext()).load(object.data.publishingbook.get(i).img.l.url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(images.get(i));
                names.get(i).setText(object.data.publishingbook.get(i).title);
                titles.get(i).setText(object.data.publishingbook.get(i).publishing_name);
                layouts.get(i).setVisibility(View.VISIBLE);
                // finalI lets each slot's listener open its own book.
                final int finalI = i;
                layouts.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMEventActionUtils.uMEventAction(StudyActivity.this, "click_home_books_item");
                        MobclickAgent.onEvent(StudyActivity.this, "click_itemAbilityMaterial_Books");
                        Intent intent = new Intent(StudyActivity.this, BookDetailActivity.class);
                        intent.putExtra("bookid", object.data.publishingbook.get(finalI).bookid);
                        startActivity(intent);
                    }
                });
            }
        } else {
            tuijian_book_layout.setVisibility(View.GONE);
        }


        // Copies at most the first ten subjects into `list`, the list mAdapter displays. The
        // header is a row of material_gridview, so hiding the grid when no subjects exist also
        // hides every header section.
        if (object.data.matreialsubject != null && object.data.matreialsubject.size() > 0) {
            material_gridview.setVisibility(View.VISIBLE);

            list.clear();
            if (object.data.matreialsubject.size() > 10) {
                list.addAll(object.data.matreialsubject.subList(0, 10));
            } else {
                list.addAll(object.data.matreialsubject);
            }
            mAdapter.notifyDataSetChanged();

        } else {
            material_gridview.setVisibility(View.GONE);
        }


    }

    /**
     * Fields declared here are ordinary instance fields; their position after the methods has no
     * effect on when they are initialised.
     */
    private TextView videoName;
    private HomeMaterialListAdapter mAdapter;
    /**
     * Initialised at construction, before onCreate runs, so initView can hand it to
     * HomeMaterialListAdapter.
     */
    private List<StudyObject.DataBean.Matreialsubject> list = new ArrayList<>();
    private TextView tv_material;
    private LinearLayout ly_tuijian_zy;
    private LinearLayout layoutViewPager;

    private TextView tv_thr_hits;
    private TextView tv_thr_stick;


    //获取待批改列表
    private void getCorrectListData() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v1_2/correct/teacher_wait_correct_list";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.get(param, httpHandler);
    }


    /**
     * Shared response handler for getCorrectListData. HTTP failures only show a toast and leave
     * the banner as it was.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("获取数据失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty body does nothing. Unparsable JSON is treated as a null result and reported
            // with a toast. A non-zero errno is passed to ErrorResponseHandler with the server
            // message.
            if (!TextUtils.isEmpty(responseString)) {
                MyCorrectionListObject myObject = null;
                try {
                    myObject = JSONObject.parseObject(responseString, MyCorrectionListObject.class);
                } catch (JSONException e) {
                    // 解析失败时按空结果处理
                }
                if (myObject == null) {
                    LToast.showToast("获取数据失败");
                    return;
                }
                if (myObject.errno != 0) {
                    ErrorResponseHandler.handleError(myObject.errno, myObject.msg);
                    return;
                }
                if (myObject.data != null) {
                    // A non-empty list shows the banner with the pending count, e.g. 3 items gives
                    // a count of 3, and swaps the plain divider for the task divider; an empty
                    // list does the reverse. A null data field leaves everything unchanged.
                    if (myObject.data.content.size() > 0) {
                        mCorrectCount.setText(String.format("你有%s个未批改待完成", myObject.data.content.size()));
                        mCorrectTeacherView.setVisibility(View.VISIBLE);
                        bottom_activity_task_line.setVisibility(View.VISIBLE);
                        bottom_line.setVisibility(View.GONE);
                    } else {
                        //隐藏
                        mCorrectTeacherView.setVisibility(View.GONE);
                        bottom_line.setVisibility(View.VISIBLE);
                        bottom_activity_task_line.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * EventBus subscriber: a refresh request reloads the whole page as a refresh, so no popup is
     * rolled, and re-labels the title button. initData already refreshes the banner for verified
     * teachers.
     */
    @Subscribe
    public void onEvent(RefreshHomeEvent event) {
        if (event != null) {
            if (event.isRefresh) {
                isRefresh = true;
                initData();
                if (AccountManager.getInstance().isLogin()) {
                    // Same precedence as getIdentityAndCityName: verified teacher (not role_type
                    // 2), then publisher, studio, ukind or ukind_verify, then everyone else.
                    if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2) {
                        mTitlebarBack.setText(getIdentityAndCityName());
                    } else if (AccountManager.getInstance().getUserData().role_type == 2) { //出版社
                        bottom_activity_task_line.setVisibility(View.GONE);
                        mTitlebarBack.setText(getIdentityAndCityName());
                    } else if (AccountManager.getInstance().getUserData().role_type == 3) {
                        //画室用户
                        bottom_activity_task_line.setVisibility(View.GONE);
                        mTitlebarBack.setText(getIdentityAndCityName());
                    } else if (AccountManager.getInstance().getUserData().ukind == 1 || AccountManager.getInstance().getUserData().ukind_verify == 1) {//认证老师
                        bottom_activity_task_line.setVisibility(View.GONE);
                        // For ukind or ukind_verify users, the button is hidden and its text is
                        // not changed.
                        mTitlebarBack.setVisibility(View.GONE);
                    } else {
                        mTitlebarBack.setText(TextUtils.isEmpty(getIdentityAndCityName()) ? "" : getIdentityAndCityName());//学生显示
                        bottom_activity_task_line.setVisibility(View.GONE);
                    }
                } else {
                    mTitlebarBack.setVisibility(View.GONE);
                    bottom_activity_task_line.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * True only for a logged-in user with user data whose featureflag has bit 0 set, e.g. 5 →
     * true, 4 → false.
     */
    public boolean isCorrectTeacher() {
        if (AccountManager.getInstance().isLogin()) {
            if (AccountManager.getInstance().getUserData() != null) {
                if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity and the classify adapter from EventBus when the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);   //取消观察者订阅
        EventBus.getDefault().unregister(classify_gridview.getAdapter());
    }

    /**
     * Only delegates to BaseActivity.
     */
    @Override
    protected void restartFragment(int idx) {
        super.restartFragment(idx);
    }

    /**
     * Only delegates to the superclass; no extra state is saved.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Builds the title label "identity·province" for logged-in users and returns null otherwise.
     * As a side effect it shows or hides mTitlebarBack, so callers that set the button's
     * visibility before calling it are overridden.
     */
    public String getIdentityAndCityName() {
        if (AccountManager.getInstance().isLogin()) {
            UserInfoObject.UserInfoContent content = AccountManager.getInstance().getUserData();
            String identity = null;
            // Identity follows the same precedence as the other account checks; users who match
            // none of them get their profession name.
            if ((AccountManager.getInstance().getUserData().featureflag & 1) == 1 && AccountManager.getInstance().getUserData().role_type != 2) {
                identity = "红笔";
            } else if (AccountManager.getInstance().getUserData().role_type == 2) {

                identity = "出版社";
            } else if (content.role_type == 3) {
                //画室用户
                identity = "画室";
            } else if (AccountManager.getInstance().getUserData().ukind == 1 || AccountManager.getInstance().getUserData().ukind_verify == 1) {
                identity = "认证老师";
            } else {
                identity = getProfession(content.professionid);
            }

            String province = content.province;
            // An empty provinceid replaces whatever province name the account holds with the
            // default.
            if (TextUtils.isEmpty(content.provinceid)) {  //省份为空时默认北京市
                province = "北京市";
            }
            //省份超过三个字取前三个字
            if (!TextUtils.isEmpty(province) && province.length() > 3) {
                province = province.substring(0, 3) + "...";
            }
            //当年级和省份为空的时候，设置button隐藏
            if (TextUtils.isEmpty(identity) || TextUtils.isEmpty(province)) {
                mTitlebarBack.setVisibility(View.GONE);
            } else {
                mTitlebarBack.setVisibility(View.VISIBLE);
            }

            return identity + "·" + province;

        }
        return null;
    }

    /**
     * An empty id gives the default grade label. Otherwise the shared profession list is searched
     * in order and the first matching name is returned, or "" when nothing matches.
     */
    private String getProfession(String id) {
        if (TextUtils.isEmpty(id))
            return "高三";
        ArrayList<ProfessionObject.Data> professions = ProfessionObject.getinstence();
        for (int i = 0; i < professions.size(); i++) {
            if (professions.get(i).professionid.equals(id)) {
                return professions.get(i).professionname;
            }
        }
        return "";
    }

    /**
     * Reads and parses city.json from assets with Gson on every call. It then scans all provinces
     * for a name equal to the saved province. The last match wins, and the result is null when no
     * province is saved or none matches.
     */
    private String getProvinceData() {
        String cityid = null;
        Gson gson = new Gson();
        String resultString = StringUtils.readAssetsJson(StudyActivity.this, "city.json");
        City city = gson.fromJson(resultString, City.class);
        for (int i = 0; i < city.data.size(); i++) {
            if (!TextUtils.isEmpty(BaseApplication.getInstance().getData("province")) && city.data.get(i).provincename.equals(BaseApplication.getInstance().getData("province"))) {
                cityid = city.data.get(i).provinceid;
            }
        }
        return cityid;
    }


}
