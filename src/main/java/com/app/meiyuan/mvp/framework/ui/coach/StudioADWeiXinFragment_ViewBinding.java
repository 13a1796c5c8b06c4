/*
 * Binds StudioADWeiXinFragment's image field by id and sends clicks on the action text, through a
 * debouncing listener, to the fragment's no-argument onClicks. The clicked view is kept only so
 * unbind can remove its listener. unbind nulls the target first and throws if it was already
 * cleared, so it works once per binding.
 */
package com.app.meiyuan.mvp.framework.ui.coach;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.meiyuan.R;

public class StudioADWeiXinFragment_ViewBinding implements Unbinder {
    private StudioADWeiXinFragment target;

    private View wxActionTvView;

    @UiThread
    public StudioADWeiXinFragment_ViewBinding(StudioADWeiXinFragment target, View source) {
        this.target = target;

        View view;
        target.wx_content_imv = Utils.findRequiredViewAsType(source, R.id.wx_content_imv, "field 'wx_content_imv'", ImageView.class);
        // The action text has no field, and the description names the method for the error raised
        // if the id is missing.
        view = Utils.findRequiredView(source, R.id.wx_action_tv, "method 'onClicks'");
        wxActionTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StudioADWeiXinFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wx_content_imv = null;

        wxActionTvView.setOnClickListener(null);
        wxActionTvView = null;
    }
}
