/*
 * Connects CityActivity's annotated fields to views in its layout and sends clicks on the back
 * arrow and the right title text to CityActivity.onClick. unbind reverses this by clearing the
 * fields and detaching both listeners, and it may be called only once.
 */
package com.app.meiyuan.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back arrow.
   */
  private View view2131297546;

  /**
   * Kept so that unbind can detach the click listener from the right title text.
   */
  private View view2131298893;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // The window's decor view is the root, so view lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, so a layout without this view fails at bind
    // time instead of later.
    target.mRegionListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRegionListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'mIvBack'", ImageView.class);
    view2131297546 = view;
    // The debouncing listener ignores rapid repeat clicks, so onClick and its finish call are not
    // run twice for one double tap.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionListView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvOk = null;

    // Removing the listeners stops the views from holding on to the activity after unbinding.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131298893.setOnClickListener(null);
    view2131298893 = null;
  }
}
