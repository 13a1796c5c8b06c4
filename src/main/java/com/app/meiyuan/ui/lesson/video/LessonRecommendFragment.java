/*
 * Builds a lesson recommendation screen as a pull-to-refresh XRecyclerView whose header holds an
 * ad carousel, one featured course card, up to two recommended live cards and a carousel of online
 * lives, with a course list below. onCreateView calls initView, shows a progress dialog and fires
 * three independent requests, and a pull-to-refresh fires the same three again. sendNewRequest
 * (RxJava) fills the list and calls updateHeader for the live parts, sendZyRequest posts through
 * HttpUtil and listHttpHandler fills the course card, and sendHeaderImageRequest fills the ad
 * carousel. Only the RxJava callbacks end the refresh spinner and dismiss the dialog, so the other
 * two replies may land before or after that.
 */
package com.app.meiyuan.ui.lesson.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.app.meiyuan.adapter.LiveViewPagerAdapter;
import com.app.meiyuan.adapter.NewLessonRecommendAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseFragment;
import com.app.meiyuan.bean.City;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.gongyong.FufeiTagController;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveListActivity;
import com.app.meiyuan.ui.lesson.live.LiveWithPlaybackActivity;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.RecycleViewUtil;
import com.app.meiyuan.util.RequestAdDataUtils;
import com.app.meiyuan.util.StringUtils;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 推荐页，RecyclerView实现
 *
 */
public class LessonRecommendFragment extends BaseFragment implements View.OnClickListener {
    private RelativeLayout rl_vp_ad;
    private AutoScrollViewPager mViewPager;
    private CirclePageIndicator mIndicator;
    /**
     * Ad carousel pages: cleared and refilled with one ImageView per ad on each ad reply, then
     * handed to a new PublicViewPagerAdapter.
     */
    private List<ImageView> pagers = new ArrayList<>();

    private RelativeLayout rl_vp_zhiboing;
    private AutoScrollViewPager vp_zhiboing;
    private LiveViewPagerAdapter zhiboViewPagerAdapter;
    /**
     * Online-live carousel pages: cleared at every updateHeader call and rebuilt with one inflated
     * page per live_online entry.
     */
    private List<LinearLayout> zhiboing_pagers = new ArrayList<>();
    private LinearLayout ly_zhiboing;
    private LinearLayout layout_user;

    private PublicViewPagerAdapter viewPagerAdapter;
    private LinearLayout layout_zhibo;
    private TextView zhibo_name,teacher_name,video_info,user_num,zhibo_teacher_name;
    private TextView zhibo_name2,teacher_name2,video_info2;
    private ImageView zhibo_img,img_icon,zhibo_state,fufei_tag1,yifu_tag1;
    private ImageView zhibo_img2,img_icon2,zhibo_state2,fufei_tag2,yifu_tag2;
    private LinearLayout zy_ly;
    private LinearLayout tuijian_zhibo_1,tuijian_zhibo_2;
    private ImageView zy_fufei_tag,zy_yifei_tag;
    private TextView video_title,video_time,video_looknum;
    private ImageView zhibo_teacher_icon,video_img;
    /**
     * Read once when the fragment object is constructed; initView uses it only for the two
     * carousel heights, while the widths call Constants.getScreenWidth() again.
     */
    private int ScreenWidth = Constants.getScreenWidth();
    private LinearLayout btn_more_zy_tuijian,btn_more_zhibo;

