/*
 * Binds LocationActivity's list, back icon, title and right-hand text by id, and sends clicks on
 * the back icon and right-hand text through debounced listeners to target.onClick. unbind clears
 * those fields and listeners once.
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

public class LocationActivity_ViewBinding implements Unbinder {
  private LocationActivity target;

  private View mIvBackView;
  private View mTvOkView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    // Uses the window's decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes binding fail, and the description string names the field in the error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can detach this listener.
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_right, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_titlebar_right, "field 'mTvOk'", TextView.class);
    mTvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call hits the check above and throws.
    this.target = null;

    target.mListView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvOk = null;

    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvOkView.setOnClickListener(null);
    mTvOkView = null;
  }
}
