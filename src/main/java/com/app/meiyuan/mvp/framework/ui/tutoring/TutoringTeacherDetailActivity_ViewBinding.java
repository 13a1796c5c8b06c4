/*
 * Copies sixteen views out of the teacher detail layout into the activity's fields, and clears
 * them again on unbind. Construction looks up every view at once, so the layout must already be
 * set on the activity. A missing id or a view of the wrong class makes the lookup fail right then,
 * not later when the field is used. unbind() is the only step that releases these references, and
 * it may run just once per binding object.
 */
package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.HackyViewPager;
import com.app.meiyuan.widgets.TagLayout;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Holds the activity whose fields are filled in. It becomes null after unbind, which is how a
 * second unbind is detected.
 */
public class TutoringTeacherDetailActivity_ViewBinding implements Unbinder {
    private TutoringTeacherDetailActivity target;

    @UiThread
    public TutoringTeacherDetailActivity_ViewBinding(TutoringTeacherDetailActivity target) {
        // Searches from the window's decor view, so a view anywhere in the activity's window can
        // be matched by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TutoringTeacherDetailActivity_ViewBinding(TutoringTeacherDetailActivity target, View source) {
        this.target = target;

        // The quoted string names the field in the error raised when the id is absent from source
        // or the view is not of the requested class.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.ll_pingjia = Utils.findRequiredViewAsType(source, R.id.ll_pingjia, "field 'll_pingjia'", TagLayout.class);
        target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
        target.teach_type = Utils.findRequiredViewAsType(source, R.id.teach_type, "field 'teach_type'", TextView.class);
        target.tutoring_num = Utils.findRequiredViewAsType(source, R.id.tutoring_num, "field 'tutoring_num'", TextView.class);
        target.btn_yuyue = Utils.findRequiredViewAsType(source, R.id.btn_yuyue, "field 'btn_yuyue'", TextView.class);
        target.btn_kefu = Utils.findRequiredViewAsType(source, R.id.btn_kefu, "field 'btn_kefu'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_yuanjia = Utils.findRequiredViewAsType(source, R.id.ll_yuanjia, "field 'll_yuanjia'", LinearLayout.class);
        target.tv_yuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tv_yuanjia'", TextView.class);
        target.teacherTopTabView = Utils.findRequiredViewAsType(source, R.id.lesson_tab_layout, "field 'teacherTopTabView'", SlidingTabLayout.class);
        target.teacherContentViewPager = Utils.findRequiredViewAsType(source, R.id.lesson_content_view_pager, "field 'teacherContentViewPager'", HackyViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads target into a local, then nulls the field before clearing the views. A second call
        // therefore finds null and throws instead of touching the activity again.
        TutoringTeacherDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping each view reference lets the views be collected even while the activity object
        // is still alive.
        target.iv_avatar = null;
        target.ll_pingjia = null;
        target.tv_nick = null;
        target.teach_type = null;
        target.tutoring_num = null;
        target.btn_yuyue = null;
        target.btn_kefu = null;
        target.tv_price = null;
        target.tv_time = null;
        target.iv = null;
        target.collapsingToolbarLayout = null;
        target.toolbar = null;
        target.ll_yuanjia = null;
        target.tv_yuanjia = null;
        target.teacherTopTabView = null;
        target.teacherContentViewPager = null;
    }
}
