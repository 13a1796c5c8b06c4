/*
 * Binds CommentActivity's pager, two tab labels and two tab indicators to views under the given
 * root. Clicks on the back image and both tab layouts go to the activity's single onClick, which
 * tells them apart by view id. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind clears every bound field and listener and may run only once.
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

public class CommentActivity_ViewBinding implements Unbinder {
    private CommentActivity target;

    private View view2131297622;

    private View view2131297580;

    private View view2131297581;

    @UiThread
    public CommentActivity_ViewBinding(CommentActivity target) {
        // Uses the window decor view as root, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentActivity_ViewBinding(final CommentActivity target, View source) {
        this.target = target;

        View view;
        target.tabContentVp = Utils.findRequiredViewAsType(source, R.id.comment_view_pager, "field 'tabContentVp'", HackyViewPager.class);
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
        // The indicators are bound as plain Views, matching the View fields and array in the
        // activity.
        target.iv1 = Utils.findRequiredView(source, R.id.iv1, "field 'iv1'");
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
        target.iv2 = Utils.findRequiredView(source, R.id.iv2, "field 'iv2'");
        view = Utils.findRequiredView(source, R.id.left_img, "method 'onClick'");
        view2131297622 = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself, so a fast
        // double tap on back or a tab runs onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout1, "method 'onClick'");
        view2131297580 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout2, "method 'onClick'");
        view2131297581 = view;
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
        CommentActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabContentVp = null;
        target.tv1 = null;
        target.iv1 = null;
        target.tv2 = null;
        target.iv2 = null;

        // Removing the listeners drops the anonymous classes' hold on the activity.
        view2131297622.setOnClickListener(null);
        view2131297622 = null;
        view2131297580.setOnClickListener(null);
        view2131297580 = null;
        view2131297581.setOnClickListener(null);
        view2131297581 = null;
    }
}
