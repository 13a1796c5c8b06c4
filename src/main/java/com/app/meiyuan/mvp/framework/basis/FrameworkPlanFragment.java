/*
 * Shows a study-plan screen. Once the layout is bound, it switches between the main content and a
 * no-network panel, marks the first menu item as selected, shows either the logged-in or the
 * logged-out view, and fills a ViewPager with three plan fragments through a SlidingTabLayout. A
 * separate row of four menu items moves the pager and restyles itself through
 * respondTypeMenuClick, which gives one item the selected look and the other three the default
 * look. Login changes arrive as LoginStateActionEvent and reapply the visibility switch. Header
 * clicks open OneDayPlanActivity.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshPlanFaceEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.framework.adapter.CommonFragmentPagerAdapter;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.event.LoginStateActionEvent;
import com.app.meiyuan.mvp.framework.ui.plan.OneDayPlanActivity;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemBigClassFragment;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemCorrectNewFragment;
import com.app.meiyuan.mvp.framework.ui.plan.PlanItemLessonFragment;
import com.app.meiyuan.util.LToast;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FrameworkPlanFragment extends BaseFragment {
    @BindView(R.id.plan_no_login_view)
    View noLoginView;
    @BindView(R.id.plan_login_view)
    View loginView;
    @BindView(R.id.app_bar_status_height_view)
    View statusHeightView;
    @BindView(R.id.plan_app_bar_date_tv)
    TextView planCalendarDateTv;
    @BindView(R.id.plan_type_menu_correct_tv)
    TextView planTypeMenuCorrectTv;
    @BindView(R.id.plan_type_menu_correct_bottom_line)
    View planTypeMenuCorrectLine;
    @BindView(R.id.plan_type_menu_lesson_tv)
    TextView planTypeMenuLessonTv;
    @BindView(R.id.plan_type_menu_lesson_bottom_line)
    View planTypeMenuLessonLine;
    @BindView(R.id.plan_type_menu_face_tv)
    TextView planTypeMenuFaceTv;
    @BindView(R.id.plan_type_menu_face_bottom_line)
    View planTypeMenuFaceLine;
    @BindView(R.id.plan_type_menu_big_class_tv)
    TextView planTypeMenuBigClassTv;
    @BindView(R.id.plan_type_menu_big_class_bottom_line)
    View planTypeMenuBigClassBottomLine;
    @BindView(R.id.plan_content_vp)
    ViewPager planContentViewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    @BindView(R.id.net_empty_layout)
    LinearLayout netEmptyLayout;
    CommonFragmentPagerAdapter planItemAdapter;
    ArrayList<Fragment> planItemFragments;
    @BindView(R.id.view_to_today_lesson)
    View todayView;
    @BindView(R.id.today_number_tv)
    TextView today_number_tv;

    boolean initiated;
    Unbinder unbinder;

    @Override
    protected int setContentLayout() {
        return R.layout.framework_plan_fragment_layout;
    }

    @Override
    protected void onAfterSetView(View view) {
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getInstance())) {
            contentLayout.setVisibility(View.GONE);
            netEmptyLayout.setVisibility(View.VISIBLE);
            netEmptyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks again on every tap. Success reveals content that was already set up,
                    // without reloading it; failure leaves the panel showing and raises a toast.
                    if (NetworkUtils.isNetworkAvailable(getActivity())) {
                        contentLayout.setVisibility(View.VISIBLE);
                        netEmptyLayout.setVisibility(View.GONE);
                    } else {
                        LToast.showToast("没有网络");
                    }
                }
            });
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            netEmptyLayout.setVisibility(View.GONE);
        }
        // initViewDimensions has an empty body. None of the three calls after it reads state
        // written by another.
        initViewDimensions();
        initPlanTypeMenu();
        selectedShowType();
        initPlanItemContent();
    }

    /**
     * Builds a fresh fragment list on each call. The titles array is matched to the list by index,
     * so adding or reordering a page means changing both together.
     */
    private void initPlanItemContent() {
        planItemFragments = new ArrayList<>();
        planItemFragments.add(new PlanItemCorrectNewFragment());
        planItemFragments.add(new PlanItemLessonFragment());
        planItemFragments.add(new PlanItemBigClassFragment());
        String[] titles = {"改画", "视频课", "大班课"};
        tabLayout.setViewPager(planContentViewPager, titles, getActivity(), planItemFragments);
        // Selected and unselected text colours are set to the same value, so text colour never
        // signals the current tab; the indicator set below does.
        tabLayout.setTextSelectColor(getResources().getColor(R.color.color_black_333333));
        tabLayout.setTextUnselectColor(getResources().getColor(R.color.color_black_333333));
        tabLayout.setTextsize(15f);
        tabLayout.setIndicatorHeight(3f);
        // A first select and a reselect both move the tab layout to the touched position.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }

    /**
     * Maps position 0 to its menu view id and sends it through the same styling path a click uses.
     * The pager does not move.
     */
    private void initPlanTypeMenu() {
        respondTypeMenuClick(getPlanItemIdByPosition(0));
    }

    @OnClick(R.id.plan_to_login_tv)
    void onClickToLogin() {
        AccountManager.getInstance().gotoLogin(getActivity());
    }

    /**
     * Exactly one of the two views is visible, chosen from the current AccountManager login state.
     * This runs at setup and again on each login event.
     */
    private void selectedShowType() {
        if (AccountManager.getInstance().isLogin()) {
            noLoginView.setVisibility(View.GONE);
            loginView.setVisibility(View.VISIBLE);
        } else {
            noLoginView.setVisibility(View.VISIBLE);
            loginView.setVisibility(View.GONE);
        }
    }

    /**
     * With EventBus's default thread mode this runs on whichever thread posts the event. Because
     * it changes view visibility, the event must be posted on the main thread.
     */
    @Subscribe
    public void loginEvent(LoginStateActionEvent loginStateActionEvent) {
        selectedShowType();
    }

    /**
     * Both targets open OneDayPlanActivity. The two launches differ only in the "today" extra,
     * which the today-lesson view adds and the arrow does not.
     */
    @OnClick({R.id.plan_top_right_arrow_imv, R.id.view_to_today_lesson})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.plan_top_right_arrow_imv:
                startActivity(new Intent(getContext(), OneDayPlanActivity.class));
                break;
            case R.id.view_to_today_lesson:
                Intent intent = new Intent(getContext(), OneDayPlanActivity.class);
                intent.putExtra("today", "today");
                startActivity(intent);
                break;
        }
    }

    /**
     * Moves the pager first, then restyles the menu using the clicked view's own id. The face item
     * also posts a RefreshPlanFaceEvent.
     */
    @OnClick({R.id.plan_type_menu_correct_view, R.id.plan_type_menu_lesson_view, R.id.plan_type_menu_big_class_view, R.id.plan_type_menu_face_view})
    void onPlanTypeMenuClicks(View view) {
        switch (view.getId()) {
            case R.id.plan_type_menu_correct_view:
                planContentViewPager.setCurrentItem(0);
                break;
            case R.id.plan_type_menu_lesson_view:
                planContentViewPager.setCurrentItem(1);
                break;
            case R.id.plan_type_menu_big_class_view:
                planContentViewPager.setCurrentItem(2);
                break;
            case R.id.plan_type_menu_face_view:
                planContentViewPager.setCurrentItem(3);
                EventBus.getDefault().post(new RefreshPlanFaceEvent());
                break;
        }
        respondTypeMenuClick(view.getId());
    }

    /**
     * Only restyles the menu and never moves the pager. An id outside the four menu ids, such as
     * the -1 from getPlanItemIdByPosition, matches no case and leaves every style unchanged.
     */
    public void respondTypeMenuClick(int viewId) {
        switch (viewId) {
            case R.id.plan_type_menu_correct_view:
                setPlanTypeMenuSelected(0);
                setPlanTypeMenuDefault(1);
                setPlanTypeMenuDefault(2);
                setPlanTypeMenuDefault(3);
                break;
            case R.id.plan_type_menu_lesson_view:
                setPlanTypeMenuSelected(1);
                setPlanTypeMenuDefault(0);
                setPlanTypeMenuDefault(2);
                setPlanTypeMenuDefault(3);
                break;
            case R.id.plan_type_menu_big_class_view:
                setPlanTypeMenuSelected(2);
                setPlanTypeMenuDefault(0);
                setPlanTypeMenuDefault(1);
                setPlanTypeMenuDefault(3);
                break;
            case R.id.plan_type_menu_face_view:
                setPlanTypeMenuSelected(3);
                setPlanTypeMenuDefault(0);
                setPlanTypeMenuDefault(1);
                setPlanTypeMenuDefault(2);
                break;
        }
    }

    /**
     * Default look is bottom line gone, text not selected, 16 sp. Positions outside 0 to 3 change
     * nothing.
     */
    private void setPlanTypeMenuDefault(int position) {
        if (position == 0) {
            planTypeMenuCorrectLine.setVisibility(View.GONE);
            planTypeMenuCorrectTv.setSelected(false);
            planTypeMenuCorrectTv.setTextSize(16f);
        } else if (position == 1) {
            planTypeMenuLessonLine.setVisibility(View.GONE);
            planTypeMenuLessonTv.setSelected(false);
            planTypeMenuLessonTv.setTextSize(16f);
        } else if (position == 2) {
            planTypeMenuBigClassBottomLine.setVisibility(View.GONE);
            planTypeMenuBigClassTv.setSelected(false);
            planTypeMenuBigClassTv.setTextSize(16f);
        } else if (position == 3) {
            planTypeMenuFaceLine.setVisibility(View.GONE);
            planTypeMenuFaceTv.setSelected(false);
            planTypeMenuFaceTv.setTextSize(16f);
        }
    }

    /**
     * Selected look is line visible, text selected, 17 sp. For example, the lesson id calls this
     * with 1 and the default method with 0, 2 and 3.
     */
    private void setPlanTypeMenuSelected(int position) {
        if (position == 0) {
            planTypeMenuCorrectLine.setVisibility(View.VISIBLE);
            planTypeMenuCorrectTv.setSelected(true);
            planTypeMenuCorrectTv.setTextSize(17f);
        } else if (position == 1) {
            planTypeMenuLessonLine.setVisibility(View.VISIBLE);
            planTypeMenuLessonTv.setSelected(true);
            planTypeMenuLessonTv.setTextSize(17f);
        } else if (position == 2) {
            planTypeMenuBigClassBottomLine.setVisibility(View.VISIBLE);
            planTypeMenuBigClassTv.setSelected(true);
            planTypeMenuBigClassTv.setTextSize(17f);
        } else if (position == 3) {
            planTypeMenuFaceLine.setVisibility(View.VISIBLE);
            planTypeMenuFaceTv.setSelected(true);
            planTypeMenuFaceTv.setTextSize(17f);
        }
    }

    /**
     * Maps 0 to 3 to the correct, lesson, big-class and face menu ids, the same order the click
     * handler uses for pager items. Any other position yields -1.
     */
    private int getPlanItemIdByPosition(int position) {
        if (position == 0) {
            return R.id.plan_type_menu_correct_view;
        } else if (position == 1) {
            return R.id.plan_type_menu_lesson_view;
        } else if (position == 2) {
            return R.id.plan_type_menu_big_class_view;
        } else if (position == 3) {
            return R.id.plan_type_menu_face_view;
        } else {
            return -1;
        }
    }

    private void initViewDimensions() {
    }

}
