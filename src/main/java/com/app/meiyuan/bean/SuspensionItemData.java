package com.app.meiyuan.bean;

import java.io.Serializable;

public class SuspensionItemData implements Serializable {
    public String behaveid;
    public String imgurl;
    public String qq;

    public String getBehaveid() {
        return behaveid;
    }

    public void setBehaveid(String behaveid) {
        this.behaveid = behaveid;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
