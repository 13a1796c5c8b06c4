/*
 * Holds a message payload as public-field beans: a typed container whose content list carries
 * message entries. Each entry can point to a live session, a course record, an image resource and
 * a voice clip. There are no accessors, so fields are read and written directly. Unlike the
 * live-list beans, none of the nested classes here declares Serializable.
 */
package com.app.meiyuan.bean;

import java.util.ArrayList;

public class MessageObject extends BaseObject {

    public Data data;

    public static class Data {
        public String type;
        /**
         * Declared as ArrayList rather than List, so only that implementation can be assigned. It
         * is null when absent.
         */
        public ArrayList<MSGContent> content;
    }

    public static class MSGContent {
        public String cid;
        public String reply_cid;
        public String ctype;
        public String subjecttype;
        public String subjectid;
        public String uid;
        public String sname;
        public String featureflag;
        public String role_type;
        public String avatar;
        public String content;
        public String zdtime;
        public String ctime;
        public String is_del;
        public String reply_uid;
        public String supportcount;
        public String identity_flag;
        /**
         * is_admin, ukind and ukind_verify are ints here, while the live-list profile beans keep
         * ukind and ukind_verify as Strings, so values moved between the two need conversion.
         */
        public int is_admin;
        public Resource resource;
        public Voice voice;

        public int ukind;
        public int ukind_verify;

        public LiveBean live;
        /**
         * Reuses the entry type from PublicLessonListObject, so changes to that class change the
         * shape of this field.
         */
        public PublicLessonListObject.DataBean course;

        /**
         * Typed as Object, so it can hold any value, and callers must check its runtime type
         * before casting.
         */
        public Object answers_title;

        public static class LiveBean {
            public String liveid;
            public String username;
            public String f_catalog_id;
            public String s_catalog_id;
            public String live_thumb_url;
            public String live_title;
            public String live_price;
            public String recording_price;
            public String start_time;
            public String end_time;
            public String teacheruid;
            public String adminuid;
            public int live_status;
            /**
             * An int here, whereas LiveListObject.DataBean holds buy_status as a String, so the
             * two live beans are not interchangeable.
             */
            public int buy_status;
            public LiveBean.UserinfoBean userinfo;
            // 直播状态描述
            public int live_status_icon;
            public int live_own_status;
            public String customer_service;
            public String live_content; // 推荐语
            public String live_url;
            public String live_push_url; // SLS推流地址
            public String live_display_url; // 直播视频播放地址
            public String live_sign_url; // 直播回看视频播放地址
            public String live_sign_count; // 可回看人数
            public String live_password;
            public String live_ios_price; // IOS端直播价格
            public String recording_ios_price;  // IOS端回放价格
            public String playtype;
            public String advid; //  广告ID
            public String status;
            public String supportcount; // 点赞
            public String cmtcount; // 评论
            public String share_title; // 分享标题
            public String share_desc; // 分享描述
            public String share_img; // 分享图标
            public String videoid; // 回放视频ID
            public String recording_thumb_url; //  回放视频的封面图
            public String hits;
            public String hits_basic;
            public String teacher_desc; // 老师
            public String is_share_free;
            public String live_sign_status;



            /**
             * Carries no uid, sname or avatar. MSGContent has its own fields with those names.
             */
            public static class UserinfoBean {
                    public String role_type;
                    public String provinceid;
                    public String intro;
                    public String gender;
                    public String genderid;
                    public String school;
                    public String province;
                    public String profession;
                    public String featureflag;
                    public String professionid;
                    public String course_flag;
                    public String degree_status;
                    public String live_flag;
                    public String studio_type;
                    public String correct_flag;
                    public String coach_flag;
                    public String teacher_intro;
                    public String identity_flag;
                    public String usercard_status;
                    public String degreeid;
                    public String city_id;
                    public String area_id;
                    public String school_id;
                    public String school_name;
                    public String coachflag;
                    /**
                     * Object-typed like area_name, so callers must check the runtime type before
                     * casting.
                     */
                    public Object city;
                    public Object area_name;
                    public int is_official_icon;

            }
        }
    }

    public static class Resource {
        public String rid;
        public Imgs t; //  缩略图
        public Imgs n;  //  原图
        public String description;

    }

    public static class Voice {
        public String url;
        /**
         * An int whose unit this class does not fix. It reads 0 when absent.
         */
        public int duration;
    }

    public static class Imgs {
        public String url;
        /**
         * Dimensions are ints defaulting to 0, so a missing size and a zero size look the same,
         * and computing an aspect ratio as w divided by h needs a zero check.
         */
        public int w;
        public int h;
    }

}
