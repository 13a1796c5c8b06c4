package com.app.meiyuan.mvp.framework.ui.coach;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONException;
import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshCoachEvent;
import com.app.meiyuan.account.RefreshHomeEvent;
import com.app.meiyuan.adapter.HomeCorrectMenuAdapter;
import com.app.meiyuan.adapter.HotTeacherListAdapter;
import com.app.meiyuan.adapter.NewCorrectListAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.HotTeacherData;
import com.app.meiyuan.bean.CorrectCouponData;
import com.app.meiyuan.bean.GetTeacherInfoObject;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.IsShowClassic;
import com.app.meiyuan.bean.SuspensionBean;
import com.app.meiyuan.bean.SuspensionData;
import com.app.meiyuan.bean.SuspensionItemData;
import com.app.meiyuan.bean.WorksListHotObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BigClassRecommnedInfo;
import com.app.meiyuan.mvp.framework.bean.LiveADBean;
import com.app.meiyuan.mvp.framework.bean.LiveDataItem;
import com.app.meiyuan.mvp.framework.bean.LiveDetailBean;
import com.app.meiyuan.mvp.framework.ui.coupon.AwardActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.framework.ui.live.LivePlayerActivity;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.CollectPagerInfoUtils;
import com.app.meiyuan.mvp.utils.OtherUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionDialogUtils;
import com.app.meiyuan.mvp.widgets.popup.DropDownMenuPopupWindow;
import com.app.meiyuan.mvp.widgets.popup.SpinerPopWindow;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.correct.contract.CorrectListContract;
import com.app.meiyuan.ui.correct.crunchies.CrunchiesActivity;
import com.app.meiyuan.ui.correct.presenter.CorrectListPresenter;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.TimeUtils;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.GrapeGridView;
import com.app.meiyuan.widgets.bubbleactions.BubbleActions;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CorrectFragment extends BaseFragment implements CorrectListContract.View{

    @BindView(R.id.fufei_tag2)
    ImageView fufei_tag2;
    @BindView(R.id.zhibo_state2)
    ImageView zhibo_state2;
    @BindView(R.id.video_info2)
    TextView video_info2;
    @BindView(R.id.live_price2_tv)
    TextView videoPrice2Tv;
    @BindView(R.id.live_price_delete2_tv)
    TextView livePriceDelete2Tv;
    @BindView(R.id.yifu_tag2)
    ImageView yifu_tag2;
    @BindView(R.id.zhibo_img2)
    ImageView zhibo_img2;

    /**
     * Live-course card; loadLiveAD shows it only when the response carries live_info, and
     * setLiveInfo fills it and replaces its click listener each time it runs.
     */
    @BindView(R.id.home_live_info_view)
    View home_live_info_view;

    @BindView(R.id.live_sign_status_tv1)
    TextView liveSignStatusTv1;

    @BindView(R.id.live_status_tv)
    TextView live_status_tv;
    @BindView(R.id.live_look_imv)
    ImageView live_look_imv;
    @BindView(R.id.number_tv)
    TextView number_tv;
    @BindView(R.id.live_action_tv)
    TextView live_action_tv;

    @BindView(R.id.live_pic_imv)
    ImageView live_pic_imv;
    @BindView(R.id.item_paying_gif_imv)
    ImageView item_paying_gif_imv;
    @BindView(R.id.live_info_title_tv)
    TextView live_info_title_tv;
    @BindView(R.id.live_info_time_tv)
    TextView live_info_time_tv;

    @BindView(R.id.live_sign_status_tv2)
    TextView liveSignStatusTv2;


    @BindView(R.id.live_new_status_llt)
    LinearLayout liveNewStatusLlt;

    @BindView(R.id.live_new_status2_llt)
    LinearLayout liveNewStatus2Llt;

    /**
     * Left card of the big-class section, filled from item 0 by initBigClassData; lyRight takes
     * item 1 and turns INVISIBLE rather than GONE when there is no second item, so its slot keeps
     * its space.
     */
    @BindView(R.id.big_class_1)
    LinearLayout lyLeft;
    @BindView(R.id.fufei_tag)
    ImageView fufeiTag;
    @BindView(R.id.img_icon)
    ImageView img_icon;
    @BindView(R.id.zhibo_name)
    TextView zhibo_name;
    @BindView(R.id.zhibo_state)
    ImageView zhibo_state;

    @BindView(R.id.tv_teacher_name)
    TextView teacher_name;
    @BindView(R.id.video_info)
    TextView video_info;
    @BindView(R.id.live_price_tv)
    TextView videoPriceTv;
    @BindView(R.id.live_price_delete_tv)
    TextView livePriceDeleteTv;
    @BindView(R.id.yifu_tag1)
    ImageView yifuTag1;
    @BindView(R.id.zhibo_img)
    ImageView zhibo_img;

    @BindView(R.id.big_class_2)
    LinearLayout lyRight;
    @BindView(R.id.img_icon2)
    ImageView img_icon2;
    @BindView(R.id.zhibo_name2)
    TextView zhibo_name2;
    @BindView(R.id.teacher_name2)
    TextView teacher_name2;

    @BindView(R.id.btn_more_zhibo)
    LinearLayout lyMore;


    @BindView(R.id.tv_more)
    TextView tv_more;

    @BindView(R.id.layout_big_class)
    LinearLayout bigClassLayout;

    @BindView(R.id.classify_gridview)
    GrapeGridView classify_gridview;

    @BindView(R.id.class_status_tv1)
    TextView classStatusTv1;
    @BindView(R.id.class_status_tv2)
    TextView classStatusTv2;

    /**
     * Clicking it spins the icon and reruns loadAllData; see onClick.
     */
    @BindView(R.id.reload_icon_imv)
    View reload_icon_imv;


    /**
     * tid of the last work appended by updataView, its only writer in this class. Once a page has
     * produced items it is non-empty, and updataView uses that to decide whether an empty page
     * also shows the no-more toast.
     */
    private String lastId;

    @BindView(R.id.vp_adv)
    AutoScrollViewPager mViewPager;
    @BindView(R.id.mindicator)
    CirclePageIndicator mIndicator;

    @BindView(R.id.layout_adv)
    LinearLayout layoutViewPager;

    /**
     * Coupon banner whose selected flag records whether the user holds coupons:
     * getCorrectCouponListData sets it, and onClick reads it to choose between the coach page and
     * the award page.
     */
    @BindView(R.id.correct_coupon_view)
    View correct_coupon_view;

    @BindView(R.id.correct_coupon_tv)
    TextView correct_coupon_tv;

    @BindView(R.id.correct_coupon_arrow_imv)
    ImageView correct_coupon_arrow_imv;

    @BindView(R.id.share_tag1)
    TextView shareTag1;
    @BindView(R.id.share_tag2)
    TextView shareTag2;

    @BindView(R.id.living_tag1)
    TextView livingTag1;
    @BindView(R.id.living_tag2)
    TextView livingTag2;
    @BindView(R.id.lived_tag1)
    TextView livedTag1;
    @BindView(R.id.lived_tag2)
    TextView livedTag2;
    /**
     * Anchor under which both drop-down filter menus open.
     */
    @BindView(R.id.home_correct_tab_root_view)
    View home_correct_tab_root_view;


    /**
     * Built in initGreatTeach over worksList; the presenter callbacks change worksList and then
     * call a notify method on this adapter.
     */
    private NewCorrectListAdapter mAdapter;

    /**
     * The staggered works grid sits inside nestedScrollview; its nested scrolling is switched on
     * when the outer view reaches its bottom and switched off again in onLoadMore.
     */
    @BindView(R.id.lv_correct_work)
    XRecyclerView lvCorrectWork;
    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;
    /**
     * Created first in onAfterSetView, because getData and the list listeners call into it; it
     * receives this fragment as its view and is released in onDestroyView.
     */
    private CorrectListPresenter mCorrectListPresenter;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;

    @BindView(R.id.net_empty_layout)
    LinearLayout netEmptyLayout;

    @BindView(R.id.name_ly)
    LinearLayout nameLy;

    @BindView(R.id.name_ly2)
    LinearLayout nameLy2;

    @BindView(R.id.teacher_layout)
    LinearLayout teacherLayout;

    @BindView(R.id.teacher_list_view)
    XRecyclerView teacherListView;

    @BindView(R.id.ly_zhibo_img)
    RelativeLayout lyZhiboImg;

    @BindView(R.id.ly_zhibo_img2)
    RelativeLayout ly_zhibo_img2;

    @BindView(R.id.tv_foll_empty)
    TextView tvFollEmpty;
    @BindView(R.id.iv_foll_empty)
    ImageView ivFollEmpty;

    /**
     * Scroll-to-top button; the outer scroll listener shows it past a scrollY of 2000 pixels and
     * hides it at or below that.
     */
    @BindView(R.id.iv_scroll_top)
    ImageView ivScrollTop;

    @BindView(R.id.selected_score_tv)
    TextView selected_score_tv;
    @BindView(R.id.selected_type_tv)
    TextView selected_type_tv;

    @BindView(R.id.level_all)
    TextView levelAll;
    @BindView(R.id.level_corrected)
    TextView levelCorrected;
    @BindView(R.id.level_good)
    TextView levelGood;
    @BindView(R.id.level_great)
    TextView levelGreat;
    @BindView(R.id.level_perfect)
    TextView levelPerfect;

    /**
     * scoreShowList and scoreList are parallel: the label at an index is shown in the menu and the
     * value at the same index becomes the score filter, so both must keep the same length and
     * order.
     */
    List<String> scoreShowList;
    List<String> scoreList;

    /**
     * Same parallel layout for the type filter: typeShowList holds the labels, typeList the
     * maintypeid values sent to the presenter.
     */
    List<String> typeList;
    List<String> typeShowList;
    /**
     * Each popup is rebuilt whenever its menu opens and set to null after a choice is made.
     */
    DropDownMenuPopupWindow scorePopupWindow;
    DropDownMenuPopupWindow typePopupWindow;

    /**
     * Full-area loading overlay toggled by showLoadView and hideLoadView; the list adapter's
     * prepared listener drives it too.
     */
    @BindView(R.id.loading_view)
    RelativeLayout loadingView;

    /**
     * Backing list for the works grid. Positions passed to the presenter and returned in
     * updateFav, updateLike, updateTeacherInfo and the other update callbacks are indexes into
     * this list.
     */
    private ArrayList<WorksListHotObject.Works> worksList = new ArrayList<WorksListHotObject.Works>();
    /**
     * Screen width read once when the fragment is constructed; the ad pager and live banner
     * heights are scaled from it.
     */
    private int ScreenWidth = Constants.getScreenWidth();

    /**
     * 老师列表
     */
    private HotTeacherListAdapter teacherListAdapter;
    private List<HotTeacherData.TeacherBean> teacherList = new ArrayList<>();

    /**
     * ImageViews for the ad pager, cleared and rebuilt by updateAd on each ad response.
     */
    private ArrayList<ImageView> pagers = new ArrayList<ImageView>();
    private PublicViewPagerAdapter viewPagerAdapter;
    /**
     * Score filter passed as the third argument of every loadCorrectList call.
     * initCorrectSelectData sets it to scoreList item 1, "80", before the first load, and the
     * empty string is the all-scores entry.
     */
    private String corrected;
    /**
     * Type filter passed as the last argument of every loadCorrectList call; "0" matches the first
     * entry of typeList, the all-types label.
     */
    private String maintypeid = "0";
    /**
     * Handles the hot-teacher GET sent by sendHotTeacherRequest. A network failure, an empty body,
     * unparseable JSON or a non-zero errno without data hides teacherLayout; a payload with data
     * goes to updateTeacherView.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            teacherLayout.setVisibility(View.GONE);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (!TextUtils.isEmpty(responseString)) {
                HotTeacherData data = null;
                // A JSONException leaves data null, so the null check below hides the section and
                // returns.
                try {
                    data = com.alibaba.fastjson.JSONObject.parseObject(responseString, HotTeacherData.class);
                } catch (JSONException e) {
                    teacherLayout.setVisibility(View.GONE);
                }
                // Branch order matters: present data wins even when errno is non-zero, and a
                // parsed body with no data and errno 0 matches no branch, leaving the section as
                // it was.
                if (data == null) {
                    teacherLayout.setVisibility(View.GONE);
                    return;
                } else if (data.getData() != null) {

                    updateTeacherView(data);
                } else if (data.getErrno() != 0) {
                    teacherLayout.setVisibility(View.GONE);
                    ErrorResponseHandler.handleError(data.getErrno(), data.msg);
                }

            } else {
                teacherLayout.setVisibility(View.GONE);
            }

        }

        // Refills teacherList, the list handed to HotTeacherListAdapter in initHotTeacher, and
        // shows the section when the payload has at least one teacher. An empty payload hides the
        // section but leaves the earlier teachers in teacherList; the adapter is notified in both
        // cases.
        public void updateTeacherView(HotTeacherData teacherData) {
            if (teacherData.getData() != null && teacherData.getData().size() > 0) {
                teacherList.clear();
                teacherLayout.setVisibility(View.VISIBLE);
                teacherList.addAll(teacherData.getData());
            } else {
                teacherLayout.setVisibility(View.GONE);
            }
            teacherListAdapter.notifyDataSetChanged();
        }
    };


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Full reload: the list, coupon, header and ad data (via getData), plus the hot teachers, the
     * floating panel, the live card and the menu.
     */
    public void loadAllData() {
        getData();
        sendHotTeacherRequest("3");
        loadSuspension();
        loadLiveAD();

        loadIsShowMenuBoutique();
    }

    @Override
    protected void onAfterSetView(View view) {
        // Order matters here: the presenter must exist before loadAllData calls into it,
        // initCorrectSelectData must set the score filter before the first list load, and
        // initGreatTeach must create mAdapter before any updataView callback arrives.
        mCorrectListPresenter = new CorrectListPresenter(this);
        initCorrectSelectData();
        initHotTeacher();
        initGreatTeach();
        initAdView();
        // Shows the overlay before the requests start; onComplete hides it when the presenter
        // finishes a list load.
        showLoadView();

        loadAllData();
    }

    /**
     * Creates a fresh adapter on each call, so each loadIsShowMenuBoutique response, including the
     * one after a reload, replaces the grid's adapter and any boutique setting made earlier.
     */
    private void initTopMenu() {
        homeCorrectMenuAdapter = new HomeCorrectMenuAdapter(getContext());
        classify_gridview.setAdapter(homeCorrectMenuAdapter);
    }

    /**
     * Builds the two filter menus and picks the default score. Worked example: the default index 1
     * shows "80-100分" and sets corrected to "80"; choosing index 3 later would send "60".
     */
    private void initCorrectSelectData() {
        scoreShowList = new ArrayList<>();
        scoreList = new ArrayList<>();
        scoreShowList.add("全部分数");
        scoreList.add("");
        scoreShowList.add("80-100分");
        scoreList.add("80");
        scoreShowList.add("70-80分");
        scoreList.add("70");
        scoreShowList.add("60-70分");
        scoreList.add("60");

        typeShowList = new ArrayList<>();
        typeList = new ArrayList<>();
        typeShowList.add("全部类型");
        typeList.add("0");
        typeShowList.add("素描");
        typeList.add("4");
        typeShowList.add("速写");
        typeList.add("5");
        typeShowList.add("色彩");
        typeList.add("1");
        typeShowList.add("设计");
        typeList.add("2");

        selected_score_tv.setText(scoreShowList.get(1));
        corrected = scoreList.get(1);
    }


    /**
     * Opens a new type menu with the current label preselected. A choice scrolls to the top,
     * stores the label and the matching typeList value, then reloads the first page with empty tid
     * and utime and both filters; for example index 3 sets maintypeid to "1".
     */
    private void showTypeSelected() {
        typePopupWindow = new DropDownMenuPopupWindow(getContext(), typeShowList, R.layout.drop_down_menu_popup_layout, selected_type_tv.getText().toString());
        typePopupWindow.showAsDropDown(home_correct_tab_root_view);
        typePopupWindow.setOnItemClickListener(new SpinerPopWindow.ItemClickListener() {
            @Override
            public void onItemClick(Object aObject, int position) {
                nestedScrollview.scrollTo(0, 0);
                selected_type_tv.setText(typeShowList.get(position));
                maintypeid = typeList.get(position);
                typePopupWindow.dismiss();
                typePopupWindow = null;
                mCorrectListPresenter.loadCorrectList(false, "", corrected, "", maintypeid);
            }
        });

        typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Mirror of showTypeSelected for the score menu: a choice updates the label and corrected,
     * then reloads the first page while keeping the current type filter. Example: index 0 sets
     * corrected to the empty string, the all-scores entry.
     */
    private void showScoreSelected() {
        scorePopupWindow = new DropDownMenuPopupWindow(getContext(), scoreShowList, R.layout.drop_down_menu_popup_layout, selected_score_tv.getText().toString());
        scorePopupWindow.showAsDropDown(home_correct_tab_root_view);
        scorePopupWindow.setOnItemClickListener(new SpinerPopWindow.ItemClickListener() {
            @Override
            public void onItemClick(Object aObject, int position) {
                nestedScrollview.scrollTo(0, 0);
                selected_score_tv.setText(scoreShowList.get(position));
                corrected = scoreList.get(position);
                scorePopupWindow.dismiss();
                scorePopupWindow = null;
                nestedScrollview.scrollTo(0, 0);
                mCorrectListPresenter.loadCorrectList(false, "", corrected, "", maintypeid);
            }
        });

        scorePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    HomeCorrectMenuAdapter homeCorrectMenuAdapter;

    /**
     * Every response and every error installs a new menu adapter through initTopMenu; the boutique
     * entry is added only when data is present and is_show_classic equals "1". showBoutiqueMenu
     * must run after initTopMenu because that call replaces homeCorrectMenuAdapter.
     */
    public void loadIsShowMenuBoutique() {
        HttpManager.getInstance().create(ApiService.class)
                .getBoutiqueIsShow()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IsShowClassic>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        initTopMenu();
                    }

                    @Override
                    public void onNext(IsShowClassic isShowClassic) {
                        if (isShowClassic.getData() != null && TextUtils.equals(isShowClassic.getData().getIs_show_classic(), "1")) {
                            initTopMenu();
                            homeCorrectMenuAdapter.showBoutiqueMenu();
                        } else {
                            initTopMenu();
                        }
                    }
                });
    }


    /**
     * Kept so a new loadLiveAD can cancel the previous request and onDestroyView can cancel a
     * pending one.
     */
    private Subscription liveADSubscription;

    public void loadLiveAD() {
        // Unsubscribing first drops any older response still on its way, so it cannot overwrite
        // the card set by the newer request.
        if (liveADSubscription != null) {
            liveADSubscription.unsubscribe();
        }
        liveADSubscription = HttpManager.getInstance().create(ApiService.class)
                .getHomeLiveAd()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveADBean>() {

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
                    public void onNext(LiveADBean liveADBean) {
                        // Chooses one module: live_info takes priority over ad_info, and null data
                        // or neither field hides both views. A network error reaches the empty
                        // onError and leaves both views as they were.
                        if (liveADBean.getData() == null) {
                            home_live_info_view.setVisibility(View.GONE);
                            home_live_ad_view.setVisibility(View.GONE);
                            return;
                        } else if (liveADBean.getData().getLive_info() != null) {
                            home_live_info_view.setVisibility(View.VISIBLE);
                            home_live_ad_view.setVisibility(View.GONE);
                            setLiveInfo(liveADBean.getData().getLive_info());
                        } else if (liveADBean.getData().getAd_info() != null) {
                            setLiveAD(liveADBean.getData().getAd_info());
                            home_live_info_view.setVisibility(View.GONE);
                            home_live_ad_view.setVisibility(View.VISIBLE);
                        } else {
                            home_live_info_view.setVisibility(View.GONE);
                            home_live_ad_view.setVisibility(View.GONE);
                            return;
                        }
                    }
                });
    }

    @BindView(R.id.home_live_ad_view)
    ImageView home_live_ad_view;

    /**
     * Sizes the banner to the screen width with a fixed ratio; for a 1080 px screen the height is
     * (int)(1080 * 0.21066667) = 227 px. The ad's typeid and param1 to param5 go to
     * ADOnClickListener, which handles the tap.
     */
    private void setLiveAD(HeadAdList.Content ad_info) {
        home_live_ad_view.getLayoutParams().width = Constants.getScreenWidth();
        home_live_ad_view.getLayoutParams().height = (int) (ScreenWidth * 0.21066667f);
        Glide.with(getContext().getApplicationContext()).load(ad_info.topimage1).fitCenter().into(home_live_ad_view);
        String type = ad_info.typeid;
        String param1 = ad_info.param1;
        String param2 = ad_info.param2;
        String param3 = ad_info.param3;
        String param4 = ad_info.param4;
        String param5 = ad_info.param5;
        home_live_ad_view.setOnClickListener(new ADOnClickListener(getContext(), type, param1, param2, param3, param4, param5));
    }

    /**
     * Fills the live card from one item. The start date is formatted as yyyy-MM-dd and given to
     * TimeUtils.getTodayOrTomorrow: a non-empty label is followed by the start time as HH:mm,
     * otherwise the start is shown as MM-dd HH:mm; the end time follows after a dash.
     */
    private void setLiveInfo(LiveDataItem live_info) {
        Glide.with(getContext()).load(live_info.getShowlive_thumb_url()).into(live_pic_imv);
        live_info_title_tv.setText(live_info.getShowlive_title());
        String informStartData = AppUtils.TimeUtil.timeStampFormat(live_info.getStart_time(), "yyyy-MM-dd");
        String todayOrTomorrow = TimeUtils.getTodayOrTomorrow(informStartData);
        String liveTime = "";
        if (!TextUtils.isEmpty(todayOrTomorrow)) {
            liveTime = todayOrTomorrow.trim() + AppUtils.TimeUtil.timeStampFormat(live_info.getStart_time(), " HH:mm");
        } else {
            liveTime = todayOrTomorrow.trim() + AppUtils.TimeUtil.timeStampFormat(live_info.getStart_time(), "MM-dd HH:mm");
        }
        live_info_time_tv.setText("直播时间：" + liveTime + "-" + AppUtils.TimeUtil.timeStampFormat(live_info.getEnd_time(), "HH:mm"));
        live_status_tv.setText(live_info.getShowlive_status_content());

        // Status selects text, colour and click action. For status "1" and "3" a logged-in tap
        // fetches the detail first, while status "2" opens the player directly; any other status
        // keeps the previous texts and click listener. Each of the three listeners sends a
        // logged-out user to login.
        if (TextUtils.equals("1", live_info.getShowlive_status())) { //报名中
            live_look_imv.setVisibility(View.GONE);
            number_tv.setText("" + live_info.getEnroll_num() + "人已报名");
            live_action_tv.setText("立即报名");
            live_status_tv.setTextColor(Color.parseColor("#666666"));
            item_paying_gif_imv.setVisibility(View.GONE);
            home_live_info_view.setOnClickListener(view -> {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getContext());
                } else {
                    getLiveDetailData(live_info.getShowliveid());
                }
            });
        } else if (TextUtils.equals("3", live_info.getShowlive_status())) { //已结束
            live_look_imv.setVisibility(View.VISIBLE);
            number_tv.setText("" + live_info.hits_num);
            live_action_tv.setText("观看回放");
            live_status_tv.setTextColor(Color.parseColor("#666666"));
            item_paying_gif_imv.setVisibility(View.GONE);
            home_live_info_view.setOnClickListener(view -> {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getContext());
                } else {
                    getLiveDetailData(live_info.getShowliveid());
                }
            });
        } else if (TextUtils.equals("2", live_info.getShowlive_status())) {  //直播中
            live_look_imv.setVisibility(View.VISIBLE);
            live_action_tv.setText("立即观看");
            number_tv.setText("" + live_info.hits_num);
            live_status_tv.setTextColor(Color.parseColor("#FF2C2D"));
            // Only the live branch loads and shows the animated playing indicator; the other two
            // branches hide it.
            Glide.with(getContext()).load("https://images.example/static/img/playing.gif").asGif().into(item_paying_gif_imv);
            item_paying_gif_imv.setVisibility(View.VISIBLE);
            home_live_info_view.setOnClickListener(view -> {
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getContext());
                } else {
                    LivePlayerActivity.startLivePlayer(getContext(), live_info.getShowliveid());
                }
            });
        }

    }


    /**
     * Fetches the live detail, redraws the card from it through setLiveInfo, which also replaces
     * the card's click listener, then routes by status: "1" opens showlive_detail in the web view,
     * "2" opens the player, and "3" opens the player only when video_info exists, otherwise it
     * toasts the server's msg. A failed request only shows a retry toast.
     */
    private void getLiveDetailData(String liveid) {
        HttpManager.getInstance().create(ApiService.class)
                .getLiveDetailInfo(liveid)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveDetailBean>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LToast.showToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onNext(LiveDetailBean bigClassBean) {
                        setLiveInfo(bigClassBean.getData());
                        if (TextUtils.equals(bigClassBean.getData().getShowlive_status(), "1")) { //报名中
                            ActivityWebViewActivity.startActivity(getContext(), bigClassBean.getData().showlive_detail);
                        } else if (TextUtils.equals(bigClassBean.getData().getShowlive_status(), "2")) { //直播中
                            LivePlayerActivity.startLivePlayer(getContext(), bigClassBean.getData().getShowliveid());

                        } else if (TextUtils.equals(bigClassBean.getData().getShowlive_status(), "3")) { //已结束
                            if (bigClassBean.getData().getVideo_info() != null) {
                                LivePlayerActivity.startLivePlayer(getContext(), bigClassBean.getData().getShowliveid());
                            } else {
                                AppUtils.ToastUtil.showToast(getContext(), bigClassBean.getData().msg);
                            }
                        }
                    }
                });
    }

    /**
     * Partial reload: coupons, header, the first list page and the ad pager. Offline, the content
     * is hidden and the empty-network layout becomes a retry button that runs the same four loads
     * once the network is back; teachers, the live card, the panel and the menu are refreshed only
     * by loadAllData.
     */
    public void getData() {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            rlContent.setVisibility(View.GONE);
            netEmptyLayout.setVisibility(View.VISIBLE);
            netEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        rlContent.setVisibility(View.VISIBLE);
                        netEmptyLayout.setVisibility(View.GONE);
                        // The progress dialog started here is dismissed in onComplete once the
                        // presenter reports the list load finished.
                        showProgressDialog();
                        mCorrectListPresenter.loadCorrectList(false, "", corrected, "", maintypeid);
                        mCorrectListPresenter.loadCorrectHeader();
                        getCorrectCouponListData();
                        getAdData();
                    } else {
                        LToast.showToast("没有网络");
                    }
                }
            });
        } else {
            rlContent.setVisibility(View.VISIBLE);
            netEmptyLayout.setVisibility(View.GONE);
            showProgressDialog();
            getCorrectCouponListData();
            mCorrectListPresenter.loadCorrectHeader();
            mCorrectListPresenter.loadCorrectList(false, "", corrected, "", maintypeid);
            getAdData();
        }
    }

    /**
     * Sets up the hot-teacher list with pull refresh and load-more disabled, so its content
     * changes only through httpHandler. A tap opens TeacherInformationActivity with the teacher's
     * uid and name when logged in, or the login flow otherwise.
     */
    public void initHotTeacher() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        teacherListView.setLayoutManager(linearLayoutManager);
        teacherListView.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        teacherListView.setRefreshProgressStyle(ProgressStyle.BallBeat);
        teacherListView.setPullRefreshEnabled(false);
        teacherListView.setLoadingMoreEnabled(false);
        teacherListAdapter = new HotTeacherListAdapter(this.getContext(), teacherList);
        teacherListView.setAdapter(teacherListAdapter);
        teacherListAdapter.setOnItemClickListener(new HotTeacherListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, HotTeacherData.TeacherBean data) {
                if (AccountManager.getInstance().isLogin()) {
                    Intent intent = new Intent(getContext(), TeacherInformationActivity.class);
                    intent.putExtra("teacherUid", data.getUid());
                    intent.putExtra("teacherName", data.getSname());
                    startActivity(intent);
                } else {
                    AccountManager.getInstance().gotoLogin(getContext());
                }
            }
        });
    }


    public void initGreatTeach() {

        // Outer scroll listener with three jobs: posting the scroll direction over EventBus for
        // the floating panel, toggling the scroll-to-top button, and handing the scroll to the
        // inner grid at the bottom.
        nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("--scrollY", scrollY + "====" + oldScrollY);
                // Posts false while scrollY grows and true otherwise; onEvent in this class
                // receives these Booleans without reading their value.
                if (scrollY > oldScrollY) {
                    EventBus.getDefault().post(false);
                } else {
                    EventBus.getDefault().post(true);
                }
                if (scrollY > 2000) {
                    ivScrollTop.setVisibility(View.VISIBLE);
                } else {
                    ivScrollTop.setVisibility(View.GONE);
                }

                // The child's height minus the viewport height is the largest possible scrollY.
                // Example: 5000 px of content in a 1800 px viewport ends at 3200, and only at that
                // offset does the grid get nested scrolling, letting it take over the scroll.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    //滑动到了底部
                    lvCorrectWork.setNestedScrollingEnabled(true);
                } else {
                    lvCorrectWork.setNestedScrollingEnabled(false);
                }
            }
        });

        // Two-column vertical staggered grid. Pull refresh is off and load-more on; nested
        // scrolling starts disabled so the outer NestedScrollView handles the scroll until it
        // reaches its end.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        lvCorrectWork.setLayoutManager(staggeredGridLayoutManager);
        lvCorrectWork.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        lvCorrectWork.setPullRefreshEnabled(false);
        lvCorrectWork.setLoadingMoreEnabled(true);
        lvCorrectWork.setHasFixedSize(true);
        //设置不滚动
        lvCorrectWork.setNestedScrollingEnabled(false);

        // The adapter's prepared listener shows the loading overlay on onPrepares and hides it on
        // onCompletions.
        mAdapter = new NewCorrectListAdapter(getActivity(), worksList, new NewCorrectListAdapter.PreparedListener() {
            @Override
            public void onPrepares() {
                showLoadView();
            }

            @Override
            public void onCompletions() {
                hideLoadView();
            }
        });
        lvCorrectWork.setAdapter(mAdapter);
        mAdapter.setOnLongClickListener(new NewCorrectListAdapter.OnRecyclerViewLongClickListener() {
            @Override
            public void onLongClick(View view, final WorksListHotObject.Works data, int position) {
                // The adapter position is offset by 2 from worksList, so position 2 is worksList
                // index 0; positions that fall outside worksList open no menu.
                final int currentPosition = position - 2;
                if (currentPosition >= 0 && currentPosition < worksList.size()) {
                    final int favSrc;
                    // favSrc belongs to the like action, read from correct.fav, and collectSrc to
                    // the collect action, read from praise.flag; each picks the icon for the
                    // work's current state.
                    if (worksList.get(currentPosition).correct.fav == 0) {
                        favSrc = R.drawable.bubble_collection;
                    } else {
                        favSrc = R.drawable.popup_item_collection_normal;
                    }
                    final int collectSrc;
                    if (!worksList.get(currentPosition).praise.flag) {
                        collectSrc = R.drawable.bubble_star;
                    } else {
                        collectSrc = R.drawable.popup_item_star_normal;
                    }
                    // Builds a four-action bubble menu on the pressed view: request correction,
                    // share, collect or uncollect, and like or unlike. Each callback reads
                    // worksList at currentPosition when it is tapped, not when the menu opened.
                    BubbleActions.on(view)
                            .addAction("求改画", R.drawable.bubble_correct, new com.app.meiyuan.widgets.bubbleactions.Callback() {
                                @Override
                                public void doAction() {
                                    if (!AccountManager.getInstance().isLogin()) {
                                        AccountManager.getInstance().gotoLogin(getActivity());
                                    } else {
                                        // Correction requests need a logged-in user with user
                                        // data, role_type other than 2, ukind 0 and bit 0 of
                                        // featureflag clear. The work's teacher must then have bit
                                        // 0 of featureflag set: 3 & 1 = 1 passes, 2 & 1 = 0 gives
                                        // the resting toast. The presenter answers through
                                        // updateTeacherInfo with the same position.
                                        if ((AccountManager.getInstance().getUserData() != null
                                                && AccountManager.getInstance().getUserData().role_type != 2
                                                && AccountManager.getInstance().getUserData().ukind == 0
                                                && (AccountManager.getInstance().getUserData().featureflag & 1) == 0)) {
                                            int teacherStatus = worksList.get(currentPosition).correct.teacher_info.featureflag;
                                            if ((teacherStatus & 1) == 1) {
                                                mCorrectListPresenter.sendTeacherInfoRequest(worksList.get(currentPosition).correct.teacher_info.uid,currentPosition);
                                            } else {
                                                LToast.showToast("老师休息中");
                                            }
                                        } else {
                                            LToast.showToast("当前身份不支持此功能");
                                        }
                                    }
                                }
                            })
                            .addAction("分享", R.drawable.bubble_share, new com.app.meiyuan.widgets.bubbleactions.Callback() {
                                @Override
                                public void doAction() {
                                    // Shares the work's title, content, teacher name, share URL
                                    // and large image URL together with its correctid; the true
                                    // and "0" arguments are passed as they stand.
                                    ShareUtils.getInstance().share(getActivity(), worksList.get(currentPosition).correct.title,
                                            worksList.get(currentPosition).correct.content,
                                            worksList.get(currentPosition).correct.teacher_info.sname,
                                            worksList.get(currentPosition).correct.share_url,
                                            worksList.get(currentPosition).correct.correct_pic.img.l.url,
                                            true, worksList.get(currentPosition).correct.correctid, "0");
                                }
                            })
                            .addAction(!worksList.get(currentPosition).praise.flag ? "收藏" : "取消收藏", collectSrc, new com.app.meiyuan.widgets.bubbleactions.Callback() {
                                @Override
                                public void doAction() {
                                    // Collecting needs login. An already collected work is
                                    // uncollected through the presenter; otherwise the collection
                                    // dialog runs and its success callback marks the item
                                    // collected through updateFav.
                                    if (AccountManager.getInstance().isLogin()) {
                                        if (worksList.get(currentPosition).praise.flag) {
                                            mCorrectListPresenter.sendFavRequest(worksList.get(currentPosition).correct.tid, 0, currentPosition, false);
                                        } else {
                                            new CollectionDialogUtils(getActivity(), null).showAddDialog(worksList.get(currentPosition).correct.tid,
                                                    "0", new CollectionDialogUtils.CollectionActionStateListener() {
                                                        @Override
                                                        public void successAction() {
                                                            updateFav(true, currentPosition, "收藏成功");
                                                        }

                                                        @Override
                                                        public void startAction() {

                                                        }

                                                        @Override
                                                        public void failAction() {

                                                        }

                                                        @Override
                                                        public void endAction() {

                                                        }
                                                    });
                                        }
                                    } else {
                                        AccountManager.getInstance().gotoLogin(getActivity());
                                    }
                                }
                            })
                            .addAction(worksList.get(currentPosition).correct.fav == 0 ? "点赞" : "取消点赞", favSrc, new com.app.meiyuan.widgets.bubbleactions.Callback() {
                                @Override
                                public void doAction() {
                                    if (AccountManager.getInstance().isLogin()) {
                                        // Liking toggles on correct.fav: 1 sends an unlike
                                        // request, any other value a like. It uses the work's own
                                        // tid, while collecting uses correct.tid.
                                        if (worksList.get(currentPosition).correct.fav == 1) {
                                            mCorrectListPresenter.sendLikeRequest(worksList.get(currentPosition).tid, currentPosition, false);
                                        } else {
                                            mCorrectListPresenter.sendLikeRequest(worksList.get(currentPosition).tid, currentPosition, true);
                                        }
                                    } else {
                                        AccountManager.getInstance().gotoLogin(getActivity());
                                    }

                                }
                            }).show();
                }
            }
        });
        mAdapter.setOnItemClickListener(new NewCorrectListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, WorksListHotObject.Works data) {
                // A tap opens the correction detail for the work's correctid.
                NavigateUtil.gotoCorrectWorkDetailActivity(getActivity(), data.correctid);
            }
        });

        // onRefresh reloads the header and the first page. onLoadMore keys the next page on the
        // tid and utime of the last loaded work; with an empty list it just ends the load-more
        // state. Nested scrolling is switched off again so the outer view takes back the scroll
        // until it reaches its bottom.
        lvCorrectWork.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mCorrectListPresenter.loadCorrectHeader();
                mCorrectListPresenter.loadCorrectList(false, "", corrected, "", maintypeid);
            }

            @Override
            public void onLoadMore() {

                if (worksList.size() > 0) {
                    mCorrectListPresenter.loadCorrectList(true, worksList.get(worksList.size() - 1).tid, corrected, worksList.get(worksList.size() - 1).utime, maintypeid);
                } else {
                    lvCorrectWork.loadMoreComplete();
                }
                lvCorrectWork.setNestedScrollingEnabled(false);
            }
        });
        // Turning off change animations stops RecyclerView from cross-fading items when like or
        // collect changes trigger a notify; the cast relies on the grid's item animator being a
        // SimpleItemAnimator.
        SimpleItemAnimator animator = (SimpleItemAnimator) lvCorrectWork.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        lvCorrectWork.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (TextUtils.isEmpty(lastId)) {
                    return;
                }
            }
        });
    }


    /**
     * Starts the ad pager's auto-scroll at 5000 ms per page and sizes it to the screen width with
     * height ScreenWidth * 0.312, e.g. (int)(1080 * 0.312) = 336 px on a 1080 px screen. The
     * indicator is centred, with white stroke and pages and color_ffca00 for the current page.
     */
    public void initAdView() {
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();

        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth * 0.312f)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));

        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));

    }


    /**
     * Requests the home ads with fixed arguments and the saved province. A response with errno 0
     * and data goes to updateAd; other responses hide the ad area, and a failed request is
     * ignored, leaving the area as it was.
     */
    private void getAdData() {
        showProgressDialog();
        HttpManager.getInstance().apiService.getAdData("1", "4", "109", "", BaseApplication.getInstance().getData("province"))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HeadAdList>() {
                    @Override
                    public void call(HeadAdList headAdLists) {
                        if (headAdLists.errno == 0 && headAdLists != null && headAdLists.data != null) {
                            updateAd(headAdLists.data);
                        } else {
                            if (layoutViewPager != null)
                                layoutViewPager.setVisibility(View.GONE);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    /**
     * Rebuilds the ad pager and returns early once views are unbound. Each ad becomes an inflated
     * item whose image loads with a placeholder and center crop and opens the ad through
     * ADOnClickListener; the indicator shows only with two or more ads. A new adapter is installed
     * even when the list is empty.
     */
    private void updateAd(List<HeadAdList.Content> datas) {
        if (null == layoutViewPager) {
            return;
        }

        pagers.clear();
        if (null != datas && datas.size() != 0) {
            layoutViewPager.setVisibility(View.VISIBLE);
        } else {
            layoutViewPager.setVisibility(View.GONE);
        }

        if (null != datas && datas.size() != 0) {
            if (datas != null) {
                for (int i = 0; i < datas.size(); i++) {
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_adv, null);
                    ImageView iv_pager = (ImageView) view.findViewById(R.id.iv_adv);
                    Glide.with(getContext().getApplicationContext()).load(datas.get(i).topimage1).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(iv_pager);
                    pagers.add(iv_pager);

                    String type = datas.get(i).typeid;
                    String param1 = datas.get(i).param1;
                    String param2 = datas.get(i).param2;
                    String param3 = datas.get(i).param3;
                    String param4 = datas.get(i).param4;
                    String param5 = datas.get(i).param5;

                    iv_pager.setOnClickListener(new ADOnClickListener(getContext(), type, param1, param2, param3, param4, param5));
                }

                if (datas.size() > 1) {
                    mIndicator.setVisibility(View.VISIBLE);
                } else {
                    mIndicator.setVisibility(View.GONE);
                }
            }
        } else {
            layoutViewPager.setVisibility(View.GONE);
        }

        viewPagerAdapter = new PublicViewPagerAdapter(pagers);
        mViewPager.removeAllViews();
        mViewPager.setAdapter(viewPagerAdapter);
        mIndicator.setViewPager(mViewPager);
    }


    /**
     * Maps a score filter value to its level view, e.g. "70" gives levelGreat and "" gives
     * levelAll. Any other value returns null, and a null argument throws NullPointerException, as
     * a switch on a String does.
     */
    private TextView getScoreViewByScore(String paraScore) {
        TextView returnView = null;
        switch (paraScore) {
            case "":
                returnView = levelAll;
                break;
            case "1":
                returnView = levelCorrected;
                break;
            case "80":
                returnView = levelPerfect;
                break;
            case "70":
                returnView = levelGreat;
                break;
            case "60":
                returnView = levelGood;
                break;
        }
        return returnView;
    }

    @OnClick({R.id.iv_scroll_top, R.id.reload_icon_imv, R.id.selected_type_tv, R.id.selected_score_tv, R.id.correct_work_layout, R.id.correct_coupon_view, R.id.home_to_rank_tv, R.id.fufei_tag, R.id.fufei_tag2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reload_icon_imv:
                // Rotates the icon two full turns, 720 degrees, around its centre over 1000 ms and
                // keeps the end state, while loadAllData reloads every module.
                Animation animation = new RotateAnimation(0,
                        360 * 2,
                        Animation.RELATIVE_TO_SELF, 0.5F,
                        Animation.RELATIVE_TO_SELF, 0.5F);
                animation.setFillAfter(true);
                animation.setDuration(1000);
                animation.setInterpolator(new LinearInterpolator());
                animation.setRepeatCount(0);
                view.startAnimation(animation);
                loadAllData();
                break;
            case R.id.selected_score_tv:
                showScoreSelected();

                break;
            case R.id.selected_type_tv:
                showTypeSelected();
                break;
            case R.id.correct_coupon_view:
                // Selected means the user holds coupons, as set by getCorrectCouponListData, so
                // the tap goes straight to CoachActivity with type TYPE_CORRECT; otherwise a
                // logged-in user goes to AwardActivity and others to login.
                if (correct_coupon_view.isSelected()) {
                    Intent couponIntent = new Intent(getActivity(), CoachActivity.class);
                    couponIntent.putExtra("type", "TYPE_CORRECT");
                    startActivity(couponIntent);
                } else {
                    if (!AccountManager.getInstance().isLogin()) {
                        AccountManager.getInstance().gotoLogin(getContext());
                    } else {
                        startActivity(new Intent(getActivity(), AwardActivity.class));
                    }
                }
                break;
            case R.id.home_to_rank_tv:
                // Logs the ranking-click analytics event before opening CrunchiesActivity with 0.
                UMEventActionUtils.uMEventAction(getContext(), "click_ranking_into");
                CrunchiesActivity.startActivity(getActivity(), 0);
                break;
            case R.id.correct_work_layout:
                Intent submitIntent = new Intent(getActivity(), CoachActivity.class);
                submitIntent.putExtra("type", "TYPE_CORRECT");
                startActivity(submitIntent);
                break;
            case R.id.iv_scroll_top:
                // Scrolls to the top, then hides the button; the null check covers a click
                // arriving after the views are unbound.
                nestedScrollview.scrollTo(0, 0);
                if (ivScrollTop == null) {
                    return;
                }
                ivScrollTop.setVisibility(View.INVISIBLE);
                break;
        }
    }

    protected void showLoadView() {
        // The overlay is skipped when BaseApplication.netType is NETWORK_UNKNOWN; the null check
        // covers calls after unbind, such as a late adapter callback.
        if (BaseApplication.netType != NetworkUtils.NetType.NETWORK_UNKNOWN) {
            if (loadingView == null)
                return;
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideLoadView() {
        if (loadingView == null)
            return;
        loadingView.setVisibility(View.GONE);
    }

    /**
     * When isRefresh is false the grid's refresh state ends and the list is cleared and notified
     * before the new items are added, so the new page replaces the old; when true the items are
     * appended and only the inserted range is announced. A null worksParent changes nothing.
     */
    @Override
    public void updataView(WorksListHotObject worksParent, boolean isRefresh, boolean isLastPage) {
        if (worksParent != null) {
            if (!isRefresh) {
                lvCorrectWork.refreshComplete();
                worksList.clear();
                mAdapter.notifyDataSetChanged();
            }

            if (worksParent.data.content != null && worksParent.data.content.size() > 0) {
                worksList.addAll(worksParent.data.content);
                lastId = worksList.get(worksList.size() - 1).tid;
                if (!isRefresh) {
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Worked example: with 10 items already shown and 5 appended, worksList.size()
                    // is 15, so the range starts at 15 - 5 = 10 and covers 5 items.
                    mAdapter.notifyItemRangeInserted(worksList.size() - worksParent.data.content.size(), worksParent.data.content.size());
                }
            } else {
                // An empty page ends load-more in both cases; the no-more toast appears only when
                // lastId shows that items were loaded before.
                if (TextUtils.isEmpty(lastId)) {
                    lvCorrectWork.setNoMore(true);
                } else {
                    lvCorrectWork.setNoMore(true);
                    LToast.showToast("没有更多");
                }
            }
        }
    }

    /**
     * Runs after a presenter request ends. It returns early when the root view or grid is gone;
     * otherwise it dismisses the progress dialog, ends both XRecyclerView states and hides the
     * overlay.
     */
    @Override
    public void onComplete() {
        if (getRootView() == null || lvCorrectWork == null)
            return;

        dismissProgressDialog();
        lvCorrectWork.refreshComplete();
        lvCorrectWork.loadMoreComplete();
        hideLoadView();
    }

    @Override
    public void showListView() {
        if (lvCorrectWork != null) {
            lvCorrectWork.setVisibility(View.VISIBLE);
        }
    }

    /**
     * position is the worksList index from the long-press menu. Success marks the work collected
     * and redraws the grid; failure sets the flag to false without redrawing.
     */
    @Override
    public void updateFav(boolean isSuccess, int position, String msg) {
        if (isSuccess) {
            worksList.get(position).praise.flag = true;
            mAdapter.notifyDataSetChanged();
        } else {
            worksList.get(position).praise.flag = false;
        }
    }

    /**
     * Success clears the collected flag and redraws the grid; the server message is toasted either
     * way.
     */
    @Override
    public void updateUnFav(boolean isSuccess, int position, String msg) {
        if (isSuccess) {
            worksList.get(position).praise.flag = false;
            mAdapter.notifyDataSetChanged();
            LToast.showToast(msg);
        } else {
            LToast.showToast(msg);
        }
    }

    /**
     * Success sets correct.fav to 1, so the next long press offers the unlike entry; the message
     * is toasted either way.
     */
    @Override
    public void updateLike(boolean isSuccess, int position, String msg) {
        if (isSuccess) {
            worksList.get(position).correct.fav = 1;
            mAdapter.notifyDataSetChanged();
            LToast.showToast(msg);
        } else {
            LToast.showToast(msg);
        }
    }

    /**
     * Success sets correct.fav back to 0, restoring the like entry in the long-press menu; the
     * message is toasted either way.
     */
    @Override
    public void updateUnLike(boolean isSuccess, int position, String msg) {
        if (isSuccess) {
            worksList.get(position).correct.fav = 0;
            mAdapter.notifyDataSetChanged();
            LToast.showToast(msg);
        } else {
            LToast.showToast(msg);
        }
    }

    /**
     * Final step of the correction request started from the long-press menu. A non-zero errno goes
     * to ErrorResponseHandler; status "2" and "3" show the resting and busy toasts; any other
     * status opens WorkSubmitActivity with the teacher's uid, name, ukind, featureflag and avatar
     * taken from worksList at position, and the four category flags from the response.
     */
    @Override
    public void updateTeacherInfo(GetTeacherInfoObject teacherInfo, int position) {
        if (teacherInfo != null) {
            if (teacherInfo.errno != 0) {
                ErrorResponseHandler.handleError(teacherInfo.errno, teacherInfo.msg);
            } else if (teacherInfo.data != null) {
                if ("2".equals(teacherInfo.data.status)) {
                    LToast.showToast("老师休息中");
                } else if ("3".equals(teacherInfo.data.status)) {
                    LToast.showToast("老师繁忙中");
                } else {
                    Intent intent = new Intent(getActivity(), WorkSubmitActivity.class);
                    Bundle bundle = new Bundle();
                    intent.putExtra("teacher_id", worksList.get(position).correct.teacher_info.uid);
                    intent.putExtra("teacher_name", worksList.get(position).correct.teacher_info.sname);
                    intent.putExtra("teacher_v", worksList.get(position).correct.teacher_info.ukind);
                    intent.putExtra("teacher_red", worksList.get(position).correct.teacher_info.featureflag);
                    intent.putExtra("teacher_avater", worksList.get(position).correct.teacher_info.avatar);
                    intent.putExtra("issketch", teacherInfo.data.issketch);
                    intent.putExtra("isdrawing", teacherInfo.data.isdrawing);
                    intent.putExtra("iscolor", teacherInfo.data.iscolor);
                    intent.putExtra("isdesign", teacherInfo.data.isdesign);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void hideHeader() {
    }

    @Override
    public void showHeader() {
    }

    @Override
    public void updateHeader(List<HeadAdList.Content> headAdLists) {
    }


    @Override
    public void showDialog() {
        showProgressDialog();
    }

    @Override
    public void dismissDialog() {
        dismissProgressDialog();
    }

    /**
     * Fills up to two big-class cards. Each card is half of the screen width minus 30 dp: on a
     * 1080 px screen with density 3 that is (1080 - 90) / 2 = 495 px, and the cover is (int)(495 *
     * 0.56) = 277 px high. A null or empty list hides the section.
     */
    public void initBigClassData(List<BigClassRecommnedInfo.DataBean> bigClassData) {
        int tempWidth = (int) ((Constants.getScreenWidth() - (Constants.getScreenDensity() * 30)) / 2);
        if (null != bigClassData && bigClassData.size() > 0) {
            bigClassLayout.setVisibility(View.VISIBLE);
            if (bigClassData.size() >= 1) {
                lyLeft.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tempWidth, (int) (tempWidth * 0.56));
                zhibo_img.setLayoutParams(layoutParams);
                zhibo_img.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext().getApplicationContext()).load(bigClassData.get(0).getLive_thumb_url()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(zhibo_img);


                Glide.with(getContext().getApplicationContext()).load(bigClassData.get(0).getUserinfo().getAvatar()).transform(new GlideCircleTransform(getContext().getApplicationContext())).into(img_icon);
                img_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateUtil.gotoUserInfo(getContext(), bigClassData.get(0).getUserinfo().getUid(), false);
                    }
                });

                zhibo_name.setText(bigClassData.get(0).getLive_title());
                teacher_name.setText(bigClassData.get(0).getUserinfo().getSname());

                String tempPrice = null;
                // Status picks the price and status line: 1 uses live_price and shows the start
                // date, 2 uses live_price and shows the living or lived tag from live_status_icon,
                // 3 uses recording_price, and any other status uses live_price and hides the
                // status line.
                if (bigClassData.get(0).getLive_status() == 1) {
                    tempPrice = bigClassData.get(0).getLive_price();
                    videoPriceTv.setText("￥" + bigClassData.get(0).getLive_price());
                    livingTag1.setVisibility(View.GONE);
                    classStatusTv1.setText("开课时间：" + AppUtils.TimeUtil.timeStampFormat(bigClassData.get(0).getStart_time(), "MM月dd日"));
                    classStatusTv1.setTextColor(Color.parseColor("#FFF5A623"));
                } else if (bigClassData.get(0).getLive_status() == 2) {
                    tempPrice = bigClassData.get(0).getLive_price();
                    if (TextUtils.equals(bigClassData.get(0).getLive_status_icon(), "2")) {
                        livingTag1.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(bigClassData.get(0).getLive_status_icon(), "3")) {
                        livedTag1.setVisibility(View.VISIBLE);
                    } else {
                        livingTag1.setVisibility(View.GONE);
                        livedTag1.setVisibility(View.GONE);
                    }
                    classStatusTv1.setText("已开课");
                    classStatusTv1.setTextColor(Color.parseColor("#FF999999"));
                    shareTag1.setVisibility(View.GONE);
                } else if (bigClassData.get(0).getLive_status() == 3) {
                    tempPrice = bigClassData.get(0).getRecording_price();
                    livingTag1.setVisibility(View.GONE);
                    shareTag1.setVisibility(View.GONE);
                    classStatusTv1.setText("已结课");
                    classStatusTv1.setTextColor(Color.parseColor("#FF999999"));
                    classStatusTv1.setVisibility(View.VISIBLE);
                } else {
                    tempPrice = bigClassData.get(0).getLive_price();
                    classStatusTv1.setVisibility(View.GONE);
                }

                // An empty price shows the free label; a non-empty one must parse with
                // Double.valueOf, which throws NumberFormatException otherwise, and only a value
                // above zero is shown with the ￥ sign. Example: "0.00" is free, "99" shows ￥99.
                if (tempPrice == null || TextUtils.isEmpty(tempPrice)) {
                    videoPriceTv.setText("免费");
                } else {
                    if (Double.valueOf(tempPrice) > 0) {
                        videoPriceTv.setText("￥" + tempPrice);
                    } else {
                        videoPriceTv.setText("免费");
                    }
                }

                // The share-for-free tag needs is_share_free "1", a hidden living tag and a
                // positive price, and it replaces a visible lived tag. Example: status 3 with
                // recording_price "9.9" and is_share_free "1" shows the tag.
                if ((TextUtils.equals(bigClassData.get(0).getIs_share_free(), "1")) && livingTag1.getVisibility() == View.GONE && tempPrice != null && !TextUtils.isEmpty(tempPrice) && Double.valueOf(tempPrice) > 0) {
                    if (livedTag1.getVisibility() == View.VISIBLE) {
                        livedTag1.setVisibility(View.GONE);
                    }
                    shareTag1.setVisibility(View.VISIBLE);
                } else {
                    shareTag1.setVisibility(View.GONE);
                }

                // A tap opens BigClassDetailActivity with the course's liveId and teacherUid, or
                // toasts that the course is missing when liveid is null or empty.
                lyLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bigClassData.get(0).getLiveid() != null && !TextUtils.isEmpty(bigClassData.get(0).getLiveid())) {
                            UMEventActionUtils.uMEventAction(getContext(), "click_home_live_item");
                            Intent intent = new Intent(getActivity(), BigClassDetailActivity.class);
                            intent.putExtra("liveId", bigClassData.get(0).getLiveid());
                            intent.putExtra("teacherUid", bigClassData.get(0).getTeacheruid());
                            getActivity().startActivity(intent);
                        } else {
                            LToast.showToast("课程不存在");
                        }
                    }
                });
            } else {
                lyLeft.setVisibility(View.INVISIBLE);
            }

            // The right card repeats the left card's rules for item 1; with a single item it turns
            // INVISIBLE so the left card keeps its half-width slot.
            if (bigClassData.size() >= 2) {
                lyRight.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(tempWidth, (int) (tempWidth * 0.56));
                zhibo_img2.setLayoutParams(layoutParams);
                zhibo_img2.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(getContext().getApplicationContext()).load(bigClassData.get(1).getLive_thumb_url()).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).into(zhibo_img2);
                Glide.with(getContext().getApplicationContext()).load(bigClassData.get(1).getUserinfo().getAvatar()).transform(new GlideCircleTransform(getContext().getApplicationContext())).into(img_icon2);


                img_icon2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigateUtil.gotoUserInfo(getContext(), bigClassData.get(1).getUserinfo().getUid(), false);
                    }
                });

                zhibo_name2.setText(bigClassData.get(1).getLive_title());
                teacher_name2.setText(bigClassData.get(1).getUserinfo().getSname());
                String tempPrice = null;
                if (bigClassData.get(1).getLive_status() == 1) {

                    tempPrice = bigClassData.get(1).getLive_price();
                    livingTag2.setVisibility(View.GONE);
                    classStatusTv2.setText("开课时间：" + AppUtils.TimeUtil.timeStampFormat(bigClassData.get(1).getStart_time(), "MM月dd日"));
                    classStatusTv2.setTextColor(Color.parseColor("#FFF5A623"));
                } else if (bigClassData.get(1).getLive_status() == 2) {
                    tempPrice = bigClassData.get(1).getLive_price();
                    if (TextUtils.equals(bigClassData.get(1).getLive_status_icon(), "2")) {
                        livingTag2.setVisibility(View.VISIBLE);
                    } else if (TextUtils.equals(bigClassData.get(1).getLive_status_icon(), "3")) {
                        livedTag2.setVisibility(View.VISIBLE);
                    } else {
                        livingTag2.setVisibility(View.GONE);
                        livedTag2.setVisibility(View.GONE);
                    }
                    classStatusTv2.setText("已开课");
                    classStatusTv2.setTextColor(Color.parseColor("#FF999999"));
                    shareTag2.setVisibility(View.GONE);
                } else if (bigClassData.get(1).getLive_status() == 3) {
                    tempPrice = bigClassData.get(1).getRecording_price();
                    livingTag2.setVisibility(View.GONE);
                    shareTag2.setVisibility(View.GONE);
                    classStatusTv2.setText("已结课");
                    classStatusTv2.setTextColor(Color.parseColor("#FF999999"));
                    classStatusTv2.setVisibility(View.VISIBLE);
                } else {
                    tempPrice = bigClassData.get(1).getLive_price();
                    classStatusTv2.setVisibility(View.GONE);
                }

                if (tempPrice == null || TextUtils.isEmpty(tempPrice)) {
                    videoPrice2Tv.setText("免费");
                } else {
                    if (Double.valueOf(tempPrice) > 0) {
                        videoPrice2Tv.setText("￥" + tempPrice);
                    } else {
                        videoPrice2Tv.setText("免费");
                    }
                }

                if ((TextUtils.equals(bigClassData.get(1).getIs_share_free(), "1")) && (livingTag2.getVisibility() == View.GONE) && tempPrice != null && !TextUtils.isEmpty(tempPrice) && Double.valueOf(tempPrice) > 0) {
                    if (livedTag2.getVisibility() == View.VISIBLE) {
                        livedTag2.setVisibility(View.GONE);
                    }
                    shareTag2.setVisibility(View.VISIBLE);
                } else {
                    shareTag2.setVisibility(View.GONE);
                }

                lyRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bigClassData.get(1).getLiveid() != null && !TextUtils.isEmpty(bigClassData.get(1).getLiveid())) {
                            UMEventActionUtils.uMEventAction(getContext(), "click_home_live_item");
                            Intent intent = new Intent(getActivity(), BigClassDetailActivity.class);
                            intent.putExtra("liveId", bigClassData.get(1).getLiveid());
                            intent.putExtra("teacherUid", bigClassData.get(1).getTeacheruid());
                            getActivity().startActivity(intent);
                        } else {
                            LToast.showToast("课程不存在");
                        }
                    }
                });
            } else {
                lyRight.setVisibility(View.INVISIBLE);
            }
            tv_more.setText("查看更多");
            bigClassLayout.setFocusable(true);
            bigClassLayout.setFocusableInTouchMode(true);
            bigClassLayout.requestFocus();
            lyMore.setVisibility(View.VISIBLE);
            // The more button opens the full BigClassActivity list.
            lyMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), BigClassActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            bigClassLayout.setVisibility(View.GONE);

        }
    }


    /**
     * Sets the coupon banner text and selected flag. Example: num 3 shows "当前有(3)张改画券-立即使用" and
     * selects the banner; zero, a missing body or missing data shows the invitation text and
     * clears the flag. An error calls the empty onCompleted, so the banner stays as it was.
     */
    private void getCorrectCouponListData() {
        HttpManager.getInstance().create(ApiService.class)
                .getCorrectCouponList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CorrectCouponData>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(CorrectCouponData indexData) {
                        if (indexData != null && indexData.getData() != null && indexData.getData().getNum() > 0) {
                            correct_coupon_tv.setText("当前有(" + indexData.getData().getNum() + ")张改画券-立即使用");
                            correct_coupon_view.setVisibility(View.VISIBLE);
                            correct_coupon_view.setSelected(true);
                        } else {
                            correct_coupon_tv.setText("获取改画券享受免费改画");
                            correct_coupon_view.setSelected(false);
                            correct_coupon_view.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 发送热门教师的GET请求
     */
    private void sendHotTeacherRequest(String num) {
        // Builds a GET to URLDefine's scheme and host with the hot-teacher path and num as query
        // parameter; the reply reaches httpHandler.
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v3_3_1/teacher/hot";
        httpRequestParam.addGetParameter("num", num);
        HttpUtil.get(httpRequestParam, httpHandler);
    }

    Unbinder unbinder;

    @Override
    protected int setContentLayout() {
        return R.layout.coach_fragment;
    }

    /**
     * Binds the annotated fields to the view returned by BaseFragment's onCreateView; the Unbinder
     * is kept for onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Releases the presenter, cancels a pending live-ad request and unbinds the views; after
     * unbind the bound fields are null, which the null checks in showLoadView, hideLoadView,
     * updateAd and onComplete guard against.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mCorrectListPresenter.onDestroy();
        if (liveADSubscription != null) {
            liveADSubscription.unsubscribe();
        }
        unbinder.unbind();
    }


    /**
     * Both refresh events run getData on the main thread, reloading the coupon, header, list and
     * ads but not the other modules.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshCoachEvent refreshCoachDataEvent) {
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshHomeEvent refreshCoachDataEvent) {
        getData();
    }


    /**
     * Floating panel views: suspension_top_view sets the collapsed height and the slide distance,
     * and suspension_wrap_content_layout receives the item images and is the view whose height the
     * menu animation changes.
     */
    @BindView(R.id.suspension_root_layout)
    View suspension_root_layout;

    @BindView(R.id.suspension_top_view)
    View suspension_top_view;

    @BindView(R.id.suspension_content_layout)
    View suspension_content_layout;

    @BindView(R.id.suspension_close_imv)
    View suspension_close_imv;

    @BindView(R.id.suspension_main_imv)
    ImageView suspension_main_imv;

    @BindView(R.id.suspension_wrap_content_layout)
    LinearLayout suspension_wrap_content_layout;

    /**
     * 格式化悬浮窗
     *
     * @param data     悬浮窗内容
     */
    private void initSuspension(SuspensionData data) {
        // Shows the panel only when is_display is 1, then rebuilds the item images and reads the
        // wrapper's height.
        if (data.getIs_display() != 1) {
            suspension_root_layout.setVisibility(View.GONE);
            return;
        } else {
            suspension_root_layout.setVisibility(View.VISIBLE);
        }


        loadSuspensionItemView(data.getList());
        // Reads the wrapper's height right after the item images are added. The menu measures it
        // again before each expansion.
        suspensionHeight = suspension_wrap_content_layout.getHeight();

        // Scales the head image to the wrapper width, multiplying before the int division.
        // Example: a 600x300 bitmap in a 300 px wrapper gets 300 * 300 / 600 = 150 px, and the
        // wrapper becomes the top view height minus 58 dp plus that: with a 200 px top view and
        // density 3, 200 - 174 + 150 = 176 px.
        Glide.with(getContext()).load(data.getHead().getImgurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                int picture_width = resource.getWidth();
                int picture_height = resource.getHeight();
                int width = suspension_wrap_content_layout.getWidth();
                int changeHeight = picture_height * width / picture_width;
                suspension_main_imv.getLayoutParams().height = changeHeight;
                suspension_main_imv.setImageBitmap(resource);


                int offsetHeight = suspension_top_view.getHeight() - AppUtils.ScreenUtil.dp2px(getContext(), 58) + changeHeight;
                suspension_wrap_content_layout.getLayoutParams().height = offsetHeight;
                suspension_wrap_content_layout.requestLayout();
            }
        });

        // Sets the wrapper to the top view's height, the collapsed size of the menu.
        suspension_wrap_content_layout.getLayoutParams().height = suspension_top_view.getHeight();
        suspension_wrap_content_layout.requestLayout();

        suspension_close_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                suspension_root_layout.setVisibility(View.GONE);
            }
        });

        suspension_main_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the panel is fully in view, a tap toggles the menu using the image's
                // selected flag as the current expanded state and reports the head's behaveid;
                // when the panel is slid away, the tap clears the flag and slides it back in.
                if (isOpen) {
                    boolean status = view.isSelected();
                    changeSuspensionMenu(status);
                    CollectPagerInfoUtils.updateMessage(data.getHead().getBehaveid());
                } else {
                    view.setSelected(false);
                    changeSuspension(false);
                }
            }
        });
    }

    //子布局的最高高度
    int suspensionHeight;

    /**
     * 执行悬浮窗菜单扩展、收缩的动画
     *
     * @param isTop 菜单当前是否已展开
     */
    private void changeSuspensionMenu(boolean isTop) {
        // menuEndAction blocks a second menu animation while one runs; it is cleared here and set
        // back in the end listener.
        if (menuEndAction == false) {
            return;
        }
        menuEndAction = false;
        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator valueAnimator;
        if (!isTop) {
            // Expanding measures the wrapper at its exact width with unbounded height to get the
            // full content height, stores it in suspensionHeight and animates from the top view's
            // height up to it; collapsing runs the same range backwards. Example: 200 px to 800 px
            // over 250 ms.
            suspension_wrap_content_layout.measure(View.MeasureSpec.makeMeasureSpec(suspension_wrap_content_layout.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            suspensionHeight = suspension_wrap_content_layout.getMeasuredHeight();
            valueAnimator = ValueAnimator.ofInt(suspension_top_view.getHeight(), suspensionHeight);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The image's selected flag records that the menu is expanded; the head click
                    // and changeSuspension read it.
                    suspension_main_imv.setSelected(true);
                    menuEndAction = true;
                }
            });
        } else {
            valueAnimator = ValueAnimator.ofInt(suspensionHeight, suspension_top_view.getHeight());
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    suspension_main_imv.setSelected(false);
                    menuEndAction = true;
                }
            });
        }

        // Each frame writes the animated height into the layout params and requests layout.
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int v = (int) animation.getAnimatedValue();
                suspension_wrap_content_layout.getLayoutParams().height = v;
                suspension_wrap_content_layout.requestLayout();
            }
        });

        animatorSet.play(valueAnimator);
        animatorSet.setDuration(250);
        animatorSet.start();
    }

    /**
     * endAction is false while a slide of the panel runs; menuEndAction plays the same role for
     * the menu height animation.
     */
    private boolean endAction = true;
    private boolean menuEndAction = true;

    /**
     * 展开/折叠悬浮窗
     *
     * @param isOpen true：收缩折叠；false：显示
     */
    private void changeSuspension(boolean isOpen) {
        // The argument follows the Javadoc: true slides the panel away, false brings it back. The
        // isOpen field is true while the panel is fully in view, so the call proceeds only when
        // the argument equals the field, turning a visible panel away or a hidden one back.
        if (suspension_top_view == null) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();

        int rootWidth = suspension_top_view.getWidth();

        // The slide distance is seven eighths of the top view's width in int arithmetic: 160 px
        // gives 140, 100 px gives 87. A width of 0, before layout, cancels the call.
        float startValue = rootWidth * 7 / 8;
        float translationX = suspension_root_layout.getTranslationX();


        ObjectAnimator objectAnimator;
        ObjectAnimator objectAnimator2;

        if (startValue == 0 || isOpen != this.isOpen) {
            return;
        } else {
            endAction = false;
        }

        // Bringing the panel back re-expands the menu when rawOpen shows it was expanded before
        // hiding, fades the image to full opacity and moves left by the distance; hiding remembers
        // and collapses an expanded menu, fades to half opacity and moves right.
        if (!isOpen) {
            if (rawOpen) {
                changeSuspensionMenu(false);
            }
            objectAnimator = ObjectAnimator.ofFloat(suspension_main_imv, "alpha", 0.5f, 1f);
            objectAnimator2 = ObjectAnimator.ofFloat(suspension_root_layout, "translationX", translationX, translationX - startValue);
            this.isOpen = true;
        } else {
            if (suspension_main_imv.isSelected()) {
                rawOpen = true;
                changeSuspensionMenu(true);
            } else {
                rawOpen = false;
            }

            objectAnimator = ObjectAnimator.ofFloat(suspension_main_imv, "alpha", 1f, 0.5f);
            objectAnimator2 = ObjectAnimator.ofFloat(suspension_root_layout, "translationX", translationX, translationX + startValue);
            this.isOpen = false;
        }
        animatorSet.play(objectAnimator).with(objectAnimator2);
        animatorSet.setDuration(200);
        // endAction is reset on both end and cancel so onEvent and its timer can start the next
        // slide.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                endAction = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                endAction = true;
            }
        });
        animatorSet.start();
    }

    //当前状态
    private boolean isOpen = true;
    //菜单状态
    private boolean rawOpen = false;
    /**
     * Item images added by the last loadSuspensionItemView; only these are removed on the next
     * call, so other children of the wrapper stay.
     */
    private List<ImageView> suspensionItemViews = new ArrayList<>();

    /**
     * 加载悬浮窗图片列表
     *
     * @param list 图片URL等信息
     */
    private void loadSuspensionItemView(List<SuspensionItemData> list) {
        // Each item image is added at once with default layout params and resized when its bitmap
        // arrives; a tap reports the item's behaveid and passes the item's getQq value to
        // openQQFun.
        for (ImageView oldView : suspensionItemViews) {
            suspension_wrap_content_layout.removeView(oldView);
        }
        suspensionItemViews.clear();
        for (int i = 0; i < list.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            int finalI = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectPagerInfoUtils.updateMessage(list.get(finalI).getBehaveid());
                    openQQFun(list.get(finalI).getQq());
                }
            });
            Glide.with(getContext()).load(list.get(i).getImgurl()).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    int picture_width = bitmap.getWidth();
                    int picture_height = bitmap.getHeight();
                    int width = suspension_wrap_content_layout.getWidth();
                    // Same aspect-ratio scaling as the head image. Example: 750x200 into a 375 px
                    // wide wrapper gives 100 px.
                    int changeHeight = picture_height * width / picture_width;
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, changeHeight));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, changeHeight);

                    imageView.setImageBitmap(bitmap);
                }
            });
            suspension_wrap_content_layout.addView(imageView);
            suspensionItemViews.add(imageView);
        }
    }


    /**
     * 获取悬浮窗的数据
     */
    private void loadSuspension() {
        // A response with errno 0 and data builds the panel; errors and other responses leave it
        // as it was.
        HttpManager.getInstance().create(ApiService.class)
                .getSuspensionData()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SuspensionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SuspensionBean suspensionBean) {
                        if (suspensionBean.errno == 0 && suspensionBean.getData() != null) {
                            initSuspension(suspensionBean.getData());
                        }
                    }
                });
    }

    /**
     * Pending one-second timer that brings the panel back.
     */
    Subscription subscribeExpand;

    /**
     * Acts as a debounce for scroll events. The first event on a visible, idle panel slides it
     * away and starts the timer; later events replace the timer, so the panel returns about 1000
     * ms after the last one. Example: scrolling for 3 s keeps it away until about 1 s after
     * scrolling stops. With no threadMode it runs on the posting thread, the main thread for the
     * scroll listener.
     */
    @Subscribe
    public void onEvent(Boolean isExpanded) {
        if (endAction == true && isOpen == true) {
            changeSuspension(true);
            subscribeExpand = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (!isOpen && endAction == true) {
                                changeSuspension(false);
                            }
                        }
                    });
        } else {
            if (subscribeExpand != null && !subscribeExpand.isUnsubscribed()) {
                subscribeExpand.unsubscribe();
            }

            subscribeExpand = Observable.timer(1000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long aLong) {
                            if (!isOpen && endAction == true) {
                                changeSuspension(false);
                            }
                        }
                    });
        }
    }

    /**
     * 打开QQ交流群
     */
    private void openQQFun(String qq) {
        // Opens the group only when the client app with the checked package name is installed,
        // passing 1 and the given number to OtherUtils.startQQ; otherwise it toasts that the
        // client is missing.
        if (AppUtils.AppInfoUtils.isClientAvailable(getContext(), "com.tencent.mobileqq")) {
            OtherUtils.startQQ(getContext(), 1, qq);
        } else {
            AppUtils.ToastUtil.showToast(getContext(), "您未安装QQ客户端");
        }

    }
}
