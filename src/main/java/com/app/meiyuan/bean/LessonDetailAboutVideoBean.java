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

        public static class CourseListBean implements Serializable {
            public String courseid;
            public String thumb_url;
            public String title;
            public String hits;
            public String is_free;
            public String buy_type;
            public String video_price;
            public String course_sale_price;
            public String buy_status;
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

        public static class CourseRecommendBean implements Serializable {
            public String courseid;
            public String thumb_url;
            public String title;
            public String hits;
            public String video_legth;
            public String buy_type;
            public String video_price;
            public String course_sale_price;
            public String course_price;
            public String is_free;
            public String buy_status;
            public UserinfoBean userinfo;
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

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(String buy_status) {
                this.buy_status = buy_status;
            }

            public UserinfoBean getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBean userinfo) {
                this.userinfo = userinfo;
            }

            public GroupBugObject getGroupbuy() {
                return groupbuy;
            }

            public void setGroupbuy(GroupBugObject groupbuy) {
                this.groupbuy = groupbuy;
            }

            public static class UserinfoBean implements Serializable {
                private String uid;
                private String sname;
                private String avatar;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getSname() {
                    return sname;
                }

                public void setSname(String sname) {
                    this.sname = sname;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }
            }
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
