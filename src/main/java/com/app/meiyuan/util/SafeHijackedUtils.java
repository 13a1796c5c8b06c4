package com.app.meiyuan.util;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import com.app.meiyuan.base.BaseApplication;

import java.util.List;

/**
 * 防界面劫持：页面恢复后检查本应用是否仍在前台，不在时提醒用户当前界面已不是本应用
 */
public class SafeHijackedUtils {

    private static SafeHijackedUtils instance;

    public static SafeHijackedUtils getInstance() {
        if (instance == null) {
            instance = new SafeHijackedUtils();
        }
        return instance;
    }

    public void onResume() {
        Context context = BaseApplication.getInstance();
        if (!isForeground(context)) {
            Toast.makeText(context, "应用已进入后台运行，请注意当前界面", Toast.LENGTH_LONG).show();
        }
    }

    private static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
