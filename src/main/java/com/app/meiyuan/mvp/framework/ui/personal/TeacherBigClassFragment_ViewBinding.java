/*
 * ButterKnife view binding for TeacherBigClassFragment. The constructor finds the empty view, the
 * scroll-to-top button and the grid in the source view, assigns them to the fragment's fields, and
 * forwards debounced button clicks to the fragment's onClick. unbind reverses all of this and may
 * be called only once.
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

public class TeacherBigClassFragment_ViewBinding implements Unbinder {
  private TeacherBigClassFragment target;

  private View ivScrollTopView;

  @UiThread
  public TeacherBigClassFragment_ViewBinding(final TeacherBigClassFragment target, View source) {
    this.target = target;

    View view;
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", LinearLayout.class);
    // Required lookup: if the layout lacks any of these ids, the binding fails here with an
    // exception that names the field.
    view = Utils.findRequiredView(source, R.id.iv_scroll_top, "field 'iv_scroll_top' and method 'onClick'");
    target.iv_scroll_top = Utils.castView(view, R.id.iv_scroll_top, "field 'iv_scroll_top'", ImageView.class);
    // Kept so that unbind can detach the click listener after it clears the fragment's field.
    ivScrollTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherBigClassFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.iv_scroll_top = null;
    target.grid_view = null;

    ivScrollTopView.setOnClickListener(null);
    ivScrollTopView = null;
  }
}
