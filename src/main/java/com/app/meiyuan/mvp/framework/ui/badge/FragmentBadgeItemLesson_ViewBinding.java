/*
 * Binds the GridView of FragmentBadgeItemLesson from the given root and nulls it again in unbind,
 * throwing on a second unbind.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class FragmentBadgeItemLesson_ViewBinding implements Unbinder {
  private FragmentBadgeItemLesson target;

  @UiThread
  public FragmentBadgeItemLesson_ViewBinding(FragmentBadgeItemLesson target, View source) {
    this.target = target;

    // The lesson layout must hold a GridView with id badge_content_gv; otherwise this lookup
    // throws and the fragment cannot be bound.
    target.contentGv = Utils.findRequiredViewAsType(source, R.id.badge_content_gv, "field 'contentGv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBadgeItemLesson target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentGv = null;
  }
}
