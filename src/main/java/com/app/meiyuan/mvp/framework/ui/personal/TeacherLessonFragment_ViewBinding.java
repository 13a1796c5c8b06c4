/*
 * Binds the empty view, the scroll-top icon and the grid of TeacherLessonFragment under a given
 * root view, and sends scroll-top clicks to the fragment's onClick. unbind nulls those three
 * fields and removes the click listener. It throws if the bindings were already cleared.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TeacherLessonFragment_ViewBinding implements Unbinder {
  private TeacherLessonFragment target;

  private View view2131297518;

  @UiThread
  public TeacherLessonFragment_ViewBinding(final TeacherLessonFragment target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'iv_scroll_top' and method 'onClick'");
    target.iv_scroll_top = Utils.castView(view, R.id.iv_scroll_top, "field 'iv_scroll_top'", ImageView.class);
    // Kept so that unbind can remove this listener.
    view2131297518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherLessonFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.iv_scroll_top = null;
    target.grid_view = null;

    view2131297518.setOnClickListener(null);
    view2131297518 = null;
  }
}
