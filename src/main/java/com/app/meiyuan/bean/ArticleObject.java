package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleObject extends BaseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;
        private List<ListBean> top_lecture;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public List<ListBean> getTop_lecture() {
            return top_lecture;
        }

        public void setTop_lecture(List<ListBean> top_lecture) {
            this.top_lecture = top_lecture;
        }

        public static class ListBean implements Serializable {
            public String newstype;
            public String newsid;
            public List<ImgBean> img;
            public String hits;
            public String title;
            public String content_type;
            public String thumbtype;
            public String stick_date;

            public String getNewstype() {
                return newstype;
            }

            public void setNewstype(String newstype) {
                this.newstype = newstype;
            }

            public String getNewsid() {
                return newsid;
            }

            public void setNewsid(String newsid) {
                this.newsid = newsid;
            }

            public List<ImgBean> getImg() {
                return img;
            }

            public void setImg(List<ImgBean> img) {
                this.img = img;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent_type() {
                return content_type;
            }

            public void setContent_type(String content_type) {
                this.content_type = content_type;
            }

            public String getThumbtype() {
                return thumbtype;
            }

            public void setThumbtype(String thumbtype) {
                this.thumbtype = thumbtype;
            }

            public String getStick_date() {
                return stick_date;
            }

            public void setStick_date(String stick_date) {
                this.stick_date = stick_date;
            }

            public static class ImgBean implements Serializable {
                public String img;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }
        }
    }
}
