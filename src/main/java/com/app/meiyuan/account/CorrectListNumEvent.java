package com.app.meiyuan.account;

public class CorrectListNumEvent {//批改列表数量
    public String num;
    public int type;

    public CorrectListNumEvent(String num, int type) {
        this.num = num;
        this.type = type;
    }
}
