package com.app.meiyuan.mvp.framework.ui.common;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.mvp.framework.base.BaseActivity;

/**
 * The "课程推荐规则说明" page of IncomeMvpActivity (opened without extras).
 */
public class SimpleWebViewActivity extends BaseActivity {

    TextView titleTv;
    WebView webView;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_simple_web_view;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        titleTv.setText("课程推荐规则说明");
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // the page path is inferred: the app's other help pages live under /mapp/help/
        webView.loadUrl(URLDefine.BASE_URL_ALL + "/mapp/help/course_recommend.html");
    }

    void onClicks() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }
}
