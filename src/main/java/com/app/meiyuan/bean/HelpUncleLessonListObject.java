package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class HelpUncleLessonListObject extends BaseObject {
    private DataBean data;
    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private TopInfoBean top_info;
        private List<ListBean> list;

        public TopInfoBean getTop_info() {
            return top_info;
        }

        public void setTop_info(TopInfoBean top_info) {
            this.top_info = top_info;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class TopInfoBean implements Serializable {
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class ListBean implements Serializable {
            private String courseid;
            private String thumb_url;
            private LessonRemObject.UserinfoBean userinfo;
            private String title;
            private String hits;
            private String video_legth;
            private String buy_type;
            private String video_price;
            private String course_sale_price;
            private String course_price;
            private String buy_status;
            private String is_free;

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public LessonRemObject.UserinfoBean getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(LessonRemObject.UserinfoBean userinfo) {
                this.userinfo = userinfo;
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

            public String getVideo_legth() {
                return video_legth;
            }

            public void setVideo_legth(String video_legth) {
                this.video_legth = video_legth;
            }

            public String getBuy_type() {
                return buy_type;
            }

            public void setBuy_type(String buy_type) {
                this.buy_type = buy_type;
            }

            public String getVideo_price() {
                return video_price;
            }

            public void setVideo_price(String video_price) {
                this.video_price = video_price;
            }

            public String getCourse_sale_price() {
                return course_sale_price;
            }

            public void setCourse_sale_price(String course_sale_price) {
                this.course_sale_price = course_sale_price;
            }

            public String getCourse_price() {
                return course_price;
            }

            public void setCourse_price(String course_price) {
                this.course_price = course_price;
            }

            public String getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(String buy_status) {
                this.buy_status = buy_status;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }
        }
    }
}
