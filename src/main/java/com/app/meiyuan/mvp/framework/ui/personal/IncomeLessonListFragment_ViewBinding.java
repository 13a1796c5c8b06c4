/*
 * Binds the recycler and the empty view, the latter as a plain View, by id, and nulls both on
 * unbind. A second unbind throws because target is already null.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class IncomeLessonListFragment_ViewBinding implements Unbinder {
  private IncomeLessonListFragment target;

  @UiThread
  public IncomeLessonListFragment_ViewBinding(IncomeLessonListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.income_recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeLessonListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call fails at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
