package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class TricksDetailBean extends BaseObject {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String share_img;
        public String share_desc;
        public String share_url;
        public List<CourseListBean> course_list;

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public List<CourseListBean> getCourse_list() {
            return course_list;
        }

        public void setCourse_list(List<CourseListBean> course_list) {
            this.course_list = course_list;
        }

        public static class CourseListBean implements Serializable {
            public String thumb_url;
            public UserinfoBean userinfo;
            public String title;
            public String hits;
            public String video_legth;
            public String buy_type;
            public String video_price;
            public String course_sale_price;
            public GroupBugObject groupbuy;
            public String course_price;
            public String is_free;
            public String buy_status;
            public String courseid;

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public UserinfoBean getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBean userinfo) {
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

            public GroupBugObject getGroupbuy() {
                return groupbuy;
            }

            public void setGroupbuy(GroupBugObject groupbuy) {
                this.groupbuy = groupbuy;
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

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public static class UserinfoBean implements Serializable {
                public String avatar;
                public String uid;
                public String sname;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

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
            }
        }
    }
}
