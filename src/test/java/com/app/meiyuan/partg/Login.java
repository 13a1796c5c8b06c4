package com.app.meiyuan.partg;

import com.app.meiyuan.Host;
import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.util.MD5Util;

import org.robolectric.RuntimeEnvironment;

/** Logs a seed user in as partA's recipe does: the app's login call, then AccountManager as LoginActivity uses it. */
final class Login {
    private Login() {
    }

    static UserInfoObject.UserInfoContent as(String phone) {
        Host.server();
        UserInfoObject o = HttpManager.getInstance().create(ApiService.class)
                .login(phone, MD5Util.encode("123456")).toBlocking().first();
        AccountManager.getInstance().login(RuntimeEnvironment.getApplication(), o.data.token, o.data.uid);
        AccountManager.getInstance().setUserData(o.data);
        Host.settle(1000);
        return o.data;
    }
}
