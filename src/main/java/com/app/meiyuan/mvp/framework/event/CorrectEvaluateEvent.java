package com.app.meiyuan.mvp.framework.event;

/**
 * 批改评价成功事件
 */
public class CorrectEvaluateEvent {
    private String tags;
    private String correctId;
    private int rating;
    private String content;
    private long contentId;
    private boolean anonymous;

    public CorrectEvaluateEvent(String tags, String correctId, int rating, String content, long contentId,
                                boolean anonymous) {
        this.tags = tags;
        this.correctId = correctId;
        this.rating = rating;
        this.content = content;
        this.contentId = contentId;
        this.anonymous = anonymous;
    }

    public String getTags() {
        return tags;
    }

    public String getCorrectId() {
        return correctId;
    }

    public int getRating() {
        return rating;
    }

    public String getContent() {
        return content;
    }

    public long getContentId() {
        return contentId;
    }

    public boolean isAnonymous() {
        return anonymous;
    }
}
