/*
 * Keeps one shared instance that starts shares and reacts when they succeed. The share(...)
 * overloads save the pending share's type, gold flag, correction id and result listener into
 * fields, then open a share screen with title, content, image and URL extras. The shareWeixin,
 * shareQQ, shareQZone, shareSina and shareCircle methods build a Umeng web link with a thumbnail
 * and send it to one platform, with mUMShareListener as the callback. On success that listener
 * reads the saved fields to notify the caller, post server reports and close the share screen.
 * Each new share(...) call overwrites the pending values of the one before it.
 */
package com.app.meiyuan.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.PubTweetObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.apache.http.Header;

public class ShareUtils {



    /**
     * These codes are sent as share_type to the share-success endpoint. Overloads that take no
     * type pass "", and an empty type turns the success report off.
     */
    public static final String SHARE_TYPE_CORRECT = "0";
    public static final String SHARE_TYPE_ARTICLE = "3";
    public static final String SHARE_TYPE_FOLLOW = "4";
    public static final String SHARE_TYPE_ACTIVITY = "5";
    public static final String SHARE_TYPE_ANSWER = "8";
    public static final String SHARE_TYPE_LIVE = "10";
    public static final String SHARE_TYPE_VIDEO = "11";
    public static final String SHARE_TYPE_PICTURE = "12";
    /**
     * Created lazily in getInstance without locking, so there is a single instance only when
     * getInstance is never called from two threads at once.
     */
    private static ShareUtils inst;
    private Context mContext;
    /**
     * Set by every share(...) and typed platform method, and read by the untyped platform
     * overloads. It is reset to "" once the success report is posted, so a second success callback
     * does not report the same share again.
     */
    private String shareType;
    /**
     * Only the Context share(...) overload sets a real id; the Activity overloads reset it to
     * null. It is cleared to "" after the correction report is posted.
     */
    private String correctId;

    public static ShareUtils getInstance() {
        if (inst == null) {
            inst = new ShareUtils();
        }
        return inst;
    }

    /**
     * Holds the last platform name mapped in onResult. Platforms outside the switch leave it
     * unchanged, so the listener then gets the previous name, or "" if no share has succeeded yet.
     */
    String result = "";
    /**
     * Set by the share(...) overloads from their addGold argument; the platform methods read it
     * but never change it.
     */
    private boolean isAddGold=false;
    /**
     * Replaced, or set to null, by every share(...) overload, so only the caller of the latest
     * share(...) is notified.
     */
    private ShareCommonResultListener mShareCommonResultListener;
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Reduces platforms to families: WEIXIN and WEIXIN_CIRCLE give "weixin", QQ and QZONE
            // give "qq", and SINA gives "weibo". These are the same strings as the SocialTools
            // constants.
            switch (platform) {
                case WEIXIN:
                    result = "weixin";
                    break;
                case QQ:
                    result = "qq";
                    break;
                case SINA:
                    result = "weibo";
                    break;
                case WEIXIN_CIRCLE:
                    result = "weixin";
                    break;
                case QZONE:
                    result = "qq";
                    break;
                default:
                    break;
            }
            if(mShareCommonResultListener!=null){
                mShareCommonResultListener.onShareListener(result);
            }

