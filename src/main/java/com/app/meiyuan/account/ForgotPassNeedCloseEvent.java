package com.app.meiyuan.account;

public class ForgotPassNeedCloseEvent {//重置密码成功，关闭页面并登录
    public String phone;
    public String pass;

    public ForgotPassNeedCloseEvent(String phone, String pass) {
        this.phone = phone;
        this.pass = pass;
    }
}
