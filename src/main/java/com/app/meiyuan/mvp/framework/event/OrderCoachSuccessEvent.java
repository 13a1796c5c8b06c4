/*
 * A field-less class, so each instance carries only its type.
 */
package com.app.meiyuan.mvp.framework.event;

/**
 * 订单支付成功之后，提交订单，订单可以用的时候，使用此刷新页面
 */


public class OrderCoachSuccessEvent {

    public OrderCoachSuccessEvent() {

    }
}
