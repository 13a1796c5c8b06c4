package com.app.meiyuan.account;

public class RemarkTurnEvent {//切换到指定标签
    public int currentTab;

    public RemarkTurnEvent(int currentTab) {
        this.currentTab = currentTab;
    }
}
