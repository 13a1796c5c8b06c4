package com.app.meiyuan.account;

public class clearCookiesEvent {//退出登录，清除网页cookie
    public String action;

    public clearCookiesEvent(String action) {
        this.action = action;
    }
}
