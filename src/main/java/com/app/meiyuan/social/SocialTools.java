/*
 * Wraps Umeng's UMShareAPI to log in with Weibo, QQ or WeChat. The doOauth* entry points check
 * that QQ or WeChat is installed (Weibo is not checked), then doOauth runs authorization. On
 * completion it stores openid and unionid in a SocialLoginInfo, and 100 ms later getOauthInfo
 * fetches the profile and fills in name, avatar and platform-specific fields before calling the
 * listener's onSuccess. An error at either stage reaches listener.onError with the platform's
 * short type.
 */
package com.app.meiyuan.social;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.bean.SocialLoginInfo;
import com.app.meiyuan.util.LToast;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

public class SocialTools {

    /**
     * The same strings ShareUtils reports for share results; getSocialType returns them as the
     * listener's type argument.
     */
    public static final String SOCIAL_SINA = "weibo";
    public static final String SOCIAL_QQ = "qq";
    public static final String SOCIAL_WEIXIN = "weixin";


    /**
     * Created lazily without locking, like the ShareUtils singleton.
     */
    private static SocialTools inst;
    private IWXAPI msgApi;

    public static SocialTools getInstance() {
        if (inst == null)
            inst = new SocialTools();
        return inst;
    }

    /**
     * Obtained once, in the constructor, from whichever activity is on top. This means the first
     * getInstance call needs an activity to be open.
     */
    UMShareAPI mShareAPI ;
    private SocialTools() {

         mShareAPI = UMShareAPI.get(AppManager.getInstance().getTopActivity());

    }

    public void doOauthWeibo(final Activity context,
                             final ProxyOauthListener listener) {
        doOauth(context, SHARE_MEDIA.SINA, listener);
    }

    /**
     * QQ installation is checked through Umeng. Without the client, a toast is shown and the
     * listener is never called.
     */
    public void doOauthQQ(final Activity context,final ProxyOauthListener listener ) {

        if (mShareAPI.isInstall(context, SHARE_MEDIA.QQ)) {
            doOauth(context, SHARE_MEDIA.QQ, listener);
        }else {
            LToast.showToast("未安装QQ客服端");
        }
    }

    /**
     * Creates a new IWXAPI on every call with a null app id and stores it in msgApi. Only
     * installation is checked, not the WeChat version.
     */
    private boolean isWXAppInstalledAndSupported(Context context) {

        msgApi = WXAPIFactory.createWXAPI(context, null);

        return msgApi.isWXAppInstalled();

    }

    public void doOauthWeixin(final Activity context,
                              final ProxyOauthListener listener) {
        if(!isWXAppInstalledAndSupported(context)){
            LToast.showToast("未安装微信客服端");
            return;
        }
        doOauth(context, SHARE_MEDIA.WEIXIN, listener);
    }

    // 调用授权
    public void doOauth(final Activity context, final SHARE_MEDIA media,
                        final ProxyOauthListener listener) {
        // onCancel never notifies the listener, so the caller only hears back on completion or
        // error.
        mShareAPI.doOauthVerify(context, media, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(final SHARE_MEDIA platform, int action,
                                   Map<String, String> data) {
                // A null result counts as failure: the user sees a toast and the listener gets an
                // error ending in "no uid".
                if (data == null) {
                    LToast.showToast("授权失败");
                    if (listener != null) {
                        listener.onError(new Exception(
                                        "oauth failed: no uid"),
                                getSocialType(platform));
                    }
                    return;
                }
                LToast.showToast("授权成功");
                final SocialLoginInfo obj = new SocialLoginInfo();
                // The openid is the id for QQ and WeChat; for Weibo the profile step later
                // overwrites it with the profile's "id".
                obj.id = data.get("openid");
                obj.oauth_type = getSocialType(platform);
                obj.unionid = data.get("unionid");
                // The Handler posts to the Looper of the thread that runs this callback, and the
                // profile fetch waits 100 ms after authorization before it starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getOauthInfo(context, platform, obj, listener);
                    }
                }, 100);

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                Toast.makeText(AppManager.getInstance().getTopActivity(),
                        "授权开始", Toast.LENGTH_SHORT).show();
                if (listener != null) {
                    // Wraps the SDK throwable in an Exception, so the caller always receives the
                    // Exception type.
                    listener.onError(new Exception(t), getSocialType(platform));
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    private void getOauthInfo(final Activity activity, final SHARE_MEDIA platform,
                              final SocialLoginInfo obj,

                              final ProxyOauthListener listener) {
        mShareAPI.getPlatformInfo(activity, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                if (listener != null) {
                    listener.onError(new Exception(t), getSocialType(platform));
                }
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action,
                                   Map<String, String> data) {
                // action 2: profile info was fetched
                if (action == 2
                        && data != null) {
                    Bundle bundle = new Bundle();
                    Set<String> ketSet = data.keySet();
                    for (String key : ketSet) {
                        bundle.putString(key, data.get(key));
                    }
                    // Fills in different fields per platform, because each platform returns its
                    // profile under different keys.
                    if (platform == SHARE_MEDIA.SINA) {
                        obj.id = data.get("id")
                                + "";
                        obj.location = data.get("location");
                        obj.description = data.get("description");
                        obj.screen_name = data.get("name");
                        obj.profile_image_url = data.get("iconurl");

                    } else if (platform == SHARE_MEDIA.QQ) {
                        obj.access_token = "";
                        // Joins the two values with no separator, for example "Guangdong" +
                        // "Shenzhen" gives "GuangdongShenzhen".
                        obj.location = data.get("province") + data.get("city");
                        obj.description = data.get("msg");
                        obj.screen_name = data.get("name");
                        obj.profile_image_url = data.get("iconurl");

                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        obj.access_token = "";
                        obj.screen_name = data.get("name");
                        obj.profile_image_url = data.get("iconurl");
                        // Replaces the unionid taken in the authorization step when the profile
                        // provides one.
                        if (data.get("unionid") != null) {
                            obj.unionid = data.get("unionid");
                        }
                    }
                    if (listener != null) {
                        listener.onSuccess(obj, getSocialType(platform));
                    }
                } else {
                    // The message carries the action number, for example "oauth failed: 0", so the
                    // caller can tell which step failed.
                    if (listener != null) {
                        listener.onError(new Exception(
                                        "oauth failed: " + action),
                                getSocialType(platform));
                    }
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }

        });
    }

    /**
     * Any platform other than these three maps to "", so listeners should treat an empty type as
     * unknown.
     */
    private String getSocialType(SHARE_MEDIA type) {
        if (type == SHARE_MEDIA.SINA) {
            return SOCIAL_SINA;
        } else if (type == SHARE_MEDIA.QQ) {
            return SOCIAL_QQ;

        } else if (type == SHARE_MEDIA.WEIXIN) {
            return SOCIAL_WEIXIN;
        }
        return "";
    }

    /**
     * onSuccess is called at most once per successful login. onError may come from either the
     * authorization step or the profile step.
     */
    public interface ProxyOauthListener {
        void onSuccess(SocialLoginInfo obj, String type);

        void onError(Exception error, String type);
    }
}
