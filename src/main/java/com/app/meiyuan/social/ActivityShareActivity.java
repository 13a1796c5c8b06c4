/*
 * Shows a full-screen share sheet for a link passed in the launching intent's extras. onCreate
 * reads those extras, fills in a default title and content, and hides targets whose app UMShareAPI
 * reports as missing. onClick then hands the tagged link to ShareUtils, to SMS or to the
 * clipboard. isNewIn ties onClick to onResume: the Sina case clears it so the next onResume closes
 * the sheet. Most other share taps close the sheet at once.
 */
package com.app.meiyuan.social;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.util.LToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ActivityShareActivity extends BaseActivity implements View.OnClickListener {
    private String title;
    private String content;
    private String username;
    /**
     * Raw link from the intent; share cases append a from= tag, while the copy case uses it as
     * given.
     */
    private String url;
    private String shareImg;
    private String sms_info;
    //判断onresume是新进入还是从新浪分享界面返回
    private boolean isNewIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_activity);

        // Fills the screen, so taps on the empty area ll_empty can close the sheet.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.tv_share_ciclre).setOnClickListener(this);
        findViewById(R.id.tv_share_weixin).setOnClickListener(this);
        findViewById(R.id.tv_share_sina).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        findViewById(R.id.tv_share_qzone).setOnClickListener(this);
        findViewById(R.id.tv_share_msg).setOnClickListener(this);
        findViewById(R.id.tv_share_lianjie).setOnClickListener(this);
        findViewById(R.id.ll_empty).setOnClickListener(this);
        findViewById(R.id.btn_cancle).setOnClickListener(this);

        // With no extras there is nothing to share, so the sheet closes; isNewIn stays false, so
        // onResume calls finish too.
        if (getIntent().getExtras() != null) {
            title = getIntent().getExtras().getString("title");
            content = getIntent().getExtras().getString("content");
            username = getIntent().getExtras().getString("username");
            sms_info = getIntent().getExtras().getString("sms_info");
            url = getIntent().getExtras().getString("url");
            shareImg = getIntent().getExtras().getString("shareImg");

            if (TextUtils.isEmpty(title)) {
                // A missing title is generated from username: with title null and username "u1"
                // this gives 来自u1的高清美考素材, while an empty-string title is not null and adds （） at
                // the end.
                title = "来自" + username + "的高清美考素材" + (title == null ? "" : ("（" + title + "）"));
            }

            if (TextUtils.isEmpty(content)) {
                // Content falls back to the title, so both are non-empty after this block.
                content = title;
            }

            isNewIn = true;
        } else {
            isNewIn = false;
            finish();
            overridePendingTransition(R.anim.push_bottom_out, R.anim.push_bottom_out);
        }
        // One QQ check gates both the QQ and QZone buttons, and one WEIXIN check gates both WeChat
        // buttons.
        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
            findViewById(R.id.tv_share_qq).setVisibility(View.GONE);
            findViewById(R.id.tv_share_qzone).setVisibility(View.GONE);
        }

        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
            findViewById(R.id.tv_share_sina).setVisibility(View.GONE);
        }

        if (!UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            findViewById(R.id.tv_share_ciclre).setVisibility(View.GONE);
            findViewById(R.id.tv_share_weixin).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on the return from the Sina share screen, after the Sina case cleared isNewIn.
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
                // The from= tag is joined with & if url already has a query, else with ?: "page"
                // becomes "page?from=ciclre" and "page?id=3" becomes "page?id=3&from=ciclre".
                ShareUtils.getInstance().shareCircle(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=ciclre", shareImg, "5");
                finish();
                break;

            case R.id.tv_share_weixin:
                ShareUtils.getInstance().shareWeixin(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=weixin", shareImg, "5");
                finish();
                break;

            case R.id.tv_share_sina:
                // The sheet stays open here; onResume closes it once the user comes back.
                ShareUtils.getInstance().shareSina(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=sina", shareImg, "5");
                isNewIn = false;
                break;

            case R.id.tv_share_qzone:
                ShareUtils.getInstance().shareQZone(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=qzone", shareImg, "5");
                finish();
                break;

            case R.id.tv_share_qq:
                ShareUtils.getInstance().shareQQ(this, title, content, url + (url.contains("?") ? "&" : "?") + "from=qq", shareImg, "5");
                finish();
                break;
            case R.id.tv_share_lianjie:
                // Copies the untagged url and keeps the sheet open.
                copy(url, ActivityShareActivity.this);
                break;
            case R.id.tv_share_msg:
                // sms_info is sent as given, without title or url, and gets no default.
                sendSMS(sms_info);
                finish();
                break;
        }
    }

    public void copy(String content, Context context) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is trimmed first, and the toast confirms the copy.
        cmb.setText(content.trim());
        LToast.showToast("复制成功");
    }

    //短信分享功能
    private void sendSMS(String msg) {
        // An empty smsto: address opens the messaging app with the body prefilled and no recipient
        // set.
        Uri uri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra("sms_body", msg);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
