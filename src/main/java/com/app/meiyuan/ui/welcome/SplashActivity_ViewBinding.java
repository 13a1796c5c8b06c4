/*
 * Connects SplashActivity's five view fields to the views with matching ids inside a source view,
 * by default the window's decor view, and clears them again on unbind. Lookups fail with an
 * exception naming the field when an id is missing.
 */
package com.app.meiyuan.ui.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searching the decor view finds ids anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.iv_splash_defult = Utils.findRequiredViewAsType(source, R.id.iv_splash_defult, "field 'iv_splash_defult'", ImageView.class);
    target.iv_splash_ad = Utils.findRequiredViewAsType(source, R.id.iv_splash_ad, "field 'iv_splash_ad'", ImageView.class);
    target.welcome_jump_ad_tv = Utils.findRequiredViewAsType(source, R.id.welcome_jump_ad_tv, "field 'welcome_jump_ad_tv'", TextView.class);
    target.welcome_skip_ad_tv = Utils.findRequiredViewAsType(source, R.id.welcome_skip_ad_tv, "field 'welcome_skip_ad_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.iv_splash_defult = null;
    target.iv_splash_ad = null;
    target.welcome_jump_ad_tv = null;
    target.welcome_skip_ad_tv = null;
  }
}
