/*
 * Holds a user identity, a position and a current position as ints with getters and setters; the
 * constructor used decides whether currentPos keeps its -1 default.
 */
package com.app.meiyuan.mvp.framework.event;

/**
 * 选中事件
 *
 */
public class FrameworkCheckEvent {

    /**
     * Stays -1 unless the three-argument constructor or setCurrentPos sets it, so -1 marks that no
     * current position was given.
     */
    private int currentPos = -1;
    private int userIdentity;
    private int position;

    public FrameworkCheckEvent() {

    }

    public FrameworkCheckEvent(int userIdentity, int position) {
        this.userIdentity = userIdentity;
        this.position = position;
    }

    public FrameworkCheckEvent(int userIdentity, int position, int currentPos) {
        this.userIdentity = userIdentity;
        this.position = position;
        this.currentPos = currentPos;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(int userIdentity) {
        this.userIdentity = userIdentity;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
