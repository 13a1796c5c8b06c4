/*
 * Hosts a single web page inside a fragment and connects it to native app screens. When the view
 * is created, the WebView is configured, session cookies are written for the page URL, and the
 * page is loaded. Those cookies are written again on pause and on resume. Links using the app's
 * own scheme are routed to native activities, sharing, dialing, login and payment. Ordinary web
 * links stay in the WebView with a Referer header. Scroll position is posted on the default
 * EventBus as a Boolean, and JavaScript alerts are shown as native dialogs.
 */
package com.app.meiyuan.ui.publish;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.network.NetworkUtils;
import com.app.meiyuan.mvp.framework.base.BaseFragment;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.event.FrameworkCheckEvent;
import com.app.meiyuan.mvp.framework.ui.answers.AnswersDetailMvpActivity;
import com.app.meiyuan.mvp.framework.ui.coach.CoachActivity;
import com.app.meiyuan.mvp.framework.ui.lesson.BigClassDetailActivity;
import com.app.meiyuan.mvp.framework.ui.live.LivePlayerActivity;
import com.app.meiyuan.mvp.framework.ui.personal.CollectionPersonListMvpActivity;
import com.app.meiyuan.mvp.framework.ui.personal.vip.BuyVipActivity;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.OtherUtils;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.ui.activitys.ActivityArticleDetailActivity;
import com.app.meiyuan.ui.activitys.ActivityWebViewActivity;
import com.app.meiyuan.ui.activitys.ExamOpenActivity;
import com.app.meiyuan.ui.activitys.PracticeTestActivity;
import com.app.meiyuan.ui.lesson.article.ArticleDetailActivity;
import com.app.meiyuan.ui.lesson.live.LiveDetailActivity;
import com.app.meiyuan.ui.lesson.video.LessonDetailsActivity;
import com.app.meiyuan.ui.login.LoginActivity;
import com.app.meiyuan.ui.pay.PayActivity;
import com.app.meiyuan.ui.personal.BuyCorrectCardActivity;
import com.app.meiyuan.ui.userhome.StudioClassActivity;
import com.app.meiyuan.util.NavigateUtil;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Callers must set the URL with setUrl before the view is created, because onAfterSetView loads it
 * and every cookie is keyed on it.
 */
public class WebViewFragment extends BaseFragment {

    /**
     * Page address that is loaded and used as the cookie key. It is null until setUrl is called.
     */
    String url;
    /**
     * Assigned only in setCookie. The pause and resume hooks treat null as meaning the WebView was
     * never configured, and then skip cookie work.
     */
    public CookieManager cookieManager;
    /**
     * Session token last read from AccountManager. onPause writes this stored value back and does
     * not read a fresh one.
     */
    public String token;
    public String uid;
    public String network;
    /**
     * Bound by ButterKnife from the layout, so it is only usable once onAfterSetView runs.
     */
    @BindView(R.id.web_view)
    ScrollWebView webView;

