package com.app.meiyuan.util;

import android.util.Log;

import com.app.meiyuan.config.Configer;

public class LogUtils {
    private static final String TAG = "meiyuan";

    public static void e(Throwable e) {
        if (Configer.DEBUG) {
            Log.e(TAG, String.valueOf(e), e);
        }
    }
}
