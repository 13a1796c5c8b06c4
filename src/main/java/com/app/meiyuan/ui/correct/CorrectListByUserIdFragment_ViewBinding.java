/*
 * Fills the fragment's two view fields from the inflated layout and clears them again on unbind.
 * Each lookup is required, so an id missing from the layout fails at bind time, naming the field.
 */
package com.app.meiyuan.ui.correct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CorrectListByUserIdFragment_ViewBinding implements Unbinder {
  private CorrectListByUserIdFragment target;

  @UiThread
  public CorrectListByUserIdFragment_ViewBinding(CorrectListByUserIdFragment target, View source) {
    this.target = target;

    target.lv_correct_work = Utils.findRequiredViewAsType(source, R.id.lv_correct_work, "field 'lv_correct_work'", XRecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty, "field 'empty_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectListByUserIdFragment target = this.target;
    // The target is dropped after the first unbind, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the target before clearing the fields keeps the binding from holding the fragment.
    this.target = null;

    target.lv_correct_work = null;
    target.empty_view = null;
  }
}
