/*
 * Binds MeCollectionListFragment's RecyclerView and empty view under a given root view; unbind
 * clears them and may run only once.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MeCollectionListFragment_ViewBinding implements Unbinder {
  private MeCollectionListFragment target;

  @UiThread
  public MeCollectionListFragment_ViewBinding(MeCollectionListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
    // The empty view is bound as a plain View with no type check, because only its visibility is
    // changed.
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCollectionListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.emptyView = null;
  }
}
