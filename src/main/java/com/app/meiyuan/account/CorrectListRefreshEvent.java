package com.app.meiyuan.account;

public class CorrectListRefreshEvent {//刷新批改列表
}
