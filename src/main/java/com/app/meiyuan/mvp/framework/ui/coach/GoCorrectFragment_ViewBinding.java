/*
 * Binds the coach list, network-empty layout and empty layout from a root view onto a
 * GoCorrectFragment's fields, and clears them again. Each lookup goes through ButterKnife's Utils,
 * which checks both the id and the class and fails naming the field when either is wrong.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class GoCorrectFragment_ViewBinding implements Unbinder {
  private GoCorrectFragment target;

  @UiThread
  public GoCorrectFragment_ViewBinding(GoCorrectFragment target, View source) {
    this.target = target;

    target.coachList = Utils.findRequiredViewAsType(source, R.id.coach_list, "field 'coachList'", XRecyclerView.class);
    target.netEmptyLayout = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'netEmptyLayout'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoCorrectFragment target = this.target;
    // unbind works only once. The target reference is taken and nulled first, so a second call
    // throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coachList = null;
    target.netEmptyLayout = null;
    target.empty = null;
  }
}
