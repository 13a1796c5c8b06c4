package com.app.meiyuan.account;

public class RegisterSucceedEvent {//注册成功
}
