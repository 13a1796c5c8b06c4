/*
 * Connects a CorrectBadgeDetailActivity to its layout. The constructor looks up each required view
 * by id, stores it in the activity's fields, and wires the back and share buttons to the
 * activity's onClicks. unbind reverses this and may run only once. The two button views are kept
 * in this binder's own fields so that unbind can detach their listeners.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class CorrectBadgeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private CorrectBadgeDetailActivity target;

  private View appBarBackImv;

  private View appBarShareImv;

  @UiThread
  public CorrectBadgeDetailActivity_ViewBinding(CorrectBadgeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectBadgeDetailActivity_ViewBinding(final CorrectBadgeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text only names the field in that error.
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'mViewPagerContainer'", LinearLayout.class);
    target.mGalleryViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mGalleryViewPager'", ViewPager.class);
    target.contentGroupView = Utils.findRequiredView(source, R.id.content_group_view, "field 'contentGroupView'");
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.badge_name_tv, "field 'nameTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.badge_date_tv, "field 'dateTv'", TextView.class);
    target.if1Tv = Utils.findRequiredViewAsType(source, R.id.badge_if_1_tv, "field 'if1Tv'", TextView.class);
    target.if2Tv = Utils.findRequiredViewAsType(source, R.id.badge_if_2_tv, "field 'if2Tv'", TextView.class);
    target.allNumberTv = Utils.findRequiredViewAsType(source, R.id.badge_all_number_tv, "field 'allNumberTv'", TextView.class);
    target.badgeBackgroundImv = Utils.findRequiredViewAsType(source, R.id.badge_background_imv, "field 'badgeBackgroundImv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.app_bar_back_imv, "method 'onClicks'");
    appBarBackImv = view;
    // Both buttons pass the clicked view to the same onClicks, so the activity tells them apart by
    // that view; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_bar_share_imv, "method 'onClicks'");
    appBarShareImv = view;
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
    // Copying target to a local before nulling the field lets a second call fail fast while this
    // call still clears the activity's references.
    CorrectBadgeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerContainer = null;
    target.mGalleryViewPager = null;
    target.contentGroupView = null;
    target.nameTv = null;
    target.dateTv = null;
    target.if1Tv = null;
    target.if2Tv = null;
    target.allNumberTv = null;
    target.badgeBackgroundImv = null;

    appBarBackImv.setOnClickListener(null);
    appBarBackImv = null;
    appBarShareImv.setOnClickListener(null);
    appBarShareImv = null;
  }
}
