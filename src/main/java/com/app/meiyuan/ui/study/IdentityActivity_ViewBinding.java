/*
 * Connects IdentityActivity's title bar views and grid to its fields and sends clicks on the back
 * arrow and the right title text to IdentityActivity.onClick, whose switch treats both ids the
 * same way. unbind clears the fields and detaches both listeners, and it may be called only once.
 */
package com.app.meiyuan.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.GrapeGridView;

public class IdentityActivity_ViewBinding implements Unbinder {
  private IdentityActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back arrow.
   */
  private View view2131297546;

  /**
   * Kept so that unbind can detach the click listener from the right title text.
   */
  private View view2131298893;

  @UiThread
  public IdentityActivity_ViewBinding(IdentityActivity target) {
    // The window's decor view is the root, so view lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityActivity_ViewBinding(final IdentityActivity target, View source) {
    this.target = target;

    View view;
    // The lookup must succeed because the same view is both a bound field and a click source; a
    // missing id fails here.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'mIvBack'", ImageView.class);
    view2131297546 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not set the result
    // and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_right, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_titlebar_right, "field 'mTvOk'", TextView.class);
    view2131298893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The grid is bound here, before onCreate goes on to set its adapter and item listener.
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'mGridView'", GrapeGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvOk = null;
    target.mGridView = null;

    // Removing the listeners stops the views from holding on to the activity after unbinding.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131298893.setOnClickListener(null);
    view2131298893 = null;
  }
}
