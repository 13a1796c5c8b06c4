/*
 * Binds TeacherBigClassActivity's four annotated fields to views in its layout and sends clicks on
 * the back and scroll-top images to its onClick method through ButterKnife's debouncing listener.
 * The one-argument constructor looks up views under the window's decor view. unbind nulls the
 * fields, detaches both listeners and throws if called a second time.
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

public class TeacherBigClassActivity_ViewBinding implements Unbinder {
  private TeacherBigClassActivity target;

  /**
   * Kept so unbind can detach the back button's listener.
   */
  private View view2131297546;

  /**
   * Kept so unbind can detach the scroll-top button's listener.
   */
  private View view2131297518;

  @UiThread
  public TeacherBigClassActivity_ViewBinding(TeacherBigClassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherBigClassActivity_ViewBinding(TeacherBigClassActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once, cast to ImageView for its field, kept for unbind and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'titleBack'", ImageView.class);
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'iv_scroll_top' and method 'onClick'");
    target.iv_scroll_top = Utils.castView(view, R.id.iv_scroll_top, "field 'iv_scroll_top'", ImageView.class);
    view2131297518 = view;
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
    TeacherBigClassActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBack = null;
    target.titleTv = null;
    target.grid_view = null;
    target.iv_scroll_top = null;

    // Detaching the listeners drops their references to the activity.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131297518.setOnClickListener(null);
    view2131297518 = null;
  }
}