    /**
     * Returns this so the call can be chained right after construction.
     */
    public WebViewFragment setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Order matters here: setWebViewparams installs the clients and writes the cookies before
     * loadUrl, so the first request already carries token, uid and network.
     */
    @Override
    protected void onAfterSetView(View v) {
        setWebViewparams(webView);
        // Posts false once the page is scrolled down from the top, and true when it is back at
        // vertical offset 0. For example, t = 120 posts false and t = 0 posts true. A post happens
        // on every scroll step, not only when the state changes.
        webView.setOnScrollChangedCallback(new ScrollWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int l, int t) {
                if (t > 0) {
                    EventBus.getDefault().post(false);
                } else {
                    EventBus.getDefault().post(true);
                }
            }
        });
        webView.loadUrl(url);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_web_view_layout;
    }

    /**
     * Writes the stored token and uid back into the cookie store, plus the current network type.
     * The cookies then persist while the fragment is not visible.
     */
    @Override
    public void onPause() {
        // cookieManager is non-null only after setCookie ran, which also created the
        // CookieSyncManager instance that the sync call below needs.
        if (webView != null) {
            if (cookieManager != null) {
                cookieManager.setCookie(url, "token=" + token);
                cookieManager.setCookie(url, "uid=" + uid);
                if (getActivity() != null) {
                    // The network type is read fresh on each pause. The activity check guards
                    // against a detached fragment.
                    String type = NetworkUtils.getNetworkType(getActivity()).toString();
                    cookieManager.setCookie(url, "network=" + type);
                }
                CookieSyncManager.getInstance().sync();
            }
        }
        super.onPause();
    }

    /**
     * Unlike onPause, this re-reads the session and user id from AccountManager. A login or logout
     * done in another screen is therefore reflected in the cookies.
     */
    @Override
    public void onResume() {
        // The handler is bound to the calling thread's looper, so the refresh runs about 10 ms
        // after onResume returns, on the same thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cookieManager != null) {
                    token = AccountManager.getInstance().getSession();
                    uid = AccountManager.getInstance().getUserId();
                    cookieManager.setCookie(url, "token=" + token);
                    cookieManager.setCookie(url, "uid=" + uid);
                    if (getActivity() != null) {
                        String type = NetworkUtils.getNetworkType(getActivity()).toString();
                        cookieManager.setCookie(url, "network=" + type);
                    }
                    CookieSyncManager.getInstance().sync();
                }
            }
        }, 10);

        super.onResume();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Configures a WebView and returns the same instance. setCookie is called last, so the WebView
     * is fully set up before any cookies are written.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @JavascriptInterface
    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    protected WebView setWebViewparams(WebView webView) {
        // Network images are blocked while the page loads. onPageFinished lifts the block, so text
        // renders first.
        webView.getSettings().setBlockNetworkImage(true);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        // Appends the app tag and a dot-less version to the default user agent. For example,
        // version 2.3.1 gives ";meiyuanbang/231".
        webView.getSettings().setUserAgentString(
                webView.getSettings().getUserAgentString() + ";meiyuanbang/"
                        + getAppInfo());
        webView.getSettings().setSaveFormData(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        // Mixed-content mode exists only from Lollipop on. On Lollipop and later, HTTP resources
        // are allowed inside HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Replaces the browser alert with a native AlertDialog. The page's JavaScript waits until
        // result.confirm() is called.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, final JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        getActivity());
                builder.setTitle("提示");
                builder.setMessage(message);
                builder.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                result.confirm();
                            }
                        });
                // Not cancelable, so OK is the only way to dismiss it. This guarantees confirm()
                // is reached and the page's script is released.
                builder.setCancelable(false);
                builder.create().show();
                // Returning true tells the WebView the alert was handled here, so it shows no
                // dialog of its own.
                return true;
            }
        });
        webView.setWebViewClient(new MyWebViewClient());
        setCookie();

        return webView;

    }

    /**
     * Reads the installed version name and strips its dots. If any lookup throws, the exception is
     * swallowed and null is returned, and the user agent then ends with the text "null".
     */
    protected String getAppInfo() {
        try {
            String pkName = getActivity().getPackageName();
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(pkName, 0).versionName;
            return versionName.replace(".", "");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * The first call creates the CookieSyncManager and the CookieManager reference. Later syncs in
     * onPause and onResume depend on this.
     */
    public void setCookie() {
        CookieSyncManager.createInstance(getActivity());
        cookieManager = CookieManager.getInstance();
        // On Lollipop and later, third-party cookies must be enabled per WebView. Older versions
        // only have the global accept switch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        } else {
            cookieManager.setAcceptCookie(true);
        }

        // The session and user id come from AccountManager. If either is null, the cookie value
        // becomes the text "null".
        token = AccountManager.getInstance().getSession();
        uid = AccountManager.getInstance().getUserId();

        // Each setCookie call adds one name=value pair for the page URL. Three separate calls give
        // three cookies rather than one combined string.
        cookieManager.setCookie(url, "token=" + token);
        cookieManager.setCookie(url, "uid=" + uid);
        if (getActivity() != null) {
            String type = NetworkUtils.getNetworkType(getActivity()).toString();
            cookieManager.setCookie(url, "network=" + type);
        }
        // Forces the cookie store to be persisted, so the values are available to the WebView.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Decides, for each navigation, whether the app handles it or the WebView loads it.
     */
    class MyWebViewClient extends WebViewClient {
        /**
         * Referer sent with the next http or https load. The first load sends this initial string,
         * and each later load sends the previously loaded URL.
         */
        String referer = "商户申请H5时提交的授权域名";

        /**
         * Returning true stops the WebView from loading the URL itself. Every app-scheme URL ends
         * at the final return true, whether or not a branch matched, so none of them are loaded as
         * pages.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (view == null) {
                return false;
            }

            // Host, path and query parameters are parsed from the URL. Branches are chosen by
            // substring tests on the full string, though, not on these parts.
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            String host = uri.getHost();
            String hostPath = host + path;

            // The test is contains, not startsWith, so the scheme can appear anywhere in the URL.
            // The first matching substring in the chain below wins, and the query string is
            // included in the test.
            if (url.contains("meiyuanbang://")) {
                // Checks view.getUrl(), the page currently shown, not the link being followed.
                // Links from a page that fails isOwnHost fall through to the final return true and
                // are silently dropped.
                if (!URLDefine.isOwnHost(view.getUrl())) {
                    //其他站点的页面不能打开应用内页面
                } else if (url.contains("page/close") || url.contains("dkcorrect/submit")
                        || url.contains("dkcorrect/share") || url.contains("team/detail")) {
                } else if (url.contains("correct/detail")) {//查看作答单详情
                    String detailID = uri.getQueryParameter("correctid");

                    // Started through an implicit action string instead of a class. It needs an
                    // activity that declares that action, or startActivity throws.
                    Intent intent = new Intent(
                            "android.intent.action.correctiondetail");
                    Bundle bundle = new Bundle();
                    bundle.putCharSequence("correctid", detailID);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("lecture/detail")) {//查看文章
                    String detailID = uri.getQueryParameter("newsid");
                    Intent intent = new Intent(getActivity(),
                            ArticleDetailActivity.class);
                    intent.putExtra("newsid", detailID);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("mactivity/dk")) {//打卡
                    // Unlike most branches, this one does not stop loading. It still returns true,
                    // so the WebView does not navigate.
                    String dakaUrl = uri.getQueryParameter("url");
                    Intent intent = new Intent(getActivity(), ActivityWebViewActivity.class);
                    intent.putExtra("url", dakaUrl);
                    Log.e("url", dakaUrl);
                    startActivity(intent);
                } else if (url.contains("activity/article")) {//文章活动
                    String articleId = uri.getQueryParameter("newsid");
                    // The inner url parameter is URL-decoded once more after Uri has decoded it.
                    // This handles values that were encoded twice by the page.
                    String activityID = URLDecoder.decode(uri.getQueryParameter("url"));
                    Intent intent = new Intent(getActivity(), ActivityArticleDetailActivity.class);
                    intent.putExtra("newsid", articleId);
                    intent.putExtra("url", activityID);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("activity/qa")) {//问答活动
                    String articleId = uri.getQueryParameter("newsid");
                    String activityID = URLDecoder.decode(uri.getQueryParameter("url"));
                    Intent intent = new Intent(getActivity(), AnswersDetailMvpActivity.class);
                    intent.putExtra("newsid", articleId);
                    intent.putExtra("url", activityID);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("open/link")) {//好活动打开页面
                    String activityID = URLDecoder.decode(uri.getQueryParameter("url"));
                    Intent intent = new Intent(getActivity(), ExamOpenActivity.class);
                    intent.putExtra("url", activityID);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("user/detail")) {
                    String hId = uri.getQueryParameter("uid");
                    NavigateUtil.gotoTeacherInfo(getActivity(), hId);
                    view.stopLoading();
                } else if (url.contains("user/logout")) {
                    // Logs out and then opens the main framework activity in a new task, excluded
                    // from the recents list.
                    AccountManager.getInstance().logout(getActivity());
                    Intent intent = new Intent(getActivity(), BasisFrameworkActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("user/login")) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("order/pay")) {
                    String orderId = URLDecoder.decode(uri.getQueryParameter("order"));
                    // The order id is passed as the third argument, with 1 and an empty string.
                    // The meaning of the other arguments lives in PayActivity.
                    PayActivity.startActivity(getActivity(), null, orderId, null, 1, "");
                    view.stopLoading();
                } else if (url.contains("lk/pager")) {
                    String linkUrl = URLDecoder.decode(uri.getQueryParameter("url"));
                    String lkId = URLDecoder.decode(uri.getQueryParameter("lkid"));
                    Intent intent = new Intent(getActivity(), PracticeTestActivity.class);
                    intent.putExtra("url", linkUrl);
                    intent.putExtra("lkid", lkId);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("live/link")) {
                    String liveId = URLDecoder.decode(uri.getQueryParameter("liveid"));
                    Intent intent = new Intent(getActivity(), BigClassDetailActivity.class);
                    intent.putExtra("liveId", liveId);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("studio/link")) {
                    String classUrl = URLDecoder.decode(uri.getQueryParameter("url"));
                    String shareTitle = URLDecoder.decode(uri.getQueryParameter("shareTitle"));
                    String shareDesc = URLDecoder.decode(uri.getQueryParameter("shareDesc"));
                    String shareImg = URLDecoder.decode(uri.getQueryParameter("shareImg"));
                    Intent intent = new Intent(getActivity(), StudioClassActivity.class);
                    intent.putExtra("url", classUrl);
                    intent.putExtra("shareTitle", shareTitle);
                    intent.putExtra("shareDesc", shareDesc);
                    intent.putExtra("shareImg", shareImg);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("studio/live")) {
                    String liveId = URLDecoder.decode(uri.getQueryParameter("liveid"));
                    String studioId = URLDecoder.decode(uri.getQueryParameter("url"));
                    Intent intent = new Intent(getActivity(), LiveDetailActivity.class);
                    intent.putExtra("liveid", liveId);
                    intent.putExtra("url", studioId);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("studio/course")) {
                    String lessonId = URLDecoder.decode(uri.getQueryParameter("courseid"));
                    Intent intent = new Intent(getActivity(), LessonDetailsActivity.class);
                    intent.putExtra("LESSON_ID", lessonId);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("studio/line")) {
                    String teacherId = URLDecoder.decode(uri.getQueryParameter("uid"));
                    String teaName = URLDecoder.decode(uri.getQueryParameter("sname"));
                    NavigateUtil.gotoLetterTalkActivity(getActivity(), teacherId, teaName);
                    view.stopLoading();
                } else if (url.contains("lecture/fav_folder")) {//收藏文章
                    String newsId = URLDecoder.decode(uri.getQueryParameter("newsid"));
                    Intent intent = new Intent(getActivity(), CollectionPersonListMvpActivity.class);
                    intent.putExtra("type", "2");
                    intent.putExtra("tid", newsId);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("studio/tel")) {
                    String phone = URLDecoder.decode(uri.getQueryParameter("tel"));
                    // Opens the dialer with the number filled in. It does not place the call
                    // directly.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("invitation/share")) {//邀请好友分享
                    final String shareObjectUrl = URLDecoder.decode(uri.getQueryParameter("share_url"));
                    final String shareObjectTitle = URLDecoder.decode(uri.getQueryParameter("share_title"));
                    final String shareObjectDesc = URLDecoder.decode(uri.getQueryParameter("share_desc"));
                    final String shareObjectImg = URLDecoder.decode(uri.getQueryParameter("share_img"));
                    final String shareObjectSms = URLDecoder.decode(uri.getQueryParameter("sms_info"));
                    // The SMS text is passed along with the share content. The result callback is
                    // left empty, so the outcome of the share is ignored.
                    ShareUtils.getInstance().share(getActivity(), shareObjectTitle, shareObjectDesc, "", shareObjectUrl,
                            shareObjectImg, shareObjectSms, false, new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String str) {

                                }
                            });
                    view.stopLoading();
                } else if (url.contains("correct/teacher_list")) {//老师列表
                    // Opens the coach list in correction mode, and does not call stopLoading.
                    Intent intent = new Intent(getActivity(), CoachActivity.class);
                    intent.putExtra("type", "TYPE_CORRECT");
                    startActivity(intent);

                } else if (url.contains("coach/teacher_list")) {//老师列表
                    // Nothing is started here. An event is posted for a subscriber on the
                    // framework side to react to.
                    EventBus.getDefault().post(new FrameworkCheckEvent(1, 0));
                    view.stopLoading();
                } else if (url.contains("coach/teacher_detail")) {//老师详情
                    String teacherUid = URLDecoder.decode(uri.getQueryParameter("teacheruid"));
                    NavigateUtil.gotoTeacherInfo(getActivity(), teacherUid);
                    view.stopLoading();
                } else if (url.contains("correct/buy_card")) {//作答单购买
                    Intent intent = new Intent(getActivity(), BuyCorrectCardActivity.class);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("open/imgs")) {
                    // not handled here
                } else if (url.contains("course/bangshu")) {//购买帮书
                    Intent intent = new Intent(getActivity(), BuyVipActivity.class);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("vip/buy")){
                    Intent intent = new Intent(getActivity(), BuyVipActivity.class);
                    startActivity(intent);
                    view.stopLoading();
                } else if (url.contains("open/QQ")) {
                    // openType defaults to "1" when missing or empty, and is parsed as an integer
                    // for startQQ.
                    String qqNumber = URLDecoder.decode(uri.getQueryParameter("qq"));
                    String openType = uri.getQueryParameter("openType");
                    if (TextUtils.isEmpty(openType)) {
                        openType = "1";
                    }
                    // QQ is launched only if its package is installed. Otherwise a toast is shown
                    // and loading is not stopped.
                    if (AppUtils.AppInfoUtils.isClientAvailable(getActivity(), "com.tencent.mobileqq")) {
                        OtherUtils.startQQ(getActivity(), Integer.parseInt(openType), qqNumber);
                        view.stopLoading();
                    } else {
                        AppUtils.ToastUtil.showToast(getActivity(), "您未安装QQ客户端");
                    }
                } else if (url.contains("open/WeiXin")) {
                    String weixin = URLDecoder.decode(uri.getQueryParameter("weixin"));
                    // The WeChat id is copied, trimmed, to the clipboard before the install check,
                    // so it is copied even when WeChat is missing.
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里
                    clipboard.setText(weixin.trim());
                    if (AppUtils.AppInfoUtils.isClientAvailable(getContext(), "com.tencent.mm")) {

                        OtherUtils.startWeiXin(getContext());
                        view.stopLoading();
                    } else {
                        AppUtils.ToastUtil.showToast(getContext(), "您未安装微信客户端");
                    }

                } else if (url.contains("show_live/detail")) {//直播 showliveid
                    // A logged-in user goes straight to the live player. Otherwise the login
                    // screen is opened and the room id is not kept.
                    boolean isLogin = AccountManager.getInstance().isLogin();
                    if (isLogin) {
                        String mroomId = URLDecoder.decode(uri.getQueryParameter("showliveid"));
                        LivePlayerActivity.startLivePlayer(getContext(), mroomId);
                    } else {
                        AccountManager.getInstance().gotoLogin(getContext());

                    }
                    view.stopLoading();
                } else if (url.contains("common/share")) {
                    // Unlike the invitation branch, these values are not URL-decoded again. The
                    // call has no SMS argument and passes true as the flag.
                    final String share_url = uri.getQueryParameter("share_url");
                    final String share_title = uri.getQueryParameter("share_title");
                    final String share_img = uri.getQueryParameter("share_img");
                    final String share_desc = uri.getQueryParameter("share_desc");

                    ShareUtils.getInstance().share(getActivity(), share_title, share_desc, "", share_url,
                            share_img, true, new ShareUtils.ShareCommonResultListener() {
                                @Override
                                public void onShareListener(String str) {

                                }
                            });
                    view.stopLoading();
                }

            } else {
                // Web links stay in this WebView, loaded with an explicit Referer header.
                // Returning true stops the default load from also running.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", referer);
                    view.loadUrl(url, extraHeaders);
                    // After the load, the current URL becomes the Referer for the next link. For
                    // example, going from page A to B sends Referer A, and then going to C sends
                    // Referer B.
                    referer = url;
                    return true;
                } else {
                    // Other schemes, such as tel: or mailto:, are handed to the system as
                    // ACTION_VIEW intents.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // If no app can handle the scheme, startActivity throws. Returning false
                        // then lets the WebView try the URL itself.
                        return false;
                    }
                }
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap icon) {
            super.onPageStarted(view, url, icon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (view == null) {
                return;
            }
            // Lifts the image block set in setWebViewparams, so images load only after the page
            // has finished loading.
            view.getSettings().setBlockNetworkImage(false);
            super.onPageFinished(view, url);
        }

    }
}
