/*
 * Connects IdentityAndLocationActivity's view fields and its onClick handler to views in the
 * activity's layout. The constructor looks up each id in the source view, casts it and stores it
 * into the target field where there is one. It then gives each clickable view a
 * DebouncingOnClickListener that forwards to target.onClick. unbind reverses this once, clearing
 * the fields and the listeners.
 */
package com.app.meiyuan.ui.study;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class IdentityAndLocationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private IdentityAndLocationActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners; rl_location_layout has
   * no target field and is held only here.
   */
  private View view2131297546;

  private View view2131298893;

  private View view2131298757;

  private View view2131298776;

  private View view2131298290;

  private View view2131298300;

  @UiThread
  public IdentityAndLocationActivity_ViewBinding(IdentityAndLocationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentityAndLocationActivity_ViewBinding(final IdentityAndLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'mIvBack' and method 'onClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'mIvBack'", ImageView.class);
    view2131297546 = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a quick double tap does not open two pickers or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound as a field only, with no click listener.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titlebar_right, "field 'mTvOk' and method 'onClick'");
    target.mTvOk = Utils.castView(view, R.id.tv_titlebar_right, "field 'mTvOk'", TextView.class);
    view2131298893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_identity, "field 'mTvIdentity' and method 'onClick'");
    target.mTvIdentity = Utils.castView(view, R.id.tv_identity, "field 'mTvIdentity'", TextView.class);
    view2131298757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'mTvLocation' and method 'onClick'");
    target.mTvLocation = Utils.castView(view, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    view2131298776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_identity_layout, "field 'mRlIdentityLayout' and method 'onClick'");
    target.mRlIdentityLayout = Utils.castView(view, R.id.rl_identity_layout, "field 'mRlIdentityLayout'", RelativeLayout.class);
    view2131298290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This layout only forwards clicks; nothing in the activity holds it.
    view = Utils.findRequiredView(source, R.id.rl_location_layout, "method 'onClick'");
    view2131298300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityAndLocationActivity target = this.target;
    // A second unbind throws instead of failing later on the already-cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvOk = null;
    target.mTvIdentity = null;
    target.mTvLocation = null;
    target.mRlIdentityLayout = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
    view2131298893.setOnClickListener(null);
    view2131298893 = null;
    view2131298757.setOnClickListener(null);
    view2131298757 = null;
    view2131298776.setOnClickListener(null);
    view2131298776 = null;
    view2131298290.setOnClickListener(null);
    view2131298290 = null;
    view2131298300.setOnClickListener(null);
    view2131298300 = null;
  }
}
