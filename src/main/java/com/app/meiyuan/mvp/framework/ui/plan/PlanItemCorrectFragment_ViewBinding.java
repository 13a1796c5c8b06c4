/*
 * Connects PlanItemCorrectFragment's fields to views of its inflated layout and routes clicks back
 * to it. The constructor looks up each view by id, assigns it to the matching field and attaches
 * click listeners: the four type tabs call onItemTypeClicks, and the badge row calls onBadgeClick.
 * The fragment creates this object through ButterKnife.bind in onCreateView and calls unbind in
 * onDestroyView, which nulls every field and removes the listeners.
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
import com.app.meiyuan.widgets.spiderwebscoreview.SpiderWebScoreView;

public class PlanItemCorrectFragment_ViewBinding implements Unbinder {
    private PlanItemCorrectFragment target;

    /**
     * The clickable views are kept here so that unbind can detach their listeners.
     */
    private View itemTypeSketchView;
    private View itemTypeColorView;
    private View itemTypeQuicklyView;
    private View itemTypeDesignView;
    private View badgeContentClickView;
    @UiThread
    public PlanItemCorrectFragment_ViewBinding(final PlanItemCorrectFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type, so a layout mismatch fails at bind time rather than later.
        target.meTeacherRv = Utils.findRequiredViewAsType(source, R.id.plan_item_correct_me_teacher_rv, "field 'meTeacherRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.item_type_sketch_tv, "field 'itemTypeSketchTv' and method 'onItemTypeClicks'");
        target.itemTypeSketchTv = Utils.castView(view, R.id.item_type_sketch_tv, "field 'itemTypeSketchTv'", TextView.class);
        itemTypeSketchView = view;
        // The debouncing listener ignores rapid repeat clicks, and it passes the clicked view on
        // so that onItemTypeClicks can tell the tabs apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemTypeClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_type_color_tv, "field 'itemTypeColorTv' and method 'onItemTypeClicks'");
        target.itemTypeColorTv = Utils.castView(view, R.id.item_type_color_tv, "field 'itemTypeColorTv'", TextView.class);
        itemTypeColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemTypeClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_type_quickly_tv, "field 'itemTypeQuicklyTv' and method 'onItemTypeClicks'");
        target.itemTypeQuicklyTv = Utils.castView(view, R.id.item_type_quickly_tv, "field 'itemTypeQuicklyTv'", TextView.class);
        itemTypeQuicklyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemTypeClicks(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_type_design_tv, "field 'itemTypeDesignTv' and method 'onItemTypeClicks'");
        target.itemTypeDesignTv = Utils.castView(view, R.id.item_type_design_tv, "field 'itemTypeDesignTv'", TextView.class);
        itemTypeDesignView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemTypeClicks(v);
            }
        });
        target.spiderView = Utils.findRequiredViewAsType(source, R.id.spider_score_view, "field 'spiderView'", LinearLayout.class);
        target.spiderWebScoreView = Utils.findRequiredViewAsType(source, R.id.spiderWeb, "field 'spiderWebScoreView'", SpiderWebScoreView.class);
        // occupyView is a plain View, so no cast is needed.
        target.occupyView = Utils.findRequiredView(source, R.id.plan_correct_occupy_view, "field 'occupyView'");
        target.allNumberTv = Utils.findRequiredViewAsType(source, R.id.plan_item_correct_all_number_tv, "field 'allNumberTv'", TextView.class);
        target.sketchView = Utils.findRequiredViewAsType(source, R.id.plan_item_correct_sketch_view, "field 'sketchView'", LinearLayout.class);
        target.colorView = Utils.findRequiredViewAsType(source, R.id.plan_item_correct_color_view, "field 'colorView'", LinearLayout.class);
        target.quickView = Utils.findRequiredViewAsType(source, R.id.plan_item_correct_quick_view, "field 'quickView'", LinearLayout.class);
        target.designView = Utils.findRequiredViewAsType(source, R.id.plan_item_correct_design_view, "field 'designView'", LinearLayout.class);
        target.teacherView = Utils.findRequiredView(source, R.id.me_teacher_view, "field 'teacherView'");
        // The badge row is both a bound field and a click target, which is why it is looked up
        // once and then cast.
        view = Utils.findRequiredView(source, R.id.plan_badge_content_view, "field 'badgeContentView' and method 'onBadgeClick'");
        target.badgeContentView = Utils.castView(view, R.id.plan_badge_content_view, "field 'badgeContentView'", LinearLayout.class);
        badgeContentClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBadgeClick();
            }
        });
        target.badgeNumberTv = Utils.findRequiredViewAsType(source, R.id.badge_number_tv, "field 'badgeNumberTv'", TextView.class);
        target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PlanItemCorrectFragment target = this.target;
        // A second call throws, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view is destroyed,
        // and later access shows up as null.
        target.meTeacherRv = null;
        target.itemTypeSketchTv = null;
        target.itemTypeColorTv = null;
        target.itemTypeQuicklyTv = null;
        target.itemTypeDesignTv = null;
        target.spiderView = null;
        target.spiderWebScoreView = null;
        target.occupyView = null;
        target.allNumberTv = null;
        target.sketchView = null;
        target.colorView = null;
        target.quickView = null;
        target.designView = null;
        target.teacherView = null;
        target.badgeContentView = null;
        target.badgeNumberTv = null;
        target.nestedScrollview = null;

        // The anonymous listeners hold the fragment through target, so removing them breaks the
        // link from the views back to the fragment.
        itemTypeSketchView.setOnClickListener(null);
        itemTypeSketchView = null;
        itemTypeColorView.setOnClickListener(null);
        itemTypeColorView = null;
        itemTypeQuicklyView.setOnClickListener(null);
        itemTypeQuicklyView = null;
        itemTypeDesignView.setOnClickListener(null);
        itemTypeDesignView = null;
        badgeContentClickView.setOnClickListener(null);
        badgeContentClickView = null;
    }
}
