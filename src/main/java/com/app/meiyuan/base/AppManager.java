package com.app.meiyuan.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities, pushed in onCreate and removed in onDestroy.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void killActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes every open activity of this class. */
    public void killActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }

    public Activity getTopActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /** The open main screen, or null when it is not running. */
    public BasisFrameworkActivity getHomeActivity() {
        for (Activity activity : activityStack) {
            if (activity instanceof BasisFrameworkActivity) {
                return (BasisFrameworkActivity) activity;
            }
        }
        return null;
    }

    /** A meta-data value of the manifest's application element, or "" when it has none. */
    public String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get(key) != null) {
                return String.valueOf(info.metaData.get(key));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }
}
