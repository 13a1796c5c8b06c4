/*
 * Holds a list of live-session records together with an integer status field, as plain mutable
 * beans with no logic beyond field access. The outer object carries the status and a list of
 * DataBean entries. Each entry groups per-session text and numbers and links to one user-profile
 * bean, one video bean and a list of visitor-profile beans. Every class in this tree implements
 * Serializable, so a whole graph can go through Java serialization as one unit, provided the List
 * instances it holds are serializable too. Nothing validates, copies or defaults values, so each
 * getter returns exactly what was last set, or null or 0 if nothing was.
 */
package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds the status and list fields on top of BaseObject. No serialVersionUID is declared, so the
 * JVM derives one from the class structure, and any change to its fields or members changes that
 * id and makes earlier serialized forms unreadable.
 */
public class LiveListObject extends BaseObject implements Serializable {

    /**
     * A primitive int, so an instance that was never given a value reports 0, and a caller cannot
     * tell an explicit 0 from an unset one.
     */
    private int errno;
    /**
     * Null when never set. A null list and an empty list are distinct states, so callers iterating
     * it must check for null first.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding to or removing from the
     * result changes this object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list directly, so later changes the caller makes to that list show
     * through getData. Passing null clears the field.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One live-session entry. Almost every value, counts and prices included, is kept as a String,
     * so any arithmetic or comparison needs parsing by the caller, which must also handle null and
     * non-numeric text. Only live_status, fav, share_can_see and live_own_status are ints, and
     * they read 0 when unset.
     */
    public static class DataBean implements Serializable {

        /**
         * Several address fields sit side by side here (live_url, live_push_url, live_display_url,
         * live_sign_url). None is set from another, so each must be filled on its own.
         */
        private String live_url;
        /**
         * Kept separately from videoinfo's own videoid. Nothing in this class keeps the two in
         * step, so they can differ.
         */
        private String videoid;
        /**
         * A count held as text, as are cmtcount, hits, hits_basic and live_sign_count. For
         * example, summing "12" and "3" needs Integer.parseInt on each to give 15, while string
         * concatenation would give "123".
         */
        private String supportcount;
        /**
         * Times such as ctime, start_time and end_time are stored as raw Strings with no parsing
         * or format check. Sorting them as text only matches time order if every value shares one
         * fixed-width format.
         */
        private String ctime;
        private String cmtcount;
        private String end_time;
        private String f_catalog_id;
        private String hits;
        private String hits_basic;
        /**
         * An int, unlike the String status field further down. The two are separate values, and
         * neither is derived from the other.
         */
        private int live_status;
        private String live_content;
        private String share_desc;
        private String adminuid;
        private String s_catalog_id;
        /**
         * The id is kept as text. DataBean defines no equals or hashCode, so two entries with
         * equal liveid strings are still distinct to collections, which compare them by identity.
         */
        private String liveid;
        private String username;
        private String live_title;
        private String live_thumb_url;
        private String share_title;
        private String teacheruid;
        private String share_img;
        private String recording_price;
        private String status;
        /**
         * Prices, like recording_price, stay as text. Parsing them into double can lose exactness
         * for decimal amounts: for example, 0.1 plus 0.2 as doubles gives 0.30000000000000004.
         */
        private String live_price;
        private String recording_thumb_url;
        private String live_push_url;
        private String buy_status;
        /**
         * A single nested profile, null when absent, so dereferencing getUserinfo() without a
         * check throws NullPointerException.
         */
        private UserinfoBean userinfo;
        private String teacher_desc;
        private String start_time;
        /**
         * A nested video record, null when absent. It has its own status and ctime fields, which
         * are independent of this entry's status and ctime.
         */
        private VideoinfoBean videoinfo;
        private String live_sign_url;
        private int fav;
        private String live_display_url;
        private int share_can_see;
        private int live_own_status;
        private String live_password; // 直播密码
        private String live_sectionid; // 正在直播或最近一节回放的课节id
        /**
         * Kept as a String, unlike the int share_can_see above, so a check on it compares text, as
         * in "1".equals(value), rather than a number.
         */
        private String is_share_free;
        private List<ScanusersBean> scanusers; // 访客头像
        private String live_sign_status;
        private String live_sign_count;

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

        public String getLive_sectionid() {
            return live_sectionid;
        }

        public void setLive_sectionid(String live_sectionid) {
            this.live_sectionid = live_sectionid;
        }

        /**
         * Returns the int field as stored, which is 0 whenever the value was never set.
         */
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

        public String getBuy_status() {
            return buy_status;
        }

