package com.app.meiyuan.player;

import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.math.BigDecimal;

/** One video of a lesson's section list: the URL played (a local file once downloaded) and its details. */
public class VideoMode extends GSYVideoModel {
    private String url;
    private String coverImg;
    private String videoId;
    private boolean download;
    private String videoLoadUrl;
    private String videoEndTime;
    private String videoSize;
    private long currentTime;
    private BigDecimal price;
    private BigDecimal oldPrice;
    private boolean buy;

    public VideoMode(String url, String title, String coverImg) {
        super(url, title);
        this.url = url;
        this.coverImg = coverImg;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoTitle() {
        return getTitle();
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public String getVideoLoadUrl() {
        return videoLoadUrl;
    }

    public void setVideoLoadUrl(String videoLoadUrl) {
        this.videoLoadUrl = videoLoadUrl;
    }

    public String getVideoEndTime() {
        return videoEndTime;
    }

    public void setVideoEndTime(String videoEndTime) {
        this.videoEndTime = videoEndTime;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(BigDecimal oldPrice) {
        this.oldPrice = oldPrice;
    }

    public boolean isBuy() {
        return buy;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }
}
