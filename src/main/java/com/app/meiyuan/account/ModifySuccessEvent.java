/*
 * Event holding a phone number, kept as given in the public Phone field.
 */
package com.app.meiyuan.account;

public class ModifySuccessEvent {//修改成功，重登录的实体
    public String Phone;

    public ModifySuccessEvent(String phone) {
        Phone = phone;
    }
}
