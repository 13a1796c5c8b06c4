/*
 * Connects PayHourSuccessActivity's view fields and click handler to its layout, and later undoes
 * that. The constructor looks up each required view by id and assigns it to the activity's field.
 * It attaches debouncing click listeners to the back icon and the go-correct text, and both
 * forward to the activity's onClick. It keeps those two views so unbind can detach their
 * listeners. unbind works once, since it clears target and throws on a second call.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class PayHourSuccessActivity_ViewBinding implements Unbinder {
    private PayHourSuccessActivity target;

    private View ivTitlebarBackView;
    private View goCorrectTvView;

    @UiThread
    public PayHourSuccessActivity_ViewBinding(PayHourSuccessActivity target) {
        // With only the activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayHourSuccessActivity_ViewBinding(final PayHourSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is missing, and the description string names the
        // field and method that needed it for that error.
        view = Utils.findRequiredView(source, R.id.iv_titlebar_back, "field 'ivTitlebarBack' and method 'onClick'");
        target.ivTitlebarBack = Utils.castView(view, R.id.iv_titlebar_back, "field 'ivTitlebarBack'", ImageView.class);
        ivTitlebarBackView = view;
        // The listener passes the click through doClick, so both ids reach the same onClick, which
        // tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'title'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_correct_tv, "field 'goCorrectTv' and method 'onClick'");
        target.goCorrectTv = Utils.castView(view, R.id.go_correct_tv, "field 'goCorrectTv'", TextView.class);
        goCorrectTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayHourSuccessActivity target = this.target;
        // target doubles as the bound flag: null means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitlebarBack = null;
        target.title = null;
        target.ivAvatar = null;
        target.tvTeacherName = null;
        target.goCorrectTv = null;

        ivTitlebarBackView.setOnClickListener(null);
        ivTitlebarBackView = null;
        goCorrectTvView.setOnClickListener(null);
        goCorrectTvView = null;
    }
}
