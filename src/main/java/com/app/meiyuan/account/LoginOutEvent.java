package com.app.meiyuan.account;

public class LoginOutEvent {//退出登录
}
