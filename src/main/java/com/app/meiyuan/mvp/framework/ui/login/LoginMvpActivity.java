/*
 * Hosts the phone-and-password login screen. It wires the title-bar back button, forgot-password,
 * register and three social sign-in entries, and hands the trimmed credentials to the presenter.
 * One TextWatcher on both inputs restyles the login button on every edit, and the button only gets
 * its click listener once both fields are non-blank. The presenter reports back through the View
 * callbacks; on success the activity stores the token and uid, shows a coin or success toast,
 * binds push, posts a "reload" event and finishes two seconds later. intiView must run before any
 * text changes, since the watcher reads the fields and button it assigns.
 */
package com.app.meiyuan.mvp.framework.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.SocialLoginInfo;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.framework.base.BaseMVPActivity;
import com.app.meiyuan.mvp.framework.contract.LoginContract;
import com.app.meiyuan.mvp.framework.model.LoginModel;
import com.app.meiyuan.mvp.framework.presenter.LoginPresenter;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.push.PushManager;
import com.app.meiyuan.social.SocialTools;
import com.app.meiyuan.ui.login.ForgotPassActivity;
import com.app.meiyuan.ui.login.RegisterActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.ClearEditText;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class LoginMvpActivity extends BaseMVPActivity<LoginPresenter, LoginModel> implements LoginContract.View, View.OnClickListener {
    /**
     * Title-bar text, set to the login title in intiView.
     */
    private TextView titleText;
    TextView btnLogin;
    TextView tvForgotPass;
    TextView tvRegister;

    ClearEditText etInputUser;//用户名
    ClearEditText etInputPass;//密码

    /**
     * When checked, the password is shown as plain text; when unchecked, it is masked.
     */
    private CheckBox iv_eye;//眼睛

    /**
     * Builds and wires all views; every field used by the watcher and the callbacks is assigned
     * here.
     */
    @Override
    protected void startAction(Bundle savedInstanceState) {
        intiView();
    }


    /**
     * edittext监听器
     */
    private TextWatcher textWatcher = new TextWatcher() {

        // Both input fields share this watcher, so editing either one restyles the login button.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            initDefaultTextAndPass();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 登录按钮点击事件
     */
    private void onLoginClick() {
        // Both values are trimmed, so leading and trailing spaces are never sent;
        // initDefaultTextAndPass uses the same trimming to decide whether the button is active.
        String phoneNumber = etInputUser.getText().toString().trim();
        String password = etInputPass.getText().toString().trim();
        mPresenter.login(phoneNumber, password);
    }

    /**
     * The layout must contain every id looked up in intiView, or findViewById returns null and the
     * following calls throw.
     */
    @Override
    protected int setContentLayout() {
        return R.layout.activity_login;
    }

    private void intiView() {
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("登录");
        ((View) findViewById(R.id.iv_titlebar_back)).setOnClickListener(new View.OnClickListener() {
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
        // The three social entries share this activity's onClick, which dispatches on the view id.
        findViewById(R.id.ll_login_qq).setOnClickListener(this);
        findViewById(R.id.ll_login_weibo).setOnClickListener(this);
        findViewById(R.id.ll_login_weixin).setOnClickListener(this);
        etInputUser = (ClearEditText) findViewById(R.id.et_input_user);
        etInputPass = (ClearEditText) findViewById(R.id.et_input_pass);
        // btnLogin is assigned before the watchers are attached, because the watcher restyles it
        // on the first edit.
        btnLogin = (TextView) findViewById(R.id.btn_login);
        //添加监听器
        etInputUser.addTextChangedListener(textWatcher);
        etInputPass.addTextChangedListener(textWatcher);
        iv_eye = (CheckBox) findViewById(R.id.look_pass);
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the transformation method resets the cursor, so both branches move the
                // selection back to the end of the password text.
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
     * 判断输入框用户名密码不为空时
     * 登陆按钮的样式颜色改变为黄色字体颜色为黑色
     * 点击事件生效，否则登陆字体颜色为白色，
     * 按钮颜色为白色
     */
    private void initDefaultTextAndPass() {
        // Example: user "abc" with password "   " trims the password to "", so the button stays
        // white, white-texted and not focusable.
        String userName = etInputUser.getText().toString().trim();
        String password = etInputPass.getText().toString().trim();

        if ("".equals(userName) || "".equals(password)) {

            btnLogin.setBackgroundResource(R.drawable.yuanjiao_shape_white);
            btnLogin.setTextColor(getResources().getColor(R.color.white));
            btnLogin.setFocusable(false);
        } else {
            btnLogin.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
            btnLogin.setTextColor(getResources().getColor(R.color.color_black_333333));
            btnLogin.setFocusable(true);
            // While both fields stay filled, each edit installs a fresh listener in place of the
            // previous one. The listener hides the soft keyboard using the password field's window
            // token, then logs in.
            btnLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) LoginMvpActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(etInputPass.getWindowToken(), 0);
                    onLoginClick();
                }
            });
        }
    }

    /**
     * 忘记密码
     */
    private void onForgotPassClick() {
        startActivity(new Intent(this, ForgotPassActivity.class));
    }

    /**
     * 注册
     */
    private void onRegisterClick() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @Override
    public void showDialog() {
        // Toasts stand in for a progress indicator at the start and end of loading.
        LToast.showToast("开始加载");
    }

    @Override
    public void hideDialog() {
        LToast.showToast("加载完成");
    }

    @Override
    public void showHintToast(String message) {
        LToast.showToast(message);
    }

    @Override
    public void onSuccess(UserInfoObject result) {
        //1.保存信息
        AccountManager.getInstance().login(LoginMvpActivity.this, result.data.token, result.data.uid);
        //判断是否有每日登陆送美币功能
        if (Integer.parseInt(result.data.addcoincount) > 0) {
            //有就弹出对话框
            AppUtils.ToastUtil.showCoinToast(this, "每日登录", "+" + result.data.cointask.cointcount);
        } else {
            LToast.showToast("登录成功");
            //2.判断是否实名认证、绑定手机号
            if (((result.data.featureflag & 1) != 1 || result.data.role_type == 2)
                    && result.data.role_type != 2 && result.data.ukind != 1) {
                int ukindVerify = result.data.ukind_verify;
            }
        }
        // Finishing is delayed by 2 * 1000 ms, while the push bind and event post below run right
        // away, before the activity closes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2 * 1000);
        //3. 绑定推送
        PushManager.getInstance().sendBindRequest(result.data.token, result.data.uid);
        //4. 发送刷新消息
        EventBus.getDefault().post("reload");
    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Each social branch starts an OAuth flow through SocialTools with this activity as
        // context, and shows an authorization-failed toast on error.
        switch (v.getId()) {
            case R.id.ll_login_weibo:
                SocialTools.getInstance().doOauthWeibo(LoginMvpActivity.this, new SocialTools.ProxyOauthListener() {
                    @Override
                    public void onSuccess(SocialLoginInfo socialLoginInfo, String identityId) {
                    }

                    @Override
                    public void onError(Exception error, String identityId) {
                        LToast.showToast("授权失败");
                    }
                });
                break;
            case R.id.ll_login_weixin:
                SocialTools.getInstance().doOauthWeixin(LoginMvpActivity.this, new SocialTools.ProxyOauthListener() {
                    @Override
                    public void onSuccess(SocialLoginInfo socialLoginInfo, String identityId) {
                    }

                    @Override
                    public void onError(Exception error, String identityId) {
                        LToast.showToast("授权失败");
                    }
                });
                break;
            case R.id.ll_login_qq:
                SocialTools.getInstance().doOauthQQ(this, new SocialTools.ProxyOauthListener() {
                    @Override
                    public void onSuccess(SocialLoginInfo socialLoginInfo, String identityId) {
                    }

                    @Override
                    public void onError(Exception error, String identityId) {
                        LToast.showToast("授权失败");
                    }
                });
                break;
        }
    }
}
