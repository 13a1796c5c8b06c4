package com.app.meiyuan.ui.publish;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 报告滚动位置的 WebView：onScroll(l, t) 为当前横向、纵向滚动距离
 */
public class ScrollWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int l, int t);
    }

    private OnScrollChangedCallback callback;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) {
            callback.onScroll(l, t);
        }
    }
}
