package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserInfoObject extends BaseObject {
    public UserInfoContent data;

    public static class UserInfoContent implements Serializable {
        public ArrayList<CorrectCount> correct_count;
        public int ukind;
        public String uid;
        public String identity_flag;
        public String sname;
        public String avatar;
        public int follow_type;
        public int ukind_verify;
        public int featureflag;
        public int role_type;
        public String is_activity_teacher;
        public int is_login;
        public String token;
        public CointaskBean cointask;
        public String professionid;
        public String provinceid;
        public String city_id;
        public String area_id;
        public String school_id;
        public String school;
        public String message;
        public String followee_num;
        public String follower_num;
        public String coachflag;
        public String city;
        public String province;
        public String area_name;
        public String intro;
        public String umobile;
        public String school_name;
        public String genderid;
        public int correct_fee;
        public ShareBean share;
        public String profession;
        public int is_official_icon;
        public int course_num;
        public int live_num;
        public String tweet_num;
        public String addcoincount;

        public static class CointaskBean implements Serializable {
            public String cointcount;
        }

        public static class ShareBean implements Serializable {
            public String title;
            public String desc;
            public String url;
            public String img;
        }
    }

    public static class CorrectCount implements Serializable {
        public String name;
        public String count;
        public String subid;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getSubid() {
            return subid;
        }

        public void setSubid(String subid) {
            this.subid = subid;
        }
    }
}
