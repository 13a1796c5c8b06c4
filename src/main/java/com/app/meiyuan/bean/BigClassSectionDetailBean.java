/*
 * Holds one response about a live class section as a tree of plain mutable objects: a top-level
 * errno integer plus a payload grouping the section itself, the parent live course with a nested
 * user profile, and courseware made of lesson entries and picture entries. Two setters also tag
 * the entry type; every other method only stores or returns a single field. Nothing here
 * validates, converts or fetches, so the tree is filled entirely through the public setters and
 * read back unchanged through the getters. The lesson and picture entry classes both extend
 * CourseWareInfo and write its inherited type field from one setter each, so code holding either
 * as CourseWareInfo can read type to tell them apart once that setter has run. Most values,
 * including counts and times, are kept as unparsed String.
 */
package com.app.meiyuan.bean;

import java.util.List;

/**
 * Root of the tree; a new instance has errno 0 and data null, and no getter here creates a missing
 * child, so callers must check each level for null before descending.
 */
public class BigClassSectionDetailBean {

    /**
     * A primitive, so it is never absent: if setErrno is never called it reads 0, which cannot be
     * told apart from an explicit 0.
     */
    private int errno;
    /**
     * Stays null until setData runs; a response without a payload leaves it that way.
     */
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned object are
     * seen by every holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups three independent parts, any of which may be null while the others are set; nothing
     * links the liveid in the section to the liveid in the course info, so mismatched values are
     * kept exactly as given.
     */
    public static class DataBean {

        private LiveSectionBean live_section;
        private LiveInfoBean live_info;
        /**
         * Null when no courseware was set, which is a different state from a CoursewareBean whose
         * lists are null or empty; callers need both checks.
         */
        private CoursewareBean courseware;

        /**
         * Returns null when the section part was never set; a chain such as
         * getData().getLive_section().getLive_title() throws NullPointerException at the first
         * null link, so each level needs its own check.
         */
        public LiveSectionBean getLive_section() {
            return live_section;
        }

        public void setLive_section(LiveSectionBean live_section) {
            this.live_section = live_section;
        }

        /**
         * Independent of getLive_section: this may return null while the section is present, or
         * the reverse.
         */
        public LiveInfoBean getLive_info() {
            return live_info;
        }

        public void setLive_info(LiveInfoBean live_info) {
            this.live_info = live_info;
        }

        public CoursewareBean getCourseware() {
            return courseware;
        }

        public void setCourseware(CoursewareBean courseware) {
            this.courseware = courseware;
        }

        /**
         * One section of a live course. Every field except videoid is a String kept as supplied;
         * counts such as supportcount and cmtcount and times such as start_time are not parsed, so
         * arithmetic or comparison needs the caller to parse them and handle null or non-numeric
         * text, since Integer.parseInt throws NumberFormatException on null or "".
         */
        public static class LiveSectionBean {

            private String live_sectionid;
            private String liveid;
            private String teacheruid;
            private String live_title;
            private String live_push_url;
            private String live_display_url;
            private String section_desc;
            /**
             * Declared as Object, unlike the String videoid in LiveInfoBean, so callers must check
             * the runtime type before casting; casting to String when something else was stored
             * throws ClassCastException.
             */
            private Object videoid;
            /**
             * start_time and end_time are raw text with no check that one precedes the other;
             * ordering or duration logic has to parse both first.
             */
            private String start_time;
            private String end_time;
            private String supportcount;
            private String cmtcount;
            private String ctime;
            /**
             * Separate from LiveInfoBean's own status String and its int live_status; these are
             * unrelated fields, and setting one never changes another.
             */
            private String status;

            public String getLive_sectionid() {
                return live_sectionid;
            }

            public void setLive_sectionid(String live_sectionid) {
                this.live_sectionid = live_sectionid;
            }

            public String getLiveid() {
                return liveid;
            }

