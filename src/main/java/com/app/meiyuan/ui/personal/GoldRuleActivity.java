/*
 * Loads a rules page in a WebView for the signed-in user, passing the current session token and
 * user id as query parameters. The view uses a wide viewport with overview mode so the page fits
 * the screen width, has JavaScript enabled, and sets a plain WebViewClient so links open inside
 * the view rather than in an external browser.
 */
package com.app.meiyuan.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;

@Deprecated
public class GoldRuleActivity extends BaseActivity {

    private WebView wv_setting_comman;
    private WebSettings websetting;

    private String token2;
    private String se_id2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comman_setting);
        TextView mTitleText = (TextView) findViewById(R.id.tv_titlebar_title);

        mTitleText.setText("金币等级规则");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        wv_setting_comman = (WebView) findViewById(R.id.wv_setting_comman);
        WebSettings settings = wv_setting_comman.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        websetting = wv_setting_comman.getSettings();
        websetting.setJavaScriptEnabled(true);
        wv_setting_comman.setWebChromeClient(new WebChromeClient());
        wv_setting_comman.setWebViewClient(new WebViewClient());

        // Read once at creation, so a later session change only reaches the page after the screen
        // is reopened.
        token2= AccountManager.getInstance().getSession();
        se_id2=AccountManager.getInstance().getUserId();
        wv_setting_comman.loadUrl("https://m.appsite.example/mapp/index.html?token=" + token2 + "&se_id=" + se_id2);
    }
}
