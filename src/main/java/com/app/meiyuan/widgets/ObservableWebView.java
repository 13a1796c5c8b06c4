package com.app.meiyuan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 报告滚动位置的 WebView：回调 scrollLimit(l, t)，l 为当前纵向滚动距离，t 为标题栏切换样式的界限（150dp）
 */
public class ObservableWebView extends WebView {

    public interface OnScrollChangedCallback {
        void scrollLimit(int l, int t);
    }

    private OnScrollChangedCallback callback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.scrollLimit(t, (int) (150 * getResources().getDisplayMetrics().density));
        }
    }
}
