/*
 * Turns a server error code into a message for the user, and for some login errors also resets the
 * session. A code of 1 with a non-empty message shows the server's own text. Every other case goes
 * through the switch, where known codes show a fixed message. Codes 10003, 10004 and 10005 also
 * log the user out and open the login screen, and 10006 only posts an event.
 */
package com.app.meiyuan.config;

import android.text.TextUtils;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.util.LToast;

import org.greenrobot.eventbus.EventBus;

public class ErrorResponseHandler {
    /**
     * 错误码处理（eg:token更新等）
     * @param code
     * @param msg
     */
    public static void handleError(int code, String msg) {
        // For example, code 1 with "x" shows "x", but code 1 with null or "" goes to the switch
        // and reaches default, so nothing is shown.
        if(1 == code && !TextUtils.isEmpty(msg)){
            LToast.showToast(msg);
        }else {
            switch (code) {
                case 806://用户不存在
                // 806 has no break, so it falls through to 807 and both show the same message.
                case 807:
                    LToast.showToast("用户不存在");
                    break;
                case 803://已存在或已绑定
                    LToast.showToast("用户已存在或已绑定");
                    break;
                case 10010://超过用户一天最大发送短信次数
                    LToast.showToast("超过用户一天最大发送短信次数");
                    break;
                case 10011://短信发送间隔时间太短
                    LToast.showToast("短信发送间隔时间太短，请稍后重试");
                    break;
                case 10013://验证码错误
                    LToast.showToast("验证码错误，请稍后重试");
                    break;
                case 10014://验证码已过期，请重新获取
                    LToast.showToast("验证码已过期，请重新获取");
                    break;
                case 10020://手机号码格式错误
                    LToast.showToast("手机号码格式错误");
                    break;
                case 10030://图片验证码错误
                    LToast.showToast("图片验证码错误");
                    break;
                /**以下是token相关*/
                case 10003://token校验失败
                    LToast.showToast("token校验失败，请重新登录");
                    // The session is cleared with logout before gotoLogin runs, and both use the
                    // application context because no Activity is available here.
                    AccountManager.getInstance().logout(BaseApplication.getInstance().getApplicationContext());
                    AccountManager.getInstance().gotoLogin(BaseApplication.getInstance().getApplicationContext());
                    break;
                case 10004://token不存在
                    LToast.showToast("token不存在，请重新登录");
                    AccountManager.getInstance().logout(BaseApplication.getInstance().getApplicationContext());
                    AccountManager.getInstance().gotoLogin(BaseApplication.getInstance().getApplicationContext());
                    break;
                case 10005://token过期
                    LToast.showToast("用户登录过期，请重新登录");
                    AccountManager.getInstance().logout(BaseApplication.getInstance().getApplicationContext());
                    AccountManager.getInstance().gotoLogin(BaseApplication.getInstance().getApplicationContext());
                    break;
                case 10006://token异常 更新token
                    // No toast is shown for this code; only subscribers on the default EventBus
                    // that receive the String "overtime" act on it.
                    EventBus.getDefault().post("overtime");
                    break;
                case 10007:
                    LToast.showToast("用户未通过验证，请先提交验证");
                    break;
                // Codes not listed above, including code 1 with an empty message, show nothing and
                // change no state.
                default:
                    break;

            }
        }
    }
}
