/*
 * Shows one live lesson as a web page in a WebView and styles the native title bar around it. The
 * lesson id and page URL come either from a launching URI's query parameters or from intent
 * extras. The page loads at once while a POST to the live-info endpoint fetches share data,
 * favourite state, customer-service contacts and live status; these then restyle the title bar and
 * wire the share, collect and contact buttons. A purchase event from the event bus, like a
 * "reload" string event, refreshes the login cookies and reloads the page, and a purchase also
 * asks for a coin reward.
 */
package com.app.meiyuan.ui.lesson.live;

import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.account.VideoPayEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.bean.LiveInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.pojo.AddCoinEntity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.BottomDialogUtils;
import com.app.meiyuan.mvp.utils.collection.CollectionControllerUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.SchemeOpenPager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.net.URLDecoder;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveDetailActivity extends BaseWebViewActivity {
    private WebView mWebView;
    private FrameLayout fullView;
    private ImageView iv_share, iv_collect;
    private ImageView contactImv;
    private View titleTv;
    private String urls, liveid; //直播课HTML的URL,liveid
    private TextView tv_titlebar_title;
    private ImageView iv_titlebar_back; //直播课标题，标题返回按钮
    private String shareTitle, shareDecs, shareUrl, shareImage;//分享的标题、描述、链接、图片
    private RelativeLayout rl_title;//标题栏
    /**
     * Favourite state from the server, kept current by the collect control's listener so it
     * matches the icon.
     */
    private int fav;
    /**
     * Set only when the activity was opened with a data URI; both back paths then go through
     * SchemeOpenPager.checkPager instead of closing normally.
     */
    private boolean isScheme = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhibo_detail);
        // Intent data must be read before initView, which loads urls, and before the info request,
        // which sends liveid.
        getIntentData();
        initView();
        LiveInfoRequest(liveid);
        // Requesting focus on press and release lets the web view take focus from touches;
        // returning false leaves the event to the view's own handling, so scrolling and taps still
        // reach the page.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                    if (!v.hasFocus()) {
                        v.requestFocus();
                    }
                }
                return false;
            }
        });
    }

    private void getIntentData() {
        // A data URI takes precedence: when it is present, any url or liveid extras are ignored. A
        // missing url parameter leaves urls null instead of passing null to the decoder.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();

            liveid = uri.getQueryParameter("liveid");//直播课id
            urls = uri.getQueryParameter("url") == null ? null : URLDecoder.decode(uri.getQueryParameter("url"));//直播id对应的html网址
            Log.e("Host", uri.getHost());
            Log.e("path", uri.getPath());
            isScheme = true;
        } else {
            urls = getIntent().getStringExtra("url");
            liveid = getIntent().getStringExtra("liveid");
        }
    }

    private void initView() {
        fullView = findViewById(R.id.web_view_all);
        rl_title = findViewById(R.id.rl_title);
        titleTv = findViewById(R.id.zhibo_title);
        iv_share = findViewById(R.id.iv_share);
        contactImv = findViewById(R.id.live_contact_imv);
        iv_collect = findViewById(R.id.iv_collect);
        tv_titlebar_title = findViewById(R.id.tv_titlebar_title);
        iv_titlebar_back = findViewById(R.id.iv_titlebar_back);
        mWebView = findViewById(R.id.webshell_webview);
        iv_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isScheme) {
                    SchemeOpenPager.checkPager(LiveDetailActivity.this, isScheme);
                } else {
                    goback();
                }
            }
        });
        // The WebView returned by the base-class setup replaces the looked-up one, and cookies are
        // set before loadUrl so the first page request can carry them.
        mWebView = setWebViewparams(mWebView, urls);//urls 为加载的html的网址
        setCookie();//设置Cookie
        mWebView.loadUrl(urls);
    }

    /**
     * 把当前网络状态通知给页面
     */
    private void pullNetworkStatus() {
        // Cellular types (2G, 3G, 4G) are reported to the page as '2' and no connection as '0';
        // any other network type sends nothing. Each comparison calls getNetworkType again.
        if (NetworkUtils.getNetworkType(this) == NetworkUtils.NetType.NETWORK_4_G || NetworkUtils.getNetworkType(this) == NetworkUtils.NetType.NETWORK_3_G || NetworkUtils.getNetworkType(this) == NetworkUtils.NetType.NETWORK_2_G) {
            webView.loadUrl("javascript:sendNetworkStatusCurrent('2')");
        } else if (NetworkUtils.getNetworkType(this) == NetworkUtils.NetType.NETWORK_NO_CONNECT) {
            webView.loadUrl("javascript:sendNetworkStatusCurrent('0')");
        }
    }


    @Subscribe
    public void onEvent(String from) {
        // Only the string "reload" does anything; other strings are ignored. The work is posted
        // with a 10 ms delay, then the session token and user id are re-read from AccountManager,
        // written as cookies along with the network value, synced, and the page is reloaded so it
        // sees the current login.
        if (from.equals("reload")) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    token = AccountManager.getInstance().getSession();
                    uid = AccountManager.getInstance().getUserId();
                    // 更新Cookie
                    cookieManager.setCookie(url, "token=" + token);
                    cookieManager.setCookie(url, "uid=" + uid);
                    cookieManager.setCookie(url, "network=" + network);
                    CookieSyncManager.getInstance().sync();
                    mWebView.reload();
                }
            }, 10);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayChanger(VideoPayEvent event) {
        if (event != null) {
            if (event.isBuy()) {
                addCoin(event.getOrderId());
                onEvent("reload");
            }
        }
    }


    /**
     * 添加金币
     *
     * @param orderId 订单id
     */
    public void addCoin(String orderId) {
        // The request runs on an IO thread and its result arrives on the main thread. Errors are
        // dropped silently, and a toast appears only when the response has task data with a count
        // above zero: for example, a count of 5 shows "+5".
        HttpManager.getInstance().create(ApiService.class)
                .postAddCoin(orderId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddCoinEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onNext(AddCoinEntity coin) {
                        if (coin.getData() != null) {
                            if (coin.getData().getCointask() != null) {
                                if (coin.getData().getCointask().getCointcount() > 0) {
                                    AppUtils.ToastUtil.showCoinToast(LiveDetailActivity.this, "购买课程", "+" + coin.getData().getCointask().getCointcount());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * The reply goes to articleHttpHandler, a field initialised when the activity object is built,
     * so it already exists when onCreate sends this request.
     */
    private void LiveInfoRequest(String liveid) {
        HttpRequestParam httpRequestParam = new HttpRequestParam();
        httpRequestParam.scheme = URLDefine.SCHEME;
        httpRequestParam.host = URLDefine.HOST;
        httpRequestParam.path = "/v3/live/get_info";
        httpRequestParam.addPostParameter("liveid", liveid);
        httpRequestParam.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(httpRequestParam, articleHttpHandler);
    }

    private AsyncHttpResponseHandler articleHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
            // An empty body does nothing, and a body that fails to parse leaves object null and
            // shows a parse-failure toast. A non-zero errno or missing data also changes nothing
            // on screen.
            if (!TextUtils.isEmpty(responseBody)) {
                LiveInfoObject object = null;
                try {
                    object = JSONObject.parseObject(responseBody, LiveInfoObject.class);
                } catch (JSONException e) {
                }
                if (object == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }
                if (object.getErrno() == 0) {
                    if (object.getData() != null) {
                        shareTitle = object.getData().getShare_title();
                        shareDecs = object.getData().getShare_desc();
                        shareUrl = object.getData().getLive_url();
                        shareImage = object.getData().getShare_img();
                        // liveid is replaced by the server's value, and that value is what the
                        // collect control below is bound to.
                        liveid = object.getData().getLiveid();
                        fav = object.getData().getFav();//收藏状态
                        // The contact button shows when either the QQ number or the QQ group is
                        // non-empty; its click handler reads all four contact values from the
                        // captured response.
                        if (!TextUtils.isEmpty(object.getData().getCustomer_service().getQq())
                                || !TextUtils.isEmpty(object.getData().getCustomer_service().getQq_qun())) {
                            contactImv.setVisibility(View.VISIBLE);
                            final LiveInfoObject finalObject = object;
                            contactImv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    BottomDialogUtils.showContactDialog(LiveDetailActivity.this, finalObject.getData().getCustomer_service().getQq(), finalObject.getData().getCustomer_service().getQq_name(),
                                            finalObject.getData().getCustomer_service().getQq_qun(), finalObject.getData().getCustomer_service().getQq_qun_name());
                                }
                            });
                        } else {
                            contactImv.setVisibility(View.GONE);
                        }
                        // Status 2 or 3 gets a black bar with a white title and shows the collect
                        // button; any other status gets a light bar with a black title and hides
                        // it. Both branches show share, and its listener reads the share fields at
                        // click time.
                        if (object.getData().getLive_status() == 2 || object.getData().getLive_status() == 3) {
                            rl_title.setBackgroundColor(Color.parseColor("#000000"));
                            iv_titlebar_back.setImageResource(R.drawable.zhibojian_fanhui);
                            tv_titlebar_title.setTextColor(Color.parseColor("#ffffff"));
                            tv_titlebar_title.setText(object.getData().getLive_title());
                            iv_collect.setVisibility(View.VISIBLE);
                            iv_share.setVisibility(View.VISIBLE);
                            iv_share.setImageResource(R.drawable.zhibojian_fenxiang);
                            iv_share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ShareUtils.getInstance().share(LiveDetailActivity.this, shareTitle, shareDecs, "", shareUrl, shareImage, true, new ShareUtils.ShareCommonResultListener() {
                                        @Override
                                        public void onShareListener(String type) {

                                        }
                                    }, "10");
                                }
                            });
                        } else {
                            rl_title.setBackgroundColor(Color.parseColor("#f9f9f9"));
                            iv_titlebar_back.setImageResource(R.drawable.back);
                            tv_titlebar_title.setText(object.getData().getLive_title());
                            tv_titlebar_title.setTextColor(Color.parseColor("#000000"));
                            iv_collect.setVisibility(View.GONE);
                            iv_share.setVisibility(View.VISIBLE);
                            iv_share.setImageResource(R.drawable.ic_zp_fenxiang_n);
                            iv_share.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ShareUtils.getInstance().share(LiveDetailActivity.this, shareTitle, shareDecs, "", shareUrl, shareImage, true, new ShareUtils.ShareCommonResultListener() {
                                        @Override
                                        public void onShareListener(String type) {

                                        }
                                    }, "10");
                                }
                            });
                        }
                        // The collect control starts from the server's fav value and copies each
                        // later status change back into fav.
                        new CollectionControllerUtils(LiveDetailActivity.this, iv_collect).addStatusIcon(R.drawable.ic_zp_shoucang_h, R.drawable.rm_ic_shoucang).bind(liveid, "6", fav, new CollectionControllerUtils.OnStatusChangeListener() {
                            @Override
                            public void onStatusChange(int status) {
                                fav = status;
                            }
                        });
                    }

                }


            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {

        }
    };

    /**
     * 屏幕旋转时调用此方法
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape switches the window to full screen and portrait switches it back. Each case
        // clears the opposite flag first, so the two flags are never set together.
        switch (newConfig.orientation) {
            //设置成竖屏时
            case Configuration.ORIENTATION_PORTRAIT:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;

            //设置成横屏时
            case Configuration.ORIENTATION_LANDSCAPE:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void pageFinish() {
        // Pushes the current network status to the page before the base class does its own
        // pageFinish work.
        pullNetworkStatus();
        super.pageFinish();
    }

    @Override
    public void onBackPressed() {
        // URI launches are handled the same way as by the title-bar back button. Otherwise this
        // finishes outright, whereas the title-bar button calls goback().
        if (isScheme) {
            SchemeOpenPager.checkPager(this,isScheme);
        } else {
            finish();
        }
    }

}
