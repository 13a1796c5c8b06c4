/*
 * Binds MeCoinActivity's title, coin total label, RecyclerView and content container by id, and
 * sends back-icon clicks to onClicks. unbind clears those fields and the listener, and throws if
 * called twice.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class MeCoinActivity_ViewBinding implements Unbinder {
  private MeCoinActivity target;

  private View view2131297546;

  @UiThread
  public MeCoinActivity_ViewBinding(MeCoinActivity target) {
    // Searches the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCoinActivity_ViewBinding(final MeCoinActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.goldTv = Utils.findRequiredViewAsType(source, R.id.coin_gold_tv, "field 'goldTv'", TextView.class);
    target.coinListView = Utils.findRequiredViewAsType(source, R.id.coin_recycler_view, "field 'coinListView'", RecyclerView.class);
    // Bound as a plain View with no type check, because the activity only changes its visibility.
    target.coinContentView = Utils.findRequiredView(source, R.id.me_coin_content_view, "field 'coinContentView'");
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    view2131297546 = view;
    // A debounced wrapper; it can call the package-private onClicks because it is in the same
    // package.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCoinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.goldTv = null;
    target.coinListView = null;
    target.coinContentView = null;

    // Clearing the listener releases the captured activity reference.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
