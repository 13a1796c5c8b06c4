/*
 * First step of changing the bound phone: the user re-enters the account password, which is
 * checked by posting the session token and its MD5 hash to the change-mobile endpoint. On success
 * it opens ExChange2Activity with the trimmed plain password in the "pass" extra and finishes
 * itself, so back does not return here. A checkbox switches the password field between hidden and
 * visible text.
 */
package com.app.meiyuan.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.http.ParsedHttpResponseHandler;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.MD5Util;
import com.app.meiyuan.widgets.ClearEditText;

public class ExChangeActivity extends BaseActivity implements View.OnClickListener{
	private ClearEditText etInputPass;
	private TextView btnLogin;
	private TextView tv_titlebar_title;
	private CheckBox iv_eye;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_exchange_phone);
		this.intiView();
	}
	
	private void intiView() {
		this.findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ExChangeActivity.this.finish();
			}
		});
		tv_titlebar_title = (TextView) this.findViewById(R.id.tv_titlebar_title);
		tv_titlebar_title.setText("换绑手机");
		etInputPass = (ClearEditText) this.findViewById(R.id.et_input_pass);
		btnLogin = (TextView) this.findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(this);
		
		iv_eye  = (CheckBox) this.findViewById(R.id.look_pass);
		iv_eye.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checked shows the text, unchecked masks it; in both cases the cursor is then
				// moved back to the end of the text.
				if(iv_eye.isChecked()){
					etInputPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					Editable etext=etInputPass.getText();
					Selection.setSelection(etext, etext.length());
				}else{
					etInputPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
					Editable etext=etInputPass.getText();
					Selection.setSelection(etext, etext.length());
				}
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			// Leading and trailing spaces are dropped, and this trimmed value is both hashed for
			// the check and handed to the next screen.
			String password = etInputPass.getText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				LToast.showToast("密码不能为空");
			} else {
				sendPassRequest(password);
			}
			break;
		}
	}

	private void sendPassRequest(final String password) {
		final HttpRequestParam params = new HttpRequestParam();
		params.scheme = URLDefine.SCHEME;
		params.host = URLDefine.HOST;
		params.path = "/v2_3_2/user/change_mobile";
		params.addPostParameter("token", AccountManager.getInstance().getSession());
		// Only token and password are sent; the same endpoint later receives the new number and
		// code from ExChange2Activity.
		params.addPostParameter("password", MD5Util.encode(password));
		HttpUtil.post(params, new ParsedHttpResponseHandler<UserInfoObject>() {

			@Override
			public void success(UserInfoObject response) {
				Intent i = new Intent(ExChangeActivity.this, ExChange2Activity.class);
				i.putExtra("pass", password);
				ExChangeActivity.this.startActivity(i);
				// Finishing here keeps this screen out of the back stack once the password has
				// been accepted.
				ExChangeActivity.this.finish();
			}
			
			@Override
			public void failed(UserInfoObject response, String errorNo, String errorMsg) {
				// A null response means no parsed body, so the base handler deals with it.
				if (response == null) {
					super.failed(response, errorNo, errorMsg);
					return;
				}
				switch (response.errno) {
				// Error 802 is the wrong-password case; every other number goes to the base
				// handler.
				case 802:
					LToast.showToast("密码错误，请重新输入");
					break;
				default:
					super.failed(response, errorNo, errorMsg);
					break;
				}
			}
		});
	}

}
