package com.app.meiyuan.util;

import android.app.Activity;

/**
 * 全屏页面弹出软键盘时让内容区随之缩小，做法与 AndroidBug5497Workaround 相同
 */
public class SoftHideKeyBoardUtil {

    public static void assistActivity(Activity activity) {
        AndroidBug5497Workaround.assistActivity(activity);
    }
}
