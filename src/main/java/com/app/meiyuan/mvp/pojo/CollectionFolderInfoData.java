package com.app.meiyuan.mvp.pojo;

import java.util.List;

public class CollectionFolderInfoData {
    public String folderid;
    public String fid;
    public String uid;
    private String name;
    private String fav_count;
    private String hits;
    private List<String> images;
    public UserInfoData userinfo;

    public String getFolderid() {
        return folderid;
    }

    public void setFolderid(String folderid) {
        this.folderid = folderid;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFav_count() {
        return fav_count;
    }

    public void setFav_count(String fav_count) {
        this.fav_count = fav_count;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public UserInfoData getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoData userinfo) {
        this.userinfo = userinfo;
    }
}
