/*
 * Links a third-party sign-in (weixin, weibo or qq) to an existing phone-number account. onCreate
 * reads the third-party profile and an optional phone from the intent extras, then builds the
 * form. One TextWatcher shared by both fields restyles and arms the login button. A press posts
 * the phone, MD5-hashed password, channel and third-party fields to the bind endpoint. Success
 * logs in through AccountManager, shows a toast, closes UniteLoginActivity and finishes; failure
 * maps known errno values to toasts.
 */
package com.app.meiyuan.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.MD5Util;
import com.app.meiyuan.widgets.ClearEditText;

/**
 * 关联账号
 */
@Deprecated
public class RelevanceAccountActivity extends BaseActivity implements View.OnClickListener {

    private LayoutInflater inflater;
    private ImageView iv_left_btn;
    private TextView tv_title, tv_forgot_pass, tv_tishi;
    private ClearEditText etInputUser, etInputPass;
    private CheckBox iv_eye;
    private TextView btn_login;
    /**
     * Static, so it outlives this activity: a later launch whose intent has no extras bundle keeps
     * the previous phone and prefills it again.
     */
    protected static String phone;
    private String sname, avater, oauth_key, oauth_type, unionid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relevance_account);
        // Must run before initView, which reads phone and oauth_type to prefill the user field and
        // pick the hint text.
        getIntentData();
        initView();
    }

    /**
     * Copies the extras into fields for BindMobile to post; a key that is absent reads as null,
     * and a missing bundle leaves every field unchanged.
     */
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone = bundle.getString("phone");
            sname = bundle.getString("sname");
            avater = bundle.getString("avater");
            oauth_type = bundle.getString("oauth_type");
            oauth_key = bundle.getString("oauth_key");
            unionid = bundle.getString("unionid");
        }
    }


    public void initView() {
        inflater = LayoutInflater.from(this);
        iv_left_btn = (ImageView) findViewById(R.id.iv_titlebar_back);
        iv_left_btn.setOnClickListener(this);
        etInputUser = (ClearEditText) findViewById(R.id.et_input_user);
        // The prefill happens before the watcher is attached below, so it does not restyle the
        // login button by itself.
        if (!TextUtils.isEmpty(phone)) {
            etInputUser.setText(phone);
        }
        etInputPass = (ClearEditText) findViewById(R.id.et_input_pass);
        tv_title = (TextView) findViewById(R.id.tv_titlebar_title);
        tv_title.setText("关联帐号");
        btn_login = (TextView) findViewById(R.id.btn_login);
        tv_tishi = (TextView) findViewById(R.id.tv_tishi);
        // Any other oauth_type, including null, leaves the hint text from the layout.
        if ("weixin".equals(oauth_type)) {
            tv_tishi.setText("关联认证后，您的微信账号和手机号码都可以登录");
        } else if ("weibo".equals(oauth_type)) {
            tv_tishi.setText("关联认证后，您的微博账号和手机号码都可以登录");
        } else if ("qq".equals(oauth_type)) {
            tv_tishi.setText("关联认证后，您的QQ账号和手机号码都可以登录");
        }
        tv_forgot_pass = (TextView) findViewById(R.id.tv_forgot_pass);
        tv_forgot_pass.setOnClickListener(this);
        // Both fields share one watcher, so an edit in either field re-evaluates the button
        // against the current contents of both.
        etInputPass.addTextChangedListener(textWatcher);
        etInputUser.addTextChangedListener(textWatcher);
        iv_eye = (CheckBox) findViewById(R.id.look_pass);
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked shows the password in plain text, unchecked masks it; either way the
                // cursor is then moved to the end of the text.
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
     * Only onTextChanged does work; the other two callbacks are empty.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            //监听变化进行相应的处理
            initDefaultTextAndPass();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Trimmed text decides, so a field holding only spaces counts as empty. The else branch only
     * restyles and unfocuses the button; a listener set earlier stays attached, which is why
     * onLoginClick repeats the emptiness check.
     */
    private void initDefaultTextAndPass() {
        if (!"".equals(etInputUser.getText().toString().trim()) && !"".equals(etInputPass.getText().toString().trim())) {
            btn_login.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
            btn_login.setTextColor(getResources().getColor(R.color.color_black_333333));
            btn_login.setFocusable(true);
            // A new listener is set on every qualifying keystroke, replacing the previous one.
            btn_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onLoginClick();
                }
            });
        } else {
            btn_login.setBackgroundResource(R.drawable.yuanjiao_shape_white);
            btn_login.setTextColor(getResources().getColor(R.color.white));
            btn_login.setFocusable(false);
        }
    }

    /**
     * Both values are trimmed before use, e.g. " 138 " is sent as "138", and the password is
     * hashed from its trimmed form.
     */
    private void onLoginClick() {
        String name = etInputUser.getText().toString().trim();
        String password = etInputPass.getText().toString().trim();

        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            LToast.showToast("用户名或者密码不能为空");
            return;
        }
        BindMobile(name, password);
    }

    @Override
    public void onClick(View view) {
        // Only the back arrow and the forgot-password link are registered with this listener; the
        // login button has its own.
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                finish();
                break;
            case R.id.tv_forgot_pass:
                openActivity(ForgotPassActivity.class);
                break;
            default:
                break;
        }
    }

    /*
     * 第三方账号绑定一个已有的手机号
     */
    private void BindMobile(String name, String password) {
        // The request goes to the fixed bind_mobile path on the configured scheme and host.
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v2_3_2/user/bind_mobile";
        param.addPostParameter("umobile", name);
        // The channel comes from the app metadata key UMENG_CHANNEL and is sent as qd.
        String qudao = AppManager.getInstance().getAppMetaData(getApplicationContext(), "UMENG_CHANNEL");
        param.addPostParameter("qd", qudao);
        param.addPostParameter("password", MD5Util.encode(password));
        param.addPostParameter("sname", sname);
        param.addPostParameter("avatar", avater);
        param.addPostParameter("oauth_key", oauth_key);
        param.addPostParameter("oauth_type", oauth_type);
        // unionid is posted only for weixin; other types omit the parameter.
        if ("weixin".equals(oauth_type)) {
            param.addPostParameter("unionid", unionid);
        }
        HttpUtil.post(param, new ParsedHttpResponseHandler<UserInfoObject>() {
            @Override
            public void success(UserInfoObject object) {
                // With no data in the response nobody is logged in and no toast shows, yet the
                // screens below still close.
                if (object.data != null) {
                    AccountManager.getInstance().login(RelevanceAccountActivity.this, object.data.token, object.data.uid);
                    // A positive coin count shows the coin toast, e.g. "5" gives "+5"; "0" or an
                    // empty count falls back to the plain success toast.
                    if (object.data.cointask != null && !TextUtils.isEmpty(object.data.cointask.cointcount) && Integer.parseInt(object.data.cointask.cointcount) > 0) {
                        AppUtils.ToastUtil.showCoinToast(RelevanceAccountActivity.this, "每日登录", "+" + object.data.cointask.cointcount);
                    } else {
                        LToast.showToast("登录成功");
                    }
                }
                // Closes the unified login screen as well, so the user does not return to it after
                // binding.
                AppManager.getInstance().killActivity(UniteLoginActivity.class);
                RelevanceAccountActivity.this.finish();
            }

            @Override
            public void failed(UserInfoObject object, String errCode, String errDesc) {
                // The base handler runs first; a null response object ends handling there.
                super.failed(object, errCode, errDesc);
                if (object == null) {
                    return;
                }
                // Each known errno gets its own message; any other code shows nothing further
                // here.
                switch (object.errno) {
                    case 103:  //数据错误
                        LToast.showToast("数据错误");
                        break;
                    case 802://密码错误
                        LToast.showToast("密码错误");
                        break;
                    case 807://手机号无注册
                        LToast.showToast("该手机号未注册");
                        break;
                    case 810:  //手机号已被绑定过
                        LToast.showToast("该手机号已被绑定过，请换其他手机号重试");
                        break;
                    case 811://第三方账号已绑定
                        LToast.showToast("第三方账号已绑定");
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
