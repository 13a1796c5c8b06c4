/*
 * Hosts in-app web pages in a WebView and bridges them to native screens and account state. A
 * subclass passes its WebView to setWebViewparams, which applies settings, a chrome client for
 * alerts and file picking, MyWebViewClient for link routing, and the session cookies. Cookies
 * carrying token, uid and network type are written on setup, on pause, and shortly after restart,
 * so the page sees the current login. Links in the app's own scheme are matched by substring and
 * turned into native screens, shares, dialling or login, while http(s) links load in place with a
 * Referer header. EventBus is registered in onCreate and unregistered in onDestroy; it delivers
 * cookie clearing and network changes, and network changes are forwarded to page JavaScript.
 */
package com.app.meiyuan.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.clearCookiesEvent;
import com.app.meiyuan.bean.GroupInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.network.NetworkChangeEvent;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.event.FrameworkCheckEvent;
import com.app.meiyuan.mvp.framework.ui.answers.AnswersDetailMvpActivity;
import com.app.meiyuan.mvp.framework.ui.coach.CoachActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.framework.ui.live.LivePlayerActivity;
import com.app.meiyuan.mvp.framework.ui.personal.CollectionPersonListMvpActivity;
import com.app.meiyuan.mvp.framework.ui.personal.vip.BuyVipActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.OtherUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.activitys.ActivityArticleDetailActivity;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.activitys.ExamOpenActivity;
import com.app.meiyuan.ui.activitys.PracticeTestActivity;
import com.app.meiyuan.ui.gongyong.FindImagePagerActivity;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.login.LoginActivity;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.personal.BuyCorrectCardActivity;
import com.app.meiyuan.ui.userhome.StudioClassActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.pragma.DebugLog;

