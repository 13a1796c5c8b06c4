/*
 * Screen shown after a third-party account sign-in, offering to link it to a phone number: it
 * shows the account's avatar, platform and nickname, then either runs the carrier one-tap phone
 * check or opens OtherPhoneLoginActivity. A one-tap token is sent with the stored OAuth values to
 * the unite-login endpoint. The response either logs an existing user in or signs up a new one.
 * The login path stores the account, posts EventBus events, starts token checking and push
 * binding, and picks the next screen from the user's flags, role and region fields.
 */
package com.app.meiyuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshHomeEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.image.GlideCircleTransform;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.event.LoginStateActionEvent;
import com.app.meiyuan.mvp.framework.event.NewUserWelfareEvent;
import com.app.meiyuan.mvp.framework.service.CheckLoginTokenService;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.push.PushManager;
import com.app.meiyuan.ui.study.IdentityActivity;
import com.app.meiyuan.util.LToast;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Both link buttons use this activity as their click listener. The back arrow uses its own
 * listener.
 */
public class UniteLoginActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_avater;
    private TextView tv_platfrom;
    private TextView tv_user_name;
    private TextView btn_register;
    private TextView btn_relevance;
    /**
     * The OAuth values below come from the launching intent's extras and are passed on unchanged
     * to OtherPhoneLoginActivity and to the unite-login request. They stay null when the intent
     * carries no extras.
     */
    private String avater;
    private String sname;
    private String oauth_key;
    private String oauth_type;
    private String unionid;
    private TextView tv_title;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unite_login);
        // Must run before initView, which reads avater, sname and oauth_type to fill the header.
        getIntentData();
        initView();
    }

    /**
     * Copies the five OAuth extras into fields. Missing keys come back as null from
     * Bundle.getString.
     */
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            avater = bundle.getString("avater");
            sname = bundle.getString("sname");
            oauth_type = bundle.getString("oauth_type");
            oauth_key = bundle.getString("oauth_key");
            unionid = bundle.getString("unionid");
        }
    }

    public void initView() {
        iv_avater = findViewById(R.id.iv_avater);
        // The placeholder shows while the image loads and when avater is null. The circle
        // transform crops the avatar to a round shape.
        Glide.with(getApplicationContext()).load(avater).placeholder(R.drawable.user_default).transform(new GlideCircleTransform(this)).into(iv_avater);
        tv_platfrom = findViewById(R.id.tv_platfrom);
        // Only "weixin", "weibo" and "qq" set a greeting. Any other oauth_type, including null,
        // leaves the layout's own text in place.
        if ("weixin".equals(oauth_type)){
            tv_platfrom.setText("亲爱的微信用户：");
        }else if ("weibo".equals(oauth_type)){
            tv_platfrom.setText("亲爱的微博用户：");
        }else if ("qq".equals(oauth_type)){
            tv_platfrom.setText("亲爱的QQ用户：");
        }
        tv_user_name = findViewById(R.id.tv_user_name);
        tv_user_name.setText(sname);
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title = findViewById(R.id.tv_titlebar_title);
        tv_title.setText("联合登录");
        btn_register = findViewById(R.id.btn_register);
        btn_register.setOnClickListener(this);
        btn_relevance = findViewById(R.id.btn_relevance);
        btn_relevance.setOnClickListener(this);
    }

    /**
     * btn_register starts the one-tap phone check. btn_relevance skips it and opens the manual
     * phone screen with the same five extras the custom view in configJVerifyUI sends.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                openJVerification();
                break;
            case R.id.btn_relevance:
                Bundle bundle = new Bundle();
                Intent intent = new Intent(this, OtherPhoneLoginActivity.class);
                bundle.putString("sname", sname);
                bundle.putString("avater",avater);
                bundle.putString("oauth_type",oauth_type);
                bundle.putString("oauth_key",oauth_key);
                bundle.putString("unionid",unionid);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * Both the SDK-not-initialised case and the check-unavailable case end in the same "not
     * available" toast, so the user sees no difference between them.
     */
    private void openJVerification() {
        if (JVerificationInterface.isInitSuccess()) {
            if (JVerificationInterface.checkVerifyEnable(this)) {
                //判断验证开关是否已经打开并且当前网络环境是否支持验证，返回 true 即表示符合验证
                // 配置UI
                configJVerifyUI();

                JVerificationInterface.loginAuth(this, true, new VerifyListener() {
                    @Override
                    public void onResult(int i, String token, String operator) {
                        // Code 6000 is the only result that carries a token on to the server. 6001
                        // shows a "failed to get phone number" toast. Any other code is only
                        // logged.
                        if (i == 6000) {
                            oneLoginToService(token);
                        } else if (i == 6001) {
                            AppUtils.ToastUtil.showToast(UniteLoginActivity.this, "获取手机号码失败");
                        }
                        Log.e("JVerificationInterface", "i = " + i);
                    }
                });

            } else {
                AppUtils.ToastUtil.showToast(this, "该方式暂时无法使用");
            }
        } else {
            AppUtils.ToastUtil.showToast(this, "该方式暂时无法使用");
        }
    }

    /**
     * Builds the styling of the SDK's authorisation page. The toast made here is not shown
     * directly; it is handed to enableHintToast. Its text asks the user to read and tick the
     * agreement first.
     */
    private void configJVerifyUI() {
        Toast toast = Toast.makeText(this, "请先阅读并勾选服务协议", Toast.LENGTH_SHORT);
        //自定义控件View
        TextView customView = new TextView(this);
        customView.setTextColor(Color.parseColor("#666666"));
        customView.setTextSize(13);
        customView.setText("其他关联方式");
        customView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // RelativeLayout margins are in pixels, so this 12 px top gap changes in size with screen
        // density. The text size above is in sp.
        layoutParams.setMargins(0, 12, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        customView.setLayoutParams(layoutParams);

        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setNavColor(Color.WHITE)
                .setLogoImgPath("login_logo_and_text_icon")
                .setLogoWidth(120)
                .setLogoHeight(120)
                .setLogBtnText("本机号码一键关联")
                .setLogBtnTextColor(Color.BLACK)
                .setNavReturnImgPath("icon_new_close")
                .setLogBtnImgPath("login_adjective_button_selector")
                .setLogBtnTextBold(true)
                .setLogBtnHeight(46)
                .setAppPrivacyOne("《隐私政策》", URLDefine.BASE_URL_ALL + "/mapp/help/secret.html")
                .setAppPrivacyTwo("《使用协议》", "https://m.app.example/mapp/help/disclaimer.html")
                .setAppPrivacyColor(0xff666666, 0xff008BC6)
                //添加在服务条款的前后
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("我已阅读并同意", "、", "、", "。")
                .setPrivacyTextSize(12)
                .setUncheckedImgPath("login_un_check_button_shape")
                .setCheckedImgPath("login_check_button_shape")
                .setPrivacyCheckboxSize(12)
                .setSloganTextSize(12)
                .enableHintToast(true, toast)
                .addCustomView(customView, true, new JVerifyUIClickCallback() {
                    // The custom "other link methods" view opens the manual phone screen with the
                    // same extras as btn_relevance. The SDK page is left as it is.
                    @Override
                    public void onClicked(Context context, View view) {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(UniteLoginActivity.this, OtherPhoneLoginActivity.class);
                        bundle.putString("sname", sname);
                        bundle.putString("avater",avater);
                        bundle.putString("oauth_type",oauth_type);
                        bundle.putString("oauth_key",oauth_key);
                        bundle.putString("unionid",unionid);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }).build());
    }
    /**
     * 请求登录
     *
     * @param token 一键登录返回的token
     */
    public void oneLoginToService(String token) {
        // The dialog is dismissed in onError, inside loginResult and when a response has no data.
        showProgressDialog();
        // The channel name is read from the app's meta-data under "UMENG_CHANNEL" and sent with
        // the request. The empty strings fill parameters this flow does not use.
        String channelName = AppManager.getInstance().getAppMetaData(getApplicationContext(), "UMENG_CHANNEL");
        // The request runs on the IO scheduler, and results are delivered on the main thread, so
        // the toasts, dialog calls and activity launches in onNext run on the UI thread.
        HttpManager.getInstance().create(ApiService.class)
                .postUniteLogin(token, channelName, "", "", oauth_key, oauth_type, unionid, sname,avater,"")
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                    }

                    @Override
                    public void onNext(UserInfoObject userInfoObject) {
                        // A response with data is split on is_login: 1 goes to loginResult, any
                        // other value to oneLoginRegister. A response without data is checked for
                        // errno == 1 to show the server's message. Anything else only closes the
                        // dialog.
                        if (null != userInfoObject && null != userInfoObject.data )  {
                            if (userInfoObject.data.is_login == 1) {
                                loginResult(userInfoObject);
                                //登录
                            } else {
                                oneLoginRegister(userInfoObject);
                                //未登录，跳到个人信息页
                            }
                        } else if (null != userInfoObject && userInfoObject.errno == 1) {
                            dismissProgressDialog();
                            AppUtils.ToastUtil.showToast(UniteLoginActivity.this, userInfoObject.msg);
                        } else {
                            dismissProgressDialog();
                        }
                    }
                });
    }

    /**
     * Sign-up path: stores the session, shows a success toast, opens PersonInformationActivity
     * with the new uid, name and avatar, and then finishes this screen.
     */
    private void oneLoginRegister(UserInfoObject userInfoObject) {
        AccountManager.getInstance().login(this, userInfoObject.data.token, userInfoObject.data.uid + "");
        if (userInfoObject.data != null) {
            // The coin toast is used only when cointcount is non-empty and parses to a positive
            // integer. For example "5" gives "+5", while "0" or "" falls back to the plain toast.
            if (userInfoObject.data.cointask != null && !TextUtils.isEmpty(userInfoObject.data.cointask.cointcount) && Integer.parseInt(userInfoObject.data.cointask.cointcount) > 0) {
                AppUtils.ToastUtil.showCoinToast(this, "注册成功", "+" + userInfoObject.data.cointask.cointcount);
            } else {
                LToast.showToast("注册成功");
            }

        }
        Bundle bundle = new Bundle();
        // uid arrives as a string and is parsed to a long for PersonInformationActivity. The
        // server's avatar is passed under the "avater" key, the spelling used throughout this
        // screen.
        bundle.putLong("uid", Long.parseLong(userInfoObject.data.uid));
        bundle.putString("sname", userInfoObject.data.sname);
        bundle.putString("avater", userInfoObject.data.avatar);
        openActivity(PersonInformationActivity.class, bundle);
        NewUserWelfareEvent event = new NewUserWelfareEvent();
        // The event is posted sticky so that a subscriber registered later, such as on the next
        // screen, still receives it.
        EventBus.getDefault().postSticky(event);
        finish();
    }

    /**
     * 登录成功
     */
    private void loginResult(UserInfoObject userInfoObject) {
        AccountManager.getInstance().login(this, userInfoObject.data.token, userInfoObject.data.uid);
        // setUserData must come before setUserProfession and toMainPager, because both read the
        // user back through getUserData.
        AccountManager.getInstance().setUserData(userInfoObject.data);
        // The coin toast branch skips the profession updates, which only run without a coin toast.
        if (userInfoObject.data.cointask != null && !TextUtils.isEmpty(userInfoObject.data.cointask.cointcount) && Integer.parseInt(userInfoObject.data.cointask.cointcount) > 0) {
            AppUtils.ToastUtil.showCoinToast(this, "每日登录", "+" + userInfoObject.data.cointask.cointcount);

        } else {
            LToast.showToast("登录成功");

            // The condition reduces to: bit 0 of featureflag is clear, role_type is not 2, ukind
            // is not 1 and ukind_verify is not 1. For example, featureflag 4, role_type 1, ukind 0
            // and ukind_verify 0 passes, while featureflag 5 does not.
            if (((userInfoObject.data.featureflag & 0x01) != 0x01 || userInfoObject.data.role_type == 2)
                    && userInfoObject.data.role_type != 2
                    && userInfoObject.data.ukind != 1 && userInfoObject.data.ukind_verify != 1) {
                sendUserStatue();
                setUserProfession();
            }

        }
        // RefreshHomeEvent is sticky so it reaches screens that subscribe later.
        // LoginStateActionEvent is posted normally, so only current subscribers see it.
        EventBus.getDefault().postSticky(new RefreshHomeEvent(true));

        LoginStateActionEvent loginStateActionEvent = new LoginStateActionEvent();
        loginStateActionEvent.setLoginState(0);
        EventBus.getDefault().post(loginStateActionEvent);
        dismissProgressDialog();
        // Navigation is chosen only when AccountManager reports a login and holds user data.
        // Otherwise the screen simply closes.
        if (AccountManager.getInstance().isLogin()) {
            UserInfoObject.UserInfoContent userInfo = AccountManager.getInstance().getUserData();
            if (userInfo != null) {
                toMainPager(userInfo);
            } else {
                this.finish();
            }
        } else {
            this.finish();
        }
        // finish() above only schedules this activity to close, so the service start, push binding
        // and "reload" event below still run in every case.
        Intent intent = new Intent(this, CheckLoginTokenService.class);//检测登录状态
        startService(intent);
        String sessionId = userInfoObject.data.token;
        String userId = userInfoObject.data.uid;
        PushManager.getInstance().sendBindRequest(sessionId, userId);
        //通知重新加载数据
        EventBus.getDefault().post("reload");
    }

    /**
     * Posts the value stored in BaseApplication under "home_id" as professionid, together with the
     * current session token. Success is ignored, and failure only runs the base handler.
     */
    private void sendUserStatue() {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_0_2/home/set_homeprofession";
        param.addPostParameter("professionid", BaseApplication.getInstance().getData("home_id"));
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, new ParsedHttpResponseHandler<UserInfoObject>() {
            @Override
            public void failed(UserInfoObject res, String message, String errCode) {
                super.failed(res, message, errCode);
            }

            @Override
            public void success(UserInfoObject response) {

            }
        });
    }

    /**
     * 自动更新省市区id
     */
    private void setUserProfession() {
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        UserInfoObject.UserInfoContent userInfo = AccountManager.getInstance().getUserData();
        String school_id = userInfo.professionid;
        String school = userInfo.provinceid;
        if (TextUtils.isEmpty(school_id) || TextUtils.isEmpty(school)) {
            return;
        }
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        HttpManager
                .getInstance()
                .apiService
                .setUserProfession(school_id, AccountManager.getInstance().getUserId(), school)
                .compose(RxSchedulers.<UserInfoObject>switchThread())
                .subscribe(new Subscriber<UserInfoObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserInfoObject profession) {
                    }
                });
    }

    /**
     * Picks the next screen from featureflag bit 0, ukind, ukind_verify, role_type and the region,
     * profession and school fields. Each branch ends in finish(). It either opens
     * BasisFrameworkActivity, opens IdentityActivity with from_pager "SplashActivity" so the user
     * can complete their details, or just closes.
     */
    private void toMainPager(UserInfoObject.UserInfoContent userContent) {
        // First case: bit 0 clear, ukind 0 and role_type not 2. It needs non-empty, non-"0"
        // province, city and area ids plus a professionid before the main framework can open.
        if ((AccountManager.getInstance().getUserData().featureflag & 0x01) == 0x00
                && AccountManager.getInstance().getUserData().ukind == 0
                && AccountManager.getInstance().getUserData().role_type != 2) {
            if (!TextUtils.isEmpty(userContent.provinceid) && !TextUtils.isEmpty(userContent.city_id) && !TextUtils.isEmpty(userContent.area_id)
                    && !TextUtils.isEmpty(userContent.professionid) && !"0".equals(userContent.provinceid) && !"0".equals(userContent.city_id) && !"0".equals(userContent.area_id)) {
                // Profession ids "7", "5" and "6" go straight to the main framework without any
                // school check.
                if (userContent.professionid.equals("7") || userContent.professionid.equals("5") || userContent.professionid.equals("6")) {
                    this.startActivity(new Intent(this, BasisFrameworkActivity.class));
                    finish();
                } else {
                    // && binds tighter than ||, so this reads (school_id non-empty and not "0") or
                    // school non-empty. For example, school_id "0" with school "" fails, and
                    // profession "3" with those values goes to IdentityActivity.
                    if (!TextUtils.isEmpty(userContent.school_id) && !"0".equals(userContent.school_id) || !TextUtils.isEmpty(userContent.school)) {
                        this.startActivity(new Intent(this, BasisFrameworkActivity.class));
                        finish();
                    } else {
                        Intent intent2 = new Intent(this, IdentityActivity.class);
                        intent2.putExtra("from_pager", "SplashActivity");
                        startActivity(intent2);
                        finish();
                    }
                }
            } else {
                Intent intent2 = new Intent(this, IdentityActivity.class);
                intent2.putExtra("from_pager", "SplashActivity");
                startActivity(intent2);
                finish();
            }
        } else if ((AccountManager.getInstance().getUserData().featureflag & 0x01) == 0x01
                && AccountManager.getInstance().getUserData().role_type != 2) {
            if (!TextUtils.isEmpty(userContent.provinceid) && !TextUtils.isEmpty(userContent.city_id) && !TextUtils.isEmpty(userContent.area_id)
                    && !"0".equals(userContent.provinceid) && !"0".equals(userContent.city_id) && !"0".equals(userContent.area_id)) {
                this.finish();
            } else {
                Intent intent2 = new Intent(this, IdentityActivity.class);
                intent2.putExtra("from_pager", "SplashActivity");
                startActivity(intent2);
                finish();
            }
        } else if (AccountManager.getInstance().getUserData().role_type == 2) {
            if (!TextUtils.isEmpty(userContent.provinceid) && !TextUtils.isEmpty(userContent.city_id) && !TextUtils.isEmpty(userContent.area_id)
                    && !"0".equals(userContent.provinceid) && !"0".equals(userContent.city_id) && !"0".equals(userContent.area_id)) {
                this.finish();
            } else {
                Intent intent2 = new Intent(this, IdentityActivity.class);
                intent2.putExtra("from_pager", "SplashActivity");
                startActivity(intent2);
                finish();
            }
        } else if (userContent.role_type == 3) {
            if (!TextUtils.isEmpty(userContent.provinceid) && !TextUtils.isEmpty(userContent.city_id) && !TextUtils.isEmpty(userContent.area_id)
                    && !"0".equals(userContent.provinceid) && !"0".equals(userContent.city_id) && !"0".equals(userContent.area_id)) {
                this.finish();
            } else {
                Intent intent2 = new Intent(this, IdentityActivity.class);
                intent2.putExtra("from_pager", "SplashActivity");
                startActivity(intent2);
                finish();
            }
        } else {
            // Remaining users with ukind 1 or ukind_verify 1 need only complete regions. All
            // others also go through the profession and school checks used in the first case.
            if (AccountManager.getInstance().getUserData().ukind == 1 || AccountManager.getInstance().getUserData().ukind_verify == 1) {
                if (!TextUtils.isEmpty(userContent.provinceid) && !"0".equals(userContent.provinceid) && !TextUtils.isEmpty(userContent.city_id) && !"0".equals(userContent.city_id)
                        && !TextUtils.isEmpty(userContent.area_id) && !"0".equals(userContent.area_id)) {
                    this.finish();
                } else {
                    Intent intent2 = new Intent(this, IdentityActivity.class);
                    intent2.putExtra("from_pager", "SplashActivity");
                    startActivity(intent2);
                    finish();
                }
            } else {
                if (!TextUtils.isEmpty(userContent.provinceid) && !"0".equals(userContent.provinceid)
                        && !TextUtils.isEmpty(userContent.city_id) && !"0".equals(userContent.city_id) &&
                        !TextUtils.isEmpty(userContent.area_id) && !"0".equals(userContent.area_id) && !TextUtils.isEmpty(userContent.professionid)) {
                    if (userContent.professionid.equals("7") || userContent.professionid.equals("5") || userContent.professionid.equals("6")) {
                        this.startActivity(new Intent(this, BasisFrameworkActivity.class));
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(userContent.school_id) && !userContent.school_id.equals("0") || !TextUtils.isEmpty(userContent.school)) {
                            this.startActivity(new Intent(this, BasisFrameworkActivity.class));
                            finish();
                        } else {
                            Intent intent2 = new Intent(this, IdentityActivity.class);
                            intent2.putExtra("from_pager", "SplashActivity");
                            startActivity(intent2);
                            finish();
                        }
                    }
                } else {
                    Intent intent2 = new Intent(this, IdentityActivity.class);
                    intent2.putExtra("from_pager", "SplashActivity");
                    startActivity(intent2);
                    finish();
                }
            }
        }
    }
}
