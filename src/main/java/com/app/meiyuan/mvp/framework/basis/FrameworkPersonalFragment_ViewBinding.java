/*
 * Looks up the personal fragment's views by resource id in an inflated layout and stores them in
 * the fragment's package-visible fields, then clears those fields on unbind. The constructor must
 * run on the inflated root before the fragment reads any of these fields. Unbind may be called
 * only once per binding.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.GrapeGridView;

public class FrameworkPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; unbind nulls it, which also marks the binding as
   * spent.
   */
  private FrameworkPersonalFragment target;

  @UiThread
  public FrameworkPersonalFragment_ViewBinding(FrameworkPersonalFragment target, View source) {
    this.target = target;

    // A required lookup throws, naming the quoted field, if source has no view with this id. The
    // AsType variant also casts to the given class, so a layout with a different widget under this
    // id fails here instead of later.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.iv_mine_photo, "field 'photoView'", ImageView.class);
    target.topBackgroundImv = Utils.findRequiredViewAsType(source, R.id.personal_top_background_imv, "field 'topBackgroundImv'", ImageView.class);
    // These eight are bound as plain View, so the fragment cannot count on a more specific widget
    // type for them.
    target.correctSketchView = Utils.findRequiredView(source, R.id.correct_item_sketch_view, "field 'correctSketchView'");
    target.correctColorView = Utils.findRequiredView(source, R.id.correct_item_color_view, "field 'correctColorView'");
    target.correctQuickView = Utils.findRequiredView(source, R.id.correct_item_quick_view, "field 'correctQuickView'");
    target.correctDesignView = Utils.findRequiredView(source, R.id.correct_item_design_view, "field 'correctDesignView'");
    target.correctSketchTipView = Utils.findRequiredView(source, R.id.correct_item_sketch_tip_imv, "field 'correctSketchTipView'");
    target.correctColorTipView = Utils.findRequiredView(source, R.id.correct_item_color_tip_imv, "field 'correctColorTipView'");
    target.correctQuickTipView = Utils.findRequiredView(source, R.id.correct_item_quick_tip_imv, "field 'correctQuickTipView'");
    target.correctDesignTipView = Utils.findRequiredView(source, R.id.correct_item_design_tip_imv, "field 'correctDesignTipView'");
    target.menuContentGv = Utils.findRequiredViewAsType(source, R.id.personal_menu_content_gv, "field 'menuContentGv'", GrapeGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameworkPersonalFragment target = this.target;
    // A second unbind fails here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
    target.topBackgroundImv = null;
    target.correctSketchView = null;
    target.correctColorView = null;
    target.correctQuickView = null;
    target.correctDesignView = null;
    target.correctSketchTipView = null;
    target.correctColorTipView = null;
    target.correctQuickTipView = null;
    target.correctDesignTipView = null;
    target.menuContentGv = null;
  }
}
