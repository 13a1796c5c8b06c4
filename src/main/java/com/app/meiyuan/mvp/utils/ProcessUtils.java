/*
 * Finds the name of the process the code runs in and caches it in a static field. The hidden
 * ActivityThread method is tried first through reflection. If that gives nothing, the running
 * processes reported by ActivityManager are searched for this process id.
 */
package com.app.meiyuan.mvp.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.List;

@SuppressWarnings("all")
public class ProcessUtils {

    private static String currentProcessName;

    @Nullable
    public static String getCurrentProcessName(@NonNull Context context) {
        // An empty result is not treated as a cached answer, so a failed lookup is retried on the
        // next call.
        if (!TextUtils.isEmpty(currentProcessName)) return currentProcessName;

        currentProcessName = getCurrentProcessNameByActivityThread();
        if (TextUtils.isEmpty(currentProcessName)) {
            currentProcessName = getCurrentProcessNameByActivityManager(context);
        }

        return currentProcessName;
    }

    private static String getCurrentProcessNameByActivityThread() {
        String processName = null;

        @SuppressLint("PrivateApi")
        Class<?> activityThread = null;
        try {
            activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            // Invoked with a null receiver, so currentProcessName must be static; any failure
            // here, including a missing method, is caught and printed and yields null.
            final Method declaredMethod = activityThread.getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);

            final Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return processName;
    }

    private static String getCurrentProcessNameByActivityManager(@NonNull Context context) {
        if (context == null) return null;

        final int pid = android.os.Process.myPid();

        final ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            final List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                // Returns the name of the first entry whose pid matches, or null if the list is
                // missing or holds no match.
                for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                    if (appProcess.pid == pid) {
                        return appProcess.processName;
                    }
                }
            }
        }

        return null;
    }

}
