/*
 * Shows the study-plan lesson page: total hours with three per-category counts, the user's own
 * lessons (tap to open, long-press to delete), a strip of badge icons, and the video courses
 * studied on a day picked from a calendar. onAfterSetView sets up the lists and the calendar,
 * stores the current day as a seconds string in dateTime and loads that day's courses. onResume
 * calls loadData, which fires three independent requests whose replies fill the totals, the lesson
 * list and the badges. Every request is added to subscriptions, which is cleared in onDestroyView
 * before the views are unbound. Each scroll posts a Boolean on the default EventBus.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.app.meiyuan.adapter.VideoLessonAdapter;
import com.app.meiyuan.base.BaseRecyclerAdapter;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.adapter.MeLessonAtPlanAdapter;
import com.app.meiyuan.mvp.framework.adapter.manage.FullyGridLayoutManager;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.bean.BadgeLessonItem;
import com.app.meiyuan.mvp.framework.bean.MeLessonAtPlanBean;
import com.app.meiyuan.mvp.framework.bean.PlanBadgeLessonBean;
import com.app.meiyuan.mvp.framework.bean.PlanLessonNumber;
import com.app.meiyuan.mvp.framework.ui.badge.BadgeListActivity;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.bottomdialog.AlertDialog;
import com.bumptech.glide.Glide;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * @describe 计划--课程
 */

public class PlanItemLessonFragment extends BaseFragment {

    @BindView(R.id.plan_item_lesson_all_number_tv)
    TextView allNumberTv;

    /**
     * sketchView, colorView and quickView each hold two TextView children: child 0 takes a count
     * and child 1 takes a category name followed by "(h)".
     */
    @BindView(R.id.plan_item_lesson_sketch_view)
    LinearLayout sketchView;
    @BindView(R.id.plan_item_lesson_color_view)
    LinearLayout colorView;
    @BindView(R.id.plan_item_lesson_quick_view)
    LinearLayout quickView;

    /**
     * Fixed-order list (sketch, color, quick) matched by index to the server's hour list in
     * loadData, so reordering it changes which row shows which category.
     */
    private List<LinearLayout> numberViews;
    /**
     * Pull-to-refresh and load-more are switched off in onAfterSetView; content changes only when
     * loadData swaps in a new adapter.
     */
    @BindView(R.id.plan_me_lesson_recycler)
    XRecyclerView meLessonRecycler;
    @BindView(R.id.curriculum_empty_view)
    View emptyView;
    /**
     * Rebuilt on every successful "my lessons" reply rather than refilled, so old item listeners
     * go away with the old adapter.
     */
    private MeLessonAtPlanAdapter adapter;

    @BindView(R.id.plan_lesson_me_number_tv)
    TextView meLessonNumberTv;

    /**
     * Both the badge icon container and the click target that opens BadgeListActivity.
     */
    @BindView(R.id.plan_badge_content_view)
    LinearLayout badgeContentView;

    @BindView(R.id.badge_number_tv)
    TextView badgeNumberTv;

    @BindView(R.id.nested_scrollview)
    NestedScrollView nestedScrollview;


    @BindView(R.id.plan_item_video_day_tv)
    TextView plan_item_video_day_tv;

    @BindView(R.id.empty_for_video_day_view)
    View empty_for_video_day_view;

    @BindView(R.id.plan_item_video_day_rv)
    RecyclerView plan_item_video_day_rv;

