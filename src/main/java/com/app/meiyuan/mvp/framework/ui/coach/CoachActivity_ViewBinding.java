/*
 * Binds CoachActivity to its layout. The constructor finds the tab labels, tab images, pager,
 * header and back image by id, stores them in the activity's fields, and routes clicks on the two
 * labels and the back image to onClick. Each clickable view is also kept here so unbind can remove
 * its listener after clearing the activity's fields.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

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

public class CoachActivity_ViewBinding implements Unbinder {
  private CoachActivity target;

  private View viewpagerTvCorrectView;

  private View viewpagerTvOneView;

  private View backImgView;

  @UiThread
  public CoachActivity_ViewBinding(CoachActivity target) {
    // Uses the decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoachActivity_ViewBinding(final CoachActivity target, View source) {
    this.target = target;

    View view;
    // The tab label is both a field and a click target, so it is found once, cast to TextView, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.viewpager_tv_correct, "field 'viewpagerTvCorrect' and method 'onClick'");
    target.viewpagerTvCorrect = Utils.castView(view, R.id.viewpager_tv_correct, "field 'viewpagerTvCorrect'", TextView.class);
    viewpagerTvCorrectView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerImgCorrect = Utils.findRequiredViewAsType(source, R.id.viewpager_img_correct, "field 'viewpagerImgCorrect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.viewpager_tv_one, "field 'viewpagerTvOne' and method 'onClick'");
    target.viewpagerTvOne = Utils.castView(view, R.id.viewpager_tv_one, "field 'viewpagerTvOne'", TextView.class);
    viewpagerTvOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewpagerImgOne = Utils.findRequiredViewAsType(source, R.id.viewpager_img_one, "field 'viewpagerImgOne'", ImageView.class);
    target.tabContentVp = Utils.findRequiredViewAsType(source, R.id.coach_vp, "field 'tabContentVp'", ViewPager.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // The back image is only a click target, so it gets no activity field, just the listener kept
    // in backImgView.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onClick'");
    backImgView = view;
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
    CoachActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerTvCorrect = null;
    target.viewpagerImgCorrect = null;
    target.viewpagerTvOne = null;
    target.viewpagerImgOne = null;
    target.tabContentVp = null;
    target.header = null;

    // Listeners are removed after the fields are cleared; the views stay reachable because they
    // are held here, not in the activity.
    viewpagerTvCorrectView.setOnClickListener(null);
    viewpagerTvCorrectView = null;
    viewpagerTvOneView.setOnClickListener(null);
    viewpagerTvOneView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
