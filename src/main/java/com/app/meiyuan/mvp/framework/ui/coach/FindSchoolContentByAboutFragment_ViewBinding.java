/*
 * Attaches the fragment's list and empty-view fields to views found under the given root, and
 * detaches them in unbind. A missing required id makes the constructor throw. Setting the fields
 * back to null is what the fragment's emptyView == null checks detect after the view is gone.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FindSchoolContentByAboutFragment_ViewBinding implements Unbinder {
  private FindSchoolContentByAboutFragment target;

  @UiThread
  public FindSchoolContentByAboutFragment_ViewBinding(FindSchoolContentByAboutFragment target,
      View source) {
    this.target = target;

    target.studio_list = Utils.findRequiredViewAsType(source, R.id.studio_list, "field 'studio_list'", XRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FindSchoolContentByAboutFragment target = this.target;
    // unbind may run once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studio_list = null;
    target.emptyView = null;
  }
}
