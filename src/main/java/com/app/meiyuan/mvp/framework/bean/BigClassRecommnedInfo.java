/*
 * Holds a result made of an int code and a list of entries, each entry a DataBean that can carry
 * one nested UserinfoBean. Every type is a plain mutable holder: each getter returns its field as
 * stored and each setter overwrites it, with no checks, copying or derived values. Data goes in
 * through the setters and comes back out through the getters. No call order is enforced, so a
 * getter read before its setter returns the Java default: 0 for int fields and null for the rest.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

/**
 * The outer object carries only the code and the list, and all per-entry detail lives in DataBean,
 * so a new per-entry field belongs in DataBean rather than here.
 */
public class BigClassRecommnedInfo {

    /**
     * Stays 0 until setErrno is called, so a value that was never set and an explicit 0 read the
     * same.
     */
    private int errno;
    /**
     * Null until setData runs, so callers that iterate it must check for null; an empty list and a
     * null list are distinct states.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * what later calls see.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference rather than a copy, so later changes the caller makes to that
     * list show up here too; passing null clears the data.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so an entry holds no link to an outer BigClassRecommnedInfo and can be built
     * and passed around alone. Field declarations are scattered among the accessors; Java puts
     * every instance field in scope for the whole class body, so their position has no effect on
     * behaviour.
     */
    public static class DataBean {

        /**
         * One of four int fields in an entry, with live_own_status, share_can_see and buy_status;
         * each reads 0 when never set, while the String fields read null.
         */
        private int live_status;
        /**
         * Held as a String while share_can_see is an int, so the two are tested differently:
         * equals on the text here, numeric comparison there.
         */
        private String is_share_free;
        private String live_ios_price;
        private String advid;
        private String share_desc;
        private String adminuid;
        /**
         * Null until setUserinfo runs, so a chained read such as getUserinfo().getAvatar() throws
         * NullPointerException without a null check first.
         */
        private UserinfoBean userinfo;
        private String live_password;
        private String recording_thumb_url;
        /**
         * cmtcount, hits, hits_basic, live_sign_count and supportcount are Strings, so summing or
         * comparing them needs Integer.parseInt or similar, which throws NumberFormatException on
         * null or non-numeric text.
         */
        private String cmtcount;
        private String teacheruid;
        private String recording_ios_price;
        private String s_catalog_id;
        private String status;
        private String f_catalog_id;
        private String liveid;
        private String live_url;
        private String hits;
        private String playtype;
        private String ctime;
        /**
         * Prices, here and in live_ios_price, recording_price and recording_ios_price, are kept as
         * text exactly as set; nothing in this class formats, rounds or converts them.
         */
        private String live_price;
        private String live_sign_count;
        /**
         * start_time, end_time and ctime are plain Strings; this class does no date parsing, so
         * the reader must handle the format.
         */
        private String start_time;
        private String recording_price;
        private String videoid;
        private String end_time;
        private String live_status_icon;
        private int live_own_status;
        private int share_can_see;

        public String getLive_status_icon() {
            return live_status_icon;
        }

        public void setLive_status_icon(String live_status_icon) {
            this.live_status_icon = live_status_icon;
        }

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

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getLive_thumb_url() {
            return live_thumb_url;
        }

        public void setLive_thumb_url(String live_thumb_url) {
            this.live_thumb_url = live_thumb_url;
        }

        private String live_thumb_url;
        public String getLive_ios_price() {
            return live_ios_price;
        }

