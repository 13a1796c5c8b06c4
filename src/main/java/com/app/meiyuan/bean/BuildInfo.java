package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class BuildInfo implements Serializable {
    private String version;
    private String android_down_url;
    private int is_must_update;
    private List<ContentBean> content;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getAndroid_down_url() {
        return android_down_url;
    }

    public void setAndroid_down_url(String android_down_url) {
        this.android_down_url = android_down_url;
    }

    public int getIs_must_update() {
        return is_must_update;
    }

    public void setIs_must_update(int is_must_update) {
        this.is_must_update = is_must_update;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
