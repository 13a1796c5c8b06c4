/*
 * Shows one lecture article in a WebView and lets the user collect, like, comment on and share it.
 * The article id comes from the "newsid" query parameter of a launch URI, or from the "newsid"
 * extra that startActivity sets when there is no URI, and the launch path decides how back is
 * handled. onCreate posts the id to the get_info endpoint. articleHttpHandler then loads the
 * returned page with the session token, fills the counters and share fields, and only after that
 * attaches the click listeners. Liking goes through a separate request whose handler marks the
 * like icon, and the activity joins BaseApplication's detail stack on create and leaves it on
 * destroy.
 */
package com.app.meiyuan.ui.lesson.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.bean.ConciseListObject;
import com.app.meiyuan.bean.ZanObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.AppEvaluationDialog;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.gongyong.WithoutVoiceCommentActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SchemeOpenPager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

/**
 * 文章详情页
 */
public class ArticleDetailActivity extends BaseWebViewActivity {

    /**
     * Starts the article screen for one id through the extra path, so isScheme stays false.
     */
    public static void startActivity(Context context, String newsid) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("newsid", newsid);
        context.startActivity(intent);
    }

    private TextView titlename;
    private String newsid;
    private ImageView iv_collect;

    private LinearLayout ly_love;
    private View closeView;
    private TextView btn_comment;

    private RelativeLayout ly_comment;
    private TextView tv_comment;
    private ImageView iv_zan_pic;
    private ImageView ly_share;
    private WebView webView;
    private LinearLayout bottomBar;
    private int comnum;
    private String title;
    private String sharedesc;
    private String sharethumb;
    private String shareurl;
    private String url;
    private int fav;
    /**
     * True when the screen was opened from a data URI; back then goes through SchemeOpenPager
     * instead of goback.
     */
    private boolean isScheme = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_concise_detail);
        // Adds this page to the shared detail-activity stack that the close button and onDestroy
        // also use.
        BaseApplication.getInstance().addDetailActivity(this);
        MobclickAgent.onEvent(this, "into_articleDetail");
        // The progress dialog stays up until pageFinish, or a failed request, dismisses it.
        showProgressDialog();
        // newsid must be read here, before the request below uses it.
        getIntentData();

        initView();
        ArticledetailRequest(newsid);
    }

    private void getIntentData() {

        // A launch URI takes precedence over the extra. Its "newsid" query parameter becomes the
        // id, and isScheme records that this path was taken.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            newsid = uri.getQueryParameter("newsid");
            Log.e("Host", uri.getHost());
            Log.e("path", uri.getPath());
            isScheme = true;
        } else {
            newsid = getIntent().getStringExtra("newsid");
        }
    }


    private void initView() {

        titlename = (TextView) findViewById(R.id.tv_titlebar_title);

        titlename.setText("");
        iv_collect = (ImageView) findViewById(R.id.iv_collect);

        iv_zan_pic = (ImageView) findViewById(R.id.iv_zan_pic);
        bottomBar = (LinearLayout) findViewById(R.id.layout);

        closeView = findViewById(R.id.iv_titlebar_close);
        // The close button appears only when BaseApplication reports the detail stack as shown,
        // and it closes detail activities through that stack instead of finishing just this one.
        if (BaseApplication.getInstance().isDetailStackShow()) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseApplication.getInstance().closeDetailActivity();
            }
        });
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isScheme) {
                    SchemeOpenPager.checkPager(ArticleDetailActivity.this, isScheme);
                } else {
                    goback();
                }
            }
        });

        ly_comment = (RelativeLayout) findViewById(R.id.con_det_comment);
        tv_comment = (TextView) findViewById(R.id.con_det_comnum);
        ly_love = (LinearLayout) findViewById(R.id.con_det_love);
        btn_comment = (TextView) findViewById(R.id.btn_comment);
        ly_share = (ImageView) findViewById(R.id.con_det_share);

        webView = (WebView) findViewById(R.id.webView);


    }


    /**
     * Handles the get_info reply. An empty body returns at once, and a body fastjson cannot parse
     * leaves conciselist null and shows a parse-failure toast. Only errno 0 with data fills the
     * page; any other errno is shown in a toast.
     */
    private AsyncHttpResponseHandler articleHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString)) {
                return;
            }
            Log.e("as", responseString);
            ConciseListObject conciselist = null;
            try {
                conciselist = JSONObject.parseObject(responseString, ConciseListObject.class);
            } catch (JSONException e) {

            }
            if (conciselist == null) {
                LToast.showToast("数据解析失败");
                return;
            }
            if (conciselist.errno == 0 && conciselist.data != null) {
                url = conciselist.data.url;
                // The token is joined with "&", which presumes the returned url already has a
                // query part. For a url ending in ?id=5, the WebView loads one ending in
                // ?id=5&token= followed by the session. setWebViewparams returns the WebView that
                // this field then holds.
                webView.loadUrl(url + "&token=" + AccountManager.getInstance().getSession());
                webView = setWebViewparams(webView, url + "&token=" + AccountManager.getInstance().getSession());
                setCookie();
                comnum = conciselist.data.cmtcount;
                fav = conciselist.data.fav;
                title = conciselist.data.title;
                sharedesc = conciselist.data.desc;

                // The share thumbnail is the first image's url; with no images, sharethumb keeps
                // its earlier value, which is null on the first load.
                if (conciselist.data.img != null && conciselist.data.img.size() > 0) {
                    sharethumb = conciselist.data.img.get(0).url;
                }
                // A coin toast appears only when the reply carries a coin task with a nonzero
                // count.
                if (conciselist.data.cointask != null && conciselist.data.cointask.cointcount != 0) {
                    AppUtils.ToastUtil.showCoinToast(ArticleDetailActivity.this, "阅读精讲文章", "+" + conciselist.data.cointask.cointcount);
                }

                shareurl = conciselist.data.url;

                tv_comment.setText(comnum + "");

                // Collection uses type "2" and starts from the server's fav value; the listener
                // keeps fav in step with later toggles.
                new CollectionControllerUtils(ArticleDetailActivity.this, iv_collect).bind(newsid, "2", fav, new CollectionControllerUtils.OnStatusChangeListener() {
                    @Override
                    public void onStatusChange(int status) {
                        fav = status;
                    }
                });

                // These click listeners are attached only after a successful load, so until then
                // this class gives the buttons none.
                ly_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AccountManager.getInstance().isLogin()) {
                            AccountManager.getInstance().gotoLogin(ArticleDetailActivity.this);

                        } else {

                            // The comment screen gets subjecttype 3 and from_where 1; subjectid is
                            // left out only when newsid equals the empty string.
                            Intent intent = new Intent(ArticleDetailActivity.this, WithoutVoiceCommentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("subjecttype", 3);
                            bundle.putInt("from_where", 1);
                            if (!"".equals(newsid)) {
                                bundle.putString("subjectid", newsid);
                            }
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });

                // Same login check and comment screen, with the same extras, as the comment area
                // above.
                btn_comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!AccountManager.getInstance().isLogin()) {
                            AccountManager.getInstance().gotoLogin(ArticleDetailActivity.this);

                        } else {

                            Intent intent = new Intent(ArticleDetailActivity.this, WithoutVoiceCommentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("subjecttype", 3);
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
                        // Without a login, the user is sent to log in and no like request is sent.
                        if (!AccountManager.getInstance().isLogin()) {
                            AccountManager.getInstance().gotoLogin(ArticleDetailActivity.this);
                            return;

                        } else {
                            SendZanRequest(newsid);
                            // Disabling the button after sending stops repeated taps from posting
                            // more like requests; nothing in this class makes it clickable again.
                            ly_love.setClickable(false);
                        }

                    }
                });


                ly_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares the title, description, article url and thumbnail, with an empty
                        // string between the description and the url and type "3".
                        ShareUtils.getInstance().share(ArticleDetailActivity.this, title, sharedesc, "", shareurl, sharethumb, true, newsid, "3");
                    }
                });

            } else {
                LToast.showToast("获取数据失败 errno=" + conciselist.errno);
            }
        }

        // A network failure, an empty body or a nonzero errno (the base handler sends all of them
        // here) only closes the progress dialog.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
        }
    };


    /**
     * The reply goes to articleHttpHandler, whose onFailure closes the progress dialog.
     */
    private void ArticledetailRequest(String newsid) {
        {
            HttpRequestParam param = new HttpRequestParam();
            param.scheme = URLDefine.SCHEME;
            param.host = URLDefine.HOST;
            param.path = "/v3_0_2/lecture/get_info";
            param.addPostParameter("newsid", newsid);
            param.addPostParameter("token", AccountManager.getInstance().getSession());
            HttpUtil.post(param, articleHttpHandler);
        }
    }

    /**
     * Handles the like reply: on errno 0 it shows a success toast and sets the like icon's
     * background to the liked image. An empty body returns silently, an unparseable one shows a
     * toast, and failures are ignored while the like button stays disabled.
     */
    private AsyncHttpResponseHandler zanHttpHandler = new BaseTextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            if (TextUtils.isEmpty(responseString)) {
                return;
            }
            ZanObject zanObject = null;
            try {
                zanObject = JSONObject.parseObject(responseString, ZanObject.class);
            } catch (JSONException e) {

            }
            if (zanObject == null) {
                LToast.showToast("数据解析失败");
                return;
            }

            if (zanObject.errno == 0) {
                LToast.showToast("点赞成功");
                iv_zan_pic.setBackgroundResource(R.drawable.xq_yidianzan);

            } else {
                LToast.showToast("获取数据失败 errno=" + zanObject.errno);

            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }
    };

    /**
     * Posts to /lecture/zan, a path without the version prefix that get_info uses.
     */
    private void SendZanRequest(String newsid) {
        {
            HttpRequestParam param = new HttpRequestParam();
            param.scheme = URLDefine.SCHEME;
            param.host = URLDefine.HOST;
            param.path = "/lecture/zan";
            param.addPostParameter("newsid", newsid);
            param.addPostParameter("token", AccountManager.getInstance().getSession());
            HttpUtil.post(param, zanHttpHandler);
        }
    }

    @Override
    public void onBackPressed() {
        if (isScheme) {
            SchemeOpenPager.checkPager(this, isScheme);
        } else {
            goback();
        }
    }

    @Override
    protected void pageFinish() {
        AppEvaluationDialog.appEvaluation(this);
        dismissProgressDialog();
        super.pageFinish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this page from the detail stack it joined in onCreate.
        BaseApplication.getInstance().closeThisDetailActivity(this);
    }


}
