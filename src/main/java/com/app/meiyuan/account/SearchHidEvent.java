package com.app.meiyuan.account;

public class SearchHidEvent {//清空搜索结果
    public int type;

    public SearchHidEvent(int type) {
        this.type = type;
    }
}
