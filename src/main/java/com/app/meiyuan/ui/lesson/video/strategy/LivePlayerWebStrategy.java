/*
 * Configures a WebView for a live-player page and supplies the WebViewClient that steers its
 * navigation. getWebSetting turns on JavaScript, DOM storage, database and app cache, tags the
 * user agent with the app version, and installs the chrome client that shows JavaScript alerts as
 * native dialogs. getWebChromeClient returns null, so that alert handling comes only from
 * getWebSetting. The client built by getWebViewClient sends login links to LoginActivity,
 * "open/link" links to ExamOpenActivity with the embedded address, and reloads other http(s) links
 * in the same view.
 */
package com.app.meiyuan.ui.lesson.video.strategy;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.ui.activitys.ExamOpenActivity;
import com.app.meiyuan.ui.login.LoginActivity;

import java.net.URLDecoder;

public class LivePlayerWebStrategy implements BaseWebStrategy {
    @JavascriptInterface
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @TargetApi(7)
    @Override
    public void getWebSetting(final WebView webView) {
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        // With versionName "3.2.5" the suffix is ";meiyuanbang/325"; if the lookup fails
        // getAppInfo returns null and string concatenation appends "null".
        webView.getSettings().setUserAgentString(webView
                .getSettings().getUserAgentString() + ";meiyuanbang/" + getAppInfo(webView.getContext()));
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 允许javascript直接弹出对话框提示
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Mixed content mode exists only from API 21 (Lollipop), so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Returning true from onJsAlert means the page's alert call stays pending until
        // result.confirm() runs from the OK button.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                result.confirm();
                            }
                        });
                // A cancelable dialog could be dismissed with back without confirm() being called,
                // which would leave the JavaScript alert unresolved.
                builder.setCancelable(false);
                builder.create().show();
                return true;
            }
        });
    }

    @Override
    public WebViewClient getWebViewClient(Activity activity) {
        return new MyWebViewClient(activity);
    }

    @Override
    public WebChromeClient getWebChromeClient() {
        // Null here; the alert-handling chrome client is installed inside getWebSetting instead.
        return null;
    }

    /**
     * Returns the installed versionName with every dot removed; any exception, such as a missing
     * package, yields null.
     */
    private String getAppInfo(Context context) {
        try {
            String pkName = context.getPackageName();
            String versionName = context.getPackageManager()
                    .getPackageInfo(pkName, 0).versionName;
            return versionName.replace(".", "");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Keeps the activity passed to getWebViewClient so it can start the login and exam screens.
     */
    class MyWebViewClient extends WebViewClient {
        Activity activity;

        public MyWebViewClient(Activity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onReceivedSslError(WebView view,
                                       SslErrorHandler handler, SslError error) {
            // Any certificate error aborts the load rather than proceeding.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            String urlPath = uri.getHost() + path;
            // The current load is stopped before the URL is routed, so only the branches below
            // decide what is shown next.
            view.stopLoading();
            // Substring matches, so the text may appear anywhere in the URL, query included.
            if (url.contains("user/login")) {
                // The intent is built from AppManager's top activity but started from the held
                // activity.
                Intent intent1 = new Intent(AppManager.getInstance().getTopActivity(), LoginActivity.class);
                activity.startActivity(intent1);
            } else if (url.contains("open/link")) {
                // getQueryParameter already decodes once; URLDecoder then decodes the value a
                // second time before it becomes the "url" extra.
                String url2 = URLDecoder.decode(uri.getQueryParameter("url"));
                Intent intent2 = new Intent(AppManager.getInstance().getTopActivity(), ExamOpenActivity.class);
                intent2.putExtra("url", url2);
                activity.startActivity(intent2);
            } else if (url.startsWith("http:")
                    || url.startsWith("https:")) {
                // Other web links are reloaded in this same view; URLs matching no branch stay
                // stopped and open nothing.
                view.loadUrl(url);
                return false;
            }
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Re-applies the image-loading setting once each page finishes.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }
    }

}
