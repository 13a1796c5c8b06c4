/*
 * Shows an activity page: a WebView loads the page URL, and a server request fills the comment
 * count, share data and an optional action button. The screen opens either through the static
 * startActivity with extras or through a data URI whose query supplies newsid and url; the url is
 * kept only when URLDefine.isOwnHost accepts it, and isScheme is set on this path. getIntentData
 * must run before initView because the WebView loads url there, and the detail request then uses
 * newsid. The action button's target depends on click_type and the param1/param2 values from the
 * response. Back navigation goes through SchemeOpenPager with the isScheme flag.
 */
package com.app.meiyuan.ui.study;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.bean.ActivityDetialObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.gongyong.WaterFallActivity;
import com.app.meiyuan.ui.gongyong.WithoutVoiceCommentActivity;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.followdraw.DrawDetailActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.NavigateUtil;
import com.app.meiyuan.util.SchemeOpenPager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class ActivityDetialActivity extends BaseWebViewActivity implements View.OnClickListener {
    private FrameLayout weblayout;
    private WebView web;
    private String newsid;
    private String url;
    private ActivityDetialObject.ActContent actobject = new ActivityDetialObject.ActContent();
    private TextView titleText;
    private LinearLayout ly_comment, ly_share;
    private TextView tv_comment, btn_apply;
    /**
     * All null until the detail request succeeds, so comment or apply taps before then pass null
     * ids and types to the handlers.
     */
    private String id, comnum, sharedesc, sharethumb, sharetitle, shareurl, applyurl, btntext, btntype, param1, param2, Newsid;
    /**
     * True only when the screen was opened from a data URI.
     */
    private boolean isScheme = false;

    public static void startActivity(Context context, String url, String newsid) {
        Intent intent = new Intent(context, ActivityDetialActivity.class);
        intent.putExtra("weburl", url);
        intent.putExtra("newsid", newsid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activity_detial);
        getIntentData();
        initView();
        sendConciseRequest(newsid);

    }

    private void getIntentData() {
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            newsid = uri.getQueryParameter("newsid");
            // A URI url that isOwnHost rejects is replaced by "", so the WebView never loads an
            // outside URL from the query.
            url = URLDefine.isOwnHost(uri.getQueryParameter("url")) ? uri.getQueryParameter("url") : "";
            Log.e("Host", uri.getHost());
            Log.e("path", uri.getPath());
            isScheme = true;
        } else {
            Intent intent = getIntent();
            url = intent.getStringExtra("weburl");
            newsid = intent.getStringExtra("newsid");
        }
    }

    private void initView() {
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title-bar back button uses SchemeOpenPager only for URI launches; otherwise
                // it calls goback().
                if (isScheme) {
                    SchemeOpenPager.checkPager(ActivityDetialActivity.this, isScheme);
                } else {
                    goback();
                }
            }
        });

        ly_comment = (LinearLayout) findViewById(R.id.ly_com);
        ly_comment.setOnClickListener(this);
        tv_comment = (TextView) findViewById(R.id.act_commentnum);
        ly_share = (LinearLayout) findViewById(R.id.ly_share);
        ly_share.setOnClickListener(this);
        btn_apply = (TextView) findViewById(R.id.act_btn_apply);
        btn_apply.setOnClickListener(this);
        weblayout = (FrameLayout) findViewById(R.id.webview_layout);

        // The WebView is built in code and added to the frame layout; setWebViewparams returns the
        // configured instance, which replaces the original reference.
        web = new WebView(getApplicationContext());
        web = setWebViewparams(web, url);
        web.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        //将WebView设置进布局文件中
        weblayout.addView(web);
        web.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reloads the page each time the activity is paused.
        web.reload();
    }

    private void sendConciseRequest(String tid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/found/get_activity_detail";
        // Sends the current session token along with the news id.
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        param.addPostParameter("newsid", tid);
        HttpUtil.post(param, getdataHttpHandler);
    }

    private AsyncHttpResponseHandler getdataHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            LToast.showToast("获取数据失败");
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // An empty response body is ignored with no message.
            if (!TextUtils.isEmpty(responseString)) {
                ActivityDetialObject object = null;
                try {
                    object = JSONObject.parseObject(responseString, ActivityDetialObject.class);
                } catch (JSONException e) {

                }
                if (object == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                // errno 0 with null data also ends in the error toast.
                if (object != null && object.errno == 0 && object.data != null) {
                    actobject = object.data.content;
                    id = actobject.newsid;
                    comnum = actobject.cmtcount;
                    sharedesc = actobject.desc;
                    sharethumb = actobject.thumb;
                    sharetitle = actobject.title;
                    shareurl = actobject.activity_url;
                    applyurl = actobject.signup_url;
                    btntext = actobject.click_button_text;
                    btntype = actobject.click_type;
                    param1 = actobject.param1;
                    param2 = actobject.param2;
                    // The action button is shown only when the server sends button text.
                    if (!TextUtils.isEmpty(btntext)) {
                        btn_apply.setVisibility(View.VISIBLE);
                        btn_apply.setText(btntext);
                    } else {
                        btn_apply.setVisibility(View.GONE);
                    }
                    tv_comment.setText(comnum);
                    // Replaces the listener set in initView. Before this runs, a share tap reaches
                    // onClick, whose switch has no share case, so nothing happens.
                    ly_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtils.getInstance().share(ActivityDetialActivity.this, sharetitle, sharedesc, "", shareurl, sharethumb, true, id, "3");
                        }
                    });
                } else {
                    LToast.showToast("获取数据失败 errno=" + object.errno);
                }
            }
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_com:   //评论
                if (!AccountManager.getInstance().isLogin()) {
                    AccountManager.getInstance().gotoLogin(this);
                } else {
                    Intent ToComment = new Intent(this, WithoutVoiceCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjecttype", 5);
                    bundle.putInt("from_where", 1);
                    bundle.putString("subjectid", id);
                    ToComment.putExtras(bundle);
                    startActivity(ToComment);
                }
                break;
            case R.id.act_btn_apply:
                // The server's click type selects the target. "1" opens applyurl in a web view,
                // "2" a user page for param1, "3" an article, "4" a work page from param2 and
                // param1, "5" a drawing for param1, and "6" WaterFallActivity with param1 as both
                // wd and tags. Any other value does nothing.
                if ("1".equals(btntype)) {
                    Intent intent = new Intent(this, ActivityWebViewActivity.class);
                    intent.putExtra("url", applyurl);
                    startActivity(intent);
                } else if ("2".equals(btntype)) {//跳转个人
                    NavigateUtil.gotoUserInfo(this, param1, false);
                } else if ("3".equals(btntype)) {//跳转文章
                    Newsid = null;
                    // The article id comes from a param1 link containing "lecture/detail". For
                    // example, "lecture/detail?newsid=12" yields "12".
                    if (param1 != null && param1.contains("lecture/detail")) {
                        Newsid = Uri.parse(param1).getQueryParameter("newsid");
                    }
                    // A missing or empty article id leaves the click without effect.
                    if (TextUtils.isEmpty(Newsid)) {
                        break;
                    }
                    Intent intent_f = new Intent(this, ArticleDetailActivity.class);
                    intent_f.putExtra("newsid", Newsid);
                    startActivity(intent_f);
                } else if ("4".equals(btntype)) {//跳转作品
                    NavigateUtil.gotoWorkDetailActivity(this, param2, param1, "1");
                } else if ("5".equals(btntype)) {//跳转随手画
                    DrawDetailActivity.startActivity(this, param1);
                } else if ("6".equals(btntype)) {//跳专辑
                    Intent intent_z = new Intent(this, WaterFallActivity.class);
                    intent_z.putExtra("wd", param1);
                    intent_z.putExtra("tags", param1);
                    intent_z.putExtra("type", "1");
                    intent_z.putExtra("flag", "tuisong");
                    startActivity(intent_z);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super; system back always goes through SchemeOpenPager, even when the
        // screen was not opened by URI.
        SchemeOpenPager.checkPager(this, isScheme);
    }
}
