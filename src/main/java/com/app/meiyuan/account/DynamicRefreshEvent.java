package com.app.meiyuan.account;

public class DynamicRefreshEvent {//动态新消息数
    private String dynamicNumber;

    public String getDynamicNumber() {
        return dynamicNumber;
    }

    public void setDynamicNumber(String dynamicNumber) {
        this.dynamicNumber = dynamicNumber;
    }
}
