/*
 * Shows the web page named by the "url" extra in a WebView under a title bar, and turns back
 * navigation into web-history steps. When no history is left, the back button and the title-bar
 * arrow both open BasisFrameworkActivity and finish. A back key with "isFromPush" equal to "push"
 * and no home activity takes that route at once. The static helpers split a URL's query string
 * into a key/value map.
 */
package com.app.meiyuan.ui.welcome;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseWebActivity;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;

import java.util.HashMap;
import java.util.Map;

public class WebAdActivity extends BaseWebActivity implements View.OnClickListener {
    private ImageView mTitleBack;
    private TextView mTitleText;
    private ProgressBar mProgress;
    private WebView mWebView;
    private ShellWebChromeClient mWebChromeClient;
    private ShellWebViewClient mWebViewClient;
    private String url;
    private String fromWhere;
    private String param1;

    @Override
    protected void onSyncHeader(String cookieKey, String cookieValue,
                                String cookieTag, String subCookie, String subCookie2,
                                boolean isNeedReloadHeader, boolean isNeedReloadCookie, int curSyncValue,
                                int maxSyncValue) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webshell);
        mTitleBack = (ImageView) findViewById(R.id.iv_titlebar_back);
        mTitleText = (TextView) findViewById(R.id.tv_titlebar_title);
        mTitleBack.setOnClickListener(this);
        // Must run before initWebView, which loads the url read here.
        updateData(getIntent().getExtras());
        initWebView();
    }

    @Override
    protected void onPageStart(WebView view, String url) {

    }

    @Override
    protected void onPageFinish(WebView view, String url) {
        // The title is replaced only with a non-empty page title.
        mProgress.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mWebView.getTitle()) && mTitleText != null) {
            mTitleText.setText(mWebView.getTitle());
        }
    }

    private void updateData(Bundle args) {
        // With no extras, url and fromWhere stay null.
        if (args != null) {
            url = args.getString("url");
            fromWhere = args.getString("isFromPush");
        }
    }

    private void initWebView() {
        mWebView = (WebView) this.findViewById(R.id.webshell_webview);
        mProgress = (ProgressBar) this.findViewById(R.id.webshell_progress);
        mWebView = (WebView) this.findViewById(R.id.webshell_webview);
        // The view returned by setWebViewparams is the one used from here on.
        mWebView = setWebViewparams(mWebView, this.url);
        // Runs before loadUrl so whatever setCookie prepares is in place for the first request.
        setCookie();
        mWebView.loadUrl(this.url);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only replaces what getIntent returns; url and fromWhere are not re-read, so the current
        // page stays.
        setIntent(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_titlebar_back:
                goback();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    final class ShellWebViewClient extends WebViewClient {

        public ShellWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            showWebView();
            if (!TextUtils.isEmpty(mWebView.getTitle()) && mTitleText != null) {
                mTitleText.setText(mWebView.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // On a load error, both the page and the progress bar are hidden, leaving only the
            // title bar.
            onWebViewError();
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }

    }

    class ShellWebChromeClient extends WebChromeClient {

        public ShellWebChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Each title the page reports overwrites the bar text.
            mTitleText.setText(title);
            super.onReceivedTitle(view, title);
        }

    }

    @Override
    public void goback() {
        // Does nothing if the WebView was never set up; otherwise it steps back through history
        // and leaves only when none remains.
        if (mWebView != null) {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                openActivity(BasisFrameworkActivity.class);
                this.finish();
            }
        }
    }

    private void showWebView() {
        mWebView.setVisibility(View.VISIBLE);
        mProgress.setVisibility(View.GONE);
    }

    private void onWebViewError() {
        mWebView.setVisibility(View.GONE);
        mProgress.setVisibility(View.GONE);
    }

    private static String TruncateUrlPage(final String strURL) {
        String strAllParam = null;
        // The whole URL is trimmed and lowercased, so parsed keys and values come back lowercase.
        // The caller must not pass null.
        final String strLower = strURL.trim().toLowerCase();
        final String[] arrSplit = strLower.split("[?]");
        // A trimmed URL of 0 or 1 characters gives null.
        if (strLower.length() <= 1) {
            return null;
        }
        if (arrSplit.length > 1) {
            if (arrSplit[1] != null) {
                strAllParam = arrSplit[1];
            }
        }

        return strAllParam;
    }

    /**
     * @param URL url地址
     * @return url请求参数部分
     * @Description 解析出url请求的参数，保存在map中
     */
    public static Map<String, String> URLRequest(final String URL) {
        final Map<String, String> mapRequest = new HashMap<>();

        String strUrlParam;
        strUrlParam = TruncateUrlPage(URL);
        if (strUrlParam == null) {
            return mapRequest;
        }

        final String[] arrSplit = strUrlParam.split("[&]");
        for (final String strSplit : arrSplit) {
            final String[] arrSplitEqual = strSplit.split("[=]");

            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                // Empty segments, such as between "&&", are skipped. A segment like "=5" still
                // splits into two parts and stores the empty key.
                if (!arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值记为空
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handled before the default back handling: the key is consumed, the main framework opens
        // and this page finishes without touching web history.
        if (keyCode == KeyEvent.KEYCODE_BACK && "push".equals(fromWhere) && AppManager.getInstance().getHomeActivity() == null) {
            openActivity(BasisFrameworkActivity.class);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
