/*
 * Binds the title and list fields of VouchersChooseMvpActivity, sends back-arrow clicks to its
 * onClick, and clears everything in unbind. Unlike the coupon binding, the back arrow is kept here
 * only for the listener and is not assigned to an activity field.
 */
package com.app.meiyuan.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VouchersChooseMvpActivity_ViewBinding implements Unbinder {
  private VouchersChooseMvpActivity target;

  private View mBackView;

  @UiThread
  public VouchersChooseMvpActivity_ViewBinding(VouchersChooseMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VouchersChooseMvpActivity_ViewBinding(final VouchersChooseMvpActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content_recycler_view, "field 'recyclerView'", XRecyclerView.class);
    // Required lookup: a layout without iv_titlebar_back throws at bind time.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VouchersChooseMvpActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;

    // Removing the listener drops the activity reference held by the anonymous listener.
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
