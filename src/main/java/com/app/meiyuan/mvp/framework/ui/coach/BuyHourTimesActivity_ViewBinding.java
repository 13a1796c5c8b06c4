/*
 * Connects BuyHourTimesActivity's bound fields and click handler to its layout: the constructor
 * finds the title text and recycler view by id and wires the back button to onClick, and unbind
 * undoes all of it so the activity keeps no view references.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BuyHourTimesActivity_ViewBinding implements Unbinder {
  private BuyHourTimesActivity target;

  private View view2131297546;

  @UiThread
  public BuyHourTimesActivity_ViewBinding(BuyHourTimesActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyHourTimesActivity_ViewBinding(final BuyHourTimesActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.xrecyclerview, "field 'mRecyclerview'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClick'");
    // Kept so unbind can detach the listener from the back button.
    view2131297546 = view;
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
    BuyHourTimesActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerview = null;

    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
