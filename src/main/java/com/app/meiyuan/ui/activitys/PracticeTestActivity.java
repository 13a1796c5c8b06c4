/*
 * Shows a practice test page in a WebView and fetches its details by lkid from the server. The
 * details response fills the share fields and the enrollment state and wires up both the join
 * button and the share icon. The join button shares first, and only inside the share callback does
 * it check the signup window, the quota and the login before opening UploadWorkActivity. onResume
 * requests the details again, so the state is refreshed whenever the screen comes back.
 */
package com.app.meiyuan.ui.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseWebActivity;
import com.app.meiyuan.bean.ExamObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.social.ShareUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.TimeUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;

public class PracticeTestActivity extends BaseWebActivity {

    private WebView webView;
    private String url;
    private LinearLayout btn_join;
    private ImageView iv_share_right;
    private String title, sharedesc, sharethumb, lkid, shareurl, is_submit, correctid, newsid;
    private String uid;
    private TextView titlename, btn_join_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam);
        // Records an analytics event for entering this screen.
        MobclickAgent.onEvent(PracticeTestActivity.this, "into_articleDetail");
        getIntentData();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重新获取数据
        PracticeTestRequest(lkid);
    }

    public void getIntentData() {
        // If there are no extras, url and lkid stay null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("url");
            lkid = extras.getString("lkid");
        }
    }

    private void initView() {


        btn_join = (LinearLayout) findViewById(R.id.btn_join);
        btn_join_text = (TextView) findViewById(R.id.btn_join_text);
        titlename = (TextView) findViewById(R.id.tv_titlebar_title);
        iv_share_right = (ImageView) findViewById(R.id.iv_share_right);
        iv_share_right.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (!TextUtils.isEmpty(lkid)) {
            PracticeTestRequest(lkid);
        }

        webView = (WebView) findViewById(R.id.webshell_webview);
        webView = setWebViewparams(webView, url);

        setCookie();
        webView.loadUrl(url);

    }


    @Override
    protected void onPageStart(WebView webView, String s) {

    }

    @Override
    protected void onPageFinish(WebView view, String urls) {

        titlename.setText(view.getTitle());

        // The join button stays hidden until a details response has set is_submit. "2" shows it
        // greyed, unclickable and labelled as enrolled; any other value makes it clickable.
        if (!TextUtils.isEmpty(is_submit)) {
            btn_join.setVisibility(View.VISIBLE);
            if ("2".equals(is_submit)) {
                btn_join.setBackgroundResource(R.drawable.yuanjiao_shape_enclick);
                btn_join.setClickable(false);
                btn_join_text.setText("已报名");
            } else {
                btn_join.setClickable(true);
            }
        }

    }


    @Override
    protected void onSyncHeader(String header, String shareUrl, String shareDecs, String shareTitle, String shareImage, boolean inviteApply, boolean share, int shareType, int approveType) {

    }


    /**
     * Handles the details response. A parse failure or a null result shows a parse-error toast,
     * and a nonzero errno or missing data shows the errno.
     */
    private AsyncHttpResponseHandler articleHttpHandler = new BaseTextHttpResponseHandler() {

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            if (!TextUtils.isEmpty(s)) {
                Log.e("as", s);


                ExamObject object = null;
                try {
                    object = JSONObject.parseObject(s, ExamObject.class);
                } catch (JSONException e) {
                }

                if (object == null) {
                    LToast.showToast("数据解析失败");
                    return;
                }

                if (object.errno == 0 && object.data != null) {
                    // The page is reloaded with the session token appended using "&", so url is
                    // expected to already have a query string. This load fires onPageFinish again
                    // after is_submit has been set.
                    webView.loadUrl(url + "&token=" + AccountManager.getInstance().getSession());

                    title = object.data.title;
                    sharedesc = object.data.desc;
                    if (object.data.share_img != null) {
                        sharethumb = object.data.share_img;
                    }

                    shareurl = object.data.paper_share_url;
                    // start_time and end_time are parsed as seconds and compared with
                    // currentTimeMillis()/1000.
                    final long start_time = Long.parseLong(object.data.start_time);
                    final String starttime = object.data.start_time;
                    final long end_time = Long.parseLong(object.data.end_time);
                    final int submit_count = object.data.submit_count;
                    final int signup_limit = object.data.signup_limit;
                    is_submit = object.data.is_submit;

                    btn_join.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                            ShareUtils.getInstance().share(PracticeTestActivity.this, title, sharedesc, "", shareurl, sharethumb, true, new ShareUtils.ShareCommonResultListener() {

                                @Override
                                public void onShareListener(String shareType) {


                                    // Checked in order: not started, ended, full, then logged in.
                                    // For example, with now at 1000, start 900 and end 1500, a
                                    // submit_count of 50 against a signup_limit of 50 shows the
                                    // full message. A logged-out user sees the closure messages
                                    // before being sent to login.
                                    if (start_time > System.currentTimeMillis() / 1000) {
                                        showDialog(TimeUtils.getStrTime2(starttime) + "开始报名快去准备作品~");
                                    } else if (System.currentTimeMillis() / 1000 >= end_time) {
                                        showDialog("来晚啦，报名已截止");
                                    } else if (submit_count >= signup_limit) {
                                        showDialog("来晚啦，参与名额已满");
                                    } else if (AccountManager.getInstance().isLogin()) {
                                        Intent intent = new Intent();
                                        intent.setClass(PracticeTestActivity.this, UploadWorkActivity.class);
                                        intent.putExtra("lkid", lkid);
                                        startActivity(intent);
                                    } else {
                                        AccountManager.getInstance().gotoLogin(PracticeTestActivity.this);
                                    }

                                }
                            }, "5");

                        }
                    });


                    // The share icon reuses the same share data and shows a toast when the share
                    // callback fires.
                    iv_share_right.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            ShareUtils.getInstance().share(PracticeTestActivity.this, title, sharedesc, "", shareurl, sharethumb, true, new ShareUtils.ShareCommonResultListener() {

                                @Override
                                public void onShareListener(String shareType) {
                                    LToast.showToast("分享成功");
                                }
                            }, "5");

                        }
                    });


                } else {
                    LToast.showToast("获取数据失败 errno=" + object.errno);
                }

            }
        }

        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            LToast.showToast("获取数据失败");

        }
    };

    /**
     * Only lkid is sent, with no token.
     */
    private void PracticeTestRequest(String lkid) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_5/lk/get_info";
        param.addPostParameter("lkid", lkid);
        HttpUtil.post(param, articleHttpHandler);
    }

    /**
     * Shows the message in a custom dialog sized to 60% of the screen width and 40% of its height.
     * On a 1080x1920 screen that gives 648x768. The close icon or a touch outside dismisses it.
     */
    private void showDialog(String type) {
        final Dialog dialog = new Dialog(PracticeTestActivity.this, R.style.DialogLoginTip);
        View view = LayoutInflater.from(PracticeTestActivity.this).inflate(R.layout.dialog_activity_state, null);
        TextView dialog_text = (TextView) view.findViewById(R.id.dialog_text);
        dialog_text.setText(type);

        ImageView btn_close = (ImageView) view.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = (int) (Constants.getScreenWidth() * 0.6);
        params.height = (int) (Constants.getScreenHeight() * 0.4);

        dialog.getWindow().setAttributes(params);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

    }


}
