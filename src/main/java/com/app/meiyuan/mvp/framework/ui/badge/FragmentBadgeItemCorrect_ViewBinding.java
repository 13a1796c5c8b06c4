/*
 * Looks up the container LinearLayout of FragmentBadgeItemCorrect in the given root view and nulls
 * it again in unbind; a second unbind throws because target is already cleared.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class FragmentBadgeItemCorrect_ViewBinding implements Unbinder {
  private FragmentBadgeItemCorrect target;

  @UiThread
  public FragmentBadgeItemCorrect_ViewBinding(FragmentBadgeItemCorrect target, View source) {
    this.target = target;

    // Must be a LinearLayout, since the fragment adds each badge section to it as a child.
    target.badgeContentView = Utils.findRequiredViewAsType(source, R.id.badge_content_view, "field 'badgeContentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentBadgeItemCorrect target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.badgeContentView = null;
  }
}
