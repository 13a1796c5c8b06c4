/*
 * Binds the views of a MyCorrectCardActivity layout to the activity's fields with ButterKnife.
 * Clicks on the title-bar right text, the buy-confirm text and the back icon all go to the
 * activity's onClick method through a debouncing listener. Each required lookup throws if its id
 * is missing or the view has the wrong type. unbind clears the fields and listeners and may run
 * only once per binding.
 */
package com.app.meiyuan.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class MyCorrectCardActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value afterwards marks the binding as already cleared.
   */
  private MyCorrectCardActivity target;

  /**
   * Keeps the clicked view only so that unbind can remove its click listener later.
   */
  private View view7f090a4d;

  private View view7f090151;

  private View view7f09050a;

  @UiThread
  public MyCorrectCardActivity_ViewBinding(MyCorrectCardActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // required lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCorrectCardActivity_ViewBinding(final MyCorrectCardActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    View view;
    // One lookup serves both the field and the click listener; the description names both so a
    // failure message shows everything that depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_titlebar_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_titlebar_right, "field 'tvRight'", TextView.class);
    view7f090a4d = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding a click
    // to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvRemainNum = Utils.findRequiredViewAsType(source, R.id.tv_remain_num, "field 'tvRemainNum'", TextView.class);
    target.CardGridView = Utils.findRequiredViewAsType(source, R.id.select_grid_view, "field 'CardGridView'", GridView.class);
    target.commendTv = Utils.findRequiredViewAsType(source, R.id.buy_comment_content_tv, "field 'commendTv'", TextView.class);
    target.totalPriceTv = Utils.findRequiredViewAsType(source, R.id.total_price_tv, "field 'totalPriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_confirm_tv, "field 'buyActionTv' and method 'onClick'");
    target.buyActionTv = Utils.castView(view, R.id.buy_confirm_tv, "field 'buyActionTv'", TextView.class);
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back icon has no field, so only the view is kept, and only so that its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClick'");
    view7f09050a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCorrectCardActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvRemainNum = null;
    target.CardGridView = null;
    target.commendTv = null;
    target.totalPriceTv = null;
    target.buyActionTv = null;

    // Clearing the listeners drops the anonymous classes that still reference the activity.
    view7f090a4d.setOnClickListener(null);
    view7f090a4d = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f09050a.setOnClickListener(null);
    view7f09050a = null;
  }
}
