package com.app.meiyuan.push;

/**
 * Tells the "me" tab whether its message red dot is hidden (true: no unread messages left).
 */
public class PushRedDotObject {
    public boolean isHide;

    public PushRedDotObject(boolean isHide) {
        this.isHide = isHide;
    }
}