            // Reports only when gold was requested and a type is pending. For example, share(...,
            // true, id, "3") followed by a successful WeChat share posts share_type=3 and then
            // clears the type.
            if(isAddGold&&!TextUtils.isEmpty(shareType)){
                SendShareSuccess(shareType);
                shareType="";
            }
            // The correction report waits for a share made from its own ShareActivity.
            if(!TextUtils.isEmpty(correctId)&&AppManager.getInstance().getTopActivity() instanceof ShareActivity){
                SendCompleteRequest(correctId);
                correctId="";
            }
            Log.e("---top", AppManager.getInstance().getTopActivity().getClass()
                    .getName());
            // A successful share closes the ShareActivity on top and returns to the screen that
            // opened it. When a platform method is called from any other screen, that screen stays
            // open.
            if (AppManager.getInstance().getTopActivity() instanceof ShareActivity) {
                AppManager.getInstance().getTopActivity().finish();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // Failure and cancel only show a toast that names the platform. The listener is not
            // called, nothing is reported, the screen stays open, and the pending type and
            // correction id remain set for a later success.
            Toast.makeText(AppManager.getInstance().getTopActivity(), platform + " 分享失败啦", Toast.LENGTH_SHORT)
                    .show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(AppManager.getInstance().getTopActivity(), platform + " 分享取消了", Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };

    /**
     * Both callbacks are empty, so the correction report is posted without looking at the reply.
     */
    private AsyncHttpResponseHandler completeCorrectHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String
                responseString) {

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String
                responseString, Throwable
                                      throwable) {
        }
    };

    /**
     * Parses the reply as a PubTweetObject. A fastjson parse error is swallowed and leaves obj
     * null, so nothing is shown; a non-zero errno or missing data also shows nothing.
     */
    private AsyncHttpResponseHandler completeAddGoldHttpHandler = new
            BaseTextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String
                        responseString) {
                    if (!TextUtils.isEmpty(responseString)) {
                        PubTweetObject obj = null;
                        try {
                            obj = JSONObject.parseObject(responseString,
                                    PubTweetObject.class);
                        } catch (JSONException e) {
                        }
                        if (obj != null && obj.errno == 0 && obj.data != null) {
                            // A coin count above zero shows the coin toast. For example,
                            // cointcount "5" shows "+5"; a count of "0" or a missing cointask
                            // shows the plain success toast instead.
                            if (obj.data.cointask != null && Integer.parseInt(obj.data.cointask
                                    .cointcount) > 0) {
                                AppUtils.ToastUtil.showCoinToast (
                                        BaseApplication.getInstance().getApplicationContext(),
                                        "每日分享",
                                        "+" + obj.data.cointask.cointcount);
                            } else {

                                LToast.showToast("分享成功");
                            }
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String
                        responseString, Throwable
                                              throwable) {
                }
            };

    /**
     * Posts the correction id together with the session token to the correction share-success path
     * on the configured scheme and host.
     */
    private void SendCompleteRequest(String correctId) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_2_0/correct/sharesuccess";

        param.addPostParameter("correctid", correctId);
        param.addPostParameter("token",
                AccountManager.getInstance().getSession());

        HttpUtil.post(param, completeCorrectHttpHandler);
    }

    /**
     * Guests get no request at all, yet onResult still clears shareType afterwards, so the type is
     * spent either way.
     */
    private void SendShareSuccess(String shareType) {
        if(!AccountManager.getInstance().isLogin()){
            return;
        }
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/share/success";

        param.addPostParameter("share_type", shareType);
        param.addPostParameter("token", AccountManager.getInstance().getSession());

        HttpUtil.post(param, completeAddGoldHttpHandler);
    }

    /**
     * Stores type and gold flag, then opens ShareActivity. It clears
     * mShareCommonResultListener, so a listener set by an earlier call is dropped.
     */
    public void share(Context context, String title, String content, String
            username, String url, String imageUrl,
                      boolean addGold, String correctId,String shareType) {
        this.shareType = shareType;
        this.isAddGold=addGold;
        mShareCommonResultListener=null;
        this.correctId=correctId;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("username", username);
        intent.putExtra("content", content);
        // An empty or null imageUrl falls back to the default logo, so the screen always
        // receives an image URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            intent.putExtra("shareImg", imageUrl);
        } else {
            intent.putExtra("shareImg",
                    "http://img.sharelogo.example/statis/logo.png");
        }
        // A null URL becomes "" so the screen always gets a string extra.
        intent.putExtra("url", url == null ? "" : url);
        intent.setClass(context, ShareActivity.class);
        context.startActivity(intent);
        // The correction report is kept until a share from the screen succeeds.

    }

    /**
     * Passes "" as the type, so no gold report is made even when addGold is true.
     */
    public void share(Context context, String title, String content, String
            username, String url, String imageUrl,
                      boolean addGold, String correctId) {
        share( context,  title,  content,  username,  url,  imageUrl,
                 addGold,  correctId,"");
    }

    /**
     * Resets correctId to null, so a correction id left by an earlier Context share(...) is not
     * reported after this share.
     */
    public void share(final Activity context, String title, String content, String
            username, String url, String imageUrl,
                      boolean addGold, ShareCommonResultListener listener, String shareType) {
        this.shareType = shareType;
        this.correctId=null;
        this.isAddGold=addGold;
        mShareCommonResultListener=listener;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("username", username);
        intent.putExtra("content", content);
        if (!TextUtils.isEmpty(imageUrl)) {
            intent.putExtra("shareImg", imageUrl);
        } else {
            intent.putExtra("shareImg",
                    "http://img.sharelogo.example/statis/logo.png");
        }
        intent.putExtra("url", url == null ? "" : url);
        intent.setClass(context, ShareActivity.class);
        context.startActivity(intent);
    }

    /**
     * Delegates with "" as the type. The listener is still called on success, but there is no gold
     * report.
     */
    public void share(Activity context, String title, String content, String
            username, String url, String imageUrl, boolean addGold,
                      final ShareCommonResultListener listener) {
        share( context,  title,  content,  username,  url,  imageUrl, addGold,
                 listener,"");
    }


    /**
     * Fixes the type to SHARE_TYPE_ACTIVITY, adds the sms_info extra and opens
     * ActivityShareActivity instead of ShareActivity.
     */
    public void share(Activity context, String title, String content, String
            username, String url, String imageUrl,
                      String sms_info, boolean addGold, final ShareCommonResultListener listener) {
        shareType=SHARE_TYPE_ACTIVITY;
        this.correctId=null;
        this.isAddGold=addGold;
        mShareCommonResultListener=listener;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("username", username);
        intent.putExtra("content", content);
        intent.putExtra("sms_info",sms_info);
        if (!TextUtils.isEmpty(imageUrl)) {
            intent.putExtra("shareImg", imageUrl);
        } else {
            intent.putExtra("shareImg",
                    "http://img.sharelogo.example/statis/logo.png");
        }
        intent.putExtra("url", url == null ? "" : url);
        intent.setClass(context, ActivityShareActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same setup as the sms_info overload, with the type fixed to SHARE_TYPE_ACTIVITY, but it
     * opens DkShareActivity and passes no sms_info.
     */
    public void shareDk(Activity context, String title, String content, String
            username, String url, String imageUrl,
                      boolean addGold, final ShareCommonResultListener listener) {
        shareType=SHARE_TYPE_ACTIVITY;
        this.correctId=null;
        this.isAddGold=addGold;
        mShareCommonResultListener=listener;
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("username", username);
        intent.putExtra("content", content);
        if (!TextUtils.isEmpty(imageUrl)) {
            intent.putExtra("shareImg", imageUrl);
        } else {
            intent.putExtra("shareImg",
                    "http://img.sharelogo.example/statis/logo.png");
        }
        intent.putExtra("url", url == null ? "" : url);
        intent.setClass(context, DkShareActivity.class);
        context.startActivity(intent);
    }

    /**
     * ShareAction needs an Activity, so this Context overload builds it from the top activity and
     * uses context only to load the thumbnail. The text is sent both as plain text and as the link
     * description.
     */
    public void shareWeixin(Context context, String title, String content,
                            String urlweb, String imageUrl,String type) {
        this.shareType=type;
        UMWeb web = new UMWeb(urlweb);
        web.setTitle(title);
        web.setDescription(content);
        UMImage umimage = new UMImage(context, imageUrl);
        web.setThumb(umimage);
        new ShareAction(AppManager.getInstance().getTopActivity())
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(mUMShareListener)
                .withText(content)
                .withMedia(web)
                .share();
    }
    /**
     * Same as the Context overload, except that the given activity hosts the ShareAction.
     */
    public void shareWeixin(Activity context, String title, String content,
                            String urlweb, String imageUrl,String type) {
        this.shareType=type;
        UMWeb web = new UMWeb(urlweb);
        web.setTitle(title);
        web.setDescription(content);
        UMImage umimage = new UMImage(context, imageUrl);
        web.setThumb(umimage);
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(mUMShareListener)
                .withText(content)
                .withMedia(web)
                .share();
    }

    /**
     * Passes the currently stored shareType back in, so a type saved by an earlier share(...)
     * carries over to this platform share and can trigger the gold report.
     */
    public void shareWeixin(Context context, String title, String content,
                            String urlweb, String imageUrl) {
        shareWeixin( context,  title,  content, urlweb,  imageUrl,shareType);
    }

    public void shareWeixin(Activity context, String title, String content,
                            String urlweb, String imageUrl) {
        shareWeixin( context,  title,  content, urlweb,  imageUrl,shareType);
    }

    /**
     * The QQ variant of shareWeixin: it saves the type and shares the link from the top activity.
     */
    public void shareQQ(final Context context, String title, String content,
                        String urlweb, String imageUrl,String type) {
        this.shareType=type;
        UMWeb web = new UMWeb(urlweb);
        web.setTitle(title);
        web.setDescription(content);
        UMImage umimage = new UMImage(context, imageUrl);
        web.setThumb(umimage);
        new ShareAction(AppManager.getInstance().getTopActivity())
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(mUMShareListener)
                .withText(content)
                .withMedia(web)
                .share();
    }

    /**
     * Same as the Context QQ overload, but the share runs on the given activity.
     */
    public void shareQQ(final Activity context, String title, String content,
                        String urlweb, String imageUrl,String type) {
        this.shareType=type;
        UMWeb web = new UMWeb(urlweb);
        web.setTitle(title);
        web.setDescription(content);
        UMImage umimage = new UMImage(context, imageUrl);
        web.setThumb(umimage);
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(mUMShareListener)
                .withText(content)
                .withMedia(web)
                .share();
    }

    /**
     * Reuses the stored shareType, like the untyped WeChat overloads.
     */
    public void shareQQ(final Context context, String title, String content,
                        String urlweb, String imageUrl) {
        shareQQ( context,  title,  content, urlweb,  imageUrl,shareType);
    }

    public void shareQQ(final Activity context, String title, String content,
                        String urlweb, String imageUrl) {
        shareQQ( context,  title,  content, urlweb,  imageUrl,shareType);
    }



    /**
     * Targets QZONE, which onResult reports to the listener as "qq".
     */
    public void shareQZone(final Context context, String title, String content,
                           String urlweb, String imageUrl,String type) {
        this.shareType=type;
        UMWeb web = new UMWeb(urlweb);
        web.setTitle(title);
        web.setDescription(content);
        UMImage umimage = new UMImage(context, imageUrl);
        web.setThumb(umimage);
        new ShareAction(AppManager.getInstance().getTopActivity())
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(mUMShareListener)
                .withText(content)
                .withMedia(web)
                .share();
    }

    /**
     * The Activity form of the QZONE share, hosted by the given activity.
     */
    public void shareQZone(final Activity context, String title, String content,
                           String urlweb, String imageUrl,String type) {
        this.shareType=type;
        UMWeb web = new UMWeb(urlweb);
        web.setTitle(title);
        web.setDescription(content);
        UMImage umimage = new UMImage(context, imageUrl);
        web.setThumb(umimage);
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(mUMShareListener)
                .withText(content)
                .withMedia(web)
                .share();
    }


    /**
     * Keeps the stored shareType so that a pending gold report survives.
     */
    public void shareQZone(final Context context, String title, String content,
                           String urlweb, String imageUrl) {
        shareQZone( context,  title,  content, urlweb,  imageUrl,shareType);
    }


    public void shareQZone(final Activity context, String title, String content,
                           String urlweb, String imageUrl) {
        shareQZone( context,  title,  content, urlweb,  imageUrl,shareType);
    }
    /**
     * Weibo has only Context overloads, so its share always runs from the top activity.
     */
    public void shareSina(final Context context, String title, String content,
                          String urlweb, String imageUrl,String type) {
        this.shareType=type;
        UMWeb web = new UMWeb(urlweb);
        web.setTitle(title);
        web.setDescription(content);
        UMImage umimage = new UMImage(context, imageUrl);
        web.setThumb(umimage);
        new ShareAction(AppManager.getInstance().getTopActivity())
                .setPlatform(SHARE_MEDIA.SINA)
                .setCallback(mUMShareListener)
                .withText(content)
                .withMedia(web)
                .share();
    }

    public void shareSina(final Context context, String title, String content,
                          String urlweb, String imageUrl) {
        shareSina( context,  title,  content, urlweb,  imageUrl,shareType);
    }

    /**
     * Targets WEIXIN_CIRCLE, which onResult reports as "weixin", the same as a chat share.
     */
    public void shareCircle(final Context context, String title, String content,
                            String urlweb, String imageUrl,String type) {
        this.shareType=type;
        UMWeb web = new UMWeb(urlweb);
        web.setTitle(title);
        web.setDescription(content);
        UMImage umimage = new UMImage(context, imageUrl);
        web.setThumb(umimage);
        new ShareAction(AppManager.getInstance().getTopActivity())
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(mUMShareListener)
                .withText(content)
                .withMedia(web)
                .share();
    }

    /**
     * The Activity form of the WEIXIN_CIRCLE share, hosted by the given activity.
     */
    public void shareCircle(final Activity context, String title, String content,
                            String urlweb, String imageUrl,String type) {
        this.shareType=type;
        UMWeb web = new UMWeb(urlweb);
        web.setTitle(title);
        web.setDescription(content);
        UMImage umimage = new UMImage(context, imageUrl);
        web.setThumb(umimage);
        new ShareAction(context)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(mUMShareListener)
                .withText(content)
                .withMedia(web)
                .share();
    }


    /**
     * Reuses the stored shareType, like the other untyped overloads.
     */
    public void shareCircle(final Context context, String title, String content,
                            String urlweb, String imageUrl) {
        shareCircle( context,  title,  content, urlweb,  imageUrl,shareType);
    }



    public void shareCircle(final Activity context, String title, String content,
                            String urlweb, String imageUrl) {
        shareCircle( context,  title,  content, urlweb,  imageUrl,shareType);
    }

    /**
     * Called only on success, with "weixin", "qq", "weibo" or the previously stored name.
     */
    public interface ShareCommonResultListener {
        void onShareListener(String resul);
    }
}
