/*
 * Looks up each view that PlanItemFaceFragment needs from the given root view, stores it in the
 * fragment's fields, and sends clicks on five of those views to the fragment's handlers. The
 * constructor does all the binding. unbind() reverses it once: it clears the fragment's view
 * fields and detaches every listener. Any required view that is missing from the layout makes the
 * constructor fail, so the layout and this class must stay in step.
 */
package com.app.meiyuan.mvp.framework.ui.plan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PlanItemFaceFragment_ViewBinding implements Unbinder {
  private PlanItemFaceFragment target;

  /**
   * These five fields keep the views that received click listeners, so that unbind can detach them
   * later. The last two have no matching field on the fragment.
   */
  private View toSelectedBtnListenerView;

  private View emptyViewListenerView;

  private View badgeContentListenerView;

  private View timeNumLayoutView;

  private View moreLessonTvView;

  @UiThread
  public PlanItemFaceFragment_ViewBinding(final PlanItemFaceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the id under source and casts the view to the given class. The
    // quoted text names the member in the exception thrown if the view is absent or of the wrong
    // type.
    target.meTeacherRv = Utils.findRequiredViewAsType(source, R.id.plan_item_face_me_teacher_rv, "field 'meTeacherRv'", RecyclerView.class);
    target.faceNumberView = Utils.findRequiredViewAsType(source, R.id.plan_item_face_number_view, "field 'faceNumberView'", LinearLayout.class);
    target.faceTeacherView = Utils.findRequiredViewAsType(source, R.id.plan_item_face_teacher_view, "field 'faceTeacherView'", LinearLayout.class);
    target.faceBackView = Utils.findRequiredViewAsType(source, R.id.plan_item_face_look_back_view, "field 'faceBackView'", LinearLayout.class);
    target.curriculumRecyclerView = Utils.findRequiredViewAsType(source, R.id.curriculum_content_rlv, "field 'curriculumRecyclerView'", XRecyclerView.class);
    // The description names both the field and the method because this one view is stored on the
    // fragment and also handles clicks.
    view = Utils.findRequiredView(source, R.id.curriculum_empty_to_selected_btn, "field 'toSelectedBtn' and method 'onClicks'");
    target.toSelectedBtn = view;
    toSelectedBtnListenerView = view;
    // The clicked view is passed through to onClicks, so that one handler can branch on which view
    // was tapped. ButterKnife's debouncing listener drops a click that arrives before the previous
    // click has been reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    // The empty placeholder is itself clickable and goes to the same onClicks as the button inside
    // it.
    view = Utils.findRequiredView(source, R.id.curriculum_empty_view, "field 'emptyView' and method 'onClicks'");
    target.emptyView = view;
    emptyViewListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    target.teacherView = Utils.findRequiredView(source, R.id.me_teacher_view, "field 'teacherView'");
    view = Utils.findRequiredView(source, R.id.plan_badge_content_view, "field 'badgeContentView' and method 'onBadgeClick'");
    // castView reuses the view already found instead of looking it up again. The listener is
    // attached to that same view object.
    target.badgeContentView = Utils.castView(view, R.id.plan_badge_content_view, "field 'badgeContentView'", LinearLayout.class);
    badgeContentListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onBadgeClick takes no argument, so the clicked view is not passed on.
        target.onBadgeClick();
      }
    });
    target.badgeNumberTv = Utils.findRequiredViewAsType(source, R.id.badge_number_tv, "field 'badgeNumberTv'", TextView.class);
    target.timeNumberTv = Utils.findRequiredViewAsType(source, R.id.time_number_tv, "field 'timeNumberTv'", TextView.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
    target.classingNum = Utils.findRequiredViewAsType(source, R.id.classing_num, "field 'classingNum'", TextView.class);
    target.completeWorkNum = Utils.findRequiredViewAsType(source, R.id.complete_work_num, "field 'completeWorkNum'", TextView.class);
    // This view is bound only for its click and is never stored on the fragment, so this class's
    // own field is the only reference kept.
    view = Utils.findRequiredView(source, R.id.time_num_layout, "method 'onClicks'");
    timeNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_lesson_tv, "method 'onClicks'");
    moreLessonTvView = view;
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
    PlanItemFaceFragment target = this.target;
    // Reading target and then clearing it makes a second unbind call throw instead of silently
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view references are cleared so it holds no views from a layout that is being
    // torn down.
    target.meTeacherRv = null;
    target.faceNumberView = null;
    target.faceTeacherView = null;
    target.faceBackView = null;
    target.curriculumRecyclerView = null;
    target.toSelectedBtn = null;
    target.emptyView = null;
    target.teacherView = null;
    target.badgeContentView = null;
    target.badgeNumberTv = null;
    target.timeNumberTv = null;
    target.nestedScrollview = null;
    target.classingNum = null;
    target.completeWorkNum = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures the fragment.
    toSelectedBtnListenerView.setOnClickListener(null);
    toSelectedBtnListenerView = null;
    emptyViewListenerView.setOnClickListener(null);
    emptyViewListenerView = null;
    badgeContentListenerView.setOnClickListener(null);
    badgeContentListenerView = null;
    timeNumLayoutView.setOnClickListener(null);
    timeNumLayoutView = null;
    moreLessonTvView.setOnClickListener(null);
    moreLessonTvView = null;
  }
}
