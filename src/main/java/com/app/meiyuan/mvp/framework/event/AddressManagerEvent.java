package com.app.meiyuan.mvp.framework.event;

/**
 * 修改地址事件
 */
public class AddressManagerEvent {
}
