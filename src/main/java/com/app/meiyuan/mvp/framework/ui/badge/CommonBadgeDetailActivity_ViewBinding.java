/*
 * Connects CommonBadgeDetailActivity to its layout. The constructor finds each annotated view
 * under the source view and stores it in the activity's fields, then attaches debounced click
 * listeners to the back and share buttons, both calling onClicks. unbind reverses this by nulling
 * the fields and detaching the listeners. It can run only once, since a second call finds target
 * null and throws.
 */
package com.app.meiyuan.mvp.framework.ui.badge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class CommonBadgeDetailActivity_ViewBinding implements Unbinder {
    private CommonBadgeDetailActivity target;

    /**
     * Held only so unbind can detach the listeners attached in the constructor.
     */
    private View view2131296423;
    private View view2131296430;

    @UiThread
    public CommonBadgeDetailActivity_ViewBinding(CommonBadgeDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public CommonBadgeDetailActivity_ViewBinding(final CommonBadgeDetailActivity target, View source) {
        this.target = target;
        View view;
        target.contentView = Utils.findRequiredView(source, R.id.badge_content_view
                , "field 'contentView'");
        target.contentImv = Utils.findRequiredViewAsType(source,R.id.badge_content_imv
                ,"field 'contentImv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source,R.id.badge_name_tv
                ,"field 'nameTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source,R.id.badge_date_tv
                ,"field 'dateTv'", TextView.class);
        target.allNumberTv = Utils.findRequiredViewAsType(source,R.id.badge_all_number_tv
                ,"field 'allNumberTv'", TextView.class);
        view = Utils.findRequiredView(source,R.id.app_bar_back_imv
                ,"method 'onClicks'");
        view2131296423 = view;
        // Both buttons forward to the same onClicks method, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.app_bar_share_imv, "method 'onClicks'");
        view2131296430 = view;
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
        CommonBadgeDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above.
        this.target = null;
        target.contentView = null;
        target.contentImv = null;
        target.nameTv = null;
        target.dateTv = null;
        target.allNumberTv = null;

        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296430.setOnClickListener(null);
        view2131296430 = null;

    }
}
