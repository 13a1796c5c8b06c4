/*
 * Connects PlanItemBigClassFragment's bound fields and its badge click to the views of one layout,
 * and undoes that on unbind. The constructor finds each required view by id, casts it to its
 * field's type and stores it. unbind nulls every field and removes the click listener, and it may
 * run only once.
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

public class PlanItemBigClassFragment_ViewBinding implements Unbinder {
    private PlanItemBigClassFragment target;

    /**
     * Kept so unbind can remove the click listener from the badge row after the fragment's own
     * field is nulled.
     */
    private View badgeContentClickView;

    @UiThread
    public PlanItemBigClassFragment_ViewBinding(final PlanItemBigClassFragment target, View source) {
        this.target = target;

        target.allNumberTv = Utils.findRequiredViewAsType(source, R.id.plan_item_big_class_all_number_tv, "field 'allNumberTv'", TextView.class);
        target.meLessonRecycler = Utils.findRequiredViewAsType(source, R.id.plan_me_lesson_recycler, "field 'meLessonRecycler'", XRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.curriculum_empty_view, "field 'emptyView'");
        target.meLessonNumberTv = Utils.findRequiredViewAsType(source, R.id.plan_lesson_me_number_tv, "field 'meLessonNumberTv'", TextView.class);
        // One lookup serves both the badgeContentView field and the onBadgeClick handler. The
        // description names both so that the error raised for a missing id points at each of them.
        View view = Utils.findRequiredView(source, R.id.plan_badge_content_view, "field 'badgeContentView' and method 'onBadgeClick'");
        target.badgeContentView = Utils.castView(view, R.id.plan_badge_content_view, "field 'badgeContentView'", LinearLayout.class);
        badgeContentClickView = view;
        // DebouncingOnClickListener guards against rapid repeated taps before it calls
        // onBadgeClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBadgeClick();
            }
        });
        target.badgeNumberTv = Utils.findRequiredViewAsType(source, R.id.badge_number_tv, "field 'badgeNumberTv'", TextView.class);
        target.recentLessonNum = Utils.findRequiredViewAsType(source, R.id.plan_recent_lesson_number_tv, "field 'recentLessonNum'", TextView.class);
        target.sectionList = Utils.findRequiredViewAsType(source, R.id.section_list, "field 'sectionList'", RecyclerView.class);
        target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
        target.teacherNum = Utils.findRequiredViewAsType(source, R.id.teacher_num, "field 'teacherNum'", TextView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PlanItemBigClassFragment target = this.target;
        // A second call throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allNumberTv = null;
        target.meLessonRecycler = null;
        target.emptyView = null;
        target.meLessonNumberTv = null;
        target.badgeContentView = null;
        target.badgeNumberTv = null;
        target.recentLessonNum = null;
        target.sectionList = null;
        target.nestedScrollview = null;
        target.teacherNum = null;
        target.calendarView = null;

        // Removing the listener drops the reference to the fragment that the listener still holds.
        badgeContentClickView.setOnClickListener(null);
        badgeContentClickView = null;


    }
}
