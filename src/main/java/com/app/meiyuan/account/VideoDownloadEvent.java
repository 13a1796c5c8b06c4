package com.app.meiyuan.account;

/**
 * 视频下载完成的事件
 */
public class VideoDownloadEvent {
    private boolean isDownload;
    private String videoFilePath;
    private String videoMp4Url;
    private String videoM3U8Url;

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        this.videoFilePath = videoFilePath;
    }

    public void setVideoMp4Url(String videoMp4Url) {
        this.videoMp4Url = videoMp4Url;
    }

    public String getVideoM3U8Url() {
        return videoM3U8Url;
    }

    public void setVideoM3U8Url(String videoM3U8Url) {
        this.videoM3U8Url = videoM3U8Url;
    }
}
