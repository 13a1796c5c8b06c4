/*
 * Launches external apps through intents. startQQ builds a QQ URI for a chat, a personal card or a
 * group card and fires a view intent with it, while startWeiXin starts a fixed launcher activity
 * in a new task.
 */
package com.app.meiyuan.mvp.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OtherUtils {

    /**
     * 个人信息QQ类型
     */
    public static final int PERSONAL_INFO_TYPE = 2;

    /**
     * QQ群信息类型
     */
    public static final int GROUP_INFO_TYPE = 3;

    public static final int PERSONAL_TYPE = 1;

    public static void startQQ(Context context, int type, String qqID) {
        String qq = null;
        // The type picks the URI: PERSONAL_TYPE opens a chat with the id, while PERSONAL_INFO_TYPE
        // and GROUP_INFO_TYPE open a profile card that differs only in card_type.
        switch (type) {
            case PERSONAL_TYPE:
                qq = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqID;
                break;
            case PERSONAL_INFO_TYPE:
                qq = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin="
                        + qqID + "&card_type=person&source=qrcode";
                break;
            case GROUP_INFO_TYPE:
                qq = "mqqapi://card/show_pslcard?src_type=internal&version=1&uin="
                        + qqID + "&card_type=group&source=qrcode";
                break;
        }

        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qq)));
    }

    /**
     * 打开微信
     *
     * @param context 上下文
     */
    public static void startWeiXin(Context context) {
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        context.startActivity(intent);
    }

}
