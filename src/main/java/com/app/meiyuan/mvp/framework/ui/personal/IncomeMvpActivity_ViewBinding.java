/*
 * Connects IncomeMvpActivity to its layout. Five TextViews are looked up by id and assigned to the
 * activity's fields, and clicks on the right action label, the rules label and the back icon all
 * go to onClicks. Each view that has a listener is kept in its own field so unbind can later
 * detach it.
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

public class IncomeMvpActivity_ViewBinding implements Unbinder {
  private IncomeMvpActivity target;

  private View view2131298670;

  private View view2131297303;

  private View view2131297546;

  @UiThread
  public IncomeMvpActivity_ViewBinding(IncomeMvpActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeMvpActivity_ViewBinding(final IncomeMvpActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'titleTv'", TextView.class);
    // One lookup serves both the field and the click binding. castView then checks that the view
    // is a TextView and throws with the quoted description if it is not.
    view = Utils.findRequiredView(source, R.id.tv_actionbar_right, "field 'titleBarRight' and method 'onClicks'");
    target.titleBarRight = Utils.castView(view, R.id.tv_actionbar_right, "field 'titleBarRight'", TextView.class);
    view2131298670 = view;
    // Debounced: repeat clicks that arrive before the main thread re-enables clicking are dropped
    // before onClicks runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.income_rules_tv, "field 'rulesTv' and method 'onClicks'");
    target.rulesTv = Utils.castView(view, R.id.income_rules_tv, "field 'rulesTv'", TextView.class);
    view2131297303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicks(clicked);
      }
    });
    target.yesterdayTv = Utils.findRequiredViewAsType(source, R.id.income_yesterday_tv, "field 'yesterdayTv'", TextView.class);
    target.overallTv = Utils.findRequiredViewAsType(source, R.id.income_overall_tv, "field 'overallTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "method 'onClicks'");
    view2131297546 = view;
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
    IncomeMvpActivity target = this.target;
    // A second unbind fails fast instead of nulling fields on an activity it no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBarRight = null;
    target.rulesTv = null;
    target.yesterdayTv = null;
    target.overallTv = null;

    // Removing each listener releases the anonymous listener's captured reference to the activity.
    view2131298670.setOnClickListener(null);
    view2131298670 = null;
    view2131297303.setOnClickListener(null);
    view2131297303 = null;
    view2131297546.setOnClickListener(null);
    view2131297546 = null;
  }
}
