package com.app.meiyuan.account;

public class RefreshHomeEvent {//刷新首页
    public boolean isRefresh;

    public RefreshHomeEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
