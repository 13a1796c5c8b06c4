package com.app.meiyuan.ui.lesson.video.strategy;

import android.app.Activity;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** How a web page is set up in a WebView: its settings and the clients that handle it. */
public interface BaseWebStrategy {
    void getWebSetting(WebView webView);

    WebViewClient getWebViewClient(Activity activity);

    WebChromeClient getWebChromeClient();
}
