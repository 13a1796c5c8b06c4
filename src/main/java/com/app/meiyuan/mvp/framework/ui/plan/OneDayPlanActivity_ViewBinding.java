/*
 * Connects OneDayPlanActivity's fields to views found under a root view. These are the title bar,
 * four list sections each made of a recycler and its enclosing layout, loading and empty
 * containers, and a calendar with its date label. The back button calls onClick(View). The left
 * and right calendar arrows both call calendarLeftRight(View), which has to use the view passed in
 * to decide the direction. Lookups throw on a missing view or a wrong type, and unbind clears
 * everything and may run only once.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.haibin.calendarview.CalendarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OneDayPlanActivity_ViewBinding implements Unbinder {
  private OneDayPlanActivity target;

  /**
   * These hold the back button and the two arrows so their listeners can be removed in unbind. The
   * arrows have no activity fields.
   */
  private View view2131297546;

  private View view2131298109;

  private View view2131298110;

  @UiThread
  public OneDayPlanActivity_ViewBinding(OneDayPlanActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneDayPlanActivity_ViewBinding(final OneDayPlanActivity target, View source) {
    this.target = target;

    View view;
    // The back image is stored as a field and also wired to onClick.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_titlebar_back, "field 'back'", ImageView.class);
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    // The correction and one-on-one lists must be XRecyclerView in the layout, while the video and
    // big-class lists are plain RecyclerView. A mismatch fails the cast at bind time.
    target.correctRecycle = Utils.findRequiredViewAsType(source, R.id.commit_correct_recycle, "field 'correctRecycle'", XRecyclerView.class);
    target.correctLayout = Utils.findRequiredViewAsType(source, R.id.commit_correct_layout, "field 'correctLayout'", LinearLayout.class);
    target.videoRecycle = Utils.findRequiredViewAsType(source, R.id.learn_video_recycle, "field 'videoRecycle'", RecyclerView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.learn_video_layout, "field 'videoLayout'", LinearLayout.class);
    target.bigClassRecycle = Utils.findRequiredViewAsType(source, R.id.learned_big_class_recycle, "field 'bigClassRecycle'", RecyclerView.class);
    target.bigClassLayout = Utils.findRequiredViewAsType(source, R.id.learned_big_class_layout, "field 'bigClassLayout'", LinearLayout.class);
    target.coachRecycle = Utils.findRequiredViewAsType(source, R.id.learned_one_on_one_recycle, "field 'coachRecycle'", XRecyclerView.class);
    target.coachLayout = Utils.findRequiredViewAsType(source, R.id.learned_one_on_one_layout, "field 'coachLayout'", LinearLayout.class);
    // The loading and empty containers must both be RelativeLayout in the layout.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
    // Bound as a plain View, with no cast, so any view type is accepted for this container.
    target.calendarView_content_view = Utils.findRequiredView(source, R.id.calendarView_content_view, "field 'calendarView_content_view'");
    // This CalendarView is the com.haibin.calendarview widget, not android.widget.CalendarView, so
    // the layout must use that class.
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.planCalendarDateTv = Utils.findRequiredViewAsType(source, R.id.plan_app_bar_date_tv, "field 'planCalendarDateTv'", TextView.class);
    // Both arrows share one handler. Each arrow keeps its own listener instance and its own stored
    // view.
    view = Utils.findRequiredView(source, R.id.plan_top_left_arrow_imv, "method 'calendarLeftRight'");
    view2131298109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarLeftRight(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.plan_top_right_arrow_imv, "method 'calendarLeftRight'");
    view2131298110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.calendarLeftRight(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneDayPlanActivity target = this.target;
    // The target is cleared right after this check, so repeated unbind calls throw instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.correctRecycle = null;
    target.correctLayout = null;
    target.videoRecycle = null;
    target.videoLayout = null;
    target.bigClassRecycle = null;
    target.bigClassLayout = null;
    target.coachRecycle = null;
    target.coachLayout = null;
    target.loadingView = null;
    target.empty = null;
    target.calendarView_content_view = null;
    target.calendarView = null;
    target.planCalendarDateTv = null;

    // Detaching the three listeners after the fields are nulled drops the last references this
    // object holds to the activity's views.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131298109.setOnClickListener(null);
    view2131298109 = null;
    view2131298110.setOnClickListener(null);
    view2131298110 = null;
  }
}
