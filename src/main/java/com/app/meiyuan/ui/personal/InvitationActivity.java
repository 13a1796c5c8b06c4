/*
 * Shows an invitation page in a WebView, with buttons to share an invite link and to save the page
 * as an image. The URL comes from the url extra, and the view is set up through
 * BaseWebViewActivity before it loads. Saving reads the drawing cache of the inherited webView, so
 * the bitmap holds only what is on screen at that moment, and OnDownloadClick handles it from
 * there.
 */
package com.app.meiyuan.ui.personal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.image.OnDownloadClick;
import com.app.meiyuan.social.ShareUtils;

public class InvitationActivity extends BaseWebViewActivity {
    private WebView mWebView;
    private TextView mTitleText;
    private String url;
    private TextView btn_save;
    private TextView btn_share;
    private Bitmap bmp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);
        url = getIntent().getStringExtra("url");

        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mTitleText = (TextView) findViewById(R.id.tv_titlebar_title);
        btn_share = (TextView) findViewById(R.id.btn_share);
        btn_save = (TextView) findViewById(R.id.btn_save);
        mTitleText.setText("邀请好友");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goback();
            }
        });
        mWebView = (WebView) findViewById(R.id.webshell_webview);
        mWebView = setWebViewparams(mWebView, url);
        setCookie();
        // Caching is turned on for the inherited view so that getDrawingCache can supply a bitmap
        // when save is pressed.
        webView.setDrawingCacheEnabled(true);
        mWebView.loadUrl(url);

        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is built from HOST_M and the current user's uid, so each user shares a
                // link carrying their own id.
                String shareUrl = "https://" + URLDefine.HOST_M + "/mactivity/invite/entry?uid=" + AccountManager.getInstance().getUserData().uid;
                ShareUtils.getInstance().share(InvitationActivity.this, "美术生联考校考必备神器", "你是美术生吗？再不使用这个利器，你就out了！", "", shareUrl, "", false, new ShareUtils.ShareCommonResultListener() {
                    @Override
                    public void onShareListener(String share_type) {

                    }
                }, "5");
            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cached bitmap can be null, and in that case nothing is saved.
                bmp = captureWebViewVisibleSize(webView);
                if (bmp!=null){
                    OnDownloadClick onDownloadClick = new OnDownloadClick(InvitationActivity.this, bmp);
                    onDownloadClick.onClick(btn_save);
                }
            }
        });
    }

    private Bitmap captureWebView(WebView webView) {
        Picture snapShot = webView.capturePicture();

        Bitmap bmp = Bitmap.createBitmap(snapShot.getWidth(),
                snapShot.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        snapShot.draw(canvas);

        return bmp;
    }
    /**
     * Returns the view's cached bitmap of its visible area, not the whole scrolled page, and may
     * return null.
     */
    private Bitmap captureWebViewVisibleSize(WebView webView){
        return webView.getDrawingCache();
    }
}
