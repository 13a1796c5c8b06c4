/*
 * Links PlanItemLessonFragment's view fields to the views in a given root and wires the badge
 * container's click to onBadgeClick. The constructor looks up each view by id through
 * ButterKnife's Utils, which throws if a required view is missing or has the wrong type, so the
 * layout must contain all fourteen ids. unbind reverses it: it nulls every field, removes the
 * click listener and forgets the fragment, so a second call throws.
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
import com.haibin.calendarview.CalendarView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PlanItemLessonFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; a null value marks the bindings as already
     * released.
     */
    private PlanItemLessonFragment target;

    /**
     * Keeps the badge container so unbind can remove its click listener after the fragment field
     * is nulled.
     */
    private View view7f090718;

    @UiThread
    public PlanItemLessonFragment_ViewBinding(final PlanItemLessonFragment target, View source) {
        this.target = target;

        View view;
        target.allNumberTv = Utils.findRequiredViewAsType(source, R.id.plan_item_lesson_all_number_tv, "field 'allNumberTv'", TextView.class);
        target.sketchView = Utils.findRequiredViewAsType(source, R.id.plan_item_lesson_sketch_view, "field 'sketchView'", LinearLayout.class);
        target.colorView = Utils.findRequiredViewAsType(source, R.id.plan_item_lesson_color_view, "field 'colorView'", LinearLayout.class);
        target.quickView = Utils.findRequiredViewAsType(source, R.id.plan_item_lesson_quick_view, "field 'quickView'", LinearLayout.class);
        target.meLessonRecycler = Utils.findRequiredViewAsType(source, R.id.plan_me_lesson_recycler, "field 'meLessonRecycler'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.curriculum_empty_view, "field 'emptyView'");
        target.meLessonNumberTv = Utils.findRequiredViewAsType(source, R.id.plan_lesson_me_number_tv, "field 'meLessonNumberTv'", TextView.class);
        // One lookup serves both the field and the click handler, which is why the error
        // description names both.
        view = Utils.findRequiredView(source, R.id.plan_badge_content_view, "field 'badgeContentView' and method 'onBadgeClick'");
        target.badgeContentView = Utils.castView(view, R.id.plan_badge_content_view, "field 'badgeContentView'", LinearLayout.class);
        view7f090718 = view;
        // The listener forwards to doClick, which calls onBadgeClick; ButterKnife's debouncing
        // drops extra taps arriving in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBadgeClick();
            }
        });
        target.badgeNumberTv = Utils.findRequiredViewAsType(source, R.id.badge_number_tv, "field 'badgeNumberTv'", TextView.class);
        target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
        target.plan_item_video_day_tv = Utils.findRequiredViewAsType(source, R.id.plan_item_video_day_tv, "field 'plan_item_video_day_tv'", TextView.class);
        target.empty_for_video_day_view = Utils.findRequiredView(source, R.id.empty_for_video_day_view, "field 'empty_for_video_day_view'");
        target.plan_item_video_day_rv = Utils.findRequiredViewAsType(source, R.id.plan_item_video_day_rv, "field 'plan_item_video_day_rv'", RecyclerView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanItemLessonFragment target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so later calls see the bindings as released.
        this.target = null;

        target.allNumberTv = null;
        target.sketchView = null;
        target.colorView = null;
        target.quickView = null;
        target.meLessonRecycler = null;
        target.emptyView = null;
        target.meLessonNumberTv = null;
        target.badgeContentView = null;
        target.badgeNumberTv = null;
        target.nestedScrollview = null;
        target.plan_item_video_day_tv = null;
        target.empty_for_video_day_view = null;
        target.plan_item_video_day_rv = null;
        target.calendarView = null;

        // Detaching the listener stops a tap after unbind from reaching a fragment whose views are
        // gone.
        view7f090718.setOnClickListener(null);
        view7f090718 = null;
    }
}
