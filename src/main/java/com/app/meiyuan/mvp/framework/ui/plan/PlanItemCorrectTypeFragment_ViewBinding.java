/*
 * Connects PlanItemCorrectTypeFragment's annotated fields and click handler to views found in a
 * root view, and disconnects them again. The constructor fills correctListView and emptyView and
 * attaches a click listener to empty_to_correct_tv. unbind clears all of these and may run only
 * once.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PlanItemCorrectTypeFragment_ViewBinding implements Unbinder {
  private PlanItemCorrectTypeFragment target;

  /**
   * Kept so unbind can remove the listener it attached.
   */
  private View view2131297083;

  @UiThread
  public PlanItemCorrectTypeFragment_ViewBinding(final PlanItemCorrectTypeFragment target,
      View source) {
    this.target = target;

    View view;
    target.correctListView = Utils.findRequiredViewAsType(source, R.id.lv_correct_work, "field 'correctListView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    view = Utils.findRequiredView(source, R.id.empty_to_correct_tv, "method 'onToCorrectClick'");
    view2131297083 = view;
    // This listener drops rapid repeat clicks before calling onToCorrectClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToCorrectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanItemCorrectTypeFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.correctListView = null;
    target.emptyView = null;

    view2131297083.setOnClickListener(null);
    view2131297083 = null;
  }
}
