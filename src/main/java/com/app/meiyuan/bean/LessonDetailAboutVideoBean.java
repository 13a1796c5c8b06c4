package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class LessonDetailAboutVideoBean extends BaseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<CourseListBean> course_list;
        private List<CourseRecommendBean> course_recommend;
        private List<LiveListBean> live_list;

        public List<CourseListBean> getCourse_list() {
            return course_list;
        }

        public void setCourse_list(List<CourseListBean> course_list) {
            this.course_list = course_list;
        }

        public List<CourseRecommendBean> getCourse_recommend() {
            return course_recommend;
        }

        public void setCourse_recommend(List<CourseRecommendBean> course_recommend) {
            this.course_recommend = course_recommend;
        }

        public List<LiveListBean> getLive_list() {
            return live_list;
        }

        public void setLive_list(List<LiveListBean> live_list) {
            this.live_list = live_list;
        }

        public static class CourseListBean extends PublicLessonListObject.DataBean {
        }

        public static class CourseRecommendBean extends PublicLessonListObject.DataBean {
        }

        public static class LiveListBean implements Serializable {
            private String liveid;
            private String live_title;
            private String live_url;
            private String live_thumb_url;
            private String live_price;
            private String live_sign_count;
            private String hits;
            private int live_status;
            private String buy_status;

            public String getLiveid() {
                return liveid;
            }

            public void setLiveid(String liveid) {
                this.liveid = liveid;
            }

            public String getLive_title() {
                return live_title;
            }

            public void setLive_title(String live_title) {
                this.live_title = live_title;
            }

            public String getLive_url() {
                return live_url;
            }

            public void setLive_url(String live_url) {
                this.live_url = live_url;
            }

            public String getLive_thumb_url() {
                return live_thumb_url;
            }

            public void setLive_thumb_url(String live_thumb_url) {
                this.live_thumb_url = live_thumb_url;
            }

            public String getLive_price() {
                return live_price;
            }

            public void setLive_price(String live_price) {
                this.live_price = live_price;
            }

            public String getLive_sign_count() {
                return live_sign_count;
            }

            public void setLive_sign_count(String live_sign_count) {
                this.live_sign_count = live_sign_count;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            public String getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(String buy_status) {
                this.buy_status = buy_status;
            }
        }
    }
}
