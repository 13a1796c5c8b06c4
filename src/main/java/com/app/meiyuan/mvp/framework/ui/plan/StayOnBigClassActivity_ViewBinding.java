/*
 * Finds the back button, title text and list of StayOnBigClassActivity under a root view and puts
 * them in its fields, raising an error if any is missing or has the wrong type. unbind sets those
 * fields back to null and may run only once.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StayOnBigClassActivity_ViewBinding implements Unbinder {
  private StayOnBigClassActivity target;

  @UiThread
  public StayOnBigClassActivity_ViewBinding(StayOnBigClassActivity target) {
    // Uses the window's decor view as the root, which needs the content view set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StayOnBigClassActivity_ViewBinding(StayOnBigClassActivity target, View source) {
    this.target = target;

    target.ivTitlebarBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.lessonList = Utils.findRequiredViewAsType(source, R.id.lesson_list, "field 'lessonList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StayOnBigClassActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.titleTv = null;
    target.lessonList = null;
  }
}
