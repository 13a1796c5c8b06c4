/*
 * Loads a web page whose URL comes from the launching intent and offers a share button for that
 * same URL, using the title, description and image also taken from the intent. onCreate reads the
 * extras, shows a progress dialog, then builds the views and loads the page. The dialog is
 * dismissed when pageFinish runs. A "reload" string event, or a VideoPayEvent whose isBuy is true,
 * re-reads the account session into the inherited token and uid fields, rewrites the cookies for
 * the URL and reloads the page.
 */
package com.app.meiyuan.ui.userhome;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.CommonProgressDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudioClassActivity extends BaseWebViewActivity {

    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImg;
    private WebView mWebView;
    private String url;
    private RelativeLayout rl_title;

    private ImageView iv_share_right;
    private ImageView iv_titlebar_back;
    /**
     * One dialog reference is shared by showProgressDialog and dismissProgressDialog, so a new
     * show first cancels whatever this field still holds.
     */
    CommonProgressDialog progressDialog = null;//progressDialog统一管理
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview_public);
        // Must run before initView, which loads url; showProgressDialog comes before the load so
        // pageFinish has a dialog to dismiss.
        getIntentData();
        showProgressDialog();
        initView();
    }

    private void getIntentData() {
        url = getIntent().getStringExtra("url");
        shareTitle = getIntent().getStringExtra("shareTitle");
        shareDesc = getIntent().getStringExtra("shareDesc");
        shareImg = getIntent().getStringExtra("shareImg");
        // The shared link is the loaded page URL itself, not a separate extra.
        shareUrl = url;
    }

    private void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        iv_share_right = (ImageView) findViewById(R.id.iv_share_right);
        iv_share_right.setVisibility(View.VISIBLE);
        iv_titlebar_back = (ImageView)findViewById(R.id.iv_titlebar_back);
        iv_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goback();
            }
        });

        iv_share_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty string and false are passed to ShareUtils unchanged, and the share
                // result is ignored.
                ShareUtils.getInstance().share(StudioClassActivity.this, shareTitle, shareDesc,"",shareUrl,shareImg,false,new ShareUtils.ShareCommonResultListener() {
                    @Override
                    public void onShareListener(String result) {

                    }
                });
            }
        });
        mWebView = (WebView)findViewById(R.id.webview);
        // The returned WebView replaces the found one and is the instance used from here on.
        mWebView = setWebViewparams(mWebView,url);
        // Cookies are written before loadUrl so the first request carries them.
        setCookie();
        mWebView.loadUrl(url);
    }

    @Subscribe
    public void onEvent(String event) {
        // 收到reload事件，重新设置cookie并刷新页面
        if (event.equals("reload")) {
            // The session is read when the runnable runs, 10 ms after the event, not when the
            // event arrives.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    token = AccountManager.getInstance().getSession();
                    uid = AccountManager.getInstance().getUserId();
                    cookieManager.setCookie(url,"token="+token);
                    cookieManager.setCookie(url,"uid="+uid);
                    cookieManager.setCookie(url,"network="+network);
                    // Flushing the cookie store before reload makes the reloaded request carry the
                    // new token, uid and network values.
                    CookieSyncManager.getInstance().sync();
                    mWebView.reload();
                }
            }, 10L);
        }
    }

    /**
     * Delivered on the main thread, so the Handler created by the direct onEvent call is bound to
     * the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayChanger(VideoPayEvent event) {
        // Null events and events whose isBuy is false change nothing; a purchase reuses the reload
        // path.
        if (event != null) {
            if (event.isBuy()) {
                onEvent("reload");
            }
        }
    }

    @Override
    protected void pageFinish() {
        dismissProgressDialog();
        super.pageFinish();
    }

    /* 显示进度框 */
    @Override
    public CommonProgressDialog showProgressDialog() {
        // Cancelling the previous dialog keeps repeated calls from stacking dialogs.
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        progressDialog = CommonProgressDialog.createDialog(this);
        progressDialog.show();
        return progressDialog;
    }

    /* 隐藏进度框 */
    @Override
    public void dismissProgressDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (progressDialog != null) {
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

}
