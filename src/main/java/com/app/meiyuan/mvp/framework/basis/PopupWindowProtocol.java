/*
 * Shows a full-screen popup holding a web page loaded from the app's base URL, with a submit
 * button and a close button. The constructor inflates the layout, configures and loads the WebView
 * through setSettings, and passes each button's click to the matching caller-supplied listener
 * when one is given. The popup neither takes focus nor closes on outside touches. Whenever it is
 * dismissed, it resets the host window's alpha to fully opaque through changeWindowAlpha.
 */
package com.app.meiyuan.mvp.framework.basis;

import android.app.Activity;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.app.meiyuan.R;
import com.app.meiyuan.config.URLDefine;

public class PopupWindowProtocol extends PopupWindow {
    /**
     * The host activity, whose window changeWindowAlpha adjusts.
     */
    private Activity mContext;

    LayoutInflater layoutInflater;
    private View view;

    public PopupWindowProtocol(AppCompatActivity context, View.OnClickListener listener, View.OnClickListener listenerClose) {
        this.mContext = context;
        layoutInflater = LayoutInflater.from(context);
        view = layoutInflater.inflate(R.layout.main_popup_window_protocol_layout, null);
        View submitButton = view.findViewById(R.id.tv_submit);
        View closeButton = view.findViewById(R.id.imv_close);
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        initWebView(webView);
        // With a null listener the button does nothing; otherwise the listener receives the
        // clicked button.
        submitButton.setOnClickListener(view -> {
            if (listener != null) {
                listener.onClick(view);
            }
        });

        closeButton.setOnClickListener(view -> {
            if (listenerClose != null) {
                listenerClose.onClick(view);
            }
        });

        // Outside touches do not dismiss the popup, and with match-parent sizing it covers the
        // screen.
        setOutsideTouchable(false);
        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Not focusable, so key events go to the activity window rather than to the popup.
        setFocusable(false);
        setOutsideTouchable(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                //PopupWindow隐藏时恢复屏幕正常透明度
                changeWindowAlpha(1f);
            }
        });
    }


    private void initWebView(WebView web_view) {
        setSettings(web_view);
        // Loads one fixed page under URLDefine.BASE_URL_ALL, once, at construction.
        web_view.loadUrl(URLDefine.BASE_URL_ALL + "/mapp/help/secretpop.html");
    }


    /**********************
     * 改变窗口的透明度，1为完全不透明
     **********************/
    public void changeWindowAlpha(float alpha) {
        // Reads the window's current attributes, changes only alpha and writes them back; values
        // below 1 make the activity window translucent.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = alpha;
        mContext.getWindow().setAttributes(lp);
    }

    @SuppressWarnings("deprecation")
    public void setSettings(WebView webView) {
        // enableSlowWholeDocumentDraw is a static, process-wide switch that makes WebViews render
        // the whole document rather than only the visible part.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        final WebSettings webSetting = webView.getSettings();
        // 启用JS, 默认禁用
        webSetting.setJavaScriptEnabled(true);
        //
        // support zoom
        webSetting.setSupportZoom(true);

        // Appends a suffix to the WebView's default user agent instead of replacing it.
        webSetting.setUserAgentString(webView.getSettings().getUserAgentString() + ";eggmyb/");
        //
        // 自适应浏览器去显示页面
        // 设置算法
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // WebView不需要zoom控件
        webSetting.setBuiltInZoomControls(false);
        // The mixed-content setting exists only from Lollipop on, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 设置字体的缩放
        webSetting.setTextZoom(100);
        // 启用数据库
        webSetting.setDatabaseEnabled(true);
        webSetting.setAppCacheEnabled(true);
        //
        // 启用图片自动加载(默认就是启用的)
        webSetting.setLoadsImagesAutomatically(true);
        //
        // 不允许多窗口(默认就是禁用的, 一些浏览器会加入自己的控制条)
        webSetting.setSupportMultipleWindows(false);
        //
        // block网络 image
        webSetting.setBlockNetworkImage(false);
        //
        // 默认启用FILE访问
        webSetting.setAllowFileAccess(true);
        //
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            // Cross-file access from file URLs stays off even though plain file access is on
            // above; these setters exist only from Jelly Bean on.
            webSetting.setAllowFileAccessFromFileURLs(false);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowUniversalAccessFromFileURLs(false);
        }
        //
        // 支持自动窗口
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        // Overview mode together with a wide viewport fits the page width to the screen.
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setNeedInitialFocus(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setDefaultFontSize(16);
        webSetting.setMinimumFontSize(10);

        webSetting.setGeolocationEnabled(true);
        webSetting.setUseWideViewPort(true);

        // getDir with mode 0 returns a private directory named app_cache under the app's data
        // directory and creates it if absent; database storage and the application cache share it.
        String appCacheDir = webView.getContext().getDir("cache", 0).getPath();

        Log.i("WebSetting", "WebView cache dir: " + appCacheDir);
        webSetting.setDatabasePath(appCacheDir);
        webSetting.setAppCachePath(appCacheDir);
        // 80 MiB, that is 83,886,080 bytes.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 80);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Static, so this applies to every WebView in the process.
            WebView.setWebContentsDebuggingEnabled(false);
        }

    }
}
