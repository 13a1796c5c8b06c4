/*
 * Binds ClassifyFragment1's grid and bottom line fields to views found by id under a given root
 * view, and clears them again on unbind.
 */
package com.app.meiyuan.mvp.framework.ui.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.GrapeGridView;

public class ClassifyFragment1_ViewBinding implements Unbinder {
  private ClassifyFragment1 target;

  @UiThread
  public ClassifyFragment1_ViewBinding(ClassifyFragment1 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the root, or if the grid view is not a
    // GrapeGridView, so a layout missing these views fails here.
    target.classifyGridview = Utils.findRequiredViewAsType(source, R.id.classify_gridview, "field 'classifyGridview'", GrapeGridView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment1 target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classifyGridview = null;
    target.bottomLine = null;
  }
}
