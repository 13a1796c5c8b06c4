/*
 * Binds the fragment's eight view fields to views found by id in the inflated layout, and clears
 * them again on unbind. Each lookup requires the view to exist with the given type. unbind nulls
 * every field once, and a second call throws.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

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

public class GreatCoachFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private GreatCoachFragment target;

  @UiThread
  public GreatCoachFragment_ViewBinding(GreatCoachFragment target, View source) {
    this.target = target;

    target.xRecycleView = Utils.findRequiredViewAsType(source, R.id.lv_correct_work, "field 'xRecycleView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", RelativeLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivFollEmpty = Utils.findRequiredViewAsType(source, R.id.iv_foll_empty, "field 'ivFollEmpty'", ImageView.class);
    target.tvFollEmpty = Utils.findRequiredViewAsType(source, R.id.tv_foll_empty, "field 'tvFollEmpty'", TextView.class);
    target.netEmptyLayout = Utils.findRequiredViewAsType(source, R.id.net_empty_layout, "field 'netEmptyLayout'", LinearLayout.class);
    target.ivScrollTop = Utils.findRequiredViewAsType(source, R.id.iv_scroll_top, "field 'ivScrollTop'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreatCoachFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    // After this the fragment's view fields are null, which its null checks on loadingView and
    // xRecycleView rely on.
    target.xRecycleView = null;
    target.loadingView = null;
    target.rlContent = null;
    target.ivFollEmpty = null;
    target.tvFollEmpty = null;
    target.netEmptyLayout = null;
    target.ivScrollTop = null;
    target.empty = null;
  }
}
