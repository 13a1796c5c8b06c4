/*
 * Binds the coach list, network-empty layout and parent layout from a root view onto a
 * OneByOneFragment's fields, and clears them again. Each lookup goes through ButterKnife's Utils,
 * which checks the id and the class and fails naming the field when either is wrong. The header
 * views the fragment finds itself are not touched here.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OneByOneFragment_ViewBinding implements Unbinder {
  private OneByOneFragment target;

  @UiThread
  public OneByOneFragment_ViewBinding(OneByOneFragment target, View source) {
    this.target = target;

    target.coachList = Utils.findRequiredViewAsType(source, R.id.coach_list, "field 'coachList'", XRecyclerView.class);
    target.netEmptyLayout = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'netEmptyLayout'", LinearLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneByOneFragment target = this.target;
    // unbind works only once. The target is nulled before the fields are cleared, so a repeated
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coachList = null;
    target.netEmptyLayout = null;
    target.parentView = null;
  }
}