        public void setLive_ios_price(String live_ios_price) {
            this.live_ios_price = live_ios_price;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getRecording_price() {
            return recording_price;
        }

        public void setRecording_price(String recording_price) {
            this.recording_price = recording_price;
        }

        public String getS_catalog_id() {
            return s_catalog_id;
        }

        public void setS_catalog_id(String s_catalog_id) {
            this.s_catalog_id = s_catalog_id;
        }

        public String getRecording_ios_price() {
            return recording_ios_price;
        }

        public void setRecording_ios_price(String recording_ios_price) {
            this.recording_ios_price = recording_ios_price;
        }

        /**
         * share_img, share_title and share_desc are independent Strings; setting one never fills
         * the others.
         */
        private String share_img;

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        private String username;
        public String getHits_basic() {
            return hits_basic;
        }

        public void setHits_basic(String hits_basic) {
            this.hits_basic = hits_basic;
        }

        private String hits_basic;

        public String getPlaytype() {
            return playtype;
        }

        public void setPlaytype(String playtype) {
            this.playtype = playtype;
        }

        public String getSupportcount() {
            return supportcount;
        }

        public void setSupportcount(String supportcount) {
            this.supportcount = supportcount;
        }

        private String supportcount;
        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        /**
         * Returns the raw text, so sorting entries by it with String.compareTo puts "10" before
         * "9" because '1' sorts below '9'; parse it first to get numeric order.
         */
        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getTeacheruid() {
            return teacheruid;
        }

        public void setTeacheruid(String teacheruid) {
            this.teacheruid = teacheruid;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        private String live_title;
        public String getAdvid() {
            return advid;
        }

        public void setAdvid(String advid) {
            this.advid = advid;
        }

        public String getAdminuid() {
            return adminuid;
        }

        public void setAdminuid(String adminuid) {
            this.adminuid = adminuid;
        }

        public String getLive_price() {
            return live_price;
        }

        public void setLive_price(String live_price) {
            this.live_price = live_price;
        }


        public String getRecording_thumb_url() {
            return recording_thumb_url;
        }

        public void setRecording_thumb_url(String recording_thumb_url) {
            this.recording_thumb_url = recording_thumb_url;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        private String share_title;
        public String getF_catalog_id() {
            return f_catalog_id;
        }

        public void setF_catalog_id(String f_catalog_id) {
            this.f_catalog_id = f_catalog_id;
        }

        public String getLiveid() {
            return liveid;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
        }

        public String getCmtcount() {
            return cmtcount;
        }

        public void setCmtcount(String cmtcount) {
            this.cmtcount = cmtcount;
        }

        private String live_display_url;

        public String getLive_display_url() {
            return live_display_url;
        }

        public void setLive_display_url(String live_display_url) {
            this.live_display_url = live_display_url;
        }

        public String getLive_sign_count() {
            return live_sign_count;
        }

        public void setLive_sign_count(String live_sign_count) {
            this.live_sign_count = live_sign_count;
        }

        /**
         * Returns the int as stored, so 0 comes back both for an entry set to 0 and for one never
         * set.
         */
        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }

        private String  live_push_url;

        public String getLive_push_url() {
            return live_push_url;
        }

        public void setLive_push_url(String live_push_url) {
            this.live_push_url = live_push_url;
        }

        public String getLive_content() {
            return live_content;
        }

        public void setLive_content(String live_content) {
            this.live_content = live_content;
        }
        private String live_content;
        private String teacher_desc;
        private String customer_service;

        public String getTeacher_desc() {
            return teacher_desc;
        }

        public void setTeacher_desc(String teacher_desc) {
            this.teacher_desc = teacher_desc;
        }

        public String getCustomer_service() {
            return customer_service;
        }

        public void setCustomer_service(String customer_service) {
            this.customer_service = customer_service;
        }

        /**
         * Sign status is a String while live_status is an int, so the two cannot be compared
         * directly without converting one of them.
         */
        public String getLive_sign_status() {
            return live_sign_status;
        }

        public void setLive_sign_status(String live_sign_status) {
            this.live_sign_status = live_sign_status;
        }

        private String live_sign_status;

        public int getBuy_status() {
            return buy_status;
        }

        /**
         * No range check is applied, so any int passed in is kept as is.
         */
        public void setBuy_status(int buy_status) {
            this.buy_status = buy_status;
        }

        private int buy_status;

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }

        public String getLive_sign_url() {
            return live_sign_url;
        }

        public void setLive_sign_url(String live_sign_url) {
            this.live_sign_url = live_sign_url;
        }

        private String live_sign_url;

        /**
         * May return null; nothing here creates a default UserinfoBean.
         */
        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * Static nested inside DataBean, so it can be created without a DataBean. It holds profile
         * Strings plus two Object fields and one int.
         */
        public static class UserinfoBean {

            private String studio_type;
            private String profession;
            private String role_type;
            private String avatar;
            private String sname;
            /**
             * Typed as Object, unlike province, so it can hold any value; readers must check its
             * runtime type, for example with instanceof String, before casting, or a
             * ClassCastException follows.
             */
            private Object city;
            /**
             * Object for the same reason as city; a cast to String fails if a value of another
             * type was stored.
             */
            private Object area_name;
            private String school;
            private String school_id;
            private String school_name;
            private String identity_flag;
            private String province;
            private String uid;
            private String ukind;
            private String ukind_verify;
            private String gender;
            private String city_id;
            private String area_id;
            private String professionid;
            private String genderid;
            /**
             * The only int in this type, so it reads 0 when never set while every other field
             * reads null.
             */
            private int is_official_icon;
            private String provinceid;
            private String intro;
            private String featureflag;
            private String coachflag;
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

            public String getProvinceid() {
                return provinceid;
            }

            public void setProvinceid(String provinceid) {
                this.provinceid = provinceid;
            }


            public String getSchool_id() {
                return school_id;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }


            public String getFeatureflag() {
                return featureflag;
            }

            public void setFeatureflag(String featureflag) {
                this.featureflag = featureflag;
            }

            public String getUkind() {
                return ukind;
            }

            public void setUkind(String ukind) {
                this.ukind = ukind;
            }

            public String getUkind_verify() {
                return ukind_verify;
            }

            public void setUkind_verify(String ukind_verify) {
                this.ukind_verify = ukind_verify;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getCoachflag() {
                return coachflag;
            }

            public void setCoachflag(String coachflag) {
                this.coachflag = coachflag;
            }


            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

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

            /**
             * Returns the Object unchanged; calling toString on the result throws
             * NullPointerException when city was never set.
             */
            public Object getCity() {
                return city;
            }

            public void setCity(Object city) {
                this.city = city;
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

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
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

            /**
             * Same contract as getCity: any type or null can come back.
             */
            public Object getArea_name() {
                return area_name;
            }

            public void setArea_name(Object area_name) {
                this.area_name = area_name;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }


            /**
             * Returns 0 both for an unset value and for an explicit 0.
             */
            public int getIs_official_icon() {
                return is_official_icon;
            }

            public void setIs_official_icon(int is_official_icon) {
                this.is_official_icon = is_official_icon;
            }
        }
    }
}
