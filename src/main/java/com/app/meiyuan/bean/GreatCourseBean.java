/*
 * Carries an int errno and a list of course records, each a DataBean that nests a UserinfoBean of
 * profile fields. Every type only holds values: setters store what they are given with no checks,
 * getters return the stored reference, and nothing is computed, so all validation and parsing
 * falls to the caller. Most values, including counts, prices and flags, are kept as String. Only
 * errno, hits and is_official_icon are int, and five DataBean fields are typed Object. Fields
 * never set keep Java defaults: null for references and 0 for int.
 */
package com.app.meiyuan.bean;

import java.util.List;

public class GreatCourseBean {

    /**
     * This defaults to 0 when never set, so reading 0 cannot tell an explicit 0 from an absent
     * value.
     */
    private int errno;
    /**
     * This is null until setData is called, so callers must check getData() for null before
     * iterating. The list is stored by reference, so later changes to the passed list show through
     * getData.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Null and empty lists are accepted alike. An empty list iterates zero times, while a null one
     * throws NullPointerException in a for-each loop.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One course record. All fields are private with one getter and one setter each, except
     * buy_status and groupbuy, which are public and used directly with no accessor.
     */
    public static class DataBean {

        /**
         * Ids such as courseid, teacheruid and the two catalog ids are strings. Compare them with
         * equals, not ==, since two equal ids may be different String objects.
         */
        private String courseid;
        private String title;
        private String teacher_desc;
        private String teacheruid;
        /**
         * This pairs with f_catalog further down, as s_catalog_id pairs with s_catalog. Each id
         * and its name are set separately, so nothing keeps them consistent.
         */
        private String f_catalog_id;
        private String s_catalog_id;
        /**
         * This is stored as text and never parsed here, so a caller that wants a date must parse
         * it and handle malformed or null text itself.
         */
        private String ctime;
        /**
         * Unlike hits on the next line, hits_basic is text. Combining the two, say "100" with 5,
         * needs Integer.parseInt first, and a null or empty hits_basic makes that call throw
         * NumberFormatException.
         */
        private String hits_basic;
        /**
         * Being an int, this reads 0 when never set, not null.
         */
        private int hits;
        private String thumb_url;
        /**
         * Counts here are kept as text, like hits_basic. They can be displayed as they are, but
         * arithmetic on them needs parsing with the same null and empty checks.
         */
        private String supportcount;
        private String cmtcount;
        private String share_img;
        private String share_title;
        private String share_desc;
        /**
         * Status is free text; this class defines no allowed values, so callers decide how to
         * treat values they do not recognise.
         */
        private String status;
        private String content;
        private String username;
        /**
         * The fee and price fields here and below, including the iOS variants, are separate
         * strings that nothing ties together, so each must be read on its own. For decimal
         * amounts, new BigDecimal("9.90") keeps the exact text value, while Double.parseDouble may
         * not represent it exactly.
         */
        private String course_bounty_fee_ios;
        private String course_bounty_fee;
        private String course_price;
        private String course_sale_price;
        private String course_price_ios;
        /**
         * Flags such as is_free and is_vip are strings rather than booleans, so a test must
         * compare text. Calling equals on the constant rather than on the field avoids a
         * NullPointerException when the field is null.
         */
        private String buy_type;
        private String is_free;
        private String is_vip;
        private String customer_service;
        /**
         * These fields are typed Object, so they accept a value of any type. A reader should check
         * with instanceof before casting, because a cast to the wrong type throws
         * ClassCastException.
         */
        private Object game_start_time;
        private Object game_end_time;
        private Object gameid;
        private Object learn_videoid;
        private String is_share_free;
        private String is_system_course;
        /**
         * This is also typed Object, like the fields above, so the same instanceof check applies
         * before treating it as text.
         */
        private Object course_password;
        private String f_catalog;
        private String s_catalog;
        private String video_legth;
        private String video_price;
        private String ios_video_price;
        private String total_bounty_fee_ios;
        private String total_bounty_fee;
        /**
         * The nested profile is null until setUserinfo is called, so a chained read such as
         * getUserinfo().getUid() needs a null check first.
         */
        private UserinfoBean userinfo;

        /**
         * Unlike the fields above, this is public with no accessors, so code reads and writes it
         * directly; it starts as null.
         */
        public String buy_status;

