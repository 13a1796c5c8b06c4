/*
 * Shows the user's big-class plan: two counts, the list of all their big classes, a row of badges
 * and the sections due on a day picked in a calendar. onAfterSetView sets up both lists and the
 * calendar and loads the day's sections. Each onResume runs loadData, which fires three separate
 * requests whose replies fill only their own views, in any order. Every request is kept in
 * subscriptions, which onDestroyView clears before the views are unbound. Scrolling the page posts
 * a Boolean on the default EventBus, and isScrollTop reports whether the page is at its top.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.meiyuan.R;
import com.app.meiyuan.adapter.PlanBigClassSectionListAdapter;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.FeatureBigClassSectionBean;
import com.app.meiyuan.bean.PlanBigClassBean;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.adapter.MeBigClassAtPlanAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BigClassNumber;
import com.app.meiyuan.mvp.framework.bean.PlanBadgeBigClassBean;
import com.app.meiyuan.mvp.framework.ui.badge.BadgeListActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassSectionDetailActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.widgets.bottomdialog.AlertDialog;
import com.bumptech.glide.Glide;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class PlanItemBigClassFragment extends BaseFragment {

    /**
     * Rebuilt with each non-empty lesson-list reply in loadData; null until the first such reply.
     */
    private MeBigClassAtPlanAdapter adapter;

    @BindView(R.id.plan_item_big_class_all_number_tv)
    TextView allNumberTv;
    @BindView(R.id.plan_me_lesson_recycler)
    XRecyclerView meLessonRecycler;
    @BindView(R.id.curriculum_empty_view)
    View emptyView;
    @BindView(R.id.plan_lesson_me_number_tv)
    TextView meLessonNumberTv;
    @BindView(R.id.plan_badge_content_view)
    LinearLayout badgeContentView;
    @BindView(R.id.badge_number_tv)
    TextView badgeNumberTv;
    @BindView(R.id.plan_recent_lesson_number_tv)
    TextView recentLessonNum;
    @BindView(R.id.section_list)
    RecyclerView sectionList;

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.teacher_num)
    TextView teacherNum;
    @BindView(R.id.calendarView)
    CalendarView calendarView;

    // 时间
    String dateTime;

    /**
     * Backing list for sectionList. Replaced wholesale on each day result.
     */
    private List<FeatureBigClassSectionBean.DataBean> sectionData = new ArrayList<>();
    /**
     * Created once in initSectionList over sectionData, so loadTodayData only edits that list and
     * notifies the adapter.
     */
    PlanBigClassSectionListAdapter sectionListAdapter;
    /**
     * Set in onCreateView and used in onDestroyView to null the bound fields.
     */
    Unbinder unbinder;
    /** Requests still running; released in onDestroyView, before their replies reach unbound views. */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_plan_item_big_class_layout;
    }

    @Override
    protected void onAfterSetView(View view) {

        // Plain vertical list with pull-to-refresh and load-more turned off, since the whole list
        // arrives in one reply from loadData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        meLessonRecycler.setLayoutManager(linearLayoutManager);
        meLessonRecycler.setPullRefreshEnabled(false);
        meLessonRecycler.setLoadingMoreEnabled(false);

        initSectionList();

        nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                Log.e("--scrollY", scrollY + "====" + oldScrollY);
                // Moving down posts false, and any other change, including equal offsets, posts
                // true. The Boolean itself is the event, so any subscriber for Boolean on the
                // default bus receives it.
                if (scrollY > oldScrollY) {
                    EventBus.getDefault().post(false);
                } else {
                    EventBus.getDefault().post(true);
                }

            }
        });
        // initCalendarView must run first: it fills dateTime with today's value, which
        // loadTodayData then sends. In the reverse order the first request would send null.
        initCalendarView();
        loadTodayData(dateTime);
    }

    private void initCalendarView() {
        // Builds today's date as text in the pattern yyyy年MM月dd日 and converts it with
        // AppUtils.TimeUtil.dateToTime. The result is divided by 1000 and stored as a string, the
        // form the day request takes.
        dateTime = AppUtils.TimeUtil.dateToTime(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日", "yyyy年MM月dd日") / 1000 + "";
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only selections made by a click reload the day's sections; selections reported
                // with isClick false are ignored.
                if (isClick) {
                    //选中的日期
                    String selectData = calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日";
                    dateTime = AppUtils.TimeUtil.dateToTime(selectData, "yyyy年MM月dd日") / 1000 + "";
                    loadTodayData(dateTime);
                }
            }
        });
    }

    //设置勋章，根据点亮未点亮设置显示图片
    private void setBadge(List<PlanBadgeBigClassBean.DataBean.ListBean> list) {
        // Cleared first, so each reply replaces the row instead of appending to it.
        badgeContentView.removeAllViews();

        // Finds how many badges fit in one row. Each badge is 42dp wide with a 3dp margin on each
        // side, a 48dp slot, and 42dp is first taken off the screen width. On a 1080px screen
        // where dp2px scales by 3: (1080 - 126) / 144 = 6 by integer division, and any later
        // badges are not shown.
        int maxNumber = (AppUtils.ScreenUtil.getScreenWidth(getContext()) - AppUtils.ScreenUtil.dp2px(42)) / AppUtils.ScreenUtil.dp2px(48);

        for (int i = 0; i < list.size(); i++) {

            if (i >= maxNumber) {
                break;
            }

            PlanBadgeBigClassBean.DataBean.ListBean data = list.get(i);
            // Status 1 picks the lit image; every other status picks the dark one.
            if (data.getStatus() == 1) {
                ImageView imageView = createBadgeView(data.getImg_light());
                badgeContentView.addView(imageView);
            } else {
                ImageView imageView = createBadgeView(data.getImg_dark());
                badgeContentView.addView(imageView);
            }
        }
    }

    /**
     * 创建勋章
     */
    private ImageView createBadgeView(String url) {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppUtils.ScreenUtil.dp2px(42), AppUtils.ScreenUtil.dp2px(42));

        layoutParams.setMargins(AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3));
        imageView.setLayoutParams(layoutParams);

        // Loads the image cropped to a circle by GlideCircleTransform, showing user_default while
        // loading and on failure.
        Glide.with(getContext()).load(url).placeholder(R.drawable.user_default).error(R.drawable.user_default).transform(new GlideCircleTransform(getContext())).into(imageView);

        return imageView;
    }

    /**
     * Called from onAfterSetView before any day request starts, so sectionListAdapter exists when
     * loadTodayData's onNext runs.
     */
    public void initSectionList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        sectionList.setLayoutManager(linearLayoutManager);

        sectionListAdapter = new PlanBigClassSectionListAdapter(getContext(), sectionData);
        sectionList.setAdapter(sectionListAdapter);
        sectionListAdapter.setOnItemClickListener(new PlanBigClassSectionListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, FeatureBigClassSectionBean.DataBean data) {
                // Opens the section detail with the item's live_sectionid and liveid as extras.
                Intent intent = new Intent(getContext(), BigClassSectionDetailActivity.class);
                intent.putExtra("sectionId", data.getLive_sectionid());
                intent.putExtra("liveId", data.getLiveid());
                startActivity(intent);
            }
        });
    }

    @SuppressLint("RestrictedApi")
    public boolean isScrollTop() {
        // True only while the view is bound and the scroll offset is 0. After onDestroyView,
        // nestedScrollview is null, so this returns false.
        if (nestedScrollview != null && nestedScrollview.computeVerticalScrollOffset() == 0) {
            return true;
        } else {
            return false;
        }
    }

    //跳转勋章
    @OnClick(R.id.plan_badge_content_view)
    void onBadgeClick() {
        Intent intent = new Intent(getContext(), BadgeListActivity.class);
        intent.putExtra("badge_index", 3);
        startActivity(intent);
    }

    /**
     * Requests the sections for time, a seconds string built as in initCalendarView, then rewrites
     * sectionData and the count label on the main thread. Errors leave the list and label as they
     * were.
     */
    public void loadTodayData(String time) {
        subscriptions.add(HttpManager.getInstance().create(ApiService.class).getMeFectureBigClass(time).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FeatureBigClassSectionBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(FeatureBigClassSectionBean data) {
                        // A non-zero errno, null data or an empty list shows a count of 0 and
                        // an empty list.
                        if (data.getErrno() == 0 && data.getData() != null) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                recentLessonNum.setText("当日待上课程(" + data.getData().size() + ")");
                                // sectionData is the adapter's own list, so it is cleared and
                                // refilled in place. Assigning a new list to the field would not
                                // reach the adapter.
                                sectionData.clear();
                                sectionData.addAll(data.getData());
                                sectionListAdapter.notifyDataSetChanged();
                            } else {
                                recentLessonNum.setText("当日待上课程(0)");
                                sectionData.clear();
                                sectionListAdapter.notifyDataSetChanged();
                            }
                        } else {
                            recentLessonNum.setText("当日待上课程(0)");
                            sectionData.clear();
                            sectionListAdapter.notifyDataSetChanged();
                        }

                    }
                }));


    }


    /**
     * Fires three independent requests: the counts, the user's big classes and the plan badges.
     * Each is added to subscriptions. Runs from onResume and again after a successful delete, so
     * every call refetches all three.
     */
    public void loadData() {
        subscriptions.add(HttpManager.getInstance().create(ApiService.class).getBigClassNumber().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BigClassNumber>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // onCompleted is empty, so an error here leaves both counts as they were.
                        onCompleted();
                    }


                    @Override
                    public void onNext(BigClassNumber data) {
                        // A non-zero errno leaves both counts unchanged. Only errno 0 with a null
                        // data body shows 0 for both.
                        if (data != null && data.getErrno() == 0) {
                            if (data.getData() != null) {
                                allNumberTv.setText(data.getData().getLive_num() + "");
                                teacherNum.setText(data.getData().getTeacher_num() + "");
                            } else {
                                allNumberTv.setText("0");
                                teacherNum.setText("0");
                            }
                        }
                    }
                }));

        subscriptions.add(HttpManager.getInstance().create(ApiService.class).getMeBigClassAtPlanLesson().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanBigClassBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error shows the empty view and a count of 0, just as an empty reply
                        // does.
                        meLessonRecycler.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        meLessonNumberTv.setText("我的全部大班课(" + 0 + ")");
                        onCompleted();
                    }

                    @Override
                    public void onNext(PlanBigClassBean data) {
                        if (data.getErrno() == 0 && data.getData() != null && data.getData().size() > 0) {
                            // A new adapter is made for each reply and set on the list, so the
                            // item listeners below are attached again each time.
                            adapter = new MeBigClassAtPlanAdapter(getActivity(), data.getData(), R.layout.item_me_big_class_at_plan_layout);
                            meLessonRecycler.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            meLessonRecycler.setAdapter(adapter);
                            meLessonNumberTv.setText("我的全部大班课(" + data.getData().size() + ")");
                            adapter.setOnItemClickListener(new MeBigClassAtPlanAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, String data) {
                                    // data here is the live id the adapter hands back; it goes to
                                    // BigClassDetailActivity as the liveId extra.
                                    Intent intent = new Intent(getActivity(), BigClassDetailActivity.class);
                                    intent.putExtra("liveId", data);
                                    getActivity().startActivity(intent);
                                }

                                @Override
                                public void onLongClick(View view, String data) {
                                    // A long press asks for confirmation in a dialog that cannot
                                    // be cancelled; the negative button only closes it.
                                    new AlertDialog(getContext()).builder()
                                            .setCancelable(false)
                                            .setMsg("您确定要删除该课程吗？")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                }
                                            }).setPositiveButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Deletes the class by its id. On errno 0 a toast
                                            // shows and loadData runs again, refreshing the
                                            // counts, the list and the badges. A reply with a
                                            // non-zero errno shows nothing.
                                            subscriptions.add(HttpManager.getInstance().create(ApiService.class).delBigClassToPlan(data).subscribeOn(Schedulers.io())
                                                    .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Subscriber<BaseObject>() {
                                                        @Override
                                                        public void onCompleted() {

                                                        }

                                                        @Override
                                                        public void onError(Throwable e) {
                                                            AppUtils.ToastUtil.showToast(getContext(), "删除失败");
                                                            onCompleted();
                                                        }

                                                        @Override
                                                        public void onNext(BaseObject object) {
                                                            if (object.errno == 0) {
                                                                AppUtils.ToastUtil.showToast(getContext(), "删除成功");
                                                                loadData();
                                                            }
                                                        }
                                                    }));
                                        }
                                    }).show();
                                }
                            });
                        } else {
                            meLessonRecycler.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            meLessonNumberTv.setText("我的全部大班课(" + 0 + ")");
                        }

                    }
                }));

        subscriptions.add(HttpManager.getInstance().create(ApiService.class).getPlanLiveBadge().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanBadgeBigClassBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onCompleted();
                    }

                    @Override
                    public void onNext(PlanBadgeBigClassBean data) {
                        if (data != null && data.getErrno() == 0) {
                            // Only a non-empty list updates the label and the row; an empty or
                            // null list leaves the earlier badges on screen.
                            if (data.getData().getList() != null && data.getData().getList().size() > 0) {
                                badgeNumberTv.setText("大班课勋章(" + data.getData().getUser_badge_count() + "/" + data.getData().getTotal_badge_count() + ")");

                                setBadge(data.getData().getList());

                            }
                        }
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches every time the fragment resumes, not just when it is first shown.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The @BindView fields and the badge click are bound to the view that the base class
        // returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //返回的view
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes every pending request before the views are nulled, so no reply reaches a
        // released view. clear, unlike unsubscribe, leaves the composite usable when the view is
        // created again.
        subscriptions.clear();
        unbinder.unbind();
    }
}
