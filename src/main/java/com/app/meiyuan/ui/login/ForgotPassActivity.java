/*
 * Runs the password-reset screen: the user enters a phone number, requests an SMS code, then
 * submits the code together with a new password. Sending the code is a GET request; when it
 * succeeds, a 60-second countdown starts and locks the send button. Edits to the code and password
 * fields restyle the next button, and they attach its click handler once both the phone and code
 * fields are filled. Submitting checks the input locally and then POSTs the phone, the code and
 * the MD5-encoded password. On success a close event is posted; this activity subscribes to that
 * event, so it finishes itself.
 */
package com.app.meiyuan.ui.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.account.ForgotPassNeedCloseEvent;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.MD5Util;
import com.app.meiyuan.util.RegularCheckUIDUtil;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.widgets.ClearEditText;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ForgotPassActivity extends BaseActivity {

    ClearEditText etInputPhone, etInputCode, etInputPass;
    ProgressDialog progressDialog;

    Button btnSendCode;
    TextView btnNext;
    ImageView ivClose;
    private CheckBox iv_eye;
    private TextView titleText;

    /**
     * Holds the latest countdown only so that onDestroy can cancel it; it stays null until a code
     * request succeeds.
     */
    private MyCountDownTimer countDownTimer;

    /**
     * Drives the resend button's label and clickability while the lockout is active, and unlocks
     * the button when the time runs out.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the dark background, replacing the grey one set in sendCodeRequest, so the
            // button looks active again.
            btnSendCode.setBackgroundResource(R.color.color_black_333333);
            btnSendCode.setText("重新发送");
            btnSendCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division turns milliseconds into whole seconds; for example, 60001 ms shows
            // as 60 and 1999 ms shows as 1.
            btnSendCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            btnSendCode.setClickable(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);
        // The activity must be registered before any close event is posted, or onEvent would not
        // receive it and the screen would stay open.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onPause() {
        // If the screen is left while the reset request is still running, the spinner is dismissed
        // here so it does not outlive the visible activity.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and cancelling the timer stop later events and ticks from reaching an
        // activity that has been destroyed.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    void initView() {
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("找回密码");

        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etInputPhone = findViewById(R.id.et_input_phone);
        btnSendCode = findViewById(R.id.btn_send_code);
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendCodeClick();
            }
        });
        etInputCode = findViewById(R.id.et_input_code);
        btnNext = findViewById(R.id.btn_next);
        etInputPass = findViewById(R.id.et_input_pass);
        // Only the code and password fields are watched, so editing just the phone number does not
        // re-evaluate the next button.
        etInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initDefaultTextAndPass();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etInputPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                initDefaultTextAndPass();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //明文与密文的切换
        iv_eye = findViewById(R.id.look_pass);
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox state is read after the click has toggled it, so checked means the
                // password is shown as plain text.
                if (iv_eye.isChecked()) {
                    //选择状态是true,密码显示
                    etInputPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    //让光标处于尾部
                    Editable editable=etInputPass.getText();
                    // Changing the transformation method can move the cursor, so it is placed back
                    // at the end of the text.
                    Selection.setSelection(editable,editable.length());
                } else {
                    //密码隐藏
                    etInputPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    //让光标处于尾部
                    Editable editable = etInputPass.getText();
                    Selection.setSelection(editable,editable.length());
                }
            }
        });
    }

    /**
     * 下一步按钮根据输入的电话号与验证码是否为空，来改变下一步的背景与颜色
     * 如不为空，则展示下一步有色调按钮
     */
    private void initDefaultTextAndPass() {
        // Only the phone and code fields are tested here; an empty password still enables the
        // button and is rejected later in onNextClick.
        if (!"".equals(etInputPhone.getText().toString().trim()) && !"".equals(etInputCode.getText().toString().trim())) {
            btnNext.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
            btnNext.setTextColor(getResources().getColor(R.color.black_333333));
            btnNext.setFocusable(true);
            // A new listener replaces the previous one on every qualifying edit. Until this branch
            // first runs, the next button has no click handler.
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNextClick();
                }
            });
        } else {
            btnNext.setBackgroundResource(R.drawable.yuanjiao_shape_white);
            btnNext.setTextColor(getResources().getColor(R.color.white));
            // This branch changes only the look and focusability; it does not detach a listener
            // that was set earlier.
            btnNext.setFocusable(false);
        }
    }

    @Subscribe
    public void onEvent(ForgotPassNeedCloseEvent event) {
        // Receives the event that sendVerifyRequest posts after a successful reset, which closes
        // this screen.
        finish();
    }

    private void onSendCodeClick() {
        String phone = etInputPhone.getText().toString().trim();
        if (!checkPhoneNumber(phone)) {
            LToast.showToast("电话号码不符合格式要求");
            return;
        }
        // 发送验证码
        sendCodeRequest(phone);
    }

    private boolean checkPhoneNumber(String phone) {
        // matches() requires the whole string to be exactly 11 digits, so "1380013800" (10 digits)
        // or a value containing a space or plus sign fails.
        return Pattern.compile("\\d{11}").matcher(phone).matches();
    }

    private void sendCodeRequest(String phone) {

        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_2_5/sms/get_back";
        // The phone number goes in the query string as "umobile"; the same key is used in the
        // reset POST.
        param.addGetParameter("umobile", phone);

        HttpUtil.get(param, new ParsedHttpResponseHandler<BaseObject>() {
            @Override
            public void success(BaseObject result) {
                // 启动定时器
                LToast.showToast("验证码已发送，请查收");
                // Lasts 60001 ms with one tick per second; a tick at the very start gives 60001 /
                // 1000 = 60 in the label.
                countDownTimer = new MyCountDownTimer(60 * 1000 + 1, 1000);
                countDownTimer.start();
                // 设置发送验证码不可点击状态
                btnSendCode.setBackgroundResource(R.color.color_c9c9c9);
                btnSendCode.setClickable(false);
            }
        });
    }

    private void onNextClick() {
        String phone = etInputPhone.getText().toString().trim();
        // A different phone check from checkPhoneNumber is used here, so the two steps can accept
        // different formats.
        if (!RegularCheckUIDUtil.checkMobilePhone(phone)) {
            LToast.showToast("电话号码不符合格式要求");
            return;
        }
        String code = etInputCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            LToast.showToast("验证码不能为空");
            return;
        }
        String pass = etInputPass.getText().toString().trim();
        if (TextUtils.isEmpty(pass)) {
            LToast.showToast("密码不能为空");
            return;
        }
        // Both length checks go through StringCheckUtil.getLength rather than String.length, and
        // together they allow lengths from 8 to 16 inclusive.
        if (StringCheckUtil.getLength(pass) < 8) {
            LToast.showToast("密码长度最小不能少于8个字符");
            return;
        }
        if (StringCheckUtil.getLength(pass) > 16) {
            LToast.showToast("密码长度最多不能多于16个字符");
            return;
        }

        // The phone number is passed along with the password, so the rule check can take the phone
        // into account.
        if (!AppUtils.InputFilterUtils.checkPasswordRule(pass, phone)) {
            LToast.showToast("密码需包含字母、数字、特殊字符");
            return;
        }
        // The arguments are passed as phone, password, code, which matches the parameter order of
        // sendVerifyRequest.
        sendVerifyRequest(phone, pass, code);
    }

    private void sendVerifyRequest(final String phone, final String pass, String code) {
        HttpRequestParam param = new HttpRequestParam();
        param.scheme = URLDefine.SCHEME;
        param.host = URLDefine.HOST;
        param.path = "/v3_2_5/sms/rewrite_pass";

        param.addPostParameter("umobile", phone);
        param.addPostParameter("captcha", code);
        // Only the MD5 form of the password is sent; the plain password stays on the device and is
        // carried in the close event.
        param.addPostParameter("password", MD5Util.encode(pass));

        // A new dialog is created on each submit, and the field keeps the latest one so onPause
        // can dismiss it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();

        HttpUtil.post(param, new ParsedHttpResponseHandler<BaseObject>() {
            @Override
            public void success(BaseObject result) {

                progressDialog.dismiss();
                // The event carries the phone and the plain password; this activity finishes when
                // it receives the event through onEvent.
                EventBus.getDefault().post(new ForgotPassNeedCloseEvent(phone, pass));
            }

            @Override
            public void failed(BaseObject result, String errorNo, String errorMsg) {
                progressDialog.dismiss();
                // The base failure handling runs first, and then code 807 adds a specific toast; a
                // null result skips the code check.
                super.failed(result, errorNo, errorMsg);
                if (result != null) {
                    // 807: 手机号未注册
                    if (result.errno == 807) {
                        LToast.showToast("该手机号未注册");
                    }
                }
            }
        });
    }
}
