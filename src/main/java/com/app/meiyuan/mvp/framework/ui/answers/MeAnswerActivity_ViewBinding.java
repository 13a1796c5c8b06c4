/*
 * Wires MeAnswerActivity's annotated fields to views found by id in the given root, or in the
 * window's decor view when only the activity is passed. It routes back-button taps through a
 * debounced listener to onClicks. unbind reverses this by clearing every bound field and the
 * listener, and it fails if called a second time.
 */
package com.app.meiyuan.mvp.framework.ui.answers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.HackyViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class MeAnswerActivity_ViewBinding implements Unbinder {
  private MeAnswerActivity target;

  /**
   * Keeps the back button view so unbind can detach its click listener.
   */
  private View view2131296425;

  @UiThread
  public MeAnswerActivity_ViewBinding(MeAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeAnswerActivity_ViewBinding(final MeAnswerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or wrong type throws, naming the field in the
    // message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.app_bar_menu_title, "field 'titleTv'", TextView.class);
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.app_bar_menu_right, "field 'rightTv'", TextView.class);
    target.answersTopTabView = Utils.findRequiredViewAsType(source, R.id.answers_tab_layout, "field 'answersTopTabView'", SlidingTabLayout.class);
    target.answersContentViewPager = Utils.findRequiredViewAsType(source, R.id.answers_content_view_pager, "field 'answersContentViewPager'", HackyViewPager.class);
    target.topLineView = Utils.findRequiredView(source, R.id.answers_top_line_view, "field 'topLineView'");
    view = Utils.findRequiredView(source, R.id.app_bar_menu_back, "method 'onClicks'");
    view2131296425 = view;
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
    MeAnswerActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.rightTv = null;
    target.answersTopTabView = null;
    target.answersContentViewPager = null;
    target.topLineView = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
