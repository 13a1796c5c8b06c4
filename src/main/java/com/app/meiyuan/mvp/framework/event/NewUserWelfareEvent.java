package com.app.meiyuan.mvp.framework.event;

/**
 * 新用户注册福利事件
 */
public class NewUserWelfareEvent {
}
