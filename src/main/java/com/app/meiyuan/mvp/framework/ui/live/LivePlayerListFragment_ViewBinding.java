/*
 * Finds the fragment's recycler view, empty-state view and its message text under a source view
 * and stores them in the fragment's fields. unbind clears those three fields exactly once.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class LivePlayerListFragment_ViewBinding implements Unbinder {
  private LivePlayerListFragment target;

  @UiThread
  public LivePlayerListFragment_ViewBinding(LivePlayerListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.tv_foll_empty, "field 'emptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayerListFragment target = this.target;
    // A second unbind finds target null and throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.emptyTv = null;
  }
}
