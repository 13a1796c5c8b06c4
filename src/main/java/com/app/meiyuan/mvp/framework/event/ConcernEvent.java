package com.app.meiyuan.mvp.framework.event;

/**
 * 关注状态改变事件
 */
public class ConcernEvent {
    private String concernId;
    private int status;

    public ConcernEvent(String concernId, int status) {
        this.concernId = concernId;
        this.status = status;
    }

    public String getConcernId() {
        return concernId;
    }

    public int getStatus() {
        return status;
    }
}