            public void setLiveid(String liveid) {
                this.liveid = liveid;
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

            public String getLive_push_url() {
                return live_push_url;
            }

            public void setLive_push_url(String live_push_url) {
                this.live_push_url = live_push_url;
            }

            public String getLive_display_url() {
                return live_display_url;
            }

            public void setLive_display_url(String live_display_url) {
                this.live_display_url = live_display_url;
            }

            public String getSection_desc() {
                return section_desc;
            }

            public void setSection_desc(String section_desc) {
                this.section_desc = section_desc;
            }

            /**
             * Returns whatever object was stored, with no conversion; null means setVideoid was
             * never called or was given null.
             */
            public Object getVideoid() {
                return videoid;
            }

            public void setVideoid(Object videoid) {
                this.videoid = videoid;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            /**
             * Returns the raw String; a stored "7" needs Integer.parseInt to become 7, and an
             * empty or null value makes that call throw.
             */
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

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        /**
         * The parent live course with prices, sharing text and a nested profile. It repeats many
         * LiveSectionBean names (liveid, teacheruid, live_title, live_push_url, live_display_url,
         * start_time, end_time, supportcount, cmtcount, ctime, status) as its own separate copies,
         * so a change on one object is never reflected in the other.
         */
        public static class LiveInfoBean {

            private String liveid;
            private String teacheruid;
            private String advid;
            private String adminuid;
            private String live_title;
            private String live_url;
            private String live_sign_url;
            /**
             * The four price fields (live_price, recording_price and their ios variants) are
             * independent Strings; nothing here chooses between them or converts them to numbers,
             * so both steps fall to the caller.
             */
            private String live_price;
            private String live_thumb_url;
            private String recording_price;
            private String recording_thumb_url;
            private String f_catalog_id;
            private String s_catalog_id;
            /**
             * One of exactly two int fields in this class; as primitives they read 0 when never
             * set, whereas the String fields read null, so only the Strings can show that a value
             * was missing.
             */
            private int live_status;
            private String hits;
            private String cmtcount;
            private String share_title;
            private String share_desc;
            private String share_img;
            private String playtype;
            private String ctime;
            private String status;
            private String live_ios_price;
            private String recording_ios_price;
            private String customer_service;
            private String hits_basic;
            private String supportcount;
            private String live_sign_status;
            private String live_sign_count;
            private String videoid;
            private String end_time;
            private String teacher_desc;
            private String live_push_url;
            private String live_display_url;
            private String start_time;
            private String username;
            /**
             * Null unless setUserinfo ran; the separate teacheruid String is never checked against
             * the uid inside this object.
             */
            private UserinfoBean userinfo;
            private String live_content;
            /**
             * Also a primitive int, so an unset value reads 0 just like an explicit 0.
             */
            private int buy_status;

            /**
             * The accessors follow no order relative to the field list; each one reads or writes
             * exactly one field with no side effects, and setters accept and store null.
             */
            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getTeacher_desc() {
                return teacher_desc;
            }

            public void setTeacher_desc(String teacher_desc) {
                this.teacher_desc = teacher_desc;
            }

            /**
             * Typed String here, so comparing it with LiveSectionBean's Object videoid through
             * equals returns true only when that Object is itself a String with the same
             * characters.
             */
            public String getVideoid() {
                return videoid;
            }

            public void setVideoid(String videoid) {
                this.videoid = videoid;
            }

            public String getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(String customer_service) {
                this.customer_service = customer_service;
            }

            public String getLive_thumb_url() {
                return live_thumb_url;
            }

            public void setLive_thumb_url(String live_thumb_url) {
                this.live_thumb_url = live_thumb_url;
            }

            public String getLive_ios_price() {
                return live_ios_price;
            }

            public void setLive_ios_price(String live_ios_price) {
                this.live_ios_price = live_ios_price;
            }

            public String getLive_content() {
                return live_content;
            }

            public void setLive_content(String live_content) {
                this.live_content = live_content;
            }

            public String getLive_push_url() {
                return live_push_url;
            }

            public void setLive_push_url(String live_push_url) {
                this.live_push_url = live_push_url;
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

            /**
             * hits_basic and hits are separate Strings; nothing here adds or otherwise combines
             * them, so any combined figure has to be computed by the caller after parsing both.
             */
            public String getHits_basic() {
                return hits_basic;
            }

            public void setHits_basic(String hits_basic) {
                this.hits_basic = hits_basic;
            }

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

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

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

            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            /**
             * Returns the stored profile itself, not a copy, so edits made through the result
             * change this bean.
             */
            public UserinfoBean getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBean userinfo) {
                this.userinfo = userinfo;
            }

            /**
             * A String, while live_status is an int, so comparing the two needs a conversion on
             * one side.
             */
            public String getLive_sign_status() {
                return live_sign_status;
            }

            public void setLive_sign_status(String live_sign_status) {
                this.live_sign_status = live_sign_status;
            }

            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }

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

            /**
             * Profile record with 31 fields, all Strings except the int is_official_icon. It
             * shares 25 field names with FavUsersBean but the two classes have no common type, so
             * moving data between them needs explicit per-field copying; the six fields found only
             * here are degree_status, live_flag, coach_flag, correct_flag, course_flag and
             * usercard_status.
             */
            public static class UserinfoBean {

                private String uid;
                private String sname;
                private String avatar;
                private String ukind;
                private String ukind_verify;
                private String intro;
                private String genderid;
                private String gender;
                /**
                 * Ids and names are stored as independent pairs (provinceid/province,
                 * city_id/city, area_id/area_name, professionid/profession) plus three school
                 * fields; nothing keeps a name consistent with its id.
                 */
                private String provinceid;
                private String province;
                private String city_id;
                private String city;
                private String area_id;
                private String area_name;
                private String professionid;
                private String profession;
                private String school_name;
                private String degree_status;
                private String school_id;
                private String school;
                private String featureflag;
                private String identity_flag;
                private String live_flag;
                /**
                 * coach_flag and coachflag are two distinct fields with their own accessors;
                 * writing one leaves the other unchanged, so a reader must use whichever one was
                 * actually filled.
                 */
                private String coach_flag;
                private String coachflag;
                private String role_type;
                /**
                 * The only primitive in this class, so it reads 0 when never set.
                 */
                private int is_official_icon;
                private String correct_flag;
                private String course_flag;
                private String studio_type;
                private String usercard_status;

                /**
                 * Each accessor in this class touches only its own field, and setters store null
                 * without complaint.
                 */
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

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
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

                public String getGenderid() {
                    return genderid;
                }

                public void setGenderid(String genderid) {
                    this.genderid = genderid;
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

                public void setIs_official_icon(int is_official_icon) {
                    this.is_official_icon = is_official_icon;
                }
            }
        }

        /**
         * Keeps lesson entries and picture entries in two separate lists rather than one mixed
         * list; either may be null, and nothing here merges or orders them.
         */
        public static class CoursewareBean {
            private List<LessonDataBean> lesson_data;
            private List<PicDataBean> pic_data;

            /**
             * Returns the stored list itself, so adding or removing through the result alters this
             * bean; a null result means setPic_data was never called or was given null.
             */
            public List<PicDataBean> getPic_data() {
                return pic_data;
            }

            public void setPic_data(List<PicDataBean> pic_data) {
                this.pic_data = pic_data;
            }

            /**
             * May return null; a for-each loop over a null list throws NullPointerException, so
             * check before iterating.
             */
            public List<LessonDataBean> getLesson_data() {
                return lesson_data;
            }

            /**
             * Stores the given reference, so later changes made by the list's creator show up here
             * too; each element keeps whatever type tag its own setters gave it.
             */
            public void setLesson_data(List<LessonDataBean> lesson_data) {
                this.lesson_data = lesson_data;
            }

            /**
             * A lesson entry; besides its own fields it writes the inherited courseId and type
             * fields of CourseWareInfo, and only setLessonid does so. Because the tag lives in a
             * setter, anything that fills fields directly rather than calling setLessonid leaves
             * courseId and type unwritten by this class.
             */
            public static class LessonDataBean extends CourseWareInfo {

                private String maintype;
                private String lessonid;
                /**
                 * A single String whose contents are not split or checked here; any structure
                 * inside it has to be parsed by the caller.
                 */
                private String sectionids;
                private String status;
                private String ctime;
                private String username;
                private String subtype;
                private String supportcount;
                private String hits;
                private String cmtcount;
                private String coverurl;
                private String desc;
                private String title;
                private String fav_count;
                /**
                 * May be null or empty; fav_count is a separate String that nothing here keeps
                 * equal to this list's size.
                 */
                private List<FavUsersBean> fav_users;

                public String getMaintype() {
                    return maintype;
                }

                public void setMaintype(String maintype) {
                    this.maintype = maintype;
                }

                public String getLessonid() {
                    return lessonid;
                }

                // Also fills the shared CourseWareInfo id and marks the item as a lesson (type 0)
                public void setLessonid(String courseId) {
                    // Both ids come from the same argument, so after each call they are equal:
                    // setLessonid("42") leaves courseId and lessonid both "42", and a null
                    // argument is stored in both.
                    this.courseId = courseId;
                    // type is written only in this setter, so an entry whose lessonid is never set
                    // keeps whatever value CourseWareInfo gives type.
                    this.type = 0;
                    this.lessonid = courseId;
                }

                /**
                 * Returns the raw text exactly as stored, with no splitting.
                 */
                public String getSectionids() {
                    return sectionids;
                }

                public void setSectionids(String sectionids) {
                    this.sectionids = sectionids;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getSubtype() {
                    return subtype;
                }

                public void setSubtype(String subtype) {
                    this.subtype = subtype;
                }

                public String getSupportcount() {
                    return supportcount;
                }

                public void setSupportcount(String supportcount) {
                    this.supportcount = supportcount;
                }

                public String getHits() {
                    return hits;
                }

                public void setHits(String hits) {
                    this.hits = hits;
                }

                public String getCmtcount() {
                    return cmtcount;
                }

                public void setCmtcount(String cmtcount) {
                    this.cmtcount = cmtcount;
                }

                public String getCoverurl() {
                    return coverurl;
                }

                public void setCoverurl(String coverurl) {
                    this.coverurl = coverurl;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Declared between the accessors rather than with the other fields; it is an int,
                 * separate from the String fav_count, so it reads 0 when never set and nothing
                 * ties the two together.
                 */
                private int fav;

                public int getFav() {
                    return fav;
                }

                public void setFav(int fav) {
                    this.fav = fav;
                }

                public String getFav_count() {
                    return fav_count;
                }

                public void setFav_count(String fav_count) {
                    this.fav_count = fav_count;
                }

                /**
                 * Returns the stored list itself, not a copy; null means no favouriting users were
                 * set.
                 */
                public List<FavUsersBean> getFav_users() {
                    return fav_users;
                }

                public void setFav_users(List<FavUsersBean> fav_users) {
                    this.fav_users = fav_users;
                }

                /**
                 * One element of fav_users: 25 fields, all Strings except the int
                 * is_official_icon, forming a subset of UserinfoBean's field names with no shared
                 * type between the two classes.
                 */
                public static class FavUsersBean {

                    private String uid;
                    private String sname;
                    private String avatar;
                    private String ukind;
                    private String ukind_verify;
                    private String intro;
                    private String genderid;
                    private String gender;
                    private String provinceid;
                    private String province;
                    /**
                     * As in UserinfoBean, each id and its matching name are stored independently,
                     * and nothing checks that they agree.
                     */
                    private String city_id;
                    private String city;
                    private String area_id;
                    private String area_name;
                    private String professionid;
                    private String profession;
                    private String school_name;
                    private String school_id;
                    private String school;
                    private String featureflag;
                    private String identity_flag;
                    private String coachflag;
                    private String role_type;
                    /**
                     * A primitive, so it reads 0 when never set.
                     */
                    private int is_official_icon;
                    private String studio_type;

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

                    public String getCity() {
                        return city;
                    }

                    public void setCity(String city) {
                        this.city = city;
                    }

                    public String getCoachflag() {
                        return coachflag;
                    }

                    public void setCoachflag(String coachflag) {
                        this.coachflag = coachflag;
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

                    public void setIs_official_icon(int is_official_icon) {
                        this.is_official_icon = is_official_icon;
                    }
                }
            }

            /**
             * Picture entry that also extends CourseWareInfo but, unlike LessonDataBean, never
             * writes courseId; it writes only the inherited type, and only from setImg.
             */
            public static class PicDataBean extends CourseWareInfo {

                private String rid;
                /**
                 * Filled only through setImg, which also tags type; anything that sets this field
                 * directly rather than calling setImg leaves type unwritten by this class.
                 */
                private ImgBean img;
                private String description;
                private String resource_type;
                /**
                 * Kept as supplied text; nothing here computes or compares it.
                 */
                private String md5_string;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                /**
                 * Returns the stored ImgBean, possibly null; no setter in this class ever sets
                 * type back, so once setImg has run the entry stays tagged 1.
                 */
                public ImgBean getImg() {
                    return img;
                }

                // Marks the item as a picture (type 1)
                public void setImg(ImgBean img) {
                    // Set to 1 even when img is null, so a call to setImg(null) still marks the
                    // entry as a picture.
                    this.type = 1;
                    this.img = img;
                }

                public String getRid() {
                    return rid;
                }

                public void setRid(String rid) {
                    this.rid = rid;
                }

                public String getResource_type() {
                    return resource_type;
                }

                public void setResource_type(String resource_type) {
                    this.resource_type = resource_type;
                }

                public String getMd5_string() {
                    return md5_string;
                }

                public void setMd5_string(String md5_string) {
                    this.md5_string = md5_string;
                }

                /**
                 * Wraps a single NBean in the field n; getN returns null unless setN ran, so a
                 * read such as getImg().getN().getUrl() must check both img and n for null first.
                 */
                public static class ImgBean {

                    private NBean n;

                    public NBean getN() {
                        return n;
                    }

                    public void setN(NBean n) {
                        this.n = n;
                    }

                    /**
                     * Holds a url String and two ints, w and h; the ints read 0 when never set, so
                     * 0 cannot be told apart from a missing value.
                     */
                    public static class NBean {

                        private String url;
                        private int w;
                        private int h;

                        /**
                         * Returns null when setUrl was never called; no format check is made on
                         * the text.
                         */
                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        /**
                         * Returns the int exactly as stored, with no scaling or bounds check, so
                         * negative values pass through unchanged.
                         */
                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }
                    }
                }
            }
        }
    }
}
