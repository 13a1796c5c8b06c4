package com.app.meiyuan.mvp.framework.event;

/**
 * VIP信息更新事件
 */
public class VipInfoEvent {
}
