/*
 * Shows a lesson home screen: a pull-to-refresh list of recommended courses, topped by a header
 * with an advertisement banner, category grid, lesson sections, live pagers and a VIP prompt.
 * initView(View, Bundle) builds the header and adapters first and wires the listeners second, then
 * loads data only when the network is available. initData starts two independent loads. The ad
 * request is handled here and feeds updateAd. The presenter reports back through the
 * ClassLessonContract.View callbacks, which fill the course lists and stop the refresh animation.
 * The fragment registers on the EventBus to receive VIP changes and to post scroll direction, and
 * it unregisters in onDestroy.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.FreeLessonAdapter;
import com.app.meiyuan.adapter.GreatCourseListAdapter;
import com.app.meiyuan.adapter.HomeClassifyAdapter;
import com.app.meiyuan.adapter.HomeMaterialListAdapter;
import com.app.meiyuan.adapter.LianKaoListAdapter;
import com.app.meiyuan.adapter.LiveViewPagerAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.adapter.UncleLessonAdapter;
import com.app.meiyuan.adapter.YiZhaoListAdapter;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.AdInfo;
import com.app.meiyuan.bean.GreatCourseBean;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.adapter.manage.FullyGridLayoutManager;
import com.app.meiyuan.mvp.framework.base.BaseMVPFragment;
import com.app.meiyuan.mvp.framework.base.VipInfoManager;
import com.app.meiyuan.mvp.framework.bean.LessonBean;
import com.app.meiyuan.mvp.framework.contract.ClassLessonContract;
import com.app.meiyuan.mvp.framework.event.CheckPagerEvent;
import com.app.meiyuan.mvp.framework.event.VipInfoEvent;
import com.app.meiyuan.mvp.framework.model.LessonModel;
import com.app.meiyuan.mvp.framework.presenter.LessonPresenter;
import com.app.meiyuan.mvp.framework.ui.classify.ClassifyFragment1;
import com.app.meiyuan.mvp.framework.ui.classify.ClassifyFragment2;
import com.app.meiyuan.mvp.framework.ui.lesson.FreeLessonActivity;
import com.app.meiyuan.mvp.framework.ui.personal.vip.BuyVipActivity;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.lesson.LessonActivity;
import com.app.meiyuan.ui.lesson.tricks.TricksActivity;
import com.app.meiyuan.ui.lesson.uncle.HelpUncleActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.search.SearchActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NetworkUtils;
import com.app.meiyuan.util.RecycleViewUtil;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.GrapeGridView;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FrameworkLessonFragment extends BaseMVPFragment<LessonPresenter, LessonModel> implements ClassLessonContract.View {
    /**
     * ImageViews for the ad banner. updateAd clears and refills this list on every load, and the
     * banner adapter is rebuilt from it.
     */
    private ArrayList<ImageView> pagers = new ArrayList<>();
    private FreeLessonAdapter freeLessonAdapter;
    private UncleLessonAdapter uncleLessonAdapter;
    private YiZhaoListAdapter yiZhaoListAdapter;
    private LianKaoListAdapter lianKaoListAdapter;
    private GreatCourseListAdapter greatCourseAdapter;
    private TextView user_num;
    private LinearLayout ly_zhiboing;
    private ImageView zhibo_teacher_icon;
    private TextView zhibo_teacher_name;
    private PublicViewPagerAdapter viewPagerAdapter;
    private LiveViewPagerAdapter zhiboViewPagerAdapter;
    /**
     * These lists are the same objects handed to the section adapters in initView. They are
     * updated in place, and item clicks index into them by position.
     */
    private List<LessonBean.DataBean.CourseFreeBean> freeLessonList = new ArrayList<>();
    private List<LessonBean.DataBean.CourseBangshuBean> uncleLessonList = new ArrayList<>();
    private List<LessonBean.DataBean.CourseYizhaoBean> yiZhaoList = new ArrayList<>();
    private List<LessonBean.DataBean.CourseLiankaoBean> lianKaoList = new ArrayList<>();
    private List<GreatCourseBean.DataBean> greatCourseList = new ArrayList<>();
    private List<LinearLayout> zhiboing_pagers = new ArrayList<>();
    private ImageView iv_ability_img;
    private HomeMaterialListAdapter mAdapter;
    private LinearLayout layout_user;
    private List<AdInfo> AdList;
    /**
     * Captured once when the fragment is constructed and used only to size the live pager's
     * height.
     */
    private int ScreenWidth = Constants.getScreenWidth();
    @BindView(R.id.net_empty_layout)
    LinearLayout noNetWork;
    @BindView(R.id.great_lesson_recycle)
    XRecyclerView recycleView;
    private View headerView;
    @BindView(R.id.iv_foll_empty)
    ImageView ivFollEmpty;
    @BindView(R.id.tv_foll_empty)
    TextView tvFollEmpty;
    @Nullable
    @BindView(R.id.iv_titlebar_back)
    TextView ivTitlebarBack;
    @Nullable
    @BindView(R.id.tv_titlebar_title)
    TextView tvTitlebarTitle;
    @Nullable
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @Nullable
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_scroll_top)
    ImageView ivScrollTop;
    @BindView(R.id.app_bar_status_height_view)
    View statusHeightView;
    /**
     * Holder for the header layout's views. initView creates it and binds it to headerView, and
     * most of the screen's setup and updates go through it.
     */
    headerViews head;
    @BindView(R.id.ll_great_lesson)
    LinearLayout ll_great_lesson;
    /**
     * unbinder1 holds the fragment's own bindings from onCreateView, and onDestroyView releases
     * it.
     */
    Unbinder unbinder;
    Unbinder unbinder1;

    ClassifyFragment1 fragment1;
    ClassifyFragment2 fragment2;
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();





    private View footerView;

    /**
     * Registers on the EventBus first, so onVipInfoChange can receive events. initView must run
     * before setListener, because setListener uses the adapters and footerView that initView
     * creates. Without a network connection the empty-network layout replaces the list, and the
     * refresh indicator is stopped without loading anything.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState){
        EventBus.getDefault().register(this);
        initView();
        setListener();
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            noNetWork.setVisibility(View.GONE);
            recycleView.setVisibility(View.VISIBLE);
            initData();
        } else {
            noNetWork.setVisibility(View.VISIBLE);
            recycleView.setVisibility(View.GONE);
            recycleView.refreshComplete();
        }
    }


    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }








    /**
     * Inflates the header and footer with a null parent, so neither is attached yet. It then binds
     * the header holder and sets the VIP prompt to match the current status. After that it sizes
     * and starts both auto-scroll pagers and gives each lesson section a two-column
     * FullyGridLayoutManager and its adapter. Finally the header is added to the course list.
     */
    public void initView() {
        head = new headerViews();
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.lesson_class_header_view_layout, null);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.lesson_list_footer_view, null);
        ButterKnife.bind(head, headerView);
        int width = Constants.getScreenWidth();
        if (VipInfoManager.getInstance().isVip()) {
            head.vipLayout.setVisibility(View.GONE);
        } else {
            head.vipLayout.setVisibility(View.VISIBLE);
        }
        head.mViewPager.setInterval(5000);
        head.mViewPager.startAutoScroll();
        // The banner keeps a fixed width-to-height ratio: on a screen 1080 wide, 1080 × 0.3125 =
        // 337.5, which truncates to 337.
        head.mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (width * 0.3125f)));
        head.mIndicator.setCentered(true); //居中
        head.mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        head.mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        head.mIndicator.setPageColor(getResources().getColor(R.color.white));
        head.mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        head.mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
        head.classify_gridview.setAdapter(new HomeClassifyAdapter(getContext()));
        head.vp_zhiboing.setInterval(4000);
        head.vp_zhiboing.startAutoScroll();
        // The live pager uses ScreenWidth from the field: 1080 × 0.29333332 ≈ 316.8, which
        // truncates to a height of 316.
        head.vp_zhiboing.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth * 0.29333332f)));
        LinearLayoutManager manager = new FullyGridLayoutManager(getContext(), 2);
        head.freeLessonRecycleView.setLayoutManager(manager);
        LinearLayoutManager manager1 = new FullyGridLayoutManager(getContext(), 2);
        head.uncleLessonRecycle.setLayoutManager(manager1);
        LinearLayoutManager manager2 = new FullyGridLayoutManager(getContext(), 2);
        head.yizhaoLessonRecycle.setLayoutManager(manager2);
        LinearLayoutManager manager3 = new FullyGridLayoutManager(getContext(), 2);
        recycleView.setLayoutManager(manager3);
        freeLessonAdapter = new FreeLessonAdapter(getContext(), freeLessonList, R.layout.item_home_video);
        head.freeLessonRecycleView.setAdapter(freeLessonAdapter);
        uncleLessonAdapter = new UncleLessonAdapter(getContext(), uncleLessonList, R.layout.item_home_video);
        head.uncleLessonRecycle.setAdapter(uncleLessonAdapter);
        yiZhaoListAdapter = new YiZhaoListAdapter(getContext(), yiZhaoList, R.layout.item_home_video);
        head.yizhaoLessonRecycle.setAdapter(yiZhaoListAdapter);
        greatCourseAdapter = new GreatCourseListAdapter(getContext(), greatCourseList, R.layout.item_home_video);
        recycleView.setAdapter(greatCourseAdapter);
        // Posts a Boolean on the EventBus for every scroll step: false while scrolling down (dy >
        // 0) and true otherwise. A step with dy == 0 also posts true.
        recycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    Log.e("--scrollY", "+++++dy====" + dy);
                    EventBus.getDefault().post(false);
                } else {
                    Log.e("--scrollY", "---dy====" + dy);
                    EventBus.getDefault().post(true);
                }
            }
        });

        // Setting this layout manager replaces the two-column grid manager assigned earlier, so
        // the course list lays out as a two-column vertical staggered grid.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recycleView.setLayoutManager(staggeredGridLayoutManager);
        recycleView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        recycleView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        recycleView.setPullRefreshEnabled(true);
        // Pull-to-refresh is on and load-more is off, so onLoadMore in setListener is never
        // triggered by the list.
        recycleView.setLoadingMoreEnabled(false);
        recycleView.addHeaderView(headerView);
        RecycleViewUtil.GotoTop(ivScrollTop, recycleView);
    }

    /**
     * Pulling to refresh reruns initData, which reloads both the ads and the presenter data. The
     * section item clicks open the lesson details screen with the course id found at the clicked
     * position in that section's list.
     */
    public void setListener() {
        recycleView.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                initData();
            }

            @Override
            public void onLoadMore() {

            }
        });
        freeLessonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getContext(), LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID",freeLessonList.get(position).getCourseid());
                startActivity(intent);
            }
        });
        uncleLessonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getContext(), LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID",uncleLessonList.get(position).getCourseid());
                startActivity(intent);
            }
        });
        yiZhaoListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getContext(), LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID",yiZhaoList.get(position).getCourseid());
                startActivity(intent);
            }
        });
        // The search button opens search with searchid "0" only when the network is available.
        // Otherwise it shows a toast and reveals the empty-network layout.
        tvTitlebarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("searchid", "0");
                    startActivity(intent);
                } else {
                    LToast.showToast("没有网络");
                    noNetWork.setVisibility(View.VISIBLE);
                }
            }
        });
        head.itemFreeLessonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(),FreeLessonActivity.class);
                startActivity(intent);
            }
        });
        // The footer's button opens LessonActivity and then posts a sticky CheckPagerEvent("105").
        // Because the event is sticky, it is still delivered to a subscriber that registers after
        // this post, such as the screen just started.
        footerView.findViewById(R.id.item_liankao_lesson_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LessonActivity.class);
                intent.putExtra("title", "联考笔记");
                startActivity(intent);
                EventBus.getDefault().postSticky(new CheckPagerEvent("105"));
            }
        });
        head.itemUncleLessonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(),HelpUncleActivity.class));
            }
        });
        head.itemYizhaoLessonMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), TricksActivity.class));
            }
        });
        // Tapping the empty-network layout retries: when the network is back it swaps the list in
        // and reloads; otherwise it shows the toast again and keeps the list hidden.
        noNetWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    noNetWork.setVisibility(View.GONE);
                    recycleView.setVisibility(View.VISIBLE);
                    initData();
                } else {
                    LToast.showToast("没有网络");
                    noNetWork.setVisibility(View.VISIBLE);
                    recycleView.setVisibility(View.GONE);
                }
            }
        });
        head.go_vip_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BuyVipActivity.class));
            }
        });
        greatCourseAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, int position) {
                Intent intent = new Intent(getContext(), LessonDetailsActivity.class);
                intent.putExtra("LESSON_ID",greatCourseList.get(position).getCourseid());
                startActivity(intent);
            }
        });
        // Scrolls the course list back to position 0 and hides the scroll-to-top button.
        ivScrollTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            /*top the RecyclerView*/
            RecycleViewUtil.MoveToPosition(new LinearLayoutManager(getActivity()),recycleView,0);
            ivScrollTop.setVisibility(View.INVISIBLE);
            }
        });
    }


    /**
     * Both presenter outcomes end the pull-to-refresh animation, so the indicator stops whether
     * the load succeeded or failed.
     */
    @Override
    public void loadDataSuccess(String msg) {
        recycleView.refreshComplete();
    }

    @Override
    public void loadDataFail(String msg) {
        recycleView.refreshComplete();
    }

    /**
     * A null or empty result hides the recommended section and leaves the old list contents in
     * place. A non-empty result replaces the whole list and redraws the adapter.
     */
    @Override
    public void loadRecommendCourse(List<GreatCourseBean.DataBean> great_data) {
        if (great_data!=null && great_data.size() >0){
            greatCourseList.clear();
            ll_great_lesson.setVisibility(View.VISIBLE);
            greatCourseList.addAll(great_data);
            greatCourseAdapter.notifyDataSetChanged();
        }else {
            ll_great_lesson.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDialog() {
        showProgressDialog();
    }

    @Override
    public void hideDialog() {
        dismissProgressDialog();
    }

    @Override
    public void showHintToast(String message) {
        LToast.showToast(message);
    }

    //加载数据
    private void initData() {
        getAdData();
        mPresenter.loadData();
    }

    /**
     * Sends the fixed arguments together with the province stored in BaseApplication. The request
     * runs on the IO scheduler, and the result is handled on the main thread. A reply with errno 0
     * and non-null data rebuilds the banner; any other reply hides it. A thrown error is ignored,
     * so the banner keeps what it showed before.
     */
    private void getAdData() {
        HttpManager.getInstance().apiService.getAdData("1",
                "4", "109", "",BaseApplication.getInstance().getData("province"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HeadAdList>() {
                    @Override
                    public void call(HeadAdList adList) {
                        if (null != adList && adList.errno == 0 && null != adList.data) {
                            updateAd(adList.data);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }
                        }else {
                            head.layoutViewPager.setVisibility(View.GONE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                    }
                });

    }

    /**
     * Clears pagers first, so a refresh does not append to the previous ads. For each ad it
     * inflates item_adv, loads topimage1 with Glide using a placeholder and center crop, and
     * attaches an ADOnClickListener built from the ad's type and five parameters. The indicator is
     * shown only for more than one ad: two ads show it, one hides it.
     */
    private void updateAd(List<HeadAdList.Content> topadList) {
        pagers.clear();
        if (null == topadList || topadList.size() == 0) {
            head.layoutViewPager.setVisibility(View.GONE);
        }else {
            head.layoutViewPager.setVisibility(View.VISIBLE);
            for (int i = 0; i < topadList.size();i++){
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_adv, null);
                ImageView ad_img = (ImageView) view.findViewById(R.id.iv_adv);
                Glide.with(getContext().getApplicationContext()).load(topadList.get(i).topimage1)
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .centerCrop()
                        .into(ad_img);
                pagers.add(ad_img);
                String type = topadList.get(i).typeid;
                String param1 = topadList.get(i).param1;
                String param2 = topadList.get(i).param2;
                String param3 = topadList.get(i).param3;
                String param4 = topadList.get(i).param4;
                String param5 = topadList.get(i).param5;
                ad_img.setOnClickListener(new ADOnClickListener(getContext(), type, param1, param2, param3, param4, param5));
            }
            if (topadList.size() > 1) {
                head.mIndicator.setVisibility(View.VISIBLE);
            } else {
                head.mIndicator.setVisibility(View.GONE);
            }
        }
        // The banner adapter is rebuilt even when the list is empty, so a refresh that returns no
        // ads leaves the pager with no pages instead of showing stale ones.
        viewPagerAdapter = new PublicViewPagerAdapter(pagers);
        head.mViewPager.removeAllViews();
        head.mViewPager.setAdapter(viewPagerAdapter);
        head.mIndicator.setViewPager(head.mViewPager);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

    }






    /**
     * Package-private fields, so the header binding class in the same package can assign them
     * directly. ButterKnife.bind(head, headerView) in initView fills them.
     */
    class headerViews {
        @BindView(R.id.vp_adv)
        AutoScrollViewPager mViewPager;
        @BindView(R.id.mindicator)
        CirclePageIndicator mIndicator;
        @BindView(R.id.rl_vp_ad)
        RelativeLayout rlVpAd;
        @BindView(R.id.layout_ability_adv)
        LinearLayout layoutViewPager;
        @BindView(R.id.classify_gridview)
        GrapeGridView classify_gridview;
        @BindView(R.id.bottom_line)
        View bottomLine;
        @BindView(R.id.item_free_lesson_name)
        TextView itemFreeLessonName;
        @BindView(R.id.item_free_lesson_more)
        TextView itemFreeLessonMore;
        @BindView(R.id.free_lesson_more)
        RelativeLayout freeLessonMore;
        @BindView(R.id.free_lesson_recycle)
        RecyclerView freeLessonRecycleView;
        @BindView(R.id.ll_free_lesson)
        LinearLayout llFreeLesson;
        @BindView(R.id.item_yizhao_lesson_name)
        TextView itemYizhaoLessonName;
        @BindView(R.id.item_yizhao_lesson_more)
        TextView itemYizhaoLessonMore;
        @BindView(R.id.yizhao_lesson_more)
        RelativeLayout yizhaoLessonMore;
        @BindView(R.id.yizhao_lesson_recycle)
        RecyclerView yizhaoLessonRecycle;
        @BindView(R.id.ll_yizhao_lesson)
        LinearLayout llYizhaoLesson;
        @BindView(R.id.item_uncle_lesson_name)
        TextView itemUncleLessonName;
        @BindView(R.id.item_uncle_lesson_more)
        TextView itemUncleLessonMore;
        @BindView(R.id.uncle_lesson_more)
        RelativeLayout uncleLessonMore;
        @BindView(R.id.uncle_lesson_recycle)
        RecyclerView uncleLessonRecycle;
        @BindView(R.id.ll_uncle_lesson)
        LinearLayout llUncleLesson;
        @BindView(R.id.live_recommend_title_tv)
        TextView liveRecommendTitleTv;
        @BindView(R.id.tv_more)
        TextView tv_more;
        @BindView(R.id.btn_more_zhibo)
        LinearLayout lyMore;
        @BindView(R.id.zhibo_img)
        ImageView zhibo_img;
        @BindView(R.id.fufei_tag)
        ImageView fufeiTag;
        @BindView(R.id.yifu_tag1)
        ImageView yifuTag1;
        @BindView(R.id.zhibo_state)
        ImageView zhibo_state;
        @BindView(R.id.ly_zhibo_img)
        RelativeLayout lyZhiboImg;
        @BindView(R.id.zhibo_name)
        TextView zhibo_name;
        @BindView(R.id.img_icon)
        ImageView img_icon;
        @BindView(R.id.tv_teacher_name)
        TextView teacher_name;
        @BindView(R.id.name_ly)
        LinearLayout nameLy;
        @BindView(R.id.live_price_tv)
        TextView videoPriceTv;
        @BindView(R.id.live_price_delete_tv)
        TextView livePriceDeleteTv;
        @BindView(R.id.video_info)
        TextView video_info;
        @BindView(R.id.live_new_status_llt)
        LinearLayout liveNewStatusLlt;
        @BindView(R.id.zhibo_img2)
        ImageView zhibo_img2;
        @BindView(R.id.fufei_tag2)
        ImageView fufei_tag2;
        @BindView(R.id.yifu_tag2)
        ImageView yifu_tag2;
        @BindView(R.id.zhibo_state2)
        ImageView zhibo_state2;
        @BindView(R.id.ly_zhibo_img2)
        RelativeLayout ly_zhibo_img2;
        @BindView(R.id.zhibo_name2)
        TextView zhibo_name2;
        @BindView(R.id.img_icon2)
        ImageView img_icon2;
        @BindView(R.id.teacher_name2)
        TextView teacher_name2;
        @BindView(R.id.name_ly2)
        LinearLayout nameLy2;
        @BindView(R.id.live_price2_tv)
        TextView videoPrice2Tv;
        @BindView(R.id.live_price_delete2_tv)
        TextView livePriceDelete2Tv;
        @BindView(R.id.video_info2)
        TextView video_info2;
        @BindView(R.id.live_new_status2_llt)
        LinearLayout liveNewStatus2Llt;
        @BindView(R.id.layout_zhibo)
        LinearLayout lyZhiBo;
        @BindView(R.id.vp_zhiboing)
        AutoScrollViewPager vp_zhiboing;
        @BindView(R.id.rl_vp_zhiboing)
        RelativeLayout rl_vp_zhiboing;
        @BindView(R.id.tuijian_zhibo_1)
        LinearLayout lyLeft;
        @BindView(R.id.tuijian_zhibo_2)
        LinearLayout lyRight;
        @BindView(R.id.vip_layout)
        RelativeLayout vipLayout;
        @BindView(R.id.go_vip_tv)
        TextView go_vip_tv;

    }








    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, view);
        return view;
    }




    /**
     * Releases the fragment's view bindings after the base class's cleanup. The header holder's
     * fields are not touched here.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The category grid's adapter registered itself on the bus when this view was made.
        EventBus.getDefault().unregister(head.classify_gridview.getAdapter());
        unbinder1.unbind();
    }

    /**
     * Fills fragmentArrayList with fragment2 first and fragment1 second. Each call creates new
     * fragments and appends them, so two calls leave four entries.
     */
    public void initClassifyView() {
        fragment1 = new ClassifyFragment1();
        fragment2 = new ClassifyFragment2();
        fragmentArrayList.add(fragment2);
        fragmentArrayList.add(fragment1);
    }

    /**
     * Runs whenever a VipInfoEvent is posted. It rereads the status from VipInfoManager instead of
     * the event, hiding the VIP prompt for VIP users and showing it otherwise.
     */
    @Subscribe
    public void onVipInfoChange(VipInfoEvent event) {
        if (VipInfoManager.getInstance().isVip()) {
            head.vipLayout.setVisibility(View.GONE);
        } else {
            head.vipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unregistering here matches the registration in initView(View, Bundle), so the bus stops
     * delivering VIP events once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragemnt_class_lesson_layout;
    }
}
