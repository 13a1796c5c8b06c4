package com.app.meiyuan.util;

import android.text.TextUtils;
import android.widget.Toast;

import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.config.Configer;

public class LToast {
    private static Toast toast;

    public static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /** Shown only in debug builds (Configer.DEBUG). */
    public static void showDebugToast(String msg) {
        if (Configer.DEBUG) {
            showToast(msg);
        }
    }
}