    private XRecyclerView remmend_video_list;
    private ImageView iv_scroll_top;
    private NewLessonRecommendAdapter mAdapter;
    /**
     * Given to NewLessonRecommendAdapter in initView; the code only mutates this same list in
     * place (clear, addAll) and then notifies that adapter, never assigning a new list.
     */
    private ArrayList<LessonRemObject.CourseRecommendBean> mData2 = new ArrayList<>();
    /**
     * Holds the last successful reply passed to updateHeader. The live card and carousel click
     * listeners read from this field when clicked, not when bound, so after a refresh an existing
     * listener opens the entry from the newer reply at the same index.
     */
    private LessonRemObject mHeadADList;
    private LinearLayout ly_tuijian_zy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_video_recommend2, null);
        // initView must run before any request starts, because every reply callback writes into
        // views that initView looks up; the dialog is shown before the requests so the first
        // sendNewRequest callback has something to dismiss.
        initView(view);
        showProgressDialog();
        sendZyRequest();
        sendHeaderImageRequest();
        sendNewRequest();
        return view;

    }

    private LinearLayout tuanggou_tag_ly;
    private TextView tv_shengyu_time;
    private void initView(View view) {
        // The header is inflated as its own tree and attached to the list further down with
        // addHeaderView; every header field is looked up from headView, while the scroll-top
        // button and the list itself come from the fragment view.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.remmend_lesson_header, null);
        //轮播图
        rl_vp_ad = (RelativeLayout) headView.findViewById(R.id.rl_vp_ad);
        mViewPager = (AutoScrollViewPager) headView.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) headView.findViewById(R.id.mindicator);
        // The ad carousel advances on a longer interval than the online-live carousel, which is
        // set to 4000 below.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        // Height is 0.312 of the screen width: for a 1080 px screen, 1080 × 0.312 = 336.96, cast
        // to 336.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(),
                (int) ((float) ScreenWidth * 0.312f)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));

        rl_vp_zhiboing = (RelativeLayout)headView.findViewById(R.id.rl_vp_zhiboing);
        vp_zhiboing = (AutoScrollViewPager) headView.findViewById(R.id.vp_zhiboing);
        vp_zhiboing.setInterval(4000);
        vp_zhiboing.startAutoScroll();
        // Height is 0.29333332 of the width: 1080 × 0.29333332 ≈ 316.8, truncated to 316.
        vp_zhiboing.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(),
                (int) ((float) ScreenWidth * 0.29333332f)));
        layout_zhibo = (LinearLayout) headView.findViewById(R.id.layout_zhibo);
        btn_more_zhibo = (LinearLayout)headView.findViewById(R.id.btn_more_zhibo);


        //推荐直播
        tuijian_zhibo_1 = (LinearLayout)headView.findViewById(R.id.tuijian_zhibo_1);
        tuijian_zhibo_2 = (LinearLayout)headView.findViewById(R.id.tuijian_zhibo_2);

        // Both status rows of the recommended live cards are forced visible whatever the layout
        // XML sets.
        headView.findViewById(R.id.live_new_status_llt).setVisibility(View.VISIBLE);
        headView.findViewById(R.id.live_new_status2_llt).setVisibility(View.VISIBLE);
        zhibo_state = (ImageView)headView.findViewById(R.id.zhibo_state);
        zhibo_img = (ImageView)headView.findViewById(R.id.zhibo_img);
        img_icon = (ImageView)headView.findViewById(R.id.img_icon);
        fufei_tag1 = (ImageView)headView.findViewById(R.id.fufei_tag);
        yifu_tag1 = (ImageView)headView.findViewById(R.id.yifu_tag1);
        zhibo_state2 = (ImageView)headView.findViewById(R.id.zhibo_state2);
        zhibo_img2 = (ImageView)headView.findViewById(R.id.zhibo_img2);
        fufei_tag2 = (ImageView)headView.findViewById(R.id.fufei_tag2);
        yifu_tag2 = (ImageView)headView.findViewById(R.id.yifu_tag2);
        img_icon2 = (ImageView)headView.findViewById(R.id.img_icon2);
        video_info = (TextView) headView.findViewById(R.id.video_info);
        zhibo_name = (TextView) headView.findViewById(R.id.zhibo_name);
        teacher_name = (TextView) headView.findViewById(R.id.tv_teacher_name);
        video_info2 = (TextView) headView.findViewById(R.id.video_info2);
        zhibo_name2 = (TextView) headView.findViewById(R.id.zhibo_name2);
        teacher_name2 = (TextView) headView.findViewById(R.id.teacher_name2);
        //直播价格
        videoPriceTv = (TextView) headView.findViewById(R.id.live_price_tv);
        videoPrice2Tv = (TextView) headView.findViewById(R.id.live_price2_tv);

        //课程推荐
        video_time = (TextView) headView.findViewById(R.id.video_time);
        video_looknum = (TextView) headView.findViewById(R.id.video_looknum);
        video_title = (TextView) headView.findViewById(R.id.video_title);
        video_img = (ImageView)headView.findViewById(R.id.video_img);
        zy_fufei_tag = (ImageView)headView.findViewById(R.id.zy_fufei_tag);
        zy_yifei_tag = (ImageView)headView.findViewById(R.id.zy_yifei_tag);
        ly_tuijian_zy = (LinearLayout) headView.findViewById(R.id.ly_tuijian_zy);
        zy_ly = (LinearLayout)headView.findViewById(R.id.zy_ly);
        tuanggou_tag_ly = (LinearLayout)headView.findViewById(R.id.tuanggou_tag_ly);
        tv_shengyu_time =(TextView) headView.findViewById(R.id.tv_shengyu_time);

        // 课程
        zyTeacherIconImv = (ImageView) headView.findViewById(R.id.zy_video_teacher_icon_imv);
        zyTeacherNameTv = (TextView) headView.findViewById(R.id.zy_video_teacher_name_tv);
        zyVideoPriceTv = (TextView) headView.findViewById(R.id.zy_video_price_tv);
        zyVideoPriceDeleteTv = (TextView) headView.findViewById(R.id.zy_video_price_delete_tv);
        btn_more_zy_tuijian = (LinearLayout)headView.findViewById(R.id.btn_more_zy_tuijian);
        //课程推荐的更多，切换到父页面的第二个分页
        btn_more_zy_tuijian.setVisibility(View.VISIBLE);
        btn_more_zy_tuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((LessonFragment)getParentFragment()).checkPager(1);
            }
        });

        iv_scroll_top = (ImageView)view.findViewById(R.id.iv_scroll_top);
        // Clicks on the scroll-top button go to this fragment's own onClick below.
        iv_scroll_top.setOnClickListener(this);
        remmend_video_list = (XRecyclerView) view.findViewById(R.id.remmend_video_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false);
        remmend_video_list.setLayoutManager(mLayoutManager);
        remmend_video_list.addHeaderView(headView);
        remmend_video_list.setRefreshProgressStyle(ProgressStyle.BallBeat);
        mAdapter = new NewLessonRecommendAdapter(getActivity(), mData2);
        // Pull-to-refresh is on and load-more is off, so the whole list comes from one request and
        // onLoadMore has nothing to do.
        remmend_video_list.setPullRefreshEnabled(true);
        remmend_video_list.setLoadingMoreEnabled(false);
        remmend_video_list.setAdapter(mAdapter);
        //下拉刷新
        remmend_video_list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                sendZyRequest();
                sendHeaderImageRequest();
                sendNewRequest();
            }

            @Override
            public void onLoadMore() {

            }
        });

        RecycleViewUtil.GotoTop(iv_scroll_top, remmend_video_list);
        remmend_video_list.setFocusable(true);

    }


    /**
     * Fetches the recommendation reply that feeds both the list rows and the live parts of the
     * header. subscribeOn(io) runs the call off the main thread and observeOn(mainThread) brings
     * onNext and onError back to it, which they need because they touch views; the three
     * secondTime logs mark request start, reply and completion times.
     */
    private void sendNewRequest() {
        Log.d("secondTime","secondTime1="+System.currentTimeMillis());
        HttpManager.getInstance().create(ApiService.class)
                .getLessonRemList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LessonRemObject>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {
                        Log.d("secondTime","secondTime3="+System.currentTimeMillis());
                    }

                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("获取数据失败");
                        remmend_video_list.refreshComplete();
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(LessonRemObject object) {
                        Log.d("secondTime","secondTime2="+System.currentTimeMillis());
                        // errno 0 is treated as success; a null reply or any other errno leaves
                        // the list and header as they were but still runs the two cleanup calls
                        // below.
                        if (object != null && object.errno == 0) {
                            // The list is cleared before course_recommend is checked, so a
                            // successful reply with a missing or empty course_recommend shows no
                            // rows instead of the previous ones.
                            mData2.clear();
                            if (object.data != null && object.data.course_recommend != null && object.data.course_recommend.size() > 0) {
                               mData2.addAll(object.data.course_recommend);
                            }
                            mAdapter.notifyDataSetChanged();

                            // The header is refreshed from the same reply, and only when it was
                            // accepted as successful.
                            updateHeader(object);
                        }
                        // Runs for both an accepted and a rejected reply, ending the spinner from
                        // a pull-to-refresh and the dialog from the first load.
                        remmend_video_list.refreshComplete();
                        dismissProgressDialog();
                    }
                });
    }

    private TextView videoPriceTv, videoPrice2Tv;
    private TextView zyTeacherNameTv, zyVideoPriceTv, zyVideoPriceDeleteTv;
    private ImageView zyTeacherIconImv;

    /**
     * Handles the course list reply from sendZyRequest and fills the featured course card from its
     * first item. A fastjson parse error is caught and leaves testObject null, which then takes
     * the failure-toast branch like a non-zero errno; an empty body does nothing, and onFailure is
     * empty, so a network failure leaves the card as it was.
     */
    private AsyncHttpResponseHandler listHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                PublicLessonListObject testObject = null;
                try {
                    testObject = JSONObject.parseObject(responseString, PublicLessonListObject.class);
                } catch (JSONException e) {
                }
                if (testObject != null
                        && testObject.getErrno() == 0) {
                    if (testObject.getData() != null && testObject.getData().size() > 0) {

                        // The card is shown only when the data list has at least one entry and
                        // hidden when it is null or empty; only index 0 is used, which matches the
                        // rn of 1 sent by sendZyRequest.
                        ly_tuijian_zy.setVisibility(View.VISIBLE);

                        int Screenwidth = Constants.getScreenWidth();
                        final PublicLessonListObject.DataBean item = testObject.getData().get(0);
                        // The click opens LessonDetailsActivity for the captured item's course id;
                        // a later reply replaces this listener with one for the new item.
                        zy_ly.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(),LessonDetailsActivity.class);
                                intent.putExtra("LESSON_ID",item.getCourseid());
                                getActivity().startActivity(intent);
                            }
                        });

                        // Cover height is 0.56 of the screen width: 1080 × 0.56 = 604.8, cast to
                        // 604; FIT_XY stretches the image to that exact box.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Screenwidth, (int) ((double) Screenwidth * 0.56));
                        video_img.setLayoutParams(params);
                        video_img.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Loaded through the application context, so the request is not tied to
                        // this fragment's lifecycle; skipMemoryCache(true) stops Glide keeping the
                        // decoded cover in its memory cache.
                        Glide.with(BaseApplication.getInstance().getApplicationContext())
                                .load(item.getThumb_url())
                                .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                                .skipMemoryCache(true)
                                .into(video_img);

                        video_title.setText(item.getTitle());
                        video_looknum.setText(item.getHits()+"人看过");
                        video_time.setText(AppUtils.TimeUtil.videoTimeFormat(item.getVideo_legth(), false));

                        zyTeacherNameTv.setText(item.getUserinfo().getSname());
                            Glide.with(LessonRecommendFragment.this.getActivity())
                                    .load(item.getUserinfo().avatar)
                                    .transform(new GlideCircleTransform(LessonRecommendFragment.this.getActivity()))
                                    .into(zyTeacherIconImv);


                            // 按购买类型取售价
                            String vipBugPrice = "";
                            if (TextUtils.equals(item.buy_type, "1")) {
                                vipBugPrice = item.video_price;
                            } else {
                                vipBugPrice = item.course_sale_price;
                            }
                            // 原价
                            String videoPrice = "";
                            if (item.groupbuy != null) {
                                videoPrice = vipBugPrice;
                            } else {
                                videoPrice = item.course_price;
                            }
                        FufeiTagController.setVideoPriceTag(tuanggou_tag_ly,tv_shengyu_time,zyVideoPriceTv, zyVideoPriceDeleteTv, item.groupbuy,
                                vipBugPrice,videoPrice, item.getIs_free(),item.getBuy_status());

                    } else {
                        ly_tuijian_zy.setVisibility(View.GONE);
                    }

                } else {
                    // Shown for a parse failure or a non-zero errno, but not for an empty body,
                    // which skips the whole block.
                    LToast.showToast("获取数据失败");
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }
    };

    /**
     * 获取视频列表数据
     */
    private void sendZyRequest() {
        // Builds a POST to /v3/course/list through HttpUtil and hands the reply to
        // listHttpHandler. s_catalog_id comes from the logged-in user's provinceid when it is set;
        // otherwise, and for guests, from getProvinId(), with an empty result sent as null. For
        // example, a logged-in user with an empty provinceid and a stored province that is in
        // city.json gets that province's provinceid.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3/course/list";
        //一级分类ID
        param.addPostParameter("f_catalog_id",
                "102");
        param.addPostParameter("rn", "1");//只取一条数据
        if (AccountManager.getInstance().isLogin()) {
            // 如果用户已经登陆，那么取用户设置的学院地区，如果用户没有设置学院地区，那么取用户选择的地区。
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUserData().provinceid)) {
                param.addPostParameter("s_catalog_id", AccountManager.getInstance().getUserData().provinceid);
            } else {
                param.addPostParameter("s_catalog_id", TextUtils.isEmpty(getProvinId()) ? null : getProvinId());
            }
        } else {
            param.addPostParameter("s_catalog_id", TextUtils.isEmpty(getProvinId()) ? null : getProvinId());

        }
        HttpUtil.post(param, listHttpHandler);
    }

    /**
     * Turns the stored "province" name into a province id by reading city.json from assets,
     * parsing it with Gson into City and comparing each entry's provincename. The loop does not
     * stop at a match, so if two entries share a name the later id is returned. It returns null
     * when no name is stored or nothing matches, and each call reads and parses the file again.
     */
    private String getProvinId() {
        String cityId = null;
        String content = StringUtils.readAssetsJson(getActivity(), "city.json");
        Gson gson = new Gson();
        City city = null;
        city = gson.fromJson(content, City.class);
        for (int i = 0; i < city.data.size(); i++) {
            if (!TextUtils.isEmpty(BaseApplication.getInstance().getData("province"))) {
                if (city.data.get(i).provincename.equals(BaseApplication.getInstance().getData("province"))) {
                    cityId = city.data.get(i).provinceid;
                }
            } else {
                // With no stored province every pass sets null, so the result is null whatever the
                // file holds.
                cityId = null;
            }
        }
        return cityId;
    }

    //获取头部轮播图
    private void sendHeaderImageRequest() {
        // Asks RequestAdDataUtils for the ad list and rebuilds the carousel in resultSuccess;
        // resultFailure is empty, so a failed request keeps whatever carousel was last shown.
        RequestAdDataUtils.requestData("1", "3", "107", "", new RequestAdDataUtils.ResultCallBack() {
            @Override
            public void resultSuccess(List<HeadAdList.Content> list) {
                // The reply can arrive after the fragment is detached, when getActivity() is null.
                if (!isAdded()) {
                    return;
                }
                // Old pages are dropped before the list is checked; for a null or empty list the
                // whole ad block is hidden instead.
                pagers.clear();
                if (list != null && list.size() !=0){
                    rl_vp_ad.setVisibility(View.VISIBLE);
                    for (int i = 0; i < list.size(); i++) {
                        // Each ad gets a freshly inflated item_adv, and only its inner ImageView
                        // is kept as the page.
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_adv, null);
                        ImageView iv_adv = (ImageView) view.findViewById(R.id.iv_adv);
                        if(!list.get(i).topimage1.equals(iv_adv.getTag(R.id.viewpager_icon_id))){
                            Glide.with(getActivity().getApplicationContext())
                                    .load(list.get(i).topimage1)
                                    .centerCrop()
                                    .into(iv_adv);
                            iv_adv.setTag(R.id.viewpager_icon_id, list.get(i).topimage1);
                        }else{
                            Glide.with(getActivity().getApplicationContext())
                                    .load(list.get(i).topimage1)
                                    .centerCrop()
                                    .into(iv_adv);
                        }
                        // Each page gets its own ADOnClickListener, built from that ad's typeid
                        // and five params copied into finals.
                        pagers.add(iv_adv);
                        final String typeid = list.get(i).typeid;
                        final String param1 = list.get(i).param1;
                        final String param2 = list.get(i).param2;
                        final String param3 = list.get(i).param3;
                        final String param4 = list.get(i).param4;
                        final String param5 = list.get(i).param5;
                        iv_adv.setOnClickListener(new ADOnClickListener(getActivity(), typeid, param1, param2, param3, param4, param5));
                    }
                    // The dot indicator is shown only when there is more than one ad: 1 ad hides
                    // it, 2 or more show it.
                    if (list.size() > 1) {
                        mIndicator.setVisibility(View.VISIBLE);
                    } else {
                        mIndicator.setVisibility(View.GONE);
                    }
                    // A new adapter is built for each reply. The pager's child views are removed
                    // first, and the indicator is bound only after setAdapter, because
                    // CirclePageIndicator.setViewPager needs a pager that already has an adapter.
                    viewPagerAdapter = new PublicViewPagerAdapter(pagers);
                    mViewPager.removeAllViews();
                    mViewPager.setAdapter(viewPagerAdapter);
                    mIndicator.setViewPager(mViewPager);
                    viewPagerAdapter.notifyDataSetChanged();
                    mIndicator.notifyDataSetChanged();
                }else{
                    rl_vp_ad.setVisibility(View.GONE);
                }
            }

            @Override
            public void resultFailure(String str) {

            }
        });
    }


    /**
     * Fills the recommended live cards from the first two live_recommend entries and rebuilds the
     * online-live carousel from live_online, storing the reply in mHeadADList for the click
     * listeners. A null or empty live_recommend hides the whole recommended-live block.
     */
    private void updateHeader(LessonRemObject lessonRemBeanHeader) {
        mHeadADList = lessonRemBeanHeader;
        // 直播推荐
        if (mHeadADList.data.live_recommend!=null&&mHeadADList.data.live_recommend.size()>0){
            // Each card is half of the screen width less 30 dp: at 1080 px and density 3 that is
            // (1080 − 90) / 2 = 495, and the image height is 495 × 0.56 = 277.2, cast to 277.
            int tuijian_width = (int) ((Constants.getScreenWidth()-30*Constants.getScreenDensity())/2);
            layout_zhibo.setVisibility(View.VISIBLE);
            //第一个推荐直播
            if (mHeadADList.data.live_recommend.size()>=1) {
                tuijian_zhibo_1.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tuijian_width, (int) ((double) tuijian_width * 0.56));
                zhibo_img.setLayoutParams(params);
                zhibo_img.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getActivity().getApplicationContext())
                        .load(mHeadADList.data.live_recommend.get(0).live_thumb_url)
                        .into(zhibo_img);
                Glide.with(getActivity().getApplicationContext())
                        .load(mHeadADList.data.live_recommend.get(0).userinfo.avatar)
                        .transform(new GlideCircleTransform(getActivity().getApplicationContext()))
                        .into(img_icon);
                img_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigateUtil.gotoUserInfo(getActivity(), mHeadADList.data.live_recommend.get(0).userinfo.uid, false);
                    }
                });
                zhibo_name.setText(mHeadADList.data.live_recommend.get(0).live_title);
                teacher_name.setText(mHeadADList.data.live_recommend.get(0).userinfo.sname);
                // live_status picks the badge, the counter text and the price: 1 shows sign-ups
                // with live_price, 2 shows current viewers with live_price, and 3 shows past
                // viewers with recording_price. Any other status leaves whatever an earlier bind
                // set on these views.
                if (mHeadADList.data.live_recommend.get(0).live_status==1){
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_yugao);
                    video_info.setText(mHeadADList.data.live_recommend.get(0).live_sign_count+"人已报名");
                    FufeiTagController.setLivePriceTag(videoPriceTv , mHeadADList.data.live_recommend.get(0).live_price,mHeadADList.data.live_recommend.get(0).buy_status);
                }
                if (mHeadADList.data.live_recommend.get(0).live_status==2){
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_zhibo);
                    video_info.setText(mHeadADList.data.live_recommend.get(0).hits + "人在围观");
                    FufeiTagController.setLivePriceTag(videoPriceTv , mHeadADList.data.live_recommend.get(0).live_price,mHeadADList.data.live_recommend.get(0).buy_status);
                }
                if (mHeadADList.data.live_recommend.get(0).live_status==3){
                    zhibo_state.setBackgroundResource(R.drawable.biaoqian_huifang);
                    video_info.setText(mHeadADList.data.live_recommend.get(0).hits + "人已看过");
                    FufeiTagController.setLivePriceTag(videoPriceTv , mHeadADList.data.live_recommend.get(0).recording_price,mHeadADList.data.live_recommend.get(0).buy_status);
                }
                // Status 1 opens LiveDetailActivity with the live URL and "liveid", and any other
                // status opens LiveWithPlaybackActivity with "live_id"; the two screens read the
                // id under different extra keys.
                tuijian_zhibo_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMEventActionUtils.uMEventAction(getContext(), "click_lesson_live_item_content");
                        if (mHeadADList.data.live_recommend.get(0).live_status==1){
                            Intent intent = new Intent(getActivity(),LiveDetailActivity.class);
                            intent.putExtra("url",mHeadADList.data.live_recommend.get(0).live_url);
                            intent.putExtra("liveid",mHeadADList.data.live_recommend.get(0).liveid);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(getActivity(),LiveWithPlaybackActivity.class);
                            intent.putExtra("live_id",mHeadADList.data.live_recommend.get(0).liveid);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                tuijian_zhibo_1.setVisibility(View.INVISIBLE);
            }
            //第二个推荐直播
            if (mHeadADList.data.live_recommend.size()>=2) {
                tuijian_zhibo_2.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tuijian_width, (int) ((double) tuijian_width * 0.56));
                zhibo_img2.setLayoutParams(params);
                zhibo_img2.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getActivity().getApplicationContext())
                        .load(mHeadADList.data.live_recommend.get(1).live_thumb_url)
                        .into(zhibo_img2);
                Glide.with(getActivity().getApplicationContext())
                        .load(mHeadADList.data.live_recommend.get(1).userinfo.avatar)
                        .transform(new GlideCircleTransform(getActivity().getApplicationContext()))
                        .into(img_icon2);
                img_icon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NavigateUtil.gotoUserInfo(getActivity(), mHeadADList.data.live_recommend.get(1).userinfo.uid, false);
                    }
                });
                zhibo_name2.setText(mHeadADList.data.live_recommend.get(1).live_title);
                teacher_name2.setText(mHeadADList.data.live_recommend.get(1).userinfo.sname);
                if (mHeadADList.data.live_recommend.get(1).live_status==1){
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_yugao);
                    video_info2.setText(mHeadADList.data.live_recommend.get(1).live_sign_count+"人已报名");
                    FufeiTagController.setLivePriceTag( videoPrice2Tv,mHeadADList.data.live_recommend.get(1).live_price,mHeadADList.data.live_recommend.get(1).buy_status);
                }
                if (mHeadADList.data.live_recommend.get(1).live_status==2){
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_zhibo);
                    video_info2.setText(mHeadADList.data.live_recommend.get(1).hits + "人在围观");
                    FufeiTagController.setLivePriceTag(videoPrice2Tv , mHeadADList.data.live_recommend.get(1).live_price,mHeadADList.data.live_recommend.get(1).buy_status);
                }
                if (mHeadADList.data.live_recommend.get(1).live_status==3){
                    zhibo_state2.setBackgroundResource(R.drawable.biaoqian_huifang);
                    video_info2.setText(mHeadADList.data.live_recommend.get(1).hits + "人已看过");
                    FufeiTagController.setLivePriceTag(videoPrice2Tv , mHeadADList.data.live_recommend.get(1).recording_price,mHeadADList.data.live_recommend.get(1).buy_status);
                }
                tuijian_zhibo_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UMEventActionUtils.uMEventAction(getContext(), "click_lesson_live_item_content");
                        if (mHeadADList.data.live_recommend.get(1).live_status==1){
                            Intent intent = new Intent(getActivity(),LiveDetailActivity.class);
                            intent.putExtra("url",mHeadADList.data.live_recommend.get(1).live_url);
                            intent.putExtra("liveid",mHeadADList.data.live_recommend.get(1).liveid);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(getActivity(),LiveWithPlaybackActivity.class);
                            intent.putExtra("live_id",mHeadADList.data.live_recommend.get(1).liveid);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                tuijian_zhibo_2.setVisibility(View.INVISIBLE);
            }
            btn_more_zhibo.setVisibility(View.VISIBLE);
            // The more button opens the full live list and logs its click event first.
            btn_more_zhibo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UMEventActionUtils.uMEventAction(getContext(), "click_lesson_live_more");
                    Intent intent = new Intent(getActivity(),LiveListActivity.class);
                    startActivity(intent);
                }
            });
        }else {
            layout_zhibo.setVisibility(View.GONE);
        }



        // 正在直播
        zhiboing_pagers.clear();
        if (mHeadADList.data.live_online != null && mHeadADList.data.live_online.size() > 0) {
            rl_vp_zhiboing.setVisibility(View.VISIBLE);
            for (int i = 0; i < mHeadADList.data.live_online.size(); i++) {
                // Each online live gets its own inflated page. The fields assigned here are
                // overwritten on each pass, so after the loop they refer to the last page's views;
                // per-page work uses the local views and the index copy x.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.zhiboing_pager_layout, null);
                ly_zhiboing = (LinearLayout) view.findViewById(R.id.ly_zhiboing);
                zhibo_teacher_icon = (ImageView)view.findViewById(R.id.zhibo_teacher_icon);
                zhibo_teacher_name = (TextView)view.findViewById(R.id.zhibo_teacher_name);
                user_num = (TextView)view.findViewById(R.id.user_num);
                layout_user = (LinearLayout)view.findViewById(R.id.layout_user);

                Glide.with(getActivity().getApplicationContext())
                        .load(mHeadADList.data.live_online.get(i).userinfo.avatar)
                        .transform(new GlideCircleTransform(getActivity().getApplicationContext()))
                        .into(zhibo_teacher_icon);
                zhibo_teacher_name.setText(mHeadADList.data.live_online.get(i).userinfo.sname);
                user_num.setText(mHeadADList.data.live_online.get(i).hits+"个小伙伴在围观");
                layout_user.removeAllViews();
                // At most five viewer avatars are added: 8 scanusers give 5 avatars, 3 give 3, and
                // 0 give none. scanusers is dereferenced for its size, so each live_online entry
                // needs a non-null list.
                int size = mHeadADList.data.live_online.get(i).scanusers.size();
                if (size>5){
                    for (int j=0;j<5;j++){
                        View viewScan = LayoutInflater.from(getActivity()).inflate(R.layout.item_scanuser_avater, null);
                        RelativeLayout rl_item_avater = (RelativeLayout)viewScan.findViewById(R.id.rl_item_avater);
                        ImageView iv_item_scanuser_avater = (ImageView)viewScan.findViewById(R.id.iv_item_scanuser_avater);

                        Glide.with(getActivity())
                                .load(mHeadADList.data.live_online.get(i).scanusers.get(j).avatar)
                                .transform(new GlideCircleTransform(getActivity()))
                                .placeholder(R.drawable.user_default)
                                .into(iv_item_scanuser_avater);
                        layout_user.addView(rl_item_avater);
                    }
                }else if (size>0){
                    for (int j=0;j<size;j++){
                        View viewScan = LayoutInflater.from(getActivity()).inflate(R.layout.item_scanuser_avater, null);
                        RelativeLayout rl_item_avater = (RelativeLayout)viewScan.findViewById(R.id.rl_item_avater);
                        ImageView iv_item_scanuser_avater = (ImageView)viewScan.findViewById(R.id.iv_item_scanuser_avater);

                        Glide.with(getActivity())
                                .load(mHeadADList.data.live_online.get(i).scanusers.get(j).avatar)
                                .transform(new GlideCircleTransform(getActivity()))
                                .placeholder(R.drawable.user_default)
                                .into(iv_item_scanuser_avater);
                        layout_user.addView(rl_item_avater);
                    }
                }

                zhiboing_pagers.add(ly_zhiboing);
                // The listener needs a final copy of the loop index; it looks the entry up in
                // mHeadADList by that index when clicked.
                final int x = i;
                ly_zhiboing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Same split as the recommended cards: status 1 goes to
                        // LiveDetailActivity, any other status to LiveWithPlaybackActivity.
                        if (mHeadADList.data.live_online.get(x).live_status==1){
                            Intent intent = new Intent(getActivity(),LiveDetailActivity.class);
                            intent.putExtra("url",mHeadADList.data.live_online.get(x).live_url);
                            intent.putExtra("liveid",mHeadADList.data.live_online.get(x).liveid);
                            startActivity(intent);
                        }else{
                            Intent intent = new Intent(getActivity(),LiveWithPlaybackActivity.class);
                            intent.putExtra("live_id",mHeadADList.data.live_online.get(x).liveid);
                            startActivity(intent);
                        }
                    }
                });
            }

        } else {
            rl_vp_zhiboing.setVisibility(View.GONE);
        }

        // A new adapter is built over the rebuilt page list each time, after the old pager
        // children are removed.
        zhiboViewPagerAdapter = new LiveViewPagerAdapter(zhiboing_pagers);
        vp_zhiboing.removeAllViews();
        vp_zhiboing.setAdapter(zhiboViewPagerAdapter);
        zhiboViewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_scroll_top:
                // Jumps the list to position 0 and then hides the button.
                RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()), remmend_video_list, 0);
                iv_scroll_top.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * Single dialog slot shared by the two methods below; the sendNewRequest callbacks dismiss it.
     */
    CommonProgressDialog progressDialog = null;
    /**
     * Cancels any dialog already held before creating and showing a new one, so repeated calls
     * leave only one dialog on screen.
     */
    public CommonProgressDialog showProgressDialog(){
        if (progressDialog!=null){
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(getActivity());
        progressDialog.show();
        return progressDialog;
    }
    public void dismissProgressDialog(){
        // Dismisses only a held dialog that is still showing, so extra calls, such as every later
        // refresh reply, do nothing.
        if (this.progressDialog!=null&&this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }
}
