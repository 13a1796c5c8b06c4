/*
 * Runs the login screen. When the JVerification SDK is ready, a one-tap login page opens on start.
 * Under it the user can log in with an SMS code or a password, or through three social OAuth rows.
 * The label text of change_login_type acts as the mode flag: both the form toggle and the login
 * button's dispatch compare against it. Each successful path stores the session in AccountManager,
 * posts EventBus events and then finishes, after opening PersonInformationActivity for a
 * registration or, after a plain login, whatever screen toMainPager picks. An SMS login that the
 * server answers with errno 806 or 807 is retried as a registration.
 */
package com.app.meiyuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.app.meiyuan.R;
import com.app.meiyuan.account.AccountObtainEvent;
import com.app.meiyuan.account.ForgotPassNeedCloseEvent;
import com.app.meiyuan.account.RefreshHomeEvent;
import com.app.meiyuan.account.RegisterSucceedEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.RegisterObject;
import com.app.meiyuan.bean.SocialLoginInfo;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.LoginSendCodeResponseHandler;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.event.LoginStateActionEvent;
import com.app.meiyuan.mvp.framework.event.NewUserWelfareEvent;
import com.app.meiyuan.mvp.framework.service.CheckLoginTokenService;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.push.PushManager;
import com.app.meiyuan.social.SocialTools;
import com.app.meiyuan.ui.personal.AboutUsActivity;
import com.app.meiyuan.ui.study.IdentityActivity;
import com.app.meiyuan.util.ImageCodeDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.MD5Util;
import com.app.meiyuan.util.NetworkConversionActivity;
import com.app.meiyuan.widgets.ClearEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Handles taps on the three social login rows in its own onClick, while every other widget gets an
 * inline listener in intiView. It also subscribes to EventBus for the onEvent handlers below.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Phone number field shared by every manual path: sending a code, code login and password
     * login all read it.
     */
    ClearEditText etInputUser;
    ClearEditText etInputPass;

    TextView tvForgotPass;
    TextView tvRegister;
    TextView tv_agreement;

    TextView btnLogin;
    TextView change_login_type;

    private View send_code_view;
    private View password_input_view;
    private Button btnSendCode;
    /**
     * Countdown for the resend button. A new one is made on every successful code send, and
     * onDestroy cancels it so no tick touches btnSendCode after the screen is gone.
     */
    private MyCountDownTimer mc;
    private CheckBox check_box;
    /**
     * Only created when the code request takes the changeToRegister route, which is why
     * dismissCodeDialog checks it for null.
     */
    private ImageCodeDialog editCodeDialog;
    ClearEditText etInputCode;
    private TextView titleText;

    private CheckBox iv_eye;
    /**
     * Taps on the network_conversion view. It is reset only on reaching 7, so taps spread over the
     * screen's whole lifetime still add up.
     */
    int clickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        UMEventActionUtils.uMEventAction(this, "browse_login_page");

        // Must run first, because initDefaultTextAndPass reads the edit texts and the button that
        // intiView looks up.
        intiView();
        initDefaultTextAndPass();
        // Paired with the unregister in onDestroy; the three onEvent handlers receive nothing
        // without it.
        EventBus.getDefault().register(this);
        // Raises the one-tap page over this form as soon as the screen opens; if the SDK isn't
        // ready the manual form is all the user sees.
        openJVerification();
    }

    /**
     * Does nothing unless the SDK finished initialising and reports one-tap as usable for this
     * context. Both register controls also call it, so "register" reopens this page.
     */
    private void openJVerification() {
        if (JVerificationInterface.isInitSuccess() && JVerificationInterface.checkVerifyEnable(LoginActivity.this)) {

            // The custom page config has to be registered before loginAuth opens the page.
            configJVerifyUI();

            JVerificationInterface.loginAuth(LoginActivity.this, true, new VerifyListener() {
                @Override
                public void onResult(int i, String s, String s1) {
                    // Only code 6000 forwards the returned string to the backend as the one-tap
                    // token, and 6001 shows a toast. Every code, these two included, is then
                    // logged.
                    if (i == 6000) {
                        oneLoginToService(s);
                    } else if (i == 6001) {
                        AppUtils.ToastUtil.showToast(LoginActivity.this, "获取手机号码失败");
                    }
                    Log.e("JVerificationInterface", "i = " + i);
                }
            });
        }
    }

    /**
     * Builds the SDK page config: a bold grey label centred in a RelativeLayout slot, navigation
     * and button images referenced by drawable name, two privacy links and a prepared toast for an
     * unchecked agreement box.
     */
    private void configJVerifyUI() {
        TextView mTvOther = new TextView(this);
        mTvOther.setTextColor(Color.parseColor("#666666"));
        mTvOther.setTextSize(13);
        mTvOther.setText("更多登录方式");
        mTvOther.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 12, 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        mTvOther.setLayoutParams(layoutParams);

        // The first privacy link is built from URLDefine.BASE_URL_ALL, so it follows the
        // configured base URL, while the second is a fixed address.
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                .setNavColor(Color.WHITE)
                .setLogoImgPath("login_logo_and_text_icon")
                .setLogoWidth(120)
                .setLogoHeight(120)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnTextColor(Color.BLACK)
                .setNavReturnImgPath("icon_new_close")
                .setLogBtnImgPath("login_adjective_button_selector")
                .setLogBtnTextBold(true)
                .setLogBtnHeight(46)
                .setAppPrivacyOne("《隐私政策》", URLDefine.BASE_URL_ALL + "/mapp/help/secret.html")
                .setAppPrivacyTwo("《使用协议》", "https://m.artstudy.example/mapp/help/disclaimer.html")
                .setAppPrivacyColor(0xFF666666, 0xFF008BC6)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyText("我已阅读并同意","、","、","。")
                .setPrivacyTextSize(12)
                .setUncheckedImgPath("login_un_check_button_shape")
                .setCheckedImgPath("login_check_button_shape")
                .setPrivacyCheckboxSize(12)
                .setSloganTextSize(12)
                .enableHintToast(true,Toast.makeText(LoginActivity.this,"请先阅读并勾选服务协议",Toast.LENGTH_SHORT))
                .addCustomView(mTvOther, true, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        }
                }).build());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the UMShareAPI.get(this) calls made while an OAuth flow runs from onClick.
        UMShareAPI.get(this).release();
        EventBus.getDefault().unregister(this);
        // mc is null until a code has been sent, hence the check.
        if (mc != null) {
            mc.cancel();
        }

    }

    /**
     * Another screen reporting that an account was obtained leaves this login screen nothing to
     * do, so it closes.
     */
    @Subscribe
    public void onEvent(AccountObtainEvent event) {
        finish();
    }

    /**
     * The same applies when a registration finished on another screen.
     */
    @Subscribe
    public void onEvent(RegisterSucceedEvent event) {
        finish();
    }

    /**
     * After a password reset, logs straight in with the new credentials through the password path,
     * which MD5-hashes event.pass before sending.
     */
    @Subscribe
    public void onEvent(ForgotPassNeedCloseEvent event) {
        sendLoginRequest(event.phone, event.pass);
    }

    /**
     * Looks up every view and attaches its listener; the fields it assigns are read later by
     * initDefaultTextAndPass and the click handlers.
     */
    private void intiView() {
        findViewById(R.id.network_conversion).setOnClickListener(v -> {
            clickCount++;
            // The seventh tap opens NetworkConversionActivity and restarts the count, so taps 8 to
            // 14 open it once more.
            if (clickCount == 7) {
                clickCount = 0;
                startActivity(new Intent(LoginActivity.this, NetworkConversionActivity.class));
            }

        });
        send_code_view = findViewById(R.id.send_code_view);
        btnSendCode = (Button) findViewById(R.id.btn_send_code);
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendCodeClick();
            }
        });
        password_input_view = findViewById(R.id.password_input_view);
        change_login_type = (TextView) findViewById(R.id.change_login_type);
        change_login_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the state. When it reads the password-login label the code
                // form is showing, so the tap swaps in the password fields and relabels the toggle
                // with the quick-login text; the other label does the reverse, and any other text
                // changes nothing.
                if (TextUtils.equals(change_login_type.getText().toString(), "账号密码登录")) {
                    titleText.setText("密码登录");
                    btnLogin.setText("登录");
                    change_login_type.setText("快捷登录注册");
                    send_code_view.setVisibility(View.GONE);
                    password_input_view.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(change_login_type.getText().toString(), "快捷登录注册")) {
                    titleText.setText("验证码登录");
                    btnLogin.setText("登录/注册");
                    change_login_type.setText("账号密码登录");
                    send_code_view.setVisibility(View.VISIBLE);
                    password_input_view.setVisibility(View.GONE);
                }
            }
        });
        tv_agreement = (TextView) findViewById(R.id.tv_agreement);
        check_box = (CheckBox) findViewById(R.id.check_box);
        check_box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        findViewById(R.id.check_box_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the caption beside check_box toggle it as well.
                check_box.setChecked(!check_box.isChecked());
            }
        });
        tv_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv_agreement and tv_secret both open AboutUsActivity and differ only in
                // set_comman_type, 1 here and 3 below.
                Intent intent = new Intent(LoginActivity.this, AboutUsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("set_comman_type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_secret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, AboutUsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("set_comman_type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("验证码登录");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvForgotPass = (TextView) findViewById(R.id.tv_forgot_pass);
        tvForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onForgotPassClick();
            }
        });
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegisterClick();
            }
        });
        ImageView to_register_imv = (ImageView) findViewById(R.id.to_register_imv);
        to_register_imv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The register icon and the register text both reopen the one-tap page rather than
                // a separate register screen.
                onRegisterClick();
            }
        });
        // The signature is the current time, so each creation of this screen uses a new cache key
        // and Glide loads the image again instead of reusing an earlier cached copy.
        Glide.with(this).load("https://img.artstudy.example/cms/icons/zhuce.png")
                .signature(new StringSignature("" + System.currentTimeMillis())) //设置缓存签名策略
                .into(to_register_imv);
        // These three rows are handled by this activity's own onClick.
        findViewById(R.id.ll_login_qq).setOnClickListener(this);
        findViewById(R.id.ll_login_weibo).setOnClickListener(this);
        findViewById(R.id.ll_login_weixin).setOnClickListener(this);
        etInputUser = (ClearEditText) findViewById(R.id.et_input_user);
        etInputPass = (ClearEditText) findViewById(R.id.et_input_pass);
        etInputCode = (ClearEditText) findViewById(R.id.et_input_code);
        btnLogin = (TextView) findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled at once so a repeat tap can't start a second request. Validation
                // failures, onCompleted, onError and the text watcher turn it back on.
                btnLogin.setClickable(false);
                Log.e("LoginButton", "开始---");
                UMEventActionUtils.uMEventAction(LoginActivity.this, "click_login_action");

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Any field's window token works here, since all of them share the window.
                imm.hideSoftInputFromWindow(etInputPass.getWindowToken(), 0);
                // Same label test as the toggle: the password-login label means the code form is
                // on screen, so a code login is sent.
                if (TextUtils.equals(change_login_type.getText().toString(), "账号密码登录")) {
                    onCodeLoginClick();
                } else if (TextUtils.equals(change_login_type.getText().toString(), "快捷登录注册")) {
                    onLoginClick();
                }
            }
        });
        // One watcher serves all three fields, so typing in any of them re-evaluates the button.
        etInputUser.addTextChangedListener(textWatcher);
        etInputPass.addTextChangedListener(textWatcher);
        etInputCode.addTextChangedListener(textWatcher);

        iv_eye = (CheckBox) findViewById(R.id.look_pass);
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked shows plain text and unchecked masks it. Changing the transformation
                // moves the cursor, so both branches put it back at the end.
                if (iv_eye.isChecked()) {
                    etInputPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    Editable etable = etInputPass.getText();
                    Selection.setSelection(etable, etable.length());
                } else {
                    etInputPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    Editable etable = etInputPass.getText();
                    Selection.setSelection(etable, etable.length());
                }
            }
        });
    }

    /**
     * Requests a login SMS code by GET with umobile and type=login. LoginSendCodeResponseHandler
     * may call changeToRegister instead of success; that hook first collects an image code in
     * ImageCodeDialog, then asks for the code through sendCodeRegisterRequest.
     */
    private void sendCodeRequest(String phone) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_2_5/sms/get_back";
        param.addGetParameter("umobile", phone);
        param.addGetParameter("type", "login");
        HttpUtil.get(param, new LoginSendCodeResponseHandler<BaseObject>() {
            @Override
            protected void changeToRegister() {
                showCodeDialog(phone, new ImageCodeDialog.OnDialogListener() {
                    @Override
                    public void onResult(String code) {
                        sendCodeRegisterRequest(phone, code);
                    }

                    @Override
                    public void onDismiss() {
                        dismissCodeDialog();
                    }
                });
            }

            @Override
            public void success(BaseObject response) {
                LToast.showToast("验证码已发送，请查收");
                // Greys out and locks the button for the countdown; MyCountDownTimer.onFinish
                // unlocks it.
                mc = new MyCountDownTimer(60001, 1000);
                mc.start();
                btnSendCode.setBackgroundResource(R.color.color_c9c9c9);
                btnSendCode.setClickable(false);
            }
        });
    }

    public void showCodeDialog(String phoneNum, ImageCodeDialog.OnDialogListener listener) {
        // No fragment transaction is attempted on a screen that is finishing or destroyed. Each
        // call replaces editCodeDialog with a new instance.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        editCodeDialog = new ImageCodeDialog(phoneNum, listener);
        editCodeDialog.show(getSupportFragmentManager(), "ImageCodeDialog");
    }

    public void dismissCodeDialog() {
        if (editCodeDialog != null) {
            editCodeDialog.dismiss();
        }
    }

    /**
     * Second step of the image-code route: sends umobile, img_code and type=reg. On success it
     * starts the same countdown as sendCodeRequest.
     */
    private void sendCodeRegisterRequest(String phone, String imgCode) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_2_5/sms/send";
        param.addGetParameter("umobile", phone);
        param.addGetParameter("img_code", imgCode);
        param.addGetParameter("type", "reg");
        HttpUtil.get(param, new ParsedHttpResponseHandler<BaseObject>() {
            @Override
            public void success(BaseObject response) {
                LToast.showToast("验证码已发送，请查收");
                dismissCodeDialog();
                LToast.showToast("验证码已发送，请查收");
                mc = new MyCountDownTimer(60001, 1000);
                mc.start();
                btnSendCode.setBackgroundResource(R.color.color_c9c9c9);
                btnSendCode.setClickable(false);
            }

            @Override
            public void failed(BaseObject response, String errorCode, String msg) {
                // A missing body goes to the base handler, errno 1 shows the server's message as
                // is, and any other errno goes through ErrorResponseHandler. The image dialog
                // closes in all three cases.
                if (response == null) {
                    super.failed(response, errorCode, msg);
                } else if (response.errno == 1) {
                    LToast.showToast(response.msg);
                } else {
                    ErrorResponseHandler.handleError(response.errno, response.msg);
                }
                dismissCodeDialog();
            }
        });
    }

    private boolean checkPhoneNumber(String phoneNumber) {
        Pattern p = Pattern.compile("\\d{11}");
        Matcher m = p.matcher(phoneNumber);
        // matches() needs the whole string to be exactly eleven ASCII digits. "13800000000"
        // passes, while "+8613800000000", ten digits or an empty string fail.
        return m.matches();
    }

    /**
     * 获取验证码
     */
    private void onSendCodeClick() {
        // Trimmed first, so surrounding spaces don't fail the check; bad input only shows a toast
        // and sends nothing.
        String phoneNum = etInputUser.getText().toString().trim();
        if (checkPhoneNumber(phoneNum)) {
            sendCodeRequest(phoneNum);
        } else {
            LToast.showToast("电话号码不符合格式要求");
            return;
        }
    }

    /**
     * Field initialisers run when the activity object is built, so this watcher exists before
     * onCreate attaches it.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            initDefaultTextAndPass();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * The button turns yellow and clickable when the phone field is non-blank and either the
     * trimmed password or the untrimmed code has text, whichever form is showing. For example,
     * with the phone filled, a password of "  " and an empty code it stays white and disabled,
     * while a single space in the code field enables it.
     */
    private void initDefaultTextAndPass() {
        if (!"".equals(etInputUser.getText().toString().trim()) && (!"".equals(etInputPass.getText().toString().trim())
                || !TextUtils.isEmpty(etInputCode.getText().toString()))) {
            btnLogin.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
            btnLogin.setTextColor(getResources().getColor(R.color.color_black_333333));
            btnLogin.setClickable(true);
        } else {
            btnLogin.setBackgroundResource(R.drawable.yuanjiao_shape_white);
            btnLogin.setTextColor(getResources().getColor(R.color.white));
            btnLogin.setClickable(false);
        }
    }

    /**
     * 密码登录
     */
    private void onLoginClick() {
        String phone = etInputUser.getText().toString().trim();
        String password = etInputPass.getText().toString().trim();
        // Each early return re-enables the button that the click handler disabled.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            LToast.showToast("用户名或者密码不能为空");
            btnLogin.setClickable(true);
            return;
        }
        // The agreement box is required before any manual login request goes out.
        if (check_box.isChecked()) {
            sendLoginRequest(phone, password);
        } else {
            btnLogin.setClickable(true);
            LToast.showToast("请先阅读并勾选服务协议");
            return;
        }
    }

    /**
     * 验证码登录
     */
    private void onCodeLoginClick() {
        String phone = etInputUser.getText().toString().trim();
        String code = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            btnLogin.setClickable(true);
            LToast.showToast("用户名或者验证码不能为空");
            return;
        }
        if (check_box.isChecked()) {
            // A null password picks the SMS branch in sendLoginRequest, and the non-empty code is
            // what lets an 806 or 807 reply go on to registration.
            sendLoginRequest(phone, null, code);
        } else {
            btnLogin.setClickable(true);
            LToast.showToast("请先阅读并勾选服务协议");
            return;
        }
    }

    private void sendLoginRequest(final String phone, final String password) {
        // Password-only form, also used by the forgot-password event.
        sendLoginRequest(phone, password, null);
    }

    /**
     * Chooses the call from smsCode. Null or empty sends login with the MD5 of password; otherwise
     * loginSms is sent with the raw code. Both share one subscriber, and its callbacks run on the
     * main thread because they touch views and dialogs.
     */
    private void sendLoginRequest(final String phone, final String password, final String smsCode) {
        showProgressDialog();
        Subscriber<UserInfoObject> subscriber = new Subscriber<UserInfoObject>() {

            @Override
            public void onStart() {
                super.onStart();

            }

            @Override
            public void onCompleted() {
                Log.e("LoginButton", "结束+++---");
                // Follows onNext on a normal finish, so the button comes back for server errors as
                // well as success.
                btnLogin.setClickable(true);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                btnLogin.setClickable(true);
                LToast.showToast("网络异常，请稍后重试");
            }

            @Override
            public void onNext(UserInfoObject userInfoObject) {
                // errno 0 hands off to loginResult, which then owns closing the progress dialog.
                if (userInfoObject.errno == 0) {
                    loginResult(userInfoObject);
                } else {
                    dismissProgressDialog();
                    switch (userInfoObject.errno) {
                        case 1:
                            LToast.showToast(userInfoObject.data.message);
                            dismissCodeDialog();
                            break;
                        case 802:
                            LToast.showToast("密码错误，请重新输入");
                            dismissCodeDialog();
                            break;
                        case 806:
                        case 807:
                            // Only a code login turns these into a registration; the password path
                            // reports them like any other error. sendRegisterRequest opens a fresh
                            // progress dialog after this one was closed.
                            if (!TextUtils.isEmpty(smsCode)) {
                                sendRegisterRequest(phone, smsCode);
                            } else {
                                ErrorResponseHandler.handleError(userInfoObject.errno, userInfoObject.msg);
                            }
                            break;
                        default:
                            ErrorResponseHandler.handleError(userInfoObject.errno, userInfoObject.msg);
                            break;
                    }
                    // Closes the image-code dialog on every error path, including the cases above
                    // that already did.
                    dismissCodeDialog();
                }
            }
        };
        if (TextUtils.isEmpty(smsCode)) {
            HttpManager.getInstance().create(ApiService.class)
                    .login(phone, MD5Util.encode(password))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            HttpManager.getInstance().create(ApiService.class)
                    .loginSms(phone, smsCode)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }

    /**
     * 个人资料认证 ，资料完善，就直接进入主页面
     */
    private void toMainPager(UserInfoObject.UserInfoContent userData) {

        // Branches are tried in order on the stored user data: featureflag bit 0 clear with ukind
        // 0 and role_type not 2; bit 0 set with role_type not 2; role_type 2; role_type 3; ukind
        // or ukind_verify 1; anything else. Shifting binds tighter than &, so & 1 << 0 is & 1.
        // Featureflag 5 gives 5 & 1 = 1, so a role_type 1 user takes the second branch.
        if (((AccountManager.getInstance().getUserData().featureflag & 1 << 0) == 0)
                && AccountManager.getInstance().getUserData().ukind == 0
                && AccountManager.getInstance().getUserData().role_type != 2) {
            // The region counts as complete only when provinceid, city_id and area_id are
            // non-empty and not "0"; this branch also needs professionid. If any is missing the
            // user goes to IdentityActivity.
            if (!TextUtils.isEmpty(userData.provinceid) && !TextUtils.isEmpty(userData.city_id) &&
                    !TextUtils.isEmpty(userData.area_id) && !TextUtils.isEmpty(userData.professionid) &&
                    !"0".equals(userData.provinceid) && !"0".equals(userData.city_id) && !"0".equals(userData.area_id)) {
                // professionid 5, 6 or 7 goes straight to BasisFrameworkActivity with no school
                // check; the return stops the school test below from starting a second activity.
                if (userData.professionid.equals("7") || userData.professionid.equals("5") || userData.professionid.equals("6")) {
                    startActivity(new Intent(this, BasisFrameworkActivity.class));
                    finish();
                    return;
                }
                // Otherwise a school is needed. For example, professionid "3" with school_id "0"
                // and an empty school goes to IdentityActivity, while a non-empty school goes to
                // the main screen.
                if ((TextUtils.isEmpty(userData.school_id) || "0".equals(userData.school_id)) && TextUtils.isEmpty(userData.school)) {
                    Intent intent = new Intent(this, IdentityActivity.class);
                    intent.putExtra("from_pager", "SplashActivity");
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(this, BasisFrameworkActivity.class));
                    finish();
                }
            } else {
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            }
        } else if (((AccountManager.getInstance().getUserData().featureflag & 1 << 0) == 1 << 0)
                && AccountManager.getInstance().getUserData().role_type != 2) {
            // With a complete region this branch starts nothing and only finishes, returning to
            // the screen underneath. An incomplete region still goes to IdentityActivity, always
            // tagged with from_pager SplashActivity.
            if (!TextUtils.isEmpty(userData.provinceid) && !TextUtils.isEmpty(userData.city_id)
                    && !TextUtils.isEmpty(userData.area_id) && !"0".equals(userData.provinceid)
                    && !"0".equals(userData.city_id) && !"0".equals(userData.area_id)) {
                finish();
            } else {
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            }
        } else if (AccountManager.getInstance().getUserData().role_type == 2) {
            if (!TextUtils.isEmpty(userData.provinceid) && !TextUtils.isEmpty(userData.city_id)
                    && !TextUtils.isEmpty(userData.area_id) && !"0".equals(userData.provinceid)
                    && !"0".equals(userData.city_id) && !"0".equals(userData.area_id)) {
                finish();
            } else {
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            }
        } else if (userData.role_type == 3) {
            if (!TextUtils.isEmpty(userData.provinceid) && !TextUtils.isEmpty(userData.city_id)
                    && !TextUtils.isEmpty(userData.area_id) && !"0".equals(userData.provinceid)
                    && !"0".equals(userData.city_id) && !"0".equals(userData.area_id)) {
                finish();
            } else {
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            }
        } else if (AccountManager.getInstance().getUserData().ukind == 1
                || AccountManager.getInstance().getUserData().ukind_verify == 1) {
            if (!TextUtils.isEmpty(userData.provinceid) && !"0".equals(userData.provinceid) && !TextUtils.isEmpty(userData.city_id)
                    && !"0".equals(userData.city_id) && !TextUtils.isEmpty(userData.area_id) && !"0".equals(userData.area_id)) {
                finish();
            } else {
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            }
        } else {
            // Same test as the first branch, used when none of the earlier flag and role checks
            // matched.
            if (!TextUtils.isEmpty(userData.provinceid) && !"0".equals(userData.provinceid) && !TextUtils.isEmpty(userData.city_id)
                    && !"0".equals(userData.city_id) && !TextUtils.isEmpty(userData.area_id) && !"0".equals(userData.area_id) && !TextUtils.isEmpty(userData.professionid)) {
                if (userData.professionid.equals("7") || userData.professionid.equals("5") || userData.professionid.equals("6")) {
                    startActivity(new Intent(this, BasisFrameworkActivity.class));
                    finish();
                    return;
                }
                if ((TextUtils.isEmpty(userData.school_id) || userData.school_id.equals("0")) && TextUtils.isEmpty(userData.school)) {
                    Intent intent = new Intent(this, IdentityActivity.class);
                    intent.putExtra("from_pager", "SplashActivity");
                    startActivity(intent);
                    finish();
                } else {
                    startActivity(new Intent(this, BasisFrameworkActivity.class));
                    finish();
                }
            } else {
                Intent intent = new Intent(this, IdentityActivity.class);
                intent.putExtra("from_pager", "SplashActivity");
                startActivity(intent);
                finish();
            }
        }
    }

    private void onForgotPassClick() {
        openActivity(ForgotPassActivity.class);
    }

    private void onRegisterClick() {
        openJVerification();
    }

    @Override
    public void onClick(View v) {
        // Each provider passes a successful authorisation to sendThirdLoginRequest with its
        // SocialLoginInfo; a failure only shows a toast.
        switch (v.getId()) {
            case R.id.ll_login_qq:
                SocialTools.getInstance().doOauthQQ(this, new SocialTools.ProxyOauthListener() {
                    @Override
                    public void onSuccess(SocialLoginInfo info, String response) {
                        sendThirdLoginRequest(info);
                    }

                    @Override
                    public void onError(Exception error, String response) {
                        LToast.showToast("授权失败");
                    }
                });
                break;
            case R.id.ll_login_weibo:
                SocialTools.getInstance().doOauthWeibo(this, new SocialTools.ProxyOauthListener() {
                    @Override
                    public void onSuccess(SocialLoginInfo info, String response) {
                        sendThirdLoginRequest(info);
                    }

                    @Override
                    public void onError(Exception error, String response) {
                        LToast.showToast("授权失败");
                    }
                });
                break;
            case R.id.ll_login_weixin:

                // This config is set on UMShareAPI before this row's authorisation starts, so the
                // flow picks it up; the other two rows leave the current config as it is.
                UMShareConfig config = new UMShareConfig();
                config.isNeedAuthOnGetUserInfo(true);
                config.setSinaAuthType(1);
                UMShareAPI.get(this).setShareConfig(config);

                SocialTools.getInstance().doOauthWeixin(this, new SocialTools.ProxyOauthListener() {
                    @Override
                    public void onSuccess(SocialLoginInfo info, String response) {
                        sendThirdLoginRequest(info);
                    }

                    @Override
                    public void onError(Exception error, String response) {
                        LToast.showToast("授权失败");
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Posts the profile and the OAuth identity; unionid goes along only when oauth_type is weixin.
     * Unlike loginResult, this path neither stores user data nor calls toMainPager.
     */
    private void sendThirdLoginRequest(final SocialLoginInfo info) {
        showProgressDialog();
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/user/third_part_login";
        param.addPostParameter("avatar", info.profile_image_url);
        param.addPostParameter("sname", info.screen_name);
        param.addPostParameter("oauth_key", info.id);
        param.addPostParameter("oauth_type", info.oauth_type);
        if ("weixin".equals(info.oauth_type)) {
            param.addPostParameter("unionid", info.unionid);
        }
        HttpUtil.post(param, new ParsedHttpResponseHandler<UserInfoObject>() {
            @Override
            public void success(UserInfoObject response) {
                AccountManager.getInstance().login(LoginActivity.this, response.data.token, response.data.uid);
                // cointcount "3" shows a coin toast with +3, while null, empty or "0" gives the
                // plain success toast.
                if (response.data.cointask != null && !TextUtils.isEmpty(response.data.cointask.cointcount) && Integer.parseInt(response.data.cointask.cointcount) != 0) {
                    AppUtils.ToastUtil.showCoinToast(LoginActivity.this, "每日登录", "+" + response.data.cointask.cointcount);
                } else {
                    LToast.showToast("登录成功");
                }

                LoginStateActionEvent event = new LoginStateActionEvent();
                event.setLoginState(0);
                EventBus.getDefault().post(event);
                //无论是否需要设置个人资料，都先关闭登录页面
                new Handler().postDelayed(new Runnable() {
                    // Runs 2 * 1000 ms after success; until then the progress dialog stays up.
                    public void run() {
                        dismissProgressDialog();
                        finish();
                    }
                }, 2 * 1000);
            }

            @Override
            public void failed(UserInfoObject response, String errorCode, String msg) {
                dismissProgressDialog();
                super.failed(response, errorCode, msg);

                // The base handler has already reported the failure, and with no body there is
                // nothing to branch on.
                if (response == null) {
                    return;
                }
                // errno 809 carries the OAuth details over to UniteLoginActivity and closes this
                // screen; the avatar key is spelled avater here, the same as in the
                // PersonInformationActivity bundle.
                if (response.errno == 809) {
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(LoginActivity.this, UniteLoginActivity.class);
                    bundle.putString("avater", info.profile_image_url);
                    bundle.putString("sname", info.screen_name);
                    bundle.putString("oauth_type", info.oauth_type);
                    bundle.putString("oauth_key", info.id);
                    bundle.putString("unionid", info.unionid);
                    intent.putExtras(bundle);
                    LoginActivity.this.startActivity(intent);
                    LoginActivity.this.finish();
                }
            }
        });
    }

    /**
     * 上传homeprofession
     */
    private void sendUserStatue() {
        // POSTs the home_id value stored in BaseApplication as professionid, together with the
        // current session. Success does nothing and failures go to the base handler.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_0_2/home/set_homeprofession";
        param.addPostParameter("professionid", BaseApplication.getInstance().getData("home_id"));
        param.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(param, new ParsedHttpResponseHandler<UserInfoObject>() {
            @Override
            public void failed(UserInfoObject userInfoObject, String errorCode, String msg) {
                super.failed(userInfoObject, errorCode, msg);
            }

            @Override
            public void success(UserInfoObject userInfoObject) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // OAuth flows started in onClick come back through here; forwarding lets the social SDK
        // deliver its result to the ProxyOauthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the social SDK keep its own state when the activity is recreated.
        UMShareAPI.get(this).onSaveInstanceState(outState);
    }

    /**
     * Sends the stored profession and province with the user id, but only when logged in and both
     * values are non-empty; the reply and any error are ignored.
     */
    private void setUserProfession() {
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        UserInfoObject.UserInfoContent userDetails = AccountManager.getInstance().getUserData();
        String professionid = userDetails.professionid;
        String provinceid = userDetails.provinceid;
        if (!TextUtils.isEmpty(professionid) && !TextUtils.isEmpty(provinceid)
                && AccountManager.getInstance().isLogin()) {
            HttpManager.getInstance().apiService.setUserProfession(professionid, AccountManager.getInstance().getUserId(), provinceid)
                    .compose(RxSchedulers.<UserInfoObject>switchThread())
                    .subscribe(new Subscriber<UserInfoObject>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(UserInfoObject userObject) {
                        }
                    });
        }
    }

    /**
     * 验证码发送倒计时
     */
    public class MyCountDownTimer extends CountDownTimer {

        /**
         * Both call sites pass 60001 ms with a 1000 ms interval. onTick divides the remaining time
         * by 1000 with integer division, so a first tick just under 60001 shows 60 and the label
         * counts down from there.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the dark background and unlocks sending; onTick keeps the button locked
            // until this point.
            btnSendCode.setBackgroundResource(R.color.color_black_333333);
            btnSendCode.setText("重新发送");
            btnSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnSendCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            btnSendCode.setClickable(false);
        }

    }

    /**
     * The value sent as deviceToken is the UMENG_CHANNEL manifest meta-data. is_login 1 means an
     * existing account and logs in; any other value registers as new. With no data, errno 1
     * shows the server message and anything else a generic failure message.
     */
    public void oneLoginToService(String accessToken) {
        showProgressDialog();
        String deviceToken = AppManager.getInstance().getAppMetaData(getApplicationContext(), "UMENG_CHANNEL");
        HttpManager.getInstance().create(ApiService.class).oneLogin(accessToken, deviceToken)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserInfoObject>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport failure only closes the dialog and shows a toast; the
                        // one-tap request is not retried.
                        dismissProgressDialog();
                        LToast.showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onNext(UserInfoObject info) {
                        if (info != null && info.data != null) {
                            if (info.data.is_login == 1) {
                                loginResult(info);
                            } else {
                                oneLoginRegister(info);
                            }
                        } else {
                            dismissProgressDialog();
                            if (info != null && info.errno == 1) {
                                AppUtils.ToastUtil.showToast(LoginActivity.this, info.msg);
                            } else {
                                LToast.showToast("登录失败");
                            }
                        }
                    }
                });
    }


    /**
     * Handles a one-tap reply for a number the server doesn't treat as logged in: stores the
     * session, shows the registration toast, then opens PersonInformationActivity with uid, sname
     * and avater.
     */
    private void oneLoginRegister(UserInfoObject info) {
        dismissCodeDialog();
        AccountManager.getInstance().login(this, info.data.token, info.data.uid + "");
        if (info.data!=null) {
            if(info.data.cointask!=null&&!TextUtils.isEmpty(info.data.cointask.cointcount)&&Integer.parseInt(info.data.cointask.cointcount)>0){
                AppUtils.ToastUtil.showCoinToast(this, "注册成功", "+" + info.data.cointask.cointcount);
            }else {
                LToast.showToast("注册成功");
            }
        }
        Bundle bundle = new Bundle();
        // uid comes in as a string here and has to be decimal, because Long.parseLong throws
        // NumberFormatException otherwise.
        bundle.putLong("uid", Long.parseLong(info.data.uid));
        bundle.putString("sname",info.data.sname);
        bundle.putString("avater",info.data.avatar);
        openActivity(PersonInformationActivity.class, bundle);
        NewUserWelfareEvent event = new NewUserWelfareEvent();
        // Sticky, so a subscriber that registers later on the next screen still gets the event.
        EventBus.getDefault().postSticky(event);
        finish();
    }

    /**
     * Stores the session, shows the coin toast or a plain success message, and then routes the
     * user. The response is saved as user data; the profession upload is considered only in
     * the branch where no positive coin count came back.
     */
    private void loginResult(UserInfoObject userInfoObject) {
        // login comes before setUserData, and both come before toMainPager, which reads the stored
        // data and AccountManager's login state.
        AccountManager.getInstance().login(this, userInfoObject.data.token, userInfoObject.data.uid);
        AccountManager.getInstance().setUserData(userInfoObject.data);
        if (userInfoObject.data.cointask != null && !TextUtils.isEmpty(userInfoObject.data.cointask.cointcount) && Integer.parseInt(userInfoObject.data.cointask.cointcount) > 0) {
            AppUtils.ToastUtil.showCoinToast(this, "每日登录", "+" + userInfoObject.data.cointask.cointcount);
        } else {
            LToast.showToast("登录成功");

            //登录时上传用户职业
            if (((userInfoObject.data.featureflag & 1 << 0) == 1 << 0)
                    && userInfoObject.data.role_type != 2) {
            } else {
                // Taken with the empty branch above, the upload runs only when featureflag bit 0
                // is clear, role_type is not 2, and neither ukind nor ukind_verify is 1. For
                // example, featureflag 4 (4 & 1 = 0) with role_type 1 and ukind 0 uploads.
                if (!(userInfoObject.data.role_type == 2)
                        && !(userInfoObject.data.ukind == 1)
                        && !(userInfoObject.data.ukind_verify == 1)) {
                    sendUserStatue();
                    setUserProfession();
                }
            }
        }
        // Sticky, so a home screen that subscribes later still receives the refresh.
        EventBus.getDefault().postSticky(new RefreshHomeEvent(true));

        LoginStateActionEvent event = new LoginStateActionEvent();
        event.setLoginState(0);
        EventBus.getDefault().post(event);
        dismissProgressDialog();
        // Every branch of toMainPager finishes this screen, and so does each fallback here.
        if (AccountManager.getInstance().isLogin()) {
            UserInfoObject.UserInfoContent userData = AccountManager.getInstance().getUserData();
            if (userData != null) {
                toMainPager(userData);
            } else {
                finish();
            }
        } else {
            //如果未登陆，直接finish本页面
            finish();
        }
        // finish() only schedules the close, so these steps still run: the token-check service
        // starts, push binding is sent with the new token and uid, and a "reload" string event is
        // posted.
        startService(new Intent(LoginActivity.this, CheckLoginTokenService.class));
        PushManager.getInstance().sendBindRequest(userInfoObject.data.token, userInfoObject.data.uid);
        EventBus.getDefault().post("reload");//发送刷新消息

    }

        /**
         * Registers the phone with the SMS code whose login was refused, sending the UMENG_CHANNEL
         * meta-data as qd.
         */
        private void sendRegisterRequest(final String phone, String smsCode) {
        showProgressDialog();
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/user/register";
        param.addPostParameter("umobile", phone);
        param.addPostParameter("captcha", smsCode);

        param.addPostParameter("qd", AppManager.getInstance().getAppMetaData(getApplicationContext(), "UMENG_CHANNEL"));
        HttpUtil.post(param, new ParsedHttpResponseHandler<RegisterObject>() {
            @Override
            public void success(RegisterObject response) {
                dismissProgressDialog();
                // uid is numeric in RegisterObject, as putLong below shows, so + "" turns it into
                // a string for login.
                AccountManager.getInstance().login(LoginActivity.this, response.data.token, response.data.uid + "");
                if (response.data != null) {
                    if (response.data.cointask != null && !TextUtils.isEmpty(response.data.cointask.cointcount) && Integer.parseInt(response.data.cointask.cointcount) > 0) {
                        AppUtils.ToastUtil.showCoinToast(LoginActivity.this, "注册成功", "+" + response.data.cointask.cointcount);
                    } else {
                        LToast.showToast("注册成功");
                    }
                }
                dismissCodeDialog();
                Bundle bundle = new Bundle();
                bundle.putLong("uid", response.data.uid);
                bundle.putString("phone", phone);
                // Unlike oneLoginRegister, this bundle carries the phone instead of sname and
                // avater.
                openActivity(PersonInformationActivity.class, bundle);
                NewUserWelfareEvent event = new NewUserWelfareEvent();
                EventBus.getDefault().postSticky(event);
                finish();
            }

            @Override
            public void failed(RegisterObject response, String errorCode, String msg) {
                // A reply that arrives after the screen began finishing is dropped without
                // touching dialogs or toasts.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                if (response == null) {
                    super.failed(response, errorCode, msg);
                    return;
                }

                super.failed(response, errorCode, msg);
            }
        });
    }
}
