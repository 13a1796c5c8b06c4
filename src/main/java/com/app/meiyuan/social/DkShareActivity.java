/*
 * Shows a full-screen share sheet that sends a link from the launching intent to WeChat, WeChat
 * moments, QQ or QZone through ShareUtils. It uses the same default-title rule and install-based
 * button hiding as ActivityShareActivity. Share taps leave the sheet open. The QZone case is the
 * only one that clears isNewIn, so the next onResume finishes the sheet. Activity results are
 * passed on to UMShareAPI, which is released when the sheet is destroyed.
 */
package com.app.meiyuan.social;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.util.LToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class DkShareActivity extends BaseActivity implements View.OnClickListener {
    private String title;
    private String content;
    private String username;
    private String url;
    private String shareImg;
    //判断onresume是新进入还是从新浪分享界面返回
    private boolean isNewIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_detail_share);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        findViewById(R.id.share_weixin).setOnClickListener(this);
        findViewById(R.id.share_pengyouquan).setOnClickListener(this);
        findViewById(R.id.share_qq).setOnClickListener(this);
        findViewById(R.id.share_qzone).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);

        // With no extras the sheet closes at once; isNewIn stays false, so onResume calls finish
        // as well.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            content = getIntent().getExtras().getString("content");
            username = getIntent().getExtras().getString("username");
            url = getIntent().getExtras().getString("url");
            shareImg = getIntent().getExtras().getString("shareImg");

            if (TextUtils.isEmpty(title)) {
                // With title null and username "u1" this yields 来自u1的高清美考素材; an empty-string title
                // adds （） at the end.
                title = "来自" + username + "的高清美考素材" + (title == null ? "" : ("（" + title + "）"));
            }

            if (TextUtils.isEmpty(content)) {
                // Content falls back to the title, so neither is empty from here on.
                content = title;
            }

            isNewIn = true;
        } else {
            isNewIn = false;
            finish();
            overridePendingTransition(R.anim.push_bottom_out, R.anim.push_bottom_out);
        }
        // A missing QQ hides both QQ and QZone; a missing WEIXIN hides both WeChat buttons.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            findViewById(R.id.share_qq).setVisibility(View.GONE);
            findViewById(R.id.share_qzone).setVisibility(View.GONE);
        }

        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            findViewById(R.id.share_pengyouquan).setVisibility(View.GONE);
            findViewById(R.id.share_weixin).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the sheet on the return from a QZone share, or after a start without extras.
        if (!isNewIn) {
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_empty:
            case R.id.btn_close:
                finish();
                overridePendingTransition(R.anim.push_bottom_out, R.anim.push_bottom_out);
                break;

            case R.id.share_pengyouquan:
                // The install check is repeated at tap time, and if it fails a toast is shown
                // instead of sharing. The from= tag is joined with & when url already has a query,
                // else with ?, so "page?id=3" becomes "page?id=3&from=ciclre".
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN_CIRCLE))
                    ShareUtils.getInstance().shareCircle(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=ciclre", shareImg, "5");
                else
                    LToast.showToast("没有安装应用");
                break;

            case R.id.share_weixin:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN))
                    ShareUtils.getInstance().shareWeixin(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=weixin", shareImg, "5");
                else
                    LToast.showToast("没有安装应用");
                break;

            case R.id.share_qzone:
                // QZone runs without an install check, and clearing isNewIn makes the following
                // onResume finish the sheet.
                ShareUtils.getInstance().shareQZone(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=sina", shareImg, "5");
                isNewIn = false;
                break;

            case R.id.share_qq:
                if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ))
                    ShareUtils.getInstance().shareQQ(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=qq", shareImg, "5");
                else
                    LToast.showToast("没有安装应用");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases UMShareAPI before the base class tears the activity down.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
