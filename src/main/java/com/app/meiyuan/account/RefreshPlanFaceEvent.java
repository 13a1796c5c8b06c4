/*
 * Empty marker class with no fields; only its type carries any information.
 */
package com.app.meiyuan.account;

public class RefreshPlanFaceEvent {//刷新计划首页的实体
}
