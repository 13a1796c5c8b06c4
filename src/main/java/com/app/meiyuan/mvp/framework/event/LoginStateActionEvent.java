package com.app.meiyuan.mvp.framework.event;

/**
 * 登录状态改变事件: loginState 0 logged in, 1 logged out.
 */
public class LoginStateActionEvent {
    private int loginState;

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }
}
