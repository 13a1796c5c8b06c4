package com.app.meiyuan.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A saved playback position: the video's source url and where playback stopped (ms).
 */
@Entity
public class VideoBean {
    @Id(autoincrement = true)
    private Long id;
    private String url;
    private String title;
    private String coverImg;
    private long currentTime;

    public VideoBean(Long id, String url, String title, String coverImg, long currentTime) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.coverImg = coverImg;
        this.currentTime = currentTime;
    }

    public VideoBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return this.coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
