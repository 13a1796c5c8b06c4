package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class FollowDrawRecommendObject extends BaseObject {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String lessonid;
        private ImageItem imgs;
        private String title;
        private String hits;
        private String maintype;
        private String subtype;

        public String getLessonid() {
            return lessonid;
        }

        public void setLessonid(String lessonid) {
            this.lessonid = lessonid;
        }

        public ImageItem getImgs() {
            return imgs;
        }

        public void setImgs(ImageItem imgs) {
            this.imgs = imgs;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getMaintype() {
            return maintype;
        }

        public void setMaintype(String maintype) {
            this.maintype = maintype;
        }

        public String getSubtype() {
            return subtype;
        }

        public void setSubtype(String subtype) {
            this.subtype = subtype;
        }
    }
}
