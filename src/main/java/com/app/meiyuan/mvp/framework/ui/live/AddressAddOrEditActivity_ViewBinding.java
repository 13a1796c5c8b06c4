/*
 * Connects AddressAddOrEditActivity to its layout. It looks up six views by id and stores them in
 * the activity's fields. It gives three clickable views listeners that all call the activity's
 * onClicks. unbind() reverses this by clearing those fields and listeners, and it can succeed only
 * once per binder.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class AddressAddOrEditActivity_ViewBinding implements Unbinder {
  private AddressAddOrEditActivity target;

  private View view2131296376;

  private View view2131297546;

  private View view2131298403;

  @UiThread
  public AddressAddOrEditActivity_ViewBinding(AddressAddOrEditActivity target) {
    // With no root given, it searches the activity's whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddOrEditActivity_ViewBinding(final AddressAddOrEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view has a
    // different type. A missing view shows up as soon as the binding is made, not later on use.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.address_seek_bar = Utils.findRequiredViewAsType(source, R.id.address_seek_bar, "field 'address_seek_bar'", SwitchCompat.class);
    target.address_name_edt = Utils.findRequiredViewAsType(source, R.id.address_name_edt, "field 'address_name_edt'", EditText.class);
    target.address_phone_edt = Utils.findRequiredViewAsType(source, R.id.address_phone_edt, "field 'address_phone_edt'", EditText.class);
    target.address_detail_edt = Utils.findRequiredViewAsType(source, R.id.address_detail_edt, "field 'address_detail_edt'", EditText.class);
    target.address_area_tv = Utils.findRequiredViewAsType(source, R.id.address_area_tv, "field 'address_area_tv'", TextView.class);
    // The back, save and region views share one handler, and onClicks tells them apart by view id.
    // The debouncing listener drops repeat clicks that come in too fast, which keeps a double tap
    // from saving twice.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    // The view is stored so unbind() can remove its listener later.
    view2131297546 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_save_action, "method 'onClicks'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.selected_area_view, "method 'onClicks'");
    view2131298403 = view;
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
    AddressAddOrEditActivity target = this.target;
    // A second unbind() throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail fast before it touches views.
    this.target = null;

    target.titleTv = null;
    target.address_seek_bar = null;
    target.address_name_edt = null;
    target.address_phone_edt = null;
    target.address_detail_edt = null;
    target.address_area_tv = null;

    // Removing each listener stops a surviving view from calling onClicks on an activity that was
    // unbound.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131298403.setOnClickListener(null);
    view2131298403 = null;
  }
}
