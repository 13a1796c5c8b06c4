package com.app.meiyuan.account;

public class CorrectDetailRefreshEvent {//刷新批改详情
}
