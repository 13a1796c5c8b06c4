/*
 * Connects BuyCorrectCardActivity's bound fields and its onClick handler to views in the
 * activity's layout, and undoes that in unbind. The constructor looks up each required view by id
 * and fails, naming the quoted field, if the view is missing or of the wrong type. Clicks on the
 * confirm and back views reach the activity's onClick through debouncing listeners. The two
 * clickable views are kept so unbind can detach their listeners.
 */
package com.app.meiyuan.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class BuyCorrectCardActivity_ViewBinding implements Unbinder {
  private BuyCorrectCardActivity target;

  private View buyConfirmTvView;
  private View ivTitlebarBackView;

  @UiThread
  public BuyCorrectCardActivity_ViewBinding(BuyCorrectCardActivity target) {
    // Uses the window's decor view as the lookup root, so this must run after setContentView, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyCorrectCardActivity_ViewBinding(final BuyCorrectCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.CardGridView = Utils.findRequiredViewAsType(source, R.id.select_grid_view, "field 'CardGridView'", GridView.class);
    target.commendTv = Utils.findRequiredViewAsType(source, R.id.buy_comment_content_tv, "field 'commendTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", LinearLayout.class);
    target.tvFreeNumTop = Utils.findRequiredViewAsType(source, R.id.tv_free_num_top, "field 'tvFreeNumTop'", TextView.class);
    target.tvFreeNumBottom = Utils.findRequiredViewAsType(source, R.id.tv_free_num_bottom, "field 'tvFreeNumBottom'", TextView.class);
    // One lookup serves both as the buyActionTv field and as a click source.
    view = Utils.findRequiredView(source, R.id.buy_confirm_tv, "field 'buyActionTv' and method 'onClick'");
    target.buyActionTv = Utils.castView(view, R.id.buy_confirm_tv, "field 'buyActionTv'", TextView.class);
    buyConfirmTvView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick, which cuts down
    // on duplicate createOrder calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClick'");
    ivTitlebarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyCorrectCardActivity target = this.target;
    // The target is nulled first, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.CardGridView = null;
    target.commendTv = null;
    target.totalPriceTv = null;
    target.tipLayout = null;
    target.tvFreeNumTop = null;
    target.tvFreeNumBottom = null;
    target.buyActionTv = null;

    // Detaching the listeners stops these views from keeping a listener that refers to the
    // activity.
    buyConfirmTvView.setOnClickListener(null);
    buyConfirmTvView = null;
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
  }
}