public abstract class BaseWebViewActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult matches; uploadPicture starts the picker with the album
     * code, and the camera branch of onActivityResult reads mCurrentPhotoPath.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;//拍照权限
    private static final int REQUEST_CODE_CAMERA = 2;//拍照
    private static final int REQUEST_CODE_ALBUM = 1;//相册

    /**
     * Title-bar close button, looked up in onStart; if the layout has no such view it stays null,
     * so the lookup is tried again on each start.
     */
    private View closeView;
    /**
     * Set to true when the page asks for the homework-submit screen; public so subclasses can read
     * or reset it.
     */
    public boolean isStart = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //注册event bus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check means the lookup and click listener are set up once, on the first start
        // where the view exists, not on every return to the screen.
        if (closeView == null) {
            closeView = this.findViewById(R.id.iv_titlebar_close);
            if (closeView != null) {
                showCloseView();
                // Tapping close ends the screen outright, without walking back through web history
                // as goback does.
                closeView.setOnClickListener(v -> finish());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //音频焦点为Api8+的方法
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        if (audioManager != null) {//释放onPause中申请的音频焦点
            audioManager.abandonAudioFocus(listener);
            // Clearing the field marks that no focus request is outstanding, so onDestroy skips a
            // second abandon call and the next onPause builds a fresh request.
            audioManager = null;
        }
    }

    @Override
    protected void onPause() {
        // Cookies are rewritten from the token and uid fields before the page is paused. The guard
        // skips this until setWebViewparams has run, because cookieManager is only assigned inside
        // setCookie.
        if (webView != null && cookieManager != null) {
            cookieManager.setCookie(url, "token=" + token);
            cookieManager.setCookie(url, "uid=" + uid);
            cookieManager.setCookie(url, "network=" + NetworkUtils.getNetworkType(this));
            CookieSyncManager.getInstance().sync();
        }
        super.onPause();

        //音频焦点为Api8+的方法
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR_MR1) {
            return;
        }
        //申请音频焦点，最多尝试10次
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The listener only logs focus changes; it is kept in a field because abandonAudioFocus in
        // onResume and onDestroy must receive the same listener that made the request.
        listener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {
                DebugLog.d(TAG, "onAudioFocusChange: " + focusChange);
            }
        };
        // Each pass makes one request for transient focus on the music stream; the loop ends when
        // focus is granted or after the tenth request. For example, if every request is denied,
        // count reaches 10 and the loop stops with no focus held.
        int count = 0;
        while (true) {
            count++;
            int audioFocus = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            if (audioFocus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                DebugLog.d(TAG, "I get Audio right: ");
                break;
            }
            if (count >= 10) {
                break;
            }
        }
    }


    @Override
    protected void onRestart() {
        // The cookie refresh runs 10 ms later on the main looper rather than at once. Unlike
        // onPause, it re-reads token and uid from AccountManager, so a login or logout made in
        // another screen while this one was stopped reaches the page.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cookieManager != null ) {
                    token = AccountManager.getInstance().getSession();
                    uid = AccountManager.getInstance().getUserId();
                    cookieManager.setCookie(url, "token=" + token);
                    cookieManager.setCookie(url, "uid=" + uid);
                    cookieManager.setCookie(url, "network=" + NetworkUtils.getNetworkType(BaseWebViewActivity.this));
                    CookieSyncManager.getInstance().sync();
                }
            }
        }, 10);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops network events, whose handler calls loadUrl on webView, from
        // arriving after the view is destroyed and the field set to null.
        EventBus.getDefault().unregister(this);
        webView.stopLoading();
        webView.destroy();
        webView = null;
        HttpUtil.cancel();
        if (audioManager != null) {//释放onPause中申请的音频焦点
            audioManager.abandonAudioFocus(listener);
            audioManager = null;
        }
        super.onDestroy();
    }

    /**
     * Assigned by setWebViewparams; the lifecycle methods, the event handlers, goback and the HTTP
     * handler all go through this field.
     */
    public WebView webView;
    public String network;
    /**
     * Session token and user id copied from AccountManager in setCookie and onRestart and written
     * into the page cookies.
     */
    public String token;
    public String uid;
    /**
     * Address the cookies are stored under, set by setWebViewparams.
     */
    public String url = null;
    /**
     * Taken from the link query in the dkcorrect/submit and dkcorrect/share branches;
     * toLotteryDraw sends it only when it is not null.
     */
    public String activityid;
    /**
     * When true, back walks the WebView history and only closes the screen once there is no
     * earlier page; when false, back closes the screen at once.
     */
    public boolean isGoback = true;

    /**
     * Must be called once the subclass has its WebView, before cookies or back handling can work:
     * it stores the view and url and then calls setCookie, which needs both. Returns the same view
     * it was given.
     */
    @JavascriptInterface
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    protected WebView setWebViewparams(WebView webview, String url) {

        // Network images stay blocked until onPageFinished in MyWebViewClient clears the flag, so
        // text and layout come in first.
        webview.getSettings().setBlockNetworkImage(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setJavaScriptEnabled(true);
        String currentUserAgent = webview.getSettings().getUserAgentString();
        // Appends ";meiyuanbang/" and the value from getAppInfo to the existing user agent, which
        // lets the page tell it runs inside this app.
        webview.getSettings().setUserAgentString(currentUserAgent + ";meiyuanbang/" + getAppInfo());
        webview.getSettings().setSaveFormData(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //当webview需要需要在一个安全站点中加载了一个不安全的站点中的内容 需要开启MIXED_CONTENT_ALWAYS_ALLOW
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Returning true from onJsAlert tells the WebView the alert is handled here. The page's
        // script waits until result.confirm is called, and because the dialog can't be cancelled,
        // the OK button is the only way to close it.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder b = new AlertDialog.Builder(BaseWebViewActivity.this);
                b.setTitle("提示");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });

                b.setCancelable(false);
                b.create().show();
                return true;
            }

            //5.0调用方法
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept until onActivityResult answers it; returning true tells the
                // WebView the chooser is handled. The WebView won't open another chooser until
                // this callback has received a value, which is why onActivityResult also answers
                // on cancel.
                uploadMessageAboveL = filePathCallback;
                uploadPicture();
                return true;
            }

            //4.0以上、5.0以下会调用此方法
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                uploadPicture();
            }

        });
        // Link routing, and the image unblocking and pageFinish hook on page end, go through
        // MyWebViewClient.
        webview.setWebViewClient(new MyWebViewClient());
        webView = webview;
        this.url = url;
        // setCookie comes last because it needs webView for the third-party cookie setting and url
        // as the cookie address, both assigned just above.
        setCookie();
        return webview;
    }

    /**
     * mCurrentPhotoPath is read by onActivityResult for camera results and copied into
     * mLastPhothPath once a capture succeeds.
     */
    private String mLastPhothPath;//记录最新的图片的地址
    private String mCurrentPhotoPath;//当前相机图片地址
    private Thread mThread;
    /**
     * Pending file-chooser callbacks: the single-Uri form for pre-5.0 WebViews and the array form
     * for 5.0 and later. Each is set to null once it has been answered.
     */
    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * Asks for any openable image through a chooser dialog; the result comes back to
     * onActivityResult under the album request code.
     */
    private void uploadPicture() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        BaseWebViewActivity.this.startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results are handled here; any other request code only reaches super.
        if (requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_ALBUM) {
            // With no pending callback there is nothing to answer, for example when a result
            // arrives after both were already cleared.
            if (null == mUploadMessage && null == uploadMessageAboveL) {
                return;
            }
            // On cancel each pending callback gets null, which ends the page's file input without
            // a file and lets the page open the chooser again. The success branch below is then
            // skipped.
            if (resultCode != Activity.RESULT_OK) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }

                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }

            if (resultCode == Activity.RESULT_OK) {
                Uri result = null;
                // Album results carry the picked Uri in the intent data; a null intent leaves
                // result null.
                if (requestCode == REQUEST_CODE_ALBUM) {
                    if (data != null) {
                        result = data.getData();
                    }
                } else if (requestCode == REQUEST_CODE_CAMERA) {
                    // Camera results use the path recorded before the capture. The file is
                    // announced to the media scanner so it appears in the gallery, and its file
                    // Uri is handed to the page.
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        File file = new File(mCurrentPhotoPath);
                        Uri localUri = Uri.fromFile(file);
                        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                        sendBroadcast(localIntent);
                        result = Uri.fromFile(file);
                        mLastPhothPath = mCurrentPhotoPath;//保存最新的照片路径
                    }
                }

                // Whichever callback is pending receives the Uri. The array form gets it wrapped
                // as a one-element array.
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }

                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                }
            }
        }
    }

    /**
     * Wipes the WebView cookies when a clearCookiesEvent is posted; with no thread mode given, it
     * runs on the posting thread.
     */
    @Subscribe
    public void onEvent(clearCookiesEvent event) {
        clearCookies();
    }

    /**
     * Runs on the main thread, which loadUrl needs. 2G, 3G or 4G sends '2', Wi-Fi sends '1' and no
     * connection sends '0'; any other type, or a null event, sends nothing. The page must define
     * sendNetworkStatusChange for the call to have an effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent event) {
        if (event != null && (event.getNetType() == NetworkUtils.NetType.NETWORK_4_G || event.getNetType() == NetworkUtils.NetType.NETWORK_3_G || event.getNetType() == NetworkUtils.NetType.NETWORK_2_G)) {
            webView.loadUrl("javascript:sendNetworkStatusChange('2')");
        } else if (event != null && event.getNetType() == NetworkUtils.NetType.NETWORK_WIFI) {
            webView.loadUrl("javascript:sendNetworkStatusChange('1')");
        } else if (event != null && event.getNetType() == NetworkUtils.NetType.NETWORK_NO_CONNECT) {
            webView.loadUrl("javascript:sendNetworkStatusChange('0')");
        }
    }

    /**
     * Creates the sync manager, then enables cookies: for this WebView including third-party
     * cookies on 5.0+, and generally on older systems. It reads the current session from
     * AccountManager and writes three cookies under url. Each setCookie call adds one name=value
     * pair, so token, uid and network sit side by side, and sync flushes them to storage.
     */
    public void setCookie() {
        CookieSyncManager.createInstance(this);
        cookieManager = CookieManager.getInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }
        token = AccountManager.getInstance().getSession();
        uid = AccountManager.getInstance().getUserId();
        cookieManager.setCookie(url, "token=" + token);
        cookieManager.setCookie(url, "uid=" + uid);
        // The network type is kept in a local here, so the network field is not changed by this
        // method.
        String network = NetworkUtils.getNetworkType(this).toString();
        cookieManager.setCookie(url, "network=" + network);
        CookieSyncManager.getInstance().sync();

    }

    // AudioManager,用于控制音量设备
    AudioManager audioManager;
    /**
     * Set in onPause and cleared after abandonAudioFocus in onResume or onDestroy; a null
     * audioManager means no focus request is outstanding.
     */
    AudioManager.OnAudioFocusChangeListener listener;

    /**
     * Assigned in setCookie and null until setWebViewparams runs; the null guards in onPause,
     * onRestart and clearCookies depend on that.
     */
    public CookieManager cookieManager;

    /**
     * Removes every cookie the WebView holds, not only the three set here; does nothing before
     * setCookie has run.
     */
    public void clearCookies() {
        if (cookieManager != null) {
            cookieManager.removeAllCookie();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through goback so web history is walked before the screen closes.
        goback();
    }

    /**
     * With isGoback true, goes back one page when there is history, otherwise dismisses the
     * progress dialog and finishes; with isGoback false, finishes at once. While webView is null,
     * back does nothing and the screen stays open.
     */
    public void goback() {
        if (webView != null) {
            if (isGoback) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    dismissProgressDialog();
                    finish();
                }
            } else {//直接finish
                finish();
            }

        }
    }

    /**
     * Hook that onPageFinished calls each time a page finishes loading, after network images are
     * unblocked; empty here so subclasses can override it.
     */
    protected void pageFinish() {
    }

    /**
     * 领取抽奖码
     *
     * @param oauth_type 分享平台类型
     */

    public void toLotteryDraw(String oauth_type) {
        // Sends a GET to the share path on the app host with the current session token, the
        // activityid last taken from a dkcorrect link (left out while it is null) and the share
        // platform type. The reply goes to mHttpHandler. It runs after a share from the
        // dkcorrect/share branch.
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v2_3_3/dk/share";
        params.addGetParameter("token", AccountManager.getInstance().getSession());
        if (activityid != null) {
            params.addGetParameter("activityid", activityid);
        }
        params.addGetParameter("oauth_type", oauth_type);
        HttpUtil.get(params, mHttpHandler);

    }

    /**
     * Parses the reply as JSON and compares errno as text. "0" makes the page run showPirze() 100
     * ms later; any other value shows a toast saying the share-reward activity was already joined.
     * Failures are ignored.
     */
    public AsyncHttpResponseHandler mHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            JSONObject jsonObject = JSONObject.parseObject(responseString);
            if (jsonObject.get("errno").toString().equals("0")) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 通知web端
                        webView.loadUrl("javascript:showPirze()");
                    }
                }, 100);
            } else {
                Toast.makeText(BaseWebViewActivity.this, "已经参加过分享有礼活动", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        }
    };

    /**
     * Decides for each navigation whether the WebView loads it, another app opens it, or it
     * becomes a native action; it also unblocks images and calls pageFinish when a page ends.
     */
    class MyWebViewClient extends WebViewClient {
        /**
         * Referer for the next http(s) load. It starts as this fixed text and is replaced by each
         * link loaded, so every load carries the previous link: loading A sends the initial text,
         * and then loading B sends A.
         */
        String referer = "商户申请H5时提交的授权域名";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url2) {
            // The parsed Uri supplies the query parameters read by the branches below; the routing
            // itself matches substrings of the whole link.
            Uri path = Uri.parse(url2);
            String uri = path.getPath();
            String url0 = path.getHost() + uri;
            // A link counts as in-app when the scheme text appears anywhere in it. Other http(s)
            // links are loaded here with the Referer, and true stops the WebView loading them a
            // second time. Other schemes go to whichever app handles ACTION_VIEW, and if starting
            // it throws, false lets the WebView try the link itself.
            if (!url2.contains("meiyuanbang://")) {// 外连
                if (url2.startsWith("http:") || url2.startsWith("https:")) {
                    //带上Referer头加载，并记录为下次请求的Referer
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url2, extraHeaders);
                    referer = url2;
                    return true;
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url2));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        return false;
                    }

                }
            } else {
                // App-scheme links are acted on only when the current page is on the app's own
                // host; from other hosts they are dropped, because the method still returns true.
                // The branches are tested in order and the first substring match wins, so a new
                // pattern must not occur inside a link meant for a later branch.
                if (!URLDefine.isOwnHost(view.getUrl())) {
                    // 其他站点的页面不能打开应用内页面
                } else if (url2.contains("page/close")) {
                    finish();
                } else if (url2.contains("dkcorrect/submit")) {// 提交作业中间页
                    isStart = true;
                    if (AccountManager.getInstance().isLogin()) {
                        activityid = path.getQueryParameter("activityid");
                        String teacheruid = path.getQueryParameter("teacheruid");
                        // The target is started by a custom action name, so it is whichever
                        // activity declares that action.
                        Intent intent = new Intent("android.intent.action.worksubmit");
                        intent.putExtra("activityid", activityid);
                        intent.putExtra("teacheruid", teacheruid);
                        startActivity(intent);
                    } else {
                        AccountManager.getInstance().gotoLogin(BaseWebViewActivity.this);
                    }
                    view.stopLoading();

                } else if (url2.contains("dkcorrect/share")) {// 提交作业中间页分享
                    if (AccountManager.getInstance().isLogin()) {
                        activityid = path.getQueryParameter("activityid");
                        String share_url = path.getQueryParameter("share_url");
                        String share_title = path.getQueryParameter("share_title");
                        String share_img = path.getQueryParameter("share_img");
                        String share_desc = path.getQueryParameter("share_desc");
                        ShareUtils.getInstance().share(
                                BaseWebViewActivity.this, share_title,
                                share_desc,
                                "", share_url, share_img, true,
                                new ShareUtils.ShareCommonResultListener() {
                                    @Override
                                    public void onShareListener(String oauth_type) {
                                        toLotteryDraw(oauth_type);
                                    }
                                });

                    } else {
                        AccountManager.getInstance().gotoLogin(BaseWebViewActivity.this);
                    }
                    view.stopLoading();

                } else if (url2.contains("common/share")) {// 那些要分享的页面
                    String share_url = path.getQueryParameter("share_url");
                    String share_title = path.getQueryParameter("share_title");
                    String share_img = path.getQueryParameter("share_img");
                    String share_desc = path.getQueryParameter("share_desc");
                    ShareUtils.getInstance().share(
                            BaseWebViewActivity.this, share_title,
                            share_desc,
                            "", share_url, share_img, true,
                            new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String oauth_type) {
                                }
                            });
                    view.stopLoading();

                } else if (url2.contains("team/detail")) {// 团队详情
                    if (AccountManager.getInstance().isLogin()) {
                        String teacher_uid = path.getQueryParameter("teacheruid");
                        Intent intent4 = new Intent("android.intent.action.grouplist");
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromwhere", 0);
                        GroupInfoObject.Data data = new GroupInfoObject.Data();
                        data.uid = teacher_uid;
                        bundle.putSerializable("infoObject", data);
                        intent4.putExtras(bundle);
                        startActivity(intent4);
                    } else {
                        AccountManager.getInstance().gotoLogin(BaseWebViewActivity.this);
                    }
                    view.stopLoading();

                } else if (url2.contains("correct/detail")) {// 作业详情
                    String correctid = path.getQueryParameter("correctid");
                    Intent intent = new Intent("android.intent.action.correctiondetail");
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("correctid", correctid);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("lecture/detail")) {// 文章详情
                    String newsid = path.getQueryParameter("newsid");
                    Intent intent = new Intent(BaseWebViewActivity.this,
                            ArticleDetailActivity.class);
                    intent.putExtra("newsid", newsid);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("mactivity/dk")) {
                    String url = path.getQueryParameter("url");
                    Intent intent = new Intent(BaseWebViewActivity.this,
                            ActivityWebViewActivity.class);
                    intent.putExtra("url", url);
                    Log.e("url", url);
                    startActivity(intent);
                } else if (url2.contains("activity/article")) {// 活动宇文章详情
                    String newsid = path.getQueryParameter("newsid");
                    String url = path.getQueryParameter("url");
                    Intent intent = new Intent(BaseWebViewActivity.this,
                            ActivityArticleDetailActivity.class);
                    intent.putExtra("newsid", newsid);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("activity/qa")) {// 活动QA
                    String newsid = path.getQueryParameter("newsid");
                    // getQueryParameter already decodes once, and URLDecoder.decode decodes again,
                    // turning '+' into spaces and undoing any %-escapes still left. The same
                    // double decode applies wherever URLDecoder.decode appears below.
                    String url = URLDecoder.decode(path.getQueryParameter("url"));
                    Intent intent = new Intent(BaseWebViewActivity.this,
                            AnswersDetailMvpActivity.class);
                    intent.putExtra("newsid", newsid);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("open/link")) {// 原生打开第三方浏览器
                    String url = URLDecoder.decode(path.getQueryParameter("url"));
                    Intent intent = new Intent(BaseWebViewActivity.this,
                            ExamOpenActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    view.stopLoading();

                } else if (url2.contains("user/detail")) {// 用户详情
                    String uid = path.getQueryParameter("uid");
                    NavigateUtil.gotoTeacherInfo(BaseWebViewActivity.this, uid);
                    view.stopLoading();
                } else if (url2.contains("user/logout")) {// 退出登录
                    AccountManager.getInstance().logout(
                            BaseWebViewActivity.this);
                    Intent intent = new Intent(BaseWebViewActivity.this, BasisFrameworkActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("user/login")) {// 前往登录
                    Intent intent = new Intent(BaseWebViewActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("order/pay")) {// 支付详情
                    String order = URLDecoder.decode(path
                            .getQueryParameter("order"));
                    PayActivity.startActivity(
                            BaseWebViewActivity.this, null, order,
                            null, 1,
                            "");
                    view.stopLoading();

                } else if (url2.contains("lk/pager")) {// 打开練口推荐内页
                    String url = URLDecoder.decode(path.getQueryParameter("url"));
                    String lkid = URLDecoder.decode(path.getQueryParameter("lkid"));
                    Intent practiceintent = new Intent(BaseWebViewActivity.this,
                            PracticeTestActivity.class);
                    practiceintent.putExtra("url", url);
                    practiceintent.putExtra("lkid", lkid);
                    startActivity(practiceintent);
                    view.stopLoading();

                } else if (url2.contains("live/link")) {// 跳转大课系列详情
                    String liveid = URLDecoder.decode(path
                            .getQueryParameter("liveid"));
                    Intent intent = new Intent(BaseWebViewActivity.this,
                            BigClassDetailActivity.class);
                    intent.putExtra("liveId", liveid);
                    startActivity(intent);
                    finish();
                    view.stopLoading();

                } else if (url2.contains("studio/link")) {// 跳转研习社系列包详情
                    String url = URLDecoder.decode(path
                            .getQueryParameter("url"));
                    String shareTitle = URLDecoder.decode(path
                            .getQueryParameter("shareTitle"));
                    String shareDesc = URLDecoder.decode(path
                            .getQueryParameter("shareDesc"));
                    String shareImg = URLDecoder.decode(path
                            .getQueryParameter("shareImg"));
                    Intent intent = new Intent(BaseWebViewActivity.this,
                            StudioClassActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("shareTitle", shareTitle);
                    intent.putExtra("shareDesc", shareDesc);
                    intent.putExtra("shareImg", shareImg);
                    startActivity(intent);
                    view.stopLoading();

                } else if (url2.contains("studio/live")) {// 跳转直播试听
                    String liveid = URLDecoder.decode(path
                            .getQueryParameter("liveid"));
                    String url = URLDecoder.decode(path
                            .getQueryParameter("url"));
                    Intent intent5 = new Intent(BaseWebViewActivity.this,
                            LiveDetailActivity.class);
                    intent5.putExtra("liveid", liveid);
                    intent5.putExtra("url", url);
                    startActivity(intent5);
                    view.stopLoading();

                } else if (url2.contains("studio/course")) {// 跳转录播音频
                    String courseid = URLDecoder.decode(path
                            .getQueryParameter("courseid"));
                    Intent intent = new Intent(BaseWebViewActivity.this,
                            LessonDetailsActivity.class);
                    intent.putExtra("LESSON_ID", courseid);
                    startActivity(intent);
                    view.stopLoading();

                } else if (url2.contains("studio/line")) {// 私聊
                    String uid = URLDecoder
                            .decode(path.getQueryParameter("uid"));
                    String sname = URLDecoder.decode(path
                            .getQueryParameter("sname"));
                    NavigateUtil.gotoLetterTalkActivity(
                            BaseWebViewActivity.this, uid, sname);
                    view.stopLoading();

                } else if (url2.contains("lecture/fav_folder")) {// 收藏详情
                    String newsid = URLDecoder.decode(path
                            .getQueryParameter("newsid"));
                    Intent mIntent = new Intent(BaseWebViewActivity.this,
                            CollectionPersonListMvpActivity.class);
                    mIntent.putExtra("type", "2");
                    mIntent.putExtra("tid", newsid);
                    startActivity(mIntent);
                    view.stopLoading();
                } else if (url2.contains("studio/tel")) {// 拨号
                    String tel = URLDecoder.decode(path
                            .getQueryParameter("tel"));
                    Intent intent = new Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("invitation/share")) {// 分享
                    String sharedUrl = URLDecoder.decode(path.getQueryParameter("share_url"));
                    String title = URLDecoder.decode(path.getQueryParameter("share_title"));
                    String content = URLDecoder.decode(path.getQueryParameter("share_desc"));
                    String imgUrl = URLDecoder.decode(path.getQueryParameter("share_img"));
                    String sms_info = URLDecoder.decode(path.getQueryParameter("sms_info"));

                    ShareUtils.getInstance().share(BaseWebViewActivity.this, title, content, "", sharedUrl, imgUrl, sms_info, false, new ShareUtils.ShareCommonResultListener() {
                        @Override
                        public void onShareListener(String oauth_type) {

                        }

                    });
                    view.stopLoading();

                } else if (url2.contains("correct/teacher_list")) {
                    Intent intent = new Intent(BaseWebViewActivity.this, CoachActivity.class);
                    intent.putExtra("type", "TYPE_CORRECT");
                    startActivity(intent);
                } else if (url2.contains("coach/teacher_list")) {
                    finish();
                    //切换Tab
                    EventBus.getDefault().post(new FrameworkCheckEvent(1, 0));
                    view.stopLoading();
                } else if (url2.contains("coach/teacher_detail")) {
                    String teacher_id = URLDecoder.decode(path.getQueryParameter("teacheruid"));
                    NavigateUtil.gotoTeacherInfo(BaseWebViewActivity.this, teacher_id);
                    view.stopLoading();
                } else if (url2.contains("correct/buy_card")) {
                    Intent intent = new Intent(BaseWebViewActivity.this, BuyCorrectCardActivity.class);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("open/imgs")) {//图片放大预览
                    String data = URLDecoder.decode(path.getQueryParameter("urls"));
                    String select_num = URLDecoder.decode(path.getQueryParameter("selected_num"));
                    if (TextUtils.equals(select_num, "undefined")) {
                        select_num = "0";//参数有误,默认为0
                    }
                    ArrayList<String> image_list = new ArrayList<>();
                    Collections.addAll(image_list, convertStrToArray(data));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data_s_image", image_list);
                    bundle.putInt("index_image", Integer.valueOf(select_num));
                    Intent intent = new Intent(BaseWebViewActivity.this, FindImagePagerActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("course/bangshu")) {
                    Intent intent = new Intent(BaseWebViewActivity.this, BuyVipActivity.class);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("vip/buy")) {
                    Intent intent = new Intent(BaseWebViewActivity.this, BuyVipActivity.class);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url2.contains("open/QQ")) {
                    String qQ = URLDecoder.decode(path
                            .getQueryParameter("qq"));
                    String openType = path.getQueryParameter("openType");
                    if (TextUtils.isEmpty(openType)) {
                        openType = "1";
                    }
                    if (AppUtils.AppInfoUtils.isClientAvailable(BaseWebViewActivity.this,
                            "com.tencent.mobileqq")) {
                        OtherUtils.startQQ(BaseWebViewActivity.this, Integer.parseInt(openType), qQ);
                        view.stopLoading();
                    } else {
                        AppUtils.ToastUtil.showToast(BaseWebViewActivity.this, "您未安装QQ客户端");
                    }
                } else if (url2.contains("open/WeiXin")) {
                    String weiXin = URLDecoder.decode(path
                            .getQueryParameter("weixin"));
                    ClipboardManager clipboard = (ClipboardManager) BaseWebViewActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    clipboard.setText(weiXin.trim());
                    boolean installed = AppUtils.AppInfoUtils.isClientAvailable(BaseWebViewActivity.this, "com.tencent.mm");   //判断是否安装微信客户端
                    if (installed) {
                        OtherUtils.startWeiXin(BaseWebViewActivity.this);
                        view.stopLoading();
                    } else {
                        AppUtils.ToastUtil.showToast(BaseWebViewActivity.this, "您未安装微信客户端");
                    }
                } else if (url2.contains("show_live/detail")) {// 验证后打开直播间
                    if (AccountManager.getInstance().isLogin()) {
                        String showliveid = URLDecoder.decode(path
                                .getQueryParameter("showliveid"));
                        LivePlayerActivity.startLivePlayer(BaseWebViewActivity.this, showliveid);
                    } else {
                        AccountManager.getInstance().gotoLogin(BaseWebViewActivity.this);
                    }
                    view.stopLoading();

                }
            }
            // Returned for every app-scheme link, matched or not, so the WebView never loads those
            // links itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setBlockNetworkImage(false);
            pageFinish();
            super.onPageFinished(view, url);

        }

    }

    /**
     * Splits on commas, and String.split drops trailing empty strings: "a.jpg,b.jpg" gives two
     * entries, "a.jpg," gives one, and an empty string gives one empty entry.
     */
    public static String[] convertStrToArray(String str) {
        return str.split(",");
    }



    /**
     * Shows the close button once onStart has found it.
     */
    private void showCloseView() {
        if (closeView != null) closeView.setVisibility(View.VISIBLE);
    }

}
