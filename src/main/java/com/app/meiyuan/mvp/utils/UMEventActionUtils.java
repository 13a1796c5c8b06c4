/*
 * Forwards an event id to the Umeng MobclickAgent so it is counted under the given context.
 */
package com.app.meiyuan.mvp.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UMEventActionUtils {

    public static void uMEventAction(Context context, String actionType){
        MobclickAgent.onEvent(context, actionType);
    }

}
