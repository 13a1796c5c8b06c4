/*
 * Shows a studio's web page, built from the uid extra, under a title bar that changes style as the
 * page scrolls, and fetches that user's info to fill the share button. onCreate reads the uid,
 * shows a progress dialog, loads the page and then posts the info request. The page finishing and
 * the HTTP response both call dismissProgressDialog, so whichever comes first hides it. The share
 * button gets a click listener only after a successful response carrying data. Until then, and
 * after any failure, tapping it does nothing.
 */
package com.app.meiyuan.ui.userhome;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseWebViewActivity;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.CommonProgressDialog;
import com.app.meiyuan.util.UIUtils;
import com.app.meiyuan.widgets.ObservableWebView;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

public class StudioHomeActivity extends BaseWebViewActivity {

    private String shareTitle;
    private String shareDesc;
    private String shareUrl;
    private String shareImg;
    private ObservableWebView mWebView;
    private String uid;
    private String url;
    private RelativeLayout rl_title;
    private ImageView iv_share_right;
    private ImageView iv_titlebar_back;

    /**
     * One handler instance receives the user-info response and both dismisses the dialog and sets
     * up sharing.
     */
    private AsyncHttpResponseHandler userinfoHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissProgressDialog();
            // An empty body ends handling after the dialog is dismissed, leaving the share button
            // without a listener.
            if (TextUtils.isEmpty(responseString)) {
                return;
            }
            UserInfoObject userInfoObject = null;
            // A parse failure is swallowed and leaves the object null, which the next check turns
            // into a silent return.
            try {
                userInfoObject = JSONObject.parseObject(responseString, UserInfoObject.class);
            } catch (JSONException e) {
            }
            if (userInfoObject == null) {
                return;
            }
            // A non-zero errno is passed with its message to ErrorResponseHandler and sharing is
            // not set up.
            if (userInfoObject.errno != 0) {
                ErrorResponseHandler.handleError(userInfoObject.errno, userInfoObject.msg);
                return;
            }

            if (userInfoObject.data != null) {
                // The share fields are filled only here, so they stay null until the response
                // arrives.
                shareTitle = userInfoObject.data.share.title;
                shareDesc = userInfoObject.data.share.desc;
                shareUrl = userInfoObject.data.share.url;
                shareImg = userInfoObject.data.share.img;

                // The listener is attached only on success, which is what makes the button inert
                // before the response.
                iv_share_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The true flag is passed to ShareUtils as is, where the class page passes
                        // false.
                        ShareUtils.getInstance().share(StudioHomeActivity.this, shareTitle, shareDesc,"",shareUrl,shareImg,true,new ShareUtils.ShareCommonResultListener() {
                            @Override
                            public void onShareListener(String result) {


                            }
                        });
                    }
                });
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissProgressDialog();
        }
    };

    /**
     * One dialog reference is shared by show and dismiss, so a second show cancels the first.
     */
    CommonProgressDialog progressDialog = null;//progressDialog统一管理
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_studio_home);
        getIntentData();
        showProgressDialog();
        initView();
        // Sent after initView because the response handler uses iv_share_right, which initView
        // assigns.
        sendUserInfoRequest(uid);
    }

    private void getIntentData() {
        uid = getIntent().getStringExtra("uid");
        url = URLDefine.SCHEME+"://"+URLDefine.HOST_M+"/studio/drawing/index?studioid="+uid;
    }

    private void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        iv_share_right = (ImageView) findViewById(R.id.iv_share_right);
        iv_titlebar_back = (ImageView)findViewById(R.id.iv_titlebar_back);
        iv_titlebar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goback();
            }
        });
        mWebView = (ObservableWebView)findViewById(R.id.webview);
        // The result is cast back to ObservableWebView so the scroll callback below can be
        // attached.
        mWebView = (ObservableWebView) setWebViewparams(mWebView,url);
        setCookie();
        mWebView.loadUrl(url);
        mWebView.setOnScrollChangedCallback(new ObservableWebView.OnScrollChangedCallback() {

            @Override
            public void scrollLimit(int l, int t) {
                // The style changes only when one value exceeds the other by more than 30. For
                // example, l=0 and t=31 makes the bar transparent, and l=50 and t=10 makes it
                // white. Differences of 30 or less keep the current style.
                if (t > l && t - l > 30) {
                    rl_title.setBackgroundColor(UIUtils.getColor(R.color.transparent));
                    iv_titlebar_back.setImageResource(R.drawable.follow_draw_detail_back);
                    iv_share_right.setImageResource(R.drawable.follow_draw_detail_share);
                } else if (t < l && l - t > 30) {

                    rl_title.setBackgroundColor(Color.parseColor("#ffffff"));
                    iv_titlebar_back.setImageResource(R.drawable.back);
                    iv_share_right.setImageResource(R.drawable.ic_zp_fenxiang_n);
                }
            }

        });
    }

    private void sendUserInfoRequest(String fromId) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        // Posts the studio's uid with the current session token. userinfoHttpHandler handles the
        // reply.
        param.path = "/v2_3_7/user/get_info";
        param.addPostParameter("uid", fromId);
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, userinfoHttpHandler);
    }

    @Override
    protected void pageFinish() {
        dismissProgressDialog();
        super.pageFinish();
    }
    /* 显示进度框 */
    @Override
    public CommonProgressDialog showProgressDialog() {
        // Cancelling the old dialog first keeps repeated calls from leaving dialogs on screen.
        if (progressDialog != null) {
            progressDialog.cancel();
        }

        progressDialog = CommonProgressDialog.createDialog(this);
        progressDialog.show();
        return progressDialog;
    }

    /* 隐藏进度框 */
    @Override
    public void dismissProgressDialog() {
        // Does nothing when no dialog exists or it is already hidden.
        if (progressDialog != null) {
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

}
