/*
 * Binds RegionActivity's views by id and routes clicks on the back button and the right title
 * button to its onClick. The two-argument constructor does the work against a root view; the
 * one-argument form uses the activity's window decor view. unbind reverses every field assignment
 * and listener, and may run only once.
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

public class RegionActivity_ViewBinding implements Unbinder {
  private RegionActivity target;

  private View backView;
  private View okView;

  @UiThread
  public RegionActivity_ViewBinding(RegionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionActivity_ViewBinding(final RegionActivity target, View source) {
    this.target = target;

    // The description string names the field so a missing or wrongly typed view produces a
    // readable error.
    target.mRegionListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mRegionListView'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'mIvBack'", ImageView.class);
    // Kept so unbind can remove this listener later.
    backView = view;
    // The debouncing listener drops taps that follow too quickly before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_right, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_titlebar_right, "field 'mTvOk'", TextView.class);
    okView = view;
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
    RegionActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionListView = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvOk = null;

    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
