/*
 * Binds IncomeListMvpActivity's title text, sliding tab strip and view pager by id, and sends
 * clicks on the back icon to the activity's onClicks. The constructor fills the fields and
 * attaches the listener, and unbind undoes both and may run only once.
 */
package com.app.meiyuan.mvp.framework.ui.personal;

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

public class IncomeListMvpActivity_ViewBinding implements Unbinder {
  private IncomeListMvpActivity target;

  private View view2131297546;

  @UiThread
  public IncomeListMvpActivity_ViewBinding(IncomeListMvpActivity target) {
    // Searches the window's decor view, so the activity's content layout must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeListMvpActivity_ViewBinding(final IncomeListMvpActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    target.lessonTopTabView = Utils.findRequiredViewAsType(source, R.id.income_tab_layout, "field 'lessonTopTabView'", SlidingTabLayout.class);
    target.lessonContentViewPager = Utils.findRequiredViewAsType(source, R.id.income_content_view_pager, "field 'lessonContentViewPager'", HackyViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    view2131297546 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // clicking, then hands the click to onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeListMvpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the listener drops the anonymous listener's captured reference to the activity.
    this.target = null;

    target.titleTv = null;
    target.lessonTopTabView = null;
    target.lessonContentViewPager = null;

    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
