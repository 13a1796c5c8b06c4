/*
 * Binds SimpleWebViewActivity's title text view and web view from its layout and sends clicks on
 * one more view to its onClicks method through Butter Knife's debouncing listener; unbind releases
 * all of these again and may run only once.
 */
package com.app.meiyuan.mvp.framework.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class SimpleWebViewActivity_ViewBinding implements Unbinder {
  private SimpleWebViewActivity target;

  private View view2131298431;

  @UiThread
  public SimpleWebViewActivity_ViewBinding(SimpleWebViewActivity target) {
    // Searches the window's decor view, so the activity's content view must already be in place,
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleWebViewActivity_ViewBinding(final SimpleWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.simple_title_tv, "field 'titleTv'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.simple_web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.simple_callback_view, "method 'onClicks'");
    view2131298431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleWebViewActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleTv = null;
    target.webView = null;

    // Detaching the listener drops the anonymous class's hold on target, which the view would
    // otherwise keep reachable.
    view2131298431.setOnClickListener(null);
    view2131298431 = null;
  }
}
