/*
 * Binds a coach fragment's views from a source view hierarchy and releases them again later. The
 * constructor looks up each required view by id, casts it to the field's type and stores it on the
 * target. Seven labelled tabs and a search button get a debounced click listener that forwards to
 * the target's single onClick. Views that received a listener are also kept in fields of this
 * binder so that unbind can detach them. Construction must come first, and unbind may run only
 * once because it clears the target reference it depends on.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class FrameworkCoachFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private FrameworkCoachFragment target;

  /**
   * Each view field of this binder holds a view that was given a click listener, kept only so
   * unbind can remove that listener again.
   */
  private View view2131299035;

  private View view2131299040;

  private View view2131299036;

  private View view2131299038;

  private View view2131299041;

  private View view2131299037;

  private View view2131299039;

  /**
   * Holds the search button, the one clickable view with no matching field on the target.
   */
  private View view2131298383;

  /**
   * Must run on the main thread. A missing id or a wrong view type throws at once, so a layout
   * change that drops or retypes one of these views fails here rather than later in the fragment.
   */
  @UiThread
  public FrameworkCoachFragment_ViewBinding(final FrameworkCoachFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when the id is absent from source.
    view = Utils.findRequiredView(source, R.id.viewpager_tv_1v1, "field 'viewpager_tv_1v1' and method 'onClick'");
    target.viewpager_tv_1v1 = Utils.castView(view, R.id.viewpager_tv_1v1, "field 'viewpager_tv_1v1'", TextView.class);
    view2131299035 = view;
    // All eight listeners call the same target.onClick, so the fragment has to tell the views
    // apart by the view it receives; the debouncing base class drops further taps until clicks are
    // re-enabled after the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpager_img_1v1 = Utils.findRequiredViewAsType(source, R.id.viewpager_img_1v1, "field 'viewpager_img_1v1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewpager_tv_small_class, "field 'viewpager_tv_small_class' and method 'onClick'");
    target.viewpager_tv_small_class = Utils.castView(view, R.id.viewpager_tv_small_class, "field 'viewpager_tv_small_class'", TextView.class);
    view2131299040 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpager_img_small_class = Utils.findRequiredViewAsType(source, R.id.viewpager_img_small_class, "field 'viewpager_img_small_class'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewpager_tv_correct, "field 'viewpagerTvCorrect' and method 'onClick'");
    target.viewpagerTvCorrect = Utils.castView(view, R.id.viewpager_tv_correct, "field 'viewpagerTvCorrect'", TextView.class);
    view2131299036 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerImgCorrect = Utils.findRequiredViewAsType(source, R.id.viewpager_img_correct, "field 'viewpagerImgCorrect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewpager_tv_one, "field 'viewpagerTvOne' and method 'onClick'");
    target.viewpagerTvOne = Utils.castView(view, R.id.viewpager_tv_one, "field 'viewpagerTvOne'", TextView.class);
    view2131299038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerImgOne = Utils.findRequiredViewAsType(source, R.id.viewpager_img_one, "field 'viewpagerImgOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewpager_tv_studio, "field 'viewpagerTvStudio' and method 'onClick'");
    target.viewpagerTvStudio = Utils.castView(view, R.id.viewpager_tv_studio, "field 'viewpagerTvStudio'", TextView.class);
    view2131299041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The studio, follow and pic labels are bound before their icons; the order has no effect,
    // since each lookup reads source on its own.
    view = Utils.findRequiredView(source, R.id.viewpager_tv_follow, "field 'viewpagerTvFollow' and method 'onClick'");
    target.viewpagerTvFollow = Utils.castView(view, R.id.viewpager_tv_follow, "field 'viewpagerTvFollow'", TextView.class);
    view2131299037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.viewpager_tv_pic, "field 'viewpagerTvPic' and method 'onClick'");
    target.viewpagerTvPic = Utils.castView(view, R.id.viewpager_tv_pic, "field 'viewpagerTvPic'", TextView.class);
    view2131299039 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerImgStudio = Utils.findRequiredViewAsType(source, R.id.viewpager_img_studio, "field 'viewpagerImgStudio'", ImageView.class);
    target.viewpagerImgFollow = Utils.findRequiredViewAsType(source, R.id.viewpager_img_follow, "field 'viewpagerImgFollow'", ImageView.class);
    target.viewpagerImgPic = Utils.findRequiredViewAsType(source, R.id.viewpager_img_pic, "field 'viewpagerImgPic'", ImageView.class);
    target.tabContentVp = Utils.findRequiredViewAsType(source, R.id.coach_vp, "field 'tabContentVp'", ViewPager.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // Bound as a plain View, so no cast or type check is made.
    target.statusHeightView = Utils.findRequiredView(source, R.id.app_bar_status_height_view, "field 'statusHeightView'");
    target.red_1v1_icon = Utils.findRequiredViewAsType(source, R.id.red_1v1_icon, "field 'red_1v1_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search_button, "method 'onClick'");
    view2131298383 = view;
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
    FrameworkCoachFragment target = this.target;
    // A second call finds target already null and throws instead of clearing stale state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder is already marked as used even if a later step
    // throws.
    this.target = null;

    target.viewpager_tv_1v1 = null;
    target.viewpager_img_1v1 = null;
    target.viewpager_tv_small_class = null;
    target.viewpager_img_small_class = null;
    target.viewpagerTvCorrect = null;
    target.viewpagerImgCorrect = null;
    target.viewpagerTvOne = null;
    target.viewpagerImgOne = null;
    target.viewpagerTvStudio = null;
    target.viewpagerTvFollow = null;
    target.viewpagerTvPic = null;
    target.viewpagerImgStudio = null;
    target.viewpagerImgFollow = null;
    target.viewpagerImgPic = null;
    target.tabContentVp = null;
    target.header = null;
    target.statusHeightView = null;
    target.red_1v1_icon = null;

    view2131299035.setOnClickListener(null);
    view2131299035 = null;
    view2131299040.setOnClickListener(null);
    view2131299040 = null;
    view2131299036.setOnClickListener(null);
    view2131299036 = null;
    view2131299038.setOnClickListener(null);
    view2131299038 = null;
    view2131299041.setOnClickListener(null);
    view2131299041 = null;
    view2131299037.setOnClickListener(null);
    view2131299037 = null;
    view2131299039.setOnClickListener(null);
    view2131299039 = null;
    view2131298383.setOnClickListener(null);
    view2131298383 = null;
  }
}
