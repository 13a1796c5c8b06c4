package com.app.meiyuan.account;

public class SearchCCEvent {//搜索请求
    public String keyword;

    public SearchCCEvent(String keyword) {
        this.keyword = keyword;
    }
}