        public void setBuy_status(String buy_status) {
            this.buy_status = buy_status;
        }

        public String getLive_url() {
            return live_url;
        }

        public void setLive_url(String live_url) {
            this.live_url = live_url;
        }


        /**
         * A String, while live_status is an int, so code handling both status kinds needs two
         * different comparisons.
         */
        public String getLive_sign_status() {
            return live_sign_status;
        }

        public void setLive_sign_status(String live_sign_status) {
            this.live_sign_status = live_sign_status;
        }

        public String getLive_price() {
            return live_price;
        }

        public void setLive_price(String live_price) {
            this.live_price = live_price;
        }

        public String getLive_display_url() {
            return live_display_url;
        }

        public void setLive_display_url(String live_display_url) {
            this.live_display_url = live_display_url;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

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

        public String getLive_push_url() {
            return live_push_url;
        }

        public void setLive_push_url(String live_push_url) {
            this.live_push_url = live_push_url;
        }

        public String getRecording_price() {
            return recording_price;
        }

        public void setRecording_price(String recording_price) {
            this.recording_price = recording_price;
        }

        public String getVideoid() {
            return videoid;
        }

        public void setVideoid(String videoid) {
            this.videoid = videoid;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getSupportcount() {
            return supportcount;
        }

        public void setSupportcount(String supportcount) {
            this.supportcount = supportcount;
        }

        public String getTeacher_desc() {
            return teacher_desc;
        }

        public void setTeacher_desc(String teacher_desc) {
            this.teacher_desc = teacher_desc;
        }

        public String getCmtcount() {
            return cmtcount;
        }

        public void setCmtcount(String cmtcount) {
            this.cmtcount = cmtcount;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getLive_thumb_url() {
            return live_thumb_url;
        }

        public void setLive_thumb_url(String live_thumb_url) {
            this.live_thumb_url = live_thumb_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getTeacheruid() {
            return teacheruid;
        }

        public void setTeacheruid(String teacheruid) {
            this.teacheruid = teacheruid;
        }

        public String getAdminuid() {
            return adminuid;
        }

        public void setAdminuid(String adminuid) {
            this.adminuid = adminuid;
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

        public String getLive_content() {
            return live_content;
        }

        public void setLive_content(String live_content) {
            this.live_content = live_content;
        }

        public String getS_catalog_id() {
            return s_catalog_id;
        }

        public void setS_catalog_id(String s_catalog_id) {
            this.s_catalog_id = s_catalog_id;
        }

        public String getHits_basic() {
            return hits_basic;
        }

        public void setHits_basic(String hits_basic) {
            this.hits_basic = hits_basic;
        }

        public String getRecording_thumb_url() {
            return recording_thumb_url;
        }

        public void setRecording_thumb_url(String recording_thumb_url) {
            this.recording_thumb_url = recording_thumb_url;
        }

        /**
         * Returns the int status. Comparing it with getStatus() needs care, because one is an int
         * and the other a String, so Integer 1 and "1" are never equal via equals.
         */
        public int getLive_status() {
            return live_status;
        }

        public void setLive_status(int live_status) {
            this.live_status = live_status;
        }


        /**
         * Returns the nested instance, not a copy, so setting fields on it changes this entry's
         * profile.
         */
        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoBean userinfo) {
            this.userinfo = userinfo;
        }


        /**
         * Returns the nested reference, so edits made through it change this entry's video data
         * directly.
         */
        public VideoinfoBean getVideoinfo() {
            return videoinfo;
        }

        public void setVideoinfo(VideoinfoBean videoinfo) {
            this.videoinfo = videoinfo;
        }

        public String getLive_sign_url() {
            return live_sign_url;
        }

        public void setLive_sign_url(String live_sign_url) {
            this.live_sign_url = live_sign_url;
        }


        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        /**
         * Returns the stored visitor list reference. It may be null as well as empty, and changes
         * to it alter this entry.
         */
        public List<ScanusersBean> getScanusers() {
            return scanusers;
        }

        /**
         * Keeps the caller's list as given. For the entry to serialize, that list implementation
         * must be Serializable, and so must each ScanusersBean element in it.
         */
        public void setScanusers(List<ScanusersBean> scanusers) {
            this.scanusers = scanusers;
        }

        /**
         * A visitor profile with exactly the same sixteen fields as UserinfoBean, yet a separate
         * type. One cannot be assigned to the other, so moving data between them means copying
         * each field.
         */
        public static class ScanusersBean implements Serializable {

            /**
             * Every profile value, including the id-like uid, provinceid, genderid and
             * professionid, is a String. Comparing two ids must use equals, since == compares
             * references.
             */
            private String role_type;
            private String uid;
            private String provinceid;
            private String city;
            private String ukind_verify;
            private String avatar;
            private String gender;
            private String genderid;
            private String school;
            private String ukind;
            private String province;
            private String sname;
            private String profession;
            private String intro;
            private String featureflag;
            private String professionid;

            public String getGenderid() {
                return genderid;
            }

            public void setGenderid(String genderid) {
                this.genderid = genderid;
            }

            public String getRole_type() {
                return role_type;
            }

            public void setRole_type(String role_type) {
                this.role_type = role_type;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getProvinceid() {
                return provinceid;
            }

            public void setProvinceid(String provinceid) {
                this.provinceid = provinceid;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getFeatureflag() {
                return featureflag;
            }

            public void setFeatureflag(String featureflag) {
                this.featureflag = featureflag;
            }

            public String getProfessionid() {
                return professionid;
            }

            public void setProfessionid(String professionid) {
                this.professionid = professionid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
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

            public String getUkind() {
                return ukind;
            }

            public void setUkind(String ukind) {
                this.ukind = ukind;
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
        }


        /**
         * A profile with the same field set as ScanusersBean. It must stay Serializable because
         * DataBean holds it in a field: serializing a DataBean whose userinfo is non-null would
         * otherwise fail with NotSerializableException.
         */
        public static class UserinfoBean implements Serializable {

            private String role_type;
            private String uid;
            private String provinceid;
            private String city;
            private String ukind_verify;
            private String avatar;
            private String sname;
            private String intro;
            private String gender;
            private String genderid;
            private String school;
            private String ukind;
            private String province;
            private String featureflag;
            private String profession;
            private String professionid;

            public String getGenderid() {
                return genderid;
            }

            public void setGenderid(String genderid) {
                this.genderid = genderid;
            }

            public String getRole_type() {
                return role_type;
            }

            public void setRole_type(String role_type) {
                this.role_type = role_type;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getProvinceid() {
                return provinceid;
            }

            public void setProvinceid(String provinceid) {
                this.provinceid = provinceid;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getFeatureflag() {
                return featureflag;
            }

            public void setFeatureflag(String featureflag) {
                this.featureflag = featureflag;
            }

            public String getProfessionid() {
                return professionid;
            }

            public void setProfessionid(String professionid) {
                this.professionid = professionid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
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

            public String getUkind() {
                return ukind;
            }

            public void setUkind(String ukind) {
                this.ukind = ukind;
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
        }

        /**
         * Video details attached to an entry. All thirteen fields are Strings with no conversion,
         * so video_length in particular needs parsing before any arithmetic, and this class does
         * not fix its unit.
         */
        public static class VideoinfoBean implements Serializable {

            private String maintype;
            private String ctime;
            private String status;
            /**
             * Stored separately from sourceurl, and the class does not choose between them, so
             * picking one is left to callers.
             */
            private String m3u8url;
            private String subtype;
            private String filename;
            private String runid;
            private String video_length;
            private String videoid;
            private String video_type;
            private String coverpic;
            private String sourceurl;
            private String desc;

            public String getM3u8url() {
                return m3u8url;
            }

            public void setM3u8url(String m3u8url) {
                this.m3u8url = m3u8url;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSubtype() {
                return subtype;
            }

            public void setSubtype(String subtype) {
                this.subtype = subtype;
            }

            public String getRunid() {
                return runid;
            }

            public void setRunid(String runid) {
                this.runid = runid;
            }

            public String getVideo_length() {
                return video_length;
            }

            public void setVideo_length(String video_length) {
                this.video_length = video_length;
            }

            public String getVideoid() {
                return videoid;
            }

            public void setVideoid(String videoid) {
                this.videoid = videoid;
            }

            public String getMaintype() {
                return maintype;
            }

            public void setMaintype(String maintype) {
                this.maintype = maintype;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getVideo_type() {
                return video_type;
            }

            public void setVideo_type(String video_type) {
                this.video_type = video_type;
            }

            public String getCoverpic() {
                return coverpic;
            }

            public void setCoverpic(String coverpic) {
                this.coverpic = coverpic;
            }

            public String getSourceurl() {
                return sourceurl;
            }

            public void setSourceurl(String sourceurl) {
                this.sourceurl = sourceurl;
            }

            public String getDesc() {
                return desc;
            }

            /**
             * A plain assignment like every setter here: no trimming, null check or validation, so
             * empty strings and nulls are stored exactly as given.
             */
            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
