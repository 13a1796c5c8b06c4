/*
 * Binds a lesson list fragment's views from a source hierarchy and nulls them again on unbind.
 * Title-bar views are looked up as optional, so a layout without them leaves those fields null.
 * The list, empty-state, no-network, status-bar spacer and scroll-to-top views are required and
 * throw if absent. No click listeners are attached.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FrameworkLessonFragment_ViewBinding implements Unbinder {
  private FrameworkLessonFragment target;

  @UiThread
  public FrameworkLessonFragment_ViewBinding(FrameworkLessonFragment target, View source) {
    this.target = target;

    // Optional lookups return null for a missing id, so the fragment must null-check these four
    // title-bar fields before use.
    target.ivTitlebarBack = Utils.findOptionalViewAsType(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", TextView.class);
    target.tvTitlebarTitle = Utils.findOptionalViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitlebarTitle'", TextView.class);
    target.tvTitlebarRight = Utils.findOptionalViewAsType(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
    target.rlTitle = Utils.findOptionalViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // From here each lookup is required: a missing id or a view of another type throws during
    // construction.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.great_lesson_recycle, "field 'recycleView'", XRecyclerView.class);
    target.ll_great_lesson = Utils.findRequiredViewAsType(source, R.id.ll_great_lesson, "field 'll_great_lesson'", LinearLayout.class);
    target.ivFollEmpty = Utils.findRequiredViewAsType(source, R.id.iv_foll_empty, "field 'ivFollEmpty'", ImageView.class);
    target.tvFollEmpty = Utils.findRequiredViewAsType(source, R.id.tv_foll_empty, "field 'tvFollEmpty'", TextView.class);
    target.noNetWork = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'noNetWork'", LinearLayout.class);
    target.statusHeightView = Utils.findRequiredView(source, R.id.app_bar_status_height_view, "field 'statusHeightView'");
    target.ivScrollTop = Utils.findRequiredViewAsType(source, R.id.iv_scroll_top, "field 'ivScrollTop'", ImageView.class);
  }

  /**
   * Runs once; the null target check turns a repeat call into an IllegalStateException, and every
   * field, optional ones included, is reset to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    FrameworkLessonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitlebarBack = null;
    target.tvTitlebarTitle = null;
    target.tvTitlebarRight = null;
    target.rlTitle = null;
    target.recycleView = null;
    target.ll_great_lesson = null;
    target.ivFollEmpty = null;
    target.tvFollEmpty = null;
    target.noNetWork = null;
    target.statusHeightView = null;
    target.ivScrollTop = null;
  }
}
