package com.app.meiyuan.mvp.pojo;

public class VipMessageData {
    private String remain_days;
    private String expired_date;

    public String getRemain_days() {
        return remain_days;
    }

    public void setRemain_days(String remain_days) {
        this.remain_days = remain_days;
    }

    public String getExpired_date() {
        return expired_date;
    }

    public void setExpired_date(String expired_date) {
        this.expired_date = expired_date;
    }
}
