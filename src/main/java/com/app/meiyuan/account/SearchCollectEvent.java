package com.app.meiyuan.account;

public class SearchCollectEvent {//搜索收藏
    public int type;
    public String keyword;

    public SearchCollectEvent(int type, String keyword) {
        this.type = type;
        this.keyword = keyword;
    }
}
