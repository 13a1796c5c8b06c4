/*
 * Holds an errno code and a list of DataBean entries, each carrying many string fields and a
 * nested UserinfoBean, as a plain data container with no logic. Most fields are public and read
 * directly, but four DataBean fields are private and reachable only through their accessors. None
 * of the three classes implements Serializable, unlike the badge item classes in this package, so
 * writing one with ObjectOutputStream throws NotSerializableException.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class BigClassBean {

    /**
     * Public and also exposed through getErrno, which has no matching setter, so assignment goes
     * through the field; it starts at 0.
     */
    public int errno;
    /**
     * Null until assigned, so iterating it unchecked throws NullPointerException.
     */
    public List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public static class DataBean {

        public String liveid;
        public String live_title;
        /**
         * Prices and counts are Strings, so arithmetic or sorting must parse them first; compared
         * as text, "10" sorts before "9".
         */
        public String live_ios_price;
        public String live_price;
        public String live_sign_count;
        public String share_title;
        public String share_desc;
        public String share_img;
        public String live_push_url;
        public String s_catalog_id;
        public String f_catalog_id;
        public String adminuid;
        public String advid;
        public String cmtcount;
        public String live_thumb_url;
        /**
         * buy_status and live_status are ints while status is a String, so the three cannot be
         * compared without converting one side.
         */
        public int buy_status;
        public String start_time;
        public String end_time;
        public String customer_service;
        public String live_url;
        public String live_display_url;
        public String supportcount;
        public String status;
        public String live_status_icon;
        public int live_status;
        public String hits;
        public String hits_basic;
        public String ctime;
        public String teacher_desc;
        public String teacheruid;
        public String videoid;
        public String recording_price;
        public String recording_ios_price;
        public String recording_thumb_url;
        public String username;
        public String live_content;
        public String playtype;
        /**
         * Null until set, so reading userinfo.uid on a fresh entry throws NullPointerException.
         */
        public UserinfoBean userinfo;
        public String live_sign_url;
        public String live_sign_status;
        /**
         * These four fields are private, unlike the rest, so code outside this class must use
         * their getters and setters.
         */
        private int live_own_status;
        private int share_can_see;
        private String is_share_free;
        private String live_password;

        public String getIs_share_free() {
            return is_share_free;
        }

        public void setIs_share_free(String is_share_free) {
            this.is_share_free = is_share_free;
        }

        public String getLive_password() {
            return live_password;
        }

        public void setLive_password(String live_password) {
            this.live_password = live_password;
        }

        public int getLive_own_status() {
            return live_own_status;
        }

        public void setLive_own_status(int live_own_status) {
            this.live_own_status = live_own_status;
        }

        public int getShare_can_see() {
            return share_can_see;
        }

        public void setShare_can_see(int share_can_see) {
            this.share_can_see = share_can_see;
        }

        /**
         * Static with only public fields and no accessors; every value is a String except
         * is_official_icon.
         */
        public static class UserinfoBean {

            public String uid;
            public String sname;
            public String coach_flag;
            public String course_flag;
            public String live_flag;
            public String featureflag;
            public String coachflag;
            public String identity_flag;
            public String ukind;
            public String avatar;
            public String ukind_verify;
            public String genderid;
            public String professionid;
            public String profession;
            public String provinceid;
            public String province;
            public String city_id;
            public String city;
            public String area_id;
            public String area_name;
            public String school_id;
            public String school;
            public String school_name;
            public String ctime;
            public String gender;
            public String intro;
            public String status;
            public String correct_flag;
            public String studio_type;
            /**
             * The only int here, so it starts at 0 rather than null when unset.
             */
            public int is_official_icon;
            public String role_type;
        }
    }
}
