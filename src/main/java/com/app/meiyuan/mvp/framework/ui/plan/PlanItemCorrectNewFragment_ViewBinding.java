/*
 * Connects PlanItemCorrectNewFragment's @BindView fields and its onClicks handler to the views of
 * an inflated layout, and undoes that in unbind. The constructor looks up each required view in
 * source and fails if one is missing or of the wrong type. It keeps the two clickable views so
 * their listeners can be removed later. unbind may run only once per instance; it nulls the
 * fragment's view fields and detaches both listeners.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.spiderwebscoreview.SpiderWebScoreView;
import com.haibin.calendarview.CalendarView;

public class PlanItemCorrectNewFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private PlanItemCorrectNewFragment target;

  /**
   * Held only so unbind can remove the listener from the empty_to_correct_tv view.
   */
  private View view2131297083;

  /**
   * Same, for the to_me_correct_tv view.
   */
  private View view2131298602;

  @UiThread
  public PlanItemCorrectNewFragment_ViewBinding(final PlanItemCorrectNewFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    target.empty_for_correct_today_view = Utils.findRequiredView(source, R.id.empty_for_correct_today_view, "field 'empty_for_correct_today_view'");
    target.correct_current_day_number_tv = Utils.findRequiredViewAsType(source, R.id.correct_current_day_number_tv, "field 'correct_current_day_number_tv'", TextView.class);
    target.recycler_correct_two_view = Utils.findRequiredViewAsType(source, R.id.recycler_correct_two_view, "field 'recycler_correct_two_view'", RecyclerView.class);
    target.empty_for_correct_teacher_view = Utils.findRequiredView(source, R.id.empty_for_correct_teacher_view, "field 'empty_for_correct_teacher_view'");
    target.meTeacherRv = Utils.findRequiredViewAsType(source, R.id.plan_item_correct_me_teacher_rv, "field 'meTeacherRv'", RecyclerView.class);
    target.empty_for_ability_view = Utils.findRequiredView(source, R.id.empty_for_ability_view, "field 'empty_for_ability_view'");
    target.spider_content_view = Utils.findRequiredView(source, R.id.spider_content_view, "field 'spider_content_view'");
    target.spiderWeb1 = Utils.findRequiredViewAsType(source, R.id.spiderWeb1, "field 'spiderWeb1'", SpiderWebScoreView.class);
    target.spiderWeb2 = Utils.findRequiredViewAsType(source, R.id.spiderWeb2, "field 'spiderWeb2'", SpiderWebScoreView.class);
    target.spiderWeb3 = Utils.findRequiredViewAsType(source, R.id.spiderWeb3, "field 'spiderWeb3'", SpiderWebScoreView.class);
    target.spiderWeb4 = Utils.findRequiredViewAsType(source, R.id.spiderWeb4, "field 'spiderWeb4'", SpiderWebScoreView.class);
    target.type_name1_tv = Utils.findRequiredViewAsType(source, R.id.type_name1_tv, "field 'type_name1_tv'", TextView.class);
    target.type_name2_tv = Utils.findRequiredViewAsType(source, R.id.type_name2_tv, "field 'type_name2_tv'", TextView.class);
    target.type_name3_tv = Utils.findRequiredViewAsType(source, R.id.type_name3_tv, "field 'type_name3_tv'", TextView.class);
    target.type_name4_tv = Utils.findRequiredViewAsType(source, R.id.type_name4_tv, "field 'type_name4_tv'", TextView.class);
    target.all_number_tv = Utils.findRequiredViewAsType(source, R.id.all_number_tv, "field 'all_number_tv'", TextView.class);
    // Each click view gets a DebouncingOnClickListener that forwards to target.onClicks;
    // ButterKnife's debouncing drops a click that comes too soon after the previous one.
    view = Utils.findRequiredView(source, R.id.empty_to_correct_tv, "method 'onClicks'");
    view2131297083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_me_correct_tv, "method 'onClicks'");
    view2131298602 = view;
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
    PlanItemCorrectNewFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code that runs after unbind
    // and reads them gets null.
    target.nestedScrollview = null;
    target.calendarView = null;
    target.empty_for_correct_today_view = null;
    target.correct_current_day_number_tv = null;
    target.recycler_correct_two_view = null;
    target.empty_for_correct_teacher_view = null;
    target.meTeacherRv = null;
    target.empty_for_ability_view = null;
    target.spider_content_view = null;
    target.spiderWeb1 = null;
    target.spiderWeb2 = null;
    target.spiderWeb3 = null;
    target.spiderWeb4 = null;
    target.type_name1_tv = null;
    target.type_name2_tv = null;
    target.type_name3_tv = null;
    target.type_name4_tv = null;
    target.all_number_tv = null;

    // Listeners are removed as well, so views still on screen no longer call into the fragment.
    view2131297083.setOnClickListener(null);
    view2131297083 = null;
    view2131298602.setOnClickListener(null);
    view2131298602 = null;
  }
}
