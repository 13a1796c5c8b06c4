package com.app.meiyuan.bean;

import java.io.Serializable;

/**
 * A lesson video kept for offline viewing; stored by VideoInfoDao (table VIDEO_INFO).
 */
public class VideoInfo implements Serializable {
    private long id;
    private String name;
    private String iconUrl;
    private String iconLessonUrl;
    private String lessontitle;
    private String lessonid;
    private String edittitle;
    private String teacherName;
    private String teachericon;
    private String uid;
    private String date;
    private long size;
    private String price;
    private String isSelect;
    private String isShow;
    private boolean isNeedBuy;
    private String sale_price;
    private String msize;
    private String downloadUrl;
    private String muUrl;
    public int downloadState;
    private long currentSize;
    private String path;
    private String url;
    private long videoSize;

    public VideoInfo() {
    }

    public VideoInfo(long id, String name, String iconUrl, String iconLessonUrl, String lessontitle, String lessonid, String edittitle, String teacherName, String teachericon, String uid, String date, long size, String price, String isSelect, String isShow, boolean isNeedBuy, String sale_price, String msize, String downloadUrl, String muUrl, int downloadState, long currentSize, String path, String url, long videoSize) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.iconLessonUrl = iconLessonUrl;
        this.lessontitle = lessontitle;
        this.lessonid = lessonid;
        this.edittitle = edittitle;
        this.teacherName = teacherName;
        this.teachericon = teachericon;
        this.uid = uid;
        this.date = date;
        this.size = size;
        this.price = price;
        this.isSelect = isSelect;
        this.isShow = isShow;
        this.isNeedBuy = isNeedBuy;
        this.sale_price = sale_price;
        this.msize = msize;
        this.downloadUrl = downloadUrl;
        this.muUrl = muUrl;
        this.downloadState = downloadState;
        this.currentSize = currentSize;
        this.path = path;
        this.url = url;
        this.videoSize = videoSize;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconLessonUrl() {
        return iconLessonUrl;
    }

    public void setIconLessonUrl(String iconLessonUrl) {
        this.iconLessonUrl = iconLessonUrl;
    }

    public String getLessontitle() {
        return lessontitle;
    }

    public void setLessontitle(String lessontitle) {
        this.lessontitle = lessontitle;
    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public String getEdittitle() {
        return edittitle;
    }

    public void setEdittitle(String edittitle) {
        this.edittitle = edittitle;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeachericon() {
        return teachericon;
    }

    public void setTeachericon(String teachericon) {
        this.teachericon = teachericon;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public boolean getIsNeedBuy() {
        return isNeedBuy;
    }

    public void setIsNeedBuy(boolean isNeedBuy) {
        this.isNeedBuy = isNeedBuy;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getMsize() {
        return msize;
    }

    public void setMsize(String msize) {
        this.msize = msize;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMuUrl() {
        return muUrl;
    }

    public void setMuUrl(String muUrl) {
        this.muUrl = muUrl;
    }

    public int getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(int downloadState) {
        this.downloadState = downloadState;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public boolean isNeedBuy() {
        return isNeedBuy;
    }

    public void setNeedBuy(boolean needBuy) {
        this.isNeedBuy = needBuy;
    }

    /** Downloaded share of the file, from 0 to 1. */
    public float getProgress() {
        return videoSize <= 0 ? 0 : (float) currentSize / videoSize;
    }
}
