/*
 * Shows an activity article: the page at the intent's url is loaded into a WebView, and when the
 * intent also carries a newsid, that id is posted to the article endpoint. Only a successful
 * response with errno 0 and data fills the share fields and favorite state and attaches listeners
 * to the collect, comment, like and share controls. Without a newsid the R.id.layout view is
 * hidden and no request is made. A like posts to a separate endpoint. The like control is made
 * unclickable while that request is pending and becomes clickable again on failure or a nonzero
 * errno.
 */
package com.app.meiyuan.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.bean.ActivityArticleObject;
import com.app.meiyuan.bean.ZanObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.gongyong.WithoutVoiceCommentActivity;
import com.app.meiyuan.util.LToast;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class ActivityArticleDetailActivity extends BaseWebViewActivity {

    /**
     * Article id from the intent; it keys the detail request, the collect binding, the comment
     * subject, the like request and the share call.
     */
    private String newsid;
    private String title;
    /**
     * The share fields stay null until a successful detail response arrives, which is also when
     * the share listener is first attached.
     */
    private String sharedesc;
    private String sharethumb;
    private String shareurl;


    private ImageView ly_share, iv_zan_pic;
    private RelativeLayout ly_comment;
    private LinearLayout ly_love;

    private TextView titlename, btn_comment;

    private ImageView iv_collect;

    private WebView webView;

    /**
     * Favorite status: the response sets its first value, and the collect controller's listener
     * overwrites it afterwards.
     */
    private int fav;

    /**
     * Page address from the intent; it is loaded even when no newsid was passed.
     */
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        MobclickAgent.onEvent(this, "into_articleDetail");
        // Must run before initView, because initView loads url and the branch below tests newsid.
        getIntentData();
        initView();
        // With no newsid the controls under R.id.layout are hidden, and their listeners are never
        // attached because the detail request is never sent.
        if (TextUtils.isEmpty(newsid)) {
            findViewById(R.id.layout).setVisibility(View.GONE);
        } else {
            ArticledetailRequest(newsid);
            findViewById(R.id.layout).setVisibility(View.VISIBLE);
        }
    }


    private void getIntentData() {
        Intent intent = getIntent();
        newsid = intent.getStringExtra("newsid");
        url = intent.getStringExtra("url");
    }


    private void initView() {
        titlename = (TextView) findViewById(R.id.tv_titlebar_title);
        titlename.setText("");

        iv_collect = (ImageView) findViewById(R.id.iv_collect);
        iv_zan_pic = (ImageView) findViewById(R.id.iv_zan_pic);
        ly_comment = (RelativeLayout) findViewById(R.id.con_det_comment);
        ly_love = (LinearLayout) findViewById(R.id.con_det_love);
        btn_comment = (TextView) findViewById(R.id.btn_comment);
        ly_share = (ImageView) findViewById(R.id.con_det_share);

        findViewById(R.id.iv_titlebar_back)
                .setOnClickListener(v -> goback());

        webView = (WebView) findViewById(R.id.webView);
        // The WebView returned by setWebViewparams replaces the one found in the layout, and
        // setCookie is called before the first loadUrl.
        webView = setWebViewparams(webView, url);
        setCookie();
        webView.loadUrl(url);
    }


    /**
     * A failed detail request does nothing here, so the controls keep no listeners and stay
     * inactive.
     */
    private AsyncHttpResponseHandler articleHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                              Throwable throwable) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonData) {
            if (!TextUtils.isEmpty(rawJsonData)) {

                Log.e("as", rawJsonData);
                // A JSONException is swallowed, leaving artObject null, which the check below
                // reports as a parse failure.
                ActivityArticleObject artObject = null;
                try {
                    artObject = com.alibaba.fastjson.JSONObject.parseObject(rawJsonData, ActivityArticleObject.class);
                } catch (JSONException e) {
                }
                if (artObject == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                if (artObject.errno == 0 && artObject.data != null) {
                    fav = artObject.data.fav;
                    title = artObject.data.title;
                    sharedesc = artObject.data.desc;
                    // Only the first image is used as the share thumbnail; with no images
                    // sharethumb stays null.
                    if (artObject.data.imgs != null && artObject.data.imgs.size() != 0) {
                        sharethumb = artObject.data.imgs.get(0).img;
                    }
                    shareurl = artObject.data.share_url;

                    // The collect icon is bound to this article with type "3" and the current fav,
                    // and the listener keeps fav in step with later toggles.
                    new CollectionControllerUtils(ActivityArticleDetailActivity.this, iv_collect).bind(newsid, "3", fav, new CollectionControllerUtils.OnStatusChangeListener() {
                        @Override
                        public void onStatusChange(int status) {
                            fav = status;
                        }
                    });

                    // A tap while logged out goes to login. Otherwise WithoutVoiceCommentActivity
                    // is opened with subjecttype 7 and from_where 1.
                    ly_comment.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!AccountManager.getInstance().isLogin()) {
                                AccountManager.getInstance().gotoLogin(ActivityArticleDetailActivity.this);
                            } else {
                                Intent intent = new Intent(ActivityArticleDetailActivity.this,
                                        WithoutVoiceCommentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("subjecttype", 7);
                                bundle.putInt("from_where", 1);
                                // newsid is non-empty on this path, because the detail request is
                                // only sent when it is non-empty, so subjectid is always added
                                // here.
                                if (!"".equals(newsid)) {
                                    bundle.putString("subjectid", newsid);
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });

                    // The comment button behaves the same as the comment row above.
                    btn_comment.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (!AccountManager.getInstance().isLogin()) {
                                AccountManager.getInstance().gotoLogin(ActivityArticleDetailActivity.this);
                            } else {
                                Intent intent = new Intent(ActivityArticleDetailActivity.this,
                                        WithoutVoiceCommentActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putInt("subjecttype", 7);
                                bundle.putInt("from_where", 1);
                                if (!"".equals(newsid)) {
                                    bundle.putString("subjectid", newsid);
                                }
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    });

                    ly_love.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!AccountManager.getInstance().isLogin()) {
                                AccountManager.getInstance().gotoLogin(ActivityArticleDetailActivity.this);
                            } else {
                                SendZanRequest(newsid);
                                // The control is disabled right after sending, so repeated taps
                                // cannot send duplicate likes while the request is pending.
                                ly_love.setClickable(false);
                            }
                        }
                    });

                    ly_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The share passes an empty string in the fourth argument, plus newsid
                            // and type "5".
                            ShareUtils.getInstance().share(ActivityArticleDetailActivity.this, title,
                                    sharedesc, "", shareurl, sharethumb, true, newsid, "5");
                        }
                    });
                } else {
                    LToast.showToast("获取数据失败 errno=" + artObject.errno);
                }
            }
        }
    };

    // 获取文章详情
    private void ArticledetailRequest(String newsId) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v2_3_5/activity/article";
        params.addPostParameter("newsid", newsId);
        HttpUtil.post(params, articleHttpHandler);
    }

    /**
     * Only the failure path and a nonzero errno make the like control clickable again. After a
     * successful like it stays disabled, as it also does after an empty or unparseable body.
     */
    private AsyncHttpResponseHandler zanHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString,
                              Throwable throwable) {
            ly_love.setClickable(true);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonData) {
            if (!TextUtils.isEmpty(rawJsonData)) {
                ZanObject zObject = null;
                try {
                    zObject = com.alibaba.fastjson.JSONObject.parseObject(rawJsonData, ZanObject.class);
                } catch (JSONException e) {

                }
                if (zObject == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                if (zObject.errno == 0) {
                    LToast.showToast("点赞成功");
                    // Swapping the icon's background is the only visual change after a like; no
                    // count is updated.
                    iv_zan_pic.setBackgroundResource(R.drawable.xq_yidianzan);
                } else {
                    LToast.showToast("获取数据失败 errno=" + zObject.errno);
                    ly_love.setClickable(true);
                }
            }
        }
    };

    // 点赞
    private void SendZanRequest(String newsId) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v2_3_5/activity/article_zan";
        params.addPostParameter("newsid", newsId);
        params.addPostParameter("news_type", "1");
        // The current session is sent as the token, so this request runs only after the login
        // check in the listener.
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(params, zanHttpHandler);
    }


    @Override
    protected void pageFinish() {
        // The progress dialog is dismissed before the base class finishes its own page-finish
        // handling.
        dismissProgressDialog();
        super.pageFinish();
    }
}
