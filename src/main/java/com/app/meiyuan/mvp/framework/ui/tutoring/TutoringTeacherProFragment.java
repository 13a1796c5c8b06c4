/*
 * Shows an HTML string, passed in the fragment arguments under the key "URL", inside a WebView:
 * onCreateView inflates the layout, and initView sets up the WebView and loads the string.
 */
package com.app.meiyuan.mvp.framework.ui.tutoring;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseFragment;

public class TutoringTeacherProFragment extends BaseFragment {
    String URL;
    WebView content_web;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_teacher_pro, null);
        initView(view);
        return view;
    }

    protected void initView(View view) {
        content_web = view.findViewById(R.id.content_web);
        // With no arguments nothing is configured or loaded, so the WebView stays blank.
        Bundle bundle = getArguments();
        if (bundle != null) {
            URL = bundle.getString("URL");
            initWeb();
            // The argument string goes in as the data parameter, so it is rendered as HTML markup
            // with about:blank as its base, not fetched as an address.
            content_web.loadDataWithBaseURL("about:blank",URL,"text/html","utf-8",null);
        }
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    private void initWeb() {
        content_web.getSettings().setDefaultTextEncodingName("utf-8");
        content_web.getSettings().setJavaScriptEnabled(true);
        content_web.getSettings().setDomStorageEnabled(true);
        content_web.getSettings().setBlockNetworkImage(false);
    }

}
