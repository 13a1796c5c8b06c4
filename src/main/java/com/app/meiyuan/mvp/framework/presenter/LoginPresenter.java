/*
 * Logs in by checking that username and password are non-empty and sending the username with the
 * MD5Util hash of the password to the model. The resulting user object goes to onSuccess, and
 * errors go to onFail.
 */
package com.app.meiyuan.mvp.framework.presenter;

import android.text.TextUtils;

import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.framework.contract.LoginContract;
import com.app.meiyuan.util.MD5Util;

import rx.Subscriber;

/**
 * <pre>
 *     desc   : 登录
 * </pre>
 */

public class LoginPresenter extends LoginContract.Presenter {
    @Override
    public void login(String userName, String pwd) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(pwd)) {
            mView.showHintToast("用户名或者密码不能为空");
            // Returning before any request means no dialog appears for empty input.
            return;
        }
        // Only the hash is passed to the model; the plain password goes no further.
        String pwdMd5 = MD5Util.encode(pwd);
        addSubscribe(mModel.getUserInfo(userName, pwdMd5).subscribe(new Subscriber<UserInfoObject>() {
            @Override
            public void onStart() {
                mView.showDialog();
            }

            @Override
            public void onCompleted() {
                mView.hideDialog();
            }

            @Override
            public void onError(Throwable e) {
                mView.onFail(e.getMessage());
                onCompleted();
            }

            @Override
            public void onNext(UserInfoObject userInfoObject) {
                // The result is passed to onSuccess without inspecting its contents.
                mView.onSuccess(userInfoObject);
            }
        }));
    }
}
