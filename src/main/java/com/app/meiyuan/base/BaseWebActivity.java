package com.app.meiyuan.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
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
import com.app.meiyuan.ui.lesson.uncle.HelpUncleActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.login.LoginActivity;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.personal.BuyCorrectCardActivity;
import com.app.meiyuan.ui.userhome.StudioClassActivity;
import com.app.meiyuan.util.NavigateUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Subclasses supply onPageStart, onPageFinish and onSyncHeader, and read the public share fields
 * that MyAsyncTask fills in.
 */
public abstract class BaseWebActivity extends BaseActivity {

    /**
     * Null until setWebViewparams assigns it; onResume, onPause and goback do nothing with the
     * view while it is null.
     */
    public WebView webView;
    /**
     * Looked up once in onStart; while the layout lacks the close view, the lookup is repeated on
     * each onStart.
     */
    private View closeView;
    /**
     * Set to true when a dkcorrect/submit link is handled; nothing in this class sets it back to
     * false.
     */
    public boolean isStart = false;
    /**
     * Last http(s) page that finished loading; MyAsyncTask reads it on its background thread when
     * the task runs, not when it is created.
     */
    public String URL = null;
    /**
     * Together with the share fields below, written by MyAsyncTask.doInBackground from response
     * headers and read in onPostExecute; fields are never reset, so a header missing on a later
     * page leaves the earlier page's value in place.
     */
    public int status_type;
    public int fav;
    public String shareTitle;
    public String shareUrl;
    public String shareDecs;
    public String activityid;
    public String shareImage;
    public boolean share = false, dkshare = false;
    /**
     * Refreshed from AccountManager in setCookie and onRestart, then written into cookies.
     */
    public String token, uid;
    /**
     * Cookie target URL, set from the argument of setWebViewparams; separate from URL, which
     * tracks the last finished page.
     */
    public String url = null;
    public String urls;
    /**
     * Assigned in setCookie; onPause, onRestart and clearCookies use it.
     */
    public CookieManager cookieManager;
    /**
     * When false, back closes the activity at once instead of walking the WebView history.
     */
    public boolean isGoback = true;
    public String title;
    /**
     * A new task is created for every finished http(s) page; an earlier task is not cancelled.
     */
    public MyAsyncTask myAsyncTask;
    public String network;

    /**
     * Only the album code is used to start a picker here; onActivityResult also accepts the camera
     * code, which reads mCurrentPhotoPath.
     */
    private static final int REQUEST_CODE_ALBUM = 1;
    private static final int REQUEST_CODE_CAMERA = 2;
    private Thread mThread;
    /**
     * Pending file-chooser callback from the newer chrome hook; each pending callback is answered
     * once, with null on cancel, and then cleared so the page can ask for a file again.
     */
    ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Pending callback from the older openFileChooser hook; it is handled the same way as
     * uploadMessageAboveL.
     */
    ValueCallback<Uri> mUploadMessage;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 3;

