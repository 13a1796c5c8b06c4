/*
 * Fills the nine annotated view fields of BigClassSectionDetailActivity by id and clears them
 * again. Each lookup is required and typed, so a missing id or a view of another class makes the
 * constructor throw. unbind nulls every field and may run only once.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.GridViewForScrollView;

public class BigClassSectionDetailActivity_ViewBinding implements Unbinder {
  private BigClassSectionDetailActivity target;

  @UiThread
  public BigClassSectionDetailActivity_ViewBinding(BigClassSectionDetailActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigClassSectionDetailActivity_ViewBinding(BigClassSectionDetailActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used in the exception message when this id is missing or has the
    // wrong type.
    target.ivTitlebarBack = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
    target.lessonNameTv = Utils.findRequiredViewAsType(source, R.id.lesson_name_tv, "field 'lessonNameTv'", TextView.class);
    target.lessonDescTv = Utils.findRequiredViewAsType(source, R.id.lesson_desc_tv, "field 'lessonDescTv'", TextView.class);
    target.lessonTimeTv = Utils.findRequiredViewAsType(source, R.id.lesson_time_tv, "field 'lessonTimeTv'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridViewForScrollView.class);
    target.lessonIntroTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_tv, "field 'lessonIntroTv'", WebView.class);
    target.sectionIntroLayout = Utils.findRequiredViewAsType(source, R.id.section_intro_layout, "field 'sectionIntroLayout'", LinearLayout.class);
    target.courseLayout = Utils.findRequiredViewAsType(source, R.id.course_layout, "field 'courseLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigClassSectionDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity, and a later call can
    // detect that unbind already ran.
    this.target = null;

    target.ivTitlebarBack = null;
    target.title = null;
    target.lessonNameTv = null;
    target.lessonDescTv = null;
    target.lessonTimeTv = null;
    target.gridView = null;
    target.lessonIntroTv = null;
    target.sectionIntroLayout = null;
    target.courseLayout = null;
  }
}
