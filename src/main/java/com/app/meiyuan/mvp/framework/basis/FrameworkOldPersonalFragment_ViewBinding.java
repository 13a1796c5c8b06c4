/*
 * Binds the single status-bar spacer view of an older personal fragment and clears it on unbind,
 * which throws if called a second time.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class FrameworkOldPersonalFragment_ViewBinding implements Unbinder {
  private FrameworkOldPersonalFragment target;

  @UiThread
  public FrameworkOldPersonalFragment_ViewBinding(FrameworkOldPersonalFragment target,
      View source) {
    this.target = target;

    // Required lookup: the constructor throws if the layout lacks this id.
    target.statusHeightView = Utils.findRequiredView(source, R.id.app_bar_status_height_view, "field 'statusHeightView'");
  }

  /**
   * Nulling target first marks the binding as spent.
   */
  @Override
  @CallSuper
  public void unbind() {
    FrameworkOldPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusHeightView = null;
  }
}
