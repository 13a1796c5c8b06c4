/*
 * Shows the about tab of a lesson detail screen: lesson title, view count, teacher card, an HTML
 * description in a WebView, a collection list, a rotating ad banner and VIP, coupon and share-tip
 * panels. onCreateView inflates the layout, binds the widgets and starts a background request for
 * a WeChat number and image. The host then calls pullData with a Bundle, which copies the
 * arguments into fields, fills the views and requests the ads. setVipInfo, setShareTip and
 * setCouponInfo only toggle panels, and they need onCreateView to have run first because they use
 * widgets bound there.
 */
package com.app.meiyuan.ui.lesson.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.bean.VipWeixinInfoBean;
import com.app.meiyuan.mvp.framework.ui.live.LiveAddWeixinDialogFragment;
import com.app.meiyuan.mvp.framework.ui.personal.vip.BuyVipActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.UserInfoData;
import com.app.meiyuan.mvp.utils.collection.CollectionItemUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.RequestAdDataUtils;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Widgets are bound once in onCreateView, but they are filled only when pullData is called, so the
 * two steps can happen at different times.
 */
public class LessonDetailsAboutFragment extends BaseFragment {

    /**
     * Bundle keys read by getIntentData. All values are strings except COLLECTION_FAV, which is an
     * int, and COLLECTION_LIST, which is a serializable ArrayList of UserInfoData.
     */
    public static final String LESSON_ABOUT_TEACHER_ID = "lesson_about_teacher_id";
    public static final String LESSON_ABOUT_TITLE = "lesson_about_title";
    public static final String LESSON_ABOUT_LOOK_NUM = "lesson_about_look_num";
    public static final String LESSON_ABOUT_TEACHER_NAME = "lesson_about_teacher_name";
    public static final String LESSON_ABOUT_TEACHER_FANS = "lesson_about_teacher_fans";
    public static final String LESSON_ABOUT_TEACHER_LESSON = "lesson_about_teacher_lesson";
    public static final String LESSON_ABOUT_TEACHER_ABOUT = "lesson_about_teacher_about";
    public static final String LESSON_ABOUT_WEB_CONTENT = "lesson_about_web_content";
    public static final String LESSON_ABOUT_TEACHER_URL = "lesson_about_teacher_url";
    public static final String LESSON_ABOUT_S_CATALOG = "lesson_about_s_catalog";
    public static final String LESSON_ABOUT_F_CATALOG = "lesson_about_f_catalog";
    public static final String COLLECTION_FAV = "collection_fav";
    public static final String COURSE_ID="course_id";
    public static final String COLLECTION_NUM="collection_num";
    public static final String COLLECTION_LIST="collection_list";

    private WebView lessonContentWeb;
    private TextView titleTv;
    private TextView lookNumTv;
    private TextView teacherNameTv;
    private TextView teacherFansTv;
    private TextView teacherLessonTv;
    private TextView teacherAboutTv;
    private ImageView teacherUrlImv;
    private String teacherId;
    private String title;
    private String lookNum;
    private String teacherName;
    private String teacherFans;
    private String teacherLesson;
    private String teacherAbout;
    private String webContent;
    private String teacherUrl;
    private String s_catalog;
    private String f_catalog;
    /**
     * Set to true once onCreateView has inflated and bound the views, and never reset here.
     */
    private boolean isLoad;
    private RelativeLayout rl_vp_ad;
    private AutoScrollViewPager mViewPager;//自动滚动广告栏
    private CirclePageIndicator mIndicator;//页签
    private ArrayList<ImageView> pagers;//页卡视图集合
    private PublicViewPagerAdapter viewPagerAdapter;//viewpager适配器
    private LinearLayout collectionGroup;
    private String identity_flag;
    /**
     * A missing COLLECTION_FAV key in the Bundle gives 0, which is passed on unchanged to the
     * collection view builder.
     */
    private int fav;
    private String courseId;
    private String collectionNum;
    private ArrayList<UserInfoData> collectionList;

