/*
 * Holds a response for a list of video lessons as nested plain data classes: the top level carries
 * errno and a DataBean, whose list holds one ListBean per lesson, and each ListBean nests a
 * UserinfoBean, a CustomerServiceBean, an empty LearnVideoBean, a GroupBugObject and a list of
 * FavUsersBean. Nearly all members are public fields with no logic, so callers read and write them
 * directly, and any field never assigned stays null, or 0 for the int fields.
 * TeacherServiceContract passes the list of ListBean to its view through loadVideoData.
 */
package com.app.meiyuan.mvp.framework.bean;

import com.app.meiyuan.bean.GroupBugObject;

import java.util.List;

public class VideoLessonBean {

    /**
     * The only int at the top level; it stays 0 if never assigned.
     */
    public int errno;

    /**
     * Null until assigned, so readers must check it before reaching list.
     */
    public DataBean data;

    public static class DataBean {

        /**
         * May be null or empty; each element describes one lesson.
         */
        public List<ListBean> list;

        /**
         * Most fields here are Strings, including ones named as counts, prices, times and flags,
         * so callers must parse them before any arithmetic or numeric comparison, and a null or
         * non-numeric value makes that parse fail.
         */
        public static class ListBean {
            public String courseid;
            /**
             * Declared as Object, so it holds whatever type is assigned and callers must check its
             * runtime type before casting.
             */
            public Object productid;
            public String course_bounty_fee;
            public String course_bounty_fee_ios;
            public String game_start_time;
            public String game_end_time;
            public String gameid;
            public String learn_videoid;
            public String title;

            public LearnVideoBean learn_video;
            public String username;
            public String thumb_url;
            public String share_img;
            public String share_url;
            public String share_desc;
            public String share_title;
            public String cmtcount;
            public String f_catalog;
            public String f_catalog_id;
            public String s_catalog;
            public String s_catalog_id;
            public String hits_basic;
            public String hits;
            public String supportcount;
            public String total_bounty_fee;
            public String total_bounty_fee_ios;
            public String status;
            public String ctime;
            public String is_system_course;
            public String is_share_free;
            public String content;
            public String course_password;

            public UserinfoBean userinfo;

            public CustomerServiceBean customer_service;
            public String fav_count;
            /**
             * fav and buy_status are ints, unlike the String fields around them, so they default
             * to 0 rather than null.
             */
            public int fav;
            public String course_price;
            public String course_price_ios;
            public String video_legth;
            public String is_vip;
            public String buy_type;
            public int buy_status;
            public String ios_video_price;
            public String vip_buytitle;
            public String video_price;
            public String teacheruid;
            public String is_free;
            public String teacher_desc;
            /**
             * Uses the shared GroupBugObject type from the app bean package rather than a nested
             * class.
             */
            public GroupBugObject groupbuy;
            /**
             * One FavUsersBean per entry; null if never assigned.
             */
            public List<FavUsersBean> fav_users;
            public String course_sale_price;

            /**
             * Reaches share_can_see, the only ListBean field kept private behind accessors; it
             * reads 0 until set.
             */
            public int getShare_can_see() {
                return share_can_see;
            }

            public void setShare_can_see(int share_can_see) {
                this.share_can_see = share_can_see;
            }

            private int share_can_see;

            /**
             * Has no members, so an instance carries nothing beyond being present or null.
             */
            public static class LearnVideoBean {
            }

            /**
             * is_official_icon and follower_num are ints; every other field here is a String.
             */
            public static class UserinfoBean {
                public String uid;
                public String sname;
                public String avatar;
                public String gender;
                public String genderid;
                public String province;
                public String provinceid;
                public String city;
                public String city_id;
                public String area_name;
                public String area_id;
                public String intro;
                public String featureflag;
                public String coachflag;
                public String role_type;
                public String studio_type;
                public String school_name;
                public String school_id;
                public String school;
                public String ukind;
                public String profession;
                public String professionid;
                public String identity_flag;
                public String ukind_verify;
                public int is_official_icon;
                public int follower_num;
                public String course_num;
            }

            /**
             * Unlike the other nested classes, keeps its four fields private and exposes a getter
             * and setter for each, and every accessor only reads or assigns its field.
             */
            public static class CustomerServiceBean {
                private String qq;
                private String qq_qun;
                private String qq_name;
                private String qq_qun_name;

                public String getQq() {
                    return qq;
                }

                public void setQq(String qq) {
                    this.qq = qq;
                }

                public String getQq_qun() {
                    return qq_qun;
                }

                public void setQq_qun(String qq_qun) {
                    this.qq_qun = qq_qun;
                }

                public String getQq_name() {
                    return qq_name;
                }

                public void setQq_name(String qq_name) {
                    this.qq_name = qq_name;
                }

                public String getQq_qun_name() {
                    return qq_qun_name;
                }

                public void setQq_qun_name(String qq_qun_name) {
                    this.qq_qun_name = qq_qun_name;
                }
            }

            /**
             * Repeats UserinfoBean's fields up to is_official_icon but lacks follower_num and
             * course_num, so is_official_icon is its only int.
             */
            public static class FavUsersBean {
                public String uid;
                public String sname;
                public String avatar;
                public String gender;
                public String genderid;
                public String province;
                public String provinceid;
                public String city;
                public String city_id;
                public String area_name;
                public String area_id;
                public String intro;
                public String featureflag;
                public String coachflag;
                public String role_type;
                public String studio_type;
                public String school_name;
                public String school_id;
                public String school;
                public String ukind;
                public String profession;
                public String professionid;
                public String identity_flag;
                public String ukind_verify;
                public int is_official_icon;
            }
        }
    }
}
