/*
 * Connects BuyHourActivity's fields to views found by id and routes clicks on the back icon, ask
 * text, times row and confirm text to the activity's onClick. The four clickable views are also
 * kept here, so unbind can detach their listeners after clearing the activity's fields.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.GridViewForScrollView;

public class BuyHourActivity_ViewBinding implements Unbinder {
  private BuyHourActivity target;

  /**
   * Held, like the three view fields below, only so unbind can remove the listener set on it.
   */
  private View ivTitlebarBackView;

  private View askTvView;

  private View timeNumLayoutView;

  private View buyConfirmTvView;

  /**
   * Uses the window's decor view as the root, so each id is looked up in the whole activity
   * layout.
   */
  @UiThread
  public BuyHourActivity_ViewBinding(BuyHourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyHourActivity_ViewBinding(final BuyHourActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is found once, cast to the field's type, stored for unbind and then given
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onClick'");
    target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    ivTitlebarBackView = view;
    // The debouncing listener drops further clicks until the main thread has moved past the first,
    // so a quick double tap reaches onClick once; this matters most for the confirm button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Required lookups throw when the id is missing or the view has another type, naming the field
    // in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.teacherIconIv = Utils.findRequiredViewAsType(source, R.id.teacher_icon_iv, "field 'teacherIconIv'", ImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ask_tv, "field 'askTv' and method 'onClick'");
    target.askTv = Utils.castView(view, R.id.ask_tv, "field 'askTv'", TextView.class);
    askTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.selectGridView = Utils.findRequiredViewAsType(source, R.id.select_grid_view, "field 'selectGridView'", GridViewForScrollView.class);
    target.commendTv = Utils.findRequiredViewAsType(source, R.id.buy_comment_content_tv, "field 'commendTv'", TextView.class);
    target.timeNumberTv = Utils.findRequiredViewAsType(source, R.id.time_number_tv, "field 'timeNumberTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.time_num_layout, "field 'timeNumLayout' and method 'onClick'");
    target.timeNumLayout = Utils.castView(view, R.id.time_num_layout, "field 'timeNumLayout'", LinearLayout.class);
    timeNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_confirm_tv, "field 'buyConfirmTv' and method 'onClick'");
    target.buyConfirmTv = Utils.castView(view, R.id.buy_confirm_tv, "field 'buyConfirmTv'", TextView.class);
    buyConfirmTvView = view;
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
    BuyHourActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitle = null;
    target.teacherIconIv = null;
    target.teacherNameTv = null;
    target.askTv = null;
    target.selectGridView = null;
    target.commendTv = null;
    target.timeNumberTv = null;
    target.timeNumLayout = null;
    target.totalPriceTv = null;
    target.buyConfirmTv = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the activity.
    ivTitlebarBackView.setOnClickListener(null);
    ivTitlebarBackView = null;
    askTvView.setOnClickListener(null);
    askTvView = null;
    timeNumLayoutView.setOnClickListener(null);
    timeNumLayoutView = null;
    buyConfirmTvView.setOnClickListener(null);
    buyConfirmTvView = null;
  }
}
