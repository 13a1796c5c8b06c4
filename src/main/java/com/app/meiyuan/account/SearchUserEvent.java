package com.app.meiyuan.account;

public class SearchUserEvent {//搜索请求
    public String keyword;

    public SearchUserEvent(String keyword) {
        this.keyword = keyword;
    }
}
