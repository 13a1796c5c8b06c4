/*
 * Event carrying fetched user info content in a public, reassignable field.
 */
package com.app.meiyuan.account;

import com.app.meiyuan.bean.UserInfoObject;

public class AccountObtainEvent {//获取个人信息的实体
    public UserInfoObject.UserInfoContent data;
    public AccountObtainEvent(UserInfoObject.UserInfoContent data) {
        this.data = data;
    }

}