    VideoLessonAdapter lessonAdapter;
    /**
     * Refilled in place by setTodayData and never reassigned, so the list given to lessonAdapter
     * and the one the item click listener indexes stay the same object.
     */
    List<OneDayPlanBean.DataBean.CourseDataBean> courseList = new ArrayList<>();
    Unbinder unbinder;
    /** Requests still running; released in onDestroyView, before their replies reach unbound views. */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    @BindView(R.id.calendarView)
    CalendarView calendarView;
    /**
     * Start of the shown day as a decimal string, the value from dateToTime divided by 1000 with
     * integer division, e.g. 86400123 becomes "86400"; sent to getLearnTrackData.
     */
    String dateTime;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_plan_item_lesson_layout;
    }




    @Override
    protected void onAfterSetView(View view) {
        // Arrays.asList gives a fixed-size list; its order is what loadData relies on.
        numberViews = Arrays.asList(sketchView, colorView, quickView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        meLessonRecycler.setLayoutManager(linearLayoutManager);
        meLessonRecycler.setPullRefreshEnabled(false);
        meLessonRecycler.setLoadingMoreEnabled(false);


        // Every scroll step posts a Boolean: false while content moves up (scrollY grew), true
        // otherwise.
        nestedScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //向上滑动
                Log.e("--scrollY", scrollY + "====" + oldScrollY);
                // An equal scrollY and oldScrollY also falls into the else branch and posts true.
                if (scrollY > oldScrollY) {
                    EventBus.getDefault().post(false);
                    //向下滑动
                } else {
                    EventBus.getDefault().post(true);
                }
            }
        });

        // Must run before loadTodayData, since setTodayData calls notifyDataSetChanged on
        // lessonAdapter, which this creates.
        initTodayRecyclerView();


        // Must run before the load below, because it is what fills dateTime with the current day.
        initCalendarView();

        loadTodayData(dateTime);
    }

    private void initTodayRecyclerView() {
        // Two columns of course cards inside the scroll view.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 2);
        plan_item_video_day_rv.setLayoutManager(manager);
        lessonAdapter = new VideoLessonAdapter(getContext(), courseList, R.layout.item_home_video);
        plan_item_video_day_rv.setAdapter(lessonAdapter);
        lessonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(View v, int position) {
                // Only a course with a non-empty id opens LessonDetailsActivity under the
                // "LESSON_ID" extra; anything else shows a toast instead.
                if (courseList.get(position).getCourseid() != null && !TextUtils.isEmpty(courseList.get(position).getCourseid())) {
                    Intent intent = new Intent(getContext(), LessonDetailsActivity.class);
                    intent.putExtra("LESSON_ID", courseList.get(position).getCourseid());
                    startActivity(intent);
                } else {
                    LToast.showToast("课程不存在");
                }
            }
        });
    }

    private void initCalendarView() {
        // Builds a "yyyy年MM月dd日" style string from the calendar's current year, month and day,
        // then converts it the same way as a clicked date.
        dateTime = "" + AppUtils.TimeUtil.dateToTime(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月" + calendarView.getCurDay() + "日", "yyyy年MM月dd日") / 1000L;
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Only user taps reload; selections made with isClick false leave dateTime and the
                // list unchanged.
                if (isClick) {
                    String dateTime1 = calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日";
                    //点击选择的日期
                    dateTime = "" + AppUtils.TimeUtil.dateToTime(dateTime1, "yyyy年MM月dd日") / 1000L;
                    loadTodayData(dateTime);
                }
            }
        });
    }
    //设置徽章列表
    private void setBadge(List<BadgeLessonItem> list) {
        // Cleared first so repeated loadData calls replace the icons instead of appending to them.
        badgeContentView.removeAllViews();
        //最多能放几个
        int can_show = (AppUtils.ScreenUtil.getScreenWidth(getContext()) - AppUtils.ScreenUtil.dp2px(42)) / AppUtils.ScreenUtil.dp2px(48);
        for (int i = 0; i < list.size() && i < can_show; i++) {
            // Status 1 shows the lit image; every other status shows the dark one.
            if (list.get(i).getStatus() == 1) {
                badgeContentView.addView(createBadgeView(list.get(i).getImg_light()));
            } else {
                badgeContentView.addView(createBadgeView(list.get(i).getImg_dark()));
            }
        }
    }

    private ImageView createBadgeView(String badge) {
        ImageView badgeView = new ImageView(getContext());
        // 42dp square with 3dp margins, giving the 48dp slot assumed by setBadge.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils.ScreenUtil.dp2px(42), AppUtils.ScreenUtil.dp2px(42));
        params.setMargins(AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3), AppUtils.ScreenUtil.dp2px(3));
        badgeView.setLayoutParams(params);
        // While loading or on failure the icon shows user_default; the loaded image is cropped to
        // a circle.
        Glide.with(getContext()).load(badge)
                .placeholder(R.drawable.user_default)
                .error(R.drawable.user_default)
                .transform(new GlideCircleTransform(getContext()))
                .into(badgeView);
        return badgeView;
    }

    @OnClick(R.id.plan_badge_content_view)
    void onBadgeClick() {
        Intent intent = new Intent(getContext(), BadgeListActivity.class);
        // Opens the badge list with "badge_index" set to 1.
        intent.putExtra("badge_index", 1);
        startActivity(intent);
    }

    /**
     * The three requests run on the io scheduler with replies delivered on the main thread; they
     * are independent, so their results may arrive in any order. Called from onResume and after a
     * successful delete.
     */
    public void loadData() {
        // 获取课程学时
        subscriptions.add(HttpManager.getInstance()
                .create(ApiService.class)
                .getLessonNumber()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanLessonNumber>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Failure only calls the empty onCompleted, so the hour figures keep
                        // whatever they showed before.
                        onCompleted();
                    }

                    @Override
                    public void onNext(PlanLessonNumber number) {
                        if (number != null && number.getErrno() == 0) {
                            allNumberTv.setText(number.getData().getTotal_time() + "");
                            for (int i = 0; i < number.getData().getList().size(); i++) {
                                // Server entry i fills row i; entries beyond the three rows are
                                // skipped, e.g. a four-item list fills all three rows and drops
                                // the last, and a shorter list leaves the remaining rows
                                // unchanged.
                                if (numberViews.size() > i) {
                                    ((TextView) (numberViews.get(i).getChildAt(0))).setText(number.getData().getList().get(i).getNum());
                                    ((TextView) (numberViews.get(i).getChildAt(1))).setText(number.getData().getList().get(i).getName() + "(h)");
                                }
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));

        //获取我的课程
        subscriptions.add(HttpManager.getInstance().create(ApiService.class)
                .getMeLessonAtPlanLesson()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MeLessonAtPlanBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the list is hidden, the empty view is shown and the count
                        // reads zero, the same state as an empty reply.
                        meLessonRecycler.setVisibility(View.GONE);//隐藏列表
                        emptyView.setVisibility(View.VISIBLE);
                        meLessonNumberTv.setText("我的课程(" + 0 + ")");
                        onCompleted();

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(MeLessonAtPlanBean meLessonAtPlanBean) {
                        // Needs errno 0 and at least one lesson; any other reply falls to the else
                        // branch and shows the empty state.
                        if (meLessonAtPlanBean.errno == 0 && meLessonAtPlanBean.getData() != null && meLessonAtPlanBean.getData().size() > 0) {
                            adapter = new MeLessonAtPlanAdapter(getActivity(), meLessonAtPlanBean.getData(), R.layout.item_me_lesson_at_plan_layout);
                            meLessonRecycler.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                            meLessonRecycler.setAdapter(adapter);
                            meLessonNumberTv.setText("我的课程(" + meLessonAtPlanBean.getData().size() + ")");
                            adapter.setOnItemClickListener(new MeLessonAtPlanAdapter.OnRecyclerViewItemClickListener() {
                                @Override
                                public void onItemClick(View view, String id) {
                                    // A tap opens the lesson by the id the adapter passes back.
                                    Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                                    intent.putExtra("LESSON_ID", id);
                                    getActivity().startActivity(intent);
                                }

                                @Override
                                public void onLongClick(View view, final String data) {
                                    // A long press asks for confirmation; the dialog cannot be
                                    // dismissed by back or outside taps, and "取消" does nothing
                                    // beyond closing it.
                                    new AlertDialog(getContext()).builder()
                                            .setCancelable(false)
                                            .setMsg("您确定要删除该课程吗？")
                                            .setNegativeButton("取消", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                }
                                            })
                                            .setPositiveButton("确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Added to the same composite as the load requests,
                                                    // so leaving the view also cancels a delete that is
                                                    // still running.
                                                    subscriptions.add(HttpManager.getInstance()
                                                            .create(ApiService.class)
                                                            .delLessonToPlan(data)
                                                            .subscribeOn(Schedulers.io())
                                                            .unsubscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new Subscriber<BaseObject>() {
                                                                @Override
                                                                public void onError(Throwable throwable) {
                                                                    // Only a failed request shows "删除失败"; a reply with a
                                                                    // non-zero errno shows nothing and reloads nothing.
                                                                    AppUtils.ToastUtil.showToast(getContext(), "删除失败");
                                                                    onCompleted();
                                                                }

                                                                @Override
                                                                public void onCompleted() {

                                                                }

                                                                @Override
                                                                public void onNext(BaseObject baseObject) {
                                                                    if (baseObject.errno == 0) {
                                                                        AppUtils.ToastUtil.showToast(getContext(), "删除成功");
                                                                        // Reloads all three sections, so the hour totals and
                                                                        // badges also pick up the change.
                                                                        loadData();
                                                                    }
                                                                }
                                                            }));
                                                }
                                            }).show();
                                }
                            });
                        } else {
                            meLessonRecycler.setVisibility(View.GONE);//隐藏列表
                            emptyView.setVisibility(View.VISIBLE);
                            meLessonNumberTv.setText("我的课程(" + 0 + ")");
                        }
                    }
                }));

        //获取课程徽章
        subscriptions.add(HttpManager.getInstance()
                .create(ApiService.class)
                .getPlanLessonBadge()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PlanBadgeLessonBean>() {
                    @Override
                    public void onError(Throwable throwable) {
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(PlanBadgeLessonBean bean) {
                        if (bean != null && bean.getErrno() == 0) {
                            // The title and icons update only for a non-empty list; an empty list
                            // leaves the previous badges on screen.
                            if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                                badgeNumberTv.setText("课程勋章(" + bean.getData().getUser_badge_count() + "/" + bean.getData().getTotal_badge_count() + ")");
                                setBadge(bean.getData().getList());//设置徽章列表
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches the courses studied on the given day; the reply sets the day list, its empty view
     * and the count in the title.
     */
    private void loadTodayData(String dateTime) {
        subscriptions.add(HttpManager.getInstance()
                .create(ApiService.class)
                .getLearnTrackData(dateTime, "2")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OneDayPlanBean>() {
                    @Override
                    public void onStart() {
                        super.onStart();

                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the list is hidden but the title keeps its previous count.
                        plan_item_video_day_rv.setVisibility(View.GONE);
                        empty_for_video_day_view.setVisibility(View.VISIBLE);
                        onCompleted();
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(OneDayPlanBean bean) {
                        if (bean != null && bean.getErrno() == 0) {
                            if (bean.getData() != null) {
                                plan_item_video_day_rv.setVisibility(View.VISIBLE);
                                empty_for_video_day_view.setVisibility(View.GONE);
                                // setTodayData sets visibility again from the list size, so a null
                                // or empty course list ends up showing the empty view despite the
                                // two lines above.
                                setTodayData(bean.getData().getCourse_data());
                                plan_item_video_day_tv.setText("当日已学习视频课程(" + (bean.getData().getCourse_data() == null ? 0 : bean.getData().getCourse_data().size()) + ")");
                            } else {
                                // When data is missing or errno is non-zero, the title reads zero
                                // and the empty view is shown, but courseList and the adapter keep
                                // the previous day's items.
                                plan_item_video_day_tv.setText("当日已学习视频课程(" + 0 + ")");
                                plan_item_video_day_rv.setVisibility(View.GONE);
                                empty_for_video_day_view.setVisibility(View.VISIBLE);
                            }
                        } else {
                            plan_item_video_day_tv.setText("当日已学习视频课程(" + 0 + ")");
                            plan_item_video_day_rv.setVisibility(View.GONE);
                            empty_for_video_day_view.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    private void setTodayData(List<OneDayPlanBean.DataBean.CourseDataBean> course_data) {
        // Emptied first, so a null or empty reply leaves no cards from the previous day.
        courseList.clear();
        if (null != course_data && course_data.size() > 0) {
            empty_for_video_day_view.setVisibility(View.GONE);
            plan_item_video_day_rv.setVisibility(View.VISIBLE);
            courseList.addAll(course_data);
        } else {
            empty_for_video_day_view.setVisibility(View.VISIBLE);
            plan_item_video_day_rv.setVisibility(View.GONE);
        }
        // courseList was changed in place, so the adapter has to be told to redraw.
        lessonAdapter.notifyDataSetChanged();
    }

    /**
     * The lint suppression covers computeVerticalScrollOffset, a restricted support-library
     * method.
     */
    @SuppressLint("RestrictedApi")
    public boolean isScrollTop() {
        // Returns true only while the scroll view is bound and scrolled to offset zero; after
        // onDestroyView it returns false.
        if (null != nestedScrollview) {
            return nestedScrollview.computeVerticalScrollOffset() == 0;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads hours, lessons and badges each time the fragment becomes visible again, e.g.
        // after returning from a lesson page.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields and the @OnClick handler from the returned view; the Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels pending replies before unbind nulls the views they would write to; clear, unlike
        // unsubscribe, leaves the composite usable for the next view.
        subscriptions.clear();
        unbinder.unbind();
    }

}
