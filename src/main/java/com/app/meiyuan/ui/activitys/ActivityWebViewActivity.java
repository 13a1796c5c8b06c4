/*
 * Shows a web page in a WebView with a title bar. The title is taken from the loaded page, and a
 * share button appears when the intent carries a share title, description or image. The base
 * class's onSyncHeader callback can later switch the button on or off and replace what it shares.
 * A "reload" string received on the event bus rewrites the token, uid and network cookies and
 * reloads the page.
 */
package com.app.meiyuan.ui.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseWebActivity;
import com.app.meiyuan.social.ShareUtils;

import org.greenrobot.eventbus.Subscribe;

public class ActivityWebViewActivity extends BaseWebActivity {

    private WebView mWebView;
    private TextView mTitleText;
    private ImageView mTitleShare;
    private String urls;
    private String shImage;
    private String shTitle;
    private String shDesc;
    private CookieManager cookieManager;

    private String activityid;


    private String uid;
    private String token;

    /**
     * Only the url extra is set, so the share button starts hidden because no share extras are
     * present.
     */
    public static void startActivity(Context context, String url) {
        Intent intent = new Intent(context, ActivityWebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        getIntentData();
        initView();
    }


    private void getIntentData() {
        urls = getIntent().getStringExtra("url");
        shImage = getIntent().getStringExtra("image");
        shTitle = getIntent().getStringExtra("title");
        shDesc = getIntent().getStringExtra("desc");
        // activityid is read here but nothing in this class uses it.
        activityid = getIntent().getStringExtra("activityid");
    }


    private void initView() {
        mTitleShare = (ImageView) findViewById(R.id.iv_share_right);
        mTitleText = (TextView) findViewById(R.id.tv_titlebar_title);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goback();
            }
        });
        mWebView = (WebView) findViewById(R.id.webshell_webview);
        mWebView = setWebViewparams(mWebView, urls);


        setCookie();
        mWebView.loadUrl(urls);

        // 判断是否有分享内容
        if (TextUtils.isEmpty(shDesc) && TextUtils.isEmpty(shTitle) && TextUtils.isEmpty(shImage)) {

            mTitleShare.setVisibility(View.GONE);
        } else {

            mTitleShare.setVisibility(View.VISIBLE);
            // 分享
            mTitleShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.getInstance().share(ActivityWebViewActivity.this, shTitle, shDesc, "",
                            urls, shImage, true, new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String pramas) {

                                }
                            }, "5");
                }
            });
        }
    }

    @Subscribe
    public void onEvent(String action) {
        if (action.equals("reload")) {
            // The work runs 10 ms later through a Handler on the calling thread's looper. The
            // cookies are written for the inherited url field with the current session token and
            // user id.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    cookieManager = CookieManager.getInstance();
                    if (cookieManager != null) {
                        token = AccountManager.getInstance().getSession();
                        uid = AccountManager.getInstance().getUserId();
                        //注意此处添加的cookie必须要求name=value字符串
                        cookieManager.setCookie(url, "token=" + token);
                        cookieManager.setCookie(url, "uid=" + uid);
                        cookieManager.setCookie(url, "network=" + network);
                    }
                    // The cookies are synced before reload, so the reloaded request carries the
                    // updated token and uid.
                    CookieSyncManager.getInstance().sync();
                    mWebView.reload();
                }
            }, 10);
        }

    }

    @Override
    protected void onPageStart(WebView webview, String url) {

    }

    @Override
    protected void onPageFinish(WebView webview, String url) {
        // The title bar shows the page's own document title after each load finishes.
        mTitleText.setText(webview.getTitle());
    }

    /**
     * showShare first decides whether the button is shown, and the button shares the values passed
     * in.
     */
    @Override
    protected void onSyncHeader(String url, final String shareurl, final String shareDecs,
                                final String shareTitle, final String shareImage,
                                boolean showTitle, boolean showShare, int cacheType, int type) {
        // 判断是否有分享内容
        if (showShare) {

            mTitleShare.setVisibility(View.VISIBLE);
            // 分享
            mTitleShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.getInstance().share(ActivityWebViewActivity.this, shareTitle,
                            shareDecs, "", shareurl, shareImage, true, new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String pramas) {

                                }
                            }, "5");
                }
            });
        } else {

            mTitleShare.setVisibility(View.GONE);
        }


        // 判断是否有分享内容
        if (showShare && TextUtils.isEmpty(shareurl) && TextUtils.isEmpty(shareDecs)
                && TextUtils.isEmpty(shareTitle) && TextUtils.isEmpty(shareImage)) {
        // With no intent share values either, the button is hidden despite showShare.
        if (TextUtils.isEmpty(shDesc) && TextUtils.isEmpty(shTitle) && TextUtils.isEmpty(shImage)) {

            mTitleShare.setVisibility(View.GONE);
        } else {

            mTitleShare.setVisibility(View.VISIBLE);
            // 分享
            mTitleShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareUtils.getInstance().share(ActivityWebViewActivity.this, shTitle, shDesc, "",
                            urls, shImage, true, new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String pramas) {

                                }
                            }, "5");
                }
            });
        }
        }


    }
}
