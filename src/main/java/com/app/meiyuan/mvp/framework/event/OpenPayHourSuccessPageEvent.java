/*
 * Has no fields; an instance carries nothing beyond its type.
 */
package com.app.meiyuan.mvp.framework.event;

/**
 * 开启购买课时充值按钮，按钮支付成功跳转
 */


public class OpenPayHourSuccessPageEvent {

    public OpenPayHourSuccessPageEvent() {

    }
}
