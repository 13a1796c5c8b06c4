/*
 * Assigns CommendWebViewActivity's four bound view fields from the activity's view tree and clears
 * them again in unbind. Each lookup is required, so a missing id or a wrong view type fails with
 * the quoted field name. No click listeners are bound here, so the back handler comes from
 * initVebView.
 */
package com.app.meiyuan.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class CommendWebViewActivity_ViewBinding implements Unbinder {
  private CommendWebViewActivity target;

  @UiThread
  public CommendWebViewActivity_ViewBinding(CommendWebViewActivity target) {
    // Uses the decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommendWebViewActivity_ViewBinding(CommendWebViewActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommendWebViewActivity target = this.target;
    // The target is nulled right after this check, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.progressBar = null;
    target.webView = null;
  }
}
