package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class ActivityListObject extends BaseObject {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String title;
        private String keywords;
        private String resttime;
        private int executestatus;
        private ImgBean img;
        private String url;
        private String newsid;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getKeywords() {
            return keywords;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public String getResttime() {
            return resttime;
        }

        public void setResttime(String resttime) {
            this.resttime = resttime;
        }

        public int getExecutestatus() {
            return executestatus;
        }

        public void setExecutestatus(int executestatus) {
            this.executestatus = executestatus;
        }

        public ImgBean getImg() {
            return img;
        }

        public void setImg(ImgBean img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public static class ImgBean implements Serializable {
            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
