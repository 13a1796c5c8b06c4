/*
 * Loads the page given by the intent's "url" in a WebView under a title bar. BaseWebActivity
 * callbacks drive the rest: onPageFinish copies the page title into the bar, and onSyncHeader
 * shows or hides a share button from the page's header data.
 */
package com.app.meiyuan.ui.activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseWebActivity;
import com.app.meiyuan.social.ShareUtils;

/**
 * 浏览器打开考试的webview
 */
public class ExamOpenActivity extends BaseWebActivity {

    private String url;
    private TextView mTitleText;
    private ImageView mTitleShare;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        url = getIntent().getStringExtra("url");

        initView();
    }

    private void initView() {
        mTitleText = (TextView) findViewById(R.id.tv_titlebar_title);
        mTitleShare = (ImageView) findViewById(R.id.iv_share_right);

        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goback();
            }
        });

        mWebView = (WebView) findViewById(R.id.webshell_webview);
        // setWebViewparams configures the view and returns it, and setCookie runs before loadUrl
        // so that whatever it sets is in place for the first load.
        mWebView = setWebViewparams(mWebView, url);
        setCookie();
        mWebView.loadUrl(url);
    }

    @Override
    protected void onPageFinish(WebView view, String url) {
        // The bar title follows the title of whichever page finished last.
        mTitleText.setText(view.getTitle());
    }

    @Override
    protected void onPageStart(WebView view, String url) {

    }

    @Override
    protected void onSyncHeader(String header, final String shareUrl, final String shareDecs, final String shareTitle, final String shareImage, boolean inviteApply, boolean share, int shareType, int approveType) {
        // The share button is shown only when the header's share flag is true. A click shares the
        // header's title, description, url and image with channel "5", and the share result is
        // ignored.
        if (share) {
            mTitleShare.setVisibility(View.VISIBLE);
            mTitleShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.getInstance().share(ExamOpenActivity.this, shareTitle, shareDecs, "", shareUrl, shareImage, true, new ShareUtils.ShareCommonResultListener() {

                        @Override
                        public void onShareListener(String shareType) {
                        }
                    }, "5");

                }
            });
        } else {
            mTitleShare.setVisibility(View.GONE);
        }
    }
}
