package com.app.meiyuan.mvp.framework.contract;

import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.framework.base.BaseModel;
import com.app.meiyuan.mvp.framework.base.BasePresenter;
import com.app.meiyuan.mvp.framework.base.BaseView;

import rx.Observable;

public interface LoginContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(String userName, String pwd);
    }

    interface View extends BaseView {
        void onSuccess(UserInfoObject result);

        void onFail(String msg);
    }

    interface Model extends BaseModel {
        Observable<UserInfoObject> getUserInfo(String mobile, String pwd);
    }
}
