/*
 * Binds MeCollectionMvpActivity's annotated fields to views in its layout and routes clicks on the
 * add and back views to its onClicks method through ButterKnife's debouncing listener. The
 * one-argument constructor searches the window's decor view. unbind undoes every binding and may
 * run only once.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MeCollectionMvpActivity_ViewBinding implements Unbinder {
  private MeCollectionMvpActivity target;

  /**
   * Kept so unbind can remove the click listener from the add view.
   */
  private View view2131296440;

  /**
   * Kept so unbind can remove the click listener from the back view, which has no field of its
   * own.
   */
  private View view2131297546;

  @UiThread
  public MeCollectionMvpActivity_ViewBinding(MeCollectionMvpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeCollectionMvpActivity_ViewBinding(MeCollectionMvpActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    // The add view is both a field and a click source, so one lookup sets addView and attaches the
    // listener.
    view = Utils.findRequiredView(source, R.id.appbar_right_add_imv, "field 'addView' and method 'onClicks'");
    target.addView = view;
    view2131296440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCollectionMvpActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRecyclerView = null;
    target.emptyView = null;
    target.addView = null;

    // Removing the listeners drops their references to the activity.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
