/*
 * Shows a list of tutoring teachers below a header that holds an auto-scrolling banner carousel
 * and subject and school filter tabs, and sends a tapped teacher to login, hour purchase or
 * appointment booking. The fragment is the view side of an MVP pair: it asks mPresenter.loadData
 * for pages, and the presenter calls back onSuccess, onLoadMore, onEmpty and the filter-list
 * callbacks. Filter picks arrive as EventBus events that set schoolId and type, and every load
 * passes both along. lastId, the uid of the last shown teacher, is the paging cursor. initView
 * builds the header before the list because initTeacherList adds adView as the list header.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.adapter.TutorTeachersAdapter;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.FilterListBean;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.base.BaseMVPFragment;
import com.app.meiyuan.mvp.framework.contract.OneOnOneContract;
import com.app.meiyuan.mvp.framework.event.OpenPayHourSuccessPageEvent;
import com.app.meiyuan.mvp.framework.event.RefreshSelectSchoolEvent;
import com.app.meiyuan.mvp.framework.event.RefreshSelectSubjectEvent;
import com.app.meiyuan.mvp.framework.model.OneOnOneListModel;
import com.app.meiyuan.mvp.framework.presenter.OneOnOnePresenter;
import com.app.meiyuan.mvp.framework.widgets.SchoolFilterPop;
import com.app.meiyuan.mvp.framework.widgets.TypeFilterPop;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.ui.study.AppointmentTimeActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneOnOneFragment extends BaseMVPFragment<OneOnOnePresenter, OneOnOneListModel> implements OneOnOneContract.View {

    @BindView(R.id.coach_list)
    XRecyclerView coachList;
    @BindView(R.id.net_empty_layout)
    LinearLayout netEmptyLayout;
    @BindView(R.id.parent_view)
    RelativeLayout parentView;
    @BindView(R.id.empty)
    LinearLayout empty;

    RelativeLayout adLayout;
    CirclePageIndicator mIndicator;
    private PublicViewPagerAdapter viewPagerAdapter;
    /**
     * Banner image views, rebuilt on each onSuccess with one per entry in adList, then handed to a
     * fresh PublicViewPagerAdapter.
     */
    private ArrayList<ImageView> pagers = new ArrayList<>();
    private ArrayList<TutoringTeacherAdEntity.DataBean> adList = new ArrayList<>();

    private View adView;

    /**
     * Read when the fragment is constructed; initAdView sizes the banner height from it.
     */
    private int ScreenWidth = Constants.getScreenWidth();

    private TutorTeachersAdapter mAdapter;
    /**
     * Shared with mAdapter by reference, so it is changed in place with clear and addAll and then
     * followed by notifyDataSetChanged, never reassigned.
     */
    private List<TutoringTeacherListObject.DataBean> teacherList = new ArrayList<>();

    //筛选列表
    List<FilterListBean.DataBean.SearchSchoolListBean> filterSchoolList = new ArrayList<>();
    /**
     * Both lists are passed to the filter popups in initView and later refilled in place by
     * onFilterSchoolSuccess and onFilterSubjectSuccess.
     */
    List<FilterListBean.DataBean.SearchSubjectListBean> filterTypeList = new ArrayList<>();
    AutoScrollViewPager mViewPager;
    LinearLayout popAnchor;
    TypeFilterPop typeFilterPop;
    SchoolFilterPop schoolFilterPop;
    ImageView iv1;
    TextView tv1;
    ImageView iv2;
    TextView tv2;
    ImageView iv3;
    TextView tv3;
    Unbinder unbinder;
    /**
     * Set from the last teacher after each load; load-more passes it to loadData, while refreshes,
     * retries and filter changes pass an empty string to start again from the first page.
     */
    private String lastId;
    /**
     * Current filters, empty until a selection event sets them; every loadData call sends both.
     */
    String schoolId = "";
    String type = "";

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_correct_layout;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so filter and payment events reach
        // the fragment only while its view exists.
        EventBus.getDefault().register(this);
        // The header must exist before initTeacherList runs, because that method attaches adView
        // to the list.
        initAdView();
        initTeacherList();
        // With no network at start, the list is hidden behind a retry panel; a tap checks
        // connectivity again and loads only if it is back.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            coachList.setVisibility(View.GONE);
            netEmptyLayout.setVisibility(View.VISIBLE);
            netEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {/*当前是否有网络连接*/
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        coachList.setVisibility(View.VISIBLE);
                        netEmptyLayout.setVisibility(View.GONE);
                        // The last argument is true for first loads, retries, filter changes and
                        // payment refreshes; pull-refresh and load-more pass false.
                        mPresenter.loadData("", schoolId, type, true);
                    } else {
                        LToast.showToast("没有网络");
                    }
                }
            });
        } else {
            coachList.setVisibility(View.VISIBLE);
            netEmptyLayout.setVisibility(View.GONE);
            mPresenter.loadData("",schoolId, type, true);
        }

        // Both popups are created after the first load is requested, from lists the presenter
        // fills later.
        schoolFilterPop = new SchoolFilterPop(getContext(), filterSchoolList, 1);
        typeFilterPop = new TypeFilterPop(getContext(), filterTypeList, 1);

    }



    @Override
    public void onSuccess(TutoringTeacherListObject listBean, TutoringTeacherAdEntity entityBean) {
        // Stops the pull-refresh animation whether or not any data came back.
        coachList.refreshComplete();
        //数据正常返回的情况
        adList.clear();
        // A null entityBean (the banner request failed) leaves no banners.
        if (entityBean != null) {
            adList.addAll(entityBean.getData());
        }
        pagers.clear();
        // Example: three banners give three image views and a visible indicator; one banner shows
        // the carousel without dots; none hides the whole banner block.
        if (adList.size() != 0) {
            adLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < adList.size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.item_adv, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv_adv);
                Glide.with(getContext())
                        .load(adList.get(i).getImg())
                        .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                        .centerCrop()
                        .into(iv);
                //设置广告数据
                pagers.add(iv);

                //设置广告点击事件
                iv.setOnClickListener(new ADOnClickListener(getContext(), "1", adList.get(i).getUrl(), null, null, null, null));
            }

            if (adList.size() > 1) {
                mIndicator.setVisibility(View.VISIBLE);
            } else {
                mIndicator.setVisibility(View.GONE);
            }

        } else {
            adLayout.setVisibility(View.GONE);
        }

        //设置Viewpager适配器
        viewPagerAdapter = new PublicViewPagerAdapter(pagers);
        // Old pages are removed and a new adapter is set, and the indicator is rebound so its dot
        // count follows the new page count.
        mViewPager.removeAllViews();
        mViewPager.setAdapter(viewPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        viewPagerAdapter.notifyDataSetChanged();
        mIndicator.notifyDataSetChanged();

        // A null list, or one with no teachers, clears the list, turns off pull-refresh and
        // load-more, and shows the empty panel.
        if (listBean != null) {
            if (listBean.getData() != null && listBean.getData().size() > 0) {
                empty.setVisibility(View.GONE);
                coachList.setPullRefreshEnabled(true);
                coachList.setLoadingMoreEnabled(true);
                teacherList.clear();
                teacherList.addAll(listBean.getData());
                // Example: if the page ends with a teacher whose uid is "42", the next scroll to
                // the end calls loadData("42", schoolId, type, false).
                lastId = teacherList.get(teacherList.size() - 1).getUid();
            } else {
                teacherList.clear();
                coachList.setPullRefreshEnabled(false);
                coachList.setLoadingMoreEnabled(false);
                empty.setVisibility(View.VISIBLE);
            }
        } else {
            teacherList.clear();
            coachList.setPullRefreshEnabled(false);
            coachList.setLoadingMoreEnabled(false);
            empty.setVisibility(View.VISIBLE);
        }
        // Called once after either branch so the adapter redraws from the replaced teacherList.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the next page after the current rows and moves the cursor to its last teacher; unlike
     * onSuccess it does not clear the list or touch the banner.
     */
    @Override
    public void onLoadMore(TutoringTeacherListObject listBean) {
        teacherList.addAll(listBean.getData());
        lastId = teacherList.get(teacherList.size() - 1).getUid();
        mAdapter.notifyDataSetChanged();
        coachList.loadMoreComplete();
    }

    @Override
    public void onEmpty(boolean isEmpty) {
        if (isEmpty) {
            teacherList.clear();
            mAdapter.notifyDataSetChanged();
            coachList.setPullRefreshEnabled(false);
            coachList.setLoadingMoreEnabled(false);
            empty.setVisibility(View.VISIBLE);
        } else {
            coachList.setPullRefreshEnabled(true);
            coachList.setLoadingMoreEnabled(true);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadMoreComplete() {
        coachList.loadMoreComplete();
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onFilterSchoolSuccess(List<FilterListBean.DataBean.SearchSchoolListBean> bean) {
        filterSchoolList.clear();
        filterSchoolList.addAll(bean);
    }

    @Override
    public void onFilterSubjectSuccess(List<FilterListBean.DataBean.SearchSubjectListBean> bean) {
        filterTypeList.clear();
        filterTypeList.addAll(bean);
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
    public void showHintToast(String msg) {
        LToast.showToast(msg);
    }

    /**
     * Inflates the header with no parent so it can later be added as the list header, and stores
     * its child views in fields that onSuccess and setListener use.
     */
    public void initAdView() {
        adView = LayoutInflater.from(getContext()).inflate(R.layout.coach_header_layout, null);
        mViewPager = (AutoScrollViewPager) adView.findViewById(R.id.vp_adv);
        mIndicator = (CirclePageIndicator) adView.findViewById(R.id.mindicator);
        adLayout = (RelativeLayout) adView.findViewById(R.id.rl_vp_ad);
        popAnchor = adView.findViewById(R.id.select_layout);
        iv1 = adView.findViewById(R.id.iv1);
        iv2 = adView.findViewById(R.id.iv2);
        iv3 = adView.findViewById(R.id.iv3);
        tv1 = adView.findViewById(R.id.tv1);
        tv2 = adView.findViewById(R.id.tv2);
        tv3 = adView.findViewById(R.id.tv3);

        // The banner advances every 5000 ms, and its height is 0.312 of the screen width; for
        // example, 1080 px wide gives (int)(1080 × 0.312) = 336 px.
        mViewPager.setInterval(5000);
        mViewPager.startAutoScroll();
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(), (int) (ScreenWidth * 0.312F)));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));

        // The click handlers read typeFilterPop and schoolFilterPop only when tapped, and initView
        // creates both after this method returns.
        setListener();

    }

    /**
     * Sets up the vertical list with pull-refresh and load-more, binds mAdapter to teacherList,
     * and connects refresh, paging and item taps.
     */
    public void initTeacherList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        coachList.setLayoutManager(mLayoutManager);
        coachList.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        coachList.setRefreshProgressStyle(ProgressStyle.BallBeat);
        coachList.setPullRefreshEnabled(true);
        coachList.setLoadingMoreEnabled(true);

        mAdapter = new TutorTeachersAdapter(getContext(), teacherList);
        coachList.setAdapter(mAdapter);
        coachList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Posts a bare Boolean on each scroll callback: false when dy is positive, true
                // when dy is zero or negative. Any EventBus subscriber taking Boolean receives it.
                if (dy > 0) {
                    //向下滚动
                    Log.e("--scrollY", "+++++" + "dy====" + dy);
                    EventBus.getDefault().post(false);
                } else {
                    //向上滚动
                    Log.e("--scrollY", "---" + "dy====" + dy);
                    EventBus.getDefault().post(true);
                }
            }
        });
        coachList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh starts again from the first page with an empty cursor, and load-more
                // continues from lastId; both keep the current filters.
                mPresenter.loadData("",schoolId, type, false);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadData(lastId, schoolId, type, false);
            }
        });

        // adView already exists at this point because initView calls initAdView first.
        coachList.addHeaderView(adView);

        mAdapter.setOnItemClickListener(new TutorTeachersAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, TutoringTeacherListObject.DataBean item) {
                //step1：登录及老师ID判断
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(getContext());
                    return;
                } else if (TextUtils.isEmpty(item.getUid())) {
                    LToast.showToast("老师ID不存在");
                    return;
                }
                //step2：没有课时进入购买课时，有课时进入预约时间
                if (item.getHas_or_not() == 0) {
                    //没有课时进入购买课时
                    if ("0".equals(item.getStatus())) {
                        Intent intent = new Intent(getContext(), BuyHourActivity.class);
                        intent.putExtra("teacherId", item.getUid());
                        startActivity(intent);
                    }else {
                        AppUtils.ToastUtil.showToast(getContext(),"该老师已约满，请选择其他老师进行预约");
                    }

                } else {
                    //有课进入预约老师
                    Intent intent = new Intent(getContext(), AppointmentTimeActivity.class);
                    intent.putExtra("teacheruid", item.getUid());
                    intent.putExtra("teachername", item.getSname());
                    intent.putExtra("teachericon", item.getAvatar());
                    intent.putExtra("from_tag", "TutoringTeacherListActivity");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Tapping the subject tab tv2 or the school tab tv3 opens the matching popup under popAnchor
     * and marks only that tab's text and arrow as selected; tv1 and iv1 get no listener and are
     * only cleared.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Subscribe
    public void onEvent(RefreshSelectSchoolEvent schoolEvent) {
        switch (schoolEvent.type){
            case 1:
                if(TextUtils.isEmpty(schoolEvent.schoolName)){
                    tv3.setText("全部");
                } else {
                    tv3.setText(schoolEvent.schoolName);
                }
                tv3.setSelected(false);
                iv3.setSelected(false);
                schoolId = schoolEvent.schoolId;
                mPresenter.loadData("",schoolId,type,true);
                break;

        }
    }

    @Subscribe
    public void onEvent(RefreshSelectSubjectEvent subjectEvent) {
        switch (subjectEvent.type){
            case 1:
                if(TextUtils.isEmpty(subjectEvent.subjectName)){
                    tv2.setText("全部");
                } else {
                    tv2.setText(subjectEvent.subjectName);
                }
                tv2.setSelected(false);
                iv2.setSelected(false);
                type = subjectEvent.subjectId ;
                mPresenter.loadData("",schoolId,type,true);

        }
    }

    /**
     * Releases the view bindings and the EventBus registration made in initView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 支付成功后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openPaySuccessPage(OpenPayHourSuccessPageEvent event) {
        mPresenter.loadData("", schoolId, type, true);
    }

}
