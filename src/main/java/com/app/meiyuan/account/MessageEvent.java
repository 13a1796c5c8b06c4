package com.app.meiyuan.account;

public class MessageEvent {//私信发送成功
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
