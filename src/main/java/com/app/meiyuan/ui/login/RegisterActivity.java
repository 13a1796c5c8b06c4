/*
 * Registers a new account from a phone number, an SMS code and a password, and can link a
 * third-party login whose data arrives in the intent extras. Tapping send-code checks the phone
 * number and opens an image-code dialog. That dialog's result fires the SMS request, and success
 * starts a countdown that locks the button. Text watchers on all three fields re-arm or disarm the
 * register button; its click checks the password and the agreement box, shows a spinner, and posts
 * the registration. Success logs in, opens the profile page and posts a sticky event; the activity
 * also closes on account or registration events while it is registered with EventBus between
 * onCreate and onDestroy.
 */
package com.app.meiyuan.ui.login;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.account.AccountObtainEvent;
import com.app.meiyuan.account.RegisterSucceedEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.RegisterObject;
import com.app.meiyuan.config.Constants;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.framework.event.NewUserWelfareEvent;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.mvp.utils.UMEventActionUtils;
import com.app.meiyuan.ui.personal.AboutUsActivity;
import com.app.meiyuan.util.ImageCodeDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.MD5Util;
import com.app.meiyuan.util.RegularCheckUIDUtil;
import com.app.meiyuan.util.StringCheckUtil;
import com.app.meiyuan.widgets.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *注册页面
 * 
 */
@Deprecated
public class RegisterActivity extends BaseActivity{
    private Button btnSendCode;
    private TextView btnRegister;
    private ClearEditText etInputPhone;
    private ClearEditText etInputCode;
    private EditText etInputPass;
    private LayoutInflater inflater;
    private TextView titleText;
    /**
     * Countdown for the send-code button, created only after an SMS request succeeds and cancelled
     * in onDestroy.
     */
    private MyCountDownTimer mc;
    /**
     * Holds only the most recently shown image-code dialog, because each send-code tap replaces
     * it.
     */
    private ImageCodeDialog editCodeDialog;