    View vipView;
    TextView buyVipTv;
    TextView vip_free_content_tv;
    View lesson_detail_vip_buy_view;
    View couponView;
    TextView couponTv;
    /**
     * Filled asynchronously by getWeixinInfo, and both stay null until that request succeeds. The
     * free-content click checks both before showing anything.
     */
    String weixinUrl;
    String weixinNumber;

    LinearLayout shareTipLayout;
    TextView tipContentTv;

    /**
     * Captured when the fragment is constructed and used to size the ad pager's height at 0.312 of
     * the width. For example, a width of 1080 gives (int)(1080*0.312) = 336 px.
     */
    private  int ScreenWidth = Constants.getScreenWidth();

    /**
     * Set in onCreate by casting the activity, so the fragment must be attached to a
     * LessonDetailsActivity or the cast throws.
     */
    LessonDetailsActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Stored in the view field inherited from BaseFragment, which initView uses for every
        // findViewById.
        view = inflater.inflate(R.layout.fragment_lesson_details_about, null);
        // Created before any ad callback can clear and fill it.
        pagers = new ArrayList<>();
        initView();
        // Flagged only after initView has finished, so a true value means the widgets are bound
        // and pullData can run.
        isLoad = true;
        // Fetched up front so the WeChat data can be ready before the user taps the free-content
        // link.
        getWeixinInfo();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached early. The share-tip click casts getActivity again if this is still null.
        mActivity = ((LessonDetailsActivity)getActivity());

    }

    /**
     * Copies every argument into fields, and missing keys give null. setText(null) shows empty
     * text, but the fan and lesson labels are built by concatenation and would show the word null.
     */
    private void getIntentData(Bundle bundle) {
        teacherId = bundle.getString(LESSON_ABOUT_TEACHER_ID);
        title = bundle.getString(LESSON_ABOUT_TITLE);
        lookNum = bundle.getString(LESSON_ABOUT_LOOK_NUM);
        teacherName = bundle.getString(LESSON_ABOUT_TEACHER_NAME);
        teacherFans = bundle.getString(LESSON_ABOUT_TEACHER_FANS);
        teacherLesson = bundle.getString(LESSON_ABOUT_TEACHER_LESSON);
        teacherAbout = bundle.getString(LESSON_ABOUT_TEACHER_ABOUT);
        webContent = bundle.getString(LESSON_ABOUT_WEB_CONTENT);
        teacherUrl = bundle.getString(LESSON_ABOUT_TEACHER_URL);
        s_catalog = bundle.getString(LESSON_ABOUT_S_CATALOG);
        f_catalog = bundle.getString(LESSON_ABOUT_F_CATALOG);
        identity_flag = bundle.getString(identity_flag);
        fav = bundle.getInt(COLLECTION_FAV);
        courseId=bundle.getString(COURSE_ID);
        collectionNum=bundle.getString(COLLECTION_NUM);
        // Unchecked cast, so the value stored under COLLECTION_LIST must be an ArrayList of
        // UserInfoData or null.
        collectionList= (ArrayList<UserInfoData>) bundle.getSerializable(COLLECTION_LIST);
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWeb() {
        WebSettings webViewSetting = lessonContentWeb.getSettings();
        webViewSetting.setDefaultTextEncodingName("utf-8");
        webViewSetting.setJavaScriptEnabled(true);    	//设置支持javascript脚本
        lessonContentWeb.getSettings().setDomStorageEnabled(true);
        lessonContentWeb.getSettings().setBlockNetworkImage(false);
    }

    /**
     * Reads the fields set by getIntentData and writes to the widgets bound by initView, so both
     * must have run first.
     */
    private void loadData() {
        // Color 0 is fully transparent, and alpha 0 on the background drawable lets the fragment's
        // own background show behind the HTML.
        lessonContentWeb.setBackgroundColor(0); // 设置背景色
        lessonContentWeb.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        initWeb();
        // Null or empty content leaves the WebView without a page. With about:blank as the base
        // URL, relative links in the HTML have no host to resolve against.
        if (!TextUtils.isEmpty(webContent)) {
            lessonContentWeb.loadDataWithBaseURL("about:blank", webContent, "text/html", "utf-8", null);
        }
        titleTv.setText(title);
        lookNumTv.setText(lookNum);
        teacherNameTv.setText(teacherName);
        // Counts are shown after fixed labels; for example, teacherFans "120" is shown as 粉丝 120.
        teacherFansTv.setText("粉丝 " + teacherFans);
        teacherLessonTv.setText("课程 " + teacherLesson);
        teacherAboutTv.setText(teacherAbout);
        // The avatar is cropped to a circle, and the default user drawable shows while the image
        // loads.
        Glide.with(getActivity()).load(teacherUrl).transform(new GlideCircleTransform(getActivity())).placeholder(R.drawable.user_default).into(teacherUrlImv);

        // Passes the literal "7" as the identity flag argument, together with the collection
        // fields from the Bundle.
        setCollectItemData(getContext(),collectionList,collectionNum,"7",courseId,fav);

    }

    /**
     * Requests the WeChat number and consultation image on an IO thread and delivers the result on
     * the main thread. Errors are ignored, which leaves both fields unchanged.
     */
    private void getWeixinInfo(){
        HttpManager.getInstance().create(ApiService.class).getVipTeacherWeixinInfo().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<VipWeixinInfoBean>() {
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
                    public void onNext(VipWeixinInfoBean weixinInfoBean) {
                        // Only the bean itself is checked for null, so the nested data and wx
                        // objects must be present whenever a bean arrives.
                        if(weixinInfoBean!=null){
                            weixinNumber=weixinInfoBean.getData().getWx().getWxnum();
                            weixinUrl=weixinInfoBean.getData().getWx().getZixun_img();
                        }
                    }
                });
    }

    /**
     * Binds every widget and wires the click handlers. It must run before loadData, the setters or
     * the ad callback use these fields.
     */
    private void initView() {

        lessonContentWeb = (WebView) view.findViewById(R.id.lesson_about_content_web);
        titleTv = (TextView) view.findViewById(R.id.lesson_about_title);
        lookNumTv = (TextView) view.findViewById(R.id.lesson_about_look);
        teacherNameTv = (TextView) view.findViewById(R.id.teacher_name);
        teacherFansTv = (TextView) view.findViewById(R.id.teacher_fans);
        teacherLessonTv = (TextView) view.findViewById(R.id.teacher_lesson);
        teacherAboutTv = (TextView) view.findViewById(R.id.teacher_about);
        teacherUrlImv = (ImageView) view.findViewById(R.id.teacher_icon);
        shareTipLayout=view.findViewById(R.id.vip_tip_layout);
        tipContentTv=view.findViewById(R.id.tip_content);

        view.findViewById(R.id.to_user_home_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads teacherId when the click happens, so it uses the value from the most
                // recent pullData.
                toUserHome(teacherId);
            }
        });
        collectionGroup = (LinearLayout) view.findViewById(R.id.collection_item_content_group);


        //轮播广告
        rl_vp_ad = (RelativeLayout) view.findViewById(R.id.rl_vp_ad);
        mViewPager = (AutoScrollViewPager) view.findViewById(R.id.vp_adv);//自动滚动广告栏
        mIndicator = (CirclePageIndicator) view.findViewById(R.id.mindicator);//页签指示器
        // Pages change every 5000 ms. Scrolling starts before any adapter exists, and pages appear
        // once requestAdData installs one.
        mViewPager.setInterval(5000);//开启轮播
        mViewPager.startAutoScroll();
        //设置viewpager高度的高度
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth * 0.312F)));
        // The indicator dots are centred, with a white stroke and white unselected pages; the
        // current page is filled with the accent color.
        mIndicator.setCentered(true);//设置点居中
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));

        vipView = view.findViewById(R.id.lesson_detail_vip_view);
        buyVipTv = view.findViewById(R.id.lesson_detail_vip_buy_tv);
        vip_free_content_tv = view.findViewById(R.id.vip_free_content_tv);
        lesson_detail_vip_buy_view = view.findViewById(R.id.lesson_detail_vip_buy_view);
        couponView = view.findViewById(R.id.lesson_detail_vip_coupon_view);
        couponTv = view.findViewById(R.id.lesson_detail_vip_coupon_tv);

        // The coupon row and the buy button both open BuyVipActivity; they differ only in which
        // panel shows them.
        couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), BuyVipActivity.class));
            }
        });

        buyVipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), BuyVipActivity.class));
            }
        });

        // The dialog opens only when both WeChat fields have arrived from getWeixinInfo. Otherwise
        // the tap does nothing.
        vip_free_content_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出窗
                if (!TextUtils.isEmpty(weixinNumber) && !TextUtils.isEmpty(weixinUrl)) {
                    LiveAddWeixinDialogFragment mFragment = new LiveAddWeixinDialogFragment();
                    mFragment.setWxContentURL(weixinUrl)
                            .setWxNumber(weixinNumber)
                            .show(getChildFragmentManager(),"popup");
                }
            }
        });

        shareTipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the host cached in onCreate. If that is null, it casts getActivity again,
                // which also requires a LessonDetailsActivity.
                if(mActivity!=null){
                    mActivity.goShare();
                }else{
                    mActivity = ((LessonDetailsActivity)getActivity());
                    mActivity.goShare();
                }

            }
        });
    }


    //前往个人中心（老师主页）
    private void toUserHome(String memberId) {
        // 未登录
        if (!AccountManager.getInstance().isLogin()) {
            // When the user is not logged in, this sends them to login and stops, so the teacher
            // page opens only for a signed-in user.
            AccountManager.getInstance().gotoLogin(getActivity());
            return;
        }
        NavigateUtil.gotoUserInfo(getActivity(), memberId, false);
    }


    /**
     * Entry point for the host, and the order matters. loadData and requestAdData read the fields
     * set by getIntentData, and the view must already be created, which isLoad reports.
     */
    public void pullData(Bundle bundle) {
        getIntentData(bundle);
        loadData();
        requestAdData();//轮播广告
    }


    /**
     * 获取轮播广告的数据
     */
    private void requestAdData() {
        // f_catalog and s_catalog come from the last pullData, so this request must run after
        // getIntentData.
        RequestAdDataUtils.requestData("2", "2", f_catalog, s_catalog, new RequestAdDataUtils.ResultCallBack() {
            @Override
            public void resultSuccess(List<HeadAdList.Content> contents) {
                // Cleared first so that a repeated pullData does not add a second set of pages.
                pagers.clear();
                if (contents != null && contents.size() > 0) {
                    rl_vp_ad.setVisibility(View.VISIBLE);
                    for (int i = 0; i < contents.size(); i++) {
                        // Each ad gets its own inflated item layout, and only its ImageView is
                        // kept as the page.
                        View inflate = LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.item_adv, null);
                        ImageView iv_adv = inflate.findViewById(R.id.iv_adv);
                        // The tag holds the URL last set on this view. A freshly inflated view has
                        // no tag, so the first branch runs, and both branches load the same image.
                        if (!contents.get(i).topimage2.equals(iv_adv.getTag(R.id.viewpager_icon_id))) {
                            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(contents.get(i).topimage2).into(iv_adv);
                            iv_adv.setTag(R.id.viewpager_icon_id, contents.get(i).topimage2);
                        } else {
                            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(contents.get(i).topimage2).into(iv_adv);
                        }
                        pagers.add(iv_adv);

                        String typeid = contents.get(i).typeid;
                        String param1 = contents.get(i).param1;
                        String param2 = contents.get(i).param2;
                        String param3 = contents.get(i).param3;
                        String param4 = contents.get(i).param4;
                        String param5 = contents.get(i).param5;
                        // The ad's type id and its five parameters are passed to ADOnClickListener
                        // together with the host activity.
                        iv_adv.setOnClickListener(new ADOnClickListener(getActivity(), typeid, param1, param2, param3, param4,param5));
                    }
                    //判断广告轮播图的数量，大于1显示页签
                    if (contents.size() > 1) {
                        // Dots are shown only when there are two or more ads; with a single ad
                        // they are hidden.
                        mIndicator.setVisibility(View.VISIBLE);
                    } else {
                        mIndicator.setVisibility(View.GONE);
                    }
                } else {
                    // With no ads, the whole banner is hidden. pagers stays empty, and the adapter
                    // below is still notified.
                    rl_vp_ad.setVisibility(View.GONE);
                }
                // The first result creates the adapter and binds the indicator to the pager. Later
                // results reuse both and only notify them that the list has been refilled.
                if (viewPagerAdapter == null) {
                    viewPagerAdapter = new PublicViewPagerAdapter(pagers);
                    mViewPager.removeAllViews();
                    mViewPager.setAdapter(viewPagerAdapter);//设置viewpager
                    mIndicator.setViewPager(mViewPager);//指定页签指示器和viewpager绑定
                    viewPagerAdapter.notifyDataSetChanged();//更新轮播广告
                    mIndicator.notifyDataSetChanged();//更新轮播广告圆点
                } else {
                    viewPagerAdapter.notifyDataSetChanged();//更新轮播广告
                    mIndicator.notifyDataSetChanged();//更新轮播广告圆点
                }
            }

            @Override
            public void resultFailure(String errorMsg) {
            }
        });
    }

    /**
     * True after onCreateView, which tells the host that pullData can now be called.
     */
    public boolean isLoad() {
        return isLoad;
    }


    @Override
    public void onDestroy() {
        // Clears the Glide request on each ad page so pending loads do not target the views of a
        // destroyed fragment.
        if(pagers !=null&& pagers.size()>0){
            for (int i = 0; i <pagers.size() ; i++) {
                Glide.clear(pagers.get(i));
            }
        }
        super.onDestroy();
    }


    /**
     * Builds a new collection view and replaces what the group held, so repeated calls do not
     * stack items.
     */
    private void setCollectItemData(Context context,List<UserInfoData> datas,String collectionNum,String identity_flag,String courseId,int fav) {
        CollectionItemUtils utils = new CollectionItemUtils(context);
        View collectionItemView = utils.loadView(datas, collectionNum, identity_flag, courseId, fav);
        collectionGroup.removeAllViews();
        collectionGroup.addView(collectionItemView);
    }

    /**
     * When show is true, the VIP panel, the buy button and its view are revealed, and buy_vip_text
     * is applied only if it is non-empty. Hiding leaves vipView as it is, so a coupon shown by
     * setCouponInfo stays in its panel.
     */
    public void setVipInfo(boolean show, String buy_vip_text) {

        if (show) {
            vipView.setVisibility(View.VISIBLE);
            buyVipTv.setVisibility(View.VISIBLE);
            lesson_detail_vip_buy_view.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(buy_vip_text))
                buyVipTv.setText(buy_vip_text);
        } else {
            lesson_detail_vip_buy_view.setVisibility(View.GONE);
            buyVipTv.setVisibility(View.GONE);
        }

    }

    /**
     * An empty tipContent keeps the text that was shown before.
     */
    public void setShareTip(boolean isShow,String tipContent){
        if(isShow){
            shareTipLayout.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(tipContent)){
                tipContentTv.setText(tipContent);
            }
        }else{
            shareTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Non-empty text shows the VIP panel and the coupon row. Null or empty text hides only the
     * coupon row and leaves vipView as setVipInfo set it.
     */
    public void setCouponInfo(String couponText) {

        if (!TextUtils.isEmpty(couponText)) {
            vipView.setVisibility(View.VISIBLE);
            couponView.setVisibility(View.VISIBLE);
            couponTv.setText(couponText);
        } else {
            couponView.setVisibility(View.GONE);
        }
    }

}
