/*
 * Carries a selected item's id, name and an int type through public fields set once by the
 * constructor.
 */
package com.app.meiyuan.mvp.framework.event;

public class RefreshSelectOtherEvent {

    public String otherId;
    public String otherName;
    public int type;

    public RefreshSelectOtherEvent(String otherId, String otherName, int type) {
        this.otherId = otherId;
        this.otherName = otherName;
        this.type = type;
    }
}