    /**
     * Filled from the input fields by onRegisterClick; being static, the values from the last
     * attempt stay on the class after the activity is gone.
     */
    protected static String pass;
    protected static String phone;
    private String avater;//用户头像
    private String sname;//用户昵称
    private String imgCode;
    private ProgressDialog progressDialog;
    private CheckBox btn_agree;//注册协议是否同意
    private TextView tv_tishi;//提示文字
    private CheckBox iv_eye;//密码隐藏或显示
    /**
     * Null or empty means plain registration; otherwise it controls the hint text, the extra POST
     * fields and how error 803 is handled.
     */
    private String oauth_type;//第三方注册方式
    /**
     * These third-party values come straight from the extras and are posted as they are, so they
     * stay null when the extras lack them.
     */
    private String oauth_key;
    private String unionid;
    private String genderid;
    private View password_line;
    /**
     * Turns red with password_line when the password rule check fails, and goes back to grey on
     * the next password edit.
     */
    private TextView password_rules_tv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getIntentData must run before initView, because initView reads oauth_type to decide
        // whether the hint is shown.
        super.onCreate(savedInstanceState);
        UMEventActionUtils.uMEventAction(this, "browse_register_page");
        setContentView(R.layout.activity_register);
        getIntentData();
        initView();
        // Registration comes after the views exist, so an event can only finish an activity that
        // is fully built.
        EventBus.getDefault().register(this);
    }
    /**
     * A missing key yields null; with no extras at all every field stays null, which the rest of
     * the class treats as plain registration.
     */
    public void getIntentData() {
        Bundle extras = getIntent().getExtras();
        if (extras!=null) {
            avater = extras.getString("avater");
            sname = extras.getString("sname");
            genderid = extras.getString("genderid");
            oauth_type = extras.getString("oauth_type");
            oauth_key = extras.getString("oauth_key");
            unionid = extras.getString("unionid");
        }
    }

    @Override
    protected void onPause() {
        // Keeps a spinner left by an in-flight register request from showing after the activity
        // leaves the foreground.
        if(progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops onTick and onFinish from updating the send-code button after the activity is
        // destroyed.
        if (mc != null) {
            mc.cancel();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Subscribe
    public void onEvent(AccountObtainEvent event) {
        // Any posted AccountObtainEvent closes this page, whichever screen posted it.
        finish();
    }
    @Subscribe
    public void onEvent(RegisterSucceedEvent event) {
        finish();
    }
    private void initView() {
        inflater = LayoutInflater.from(this);
        findViewById(R.id.goto_xieyi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看协议详情
                Intent intent = new Intent(RegisterActivity.this, AboutUsActivity.class);
                Bundle bundle = new Bundle();
                // The value 1 here and 3 in the second link select which document AboutUsActivity
                // shows.
                bundle.putInt("set_comman_type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_secret).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看协议详情
                Intent intent = new Intent(RegisterActivity.this, AboutUsActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("set_comman_type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        titleText = (TextView) findViewById(R.id.tv_titlebar_title);
        titleText.setText("注册");
        findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        password_line= findViewById(R.id.password_line);
        password_rules_tv= (TextView) findViewById(R.id.password_rules_tv);
        etInputPhone = (ClearEditText) findViewById(R.id.et_input_phone);
        btnSendCode = (Button) findViewById(R.id.btn_send_code);
        btnSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed number is captured as final, so the dialog callback sends the same
                // number that passed the check even if the field changes meanwhile.
                final String trim = etInputPhone.getText().toString().trim();
                if (RegularCheckUIDUtil.checkMobilePhone(trim)) {
                    showCodeDialog(trim, new ImageCodeDialog.OnDialogListener() {
                        @Override
                        public void onResult(String code) {
                            // The code typed in the image dialog goes with the phone to
                            // sendCodeRequest, which dismisses the dialog after either success or
                            // failure.
                            sendCodeRequest(trim, code);
                        }

                        @Override
                        public void onDismiss() {
                            dismissCodeDialog();
                        }
                    });
                } else {
                    // An invalid number shows only this toast; no dialog opens and no request is
                    // sent.
                    LToast.showToast("电话号码不符合格式要求");
                }
            }
        });
        etInputCode = (ClearEditText) findViewById(R.id.et_input_code);
        etInputPass = (EditText) findViewById(R.id.et_input_pass);
        btnRegister = (TextView) findViewById(R.id.btn_register);
        // Shared by the phone and code fields; it recomputes the register button on each change,
        // so clearing any field disarms the button again.
        TextWatcher phoneAndCodeWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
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
        etInputPhone.addTextChangedListener(phoneAndCodeWatcher);
        etInputCode.addTextChangedListener(phoneAndCodeWatcher);
        etInputPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                initDefaultTextAndPass();
                // Any password edit resets the red error colors that onRegisterClick sets back to
                // neutral greys.
                password_line.setBackgroundColor(Color.parseColor("#666666"));
                password_rules_tv.setTextColor(Color.parseColor("#cccccc"));
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_agree= (CheckBox) findViewById(R.id.btn_agree);
        iv_eye = (CheckBox) findViewById(R.id.look_pass);
        iv_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked shows the password as plain text and unchecked masks it; in both
                // branches the cursor is then placed after the last character.
                if(iv_eye.isChecked()) {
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
        tv_tishi= (TextView) findViewById(R.id.tv_tishi);
        // The hint appears only for third-party registration; an oauth_type matching none of the
        // three values leaves it visible with the layout's own text.
        if(!TextUtils.isEmpty(oauth_type)){
            tv_tishi.setVisibility(View.VISIBLE);
            if("weixin".equals(oauth_type)){
                tv_tishi.setText("关联认证后，您的微信账号和手机号码都可以登录");
            }else if("weibo".equals(oauth_type)){
                tv_tishi.setText("关联认证后，您的微博账号和手机号码都可以登录");
            }else if("qq".equals(oauth_type)){
                tv_tishi.setText("关联认证后，您的QQ账号和手机号码都可以登录");
            }
        }else{
            tv_tishi.setVisibility(View.GONE);
        }
    }
    public void showCodeDialog(String phone, ImageCodeDialog.OnDialogListener onDialogListener) {
        // A new dialog is built on each call and overwrites the reference, so dismissCodeDialog
        // can only reach the latest one.
        editCodeDialog = new ImageCodeDialog(phone, onDialogListener);
        editCodeDialog.show(getSupportFragmentManager(), "ImageCodeDialog");
    }
    public void dismissCodeDialog() {
        // The null check is needed because this can run from the dialog's onDismiss and again
        // after the SMS response.
        if(editCodeDialog != null) {
            editCodeDialog.dismiss();
        }
    }
    private void initDefaultTextAndPass(){
        // The button is armed only when all three trimmed fields are non-empty. For example, a
        // phone and a password with an empty code give the white style and a null listener, so
        // tapping does nothing; a password of only spaces also counts as empty.
        if("".equals(etInputPhone.getText().toString().trim()) || "".equals(etInputPass.getText().toString().trim()) ||
                "".equals(etInputCode.getText().toString().trim())
                ){
            btnRegister.setBackgroundResource(R.drawable.yuanjiao_shape_white);
            btnRegister.setTextColor(getResources().getColor(R.color.white));
            btnRegister.setFocusable(false);
            btnRegister.setOnClickListener(null);
        }else{
            btnRegister.setBackgroundResource(R.drawable.yuanjiao_shape_yellow);
            btnRegister.setTextColor(getResources().getColor(R.color.color_black_333333));
            btnRegister.setFocusable(true);
            // Each armed evaluation installs a fresh listener, replacing the one before it.
            btnRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //注册
                    btnRegister.setEnabled(false);
                    UMEventActionUtils.uMEventAction(RegisterActivity.this, "click_register_action");
                    onRegisterClick();

                }
            });
        }
    }
    /**
     * Called only after the SMS request succeeds. The extra millisecond in 60001 makes the first
     * tick report about 60001 ms, which shows as 60 rather than 59.
     */
    private void onSendCodeClick() {
        // 开始倒计时，更新UI
        mc = new MyCountDownTimer(60001L, 1000L);
        mc.start();
        btnSendCode.setBackgroundResource(R.color.color_a9a9a9);
        btnSendCode.setClickable(false);
    }
    // 定义一个CountDownTimer类的子类
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            // Restores the active color and clickability once the full interval has passed.
            btnSendCode.setBackgroundResource(R.color.color_black_333333);
            btnSendCode.setText("重新发送");
            btnSendCode.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the time, so 59400 ms remaining shows as 59.
            btnSendCode.setText("重新发送" + "(" + millisUntilFinished / 1000 + ")");
            btnSendCode.setClickable(false);
        }
    }
    private void sendCodeRequest(String phone, String imgCode) {
        HttpRequestParam httpParam = new HttpRequestParam();
        httpParam.scheme = URLDefine.SCHEME;
        httpParam.host = URLDefine.HOST;
        // A GET request carrying the phone, the image code and the fixed type "reg".
        httpParam.path = "/v3_2_5/sms/send";
        httpParam.addGetParameter("umobile", phone);
        httpParam.addGetParameter("img_code", imgCode);
        httpParam.addGetParameter("type", "reg");
        HttpUtil.get(httpParam, new ParsedHttpResponseHandler<BaseObject>() {

            @Override
            public void success(BaseObject response) {
                LToast.showToast("验证码已发送，请查收");
                dismissCodeDialog();
                onSendCodeClick();
            }

            @Override
            public void failed(BaseObject response, String error, String url) {
                // A null response falls back to the parent's default handling, errno 1 shows the
                // server message as it is, and any other errno goes to ErrorResponseHandler.
                if (response == null) {
                    super.failed(response, error, url);
                }
                else if (response.errno == 1) {
                    LToast.showToast(response.msg);
                } else {
                    ErrorResponseHandler.handleError(response.errno, response.msg);
                }
                // The dialog closes on every failure path, so the user must tap send again to get
                // a new image code.
                dismissCodeDialog();
            }
        });
    }

    /**
     * 注册方法
     */
    private void onRegisterClick() {
        String code;
        phone = etInputPhone.getText().toString();
        code = etInputCode.getText().toString();
        pass = etInputPass.getText().toString();
        // The checks run in a fixed order: length from 8 to 32 as counted by
        // StringCheckUtil.getLength, then the rule check against the phone, then the agreement
        // box. The first failure shows a toast, re-enables the button and returns; for example, a
        // 7-character password stops at the first message.
        if(StringCheckUtil.getLength(pass)<8){
            LToast.showToast( "密码长度最小不能少于8个字符");
            btnRegister.setEnabled(true);
            return;
        }else if(StringCheckUtil.getLength(pass)>32){
            LToast.showToast("密码长度最多不能多于32个字符");
            btnRegister.setEnabled(true);
            return;
        }else if(!AppUtils.InputFilterUtils.checkPasswordRule(pass, phone)){
            // Only a rule failure marks the field red, and the password watcher clears the red on
            // the next edit.
            password_line.setBackgroundColor(Color.parseColor("#e02020"));
            password_rules_tv.setTextColor(Color.parseColor("#e02020"));
            LToast.showToast("密码需包含字母、数字、特殊字符");
            btnRegister.setEnabled(true);
            return;
        }else if(!btn_agree.isChecked()){
            LToast.showToast("请阅读注册协议，并同意");
            btnRegister.setEnabled(true);
            return;
        }
        // A new spinner is made for each attempt and is dismissed by the response handlers or by
        // onPause.
        progressDialog = new ProgressDialog(RegisterActivity.this);                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("请稍候...");
        progressDialog.show();
        sendRegisterRequest(phone,code, pass);
    }
    // 注册请求
    private void sendRegisterRequest(final String phone,String code, String pass) {

        HttpRequestParam httpParam = new HttpRequestParam();
        httpParam.scheme = URLDefine.SCHEME;
        httpParam.host = URLDefine.HOST;
        httpParam.path = "/v2_3_2/user/register";
        httpParam.addPostParameter("umobile", phone);
        // Only the MD5Util.encode result of the password is sent; the phone and captcha go as
        // typed.
        httpParam.addPostParameter("password", MD5Util.encode(pass));
        httpParam.addPostParameter("captcha", code);
        httpParam.addPostParameter("oauth_type", oauth_type);
        httpParam.addPostParameter("oauth_key", oauth_key);
        httpParam.addPostParameter("unionid", unionid);
        httpParam.addPostParameter("sname",sname);
        // The channel value is read from the app metadata under the key UMENG_CHANNEL.
        httpParam.addPostParameter("qd", AppManager.getInstance().getAppMetaData(getApplicationContext(),"UMENG_CHANNEL"));
        httpParam.addPostParameter("avatar",avater);
        httpParam.addPostParameter("genderid",genderid);

        HttpUtil.post(httpParam, new ParsedHttpResponseHandler<RegisterObject>() {
            @Override
            public void success(RegisterObject response) {
                btnRegister.setEnabled(true);
                progressDialog.dismiss();
                // The account is logged in with the returned token and the uid turned into a
                // string before any toast is shown.
                AccountManager.getInstance().login(RegisterActivity.this, response.data.token, response.data.uid + "");
                if(response.data != null) {
                    // The coin toast appears only when cointcount is non-empty and parses above
                    // zero; for example, "5" shows "+5", while "0" or an empty value gives the
                    // plain success toast.
                    if(response.data.cointask != null && !TextUtils.isEmpty(response.data.cointask.cointcount) && Integer.parseInt(response.data.cointask.cointcount) > 0) {
                        AppUtils.ToastUtil.showCoinToast(RegisterActivity.this, "注册成功", "+" + response.data.cointask.cointcount);
                    } else {
                        LToast.showToast("注册成功");
                    }
                }
                // The next page always gets uid and phone, and gets sname and avater only when
                // they are non-empty.
                Bundle bundle=new Bundle();
                bundle.putLong("uid", response.data.uid);
                if(!TextUtils.isEmpty(sname)){
                    bundle.putString("sname",sname);
                }
                bundle.putString("phone",phone);
                if(!TextUtils.isEmpty(avater)){
                    bundle.putString("avater",avater);
                }
                openActivity(PersonInformationActivity.class, bundle);
                NewUserWelfareEvent newUserWelfareEvent = new NewUserWelfareEvent();
                // Posted as sticky, so a subscriber that registers later still receives it.
                EventBus.getDefault().postSticky(newUserWelfareEvent);
                finish();
            }

            @Override
            public void failed(RegisterObject response, String error, String url) {
                btnRegister.setEnabled(true);
                // When the activity is already finishing, only the button is re-enabled; the
                // spinner and error UI are skipped.
                if(isFinishing()){
                    return;
                }
                progressDialog.dismiss();
                if(response == null) {
                    super.failed(response, error, url);
                    return;
                }
                // 803 and 811 get their own handling here; any other errno goes to the parent's
                // default handling.
                switch (response.errno) {
                    case 803:
                           // 用户手机号码已注册
                           if(!TextUtils.isEmpty(oauth_type)) {
                               final Dialog dialog = new Dialog(RegisterActivity.this, R.style.DialogLoginTip);
                               View view = LayoutInflater.from(RegisterActivity.this).inflate(R.layout.go_relevance, null);
                               TextView tv_tell_phone = (TextView) view.findViewById(R.id.tell_phone);
                               tv_tell_phone.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {
                                       // ACTION_DIAL opens the dialer with the number filled in
                                       // and does not place the call.
                                       Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01000000000"));
                                       it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                       startActivity(it);
                                   }
                               });
                               ((TextView) view.findViewById(R.id.dialog_Y)).setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       dialog.dismiss();
                                   }
                               });
                               ((TextView) view.findViewById(R.id.dialog_T)).setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       Bundle bundle = new Bundle();
                                       Intent intent = new Intent(RegisterActivity.this, RelevanceAccountActivity.class);
                                       // Hands the current trimmed phone and the third-party data
                                       // to RelevanceAccountActivity, then closes this page.
                                       bundle.putString("phone", etInputPhone.getText().toString().trim());
                                       bundle.putString("sname", sname);
                                       bundle.putString("avater", avater);
                                       bundle.putString("oauth_type", oauth_type);
                                       bundle.putString("oauth_key", oauth_key);
                                       bundle.putString("unionid", unionid);
                                       intent.putExtras(bundle);
                                       startActivity(intent);
                                       finish();
                                   }
                               });
                               dialog.setContentView(view);
                               WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                               // The dialog takes 80% of the screen width and 60% of its height;
                               // for example, a 1080-pixel-wide screen gives 864 pixels.
                               params.width = (int) (Constants.getScreenWidth() * 0.8);
                               params.height = (int) (Constants.getScreenHeight() * 0.6);
                               dialog.getWindow().setAttributes(params);
                               dialog.show();
                               // A tap outside the dialog closes it, just as the dialog_Y button
                               // does.
                               dialog.setCanceledOnTouchOutside(true);
                           }else{
                               LToast.showToast("该手机号已经注册");
                           }
                        break;
                    case 811:
                           // Error 811 shows only a toast and leaves the user on this page.
                           LToast.showToast("第三方账号已绑定");
                        break;
                    default:
                        super.failed(response, error, url);
                        break;
                }
            }
        });



    }


}
