package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class PublicLessonListObject extends BaseObject {
    public List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String courseid;
        public String f_catalog_id;
        public String s_catalog_id;
        public String thumb_url;
        public String video_legth;
        public String is_free;
        public String hits;
        public String title;
        public UserinfoBean userinfo;
        public String buy_type;
        public String video_price;
        public String course_sale_price;
        public GroupBugObject groupbuy;
        public String course_price;
        public String buy_status;
        public boolean is_select;
        public String total_bounty_fee;
        public String total_bounty_fee_ios;
        public String course_bounty_fee;
        public String course_bounty_fee_ios;
        public String course_recommend_num;

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public String getF_catalog_id() {
            return f_catalog_id;
        }

        public void setF_catalog_id(String f_catalog_id) {
            this.f_catalog_id = f_catalog_id;
        }

        public String getS_catalog_id() {
            return s_catalog_id;
        }

        public void setS_catalog_id(String s_catalog_id) {
            this.s_catalog_id = s_catalog_id;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public String getVideo_legth() {
            return video_legth;
        }

        public void setVideo_legth(String video_legth) {
            this.video_legth = video_legth;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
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

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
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

        public String getBuy_status() {
            return buy_status;
        }

        public void setBuy_status(String buy_status) {
            this.buy_status = buy_status;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public String getTotal_bounty_fee() {
            return total_bounty_fee;
        }

        public void setTotal_bounty_fee(String total_bounty_fee) {
            this.total_bounty_fee = total_bounty_fee;
        }

        public String getTotal_bounty_fee_ios() {
            return total_bounty_fee_ios;
        }

        public void setTotal_bounty_fee_ios(String total_bounty_fee_ios) {
            this.total_bounty_fee_ios = total_bounty_fee_ios;
        }

        public String getCourse_bounty_fee() {
            return course_bounty_fee;
        }

        public void setCourse_bounty_fee(String course_bounty_fee) {
            this.course_bounty_fee = course_bounty_fee;
        }

        public String getCourse_bounty_fee_ios() {
            return course_bounty_fee_ios;
        }

        public void setCourse_bounty_fee_ios(String course_bounty_fee_ios) {
            this.course_bounty_fee_ios = course_bounty_fee_ios;
        }

        public String getCourse_recommend_num() {
            return course_recommend_num;
        }

        public void setCourse_recommend_num(String course_recommend_num) {
            this.course_recommend_num = course_recommend_num;
        }

        public static class UserinfoBean implements Serializable {
            public String avatar;
            public String identity_flag;
            public String uid;
            public String sname;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getIdentity_flag() {
                return identity_flag;
            }

            public void setIdentity_flag(String identity_flag) {
                this.identity_flag = identity_flag;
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
