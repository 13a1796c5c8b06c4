/*
 * Holds no state; creating one with the empty constructor is all it offers.
 */
package com.app.meiyuan.mvp.framework.event;

public class RefreshTeacherInfoUI {

    public RefreshTeacherInfoUI() {

    }
}
