/*
 * Fills the activity's @BindView fields by looking up each view id in a source view and casting it
 * to the field's type, and nulls them again on unbind. The single-argument constructor searches
 * the window's decor view, so binding must happen after setContentView has built the layout.
 */
package com.app.meiyuan.ui.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class ChoseFufeiCorrectTeacherActivity_ViewBinding implements Unbinder {
  private ChoseFufeiCorrectTeacherActivity target;

  @UiThread
  public ChoseFufeiCorrectTeacherActivity_ViewBinding(ChoseFufeiCorrectTeacherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoseFufeiCorrectTeacherActivity_ViewBinding(ChoseFufeiCorrectTeacherActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout, so a layout without any
    // of these views fails at bind time rather than on first use.
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.popAnchor = Utils.findRequiredViewAsType(source, R.id.select_layout, "field 'popAnchor'", LinearLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseFufeiCorrectTeacherActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv1 = null;
    target.tv1 = null;
    target.iv2 = null;
    target.tv2 = null;
    target.iv3 = null;
    target.tv3 = null;
    target.popAnchor = null;
    target.empty = null;
  }
}
