/*
 * Connects StudioFragment's annotated fields and click handler to the inflated layout, and
 * disconnects them again. The constructor looks up each view by id, failing if it is missing or of
 * the wrong class. It also sets debounced listeners on the two contact buttons, and both forward
 * to onStudioADClicks. unbind nulls every bound field and removes the listeners; it may run only
 * once per binding.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class StudioFragment_ViewBinding implements Unbinder {
  private StudioFragment target;

  /**
   * The button views are kept so unbind can detach their listeners.
   */
  private View studioAdOnlineView;

  private View studioAdPhoneView;

  @UiThread
  public StudioFragment_ViewBinding(final StudioFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another class; the quoted text names the field in
    // that error.
    target.studio_tag_list = Utils.findRequiredViewAsType(source, R.id.studio_tag_list, "field 'studio_tag_list'", XRecyclerView.class);
    target.studio_list = Utils.findRequiredViewAsType(source, R.id.studio_list, "field 'studio_list'", XRecyclerView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mindicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.rlVpAd = Utils.findRequiredViewAsType(source, R.id.rl_vp_ad, "field 'rlVpAd'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_adv, "field 'mViewPager'", AutoScrollViewPager.class);
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_adv, "field 'layoutViewPager'", LinearLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.layout_studio_adv = Utils.findRequiredView(source, R.id.layout_studio_adv, "field 'layout_studio_adv'");
    // Here the quoted text names the handler method, for the error raised if this button is
    // missing.
    view = Utils.findRequiredView(source, R.id.studio_ad_online_tv, "method 'onStudioADClicks'");
    studioAdOnlineView = view;
    // Debouncing ignores further taps until the current one has been handled, so a burst of taps
    // opens the dialog or the dialer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStudioADClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.studio_ad_phone_tv, "method 'onStudioADClicks'");
    studioAdPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onStudioADClicks(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudioFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studio_tag_list = null;
    target.studio_list = null;
    target.mIndicator = null;
    target.rlVpAd = null;
    target.mViewPager = null;
    target.layoutViewPager = null;
    // Once emptyView is null, the fragment's content callbacks return early.
    target.emptyView = null;
    target.layout_studio_adv = null;

    // Detaching the listeners stops taps from reaching a fragment whose fields are now null.
    studioAdOnlineView.setOnClickListener(null);
    studioAdOnlineView = null;
    studioAdPhoneView.setOnClickListener(null);
    studioAdPhoneView = null;
  }
}
