/*
 * Shows a pull-to-refresh, load-more list of correcting teachers under a header view that holds an
 * ad pager, a coupon summary and subject and school filter tabs. onAfterSetView builds the header,
 * then the list, fetches the coupon count and wires the tabs, then either shows the no-network
 * layout or requests the first page and the filter options. Every list request goes through
 * sendRequest, which records in isOld whether to append or replace. The one shared httpHandler
 * then updates teacherList, the list the adapter draws. Filter choices arrive as events tagged
 * with type 3, the value given to both popups; the handlers store schoolId or type and reload from
 * the first page.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshEvent;
import com.app.meiyuan.adapter.CorrectTeachersAdapter;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.CorrectCouponData;
import com.app.meiyuan.bean.FilterListBean;
import com.app.meiyuan.bean.RedTeacherObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.LatestReplyHandler;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.event.RefreshSelectSchoolEvent;
import com.app.meiyuan.mvp.framework.event.RefreshSelectSubjectEvent;
import com.app.meiyuan.mvp.framework.model.OneOnOneListModel;
import com.app.meiyuan.mvp.framework.model.TutoringTeacherListModel;
import com.app.meiyuan.mvp.framework.ui.coupon.AwardActivity;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.framework.widgets.SchoolFilterPop;
import com.app.meiyuan.mvp.framework.widgets.TypeFilterPop;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoCorrectFragment extends BaseFragment {
    /**
     * List with pull refresh and load more; adView is added to it as its header in
     * initTeacherList.
     */
    @BindView(R.id.coach_list)
    XRecyclerView coachList;
    @BindView(R.id.empty)
    LinearLayout empty;
    @BindView(R.id.net_empty_layout)
    LinearLayout netEmptyLayout;
    Unbinder unbinder;
    ImageView iv1, iv2, iv3;
    TextView tv1, tv2, tv3, coupon_all_tv;
    /**
     * 默认加载时type为“0”
     */
    private String type = "0";
    /**
     * True while the pending list request is a load-more, so its reply is appended; false for
     * first-page loads and refreshes, so the reply replaces the list.
     */
    private boolean isOld = false;

    /**
     * Hands on only the reply to the latest sendRequest.
     */
    private final LatestReplyHandler latestReply = new LatestReplyHandler();
    /**
     * Uid of the last teacher after the last non-empty page. updateTeacherView uses it to tell an
     * empty first load from an empty later page. Nothing in this class sets it back to null or
     * empty.
     */
    private String lastId;
    private CorrectTeachersAdapter mAdapter;
    /**
     * Read once when the fragment is built and used to size the ad pager's height.
     */
    private int ScreenWidth = Constants.getScreenWidth();
    /**
     * The same list object is passed to CorrectTeachersAdapter, so the list is changed in place
     * and then notifyDataSetChanged is called. Replacing the field would leave the adapter drawing
     * the old list.
     */
    private List<RedTeacherObject.TeacherObject> teacherList = new ArrayList<RedTeacherObject.TeacherObject>();
    private View adView;
    AutoScrollViewPager mViewPager;
    CirclePageIndicator mIndicator;
    RelativeLayout adLayout;
    private PublicViewPagerAdapter viewPagerAdapter;
    /**
     * Image views shown by the ad pager. PublicViewPagerAdapter is built with this list, so
     * loadAdv clears and refills it instead of assigning a new one.
     */
    private ArrayList<ImageView> pagers = new ArrayList<>();
    private ArrayList<TutoringTeacherAdEntity.DataBean> adList = new ArrayList<>();
    LinearLayout popAnchor;

    // 筛选
    SchoolFilterPop schoolFilterPop;
    /**
     * These two lists are handed to the popup constructors and later cleared and refilled by
     * loadFilterData rather than reassigned.
     */
    List<FilterListBean.DataBean.SearchSchoolListBean> filterSchoolList = new ArrayList<>();
    List<FilterListBean.DataBean.SearchSubjectListBean> filterTypeList = new ArrayList<>();
    TypeFilterPop typeFilterPop;
    /**
     * Empty means no school filter; it is still sent as an empty schoolid parameter until a school
     * event replaces it.
     */
    String schoolId = "";

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_correct_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onAfterSetView(View view) {
        super.onAfterSetView(view);
        // Order matters here. initAdView assigns tv1 to tv3, iv1 to iv3, popAnchor and
        // coupon_all_tv, which the later calls and callbacks use. initTeacherList creates
        // mAdapter, which the coupon callback needs. Both must run before the requests start.
        initAdView();
        initTeacherList();
        getCorrectCouponListData();
        setListener();
        // When offline, the list is hidden and the no-network layout becomes a retry button. A tap
        // either loads the first page and filters, or shows a toast if still offline.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            coachList.setVisibility(View.GONE);
            netEmptyLayout.setVisibility(View.VISIBLE);
            netEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        coachList.setVisibility(View.VISIBLE);
                        netEmptyLayout.setVisibility(View.GONE);
                        // Retry starts from the first page (empty cursor) with whatever school and
                        // subject filters are current.
                        sendRequest(false, "", schoolId, type);
                        loadFilterData();
                    } else {
                        LToast.showToast("没有网络");
                    }
                }
            });
        } else {
            coachList.setVisibility(View.VISIBLE);
            netEmptyLayout.setVisibility(View.GONE);
            sendRequest(false, "", schoolId, type);
            loadFilterData();
        }

        // The popups are created after setListener. That works because the tab click handlers only
        // read typeFilterPop and schoolFilterPop when clicked, not when registered.
        schoolFilterPop = new SchoolFilterPop(getContext(), filterSchoolList, 3);
        typeFilterPop = new TypeFilterPop(getContext(), filterTypeList, 3);
        // Closing either popup clears the highlight on all three tabs, whichever tab opened it.
        schoolFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv3.setSelected(false);
                iv3.setSelected(false);
                tv1.setSelected(false);
                iv1.setSelected(false);
                tv2.setSelected(false);
                iv2.setSelected(false);
            }
        });
        typeFilterPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv3.setSelected(false);
                iv3.setSelected(false);
                tv1.setSelected(false);
                iv1.setSelected(false);
                tv2.setSelected(false);
                iv2.setSelected(false);
            }
        });
    }

    /**
     * 初始化广告
     */
    public void initAdView() {
        // Inflated with no parent because the recycler takes it as a header view later, in
        // initTeacherList.
        adView = LayoutInflater.from(getContext()).inflate(R.layout.ad_layout, null);
        mViewPager = (AutoScrollViewPager) adView.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) adView.findViewById(R.id.mindicator);
        adLayout = (RelativeLayout) adView.findViewById(R.id.rl_vp_ad);

        popAnchor = (LinearLayout) adView.findViewById(R.id.select_layout);
        iv1 = (ImageView) adView.findViewById(R.id.iv1);
        iv2 = (ImageView) adView.findViewById(R.id.iv2);
        iv3 = (ImageView) adView.findViewById(R.id.iv3);
        tv1 = (TextView) adView.findViewById(R.id.tv1);
        tv2 = (TextView) adView.findViewById(R.id.tv2);
        tv3 = (TextView) adView.findViewById(R.id.tv3);
        coupon_all_tv = (TextView) adView.findViewById(R.id.coupon_all_tv);
        // The coupon banner opens AwardActivity.
        adView.findViewById(R.id.go_to_get_coupon_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AwardActivity.class);
                startActivity(intent);

            }
        });

        // The ad pager pages itself every 5000 ms.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        // Pager height is 0.312 of the screen width, truncated to int. For example, 1080 px wide
        // gives 1080 * 0.312 = 336.96, so 336 px.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(),
                ((int) (ScreenWidth * 0.312F))));

        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
    }

    public void initTeacherList() {
        // Sets up the vertical teacher list, its refresh and load-more callbacks, the ad header
        // and the item click handling.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        coachList.setLayoutManager(mLinearLayoutManager);
        coachList.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        coachList.setRefreshProgressStyle(ProgressStyle.BallBeat);
        coachList.setPullRefreshEnabled(true);
        coachList.setLoadingMoreEnabled(true);
        mAdapter = new CorrectTeachersAdapter(getContext(), teacherList);
        coachList.setAdapter(mAdapter);
        coachList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the first page with the current filters and also
                // refreshes the coupon count.
                sendRequest(false, "", schoolId, type);
                getCorrectCouponListData();
            }

            @Override
            public void onLoadMore() {
                // The uid of the last loaded teacher is the cursor for the next page. With an
                // empty list there is no cursor, so only the load-more spinner is stopped.
                if (teacherList.size() > 0) {
                    sendRequest(true, teacherList.get(teacherList.size() - 1).uid, schoolId, type);
                } else {
                    coachList.loadMoreComplete();
                }
            }
        });
        coachList.addHeaderView(adView);

        mAdapter.setOnItemClickListener(new CorrectTeachersAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, RedTeacherObject.TeacherObject item) {
                // Logged-out users are sent to login. Otherwise the teacher's uid and name go to
                // TeacherInformationActivity as extras.
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getContext());
                } else {
                    Intent intentToTutoring = new Intent(getContext(), TeacherInformationActivity.class);
                    intentToTutoring.putExtra("teacherUid", item.getUid());
                    intentToTutoring.putExtra("teacherName", item.getSname());
                    startActivity(intentToTutoring);
                }
            }
        });
    }

    /**
     * Only tv2 (subject) and tv3 (school) get click handlers. Each opens its popup below popAnchor
     * and highlights its own tab while clearing the other two.
     */
    public void setListener() {

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeFilterPop.showAsDropDown(popAnchor);
                tv2.setSelected(true);
                iv2.setSelected(true);
                tv1.setSelected(false);
                iv1.setSelected(false);
                tv3.setSelected(false);
                iv3.setSelected(false);
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                schoolFilterPop.showAsDropDown(popAnchor);
                tv3.setSelected(true);
                iv3.setSelected(true);
                tv1.setSelected(false);
                iv1.setSelected(false);
                tv2.setSelected(false);
                iv2.setSelected(false);
            }
        });
    }

    /**
     * Fetches school and subject filter options. Both lists are replaced only when errno is 0 and
     * data is present; errors are swallowed, leaving the previous lists.
     */
    private void loadFilterData() {
        OneOnOneListModel listModel = new OneOnOneListModel();
        listModel.getFilterList().subscribe(new Subscriber<FilterListBean>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                onCompleted();
            }

            @Override
            public void onNext(FilterListBean bean) {
                if (bean.getErrno() == 0 && bean.getData() != null) {
                    filterSchoolList.clear();
                    filterSchoolList.addAll(bean.getData().getSearch_school_list());

                    filterTypeList.clear();
                    filterTypeList.addAll(bean.getData().getSearch_subject_list());
                }
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * One handler serves every sendRequest; each call wraps it in latestReply before sending.
     */
    private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers,
                              String responseString, Throwable throwable) {
            // If the view is already gone, the failure is dropped without touching any views.
            if (getRootView() == null) {
                return;
            }
            Toast.makeText(getContext(), "获取数据失败。", Toast.LENGTH_SHORT).show();

            coachList.refreshComplete();
            coachList.loadMoreComplete();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers,
                              String responseString) {
            // An empty body skips parsing but still falls through to stop the spinners below.
            if (!TextUtils.isEmpty(responseString)) {
                RedTeacherObject object = null;
                // A fastjson parse error leaves object null, which is reported the same way as a
                // failed fetch.
                try {
                    object = JSONObject.parseObject(responseString, RedTeacherObject.class);
                } catch (JSONException e) {
                    // 解析失败时按获取失败处理
                }
                if (object == null) {
                    LToast.showToast("获取数据失败");
                } else {
                    // Data present means a list update. With no data, a non-zero errno goes to
                    // ErrorResponseHandler, and errno 0 shows nothing.
                    if (object.data != null) {
                        updateTeacherView(object);
                    } else {
                        if (object.errno != 0) {
                            ErrorResponseHandler.handleError(object.errno, object.msg);
                        }
                    }
                }
            }
            // Spinners are stopped only while the view still exists; updateTeacherView also stops
            // them on its own path.
            if (getRootView() != null) {
                coachList.refreshComplete();
                coachList.loadMoreComplete();
            }
        }

        public void updateTeacherView(RedTeacherObject object) {
            if (getRootView() == null) {
                return;
            }
            // A refresh or first load clears before adding; a load-more keeps the current items
            // and appends.
            if (!isOld) {
                teacherList.clear();
            }
            // A non-empty page hides the empty view, turns pull refresh back on and records the
            // new last uid as lastId.
            if (object.data.default_correct != null && object.data.default_correct.size() > 0) {
                coachList.setPullRefreshEnabled(true);
                empty.setVisibility(View.GONE);
                teacherList.addAll(object.data.default_correct);
                lastId = teacherList.get(teacherList.size() - 1).uid;
            } else {
                // Empty page cases. With no lastId yet, or on a non-paging request, the list is
                // cleared, the empty view is shown and pull refresh is turned off. On a load-more
                // it is the end of the list, so the items stay and a "no more" toast appears.
                if (lastId == null || "".equals(lastId)) {
                    teacherList.clear();
                    coachList.setPullRefreshEnabled(false);
                    empty.setVisibility(View.VISIBLE);
                } else {
                    if (!isOld) {
                        teacherList.clear();
                        coachList.setPullRefreshEnabled(false);
                        empty.setVisibility(View.VISIBLE);
                    } else {
                        LToast.showToast("没有更多");
                    }
                }
            }

            // The adapter shares teacherList, so this one notify redraws every change made above.
            mAdapter.notifyDataSetChanged();
            coachList.refreshComplete();
            coachList.loadMoreComplete();
        }
    };

    private void sendRequest(boolean isOld, String lastUid, String schoolId, String type) {
        // The request mode is stored in a field because the single shared httpHandler reads it
        // when the response arrives. If requests overlap, only the last one sent is merged.
        this.isOld = isOld;
        // Fixed parameters: has_correct=1, listtype=0 and system_recommend=1, with rn sent empty.
        // lastid is added only when a cursor is given, which is how a page request differs from a
        // first-page one.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v4/user/get_correct_teacher_list";
        param.addGetParameter("token", AccountManager.getInstance().getSession());
        param.addGetParameter("type", type);
        param.addGetParameter("has_correct", "1");
        param.addGetParameter("listtype", "0");
        param.addGetParameter("system_recommend", "1");
        if (!TextUtils.isEmpty(lastUid)) {
            param.addGetParameter("lastid", lastUid);
        }
        param.addGetParameter("rn", "");
        param.addGetParameter("schoolid", schoolId);
        // The field is declared as AsyncHttpResponseHandler, so it is cast to
        // BaseTextHttpResponseHandler to be wrapped by latestReply.
        HttpUtil.get(param, latestReply.next((BaseTextHttpResponseHandler) httpHandler));
    }

    private void loadAdv() {
        // Loads the ad banners. It is skipped entirely when offline, and shows a progress dialog
        // until the request completes or fails.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            return;
        }
        TutoringTeacherListModel listModel = new TutoringTeacherListModel();
        listModel.getTurtoingAd().subscribe(new Subscriber<TutoringTeacherAdEntity>() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onCompleted() {
                dismissProgressDialog();

            }

            @Override
            public void onError(Throwable e) {
                LToast.showToast(e.getMessage());
                onCompleted();
            }

            @Override
            public void onNext(TutoringTeacherAdEntity entity) {
                // On errno 0 the pager views are rebuilt: one ImageView per ad, loaded by Glide
                // with a placeholder and centerCrop, and clicking opens the ad's URL. The
                // indicator shows only for more than one ad, and the whole ad area is hidden when
                // there are none.
                if (entity.getErrno() == 0) {
                    coachList.refreshComplete();
                    coachList.loadMoreComplete();
                    adList.clear();
                    adList.addAll(entity.getData());
                    pagers.clear();
                    if (adList.size() != 0) {
                        adLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < adList.size(); i++) {
                            ImageView pager = (ImageView) LayoutInflater.from(getContext())
                                    .inflate(R.layout.item_adv, null).findViewById(R.id.iv_adv);
                            Glide.with(getContext()).load(adList.get(i).getImg())
                                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).centerCrop().into(pager);
                            pagers.add(pager);
                            pager.setOnClickListener(new ADOnClickListener(getContext(), "1", adList.get(i).getUrl(), null, null, null, null));
                        }
                        if (adList.size() > 1) {
                            mIndicator.setVisibility(View.VISIBLE);
                        } else {
                            mIndicator.setVisibility(View.GONE);
                        }
                    } else {
                        adLayout.setVisibility(View.GONE);
                    }

                    // The pager adapter is created once around the pagers list. Later loads refill
                    // that list and only notify the adapter and indicator.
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
                }
            }
        });
    }

    @Subscribe
    public void onEvent(RefreshSelectSchoolEvent event) {
        // Events with a type other than 3 are ignored; 3 is the value given to this fragment's
        // popups.
        if (event.type != 3) {
            return;
        }
        // An empty name shows the "all schools" label. The event's schoolId, possibly empty,
        // becomes the filter, and the list reloads from the first page.
        if (TextUtils.isEmpty(event.schoolName)) {
            tv3.setText("全部院校");
        } else {
            tv3.setText(event.schoolName);
        }
        tv3.setSelected(false);
        iv3.setSelected(false);
        schoolId = event.schoolId;
        sendRequest(false, "", schoolId, type);
    }

    @Subscribe
    public void onEvent(RefreshSelectSubjectEvent event) {
        if (event.type != 3) {
            return;
        }
        // Same pattern as the school event: an empty name shows the "all subjects" label.
        // subjectId replaces type, the subject filter sent with every list request, and the list
        // reloads from the first page.
        if (TextUtils.isEmpty(event.subjectName)) {
            tv2.setText("全部科目");
        } else {
            tv2.setText(event.subjectName);
        }
        tv2.setSelected(false);
        iv2.setSelected(false);
        type = event.subjectId;
        sendRequest(false, "", schoolId, type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // EventBus unregistration is tied to onDestroy, not onDestroyView, so events can still
        // arrive between the two.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the views are no longer valid, which is why the list handlers check
        // getRootView before touching views.
        unbinder.unbind();
    }

    /**
     * 获取改画券列表
     */
    private void getCorrectCouponListData() {
        // Fetches the coupon list on an io thread and delivers results on the main thread, where
        // the adapter and label are updated.
        HttpManager.getInstance().create(ApiService.class).getCorrectCouponList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CorrectCouponData>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are ignored, so the label and adapter keep their previous coupon
                        // state.
                        onCompleted();
                    }

                    @Override
                    public void onNext(CorrectCouponData data) {
                        // A null result, missing data or a count of zero or less clears the
                        // adapter's coupons and shows a count of 0. For example, num 3 passes "3"
                        // to the adapter and puts 3 inside the label's brackets.
                        if (data == null || data.getData() == null || data.getData().getNum() <= 0) {

                            mAdapter.setCouponList(null, "");
                            coupon_all_tv.setText("您当前有（0）张改画券，可免费改画哦～");
                        } else {
                            mAdapter.setCouponList(data.getData().getList(), data.getData().getNum() + "");
                            coupon_all_tv.setText("您当前有（" + data.getData().getNum() + "）张改画券，可免费改画哦～");
                        }

                    }
                });
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // A general refresh event reloads the first page with the current filters and refetches
        // the coupon count.
        sendRequest(false, "", schoolId, type);

        getCorrectCouponListData();
    }
}
