/*
 * Connects the fragment's five annotated view fields to views found by id in the inflated layout,
 * and releases them again. The constructor uses ButterKnife's findRequiredViewAsType, which fails
 * at bind time if an id is missing or has the wrong type. unbind nulls every field and clears the
 * target, so the views are not held after the fragment's view goes away.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FindSchoolFragment_ViewBinding implements Unbinder {
  private FindSchoolFragment target;

  @UiThread
  public FindSchoolFragment_ViewBinding(FindSchoolFragment target, View source) {
    this.target = target;

    target.studio_tag_list = Utils.findRequiredViewAsType(source, R.id.studio_tag_list, "field 'studio_tag_list'", XRecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mindicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.rlVpAd = Utils.findRequiredViewAsType(source, R.id.rl_vp_ad, "field 'rlVpAd'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_adv, "field 'mViewPager'", AutoScrollViewPager.class);
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_adv, "field 'layoutViewPager'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindSchoolFragment target = this.target;
    // A second unbind call throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studio_tag_list = null;
    target.mIndicator = null;
    target.rlVpAd = null;
    target.mViewPager = null;
    target.layoutViewPager = null;
  }
}
