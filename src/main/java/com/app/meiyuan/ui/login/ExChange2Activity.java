/*
 * Second step of changing the bound phone: the user enters a new number, requests an SMS code and
 * submits both together with the password carried over from the previous screen. A send-code click
 * validates the format, requests the code and, on success, starts a 60-second countdown that keeps
 * the button disabled. A login click posts token, number, code and the hashed password; success
 * posts a ModifySuccessEvent, which this activity also receives and answers by finishing. EventBus
 * registration in onCreate is paired with unregistration and timer cancellation in onDestroy.
 */
package com.app.meiyuan.ui.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.account.ModifySuccessEvent;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.MD5Util;
import com.app.meiyuan.util.RegularCheckUIDUtil;
import com.app.meiyuan.widgets.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExChange2Activity extends BaseActivity implements View.OnClickListener{
	/**
	 * Plain password from the "pass" extra, hashed only when the change request is sent.
	 */
	private String pass;
	private ClearEditText etInputPhone;
	private ClearEditText etInputCode;
	private TextView btnLogin;
	private TextView tv_titlebar_title;
	private Button btnSendCode;
	
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_exchange_phone2);
		EventBus.getDefault().register(this);
		pass = this.getIntent().getStringExtra("pass");
		this.intiView();
	}
	
	@Override
	protected void onDestroy() {
		// Stops the countdown so no tick or finish callback touches the button after the activity
		// is gone.
		if (mc != null) {
			mc.cancel();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * Finishes on any ModifySuccessEvent, including the one this activity posts after a successful
	 * change.
	 */
	@Subscribe
	public void onEvent(ModifySuccessEvent event) {
		finish();
	}
	
	@SuppressWarnings("deprecation")
	private void intiView() {
		this.findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ExChange2Activity.this.finish();
			}
		});
		tv_titlebar_title = (TextView) this.findViewById(R.id.tv_titlebar_title);
		tv_titlebar_title.setText("换绑手机");
		etInputPhone = (ClearEditText) this.findViewById(R.id.et_input_phone);
		etInputCode = (ClearEditText) this.findViewById(R.id.et_input_code);
		btnLogin = (TextView) this.findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(this);
		btnSendCode = (Button) this.findViewById(R.id.btn_send_code);
		btnSendCode.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			
			String phone = etInputPhone.getText().toString().trim();
			// The phone is trimmed but the code is sent exactly as typed.
			String password = etInputCode.getText().toString();
			if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
				LToast.showToast("手机号码或验证码不能为空");
			} else {
				sendExchangeRequest(phone, password);
			}
			break;
		case R.id.btn_send_code:
			onSendCodeClick();
			break;
		}
	}

	private void onSendCodeClick() {
		// Unlike the submit path, the number is not trimmed here; checkMobilePhone alone decides
		// whether it is acceptable.
		String entry = etInputPhone.getText().toString();
		if (RegularCheckUIDUtil.checkMobilePhone(entry)) {//手机号码格式
			this.sendCodeRequest(entry);
		} else {
				LToast.showToast("电话号码不符合格式要求");
		}
	}

	private void sendCodeRequest(String umobile) {
		final HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		// Token, number and type "changemobile" all travel as query parameters of a GET.
		params.path = "/v3_2_5/sms/modify_phone";
		params.addGetParameter("token", AccountManager.getInstance().getSession());
		params.addGetParameter("umobile", umobile);
		params.addGetParameter("type", "changemobile");
		HttpUtil.get(params, new ParsedHttpResponseHandler<BaseObject>() {
			
			@Override
			public void success(BaseObject response) {
				LToast.showToast("验证码已发送，请查收");
				// The first tick reports 60001 ms, and integer division shows it as "(60)"; the
				// label counts down once per second from there.
				mc = new MyCountDownTimer(60001, 1000);
				mc.start();
				// The button stays grey and unclickable until onFinish restores it.
				btnSendCode.setBackgroundResource(R.color.color_a9a9a9);
				btnSendCode.setClickable(false);
			}
		});
	}

	private MyCountDownTimer mc;
	/**
	 * Updates the activity's send-code button directly, so it only makes sense while that view
	 * exists.
	 */
	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			btnSendCode.setBackgroundResource(R.color.color_black_333333);
			btnSendCode.setText("重新发送");
			btnSendCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			btnSendCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
			// Re-disables the button on every tick, so it stays unclickable for the whole
			// countdown.
			btnSendCode.setClickable(false);
		}
	}

	private void sendExchangeRequest(final String phone, final String password) {
		final HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/v2_3_2/user/change_mobile";
		// Token and hashed password go in the POST body, while the new number and code are added
		// as query parameters.
		params.addPostParameter("token", AccountManager.getInstance().getSession());
		params.addGetParameter("umobile", phone);
		params.addGetParameter("captcha", password);
		// The password is hashed with MD5Util at this point, the same way ExChangeActivity hashed
		// it for its check.
		params.addPostParameter("password", MD5Util.encode(pass));
		HttpUtil.post(params, new ParsedHttpResponseHandler<UserInfoObject>() {

			@Override
			public void success(UserInfoObject response) {
				LToast.showToast("绑定成功");
				EventBus.getDefault().post(new ModifySuccessEvent(phone));
			}
			
			@Override
			public void failed(UserInfoObject response, String errorNo, String errorMsg) {
				// A null response means no parsed body, so the base handler deals with it.
				if (response == null) {
					super.failed(response, errorNo, errorMsg);
					return;
				}
				// Known error numbers get specific toasts: 803 number already registered, 10013
				// wrong code, 10014 expired code; anything else goes to the base handler.
				switch (response.errno) {
				case 803:
					LToast.showToast("用户已注册");
					break;
				case 10013:
					LToast.showToast("验证码错误");
					break;
				case 10014:
					LToast.showToast("验证码超时");
					break;
				default:
					super.failed(response, errorNo, errorMsg);
					break;
				}
			}
		});
	}

}
