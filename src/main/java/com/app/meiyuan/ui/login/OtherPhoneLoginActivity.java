/*
 * Binds a phone number to a third-party sign-in: the third-party identity comes from the launch
 * extras, the user requests an SMS code, and phone, code and those extras go out together in one
 * login call. A code request is first sent as a login-type SMS; when its handler calls
 * changeToRegister, an image-code dialog collects a code and a registration-type SMS is sent
 * instead. Either successful send starts the same resend countdown on the send button. The login
 * reply picks one of two paths: an existing account is stored in AccountManager, announced over
 * EventBus and routed by toMainPager, while a new account is stored and sent to
 * PersonInformationActivity. The login button is disabled on tap, and every exit from validation
 * or from the request callbacks enables it again.
 */
package com.app.meiyuan.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.meiyuan.R;
import com.app.meiyuan.account.RefreshHomeEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.AppManager;
import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.LoginSendCodeResponseHandler;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.mvp.framework.base.BaseActivity;
import com.app.meiyuan.mvp.framework.basis.BasisFrameworkActivity;
import com.app.meiyuan.mvp.framework.event.LoginStateActionEvent;
import com.app.meiyuan.mvp.framework.event.NewUserWelfareEvent;
import com.app.meiyuan.mvp.framework.service.CheckLoginTokenService;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.push.PushManager;
import com.app.meiyuan.ui.personal.AboutUsActivity;
import com.app.meiyuan.ui.study.IdentityActivity;
import com.app.meiyuan.util.ImageCodeDialog;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.widgets.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OtherPhoneLoginActivity extends BaseActivity {

    @BindView(R.id.et_input_user)
    ClearEditText etInputUser;
    @BindView(R.id.et_input_code)
    ClearEditText etInputCode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.tv_titlebar_title)
    TextView titleText;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_secret)
    TextView tv_secret;
    @BindView(R.id.check_box)
    CheckBox check_box;
    /**
     * Third-party identity read in getIntentData and passed unchanged to postUniteLogin; each
     * stays null when the activity starts without extras.
     */
    private String oauth_key;
    private String oauth_type;
    private String unionid;
    /**
     * Dialog from the last showCodeDialog call; dismissCodeDialog acts on this instance, which
     * each new showCodeDialog replaces.
     */
    private ImageCodeDialog editCodeDialog;
    /**
     * Current resend countdown; every successful code send stores a new one here, and onDestroy
     * cancels whichever is held.
     */
    private MyCountDownTimer countDownTimer;
    /**
     * Profile values from the launch extras; sname and avater are passed to postUniteLogin
     * alongside the oauth fields.
     */
    private String avater;
    private String sname;
    private String genderid;


    @Override
    protected int setContentLayout() {
        return R.layout.activity_other_phone_login_layout;
    }

    @Override
    protected void startAction(Bundle savedInstanceState) {
        // Extras are read here, before the user can tap login, so sendLoginRequest sees the
        // third-party fields.
        titleText.setText("账号绑定");
        getIntentData();


    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls, which would otherwise write to
        // btnSendCode after the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void getIntentData() {
        // A missing key makes getString return null, and a missing bundle leaves all six fields
        // null.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            avater = b.getString("avater");
            sname = b.getString("sname");
            genderid = b.getString("genderid");
            oauth_type = b.getString("oauth_type");
            oauth_key = b.getString("oauth_key");
            unionid = b.getString("unionid");
        }
    }

    @OnClick({R.id.iv_titlebar_back, R.id.btn_login, R.id.btn_send_code, R.id.tv_agreement, R.id.tv_secret})
    void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_back:
                onKeyBack();
                break;
            case R.id.btn_send_code:
                onSendCodeClick();
                break;
            case R.id.btn_login:
                // Disabled before validation so repeated taps cannot start a second login;
                // onCodeLoginClick and the request callbacks turn it back on.
                btnLogin.setClickable(false);
                onCodeLoginClick();
                break;
            case R.id.tv_agreement:
                // The agreement and secret links both open AboutUsActivity and differ only in
                // set_comman_type, 1 here and 3 below.
                Intent intent2 = new Intent(this, AboutUsActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("set_comman_type", 1);
                intent2.putExtras(bundle2);
                startActivity(intent2);
                break;
            case R.id.tv_secret:
                Intent intent3 = new Intent(this, AboutUsActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt("set_comman_type", 3);
                intent3.putExtras(bundle3);
                startActivity(intent3);
                break;
        }
    }


    /**
     * 验证手机号
     */
    private boolean checkPhoneNumber(String strPhone) {
        // matches() must cover the whole input, so exactly eleven digits pass: "12345678901"
        // passes, while ten or twelve digits, inner spaces or a leading + fail.
        Pattern p = Pattern.compile("\\d{11}");
        Matcher m = p.matcher(strPhone);
        return m.matches();
    }

    private void onSendCodeClick() {
        // Trimmed first so blanks around the number do not fail the eleven-digit check.
        final String phone = etInputUser.getText().toString().trim();
        if (!checkPhoneNumber(phone)) {
            LToast.showToast("电话号码不符合格式要求");
            return;
        }
        sendCodeRequest(phone);
    }

    /**
     * Asks the server to text a login code; the handler either reports success, which starts the
     * countdown, or calls changeToRegister, which moves to the image-code registration send.
     */
    private void sendCodeRequest(final String phone) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_2_5/sms/get_back";

        params.addGetParameter("umobile", phone);
        params.addGetParameter("type", "login");

        HttpUtil.get(params, new LoginSendCodeResponseHandler<BaseObject>() {

            @Override
            protected void changeToRegister() {
                // phone is captured so the dialog result resends to the same number; a code
                // entered in the dialog goes to sendCodeRegisterRequest, and closing the dialog
                // only dismisses it.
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
            public void success(BaseObject result) {

                LToast.showToast("验证码已发送，请查收");
                // 60001 ms with 1000 ms ticks; onTick shows whole seconds by integer division, so
                // 60001 remaining reads 60 and 59400 reads 59.
                countDownTimer = new MyCountDownTimer(60001, 1000);
                countDownTimer.start();
                // Grey and unclickable until MyCountDownTimer.onFinish restores the button; onTick
                // also keeps it unclickable on every tick.
                btnSendCode.setBackgroundResource(R.color.color_c9c9c9);
                btnSendCode.setClickable(false);

            }
        });
    }

    /**
     * Kept in editCodeDialog so the request callbacks can close it through dismissCodeDialog.
     */
    public void showCodeDialog(String mobile, ImageCodeDialog.OnDialogListener listener) {
        editCodeDialog = new ImageCodeDialog(mobile, listener);
        editCodeDialog.show(getSupportFragmentManager(), "ImageCodeDialog");
    }

    public void dismissCodeDialog() {
        // The null check covers calls made before any dialog has been shown.
        if (editCodeDialog != null) {
            editCodeDialog.dismiss();
        }
    }

    /**
     * Registration-type send carrying the image code; success locks the button and starts the
     * countdown the same way as the login-type send, and each failure closes the dialog.
     */
    private void sendCodeRegisterRequest(final String phone, final String code) {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_2_5/sms/send";

        params.addGetParameter("umobile", phone);
        params.addGetParameter("img_code", code);
        params.addGetParameter("type", "reg");

        HttpUtil.get(params, new ParsedHttpResponseHandler<BaseObject>() {

            @Override
            public void success(BaseObject result) {

                LToast.showToast("验证码已发送，请查收");
                dismissCodeDialog();

                LToast.showToast("验证码已发送，请查收");
                countDownTimer = new MyCountDownTimer(60001, 1000);
                countDownTimer.start();
                btnSendCode.setBackgroundResource(R.color.color_c9c9c9);
                btnSendCode.setClickable(false);

            }

            @Override
            public void failed(BaseObject result, String errorCode, String errorMsg) {
                // A null result has no errno to read, so the default handler takes it; errno 1
                // shows the server message as a toast, and any other code goes to
                // ErrorResponseHandler.
                if (result == null) {
                    super.failed(result, errorCode, errorMsg);
                }else if (result.errno == 1) {
                    LToast.showToast(result.msg);
                } else {
                    ErrorResponseHandler.handleError(result.errno, result.msg);
                }
                // Runs after every failure branch, so a retry starts again from the send button.
                dismissCodeDialog();
            }
        });
    }

    private void onCodeLoginClick() {
        String user = etInputUser.getText().toString().trim();
        String code = etInputCode.getText().toString().trim();
        // Empty fields are checked first, then the agreement box; both rejecting paths re-enable
        // the button that onClicks disabled, and only a filled form with the box ticked reaches
        // sendLoginRequest.
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(code)) {
            btnLogin.setClickable(true);
            LToast.showToast("用户名或者验证码不能为空");
            return;
        }  else if(!check_box.isChecked()){
            btnLogin.setClickable(true);
            LToast.showToast("请先阅读并勾选服务协议");
        }else {
            sendLoginRequest(user, code);
        }
    }

    private void sendLoginRequest( final String mobile, String code) {
        // The progress dialog is closed in onCompleted or onError, and loginResult also closes it
        // on the existing-account path.
        showProgressDialog();
        // The channel value comes from app meta-data through AppManager and is sent with the
        // login.
        String channel = AppManager.getInstance().getAppMetaData(this.getApplicationContext(), "UMENG_CHANNEL");

        // Network work and unsubscription run on the io scheduler and callbacks on the main
        // thread, so the subscriber can touch views directly; the oauth and profile fields from
        // getIntentData travel with the phone and code.
        HttpManager.getInstance().create(ApiService.class)
                .postUniteLogin("",channel,mobile,code,oauth_key,oauth_type,unionid, sname, avater,"")
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).subscribe(new Subscriber<UserInfoObject>() {
            @Override
            public void onCompleted() {
                btnLogin.setClickable(true);
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                btnLogin.setClickable(true);
                dismissProgressDialog();
                AppUtils.ToastUtil.showToast(OtherPhoneLoginActivity.this, "绑定失败");
            }

            @Override
            public void onNext(UserInfoObject result) {

                // is_login 1 treats the reply as an existing-account login; any other value with
                // data present takes the registration path. Without data, only errno 1 shows a
                // message, and other replies end without feedback.
                if (result != null && result.data != null) {
                    if (result.data.is_login == 1) {
                        loginResult(result);
                    } else {
                        oneLoginRegister(result);
                    }
                } else if (result != null && result.errno == 1) {
                    AppUtils.ToastUtil.showToast(OtherPhoneLoginActivity.this, result.msg);
                }
                // Re-enabled on every onNext whatever branch ran, in addition to onCompleted and
                // onError.
                btnLogin.setClickable(true);
            }
        });
    }

    /**
     * 注册 自动登录
     *
     * @param result
     */
    private void oneLoginRegister(UserInfoObject result) {
        // Token and uid are stored before the toast and navigation, so the session exists when
        // PersonInformationActivity opens.
        AccountManager.getInstance().login(this, result.data.token, result.data.uid + "");
        if (result.data != null) {
            // An empty count, or one of 0 or less, shows the plain success toast instead.
            if (result.data.cointask != null && !TextUtils.isEmpty(result.data.cointask.cointcount) && Integer.parseInt(result.data.cointask.cointcount) > 0) {
                AppUtils.ToastUtil.showCoinToast(this, "注册成功", "+" + result.data.cointask.cointcount);
            }else{
                LToast.showToast("注册成功");
            }
        }
        // The next screen receives uid as a long parsed from the response string, plus sname and
        // avatar from the server reply rather than the launch extras.
        Intent intent = new Intent(this, PersonInformationActivity.class);
        Bundle bd = new Bundle();
        bd.putLong("uid", Long.parseLong(result.data.uid));
        bd.putString("sname", result.data.sname);
        bd.putString("avater", result.data.avatar);
        intent.putExtras(bd);
        startActivity(intent);
        NewUserWelfareEvent welfareEvent = new NewUserWelfareEvent();
        // Posted sticky so a subscriber that registers after this call still receives it; the
        // activity then finishes.
        EventBus.getDefault().postSticky(welfareEvent);
        finish();
    }

    private void loginResult(UserInfoObject result) {
        // Token, uid and the full user data are stored first, because setUserProfession and
        // toMainPager below read them back through getUserData.
        AccountManager.getInstance().login(this, result.data.token, result.data.uid);
        AccountManager.getInstance().setUserData(result.data);
        if (result.data.cointask != null && !TextUtils.isEmpty(result.data.cointask.cointcount) && Integer.parseInt(result.data.cointask.cointcount) > 0) {
            AppUtils.ToastUtil.showCoinToast(this, "每日登录", "+" + result.data.cointask.cointcount);
        }else{
            LToast.showToast("登录成功");

            // Runs only when no coin reward was shown. Given role_type != 2, the first group
            // reduces to bit 0 of featureflag being clear, since featureflag & 0x01 is 0 or 1;
            // ukind and ukind_verify must also differ from 1.
            if ((((result.data.featureflag) & 0x01) != 1 || result.data.role_type == 2) && result.data.role_type != 2
                    && result.data.ukind != 1 && result.data.ukind_verify != 1) {
                // 保存首页选中状态给服务器
                sendUserStatue();

                // 获取用户刚才选择的信息 实际还是所谓的universityid，provinceid等等
                setUserProfession();

            }
        }
        // 更新首页推荐显示
        EventBus.getDefault().postSticky(new RefreshHomeEvent(true));
        // Login state 0 is posted non-sticky, so only subscribers registered at this moment
        // receive it, unlike the sticky refresh event above.
        LoginStateActionEvent actionEvent = new LoginStateActionEvent();
        actionEvent.setLoginState(0);
        EventBus.getDefault().post(actionEvent);

        dismissProgressDialog();

        // isLogin and getUserData read back what login and setUserData stored above; when either
        // is missing the screen finishes without routing.
        if (AccountManager.getInstance().isLogin()) {
            UserInfoObject.UserInfoContent content = AccountManager.getInstance()
                    .getUserData();
            if (content != null) {
                toMainPager(content);
            } else
                finish();
        } else {
            finish();
        }

        // finish() does not end this method, so the token service, the push binding and the reload
        // post still run after routing.
        Intent checkSessionService = new Intent(OtherPhoneLoginActivity.this, CheckLoginTokenService.class);
        startService(checkSessionService);

        PushManager.getInstance().sendBindRequest(result.data.token, result.data.uid);

        // The plain string "reload" is the event object, so only subscribers that accept a String
        // receive it.
        EventBus.getDefault().post("reload");
    }

    /**
     * Posts the stored home_id value as professionid with the session token from the login above;
     * success does nothing, and failure goes to the default handler.
     */
    private void sendUserStatue() {
        HttpRequestParam params = new HttpRequestParam();
        params.scheme = URLDefine.SCHEME;
        params.host = URLDefine.HOST;
        params.path = "/v3_0_2/home/set_homeprofession";
        params.addPostParameter("professionid", BaseApplication.getInstance().getData("home_id"));
        params.addPostParameter("token", AccountManager.getInstance().getSession());
        HttpUtil.post(params, new ParsedHttpResponseHandler<UserInfoObject>() {

            @Override
            public void failed(UserInfoObject result, String errorCode, String errorMsg) {
                super.failed(result, errorCode, errorMsg);
            }

            @Override
            public void success(UserInfoObject result) {

            }
        });
    }

    private void setUserProfession() {

        // Guard before reading user data, which is used below without its own null check.
        if (!AccountManager.getInstance().isLogin())
            return;
        UserInfoObject.UserInfoContent content = AccountManager.getInstance().getUserData();

        String professionid = content.professionid; // 职业选项
        String mUniversityId = content.provinceid;
        // Both professionid and provinceid must be non-empty; provinceid is sent in the position
        // held by mUniversityId, and the reply is ignored in every callback.
        if (!TextUtils.isEmpty(professionid) && !TextUtils.isEmpty(mUniversityId) && AccountManager.getInstance().isLogin()) {
            // 上传职业信息
            HttpManager.getInstance().apiService
                    .setUserProfession(professionid, AccountManager.getInstance().getUserId(), mUniversityId)
                    .compose(RxSchedulers.<UserInfoObject>switchThread()).subscribe(new
                                                                                            Subscriber<UserInfoObject>() {
                                                                                                @Override
                                                                                                public void onCompleted() {

                                                                                                }

                                                                                                @Override
                                                                                                public void onError(Throwable e) {

                                                                                                }

                                                                                                @Override
                                                                                                public void onNext(UserInfoObject result) {

                                                                                                }
                                                                                            });


        }
    }

    /**
     * Branches are tested in order and the first match wins; each path ends in finish(). A
     * location counts as complete when provinceid, city_id and area_id are all non-empty and none
     * is "0".
     */
    private void toMainPager(UserInfoObject.UserInfoContent item) {
        if ((AccountManager.getInstance().getUserData().featureflag & 1) == 0 && AccountManager.getInstance()
                .getUserData().ukind == 0 && AccountManager.getInstance()
                .getUserData().role_type != 2) {
            // First branch (bit 0 of featureflag clear, ukind 0, role_type not 2) also needs
            // professionid; 7, 5 or 6 go straight to BasisFrameworkActivity, and any other value
            // needs a school.
            if (!TextUtils.isEmpty(item.provinceid) && !TextUtils.isEmpty(item.city_id) && !TextUtils
                    .isEmpty(item
                                     .area_id) &&
                    !TextUtils.isEmpty(item.professionid) && !"0".equals(item.provinceid) && !"0".equals(item
                                                                                                                 .city_id)
                    && !"0".equals(item.area_id)) {

                if (item.professionid.equals("7") || item.professionid.equals("5") || item.professionid.equals("6")) {
                    // 直接进入
                    Intent mainPager = new Intent(OtherPhoneLoginActivity.this, BasisFrameworkActivity.class);
                    startActivity(mainPager);
                    finish();
                } else {
                    // && binds tighter than ||: a school_id that is non-empty and not "0" is
                    // enough, or any non-empty school text; for example school_id "0" with school
                    // "A" still opens BasisFrameworkActivity.
                    if (!TextUtils.isEmpty(item.school_id) && !"0".equals(item.school_id) || !TextUtils.isEmpty(item
                                                                                                                         .school)) {
                        Intent mainPager = new Intent(OtherPhoneLoginActivity.this, BasisFrameworkActivity.class);
                        startActivity(mainPager);
                        finish();
                    } else {
                        Intent mainPager = new Intent(OtherPhoneLoginActivity.this, IdentityActivity.class);
                        mainPager.putExtra("from_pager", "SplashActivity");
                        startActivity(mainPager);
                        finish();
                    }
                }
            } else {
                // An incomplete location or a missing profession opens IdentityActivity with
                // from_pager "SplashActivity", the same target every fallback below uses.
                Intent mainPager = new Intent(OtherPhoneLoginActivity.this, IdentityActivity.class);
                mainPager.putExtra("from_pager", "SplashActivity");
                startActivity(mainPager);
                finish();
            }
        }
        // 官方或者非个人直接进入
        else if (((AccountManager.getInstance().getUserData().featureflag) & 0x01) == 1 && AccountManager.getInstance
                ().getUserData().role_type != 2) {

            // With bit 0 set and role_type not 2, a complete location only closes this screen and
            // starts no other activity.
            if (!TextUtils.isEmpty(item.provinceid) && !TextUtils.isEmpty(item.city_id) && !TextUtils.isEmpty(item
                                                                                                                      .area_id) &&
                    !"0".equals(item.provinceid) && !"0".equals(item.city_id) && !"0".equals(item.area_id)) {
                // 直接进入
                finish();
            } else {
                Intent mainPager = new Intent(OtherPhoneLoginActivity.this, IdentityActivity.class);
                mainPager.putExtra("from_pager", "SplashActivity");
                startActivity(mainPager);
                finish();
            }
        } else if (AccountManager.getInstance().getUserData().role_type == 2) {
            // Every role_type 2 account lands here, since both earlier branches exclude role_type
            // 2.
            if (!TextUtils.isEmpty(item.provinceid) && !TextUtils.isEmpty(item.city_id) && !TextUtils.isEmpty(item
                                                                                                                      .area_id) &&
                    !"0".equals(item.provinceid) && !"0".equals(item.city_id) && !"0".equals(item.area_id)) {


                finish();


            } else {
                Intent mainPager = new Intent(OtherPhoneLoginActivity.this, IdentityActivity.class);
                mainPager.putExtra("from_pager", "SplashActivity");
                startActivity(mainPager);
                finish();
            }
        } else if (item.role_type == 3) {
            // item.role_type is read from the passed content rather than from getUserData, unlike
            // the neighbouring tests; reaching here means bit 0 is clear and ukind is not 0.
            if (!TextUtils.isEmpty(item.provinceid) && !TextUtils.isEmpty(item.city_id) && !TextUtils.isEmpty(item
                                                                                                                      .area_id) &&
                    !"0".equals(item.provinceid) && !"0".equals(item.city_id) && !"0".equals(item.area_id)) {
                finish();
            } else {
                Intent mainPager = new Intent(OtherPhoneLoginActivity.this, IdentityActivity.class);
                mainPager.putExtra("from_pager", "SplashActivity");
                startActivity(mainPager);
                finish();
            }

        } else if (AccountManager.getInstance().getUserData().ukind == 1 || AccountManager.getInstance().getUserData()
                .ukind_verify == 1) {
            //企业,机构
            if (!TextUtils.isEmpty(item.provinceid) && !"0".equals(item.provinceid) && !TextUtils.isEmpty(item.city_id)
                    && !"0".equals(item.city_id) && !TextUtils.isEmpty(item.area_id) && !"0".equals(item.area_id)) {
                // Accounts with ukind or ukind_verify equal to 1 and a complete location only
                // close this screen.
                finish();
            } else {
                Intent mainPager = new Intent(OtherPhoneLoginActivity.this, IdentityActivity.class);
                mainPager.putExtra("from_pager", "SplashActivity");
                startActivity(mainPager);
                finish();
            }
        } else if (!TextUtils.isEmpty(item.provinceid) && !"0".equals(item.provinceid) && !TextUtils.isEmpty(item
                                                                                                                     .city_id) &&
                !"0".equals(item.city_id)
                && !TextUtils.isEmpty(item.area_id) && !"0".equals(item.area_id) && !TextUtils.isEmpty(item
                                                                                                               .professionid)) {
            // Reached only with bit 0 clear, role_type neither 2 nor 3, ukind neither 0 nor 1 and
            // ukind_verify not 1; the profession and school rules match the first branch.
            if (item.professionid.equals("7") || item.professionid.equals("5") || item.professionid.equals("6")) {
                // 直接进入
                Intent mainPager = new Intent(OtherPhoneLoginActivity.this, BasisFrameworkActivity.class);
                startActivity(mainPager);
                finish();
            } else {
                if (!TextUtils.isEmpty(item.school_id) && !item.school_id.equals("0") || !TextUtils.isEmpty(item
                                                                                                                     .school)) {
                    Intent mainPager = new Intent(OtherPhoneLoginActivity.this, BasisFrameworkActivity.class);
                    startActivity(mainPager);
                    finish();
                } else {
                    Intent mainPager = new Intent(OtherPhoneLoginActivity.this, IdentityActivity.class);
                    mainPager.putExtra("from_pager", "SplashActivity");
                    startActivity(mainPager);
                    finish();
                }
            }
        } else {
            Intent mainPager = new Intent(OtherPhoneLoginActivity.this, IdentityActivity.class);
            mainPager.putExtra("from_pager", "SplashActivity");
            startActivity(mainPager);
            finish();
        }
    }

    /**
     * Inner class so its callbacks can write to this activity's btnSendCode during the resend
     * wait.
     */
    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the dark background, the resend label and clickability once the wait ends,
            // so a new code can be requested.
            btnSendCode.setBackgroundResource(R.color.color_black_333333);
            btnSendCode.setText("重新发送");
            btnSendCode.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, for example 45500 ms left shows 45; clickable
            // is forced false on each tick as well.
            btnSendCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            btnSendCode.setClickable(false);

        }
    }
}
