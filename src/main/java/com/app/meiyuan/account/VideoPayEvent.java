/*
 * Mutable holder for the outcome of buying one video, pairing its video and order identifiers with
 * a tag, a purchased flag and two playback URL formats. Nothing is set on construction, so every
 * string starts null and the flag starts false until the matching setter runs. Readers must handle
 * unset values.
 */
package com.app.meiyuan.account;

/**
 * 单个视频支付成功的事件
 */
public class VideoPayEvent {

    private String videoId;
    private String orderId;
    private String tag;
    private String videoMp4Url;
    private String videoM3U8Url;
    /**
     * Defaults to false, so an event built without setBuy reads as not purchased.
     */
    private boolean isBuy;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isBuy() {
        return isBuy;
    }

    public void setBuy(boolean buy) {
        isBuy = buy;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoMp4Url() {
        return videoMp4Url;
    }

    public void setVideoMp4Url(String videoMp4Url) {
        this.videoMp4Url = videoMp4Url;
    }

    /**
     * Returns the M3U8 URL given to setVideoM3U8Url, separate from the MP4 one.
     */
    public String getVideoM3U8Url() {
        return videoM3U8Url;
    }

    public void setVideoM3U8Url(String videoM3U8Url) {
        this.videoM3U8Url = videoM3U8Url;
    }
}
