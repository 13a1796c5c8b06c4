/*
 * Connects BoutiqueLessonActivity's annotated fields and its back-button click to views found in
 * the layout, and undoes that on unbind. The one-argument constructor searches the activity
 * window's decor view. Every lookup is required, so a missing id or a wrong view type fails at
 * bind time, with the field named in the message. unbind nulls each bound field and detaches the
 * click listener, and calling it a second time throws.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.AutoScrollViewPager;
import com.app.meiyuan.widgets.viewpager.CirclePageIndicator;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BoutiqueLessonActivity_ViewBinding implements Unbinder {
  private BoutiqueLessonActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view2131297546;

  @UiThread
  public BoutiqueLessonActivity_ViewBinding(BoutiqueLessonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoutiqueLessonActivity_ViewBinding(final BoutiqueLessonActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.mindicator, "field 'mIndicator'", CirclePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_adv, "field 'mViewPager'", AutoScrollViewPager.class);
    target.layoutViewPager = Utils.findRequiredViewAsType(source, R.id.layout_adv, "field 'layoutViewPager'", LinearLayout.class);
    target.top_recycler_view = Utils.findRequiredViewAsType(source, R.id.top_recycler_view, "field 'top_recycler_view'", RecyclerView.class);
    target.left_list_view = Utils.findRequiredViewAsType(source, R.id.left_list_view, "field 'left_list_view'", ExpandableListView.class);
    target.boutique_content_recycler_view = Utils.findRequiredViewAsType(source, R.id.boutique_content_recycler_view, "field 'boutique_content_recycler_view'", XRecyclerView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    view2131297546 = view;
    // DebouncingOnClickListener filters out rapid repeat taps before forwarding the click to
    // onClicks.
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
    BoutiqueLessonActivity target = this.target;
    // target is nulled right after this check, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.layoutViewPager = null;
    target.top_recycler_view = null;
    target.left_list_view = null;
    target.boutique_content_recycler_view = null;
    target.empty_view = null;

    // Detaching the listener drops its reference to the activity.
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
