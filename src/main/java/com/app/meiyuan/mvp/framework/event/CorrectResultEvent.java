package com.app.meiyuan.mvp.framework.event;

/**
 * 批改结果事件: result 1 means the correction was submitted.
 */
public class CorrectResultEvent {
    private String correctId;
    private int result;

    public void setCorrectId(String correctId) {
        this.correctId = correctId;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
