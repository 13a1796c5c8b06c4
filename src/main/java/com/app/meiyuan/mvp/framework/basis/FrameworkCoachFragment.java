/*
 * Hosts a five-page ViewPager of coaching screens: two web pages, a correction page, a
 * school-finding page and a studio page. A row of tab labels and icons stays in step with the
 * pager through setTabSelect, driven both by tab clicks and by page swipes. On first display it
 * may fetch a home advert after a short delay and, when the advert is tapped, route to a detail
 * screen chosen by the advert's type id. An EventBus event for new users triggers a delayed coupon
 * request whose result fills a dialog that changes with the login state. The fragment shares the
 * application-wide showAd flag and the stored "red_1v1_show" key with the rest of the app.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.FragmentTabAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.AdInfo;
import com.app.meiyuan.bean.City;
import com.app.meiyuan.bean.CouponInfoData;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.config.UmengEventDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.event.FrameworkCheckEvent;
import com.app.meiyuan.mvp.framework.event.NewUserWelfareEvent;
import com.app.meiyuan.mvp.framework.ui.coach.CorrectFragment;
import com.app.meiyuan.mvp.framework.ui.coach.FindSchoolFragment;
import com.app.meiyuan.mvp.framework.ui.coach.StudioFragment;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.material.MaterialCollectionDetailActivity;
import com.app.meiyuan.ui.lesson.tricks.TricksActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.publish.FufeiWorkSubmitActivity;
import com.app.meiyuan.ui.publish.WebViewFragment;
import com.app.meiyuan.ui.search.SearchActivity;
import com.app.meiyuan.ui.study.ActivityDetialActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.StringUtils;
import com.app.meiyuan.widgets.AdAnimDialog.AnimDialogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FrameworkCoachFragment extends BaseFragment {
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.app_bar_status_height_view)
    View statusHeightView;
    @BindView(R.id.viewpager_img_correct)
    ImageView viewpagerImgCorrect;
    @BindView(R.id.viewpager_tv_correct)
    TextView viewpagerTvCorrect;
    @BindView(R.id.viewpager_img_pic)
    ImageView viewpagerImgPic;
    @BindView(R.id.viewpager_tv_pic)
    TextView viewpagerTvPic;
    @BindView(R.id.viewpager_img_follow)
    ImageView viewpagerImgFollow;
    @BindView(R.id.viewpager_tv_follow)
    TextView viewpagerTvFollow;
    @BindView(R.id.viewpager_img_one)
    ImageView viewpagerImgOne;
    @BindView(R.id.viewpager_tv_one)
    TextView viewpagerTvOne;
    @BindView(R.id.viewpager_img_studio)
    ImageView viewpagerImgStudio;
    @BindView(R.id.viewpager_tv_studio)
    TextView viewpagerTvStudio;
    @BindView(R.id.viewpager_img_1v1)
    ImageView viewpager_img_1v1;
    @BindView(R.id.viewpager_tv_1v1)
    TextView viewpager_tv_1v1;
    @BindView(R.id.viewpager_img_small_class)
    ImageView viewpager_img_small_class;
    @BindView(R.id.viewpager_tv_small_class)
    TextView viewpager_tv_small_class;
    @BindView(R.id.coach_vp)
    ViewPager tabContentVp;

    @BindView(R.id.red_1v1_icon)
    ImageView red_1v1_icon;

    /**
     * Parallel to tabTextView and to fragmentArrayList: index i is the icon for page i, so the
     * three must keep the same order.
     */
    private ImageView[] tabImageView;
    /**
     * Indexed by ViewPager position in onPageSelected and CheckMenuEvent, so its order must match
     * the order in which createdFragment adds pages.
     */
    private TextView[] tabTextView;

    /**
     * The add order in createdFragment fixes each page's position (0 1v1 web, 1 small-class web, 2
     * correction, 3 school finding, 4 studio).
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private WebViewFragment webViewFragment;
    private WebViewFragment smallClassWebViewFragment;
    private CorrectFragment correctFragment;
    private FindSchoolFragment findSchoolFragment;
    private StudioFragment studioFragment;
    /**
     * Reused for every coupon dialog; initCouponView clears it first so repeated events don't
     * stack old coupons.
     */
    List<CouponInfoData.DataBean.CouponInfoListBean> couponList = new ArrayList<>();

    /**
     * Rebuilt on each successful advert response and holds only the first advert returned.
     */
    private List<AdInfo> AdList;
    @Override
    protected int setContentLayout() {
        return R.layout.framework_coach_fragment_layout;
    }

    @Override
    protected void onAfterSetView(View inflateView) {
        super.onAfterSetView(inflateView);
        // The red dot on the 1v1 tab shows while no value is stored under "red_1v1_show"; clicking
        // the tab stores "1", so the dot appears only until the tab is first used.
        if(TextUtils.isEmpty(BaseApplication.getInstance().getData("red_1v1_show"))){
            red_1v1_icon.setVisibility(View.VISIBLE);
        }
        // The pager and its page listener are set up before the tab arrays exist, but no page is
        // selected until after the arrays are filled.
        viewPagerConfig();
        tabImageView = new ImageView[]{viewpager_img_1v1, viewpager_img_small_class,viewpagerImgCorrect, viewpagerImgOne, viewpagerImgStudio};
        tabTextView = new TextView[]{viewpager_tv_1v1, viewpager_tv_small_class,viewpagerTvCorrect, viewpagerTvOne, viewpagerTvStudio};


        // Page 2, the correction page, is the default; moving off page 0 can fire onPageSelected,
        // which indexes tabTextView, so this must stay after the arrays are built.
        tabContentVp.setCurrentItem(2);
        setTabSelect(tabTextView[2]);
        // showAd is only read here; both the delayed advert task and initCouponView clear it, so
        // later view creations in the same process skip the advert.
        if (BaseApplication.getInstance().showAd) {
            // 约2/3的概率弹出广告
            if (new Random().nextInt(3)==0) {
            } else {
                // The 500 ms delay posts the request after the view setup has finished; showAd is
                // cleared only once the task runs, not when it is scheduled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHomeAdData();
                        BaseApplication.getInstance().showAd = false;
                    }
                }, 500);
            }
        } else {
            Log.e("showAd", BaseApplication.getInstance().showAd + "");
        }
    }

    @OnClick({R.id.viewpager_tv_correct, R.id.viewpager_tv_pic, R.id.viewpager_tv_follow,
            R.id.viewpager_tv_one, R.id.viewpager_tv_studio, R.id.viewpager_tv_1v1, R.id.viewpager_tv_small_class,R.id.search_button})
    public void onClick(View view) {
        // Each tab click marks the tab and moves the pager. The page move may then fire
        // onPageSelected, which marks the same tab again and logs the analytics event for that
        // position.
        switch (view.getId()) {
            case R.id.viewpager_tv_correct:
                setTabSelect(viewpagerTvCorrect);
                tabContentVp.setCurrentItem(2);
                break;
            case R.id.viewpager_tv_pic:
                setTabSelect(viewpagerTvPic);
                tabContentVp.setCurrentItem(6);
                break;
            case R.id.viewpager_tv_follow:
                setTabSelect(viewpagerTvFollow);
                tabContentVp.setCurrentItem(5);
                break;
            case R.id.viewpager_tv_one:
                setTabSelect(viewpagerTvOne);
                tabContentVp.setCurrentItem(3);
                break;
            case R.id.viewpager_tv_studio:
                setTabSelect(viewpagerTvStudio);
                tabContentVp.setCurrentItem(4);
                break;
            case R.id.viewpager_tv_1v1:
                // First click on the 1v1 tab hides the red dot and persists the flag, so later
                // onAfterSetView calls keep it hidden.
                if(red_1v1_icon.getVisibility() == View.VISIBLE){
                    red_1v1_icon.setVisibility(View.GONE);
                    BaseApplication.getInstance().setData("red_1v1_show","1");
                }
                setTabSelect(viewpager_tv_1v1);
                tabContentVp.setCurrentItem(0);
                break;
            case R.id.viewpager_tv_small_class:
                setTabSelect(viewpager_tv_small_class);
                tabContentVp.setCurrentItem(1);
                break;
            case R.id.search_button:
                // The search button opens the search screen and leaves the tab state unchanged.
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * Creates new page instances on each call and appends them to fragmentArrayList. The two web
     * pages differ only in the path appended to the shared base URL.
     */
    private void createdFragment() {
        webViewFragment = new WebViewFragment().setUrl(URLDefine.BASE_URL_ALL + "/mactivity/studyplan");
        smallClassWebViewFragment = new WebViewFragment().setUrl(URLDefine.BASE_URL_ALL + "/mactivity/privateclass");
        correctFragment = new CorrectFragment();
        findSchoolFragment = new FindSchoolFragment();
        studioFragment = new StudioFragment();

        fragmentArrayList.add(webViewFragment);
        fragmentArrayList.add(smallClassWebViewFragment);
        fragmentArrayList.add(correctFragment);
        fragmentArrayList.add(findSchoolFragment);
        fragmentArrayList.add(studioFragment);
    }

    private void viewPagerConfig() {
        createdFragment();

        // A limit of 3 keeps every page alive while page 2 is shown, since pages 0 to 4 are all
        // within three of it. From page 0, page 4 is outside the limit and can be destroyed and
        // rebuilt.
        tabContentVp.setOffscreenPageLimit(3);
        FragmentTabAdapter adapter = new FragmentTabAdapter(fragmentArrayList, getFragmentManager());
        tabContentVp.setAdapter(adapter);
        // Swipes reach onPageSelected only. That handler both highlights the matching tab and
        // reports the position through HOME_TABLE_CLICK, so that array must have an entry for each
        // of the five positions.
        tabContentVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabSelect(tabTextView[position]);
                UMEventActionUtils.uMEventAction(getContext(), UmengEventDefine.HOME_TABLE_CLICK[position]);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置选中状态
     *
     * @param textView
     */
    private void setTabSelect(View textView) {
        // Compares view ids rather than references and walks every tab. The match becomes selected
        // and bold, and every other tab is reset, so exactly one tab is highlighted when the id is
        // found.
        for (int i = 0; i < tabTextView.length; i++) {
            if (textView.getId() == tabTextView[i].getId()) {
                tabTextView[i].setSelected(true);
                tabImageView[i].setSelected(true);
                tabTextView[i].getPaint().setFakeBoldText(true);
            } else {
                tabTextView[i].setSelected(false);
                tabImageView[i].setSelected(false);
                tabTextView[i].getPaint().setFakeBoldText(false);
            }
        }
    }

    /**
     * EventBus handler for the new-user event: it waits 800 ms on an RxJava timer, returns to the
     * main thread, then requests coupon data. A timer error goes to onError, which does nothing
     * useful, so no dialog appears.
     */
    @Subscribe
    public void registerCoupon(NewUserWelfareEvent event) {
        Observable.timer(800, TimeUnit.MILLISECONDS)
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
                        showRegisterDialog();
                    }
                });


    }
    /**
     * Only forwards to getCouponData; the dialog itself is built later in initCouponView once the
     * response arrives.
     */
    private void showRegisterDialog() {
        getCouponData();
    }

    /**
     * Posts to the first-download advert path using the shared scheme and host. The dialog is
     * built only when a parsed response arrives with errno 0. dismissProgressDialog runs on both
     * the success and failure paths.
     */
    private void getCouponData() {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v3_3_0/adv/firstdownload";
        HttpUtil.post(httpRequestParam, new ParsedHttpResponseHandler<CouponInfoData>() {
            @Override
            public void success(CouponInfoData couponInfoData) {
                if (couponInfoData != null) {
                    if (couponInfoData.errno == 0) {
                        initCouponView(couponInfoData);
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void failed(CouponInfoData couponInfoData, String failedMessage, String responseMessage) {
                // On failure the base handler runs first, then the user sees a toast and the
                // messages are logged.
                super.failed(couponInfoData, failedMessage, responseMessage);
                LToast.showToast("获取数据失败");
                Log.e("--failedMessage", failedMessage+"--re="+responseMessage.toString());
                dismissProgressDialog();
            }
        });
    }


    /**
     * Builds and shows the new-user dialog. The header shows the free correction count, title and
     * description. Below it comes one row per coupon, then a login button or a submit-work button
     * depending on login state. getData and its correction info are read without checks, so the
     * caller must pass a response that has them.
     */
    public void initCouponView(CouponInfoData couponInfoData) {
        couponList.clear();
        CouponInfoData.DataBean.CorrectGiveNumInfoBean correctGiveNumInfo = couponInfoData.getData().getCorrect_give_num_info();
        couponList.addAll(couponInfoData.getData().getCoupon_info_list());
        // The close icon dismisses this dialog instance; each call creates a fresh Dialog, so
        // nothing is shared between shows.
        Dialog d = new Dialog(getContext(), R.style.DialogAnonymousHint);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_curriculum_layout, null);
        View viewById = inflate.findViewById(R.id.iv_close);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.setContentView(inflate);
        // Width is set to the screen width and height to full height here, but the attributes only
        // take effect when applied just before show.
        WindowManager.LayoutParams params = d.getWindow().getAttributes();  //获取对话框当前的参数值
        params.width = Constants.getScreenWidth(); //宽度
        params.height = WindowManager.LayoutParams.MATCH_PARENT;

        TextView dialog_correct_number_tv = inflate.findViewById(R.id.dialog_correct_number_tv);
        TextView num = inflate.findViewById(R.id.num);

        TextView dialog_correct_desc_tv = inflate.findViewById(R.id.dialog_correct_desc_tv);
        TextView dialog_part_1_to_btn = inflate.findViewById(R.id.dialog_part_1_to_btn);
        TextView title = inflate.findViewById(R.id.title);

        // Appending an empty string turns the numeric count into text. For example, a count of 3
        // displays "3", with the unit "次" set beside it.
        num.setText(correctGiveNumInfo.getCorrect_give_num() + "");
        dialog_correct_number_tv.setText("次");
        dialog_correct_desc_tv.setText(correctGiveNumInfo.getDesc());
        title.setText(correctGiveNumInfo.getTitle());


        LinearLayout dialog_part2_view = inflate.findViewById(R.id.dialog_part2_view);
        // Each coupon inflates its own row and adds it to the container before filling it, so the
        // rows appear in list order.
        for (int i = 0; i < couponList.size(); i++) {
            View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.item_correct_layout, null);
            dialog_part2_view.addView(viewItem);

            TextView dialog_correct_number_tv_item = viewItem.findViewById(R.id.dialog_correct_number_tv);
            TextView dialog_correct_desc_tv_item = viewItem.findViewById(R.id.dialog_correct_desc_tv);
            TextView day_num_item = viewItem.findViewById(R.id.day_num);
            TextView dialog_part_1_to_btn_item = viewItem.findViewById(R.id.dialog_part_1_to_btn);


            dialog_correct_number_tv_item.setText(couponList.get(i).getDiscount());
            // Coupon types "1" to "6" each map to a scope label. Any other type, or null, leaves
            // the description as the layout's default.
            if (TextUtils.equals("1", couponList.get(i).getCoupon_type())) {
                dialog_correct_desc_tv_item.setText("适用范围：视频课");
            } else if (TextUtils.equals("2", couponList.get(i).getCoupon_type())) {
                dialog_correct_desc_tv_item.setText("适用范围：大班课");
            } else if (TextUtils.equals("3", couponList.get(i).getCoupon_type())) {
                dialog_correct_desc_tv_item.setText("适用范围：全品类");
            } else if (TextUtils.equals("4", couponList.get(i).getCoupon_type())) {
                dialog_correct_desc_tv_item.setText("适用范围：偷师");
            } else if (TextUtils.equals("5", couponList.get(i).getCoupon_type())) {
                dialog_correct_desc_tv_item.setText("适用范围：改画");
            } else if (TextUtils.equals("6", couponList.get(i).getCoupon_type())) {
                dialog_correct_desc_tv_item.setText("适用范围：会员");
            }


            // Shows the validity in days. For example, a day value of 7 gives "有效期7天".
            day_num_item.setText("有效期"+couponList.get(i).getDay()+"天");

            // A logged-out user doesn't see the per-coupon button; that button opens the tricks
            // screen and closes the dialog.
            if (!AccountManager.getInstance().isLogin()) {
                dialog_part_1_to_btn_item.setVisibility(View.GONE);
            } else {
                dialog_part_1_to_btn_item.setVisibility(View.VISIBLE);
            }
            dialog_part_1_to_btn_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), TricksActivity.class));
                    d.dismiss();
                }
            });
        }

        // A logged-out user gets an extra login button at the end of the list, and the header's
        // submit button is hidden. A logged-in user sees the header button instead. The header
        // click listener is attached in both cases.
        if (!AccountManager.getInstance().isLogin()) {
            View viewItem = LayoutInflater.from(getContext()).inflate(R.layout.btn_layout, null);
            dialog_part2_view.addView(viewItem);
            dialog_part_1_to_btn.setVisibility(View.GONE);
            TextView right_now_btn = viewItem.findViewById(R.id.right_now_btn);
            right_now_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    AccountManager.getInstance().gotoLogin(getContext());
                }
            });
        } else {
            dialog_part_1_to_btn.setVisibility(View.VISIBLE);

        }
        dialog_part_1_to_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), FufeiWorkSubmitActivity.class));
                d.dismiss();
            }
        });

        d.getWindow().setAttributes(params);     //设置生效
        d.setCanceledOnTouchOutside(false);   //用户不可以点击对话框外部关闭对话框
        d.show();
        // Showing the coupon dialog also clears showAd, so the advert dialog won't be scheduled on
        // later view creations.
        BaseApplication.getInstance().showAd = false;
    }

    /**
     * 广告数据
     */
    private void getHomeAdData() {
        // Sends the province id plus the user's profession id, or "0" when logged out. The request
        // runs on the io scheduler and the result is handled on the main thread. Errors are
        // ignored, so a failed request shows nothing.
        HttpManager.getInstance().apiService.getHomeAdData(getProvinceId(), AccountManager.getInstance().isLogin() ?
                AccountManager.getInstance().getUserData().professionid : "0")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HeadAdList>() {
                    @Override
                    public void call(HeadAdList headAdList) {
                        //广告
                        if (headAdList != null && headAdList.data != null && headAdList.data.size() > 0) {
                            List<HeadAdList.Content> contentlist = headAdList.data;
                            new Random().nextInt(contentlist.size());
                            AdList = new ArrayList<>();
                            AdList.add(new AdInfo(contentlist.get(0).topimage, contentlist.get(0).typeid,contentlist.get(0).param1,
                                    contentlist.get(0).param2, contentlist.get(0).param3, contentlist.get(0).param4,
                                    contentlist.get(0).param5));
                            AnimDialogUtils utils = new AnimDialogUtils(getActivity());
                            utils.initView(AdList, new AnimDialogUtils.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, AdInfo content) {
                                    switchPager(content);
                                    utils.dismiss(1);
                                }
                            }).show(-11, 8, 2);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }


    /**
     * Routes an advert to a screen by typeid; the meaning of param1 to param5 depends on the type.
     * A typeid outside "1" to "8" does nothing.
     */
    private void switchPager(AdInfo ad) {
        String title = "";
        String image = "";
        String url = "";
        String desc = "";
        switch (ad.typeid) {
            // Type 1 passes param1 as the page URL, param2 as the image, param3 as the title and
            // param4 as the description.
            case "1":  //专题H5详情
                image = ad.param2;
                title = ad.param3;
                url = ad.param1;
                desc = ad.param4;
                Intent intent = new Intent(getContext(), ActivityWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("image", image);
                intent.putExtra("title", title);
                intent.putExtra("desc", desc);
                startActivity(intent);
                break;
            case "2":
                // Type 2 hands param1 straight to the draw detail screen as its id.
                String liveid = ad.param1;
                DrawDetailActivity.startActivity(getContext(), liveid);
                break;

            case "3":  //活动H5详情
                Intent activityIntent = new Intent(getContext(), ActivityDetialActivity.class);
                // Type 3 passes param1 as the web URL and param2 as the news id.
                activityIntent.putExtra("weburl", ad.param1);
                activityIntent.putExtra("newsid", ad.param2);
                startActivity(activityIntent);
                break;

            case "4": //讲座详情 param1为url，从中解析讲座id
                url = ad.param1;
                Uri uri = Uri.parse(ad.param1);
                // Type 4 opens the article screen only when param1 contains "lecture", passing the
                // URL's "id" query value. For example, a query of id=42 passes "42". Otherwise
                // nothing opens.
                if (url.contains("lecture")) {
                    Intent articleIntent = new Intent(getContext(), ArticleDetailActivity.class);
                    articleIntent.putExtra("newsid", uri.getQueryParameter("id"));//讲座id
                    startActivity(articleIntent);
                }
                break;

            case "5": //教师简介 参数param1:uid
                // Type 5 requires login: a logged-out user is sent to login and the teacher screen
                // is not opened afterwards.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getContext());
                    return;
                }
                Intent infoIntent = new Intent(getContext(), TeacherInformationActivity.class);
                infoIntent.putExtra("teacherUid", ad.param1);
                startActivity(infoIntent);
                break;
            case "6": //作品集详情
                Intent intent6 = new Intent(getContext(), MaterialCollectionDetailActivity.class);
                // Type 6 passes param1 as the collection id.
                intent6.putExtra("SUBJECT_ID", ad.param1);
                startActivity(intent6);
                break;

            case "7": //直播
                Intent intent7 = new Intent(getContext(), LiveDetailActivity.class);
                // Type 7 passes param1 as the live id and param2 as its URL.
                intent7.putExtra("liveid", ad.param1);
                intent7.putExtra("url", ad.param2);
                startActivity(intent7);
                break;
            case "8": //课程
                Intent intent8 = new Intent(getContext(), LessonDetailsActivity.class);
                // Type 8 passes param1 as the lesson id.
                intent8.putExtra("LESSON_ID", ad.param1);
                startActivity(intent8);
                break;
        }

    }

    /**
     * A logged-in user's province comes from the account data; otherwise it is looked up by the
     * stored province name. The result can be null and is passed to the advert request as is.
     */
    private String getProvinceId() {
        String provinceId = null;
        if (AccountManager.getInstance().isLogin()) {
            provinceId = AccountManager.getInstance().getUserData().provinceid;
        } else {
            provinceId = getProvinceData();
        }
        return provinceId;
    }

    /**
     * Parses the bundled city.json on each call and compares every entry's province name with the
     * stored "province" value. The result is null when no name is stored or none matches. When
     * several entries match, the last one wins.
     */
    private String getProvinceData() {
        String provinceId = null;
        City city = new Gson().fromJson(StringUtils.readAssetsJson(getContext(), "city.json"), City.class);
        for (int i = 0; i < city.data.size(); i++) {
            if (!TextUtils.isEmpty(BaseApplication.getInstance().getData("province"))) {
                if (city.data.get(i).provincename.equals(BaseApplication.getInstance().getData("province"))) {
                    provinceId = city.data.get(i).provinceid;
                }
            }
        }
        return provinceId;
    }


    /**
     * Handles only position 1: it moves the pager to the small-class page and highlights its tab.
     * Any other position in the event is ignored.
     */
    @Subscribe
    public void CheckMenuEvent(FrameworkCheckEvent event) {
        if (event.getCurrentPos() == 1) {
            tabContentVp.setCurrentItem(1);
            setTabSelect(tabTextView[1]);

        }
    }

}
