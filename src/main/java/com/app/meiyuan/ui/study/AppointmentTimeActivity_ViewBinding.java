/*
 * ButterKnife binding for AppointmentTimeActivity. The constructor looks up the three @BindView
 * fields under a root view and assigns them, failing if a view is missing or of the wrong type.
 * unbind clears them and can be called only once.
 */
package com.app.meiyuan.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class AppointmentTimeActivity_ViewBinding implements Unbinder {
  private AppointmentTimeActivity target;

  @UiThread
  public AppointmentTimeActivity_ViewBinding(AppointmentTimeActivity target) {
    // Uses the activity's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentTimeActivity_ViewBinding(AppointmentTimeActivity target, View source) {
    this.target = target;

    target.teacherIconIv = Utils.findRequiredViewAsType(source, R.id.teacher_icon_iv, "field 'teacherIconIv'", ImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.askTv = Utils.findRequiredViewAsType(source, R.id.ask_tv, "field 'askTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentTimeActivity target = this.target;
    // A second call throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teacherIconIv = null;
    target.teacherNameTv = null;
    target.askTv = null;
  }
}
