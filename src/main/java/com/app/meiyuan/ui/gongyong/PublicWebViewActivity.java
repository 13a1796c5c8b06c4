/*
 * Shows the page named by the "url" intent extra in a WebView with a back button, covered by a
 * progress dialog from creation until the page finishes. onCreate reads the extra before initView
 * because initView configures and loads that url. pageFinish, a hook from BaseWebViewActivity,
 * closes the dialog.
 */
package com.app.meiyuan.ui.gongyong;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.util.CommonProgressDialog;

public class PublicWebViewActivity extends BaseWebViewActivity {

    private String url;
    private WebView mWebView;
    private ImageView iv_share_right;
    private ImageView iv_titlebar_back;
    CommonProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_public);
        getIntentData();
        showProgressDialog();
        initView();
    }

    private void getIntentData() {
        url = getIntent().getStringExtra("url");
    }

    private void initView() {
        iv_share_right = (ImageView) findViewById(R.id.iv_share_right);
        iv_titlebar_back = (ImageView) findViewById(R.id.iv_titlebar_back);
        iv_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goback();
            }
        });
        mWebView = (WebView) findViewById(R.id.webview);
        mWebView = setWebViewparams(mWebView, url);
        // Runs before loadUrl so whatever it sets is in place for the first request.
        setCookie();
        mWebView.loadUrl(url);
    }


    @Override
    protected void pageFinish() {
        dismissProgressDialog();
        super.pageFinish();
    }

    @Override
    public CommonProgressDialog showProgressDialog() {

        // Cancels any earlier dialog so progressDialog holds only one.
        if (null != progressDialog) {
            progressDialog.cancel();
        }
        progressDialog = CommonProgressDialog.createDialog(this);
        progressDialog.show();
        return progressDialog;
    }

    @Override
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already closed.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
