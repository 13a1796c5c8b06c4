/*
 * Connects a TeacherVideoClassActivity's view fields to views found by id under a root view, and
 * sends clicks on the back arrow and the scroll-to-top icon to the activity's onClick through
 * debouncing listeners. The constructor must run after the layout is set, because every lookup is
 * required and throws if its id is missing. unbind later clears the fields and listeners, and it
 * may be called only once.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TeacherVideoClassActivity_ViewBinding implements Unbinder {
  private TeacherVideoClassActivity target;

  /**
   * Holds the back view so unbind can detach its listener after the activity's own field has been
   * nulled.
   */
  private View titleBackClickView;

  private View scrollTopClickView;

  @UiThread
  public TeacherVideoClassActivity_ViewBinding(TeacherVideoClassActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherVideoClassActivity_ViewBinding(final TeacherVideoClassActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'titleBack'", ImageView.class);
    titleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are found and cast in one step.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'iv_scroll_top' and method 'onClick'");
    target.iv_scroll_top = Utils.castView(view, R.id.iv_scroll_top, "field 'iv_scroll_top'", ImageView.class);
    scrollTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherVideoClassActivity target = this.target;
    // A second unbind fails here instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTv = null;
    target.grid_view = null;
    target.iv_scroll_top = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    scrollTopClickView.setOnClickListener(null);
    scrollTopClickView = null;
  }
}
