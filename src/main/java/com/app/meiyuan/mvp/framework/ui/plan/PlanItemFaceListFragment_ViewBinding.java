/*
 * Binds PlanItemFaceListFragment's list and empty view from a root view and sends clicks on
 * empty_to_correct_tv to onToCorrectClick. unbind clears both references and removes the listener.
 * The constructor must run first, and unbind can succeed only once.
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

public class PlanItemFaceListFragment_ViewBinding implements Unbinder {
  private PlanItemFaceListFragment target;

  /**
   * Kept only so that unbind can remove this view's listener, because the fragment has no field
   * for it.
   */
  private View emptyToCorrectView;

  @UiThread
  public PlanItemFaceListFragment_ViewBinding(final PlanItemFaceListFragment target, View source) {
    this.target = target;

    target.correctListView = Utils.findRequiredViewAsType(source, R.id.lv_correct_work, "field 'correctListView'", XRecyclerView.class);
    // This is a plain View lookup with no cast, matching the field's declared type.
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    View view;
    view = Utils.findRequiredView(source, R.id.empty_to_correct_tv, "method 'onToCorrectClick'");
    emptyToCorrectView = view;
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
    PlanItemFaceListFragment target = this.target;
    // A second call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.correctListView = null;
    target.emptyView = null;

    emptyToCorrectView.setOnClickListener(null);
    emptyToCorrectView = null;
  }
}
