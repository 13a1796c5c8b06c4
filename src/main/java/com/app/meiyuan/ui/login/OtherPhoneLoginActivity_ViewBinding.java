/*
 * Connects the views of OtherPhoneLoginActivity's layout to that activity's fields and sends
 * clicks on five of those views to its onClicks method. The constructor finds each view by id
 * inside the source view, stores it on the target, and keeps every view that gets a listener in
 * its own field. unbind undoes the work: it clears the target's fields and removes every listener
 * it attached, and it may run only once per binding.
 */
package com.app.meiyuan.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.ClearEditText;

public class OtherPhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null. A null value means the bindings are
   * already cleared.
   */
  private OtherPhoneLoginActivity target;

  /**
   * Each View field holds one view that got a click listener, so that unbind can remove it later.
   * The back button is held only here and never on the target.
   */
  private View view2131755396;

  private View view2131755831;

  private View view2131755833;

  private View view2131755830;

  private View view2131756394;

  @UiThread
  public OtherPhoneLoginActivity_ViewBinding(OtherPhoneLoginActivity target) {
    // Binds against the window's decor view, so every id below must be present in the activity's
    // whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherPhoneLoginActivity_ViewBinding(final OtherPhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view and checks its type in one call. The quoted text names the field in the
    // library's error if the view is missing or has the wrong type.
    target.etInputUser = Utils.findRequiredViewAsType(source, R.id.et_input_user, "field 'etInputUser'", ClearEditText.class);
    target.etInputCode = Utils.findRequiredViewAsType(source, R.id.et_input_code, "field 'etInputCode'", ClearEditText.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleText'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks the type, and
    // btnLogin is typed as a TextView, not a Button.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClicks'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    view2131755831 = view;
    // All five listeners call the same onClicks, which tells the views apart by the View it
    // receives. The debouncing base class drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onClicks'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    view2131755833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_secret, "field 'tv_secret' and method 'onClicks'");
    target.tv_secret = Utils.castView(view, R.id.tv_secret, "field 'tv_secret'", TextView.class);
    view2131755830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_send_code, "field 'btnSendCode' and method 'onClicks'");
    target.btnSendCode = Utils.castView(view, R.id.btn_send_code, "field 'btnSendCode'", Button.class);
    view2131756394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The back button only gets a click handler, so unbind has no target field to clear for it.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    view2131755396 = view;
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
    OtherPhoneLoginActivity target = this.target;
    // A second call throws instead of doing nothing, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputUser = null;
    target.etInputCode = null;
    target.titleText = null;
    target.btnLogin = null;
    target.tv_agreement = null;
    target.tv_secret = null;
    target.check_box = null;
    target.btnSendCode = null;

    // Each anonymous listener captures the final target. Removing the listeners stops the views
    // from keeping the activity reachable.
    view2131755831.setOnClickListener(null);
    view2131755831 = null;
    view2131755833.setOnClickListener(null);
    view2131755833 = null;
    view2131755830.setOnClickListener(null);
    view2131755830 = null;
    view2131756394.setOnClickListener(null);
    view2131756394 = null;
    view2131755396.setOnClickListener(null);
    view2131755396 = null;
  }
}
