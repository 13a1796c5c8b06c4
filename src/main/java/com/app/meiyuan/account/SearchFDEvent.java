package com.app.meiyuan.account;

public class SearchFDEvent {//搜索请求
    public String keyword;

    public SearchFDEvent(String keyword) {
        this.keyword = keyword;
    }
}
