/*
 * Binds BuyVipActivity's view fields to views found by id under a root view. It routes clicks on
 * the confirm button, the free-content link, the back arrow and the two no-login links to the
 * activity's onClicks through debouncing listeners. Every lookup is required and throws if its id
 * is missing, so the constructor must run after the activity's layout is set. unbind nulls every
 * field and removes every listener, and a second call throws.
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

public class BuyVipActivity_ViewBinding implements Unbinder {
  private BuyVipActivity target;

  /**
   * These five fields keep each click-bound view so unbind can detach its listener. The back arrow
   * and the two no-login links are held only here, because the activity has no field for them.
   */
  private View vipFreeContentClickView;

  private View titleBackClickView;

  private View noLoginToLoginClickView;

  private View noLoginToRegisterClickView;

  private View buyConfirmClickView;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Searches from the window's decor view, so the content layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    // These fields are typed View in the activity, so the lookup needs no cast.
    target.vipStatusNoView = Utils.findRequiredView(source, R.id.buy_vip_no_status_view, "field 'vipStatusNoView'");
    target.vipStatusTermView = Utils.findRequiredView(source, R.id.buy_vip_term_status_view, "field 'vipStatusTermView'");
    target.vipStatusExpireView = Utils.findRequiredView(source, R.id.buy_vip_expire_status_view, "field 'vipStatusExpireView'");
    target.vipStatusNoLoginView = Utils.findRequiredView(source, R.id.buy_vip_no_login_status_view, "field 'vipStatusNoLoginView'");
    target.selectCardView = Utils.findRequiredViewAsType(source, R.id.select_card_type_view, "field 'selectCardView'", LinearLayout.class);
    target.minePhotoImv = Utils.findRequiredViewAsType(source, R.id.iv_mine_photo, "field 'minePhotoImv'", ImageView.class);
    target.noStatusNameTv = Utils.findRequiredViewAsType(source, R.id.buy_vip_no_status_name_tv, "field 'noStatusNameTv'", TextView.class);
    target.termStatusNameTv = Utils.findRequiredViewAsType(source, R.id.buy_vip_term_status_name_tv, "field 'termStatusNameTv'", TextView.class);
    target.expireStatusNameTv = Utils.findRequiredViewAsType(source, R.id.buy_vip_expire_status_name_tv, "field 'expireStatusNameTv'", TextView.class);
    target.vipTimeTv = Utils.findRequiredViewAsType(source, R.id.buy_vip_term_status_time_tv, "field 'vipTimeTv'", TextView.class);
    target.vipDateTv = Utils.findRequiredViewAsType(source, R.id.buy_vip_term_status_date_tv, "field 'vipDateTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    // The confirm button is both a field and a click source. It is looked up once, cast for the
    // field, and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.buy_confirm_tv, "field 'buyActionTv' and method 'onClicks'");
    target.buyActionTv = Utils.castView(view, R.id.buy_confirm_tv, "field 'buyActionTv'", TextView.class);
    buyConfirmClickView = view;
    // A DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // been processed on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.vip_introduce_web, "field 'webView'", WebView.class);
    // contentView is the area that initWeb hides when offline and shows when online.
    target.contentView = Utils.findRequiredView(source, R.id.scoreView, "field 'contentView'");
    target.noNetWork = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'noNetWork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.vip_free_content_tv, "field 'vip_free_content_tv' and method 'onClicks'");
    target.vip_free_content_tv = Utils.castView(view, R.id.vip_free_content_tv, "field 'vip_free_content_tv'", TextView.class);
    vipFreeContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // Here only the method is bound, so the view is kept just in this class.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    titleBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // Both no-login links go to the same onClicks, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.buy_vip_no_login_to_login_tv, "method 'onClicks'");
    noLoginToLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_vip_no_login_to_register_tv, "method 'onClicks'");
    noLoginToRegisterClickView = view;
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
    BuyVipActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once unbound.
    target.titleTv = null;
    target.vipStatusNoView = null;
    target.vipStatusTermView = null;
    target.vipStatusExpireView = null;
    target.vipStatusNoLoginView = null;
    target.selectCardView = null;
    target.minePhotoImv = null;
    target.noStatusNameTv = null;
    target.termStatusNameTv = null;
    target.expireStatusNameTv = null;
    target.vipTimeTv = null;
    target.vipDateTv = null;
    target.totalPriceTv = null;
    target.buyActionTv = null;
    target.webView = null;
    target.contentView = null;
    target.noNetWork = null;
    target.vip_free_content_tv = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    buyConfirmClickView.setOnClickListener(null);
    buyConfirmClickView = null;
    vipFreeContentClickView.setOnClickListener(null);
    vipFreeContentClickView = null;
    titleBackClickView.setOnClickListener(null);
    titleBackClickView = null;
    noLoginToLoginClickView.setOnClickListener(null);
    noLoginToLoginClickView = null;
    noLoginToRegisterClickView.setOnClickListener(null);
    noLoginToRegisterClickView = null;
  }
}
