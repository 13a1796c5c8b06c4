/*
 * Binds eight TextView fields of StudentCorrectDetailActivity to their layout views by id, and
 * clears them again on unbind so the activity holds no view references afterwards.
 */
package com.app.meiyuan.ui.personal.student_my_correct_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class StudentCorrectDetailActivity_ViewBinding implements Unbinder {
  private StudentCorrectDetailActivity target;

  @UiThread
  public StudentCorrectDetailActivity_ViewBinding(StudentCorrectDetailActivity target) {
    // Looks views up under the activity's decor view, so the content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCorrectDetailActivity_ViewBinding(StudentCorrectDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view that is not a TextView throws, so the layout
    // and this field list must stay in step.
    target.livingTag1 = Utils.findRequiredViewAsType(source, R.id.living_tag1, "field 'livingTag1'", TextView.class);
    target.shareTag1 = Utils.findRequiredViewAsType(source, R.id.share_tag1, "field 'shareTag1'", TextView.class);
    target.livingTag2 = Utils.findRequiredViewAsType(source, R.id.living_tag2, "field 'livingTag2'", TextView.class);
    target.shareTag2 = Utils.findRequiredViewAsType(source, R.id.share_tag2, "field 'shareTag2'", TextView.class);
    target.classStatusTv1 = Utils.findRequiredViewAsType(source, R.id.class_status_tv1, "field 'classStatusTv1'", TextView.class);
    target.liveSignStatusTv1 = Utils.findRequiredViewAsType(source, R.id.live_sign_status_tv1, "field 'liveSignStatusTv1'", TextView.class);
    target.classStatusTv2 = Utils.findRequiredViewAsType(source, R.id.class_status_tv2, "field 'classStatusTv2'", TextView.class);
    target.liveSignStatusTv2 = Utils.findRequiredViewAsType(source, R.id.live_sign_status_tv2, "field 'liveSignStatusTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCorrectDetailActivity target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.livingTag1 = null;
    target.shareTag1 = null;
    target.livingTag2 = null;
    target.shareTag2 = null;
    target.classStatusTv1 = null;
    target.liveSignStatusTv1 = null;
    target.classStatusTv2 = null;
    target.liveSignStatusTv2 = null;
  }
}
