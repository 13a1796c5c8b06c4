/*
 * Connects the coach fragment's layout to its fields and its click handler. The constructor looks
 * up each required view by id, casts it to the field's type and stores it in the fragment. The
 * search button and the correction row also get debounced listeners that call the fragment's
 * onClick. unbind undoes this exactly once: it clears the fragment's fields, detaches both
 * listeners and refuses a second call.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;

public class FrameworkTeacherCoachFragment_ViewBinding implements Unbinder {
  private FrameworkTeacherCoachFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; correctTaskLayoutView below
   * serves the same purpose.
   */
  private View searchButtonView;

  private View correctTaskLayoutView;

  @UiThread
  public FrameworkTeacherCoachFragment_ViewBinding(final FrameworkTeacherCoachFragment target,
      View source) {
    this.target = target;

    // Fails with an error naming the quoted field when the view is missing or has a different
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Looked up once and then cast, because the same view serves both the field and the click
    // binding.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClick'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", ImageView.class);
    searchButtonView = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mindicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.rlVpAd = Utils.findRequiredViewAsType(source, R.id.rl_vp_ad, "field 'rlVpAd'", RelativeLayout.class);
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_ability_adv, "field 'layoutViewPager'", LinearLayout.class);
    target.mCorrectCount = Utils.findRequiredViewAsType(source, R.id.correct_task_count, "field 'mCorrectCount'", TextView.class);
    target.correctTaskBtn = Utils.findRequiredViewAsType(source, R.id.correct_task_btn, "field 'correctTaskBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.correct_task_layout, "field 'mCorrectTeacherView' and method 'onClick'");
    target.mCorrectTeacherView = Utils.castView(view, R.id.correct_task_layout, "field 'mCorrectTeacherView'", LinearLayout.class);
    correctTaskLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Bound as a plain View because the field is declared as View.
    target.bottom_activity_task_line = Utils.findRequiredView(source, R.id.bottom_activity_task_line, "field 'bottom_activity_task_line'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_adv, "field 'mViewPager'", AutoScrollViewPager.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrameworkTeacherCoachFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.searchButton = null;
    target.mIndicator = null;
    target.rlVpAd = null;
    target.layoutViewPager = null;
    target.mCorrectCount = null;
    target.correctTaskBtn = null;
    target.mCorrectTeacherView = null;
    target.bottom_activity_task_line = null;
    target.mViewPager = null;
    target.titleLayout = null;

    // Detaching the listeners means these views no longer hold a reference back to the fragment.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    correctTaskLayoutView.setOnClickListener(null);
    correctTaskLayoutView = null;
  }
}
