package com.app.meiyuan.account;

public class RefreshRedPointEvent {//刷新红点
}
