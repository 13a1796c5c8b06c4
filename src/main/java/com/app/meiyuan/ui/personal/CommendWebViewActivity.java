/*
 * Shows a WebView screen titled "明细" with a back button and a progress bar that follows page
 * loading. After ButterKnife binds the views, initVebView turns on JavaScript and turns off zoom.
 * It also installs a client that keeps every link tap inside this WebView and a chrome client that
 * drives the progress bar.
 */
package com.app.meiyuan.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;

public class CommendWebViewActivity extends BaseActivity {

    @BindView(R.id.iv_titlebar_back)
    ImageView ivBack;

    @BindView(R.id.tv_titlebar_title)
    TextView tvTitle;

    @BindView(R.id.web_view)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commend_webview_layout);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind because it uses the bound fields.
        initVebView();
    }

    public void initVebView(){
        tvTitle.setText("明细");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {

            // Loading the URL in the same view and returning true keeps all navigation inside this
            // screen.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and otherwise shows the current value, so 40 leaves it
                // visible at 40. The null checks cover a callback that arrives after unbind has
                // cleared the field.
                if (newProgress == 100) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }

                }
            }
        });
    }
}
