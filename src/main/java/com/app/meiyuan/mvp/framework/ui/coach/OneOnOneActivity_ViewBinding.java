/*
 * Wires an OneOnOneActivity: it binds the title TextView and attaches a debouncing click listener
 * on the back icon that calls onClicks. unbind nulls the title field and removes that listener,
 * and it may run only once.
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

public class OneOnOneActivity_ViewBinding implements Unbinder {
  private OneOnOneActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View view2131297546;

  @UiThread
  public OneOnOneActivity_ViewBinding(OneOnOneActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneOnOneActivity_ViewBinding(final OneOnOneActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    view2131297546 = view;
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
    OneOnOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;

    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
