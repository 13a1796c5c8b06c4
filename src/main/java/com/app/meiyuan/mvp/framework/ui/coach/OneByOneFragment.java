/*
 * Shows a pull-to-refresh, load-more list of tutoring teachers under a header that holds an
 * auto-scrolling ad carousel and three selectable tabs. Setup runs once after the view is set: the
 * header is built first, then the list is configured and the header attached, then the first page
 * is requested. A request with an empty cursor fetches teachers and then ads, and replaces the
 * list. A request with the last teacher's uid appends the next page. The lastId field carries that
 * cursor between pages, and every change to teacherList is followed by notifyDataSetChanged on the
 * adapter that was given it.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.PublicViewPagerAdapter;
import com.app.meiyuan.adapter.TutorTeachersAdapter;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.SelectBean;
import com.app.meiyuan.mvp.framework.model.TutoringTeacherListModel;
import com.app.meiyuan.mvp.framework.ui.personal.TeacherInformationActivity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;
import com.app.meiyuan.ui.gongyong.ADOnClickListener;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

@Deprecated
public class OneByOneFragment extends BaseFragment {

    @BindView(R.id.coach_list)
    XRecyclerView coachList;
    @BindView(R.id.net_empty_layout)
    LinearLayout netEmptyLayout;
    @BindView(R.id.parent_view)
    RelativeLayout parentView;

    /**
     * Header views are looked up in initAdView from the inflated header, not bound by ButterKnife,
     * so they stay null until that method has run.
     */
    ImageView iv1;
    ImageView iv2;
    ImageView iv3;
    TextView tv1;
    TextView tv2;
    TextView tv3;
    AutoScrollViewPager mViewPager;
    CirclePageIndicator mIndicator;
    LinearLayout popAnchor;
    RelativeLayout adLayout;
    /**
     * Inflated with a null parent, then attached as the list's header in initTeacherList.
     */
    private View adView;

    /**
     * Paging cursor: the uid of the last teacher in teacherList, sent on load-more. It starts
     * null, and TextUtils.isEmpty treats null like "", so a load-more before any page has arrived
     * takes the refresh path.
     */
    private String lastId;

    private TutorTeachersAdapter mAdapter;
    private PublicViewPagerAdapter viewPagerAdapter;
    /**
     * ImageViews shown by the ad pager. The list is cleared and refilled on each successful ad
     * response.
     */
    private ArrayList<ImageView> pagers = new ArrayList<>();
    private ArrayList<TutoringTeacherAdEntity.DataBean> adList = new ArrayList<>();
    /**
     * Read once, when the fragment is constructed.
     */
    private int ScreenWidth = Constants.getScreenWidth();
    private List<TutoringTeacherListObject.DataBean> teacherList = new ArrayList<>();
    private String[] headers = {"综合排序", "全部", "全部"};
    private String[] ages = {"不限", "18岁以下", "18-22岁", "23-26岁", "27-35岁", "35岁以上"};
    List<SelectBean> list = new ArrayList<>();

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_correct_layout;
    }

    @Override
    protected void onAfterSetView(View rootView) {
        // Order matters here. initTeacherList attaches adView as the list header, and adView is
        // created only in initAdView.
        super.onAfterSetView(rootView);
        initAdView();
        initTeacherList();
        getTeacherList("");
    }

    public void initAdView() {
        adView = LayoutInflater.from(getContext()).inflate(R.layout.coach_header_layout, null);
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
        mViewPager.setInterval(5 * 1000);
        mViewPager.startAutoScroll();
        // Full screen width with a 75:40 aspect. For a 1080 px wide screen the height is
        // (int)(1080 * 40 / 75f) = 576 px.
        mViewPager.setLayoutParams(new RelativeLayout.LayoutParams(Constants.getScreenWidth(),
                (int) (ScreenWidth * (40 / 75f))));
        mIndicator.setCentered(true);
        mIndicator.setStrokeColor(getResources().getColor(R.color.white));
        mIndicator.setFillColor(getResources().getColor(R.color.color_ffca00));
        mIndicator.setPageColor(getResources().getColor(R.color.white));
        mIndicator.setRadius(getResources().getDimension(R.dimen.indicator_radius));
        mIndicator.setPadding(getResources().getDimension(R.dimen.indicator_padding));
        // Needs tv1 to tv3 and iv1 to iv3, which are found above.
        setListener();
    }

    /**
     * Sets up the list with a vertical layout, pull-to-refresh and load-more, and wires the
     * callbacks to getTeacherList. Refresh passes "", which leads to the replace path. Load-more
     * passes the current lastId, which leads to the append path.
     */
    public void initTeacherList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        coachList.setLayoutManager(manager);
        coachList.setLoadingMoreProgressStyle(ProgressStyle.BallBeat);
        coachList.setRefreshProgressStyle(ProgressStyle.BallBeat);
        coachList.setPullRefreshEnabled(true);
        coachList.setLoadingMoreEnabled(true);
        mAdapter = new TutorTeachersAdapter(getContext(), teacherList);
        coachList.setAdapter(mAdapter);
        coachList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getTeacherList("");
            }

            @Override
            public void onLoadMore() {
                getTeacherList(lastId);
            }
        });
        coachList.addHeaderView(adView);
        // A tapped row opens TeacherInformationActivity with the row's uid and name as the
        // teacherUid and teacherName extras.
        mAdapter.setOnItemClickListener(new TutorTeachersAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, TutoringTeacherListObject.DataBean bean) {
                Intent intent = new Intent(getContext(), TeacherInformationActivity.class);
                intent.putExtra("teacherUid", bean.getUid());
                intent.putExtra("teacherName", bean.getSname());
                startActivity(intent);
            }
        });
    }

    public void getTeacherList() {

    }

    /**
     * Requests one page of teachers. The lastid argument picks the path: empty or null goes
     * through loadAdv, which replaces the list, and anything else appends. Each call builds a new
     * model and subscription.
     */
    public void getTeacherList(final String lastid) {
        TutoringTeacherListModel model = new TutoringTeacherListModel();
        model.getTurtoingList(lastid).subscribe(new Subscriber<TutoringTeacherListObject>() {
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
                // RxJava does not call onCompleted after onError, so it is called by hand here to
                // dismiss the progress dialog. Both the refresh and load-more indicators are
                // stopped because either gesture may have started the request.
                LToast.showToast(e.getMessage());
                coachList.refreshComplete();
                coachList.loadMoreComplete();
                onCompleted();
            }

            @Override
            public void onNext(TutoringTeacherListObject tutoringTeacherListObject) {
                // Refresh path. The page is not shown here but handed to loadAdv, which shows it
                // once the ad request ends.
                if (TextUtils.isEmpty(lastid)) {
                    loadAdv(tutoringTeacherListObject);
                } else {
                    // A non-empty page is appended and lastId moves to its last uid. For example,
                    // with 10 teachers shown and 10 more arriving, lastId becomes the uid at index
                    // 19.
                    if (tutoringTeacherListObject != null && tutoringTeacherListObject.getData() != null && tutoringTeacherListObject.getData().size() > 0) {
                        teacherList.addAll(tutoringTeacherListObject.getData());
                        lastId = teacherList.get(teacherList.size() - 1).getUid();
                        mAdapter.notifyDataSetChanged();
                        coachList.refreshComplete();
                        coachList.loadMoreComplete();
                    } else {
                        // A null or empty page ends paging. A toast says there are no more tutors,
                        // the indicators stop, and lastId stays the same, so the next load-more
                        // sends the same cursor.
                        LToast.showToast("没有更多辅导老师");
                        coachList.refreshComplete();
                        coachList.loadMoreComplete();
                    }
                }
            }
        });
    }

    /**
     * Fetches the carousel ads and only afterwards shows the teacher page it was given, so a
     * refresh waits on the ad request. On error the page is still shown. In onNext, ads and list
     * are updated only when errno is 0.
     */
    private void loadAdv(final TutoringTeacherListObject tutoringTeacherListObject) {
        TutoringTeacherListModel adModel = new TutoringTeacherListModel();
        adModel.getTurtoingAd().subscribe(new Subscriber<TutoringTeacherAdEntity>() {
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
                coachList.refreshComplete();
                coachList.loadMoreComplete();
                showTeacherList(tutoringTeacherListObject);
                onCompleted();
            }

            @Override
            public void onNext(TutoringTeacherAdEntity tutoringTeacherAdEntity) {
                if (tutoringTeacherAdEntity.getErrno() == 0) {
                    coachList.refreshComplete();
                    coachList.loadMoreComplete();
                    // Both lists are cleared before refilling, so a refresh replaces the old ads
                    // instead of adding to them.
                    adList.clear();
                    adList.addAll(tutoringTeacherAdEntity.getData());
                    pagers.clear();
                    if (adList.size() != 0) {
                        adLayout.setVisibility(View.VISIBLE);
                        for (int i = 0; i < adList.size(); i++) {
                            View adv = LayoutInflater.from(getContext())
                                    .inflate(R.layout.item_adv, null);
                            // Only the inner ImageView goes into pagers. The inflated item_adv
                            // root is used just to create it.
                            ImageView imageView = (ImageView) adv.findViewById(R.id.iv_adv);
                            Glide.with(getContext())
                                    .load(adList.get(i).getImg())
                                    .placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                                    .centerCrop()
                                    .into(imageView);
                            pagers.add(imageView);
                            // Each image gets its own ADOnClickListener built from that ad's url.
                            imageView.setOnClickListener(new ADOnClickListener(getContext(),
                                    "1",adList.get(i).getUrl(),
                                    null,null,null,null));
                        }
                        // Dots are shown only for two or more ads. With a single ad the indicator
                        // is hidden.
                        if (adList.size() > 1) {
                            mIndicator.setVisibility(View.VISIBLE);
                        } else {
                            mIndicator.setVisibility(View.GONE);
                        }
                    } else {
                        // With no ads the whole carousel area is hidden.
                        adLayout.setVisibility(View.GONE);
                    }

                    // The pager adapter and indicator are wired up on the first successful
                    // response. Later responses refill pagers and only call notifyDataSetChanged
                    // on the existing adapter and indicator.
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
                    // Teachers are shown after the carousel is updated.
                    showTeacherList(tutoringTeacherListObject);
                }
            }
        });
    }

    /**
     * Shows the teacher list that came with the ad request, whether the ads loaded or not. With
     * null data, the current list is kept. An empty list clears it but leaves the previous lastId
     * in place.
     */
    private void showTeacherList(TutoringTeacherListObject tutoringTeacherListObject) {
        if (tutoringTeacherListObject != null && tutoringTeacherListObject.getData() != null) {
            teacherList.clear();
            teacherList.addAll(tutoringTeacherListObject.getData());
            if (!teacherList.isEmpty()) {
                lastId = teacherList.get(teacherList.size() - 1).getUid();
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Makes the three header tabs behave as a single-choice group. Clicking one selects its text
     * and icon and deselects the other two pairs. Only the selected states change, and no request
     * is sent.
     */
    public void setListener() {
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv1.setSelected(true);
                iv1.setSelected(true);
                tv2.setSelected(false);
                iv2.setSelected(false);
                tv3.setSelected(false);
                iv3.setSelected(false);

            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                tv3.setSelected(true);
                iv3.setSelected(true);
                tv1.setSelected(false);
                iv1.setSelected(false);
                tv2.setSelected(false);
                iv2.setSelected(false);
            }
        });
    }
}
