/*
 * Logs in with a mobile number and password: the pair goes, in that order, to ApiService.login,
 * and the returned UserInfoObject Observable has RxSchedulers.switchThread applied.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.framework.contract.LoginContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import rx.Observable;

public class LoginModel implements LoginContract.Model{
    @Override
    public Observable<UserInfoObject> getUserInfo(String mobile, String pwd) {
        return HttpManager.getInstance().create(ApiService.class)
                .login(mobile,pwd)
                .compose(RxSchedulers.switchThread());
    }
}
