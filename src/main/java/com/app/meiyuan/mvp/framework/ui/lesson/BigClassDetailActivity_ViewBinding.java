/*
 * Binds the views of a BigClassDetailActivity layout into the activity's fields and sends clicks
 * on nine of them to the activity's single onClick method. The constructor looks up each id under
 * a source view, casts it to the field's type and, for clickable ids, attaches a ButterKnife
 * DebouncingOnClickListener, which drops rapid repeat clicks. The clickable views are also kept
 * here so that unbind can later detach their listeners. The binding is meant to be used once:
 * unbind clears the activity's fields and listeners, and a second call throws.
 */
package com.app.meiyuan.mvp.framework.ui.lesson;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class BigClassDetailActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can null the activity's fields. Once it is null, the bindings count as
     * cleared.
     */
    private BigClassDetailActivity target;

    /**
     * Each of these references exists only so that unbind can remove its click listener. The
     * advice and learn views have no activity field, so these two references are the only handle
     * on them.
     */
    private View vipTipLayoutView;
    private View layout1View;
    private View layout2View;
    private View joinStudyTvView;
    private View lessonButtonPayView;
    private View shareImgView;
    private View playImgView;
    private View lessonAdviceTvView;
    private View lessonLearnTvView;

    /**
     * Searches the whole window, so it must run after the activity has set its content view, or
     * the required lookups find nothing.
     */
    @UiThread
    public BigClassDetailActivity_ViewBinding(BigClassDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs on the UI thread. Each lookup fails with the quoted description if the id is missing
     * under source or the view has a different type. A layout change therefore breaks binding
     * right here, not later at first use.
     */
    @UiThread
    public BigClassDetailActivity_ViewBinding(final BigClassDetailActivity target, View source) {
        this.target = target;

        target.videoImg = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'videoImg'", ImageView.class);
        target.videoTitle = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
        target.videoPrice = Utils.findRequiredViewAsType(source, R.id.video_price, "field 'videoPrice'", TextView.class);
        target.videoPrePrice = Utils.findRequiredViewAsType(source, R.id.video_pre_price, "field 'videoPrePrice'", TextView.class);
        target.classStartTime = Utils.findRequiredViewAsType(source, R.id.class_start_time, "field 'classStartTime'", TextView.class);
        target.classSectionNum = Utils.findRequiredViewAsType(source, R.id.class_section_num, "field 'classSectionNum'", TextView.class);
        target.classStatusTv = Utils.findRequiredViewAsType(source, R.id.class_status_tv, "field 'classStatusTv'", TextView.class);
        target.joinNum = Utils.findRequiredViewAsType(source, R.id.join_num, "field 'joinNum'", TextView.class);
        // Reused for every clickable view, so each assignment to a saved field must come before
        // the next lookup overwrites it.
        View view;
        // The description names both the field and the method, so a missing id reports both uses.
        view = Utils.findRequiredView(source, R.id.vip_tip_layout, "field 'vipTipLayout' and method 'onClick'");
        target.vipTipLayout = Utils.castView(view, R.id.vip_tip_layout, "field 'vipTipLayout'", LinearLayout.class);
        vipTipLayoutView = view;
        // Every listener forwards to the same target.onClick. That method must tell the views
        // apart by the id of the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tipContent = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'tipContent'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.toolBarContent = Utils.findRequiredViewAsType(source, R.id.tool_bar_content, "field 'toolBarContent'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        // Bound as a plain View with no cast, so any widget type under this id is accepted.
        target.iv1 = Utils.findRequiredView(source, R.id.iv1, "field 'iv1'");
        view = Utils.findRequiredView(source, R.id.layout1, "field 'layout1' and method 'onClick'");
        target.layout1 = Utils.castView(view, R.id.layout1, "field 'layout1'", LinearLayout.class);
        layout1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        // Bound as a plain View with no cast, like iv1.
        target.iv2 = Utils.findRequiredView(source, R.id.iv2, "field 'iv2'");
        view = Utils.findRequiredView(source, R.id.layout2, "field 'layout2' and method 'onClick'");
        target.layout2 = Utils.castView(view, R.id.layout2, "field 'layout2'", LinearLayout.class);
        layout2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutMenu = Utils.findRequiredViewAsType(source, R.id.layout_menu, "field 'layoutMenu'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.join_study_tv, "field 'joinStudyTv' and method 'onClick'");
        target.joinStudyTv = Utils.castView(view, R.id.join_study_tv, "field 'joinStudyTv'", TextView.class);
        joinStudyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lessonTitleTv = Utils.findRequiredViewAsType(source, R.id.lesson_title_tv, "field 'lessonTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lesson_button_pay, "field 'lessonButtonPay' and method 'onClick'");
        target.lessonButtonPay = Utils.castView(view, R.id.lesson_button_pay, "field 'lessonButtonPay'", Button.class);
        lessonButtonPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.buyLayout = Utils.findRequiredViewAsType(source, R.id.buy_layout, "field 'buyLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.share_img, "field 'shareImg' and method 'onClick'");
        target.shareImg = Utils.castView(view, R.id.share_img, "field 'shareImg'", ImageView.class);
        shareImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field name differs from the id app_bar_status_height_view. Renaming either one must
        // keep the pair in this line.
        target.statusHeightView = Utils.findRequiredView(source, R.id.app_bar_status_height_view, "field 'statusHeightView'");
        target.classEndTime = Utils.findRequiredViewAsType(source, R.id.class_end_time, "field 'classEndTime'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
        // Bound from the generic id viewpager, not from an id named after the field.
        target.tabContentVp = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'tabContentVp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'onClick'");
        target.playImg = Utils.castView(view, R.id.play_img, "field 'playImg'", ImageView.class);
        playImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a click target: no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.lesson_advice_tv, "method 'onClick'");
        lessonAdviceTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lesson_learn_tv, "method 'onClick'");
        lessonLearnTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must be called once, on the UI thread. Subclasses that override it must call super.
     */
    @Override
    @CallSuper
    public void unbind() {
        BigClassDetailActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException("Bindings
        // already cleared.").
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a call made after this point fails the null check.
        this.target = null;

        // Nulling the fields stops the activity from holding views after its layout is gone.
        target.videoImg = null;
        target.videoTitle = null;
        target.videoPrice = null;
        target.videoPrePrice = null;
        target.classStartTime = null;
        target.classSectionNum = null;
        target.classStatusTv = null;
        target.joinNum = null;
        target.vipTipLayout = null;
        target.tipContent = null;
        target.title = null;
        target.toolBarContent = null;
        target.toolbar = null;
        target.appBar = null;
        target.tv1 = null;
        target.iv1 = null;
        target.layout1 = null;
        target.tv2 = null;
        target.iv2 = null;
        target.layout2 = null;
        target.layoutMenu = null;
        target.joinStudyTv = null;
        target.lessonTitleTv = null;
        target.lessonButtonPay = null;
        target.buyLayout = null;
        target.shareImg = null;
        target.statusHeightView = null;
        target.classEndTime = null;
        target.bottomLayout = null;
        target.tabContentVp = null;
        target.playImg = null;

        // Each anonymous listener captures the final target parameter, so a listener left on its
        // view would keep the activity reachable.
        vipTipLayoutView.setOnClickListener(null);
        vipTipLayoutView = null;
        layout1View.setOnClickListener(null);
        layout1View = null;
        layout2View.setOnClickListener(null);
        layout2View = null;
        joinStudyTvView.setOnClickListener(null);
        joinStudyTvView = null;
        lessonButtonPayView.setOnClickListener(null);
        lessonButtonPayView = null;
        shareImgView.setOnClickListener(null);
        shareImgView = null;
        playImgView.setOnClickListener(null);
        playImgView = null;
        lessonAdviceTvView.setOnClickListener(null);
        lessonAdviceTvView = null;
        lessonLearnTvView.setOnClickListener(null);
        lessonLearnTvView = null;
    }
}
