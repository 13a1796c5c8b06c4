/*
 * Fills OrderClassHourActivity's back icon, title and list fields by looking up their IDs in the
 * given view, which defaults to the window's decor view. unbind nulls those fields again. No click
 * listener is attached here, because the activity sets the back button's listener itself in
 * initView.
 */
package com.app.meiyuan.mvp.framework.ui.hour;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OrderClassHourActivity_ViewBinding implements Unbinder {
  private OrderClassHourActivity target;

  @UiThread
  public OrderClassHourActivity_ViewBinding(OrderClassHourActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderClassHourActivity_ViewBinding(OrderClassHourActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderClassHourActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
  }
}
