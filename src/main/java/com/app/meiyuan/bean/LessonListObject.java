package com.app.meiyuan.bean;

import java.io.Serializable;

public class LessonListObject extends BaseObject {

    public static class DataBean implements Serializable {
        private String courseid;
        private String thumb_url;
        private String title;
        private String hits;
        private String is_free;
        private String buy_type;
        private String video_price;
        private String course_sale_price;
        private String buy_status;
        public GroupBugObject groupbuy;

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

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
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

        public String getBuy_status() {
            return buy_status;
        }

        public void setBuy_status(String buy_status) {
            this.buy_status = buy_status;
        }
    }
}
