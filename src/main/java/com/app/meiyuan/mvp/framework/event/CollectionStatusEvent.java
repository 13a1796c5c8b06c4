package com.app.meiyuan.mvp.framework.event;

/**
 * 收藏状态改变事件: the item of this type and id now has this collection status.
 */
public class CollectionStatusEvent {
    // 0: a status change of one item
    private int eventType;
    private String type;
    private String tID;
    private int status;

    public CollectionStatusEvent(String type, String tID, int status) {
        this.type = type;
        this.tID = tID;
        this.status = status;
    }

    public int getEventType() {
        return eventType;
    }

    public String getType() {
        return type;
    }

    public String gettID() {
        return tID;
    }

    public int getStatus() {
        return status;
    }
}
