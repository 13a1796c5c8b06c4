/*
 * Shows one of four help pages in a WebView, chosen by the integer extra "set_comman_type" from
 * the launching intent. The same number picks both the title-bar text through getTitle and the
 * page address through getUrl, so the two if-chains must stay in step. Types 1 and 2 load fixed
 * absolute addresses, while 3 and every other value build on URLDefine.BASE_URL_ALL.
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
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.config.URLDefine;

public class AboutUsActivity extends BaseActivity{

	
	int type ;
	private WebSettings websetting;
	private WebView wv_setting_comman;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras() is null for an intent with no extras, so the launcher must supply some. A
		// missing key reads as 0, which getTitle and getUrl both send to their last branch.
		type = getIntent().getExtras().getInt("set_comman_type");
		setContentView(R.layout.activity_comman_setting);
		
		((TextView) findViewById(R.id.tv_titlebar_title)).setText(getTitle(type));
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        wv_setting_comman = (WebView) findViewById(R.id.wv_setting_comman);
        WebSettings webSettings = wv_setting_comman.getSettings();
        // A wide viewport together with overview mode lets a page laid out for a wider viewport be
        // zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小    
        
        // This is the same settings object as webSettings above, fetched again from the same
        // WebView.
        websetting = wv_setting_comman.getSettings();  
        websetting.setJavaScriptEnabled(true);  
        wv_setting_comman.setWebChromeClient(new WebChromeClient());  
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an outside browser.
        wv_setting_comman.setWebViewClient(new WebViewClient());    
        wv_setting_comman.loadUrl(getUrl(type));  
		
	}
	
	private String getUrl(int type) {
		if(type==1)
		{
			return "https://m.app-host.example/mapp/help/disclaimer.html";
		}
		else if(type==2)
		{
			return "https://m.app-host.example/mapp/help/about.html";
		}
		else if(type==3)
		{
			return URLDefine.BASE_URL_ALL+"/mapp/help/secret.html";
		}
		else
		{
			// Any value other than 1 to 3, including the 0 from a missing extra, lands here.
			return URLDefine.BASE_URL_ALL+"/mapp/help/course_voucher.html";
		}
	}
	
	/**
	 * Branch order matches getUrl, so each type's title describes the page that is loaded for it.
	 */
	private String getTitle(int type) {
		if(type==1)
		{
			return "免责声明";
		}
		else if(type==2)
		{
			return "关于我们";
		}
		else if(type==3)
		{
			return "隐私政策";
		}
		else
		{
			return "优惠券使用说明";
		}
	}
}