        /**
         * This is public like buy_status and holds a GroupBugObject reference that stays null
         * until assigned.
         */
        public GroupBugObject groupbuy;

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTeacher_desc() {
            return teacher_desc;
        }

        public void setTeacher_desc(String teacher_desc) {
            this.teacher_desc = teacher_desc;
        }

        public String getTeacheruid() {
            return teacheruid;
        }

        public void setTeacheruid(String teacheruid) {
            this.teacheruid = teacheruid;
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

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getHits_basic() {
            return hits_basic;
        }

        public void setHits_basic(String hits_basic) {
            this.hits_basic = hits_basic;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        public String getSupportcount() {
            return supportcount;
        }

        public void setSupportcount(String supportcount) {
            this.supportcount = supportcount;
        }

        public String getCmtcount() {
            return cmtcount;
        }

        public void setCmtcount(String cmtcount) {
            this.cmtcount = cmtcount;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getCourse_bounty_fee_ios() {
            return course_bounty_fee_ios;
        }

        public void setCourse_bounty_fee_ios(String course_bounty_fee_ios) {
            this.course_bounty_fee_ios = course_bounty_fee_ios;
        }

        public String getCourse_bounty_fee() {
            return course_bounty_fee;
        }

        public void setCourse_bounty_fee(String course_bounty_fee) {
            this.course_bounty_fee = course_bounty_fee;
        }

        public String getCourse_price() {
            return course_price;
        }

        public void setCourse_price(String course_price) {
            this.course_price = course_price;
        }

        public String getCourse_sale_price() {
            return course_sale_price;
        }

        public void setCourse_sale_price(String course_sale_price) {
            this.course_sale_price = course_sale_price;
        }

        public String getCourse_price_ios() {
            return course_price_ios;
        }

        public void setCourse_price_ios(String course_price_ios) {
            this.course_price_ios = course_price_ios;
        }

        public String getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(String buy_type) {
            this.buy_type = buy_type;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getCustomer_service() {
            return customer_service;
        }

        public void setCustomer_service(String customer_service) {
            this.customer_service = customer_service;
        }

        public Object getGame_start_time() {
            return game_start_time;
        }

        public void setGame_start_time(Object game_start_time) {
            this.game_start_time = game_start_time;
        }

        public Object getGame_end_time() {
            return game_end_time;
        }

        public void setGame_end_time(Object game_end_time) {
            this.game_end_time = game_end_time;
        }

        public Object getGameid() {
            return gameid;
        }

        public void setGameid(Object gameid) {
            this.gameid = gameid;
        }

        public Object getLearn_videoid() {
            return learn_videoid;
        }

        public void setLearn_videoid(Object learn_videoid) {
            this.learn_videoid = learn_videoid;
        }

        public String getIs_share_free() {
            return is_share_free;
        }

        public void setIs_share_free(String is_share_free) {
            this.is_share_free = is_share_free;
        }

        public String getIs_system_course() {
            return is_system_course;
        }

        public void setIs_system_course(String is_system_course) {
            this.is_system_course = is_system_course;
        }

        public Object getCourse_password() {
            return course_password;
        }

        public void setCourse_password(Object course_password) {
            this.course_password = course_password;
        }

        public String getF_catalog() {
            return f_catalog;
        }

        public void setF_catalog(String f_catalog) {
            this.f_catalog = f_catalog;
        }

        public String getS_catalog() {
            return s_catalog;
        }

        public void setS_catalog(String s_catalog) {
            this.s_catalog = s_catalog;
        }

        public String getVideo_legth() {
            return video_legth;
        }

        public void setVideo_legth(String video_legth) {
            this.video_legth = video_legth;
        }

        public String getVideo_price() {
            return video_price;
        }

        public void setVideo_price(String video_price) {
            this.video_price = video_price;
        }

        public String getIos_video_price() {
            return ios_video_price;
        }

        public void setIos_video_price(String ios_video_price) {
            this.ios_video_price = ios_video_price;
        }

        public String getTotal_bounty_fee_ios() {
            return total_bounty_fee_ios;
        }

        public void setTotal_bounty_fee_ios(String total_bounty_fee_ios) {
            this.total_bounty_fee_ios = total_bounty_fee_ios;
        }

        public String getTotal_bounty_fee() {
            return total_bounty_fee;
        }

        public void setTotal_bounty_fee(String total_bounty_fee) {
            this.total_bounty_fee = total_bounty_fee;
        }

        /**
         * This returns the stored reference itself, so changes made through it are also seen by
         * this DataBean.
         */
        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * Profile data attached to a course record. Like DataBean, it only stores values. Several
         * facts come as an id field plus a name field, such as provinceid and province or city_id
         * and city, and each half is set on its own.
         */
        public static class UserinfoBean {

            /**
             * uid is a string, like teacheruid in DataBean; neither class checks whether the two
             * match.
             */
            private String uid;
            private String avatar;
            private String ukind;
            private String sname;
            /**
             * genderid and gender are separate fields with their own accessors, so setting one
             * leaves the other unchanged.
             */
            private String genderid;
            private String province;
            private String provinceid;
            private String city;
            private String city_id;
            private String studio_type;
            /**
             * This is the only int in this class, so it reads 0 when never set, while every other
             * field here reads null.
             */
            private int is_official_icon;
            private String live_flag;
            /**
             * coach_flag and coachflag further down are distinct fields with separate accessors,
             * so a value set through setCoach_flag is not visible through getCoachflag.
             */
            private String coach_flag;
            private String course_flag;
            private String featureflag;
            private String degree_status;
            private String professionid;
            private String profession;
            private String school_name;
            private String correct_flag;
            private String coachflag;
            private String ukind_verify;
            private String intro;
            private String role_type;
            private String identity_flag;
            private String area_id;
            private String area_name;
            /**
             * school_id pairs with school, while school_name above is a third field. All three are
             * stored independently and may disagree.
             */
            private String school_id;
            private String school;
            private String usercard_status;
            private String gender;

            /**
             * The accessors below follow a different order from the field list. This has no effect
             * on behaviour, so find an accessor by name rather than by position.
             */
            public String getGenderid() {
                return genderid;
            }

            public void setGenderid(String genderid) {
                this.genderid = genderid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getStudio_type() {
                return studio_type;
            }

            public void setStudio_type(String studio_type) {
                this.studio_type = studio_type;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCoach_flag() {
                return coach_flag;
            }

            public void setCoach_flag(String coach_flag) {
                this.coach_flag = coach_flag;
            }

            public String getLive_flag() {
                return live_flag;
            }

            public void setLive_flag(String live_flag) {
                this.live_flag = live_flag;
            }

            public String getProvinceid() {
                return provinceid;
            }

            public void setProvinceid(String provinceid) {
                this.provinceid = provinceid;
            }

            public String getFeatureflag() {
                return featureflag;
            }

            public void setFeatureflag(String featureflag) {
                this.featureflag = featureflag;
            }

            public String getSchool_id() {
                return school_id;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }

            public String getCorrect_flag() {
                return correct_flag;
            }

            public void setCorrect_flag(String correct_flag) {
                this.correct_flag = correct_flag;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getUkind_verify() {
                return ukind_verify;
            }

            public void setUkind_verify(String ukind_verify) {
                this.ukind_verify = ukind_verify;
            }

            public String getCourse_flag() {
                return course_flag;
            }

            public void setCourse_flag(String course_flag) {
                this.course_flag = course_flag;
            }

            public String getCoachflag() {
                return coachflag;
            }

            public void setCoachflag(String coachflag) {
                this.coachflag = coachflag;
            }

            public String getUsercard_status() {
                return usercard_status;
            }

            public void setUsercard_status(String usercard_status) {
                this.usercard_status = usercard_status;
            }

            public String getRole_type() {
                return role_type;
            }

            public void setRole_type(String role_type) {
                this.role_type = role_type;
            }

            public String getIdentity_flag() {
                return identity_flag;
            }

            public void setIdentity_flag(String identity_flag) {
                this.identity_flag = identity_flag;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getDegree_status() {
                return degree_status;
            }

            public void setDegree_status(String degree_status) {
                this.degree_status = degree_status;
            }

            public String getProfessionid() {
                return professionid;
            }

            public void setProfessionid(String professionid) {
                this.professionid = professionid;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getUkind() {
                return ukind;
            }

            public void setUkind(String ukind) {
                this.ukind = ukind;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getProfession() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public int getIs_official_icon() {
                return is_official_icon;
            }

            /**
             * Any int is accepted, including negatives; no range is enforced here.
             */
            public void setIs_official_icon(int is_official_icon) {
                this.is_official_icon = is_official_icon;
            }
        }
    }
}
