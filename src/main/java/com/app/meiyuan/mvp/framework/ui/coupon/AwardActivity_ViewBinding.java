/*
 * Connects AwardActivity to its layout. The constructor looks up the title text view and the
 * recycler view by ID and writes them into the activity's fields. It also wraps the back icon in a
 * debouncing click listener that calls onClicks. unbind reverses this by nulling those fields and
 * removing the listener.
 */
package com.app.meiyuan.mvp.framework.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class AwardActivity_ViewBinding implements Unbinder {
  private AwardActivity target;

  private View ivBackView;

  @UiThread
  public AwardActivity_ViewBinding(AwardActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AwardActivity_ViewBinding(final AwardActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    ivBackView = view;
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
    AwardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recycler_view = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
