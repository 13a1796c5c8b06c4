/*
 * Looks up the four @BindView fields of OneOnOneFragment by id in the given root view, and unbind
 * sets them back to null.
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

public class OneOnOneFragment_ViewBinding implements Unbinder {
  private OneOnOneFragment target;

  @UiThread
  public OneOnOneFragment_ViewBinding(OneOnOneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or holds a different view type, so a
    // layout mismatch fails at bind time.
    target.coachList = Utils.findRequiredViewAsType(source, R.id.coach_list, "field 'coachList'", XRecyclerView.class);
    target.netEmptyLayout = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'netEmptyLayout'", LinearLayout.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", RelativeLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OneOnOneFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coachList = null;
    target.netEmptyLayout = null;
    target.parentView = null;
    target.empty = null;
  }
}
