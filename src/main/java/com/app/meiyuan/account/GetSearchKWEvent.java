package com.app.meiyuan.account;

public class GetSearchKWEvent {//点击的搜索关键词
    public String keyword;

    public GetSearchKWEvent(String keyword) {
        this.keyword = keyword;
    }
}
