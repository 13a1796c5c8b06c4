/*
 * Connects StudentAddressManagerActivity's titleTv and recyclerView fields to views by id, and
 * routes both the back button and the add button to onClicks. unbind reverses this by clearing the
 * fields and listeners, and it can run only once per binding.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class StudentAddressManagerActivity_ViewBinding implements Unbinder {
  private StudentAddressManagerActivity target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131297546;

  private View view2131296373;

  @UiThread
  public StudentAddressManagerActivity_ViewBinding(StudentAddressManagerActivity target) {
    // The one-argument form looks up views under the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentAddressManagerActivity_ViewBinding(final StudentAddressManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type causes an exception, and the string names the
    // field in the error message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    view2131297546 = view;
    // DebouncingOnClickListener ignores rapid repeat taps before it forwards a click to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_new_action, "method 'onClicks'");
    view2131296373 = view;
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
    StudentAddressManagerActivity target = this.target;
    // target is nulled just below, so a second call to unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
