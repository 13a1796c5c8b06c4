package com.app.meiyuan.util;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import com.app.meiyuan.base.BaseApplication;

/**
 * 取应用资源、dp 换算、切到主线程
 */
public class UIUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Resources getResources() {
        return BaseApplication.getInstance().getResources();
    }

    public static int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    /** 设好原始大小边界的 Drawable，可直接用于 TextView.setCompoundDrawables */
    public static Drawable getDrawableLeft(int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static int dip2px(float dip) {
        return (int) (dip * getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    /** 像 runOnUiThread 一样在主线程算出答案并等它；被打断或出错时为 false */
    public static boolean askOnMainThread(Callable<Boolean> question) {
        FutureTask<Boolean> task = new FutureTask<Boolean>(question);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
        try {
            return task.get();
        } catch (InterruptedException | ExecutionException e) {
            return false;
        }
    }
}
