package com.app.meiyuan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One-time flags stored per screen class name: the guide overlay and the activity prompt.
 */
public class MyPreferences {
    private static final String GUIDE_PREF = "guide_pref";
    private static final String SHOW_PREF = "show_pref";

    private static SharedPreferences pref(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean activityIsGuided(Context context, String className) {
        return pref(context, GUIDE_PREF).getBoolean(className, false);
    }

    public static void setIsGuided(Context context, String className) {
        pref(context, GUIDE_PREF).edit().putBoolean(className, true).apply();
    }

    /** True once the prompt of this screen was shown. */
    public static boolean showDialog(Context context, String className) {
        return pref(context, SHOW_PREF).getBoolean(className, false);
    }

    public static void setIsShow(Context context, String className) {
        pref(context, SHOW_PREF).edit().putBoolean(className, true).apply();
    }
}
