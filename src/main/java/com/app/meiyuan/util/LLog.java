package com.app.meiyuan.util;

import android.util.Log;

import com.app.meiyuan.config.Configer;

public class LLog {
    private static final String TAG = "meiyuan";

    public static void d(String msg) {
        if (Configer.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
