/*
 * Empty marker class with no fields, so only its type conveys meaning.
 */
package com.app.meiyuan.account;

public class RefreshCoachEvent {//购买教练成功的实体
}
