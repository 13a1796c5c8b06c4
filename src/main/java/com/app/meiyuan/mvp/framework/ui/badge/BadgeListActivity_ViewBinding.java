/*
 * Connects BadgeListActivity's annotated view fields to the views found under a root view, and
 * routes taps on six views to the activity's two click handlers. The constructor looks up every
 * required view and installs a debouncing click listener on each clickable one, keeping a
 * reference to each so unbind can detach it later. unbind clears the activity's fields and
 * listeners and may be called only once.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class BadgeListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a second call.
   */
  private BadgeListActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener without searching the layout
   * again.
   */
  private View view2131298116;

  private View view2131298122;

  private View view2131298119;

  private View view2131298113;

  private View view2131296423;

  private View view2131296430;

  @UiThread
  public BadgeListActivity_ViewBinding(BadgeListActivity target) {
    // With only an activity, the search starts from its window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BadgeListActivity_ViewBinding(final BadgeListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field or method if the id is missing
    // from the layout, instead of leaving a null field.
    target.topStatusView = Utils.findRequiredView(source, R.id.top_status_view, "field 'topStatusView'");
    target.planTypeMenuCorrectTv = Utils.findRequiredViewAsType(source, R.id.plan_type_menu_correct_tv, "field 'planTypeMenuCorrectTv'", TextView.class);
    target.planTypeMenuCorrectLine = Utils.findRequiredView(source, R.id.plan_type_menu_correct_bottom_line, "field 'planTypeMenuCorrectLine'");
    target.planTypeMenuLessonTv = Utils.findRequiredViewAsType(source, R.id.plan_type_menu_lesson_tv, "field 'planTypeMenuLessonTv'", TextView.class);
    target.planTypeMenuLessonLine = Utils.findRequiredView(source, R.id.plan_type_menu_lesson_bottom_line, "field 'planTypeMenuLessonLine'");
    target.planTypeMenuFaceTv = Utils.findRequiredViewAsType(source, R.id.plan_type_menu_face_tv, "field 'planTypeMenuFaceTv'", TextView.class);
    target.planTypeMenuFaceLine = Utils.findRequiredView(source, R.id.plan_type_menu_face_bottom_line, "field 'planTypeMenuFaceLine'");
    target.planContentViewPager = Utils.findRequiredViewAsType(source, R.id.plan_content_vp, "field 'planContentViewPager'", ViewPager.class);
    target.photoImv = Utils.findRequiredViewAsType(source, R.id.iv_mine_photo, "field 'photoImv'", ImageView.class);
    target.badgeNumberTv = Utils.findRequiredViewAsType(source, R.id.get_badge_number_tv, "field 'badgeNumberTv'", TextView.class);
    target.planTypeMenuBigClassTv = Utils.findRequiredViewAsType(source, R.id.plan_type_menu_big_class_tv, "field 'planTypeMenuBigClassTv'", TextView.class);
    target.planTypeMenuBigClassBottomLine = Utils.findRequiredView(source, R.id.plan_type_menu_big_class_bottom_line, "field 'planTypeMenuBigClassBottomLine'");
    // The four tab views all route to onPlanTypeMenuClicks, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.plan_type_menu_correct_view, "method 'onPlanTypeMenuClicks'");
    view2131298116 = view;
    // The debouncing listener drops rapid repeated taps, so one tap does not switch or share
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlanTypeMenuClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_type_menu_lesson_view, "method 'onPlanTypeMenuClicks'");
    view2131298122 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlanTypeMenuClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_type_menu_face_view, "method 'onPlanTypeMenuClicks'");
    view2131298119 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlanTypeMenuClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_type_menu_big_class_view, "method 'onPlanTypeMenuClicks'");
    view2131298113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlanTypeMenuClicks(p0);
      }
    });
    // The back and share buttons both route to onClicks.
    view = Utils.findRequiredView(source, R.id.app_bar_back_imv, "method 'onClicks'");
    view2131296423 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_bar_share_imv, "method 'onClicks'");
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeListActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.topStatusView = null;
    target.planTypeMenuCorrectTv = null;
    target.planTypeMenuCorrectLine = null;
    target.planTypeMenuLessonTv = null;
    target.planTypeMenuLessonLine = null;
    target.planTypeMenuFaceTv = null;
    target.planTypeMenuFaceLine = null;
    target.planContentViewPager = null;
    target.photoImv = null;
    target.badgeNumberTv = null;
    target.planTypeMenuBigClassTv = null;
    target.planTypeMenuBigClassBottomLine = null;

    // Removing the listeners drops each view's reference back to the activity.
    view2131298116.setOnClickListener(null);
    view2131298116 = null;
    view2131298122.setOnClickListener(null);
    view2131298122 = null;
    view2131298119.setOnClickListener(null);
    view2131298119 = null;
    view2131298113.setOnClickListener(null);
    view2131298113 = null;
    view2131296423.setOnClickListener(null);
    view2131296423 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
