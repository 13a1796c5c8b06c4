/*
 * Finds the five views that PlanMoreLessonActivity uses under a root view and stores them in its
 * fields. A missing view, or one of the wrong type, raises an error naming the field. unbind sets
 * those fields back to null and may run only once.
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

public class PlanMoreLessonActivity_ViewBinding implements Unbinder {
  private PlanMoreLessonActivity target;

  @UiThread
  public PlanMoreLessonActivity_ViewBinding(PlanMoreLessonActivity target) {
    // The decor view is used as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlanMoreLessonActivity_ViewBinding(PlanMoreLessonActivity target, View source) {
    this.target = target;

    target.ivTitlebarBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.curriculumRecyclerView = Utils.findRequiredViewAsType(source, R.id.curriculum_content_rlv, "field 'curriculumRecyclerView'", XRecyclerView.class);
    target.toSelectedBtn = Utils.findRequiredView(source, R.id.curriculum_empty_to_selected_btn, "field 'toSelectedBtn'");
    target.emptyView = Utils.findRequiredView(source, R.id.curriculum_empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanMoreLessonActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity let go of its views once bindings are cleared.
    target.ivTitlebarBack = null;
    target.titleTv = null;
    target.curriculumRecyclerView = null;
    target.toSelectedBtn = null;
    target.emptyView = null;
  }
}
