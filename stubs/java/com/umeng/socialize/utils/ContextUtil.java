// Stand-in for the Umeng social library (not served): only what the app calls.
package com.umeng.socialize.utils;

import android.app.ActivityThread;

public class ContextUtil {
    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }
}
