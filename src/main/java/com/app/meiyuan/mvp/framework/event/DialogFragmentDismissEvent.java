/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.app.meiyuan.mvp.framework.event;

/**
 * DialogFragment消失
 *
 */
public class DialogFragmentDismissEvent {

    public DialogFragmentDismissEvent() {

    }
}
