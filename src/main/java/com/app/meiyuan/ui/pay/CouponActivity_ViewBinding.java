/*
 * Wires CouponActivity's annotated fields to views in its layout, forwards back-arrow clicks to
 * its onClick, and undoes all of it in unbind. The single-argument constructor searches the
 * window's decor view, so it must run after setContentView.
 */
package com.app.meiyuan.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  private View mBackView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws, and the message
    // names the field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTitle'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mSubmit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'mBack'", ImageView.class);
    mBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSubmit = null;
    target.mBack = null;
    target.mListView = null;

    // Detaching the listener releases the anonymous listener's reference to the activity.
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
