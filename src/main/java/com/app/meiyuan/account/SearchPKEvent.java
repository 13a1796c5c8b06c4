package com.app.meiyuan.account;

public class SearchPKEvent {//搜索请求
    public String keyword;

    public SearchPKEvent(String keyword) {
        this.keyword = keyword;
    }
}
