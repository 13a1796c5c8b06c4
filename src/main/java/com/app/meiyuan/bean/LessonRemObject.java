package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LessonRemObject extends BaseObject {
    public Data data;

    public static class Data {
        public ArrayList<CourseRecommendBean> course_recommend;
        public List<com.app.meiyuan.mvp.framework.bean.LessonBean.DataBean.LiveOnlineBean> live_online;
        public List<StudyObject.DataBean.LiveRecommendBean> live_recommend;
    }

    public static class CourseListBean implements Serializable {
        public String courseid;
        public String thumb_url;
        public UserinfoBean userinfo;
        public String title;
        public String hits;
        public String video_legth;
        public String is_free;
        public String buy_status;
        public String buy_type;
        public String video_price;
        public String course_sale_price;
        public String course_price;
        public String teacheruid;
        public GroupBugObject groupbuy;
    }

    public static class CourseRecommendBean implements Serializable {
        public String f_catalog;
        public String s_catalog;
        public String f_catalog_id;
        public String s_catalog_id;
        public List<CourseListBean> course_list;
    }

    public static class ScanusersBean implements Serializable {
        public String avatar;
    }

    public static class UserinfoBean implements Serializable {
        public String uid;
        public String sname;
        public String avatar;
        public String identity_flag;

        public String getUid() {
            return uid;
        }

        public String getSname() {
            return sname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIdentity_flag() {
            return identity_flag;
        }
    }

    public static class VideoinfoBean implements Serializable {
    }
}
