/*
 * Event with one boolean flag, which stays false until setRefresh is called.
 */
package com.app.meiyuan.account;

public class RefreshDownEvent {//下拉刷新实体
    boolean isRefresh;

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
