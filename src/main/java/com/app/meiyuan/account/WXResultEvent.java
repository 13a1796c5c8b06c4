package com.app.meiyuan.account;

/**
 * 微信支付结果：status is the WeChat errCode (0 paid, -1 error, -2 cancelled).
 */
public class WXResultEvent {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
