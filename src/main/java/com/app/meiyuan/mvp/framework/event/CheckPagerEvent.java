/*
 * Holds one page id, set once by the constructor and read through the public field.
 */
package com.app.meiyuan.mvp.framework.event;

public class CheckPagerEvent {

    public String pageId;

    public CheckPagerEvent(String pageId) {
        this.pageId = pageId;
    }
}
