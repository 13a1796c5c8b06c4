package com.app.meiyuan.util;

import android.app.Activity;
import android.content.Intent;

import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;

/**
 * Leaving a screen that a link opened: when the main screen is not running it is started, so
 * the user lands in the app instead of outside it.
 */
public class SchemeOpenPager {
    public static void checkPager(Activity activity, boolean isScheme) {
        if (isScheme && !BasisFrameworkActivity.isOpen) {
            activity.startActivity(new Intent(activity, BasisFrameworkActivity.class));
        }
        activity.finish();
    }
}