    /**
     * Read by the camera branch of onActivityResult to build the returned file Uri; mLastPhothPath
     * keeps a copy once it is used.
     */
    private String mCurrentPhotoPath;
    private String mLastPhothPath;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a translucent pixel format on the window before any content is shown.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        //初始化EventBus
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (closeView == null) {
            // Layouts without iv_titlebar_close simply get no close button.
            closeView = findViewById(R.id.iv_titlebar_close);
            if (closeView != null) {
                showCloseView();
                // Close finishes immediately, skipping the WebView history that back walks
                // through.
                closeView.setOnClickListener(v -> BaseWebActivity.this.finish());
            }
        }
    }

    @Override
    protected void onResume() {
        if (webView != null) {
            // resumeTimers undoes pauseTimers from onPause; both act on JavaScript timers for
            // every WebView in the process, not only this one.
            webView.onResume();
            webView.resumeTimers();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (webView != null) {
            // Clearing the cache on every pause makes pages fetch fresh content when they load
            // again.
            webView.clearCache(true);
            webView.onPause();
            webView.pauseTimers();

            // The cookies are rewritten on pause so that any session change is stored before the
            // app leaves the foreground.
            cookieManager.setCookie(url, "token=" + token);
            cookieManager.setCookie(url, "uid=" + uid);
            cookieManager.setCookie(url, "network=" + NetworkUtils.getNetworkType(this));
            // Flushes the cookie changes to persistent storage.
            CookieSyncManager.getInstance().sync();
        }

        super.onPause();
    }

    @Override
    protected void onRestart() {
        // Posted with a 10 ms delay on the main looper, so it runs after onRestart and onStart
        // return; it re-reads the session in case the user logged in or out elsewhere.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                token = AccountManager.getInstance().getSession();
                uid = AccountManager.getInstance().getUserId();
                cookieManager.setCookie(url, "token=" + token);
                cookieManager.setCookie(url, "uid=" + uid);
                cookieManager.setCookie(url, "network=" + NetworkUtils.getNetworkType(BaseWebActivity.this));
                CookieSyncManager.getInstance().sync();
            }
        }, 10);
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Stops the page load and cancels pending HttpUtil requests, such as a toLotteryDraw call,
        // so their handlers do not run after the activity is gone.
        webView.stopLoading();
        HttpUtil.cancel();
        super.onDestroy();
    }

    /**
     * Configures the given WebView, installs both clients, stores the view and cookie URL, and
     * sets cookies; the view must go through this method before any other method here uses it.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @TargetApi(7)
    protected WebView setWebViewparams(final WebView webView, String url) {

        // 启用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // 标示手机端页面
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + ";meiyuanbang/" + getAppInfo());
        // 保存账号密码数据
        webView.getSettings().setSaveFormData(true);
        // DOM storage, database and app cache let pages keep their own local state between loads.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport with overview mode scales pages to the screen width; SINGLE_COLUMN reflows
        // content into one column.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);//自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later, http resources may load inside https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            // Shows alert() text in a native dialog that cannot be cancelled, so OK is the only
            // way out and result.confirm is always reached; returning true tells the WebView the
            // alert was handled.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(BaseWebActivity.this);
                builder.setTitle("Alert");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                builder.setCancelable(false);
                builder.create().show();

                return true;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessageAboveL = filePathCallback;
                uploadPicture();
                return true;
            }

            // Carries no @Override because older WebView versions look up and call this signature
            // themselves; it stores the single-Uri callback instead of the array one.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                mUploadMessage = uploadFile;
                uploadPicture();
            }
        });

        // webView and url must be assigned before setCookie runs, because setCookie passes both to
        // the CookieManager.
        webView.setWebViewClient(new MyWebViewClient());
        this.webView = webView;
        this.url = url;
        setCookie();
        return webView;
    }

    /**
     * Opens a system chooser for any openable image; the pick comes back to onActivityResult under
     * REQUEST_CODE_ALBUM.
     */
    private void uploadPicture() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), REQUEST_CODE_ALBUM);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_CAMERA || requestCode == REQUEST_CODE_ALBUM) {
            // A result with no pending callback, for example after a recreate, is dropped.
            if (mUploadMessage == null && uploadMessageAboveL == null) {
                return;
            }

            // Cancel or failure still answers each callback with null; without that answer the
            // WebView would not offer the chooser again.
            if (resultCode != RESULT_OK) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    uploadMessageAboveL.onReceiveValue(null);
                    uploadMessageAboveL = null;
                }
            }

            if (resultCode == RESULT_OK) {
                Uri results = null;
                if (requestCode == REQUEST_CODE_ALBUM) {
                    if (intent != null) {
                        results = intent.getData();
                    }
                } else if (requestCode == REQUEST_CODE_CAMERA) {
                    // The broadcast asks the media scanner to index the new photo so galleries can
                    // show it.
                    if (!TextUtils.isEmpty(mCurrentPhotoPath)) {
                        File f = new File(mCurrentPhotoPath);
                        Uri contentUri = Uri.fromFile(f);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));
                        results = Uri.fromFile(f);
                        mLastPhothPath = mCurrentPhotoPath;
                    }
                }

                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(results);
                    mUploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    // Wraps the single result; when no Uri came back, the array holds one null
                    // entry.
                    uploadMessageAboveL.onReceiveValue(new Uri[]{results});
                    uploadMessageAboveL = null;
                }
            }

        }
    }

    @Subscribe
    public void onEvent(clearCookiesEvent u) {
        clearCookies();
    }

    /**
     * 网络状态改变
     */
    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NetworkChangeEvent type) {
        if (type != null && type.getNetType() == NetworkUtils.NetType.NETWORK_4_G) {
            webView.loadUrl("javascript:send4G('您现在是4G状态下,确定要继续？')");
        } else if (type != null && type.getNetType() == NetworkUtils.NetType.NETWORK_WIFI) {
            webView.loadUrl("javascript:sendWIFI()");
        }
    }

    @TargetApi(21)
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
        String networkType = NetworkUtils.getNetworkType(this).toString();
        cookieManager.setCookie(url, "network=" + networkType);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Removes cookies for every site; setCookie or onRestart writes the session cookies again.
     */
    public void clearCookies() {
        cookieManager.removeAllCookie();
    }

    @Override
    public void onBackPressed() {
        goback();
    }
    /**
     * With history, goes back one page; at the start of history, it dismisses the progress dialog
     * and finishes. With isGoback false it finishes at once, and with no webView back does
     * nothing.
     */
    public void goback() {
        if (webView != null) {
            if (isGoback) {
                if (webView.canGoBack()) {
                    webView.goBack();
                }else
                {
                    dismissProgressDialog();
                    finish();
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Sends a GET to the dk share path with token, the current activityid when set, and oauth_type
     * (the share channel reported by ShareUtils); mHttpHandler handles the reply.
     */
    public void toLotteryDraw(String oauth_type) {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v2_3_3/dk/share";
        httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
        if (activityid != null) {
            httpRequestParam.addGetParameter("activityid", activityid);
        }
        httpRequestParam.addGetParameter("oauth_type", oauth_type);
        HttpUtil.get(httpRequestParam, mHttpHandler);
    }

    protected abstract void onPageFinish(WebView view, String url);

    protected abstract void onPageStart(WebView view, String url);

    protected abstract void onSyncHeader(String activityid, String shareUrl, String shareDecs, String shareTitle, String shareImage, boolean dkshare, boolean share, int fav, int status_type);


    /**
     * Splits on commas, for example "a.jpg,b.jpg" gives two entries; trailing empty pieces are
     * dropped and an empty string gives one empty entry.
     */
    public static String[] convertStrToArray(String str) {
        return str.split(",");
    }

    /**
     * Reply handler for toLotteryDraw; a failure is only logged.
     */
    public AsyncHttpResponseHandler mHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Log.e("onSuccess", responseString + "---------" + AccountManager.getInstance().getUserData().is_activity_teacher);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            JSONObject jsonParser = JSONObject.parseObject(response);

            // errno is compared as text, so both a numeric 0 and the string "0" count as success.
            if (jsonParser.get("errno").toString().equals("0")) {
                // After 100 ms the page's showPirze function is called, letting the page show the
                // prize; any other errno shows a toast instead.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        webView.loadUrl("javascript:showPirze()");

                    }
                }, 100);
            } else {
                Toast.makeText(BaseWebActivity.this, "已经参加过分享有礼活动", Toast.LENGTH_SHORT).show();
            }
        }

    };

    // 读取页面响应头中的分享信息
    public class MyAsyncTask extends AsyncTask<String, Void, byte[]> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected byte[] doInBackground(String... params) {
            try {
                // A failure of this first fetch is only printed, and the header request below runs
                // anyway.
                Document doc = Jsoup.connect(URL).get();
                String title;
                title = doc.title();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            // Requests the same URL again with the Apache client; headers are read only when the
            // status is 200.
            HttpGet request = new HttpGet(URL);
            HttpResponse response = null;
            DefaultHttpClient client = new DefaultHttpClient();
            try {
                response = client.execute(request);
                if (response.getStatusLine().getStatusCode() == 200) {
                    Header[] headers = response.getAllHeaders();
                    for (Header header : headers) {
                        if ("activityid".equals(header.getName())) {
                            // A round trip through int normalises the value, for example "007"
                            // becomes "7".
                            activityid = "" + Integer.parseInt(header.getValue());
                        }
                        if ("share_url".equals(header.getName())) {
                            // Header values arrive URL-encoded; for example "a%20b" or "a+b" both
                            // decode to "a b".
                            shareUrl = URLDecoder.decode(header.getValue());
                        }
                        if ("share_desc".equals(header.getName())) {
                            shareDecs = URLDecoder.decode(header.getValue());
                        }
                        if ("share_title".equals(header.getName())) {
                            shareTitle = URLDecoder.decode(header.getValue());
                        }
                        if ("share_img".equals(header.getName())) {
                            shareImage = URLDecoder.decode(header.getValue());
                        }
                        if ("dkshare".equals(header.getName())) {
                            // parseBoolean gives true only for "true" in any letter case; every
                            // other value gives false.
                            dkshare = Boolean.parseBoolean(header.getValue());
                        }
                        if ("share".equals(header.getName())) {
                            share = Boolean.parseBoolean(header.getValue());
                        }
                        if ("fav".equals(header.getName())) {
                            fav = Integer.parseInt(header.getValue());
                        }
                        if ("status_type".equals(header.getName())) {
                            status_type = Integer.parseInt(header.getValue());
                        }
                    }
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every path, releasing the client's connections even after an exception.
                client.getConnectionManager().shutdown();
            }
            return null;
        }

        @Override
        protected void onPostExecute(byte[] result) {

            // Runs on the main thread and passes the collected header values to the subclass.
            onSyncHeader(activityid,
                    shareUrl, shareDecs, shareTitle, shareImage,
                    dkshare, share, fav, status_type);

        }

    }

    /**
     * Routes link clicks and reports page start and finish to the subclass hooks.
     */
    class MyWebViewClient extends WebViewClient {

        /**
         * Starts as a fixed string and is replaced by each http(s) URL this client loads, so each
         * load sends the previous URL as its Referer.
         */
        String referer = "商户申请H5时提交的授权域名";

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean viewIntercept = true;
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            String path1 = uri.getHost() + path;
            // Routing uses substring tests, and the first match wins, so order matters: for
            // example, a link containing "dkcorrect/submit" is caught before any later test can
            // see it.
            if (url.contains("meiyuanbang://")) {
                // A scheme link is ignored when the current page is not on the app's own host, but
                // true is still returned, so the link is swallowed.
                if (!URLDefine.isOwnHost(view.getUrl())) {
                    //其他站点的页面不能打开应用内页面
                } else if (url.contains("page/close")) {//页面关闭
                    finish();
                } else if (url.contains("dkcorrect/submit")) {
                    isStart = true;
                    if (AccountManager.getInstance().isLogin()) {
                        // Stores the activityid in the shared field so a later toLotteryDraw sends
                        // it.
                        activityid = uri.getQueryParameter("activityid");
                        String teacheruid = uri.getQueryParameter("teacheruid");

                        Intent intent1 = new Intent("android.intent.action.worksubmit");
                        intent1.putExtra("activityid", activityid);
                        intent1.putExtra("teacheruid", teacheruid);
                        startActivity(intent1);
                    } else {
                        AccountManager.getInstance().gotoLogin(BaseWebActivity.this);
                    }
                    // Each handled route stops the WebView from trying to load the scheme URL
                    // itself.
                    view.stopLoading();
                } else if (url.contains("dkcorrect/share")) {
                    if (AccountManager.getInstance().isLogin()) {
                        activityid = uri.getQueryParameter("activityid");
                        String shareUrl = uri.getQueryParameter("share_url");
                        String shareTitle = uri.getQueryParameter("share_title");
                        String shareImg = uri.getQueryParameter("share_img");
                        String shareDesc = uri.getQueryParameter("share_desc");
                        ShareUtils.getInstance().share(BaseWebActivity.this,
                                shareTitle,
                                shareDesc, "", shareUrl,
                                shareImg, true, new ShareUtils.ShareCommonResultListener() {
                                    @Override
                                    public void onShareListener(String type) {
                                        // Once sharing completes, the share channel type is sent
                                        // to the server through toLotteryDraw.
                                        toLotteryDraw(type);
                                    }
                                });
                    } else {
                        AccountManager.getInstance().gotoLogin(BaseWebActivity.this);
                    }
                    view.stopLoading();
                } else if (url.contains("common/share")) {
                    String shareUrl = uri.getQueryParameter("share_url");
                    String shareTitle = uri.getQueryParameter("share_title");
                    String shareImg = uri.getQueryParameter("share_img");
                    String shareDesc = uri.getQueryParameter("share_desc");
                    ShareUtils.getInstance().share(BaseWebActivity.this,
                            shareTitle,
                            shareDesc, "", shareUrl,
                            shareImg, true, new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String type) {
                                }
                            });

                    view.stopLoading();
                } else if (url.contains("team/detail")) {
                    if (AccountManager.getInstance().isLogin()) {
                        String teacheruid = uri.getQueryParameter("teacheruid");

                        Intent intent = new Intent("android.intent.action.grouplist");
                        Bundle bundle = new Bundle();
                        bundle.putInt("fromwhere", 0);
                        GroupInfoObject.Data infoObject = new GroupInfoObject.Data();
                        infoObject.uid = teacheruid;
                        bundle.putSerializable("infoObject", infoObject);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        AccountManager.getInstance().gotoLogin(BaseWebActivity.this);
                    }
                    view.stopLoading();
                } else if (url.contains("correct/detail")) {
                    String correctId = uri.getQueryParameter("correctid");

                    Intent intent = new Intent("android.intent.action.correctiondetail");
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("correctid", correctId);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    view.stopLoading();
                } else if (url.contains("lecture/detail")) {
                    String newsid = uri.getQueryParameter("newsid");
                    Intent intent = new Intent(BaseWebActivity.this, ArticleDetailActivity.class);
                    intent.putExtra("newsid", newsid);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("mactivity/dk")) {
                    String url_view = uri.getQueryParameter("url");
                    Intent intent = new Intent(BaseWebActivity.this, ActivityWebViewActivity.class);
                    intent.putExtra("url", url_view);
                    Log.e("url", url_view);
                    startActivity(intent);
                } else if (url.contains("activity/article")) {
                    String newsid = uri.getQueryParameter("newsid");
                    // getQueryParameter already decodes once, so this second decode turns, for
                    // example, "%2520" into "%20" and then into " ".
                    String url_news = URLDecoder.decode(uri.getQueryParameter("url"));
                    Intent intent = new Intent(BaseWebActivity.this, ActivityArticleDetailActivity.class);
                    intent.putExtra("newsid", newsid);
                    intent.putExtra("url", url_news);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("activity/qa")) {
                    String newsid = uri.getQueryParameter("newsid");
                    String url_news = URLDecoder.decode(uri.getQueryParameter("url"));
                    Intent intent = new Intent(BaseWebActivity.this, AnswersDetailMvpActivity.class);
                    intent.putExtra("newsid", newsid);
                    intent.putExtra("url", url_news);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("open/link")) {
                    String url_news = URLDecoder.decode(uri.getQueryParameter("url"));
                    Intent intent = new Intent(BaseWebActivity.this, ExamOpenActivity.class);
                    intent.putExtra("url", url_news);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("user/detail")) {
                    String uid = uri.getQueryParameter("uid");
                    NavigateUtil.gotoTeacherInfo(BaseWebActivity.this, uid);
                    view.stopLoading();
                } else if (url.contains("user/logout")) {
                    AccountManager.getInstance().logout(BaseWebActivity.this);
                    Intent intent = new Intent(BaseWebActivity.this, BasisFrameworkActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("user/login")) {
                    Intent intent = new Intent(BaseWebActivity.this, LoginActivity.class);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("order/pay")) {
                    // Opens payment with only the decoded order string and mode 1.
                    String order = URLDecoder.decode(uri.getQueryParameter("order"));
                    PayActivity.startActivity(BaseWebActivity.this,null,order,null,1,"");
                    view.stopLoading();
                } else if (url.contains("lk/pager")) {
                    String url_pracask = URLDecoder.decode(uri.getQueryParameter("url"));
                    String lkid = URLDecoder.decode(uri.getQueryParameter("lkid"));
                    Intent intent = new Intent(BaseWebActivity.this, PracticeTestActivity.class);
                    intent.putExtra("url", url_pracask);
                    intent.putExtra("lkid", lkid);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("live/link")) {
                    String liveid = URLDecoder.decode(uri.getQueryParameter("liveid"));
                    Intent intent = new Intent(BaseWebActivity.this, BigClassDetailActivity.class);
                    intent.putExtra("liveId", liveid);
                    startActivity(intent);
                    // This route also finishes the current activity after starting the class
                    // detail screen.
                    finish();
                    view.stopLoading();
                } else if (url.contains("studio/link")) {
                    String tid = URLDecoder.decode(uri.getQueryParameter("url"));
                    String shareTitle = URLDecoder.decode(uri.getQueryParameter("shareTitle"));
                    String shareDesc = URLDecoder.decode(uri.getQueryParameter("shareDesc"));
                    String shareImg = URLDecoder.decode(uri.getQueryParameter("shareImg"));
                    Intent intent = new Intent(BaseWebActivity.this, StudioClassActivity.class);
                    intent.putExtra("url", tid);
                    intent.putExtra("shareTitle", shareTitle);
                    intent.putExtra("shareDesc", shareDesc);
                    intent.putExtra("shareImg", shareImg);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("studio/live")) {
                    String liveid = URLDecoder.decode(uri.getQueryParameter("liveid"));
                    String url_lic = URLDecoder.decode(uri.getQueryParameter("url"));
                    Intent intent = new Intent(BaseWebActivity.this, LiveDetailActivity.class);
                    intent.putExtra("liveid", liveid);
                    intent.putExtra("url", url_lic);
                    startActivity(intent);
                    view.stopLoading();
                }else if (url.contains("studio/course")) {
                    String courseid = URLDecoder.decode(uri.getQueryParameter("courseid"));
                    Intent intent = new Intent(BaseWebActivity.this, LessonDetailsActivity.class);
                    intent.putExtra("LESSON_ID", courseid);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("studio/line")) {
                    String uid = URLDecoder.decode(uri.getQueryParameter("uid"));
                    String sname = URLDecoder.decode(uri.getQueryParameter("sname"));
                    NavigateUtil.gotoLetterTalkActivity(BaseWebActivity.this,uid,sname);
                    view.stopLoading();
                }else if (url.contains("lecture/fav_folder")) {
                    String url_new = URLDecoder.decode(uri.getQueryParameter("newsid"));
                    Intent intent = new Intent(BaseWebActivity.this, CollectionPersonListMvpActivity.class);
                    // Opens the collection list in mode "2" with the news id as tid.
                    intent.putExtra("type", "2");
                    intent.putExtra("tid", url_new);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("studio/tel")) {
                    String tel = URLDecoder.decode(uri.getQueryParameter("tel"));
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    view.stopLoading();
                }else if (url.contains("invitation/share")) {
                    String share_url = URLDecoder.decode(uri.getQueryParameter("share_url"));
                    String share_title = URLDecoder.decode(uri.getQueryParameter("share_title"));
                    String share_desc = URLDecoder.decode(uri.getQueryParameter("share_desc"));
                    String share_img = URLDecoder.decode(uri.getQueryParameter("share_img"));
                    String sms_info = URLDecoder.decode(uri.getQueryParameter("sms_info"));
                    ShareUtils.getInstance().share(BaseWebActivity.this,
                            share_title,
                            share_desc, "", share_url,
                            share_img, sms_info,false, new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String type) {
                                }
                            });
                    view.stopLoading();
                }else if (url.contains("correct/teacher_list")) {
                    Intent intent = new Intent(BaseWebActivity.this, CoachActivity.class);
                    intent.putExtra("type", "TYPE_CORRECT");
                    startActivity(intent);
                }else if (url.contains("coach/teacher_list")) {
                    // Finishes this screen and posts FrameworkCheckEvent(1, 0) for the subscribers
                    // of that event.
                    finish();
                    EventBus.getDefault().post(new FrameworkCheckEvent(1,0));
                    view.stopLoading();
                }else if (url.contains("coach/teacher_detail")) {
                    String uid = URLDecoder.decode(uri.getQueryParameter("teacheruid"));
                    NavigateUtil.gotoTeacherInfo(BaseWebActivity.this, uid);
                    view.stopLoading();
                }else if (url.contains("correct/buy_card")) {
                    Intent intent = new Intent(BaseWebActivity.this, BuyCorrectCardActivity.class);
                    startActivity(intent);
                    view.stopLoading();
                }else if (url.contains("open/imgs")) {

                    String img_arr_str = URLDecoder.decode(uri.getQueryParameter("urls"));
                    String selected_num = URLDecoder.decode(uri.getQueryParameter("selected_num"));
                    // A JavaScript "undefined" index becomes 0, so "undefined" opens the first
                    // image and "2" opens the third.
                    selected_num = TextUtils.equals(selected_num, "undefined") ? "0" : selected_num;
                    ArrayList<String> images = new ArrayList<String>();
                    Collections.addAll(images, convertStrToArray(img_arr_str));
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data_s_image", images);
                    bundle.putInt("index_image", Integer.valueOf(selected_num));
                    Intent intent = new Intent(BaseWebActivity.this, FindImagePagerActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    view.stopLoading();
                }else if (url.contains("course/bangshu")) {
                Intent intent = new Intent(BaseWebActivity.this, HelpUncleActivity.class);
                startActivity(intent);
                view.stopLoading();
                }else if (url.contains("vip/buy")) {
                Intent intent = new Intent(BaseWebActivity.this, BuyVipActivity.class);
                startActivity(intent);
                view.stopLoading();
                }else if (url.contains("open/QQ")) {
                    String url_qq = URLDecoder.decode(uri.getQueryParameter("qq"));
                    // An empty or missing openType defaults to 1 before being parsed to an int for
                    // OtherUtils.startQQ.
                    String url_tab_index = uri.getQueryParameter("openType");
                    if (TextUtils.isEmpty(url_tab_index))
                        url_tab_index = "1";
                    // Opens the client only when its package is installed; otherwise a toast is
                    // shown and the load is not stopped.
                    if (AppUtils.AppInfoUtils.isClientAvailable(BaseWebActivity.this, "com.tencent.mobileqq")) {
                        OtherUtils.startQQ(BaseWebActivity.this, Integer.parseInt(url_tab_index), url_qq);
                        view.stopLoading();
                    } else {
                        AppUtils.ToastUtil.showToast(BaseWebActivity.this, "您未安装QQ客户端");
                    }
                }else if (url.contains("open/WeiXin")) {
                    String url_wexin = URLDecoder.decode(uri.getQueryParameter("weixin"));
                    // The trimmed id is copied to the clipboard before the install check, so it is
                    // copied even when the client is missing.
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboardManager.setText(url_wexin.trim());
                    if (AppUtils.AppInfoUtils.isClientAvailable(BaseWebActivity.this, "com.tencent.mm")) {
                        OtherUtils.startWeiXin(BaseWebActivity.this);
                        view.stopLoading();
                    } else {
                        AppUtils.ToastUtil.showToast(BaseWebActivity.this, "您未安装微信客户端");
                    }
                }else if (url.contains("show_live/detail")) {
                // Login is required; otherwise the login screen opens instead of the player.
                if (AccountManager.getInstance().isLogin()) {
                    String showliveid = URLDecoder.decode(uri.getQueryParameter("showliveid"));
                    LivePlayerActivity.startLivePlayer(BaseWebActivity.this,showliveid);
                } else {
                    AccountManager.getInstance().gotoLogin(BaseWebActivity.this);
                }
                    view.stopLoading();
                }
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                // Loads the link in this same view with a Referer header and returns true, because
                // the load was started here.
                Map<String, String> extraHeaders1 = new HashMap<String, String>();
                extraHeaders1.put("Referer", referer);
                view.loadUrl(url, extraHeaders1);
                referer = url;
            } else {
                // Other schemes go to the system; if starting the activity throws, false lets the
                // WebView handle the URL itself.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    viewIntercept = false;
                }
            }
            return viewIntercept;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onPageStart(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (url.startsWith("https:") || url.startsWith("http:")) {
                Log.e("url----", url);
                URL = url;
                myAsyncTask = new MyAsyncTask();
                myAsyncTask.execute("");
            }
            super.onPageFinished(view, url);
            onPageFinish(view, url);
        }
    }

    /**
     * Called only after closeView was found, so the close button is shown only in layouts that
     * have one.
     */
    private void showCloseView() {
        if (closeView != null) {
            closeView.setVisibility(View.VISIBLE);
        }
    }
}
