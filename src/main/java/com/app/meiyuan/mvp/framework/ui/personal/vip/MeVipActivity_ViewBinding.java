/*
 * Connects MeVipActivity's annotated fields to views found under a root view, and wires the pay
 * button and the title-bar back button to the activity's click methods. Each lookup is a required
 * one, so a missing view or a view of the wrong type fails in the constructor with the quoted
 * field description. unbind nulls the fields, then detaches both listeners. It may run only once,
 * because a second call throws IllegalStateException.
 */
package com.app.meiyuan.mvp.framework.ui.personal.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class MeVipActivity_ViewBinding implements Unbinder {
  private MeVipActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View view2131297546;

  private View view2131298058;

  @UiThread
  public MeVipActivity_ViewBinding(MeVipActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeVipActivity_ViewBinding(final MeVipActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.vip_top_background_imv, "field 'topView'", ImageView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_background_imv, "field 'cardView'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.card_vip_time_tv, "field 'timeTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.card_vip_date_tv, "field 'dateTv'", TextView.class);
    // The pay button is looked up once and used both as the vipActionTv field and as a click
    // source.
    view = Utils.findRequiredView(source, R.id.pay_vip_action_tv, "field 'vipActionTv' and method 'onBuyActionClick'");
    target.vipActionTv = Utils.castView(view, R.id.pay_vip_action_tv, "field 'vipActionTv'", TextView.class);
    view2131298058 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // purchase screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyActionClick();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.vip_introduce_web, "field 'webView'", WebView.class);
    // Bound as a plain View, with no type cast, because the activity only toggles its visibility.
    target.contentView = Utils.findRequiredView(source, R.id.scoreView, "field 'contentView'");
    target.noNetWork = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'noNetWork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeVipActivity target = this.target;
    // The target is cleared first, which is what makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.topView = null;
    target.cardView = null;
    target.timeTv = null;
    target.dateTv = null;
    target.vipActionTv = null;
    target.webView = null;
    target.contentView = null;
    target.noNetWork = null;

    view2131298058.setOnClickListener(null);
    view2131298058 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
