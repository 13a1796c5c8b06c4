/*
 * Gives the settings view a debounced click listener that calls the personal fragment's onClicks
 * without passing the view, and assigns no fields. unbind may run only once and removes that
 * listener.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class FrameworkTeacherPersonalFragment_ViewBinding implements Unbinder {
  private FrameworkTeacherPersonalFragment target;

  private View settingTvView;

  @UiThread
  public FrameworkTeacherPersonalFragment_ViewBinding(final FrameworkTeacherPersonalFragment target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up only for the click binding, so it is never stored in the fragment.
    view = Utils.findRequiredView(source, R.id.setting_tv, "method 'onClicks'");
    settingTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    settingTvView.setOnClickListener(null);
    settingTvView = null;
  }
}
