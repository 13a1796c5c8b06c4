/*
 * Shows a full-screen share sheet for a link from the intent extras, with WeChat, WeChat moments,
 * QZone, QQ and copy-link targets. onCreate fills in a default title and content and hides buttons
 * whose app is missing. onClick calls the five-argument ShareUtils methods with a from=-tagged
 * link. Only the QZone case clears isNewIn, which makes onResume close the sheet on return.
 * Activity results go to UMShareAPI, which is released on destroy.
 */
package com.app.meiyuan.social;

import android.content.ClipboardManager;
import android.content.Context;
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

public class ShareActivity extends BaseActivity implements View.OnClickListener {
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
        setContentView(R.layout.activity_share);
        // Fills the screen so that a tap on ll_empty, outside the buttons, closes the sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.tv_share_ciclre).setOnClickListener(this);
        findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_lianjie).setOnClickListener(this);
        findViewById(R.id.ll_empty).setOnClickListener(this);
        findViewById(R.id.btn_cancle).setOnClickListener(this);

        // Without extras the sheet finishes at once; isNewIn stays false, so onResume finishes it
        // again.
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
                // Content falls back to the title, so both are non-empty afterwards.
                content = title;
            }

            isNewIn = true;
        } else {
            isNewIn = false;
            finish();
            overridePendingTransition(R.anim.push_bottom_out, R.anim.push_bottom_out);
        }
        // A missing QQ hides both QQ and QZone, and a missing WEIXIN hides both WeChat buttons.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            findViewById(R.id.tv_share_qq).setVisibility(View.GONE);
            findViewById(R.id.tv_share_qzone).setVisibility(View.GONE);
        }

        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            findViewById(R.id.tv_share_ciclre).setVisibility(View.GONE);
            findViewById(R.id.tv_share_weixin).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Closes the sheet on the return from a QZone share.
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
            case R.id.btn_cancle:
                finish();
                overridePendingTransition(R.anim.push_bottom_out, R.anim.push_bottom_out);
                break;

            case R.id.tv_share_ciclre:
                // The from= tag is joined with & when url already has a query, else with ?: "page"
                // becomes "page?from=ciclre". The sheet stays open after this call.
                ShareUtils.getInstance().shareCircle(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=ciclre", shareImg);
                break;

            case R.id.tv_share_weixin:
                ShareUtils.getInstance().shareWeixin(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=weixin", shareImg);
                break;

            case R.id.tv_share_qzone:
                ShareUtils.getInstance().shareQZone(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=sina", shareImg);
                // This is the only share case that clears isNewIn, so the sheet closes on return.
                isNewIn = false;
                break;

            case R.id.tv_share_qq:
                ShareUtils.getInstance().shareQQ(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=qq", shareImg);
                break;

            case R.id.tv_share_lianjie:
                // Copies the untagged url, trimmed, and keeps the sheet open.
                copy(url, ShareActivity.this);
                break;
        }
    }

    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        LToast.showToast("复制成功");
    }

    @Override
    protected void onDestroy() {
        // Releases UMShareAPI before the base teardown.
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
