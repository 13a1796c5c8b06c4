package com.app.meiyuan.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;


/**
 * Draws a view of the status bar's height at the top of the window, to tint a translucent status
 * bar.
 */
public class SystemBarTintManager {
    private final View statusBarView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, CommonTools.getStatusBarHeight(activity));
        params.gravity = android.view.Gravity.TOP;
        statusBarView.setLayoutParams(params);
        statusBarView.setVisibility(View.GONE);
        decor.addView(statusBarView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** A resource id of 0 clears the tint. */
    public void setStatusBarTintResource(int res) {
        statusBarView.setBackgroundResource(res);
    }
}
