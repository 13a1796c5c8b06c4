/*
 * Binds the plan fragment's views and click handlers from an inflated layout, and undoes both on
 * unbind. Each view that gets a listener is also kept in a private field, because unbind detaches
 * listeners after the fragment's own fields are nulled. The today-lesson view is both a stored
 * field and a click target. Listeners forward to the fragment's onClick, onClickToLogin and
 * onPlanTypeMenuClicks, passing the clicked view where the handler switches on its id.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FrameworkPlanFragment_ViewBinding implements Unbinder {
  /**
   * Unbind nulls this, and that is what makes a second unbind throw.
   */
  private FrameworkPlanFragment target;

  /**
   * Kept only so unbind can remove its listener; the same holds for the six fields below.
   */
  private View viewToTodayLesson;

  private View planToLoginTv;

  private View planTopRightArrowImv;

  private View planTypeMenuCorrectView;

  private View planTypeMenuLessonView;

  private View planTypeMenuBigClassView;

  private View planTypeMenuFaceView;

  @UiThread
  public FrameworkPlanFragment_ViewBinding(final FrameworkPlanFragment target, View source) {
    this.target = target;

    // Reused scratch reference: each listener-bearing view is assigned here, copied to its private
    // field, then given its listener.
    View view;
    // A missing id throws at bind time with the quoted description in the message. AsType lookups
    // also cast to the given class.
    target.noLoginView = Utils.findRequiredView(source, R.id.plan_no_login_view, "field 'noLoginView'");
    target.loginView = Utils.findRequiredView(source, R.id.plan_login_view, "field 'loginView'");
    target.statusHeightView = Utils.findRequiredView(source, R.id.app_bar_status_height_view, "field 'statusHeightView'");
    target.planCalendarDateTv = Utils.findRequiredViewAsType(source, R.id.plan_app_bar_date_tv, "field 'planCalendarDateTv'", TextView.class);
    target.planTypeMenuCorrectTv = Utils.findRequiredViewAsType(source, R.id.plan_type_menu_correct_tv, "field 'planTypeMenuCorrectTv'", TextView.class);
    target.planTypeMenuCorrectLine = Utils.findRequiredView(source, R.id.plan_type_menu_correct_bottom_line, "field 'planTypeMenuCorrectLine'");
    target.planTypeMenuLessonTv = Utils.findRequiredViewAsType(source, R.id.plan_type_menu_lesson_tv, "field 'planTypeMenuLessonTv'", TextView.class);
    target.planTypeMenuLessonLine = Utils.findRequiredView(source, R.id.plan_type_menu_lesson_bottom_line, "field 'planTypeMenuLessonLine'");
    target.planTypeMenuFaceTv = Utils.findRequiredViewAsType(source, R.id.plan_type_menu_face_tv, "field 'planTypeMenuFaceTv'", TextView.class);
    target.planTypeMenuFaceLine = Utils.findRequiredView(source, R.id.plan_type_menu_face_bottom_line, "field 'planTypeMenuFaceLine'");
    target.planTypeMenuBigClassTv = Utils.findRequiredViewAsType(source, R.id.plan_type_menu_big_class_tv, "field 'planTypeMenuBigClassTv'", TextView.class);
    target.planTypeMenuBigClassBottomLine = Utils.findRequiredView(source, R.id.plan_type_menu_big_class_bottom_line, "field 'planTypeMenuBigClassBottomLine'");
    target.planContentViewPager = Utils.findRequiredViewAsType(source, R.id.plan_content_vp, "field 'planContentViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    target.netEmptyLayout = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'netEmptyLayout'", LinearLayout.class);
    // The description names both a field and a method because this view is stored in todayView and
    // also wired to onClick.
    view = Utils.findRequiredView(source, R.id.view_to_today_lesson, "field 'todayView' and method 'onClick'");
    target.todayView = view;
    viewToTodayLesson = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap runs
    // the handler once. doClick passes the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.today_number_tv = Utils.findRequiredViewAsType(source, R.id.today_number_tv, "field 'today_number_tv'", TextView.class);
    // Bound only for its click; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.plan_to_login_tv, "method 'onClickToLogin'");
    planToLoginTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_top_right_arrow_imv, "method 'onClick'");
    planTopRightArrowImv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // All four menu views share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.plan_type_menu_correct_view, "method 'onPlanTypeMenuClicks'");
    planTypeMenuCorrectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlanTypeMenuClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_type_menu_lesson_view, "method 'onPlanTypeMenuClicks'");
    planTypeMenuLessonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlanTypeMenuClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_type_menu_big_class_view, "method 'onPlanTypeMenuClicks'");
    planTypeMenuBigClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlanTypeMenuClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_type_menu_face_view, "method 'onPlanTypeMenuClicks'");
    planTypeMenuFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlanTypeMenuClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameworkPlanFragment target = this.target;
    // Copying target to a local first lets the fragment's fields be cleared after this.target is
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noLoginView = null;
    target.loginView = null;
    target.statusHeightView = null;
    target.planCalendarDateTv = null;
    target.planTypeMenuCorrectTv = null;
    target.planTypeMenuCorrectLine = null;
    target.planTypeMenuLessonTv = null;
    target.planTypeMenuLessonLine = null;
    target.planTypeMenuFaceTv = null;
    target.planTypeMenuFaceLine = null;
    target.planTypeMenuBigClassTv = null;
    target.planTypeMenuBigClassBottomLine = null;
    target.planContentViewPager = null;
    target.tabLayout = null;
    target.contentLayout = null;
    target.netEmptyLayout = null;
    target.todayView = null;
    target.today_number_tv = null;

    // Removing listeners drops the views' references to the anonymous objects that hold the
    // fragment. Without this, a click after unbind would reach a fragment whose view fields are
    // null.
    viewToTodayLesson.setOnClickListener(null);
    viewToTodayLesson = null;
    planToLoginTv.setOnClickListener(null);
    planToLoginTv = null;
    planTopRightArrowImv.setOnClickListener(null);
    planTopRightArrowImv = null;
    planTypeMenuCorrectView.setOnClickListener(null);
    planTypeMenuCorrectView = null;
    planTypeMenuLessonView.setOnClickListener(null);
    planTypeMenuLessonView = null;
    planTypeMenuBigClassView.setOnClickListener(null);
    planTypeMenuBigClassView = null;
    planTypeMenuFaceView.setOnClickListener(null);
    planTypeMenuFaceView = null;
  }
}
