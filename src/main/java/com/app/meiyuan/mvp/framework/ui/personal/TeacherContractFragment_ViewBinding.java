/*
 * Finds the work list and empty-state view of a TeacherContractFragment in its root view, and
 * clears both fields on unbind. If either id is missing or has another type, the constructor
 * throws.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TeacherContractFragment_ViewBinding implements Unbinder {
  private TeacherContractFragment target;

  @UiThread
  public TeacherContractFragment_ViewBinding(TeacherContractFragment target, View source) {
    this.target = target;

    target.worklist = Utils.findRequiredViewAsType(source, R.id.worklist, "field 'worklist'", XRecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherContractFragment target = this.target;
    // Because target is cleared first, any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.worklist = null;
    target.emptyLayout = null;
  }
}
