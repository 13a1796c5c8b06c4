/*
 * Lets a logged-in user change their password. The screen collects the old password and the new
 * one twice, and checks them locally. It then posts MD5 hashes of both, together with the session
 * token, to the reset path. On an errno of 0 it logs the account out, selects home tab 0 and
 * closes. On an HTTP failure it tells the user only about error 802.
 */
package com.app.meiyuan.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.meiyuan.R;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.base.BaseActivity;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.config.URLDefine;
import com.app.meiyuan.http.BaseTextHttpResponseHandler;
import com.app.meiyuan.http.HttpRequestParam;
import com.app.meiyuan.http.HttpUtil;
import com.app.meiyuan.mvp.utils.AppUtils;
import com.app.meiyuan.ui.welcome.HomeActivity;
import com.app.meiyuan.util.LToast;
import com.app.meiyuan.util.MD5Util;
import com.app.meiyuan.util.StringCheckUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/** 修改密码 */
public class RePasswordActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Inputs are read and trimmed only when the OK button is clicked, so surrounding spaces never
	 * reach the server.
	 */
	private EditText et_new_password;
	private EditText et_renew_password;
	private EditText et_old_password;
	private Button btn_ok;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repassword);

		et_new_password = (EditText) findViewById(R.id.et_new_password);
		et_renew_password = (EditText) findViewById(R.id.et_renew_password);
		et_old_password = (EditText) findViewById(R.id.et_old_password);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		TextView tv_titlebar_title = (TextView) findViewById(R.id.tv_titlebar_title);
		tv_titlebar_title.setText("修改密码");
		findViewById(R.id.iv_titlebar_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {

		// Each check shows a toast and returns at the first failure, so no request is sent. For
		// example, old and new both "abc12345!" stop at the sameness check before any length rule
		// runs.
		if (v.getId() == R.id.btn_ok) {
			String old_password = et_old_password.getText().toString().trim();
			if (TextUtils.isEmpty(old_password)) {
				LToast.showToast("请输入原密码");
				return;
			}
			String password = et_new_password.getText().toString().trim();
			if (TextUtils.isEmpty(password)) {
				LToast.showToast("请输入新密码");
				return;
			}
			if (old_password.equals(password)) {
				LToast.showToast("新密码与原密码不能相同");
				return;
			}
			// The new password must be 8 to 16 long inclusive, as measured by
			// StringCheckUtil.getLength rather than by String.length.
			if (StringCheckUtil.getLength(password) < 8) {
                LToast.showToast("密码长度最小不能少于8个字符");
				return;
			}
            if (StringCheckUtil.getLength(password) > 16) {
                LToast.showToast("密码长度最多不能多于16个字符");
                return;
            }
            if (!AppUtils.InputFilterUtils.checkPasswordRule(password, old_password)) {
                LToast.showToast("密码需包含字母、数字、特殊字符");
                return;
            }

			// The confirmation field is read only after the new password passes every rule, so a
			// rule failure is reported before a mismatch.
			String repassword = et_renew_password.getText().toString().trim();
			if (TextUtils.isEmpty(repassword)) {
				LToast.showToast("请再次输入新密码");
				return;
			}
			if (!password.equals(repassword)) {
				LToast.showToast("两次输入密码不同");
				return;
			}
			sendHttpRequest(old_password, password);
		}
	}

	private void sendHttpRequest(String old_password, String password) {
		HttpRequestParam httpRequestParam = new HttpRequestParam();
		httpRequestParam.scheme = URLDefine.SCHEME;
		httpRequestParam.host = URLDefine.HOST;
		httpRequestParam.path = "/user/reset_pass";
		httpRequestParam.addGetParameter("token", AccountManager.getInstance().getSession());
		// Both passwords leave the device as MD5 hashes of the trimmed text rather than in plain
		// form.
		httpRequestParam.addGetParameter("oldpwd", MD5Util.encode(old_password));
		httpRequestParam.addGetParameter("newpwd", MD5Util.encode(password));
		HttpUtil.post(httpRequestParam, httpHandler);
	}

	/**
	 * A single handler instance serves every request made by this screen.
	 */
	private AsyncHttpResponseHandler httpHandler = new BaseTextHttpResponseHandler() {
		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseString) {
			BaseObject baseObject = JSONObject.parseObject(responseString, BaseObject.class);
			// Any nonzero errno in a successful HTTP response shows nothing and leaves the screen
			// open.
			if (baseObject.errno == 0) {
				LToast.showToast("密码修改成功");
				AccountManager.getInstance().logout(RePasswordActivity.this);
				HomeActivity.setChecked(0);
				finish();
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
			BaseObject baseObject = JSONObject.parseObject(responseString, BaseObject.class);
			// a failed connection may deliver no response body
			if (baseObject != null && baseObject.errno == 802) {
				LToast.showToast("原密码输入错误");
			}
		}
	};
}
