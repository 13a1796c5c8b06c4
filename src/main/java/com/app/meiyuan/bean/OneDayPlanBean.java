/*
 * Models one response as a tree of mutable holder objects: the root carries an int errno and a
 * DataBean, and DataBean carries four lists of records for live entries, coach sessions, courses
 * and correction entries. Every nested type only stores values; getters return the stored
 * reference and setters replace it, with no copying, validation or derived state. A caller that
 * keeps a returned list or nested object therefore shares it with the bean. Most scalars are
 * Strings, even those named as counts, prices or times, so readers parse them; int fields read 0
 * and references read null until set.
 */
package com.app.meiyuan.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Both fields are public and the accessors read and write those same fields, so assigning through
 * either path has the same effect. A freshly constructed instance has errno 0 and data null, so
 * code must null-check data before walking into its lists.
 */
public class OneDayPlanBean {

    /**
     * Primitive int, so an unset value reads as 0 and cannot be told apart from an explicit 0.
     */
    public int errno;
    /**
     * Stays null until assigned; construction creates no DataBean.
     */
    public DataBean data;

    public int getErrno() {
        return errno;
    }

    /**
     * Overwrites without validation; any int, negative or zero included, is accepted.
     */
    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Returns the held reference itself, so changes made through it are seen by every other holder
     * of this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference without copying and accepts null, which clears any earlier
     * assignment.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so an instance can be created without an enclosing OneDayPlanBean. Each of
     * the four lists starts null and is set only by its setter or by direct assignment, so an
     * absent list and an empty list are two different states: a for-each over an empty list runs
     * zero times, while over a null list it throws NullPointerException.
     */
    public static class DataBean {
        /**
         * Elements are CoachDataBean instances declared below; the list itself may be null, and
         * nothing here keeps null elements out of it.
         */
        public List<CoachDataBean> coach_data;
        /**
         * Elements are CourseDataBean instances declared below; same null rules as coach_data.
         */
        public List<CourseDataBean> course_data;
        /**
         * Elements are LiveDataBean instances declared below; same null rules as coach_data.
         */
        public List<LiveDataBean> live_data;
        /**
         * The element type comes from AbilityObject.DataBean.CorrectObject, so the shape of these
         * entries is defined in that class, not here.
         */
        public List<AbilityObject.DataBean.CorrectObject> correct_data;

        /**
         * Returns the stored list as is, possibly null; adding to or removing from the returned
         * list changes this bean's content.
         */
        public List<LiveDataBean> getLive_data() {
            return live_data;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * up through getLive_data.
         */
        public void setLive_data(List<LiveDataBean> live_data) {
            this.live_data = live_data;
        }

        /**
         * Callers need the AbilityObject.DataBean.CorrectObject type to read entries from the
         * returned list.
         */
        public List<AbilityObject.DataBean.CorrectObject> getCorrect_data() {
            return correct_data;
        }

        /**
         * Replaces the whole list reference; entries of the old list are not merged into the new
         * one.
         */
        public void setCorrect_data(List<AbilityObject.DataBean.CorrectObject> correct_data) {
            this.correct_data = correct_data;
        }

        /**
         * Returns the stored reference, possibly null, with the same sharing as getLive_data.
         */
        public List<CoachDataBean> getCoach_data() {
            return coach_data;
        }

        public void setCoach_data(List<CoachDataBean> coach_data) {
            this.coach_data = coach_data;
        }

        /**
         * Returns the stored reference, possibly null, with the same sharing as getLive_data.
         */
        public List<CourseDataBean> getCourse_data() {
            return course_data;
        }

        public void setCourse_data(List<CourseDataBean> course_data) {
            this.course_data = course_data;
        }

        /**
         * One live entry. Its scalars are Strings apart from buy_status and live_status, which are
         * int and so read 0 when unset; userinfo is a nested UserinfoBean that stays null until
         * assigned. Every accessor is a plain pass-through, so any parsing of the text values
         * happens in the code that reads them.
         */
        public static class LiveDataBean {

            /**
             * Compare two ids with equals, not ==, since Strings with the same text can be
             * different objects.
             */
            public String liveid;
            /**
             * Null unless assigned, so readers check it before touching any of its fields.
             */
            public UserinfoBean userinfo;
            /**
             * Held separately from userinfo.uid; nothing here links the two values, so they can
             * differ.
             */
            public String teacheruid;
            public String adminuid;
            /**
             * f_catalog_id and s_catalog_id are two independent Strings; no relation between them
             * is checked here.
             */
            public String f_catalog_id;
            public String s_catalog_id;
            public String live_title;
            /**
             * Address fields are stored as text; this class does no URL parsing, so a malformed
             * value only surfaces when a reader uses it.
             */
            public String live_thumb_url;
            public String live_url;
            /**
             * Raw text with no format applied here; any date handling parses it elsewhere.
             */
            public String ctime;
            public String advid;
            public String teacher_desc;
            public String videoid;
            /**
             * Held as text, so arithmetic needs parsing: "120" gives 120 through Integer.parseInt,
             * while null or "" makes it throw NumberFormatException.
             */
            public String hits;
            /**
             * Separate from hits; nothing here adds the two, so any combined figure is computed by
             * the reader.
             */
            public String hits_basic;
            public String share_img;
            public String username;
            public String share_title;
            public String share_desc;
            /**
             * Not compared with end_time, so an entry whose start text sorts after its end is
             * stored as given.
             */
            public String start_time;
            public String end_time;
            public String playtype;
            public String live_content;
            public String customer_service;
            /**
             * Primitive int: a value never set reads 0, the same as an explicit 0, so 0 cannot
             * signal absence.
             */
            public int buy_status;
            public String live_display_url;
            public String live_sign_url;
            /**
             * The live and recording prices and their ios variants are four independent Strings;
             * none is derived from another.
             */
            public String live_price;
            public String live_ios_price;
            public String recording_ios_price;
            public String recording_price;
            /**
             * supportcount and cmtcount are Strings, so comparing them as text orders "9" after
             * "10"; parse them before numeric comparison.
             */
            public String supportcount;
            public String cmtcount;
            public String live_push_url;
            /**
             * An int, unlike the String status further down; the two are independent and need
             * different comparisons (== here, equals there).
             */
            public int live_status;
            public String live_sign_status;
            public String live_sign_count;
            /**
             * A String, so test it with equals; == compares references and can fail for equal
             * text.
             */
            public String status;

            public String getPlaytype() {
                return playtype;
            }

            public void setPlaytype(String playtype) {
                this.playtype = playtype;
            }

            public String getLive_title() {
                return live_title;
            }

            public void setLive_title(String live_title) {
                this.live_title = live_title;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getLive_display_url() {
                return live_display_url;
            }

            public void setLive_display_url(String live_display_url) {
                this.live_display_url = live_display_url;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getAdvid() {
                return advid;
            }

            public void setAdvid(String advid) {
                this.advid = advid;
            }

            public String getLive_price() {
                return live_price;
            }

            public void setLive_price(String live_price) {
                this.live_price = live_price;
            }

            public String getF_catalog_id() {
                return f_catalog_id;
            }

            public void setF_catalog_id(String f_catalog_id) {
                this.f_catalog_id = f_catalog_id;
            }

            public String getAdminuid() {
                return adminuid;
            }

            public void setAdminuid(String adminuid) {
                this.adminuid = adminuid;
            }

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getCmtcount() {
                return cmtcount;
            }

            public void setCmtcount(String cmtcount) {
                this.cmtcount = cmtcount;
            }

            public String getSupportcount() {
                return supportcount;
            }

            public void setSupportcount(String supportcount) {
                this.supportcount = supportcount;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getLiveid() {
                return liveid;
            }

            public void setLiveid(String liveid) {
                this.liveid = liveid;
            }

            public String getLive_thumb_url() {
                return live_thumb_url;
            }

            public void setLive_thumb_url(String live_thumb_url) {
                this.live_thumb_url = live_thumb_url;
            }

            public String getTeacher_desc() {
                return teacher_desc;
            }

            public void setTeacher_desc(String teacher_desc) {
                this.teacher_desc = teacher_desc;
            }

            public String getRecording_ios_price() {
                return recording_ios_price;
            }

            public void setRecording_ios_price(String recording_ios_price) {
                this.recording_ios_price = recording_ios_price;
            }

            public String getLive_ios_price() {
                return live_ios_price;
            }

            public void setLive_ios_price(String live_ios_price) {
                this.live_ios_price = live_ios_price;
            }

            /**
             * Reads recording_thumb_url, declared after this method; Java lets a method use a
             * field declared later, since declaration order matters only for field initialisers.
             */
            public String getRecording_thumb_url() {
                return recording_thumb_url;
            }

            public void setRecording_thumb_url(String recording_thumb_url) {
                this.recording_thumb_url = recording_thumb_url;
            }

            /**
             * Declared between methods but behaves like any other field: public and null until
             * assigned.
             */
            public String recording_thumb_url;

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

            public String getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(String customer_service) {
                this.customer_service = customer_service;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getHits_basic() {
                return hits_basic;
            }

            public void setHits_basic(String hits_basic) {
                this.hits_basic = hits_basic;
            }

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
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

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getLive_sign_count() {
                return live_sign_count;
            }

            public void setLive_sign_count(String live_sign_count) {
                this.live_sign_count = live_sign_count;
            }

            /**
             * Returns the primitive, never null; 0 when the field was never set.
             */
            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            /**
             * Returns the nested object itself, not a copy, or null.
             */
            public UserinfoBean getUserinfo() {
                return userinfo;
            }

            /**
             * Replaces the reference; passing null detaches the profile, after which getUserinfo
             * returns null.
             */
            public void setUserinfo(UserinfoBean userinfo) {
                this.userinfo = userinfo;
            }

            public String getLive_sign_status() {
                return live_sign_status;
            }

            public void setLive_sign_status(String live_sign_status) {
                this.live_sign_status = live_sign_status;
            }

            /**
             * Returns the primitive, never null; 0 when the field was never set.
             */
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
             * Profile attached to a live entry. It holds coach_flag and coachflag as two separate
             * Strings with separate accessors, so setting one leaves the other unchanged. City,
             * province and school each appear as text beside their id fields, and nothing keeps
             * those pairs consistent.
             */
            public static class UserinfoBean {

                public String uid;
                public String sname;
                public String studio_type;
                public String professionid;
                public String ukind;
                /**
                 * role_type, ukind and ukind_verify are independent Strings; none is checked
                 * against another.
                 */
                public String role_type;
                public String city_id;
                public String avatar;
                public String genderid;
                /**
                 * coach_flag and coachflag are different fields; code reading one does not see
                 * values written to the other.
                 */
                public String coach_flag;
                public String coachflag;
                public String school;
                public String usercard_status;
                public String ukind_verify;
                /**
                 * school, school_id and school_name are three independent Strings; changing one
                 * leaves the others as they were.
                 */
                public String school_id;
                public String live_flag;
                public String city;
                public String course_flag;
                public String featureflag;
                public String degree_status;
                public String intro;
                public String identity_flag;
                public String correct_flag;
                public String area_id;
                public String province;
                public String gender;
                public String profession;
                public String area_name;
                public String school_name;
                /**
                 * The only int in this class, reading 0 when unset; the other flag fields are
                 * Strings compared as text.
                 */
                public int is_official_icon;

                /**
                 * Uses provinceid, declared just below; the later declaration is legal for method
                 * access.
                 */
                public String getProvinceid() {
                    return provinceid;
                }

                public void setProvinceid(String provinceid) {
                    this.provinceid = provinceid;
                }

                /**
                 * Declared between accessors; its position changes neither access nor its null
                 * default.
                 */
                public String provinceid;

                public String getSname() {
                    return sname;
                }

                public void setSname(String sname) {
                    this.sname = sname;
                }

                public String getStudio_type() {
                    return studio_type;
                }

                public void setStudio_type(String studio_type) {
                    this.studio_type = studio_type;
                }

                public String getProfessionid() {
                    return professionid;
                }

                public void setProfessionid(String professionid) {
                    this.professionid = professionid;
                }

                public String getUkind() {
                    return ukind;
                }

                public void setUkind(String ukind) {
                    this.ukind = ukind;
                }

                public String getRole_type() {
                    return role_type;
                }

                public void setRole_type(String role_type) {
                    this.role_type = role_type;
                }

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getGenderid() {
                    return genderid;
                }

                public void setGenderid(String genderid) {
                    this.genderid = genderid;
                }

                /**
                 * Reads coach_flag only; getCoachflag below reads the separate coachflag field.
                 */
                public String getCoach_flag() {
                    return coach_flag;
                }

                public void setCoach_flag(String coach_flag) {
                    this.coach_flag = coach_flag;
                }

                /**
                 * Reads coachflag only; values written through setCoach_flag are not visible here.
                 */
                public String getCoachflag() {
                    return coachflag;
                }

                public void setCoachflag(String coachflag) {
                    this.coachflag = coachflag;
                }

                public String getSchool() {
                    return school;
                }

                public void setSchool(String school) {
                    this.school = school;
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

                public String getUkind_verify() {
                    return ukind_verify;
                }

                public void setUkind_verify(String ukind_verify) {
                    this.ukind_verify = ukind_verify;
                }

                public String getSchool_id() {
                    return school_id;
                }

                public void setSchool_id(String school_id) {
                    this.school_id = school_id;
                }

                public String getLive_flag() {
                    return live_flag;
                }

                public void setLive_flag(String live_flag) {
                    this.live_flag = live_flag;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCourse_flag() {
                    return course_flag;
                }

                public void setCourse_flag(String course_flag) {
                    this.course_flag = course_flag;
                }

                public String getFeatureflag() {
                    return featureflag;
                }

                public void setFeatureflag(String featureflag) {
                    this.featureflag = featureflag;
                }

                public String getDegree_status() {
                    return degree_status;
                }

                public void setDegree_status(String degree_status) {
                    this.degree_status = degree_status;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getIdentity_flag() {
                    return identity_flag;
                }

                public void setIdentity_flag(String identity_flag) {
                    this.identity_flag = identity_flag;
                }

                public String getCorrect_flag() {
                    return correct_flag;
                }

                public void setCorrect_flag(String correct_flag) {
                    this.correct_flag = correct_flag;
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

                /**
                 * Returns 0 when never set, which cannot be told apart from an explicit 0.
                 */
                public int getIs_official_icon() {
                    return is_official_icon;
                }

                public void setIs_official_icon(int is_official_icon) {
                    this.is_official_icon = is_official_icon;
                }
            }
        }

        /**
         * One coach session record. It holds times, ids and main and aux media addresses as
         * Strings, the two participants as SubmitBean and TeacherBean, and source images as a list
         * of SourceImgPicsBean. coach_status and homework_status are int; every other scalar is a
         * String. coach_homeworkid, correctid, homework_status and correct_status are reached only
         * through their public fields.
         */
        public static class CoachDataBean {

            /**
             * coachtimeid, teacheruid and coachid are independent String ids; nothing here checks
             * teacheruid against teacher.uid.
             */
            public String coachtimeid;
            public String teacheruid;
            /**
             * stime and etime are raw text; no ordering between them is enforced.
             */
            public String stime;

            /**
             * No duration is derived from stime and etime here; a reader wanting one parses both.
             */
            public String etime;
            /**
             * A String kept apart from the int coach_status; the two are set independently.
             */
            public String status;
            public String coachid;
            public String submituid;
            public String content;
            /**
             * Text kept apart from the source_img_pics list; the two are set independently, so
             * their contents can disagree.
             */
            public String source_img_rids;
            /**
             * material_img_rids and material_lesson_ids are single Strings; if they hold several
             * ids, splitting them is the reader's job.
             */
            public String material_img_rids;
            public String material_lesson_ids;
            /**
             * grade_status, grade_tags and grade_tags_arr are set independently; none is derived
             * from another.
             */
            public String grade_status;
            public String grade_tags;
            /**
             * roomid and the two sig fields are opaque text to this class; it neither produces nor
             * checks them.
             */
            public String roomid;
            public String submit_sig;
            public String teacher_sig;
            /**
             * The wildcard element type means readers get elements as Object and must cast, and
             * the compiler rejects adding anything but null through this reference.
             */
            public List<?> grade_tags_arr;
            /**
             * Both channel ids are Strings set independently of the matching address fields.
             */
            public String aux_channel_id;
            public String main_channel_id;
            public String cmt_content;
            public String coach_content;
            public String is_allow;
            /**
             * Kept as text, so layout code must parse it: "720" gives 720, while null or "" makes
             * Integer.parseInt throw NumberFormatException.
             */
            public String aux_video_height;
            public String aux_video_width;
            /**
             * Main and aux each have an mp4 and an m3u8 address, all four set independently, so a
             * reader choosing a stream must handle any one being null.
             */
            public String aux_m3u8_url;
            public String aux_mp4_url;
            public String main_mp4_url;
            public String main_m3u8_url;
            /**
             * An int, distinct from the String status above; a value never set reads 0.
             */
            public int coach_status;
            /**
             * Null until assigned; a SubmitBean instance, not interchangeable with UserinfoBean
             * even where the fields match.
             */
            public SubmitBean submit;
            /**
             * Null until assigned; its own teacheruid is not checked against the one on this
             * record.
             */
            public TeacherBean teacher;
            /**
             * May be null, and may hold entries whose rid does not appear in source_img_rids.
             */
            public List<SourceImgPicsBean> source_img_pics;
            /**
             * Reached only through the public field.
             */
            public String coach_homeworkid;
            public String correctid;
            /**
             * Primitive int reached only through the public field; 0 when never set.
             */
            public int homework_status;
            /**
             * A String reached only through the public field, set independently of grade_status
             * and homework_status.
             */
            public String correct_status;
            public String ctime;

            public String getCoachtimeid() {
                return coachtimeid;
            }

            public void setCoachtimeid(String coachtimeid) {
                this.coachtimeid = coachtimeid;
            }

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getStime() {
                return stime;
            }

            public void setStime(String stime) {
                this.stime = stime;
            }

            public String getEtime() {
                return etime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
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

            public String getCoachid() {
                return coachid;
            }

            public void setCoachid(String coachid) {
                this.coachid = coachid;
            }

            public String getSubmituid() {
                return submituid;
            }

            public void setSubmituid(String submituid) {
                this.submituid = submituid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSource_img_rids() {
                return source_img_rids;
            }

            public void setSource_img_rids(String source_img_rids) {
                this.source_img_rids = source_img_rids;
            }

            public String getMaterial_img_rids() {
                return material_img_rids;
            }

            public void setMaterial_img_rids(String material_img_rids) {
                this.material_img_rids = material_img_rids;
            }

            public String getMaterial_lesson_ids() {
                return material_lesson_ids;
            }

            public void setMaterial_lesson_ids(String material_lesson_ids) {
                this.material_lesson_ids = material_lesson_ids;
            }

            public String getGrade_status() {
                return grade_status;
            }

            public void setGrade_status(String grade_status) {
                this.grade_status = grade_status;
            }

            public String getGrade_tags() {
                return grade_tags;
            }

            public void setGrade_tags(String grade_tags) {
                this.grade_tags = grade_tags;
            }

            public String getRoomid() {
                return roomid;
            }

            public void setRoomid(String roomid) {
                this.roomid = roomid;
            }

            public String getSubmit_sig() {
                return submit_sig;
            }

            public void setSubmit_sig(String submit_sig) {
                this.submit_sig = submit_sig;
            }

            public String getTeacher_sig() {
                return teacher_sig;
            }

            public void setTeacher_sig(String teacher_sig) {
                this.teacher_sig = teacher_sig;
            }

            public String getAux_channel_id() {
                return aux_channel_id;
            }

            public void setAux_channel_id(String aux_channel_id) {
                this.aux_channel_id = aux_channel_id;
            }

            public String getMain_channel_id() {
                return main_channel_id;
            }

            public void setMain_channel_id(String main_channel_id) {
                this.main_channel_id = main_channel_id;
            }

            public String getIs_allow() {
                return is_allow;
            }

            public void setIs_allow(String is_allow) {
                this.is_allow = is_allow;
            }

            public String getAux_video_height() {
                return aux_video_height;
            }

            public void setAux_video_height(String aux_video_height) {
                this.aux_video_height = aux_video_height;
            }

            public String getAux_video_width() {
                return aux_video_width;
            }

            public void setAux_video_width(String aux_video_width) {
                this.aux_video_width = aux_video_width;
            }

            public String getCoach_content() {
                return coach_content;
            }

            public void setCoach_content(String coach_content) {
                this.coach_content = coach_content;
            }

            /**
             * Returns the nested SubmitBean itself, or null.
             */
            public SubmitBean getSubmit() {
                return submit;
            }

            public void setSubmit(SubmitBean submit) {
                this.submit = submit;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public void setTeacher(TeacherBean teacher) {
                this.teacher = teacher;
            }

            public String getAux_mp4_url() {
                return aux_mp4_url;
            }

            public void setAux_mp4_url(String aux_mp4_url) {
                this.aux_mp4_url = aux_mp4_url;
            }

            public String getAux_m3u8_url() {
                return aux_m3u8_url;
            }

            public void setAux_m3u8_url(String aux_m3u8_url) {
                this.aux_m3u8_url = aux_m3u8_url;
            }

            public String getMain_mp4_url() {
                return main_mp4_url;
            }

            public void setMain_mp4_url(String main_mp4_url) {
                this.main_mp4_url = main_mp4_url;
            }

            public String getMain_m3u8_url() {
                return main_m3u8_url;
            }

            public void setMain_m3u8_url(String main_m3u8_url) {
                this.main_m3u8_url = main_m3u8_url;
            }

            /**
             * Returns the primitive value; 0 when never set.
             */
            public int getCoach_status() {
                return coach_status;
            }

            public void setCoach_status(int coach_status) {
                this.coach_status = coach_status;
            }

            public String getCmt_content() {
                return cmt_content;
            }

            public void setCmt_content(String cmt_content) {
                this.cmt_content = cmt_content;
            }

            /**
             * Returns the stored list, possibly null; changes to it are shared with this record.
             */
            public List<SourceImgPicsBean> getSource_img_pics() {
                return source_img_pics;
            }

            /**
             * Keeps the caller's list reference rather than a copy.
             */
            public void setSource_img_pics(List<SourceImgPicsBean> source_img_pics) {
                this.source_img_pics = source_img_pics;
            }

            /**
             * The List<?> return type means callers read elements as Object.
             */
            public List<?> getGrade_tags_arr() {
                return grade_tags_arr;
            }

            /**
             * Accepts a list of any element type; whatever element type it has is stored as is.
             */
            public void setGrade_tags_arr(List<?> grade_tags_arr) {
                this.grade_tags_arr = grade_tags_arr;
            }

            /**
             * Profile of the submitting user in a coach session. It has a single coachflag field,
             * and is_official_icon is its only int. It is a separate class from UserinfoBean and
             * TeacherBean, so copying between them goes field by field even where the field names
             * match.
             */
            public static class SubmitBean {

                public String uid;
                public String sname;
                public String studio_type;
                public String professionid;
                /**
                 * provinceid and province are stored side by side with nothing keeping them
                 * consistent.
                 */
                public String provinceid;
                public String ukind;
                public String role_type;
                public String city_id;
                public String avatar;
                public String genderid;
                /**
                 * The only coach flag in this class; it has no counterpart named coach_flag here.
                 */
                public String coachflag;
                public String intro;
                public String school;
                public String ukind_verify;
                public String school_id;

                public String city;
                public String featureflag;
                public String identity_flag;
                public String area_id;
                public String province;
                public String gender;
                public String profession;
                public String area_name;
                public String school_name;
                /**
                 * Reads 0 when unset; compare with == rather than equals.
                 */
                public int is_official_icon;

                /**
                 * Returns null until provinceid is set.
                 */
                public String getProvinceid() {
                    return provinceid;
                }

                public void setProvinceid(String provinceid) {
                    this.provinceid = provinceid;
                }

                public String getSname() {
                    return sname;
                }

                public void setSname(String sname) {
                    this.sname = sname;
                }

                public String getStudio_type() {
                    return studio_type;
                }

                public void setStudio_type(String studio_type) {
                    this.studio_type = studio_type;
                }

                public String getProfessionid() {
                    return professionid;
                }

                public void setProfessionid(String professionid) {
                    this.professionid = professionid;
                }

                public String getUkind() {
                    return ukind;
                }

                public void setUkind(String ukind) {
                    this.ukind = ukind;
                }

                public String getRole_type() {
                    return role_type;
                }

                public void setRole_type(String role_type) {
                    this.role_type = role_type;
                }

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getGenderid() {
                    return genderid;
                }

                public void setGenderid(String genderid) {
                    this.genderid = genderid;
                }

                public String getCoachflag() {
                    return coachflag;
                }

                public void setCoachflag(String coachflag) {
                    this.coachflag = coachflag;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getSchool() {
                    return school;
                }

                public void setSchool(String school) {
                    this.school = school;
                }

                /**
                 * Returns the text id, null until set; compare with equals.
                 */
                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }



                public String getUkind_verify() {
                    return ukind_verify;
                }

                public void setUkind_verify(String ukind_verify) {
                    this.ukind_verify = ukind_verify;
                }

                public String getSchool_id() {
                    return school_id;
                }

                public void setSchool_id(String school_id) {
                    this.school_id = school_id;
                }



                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }



                public String getFeatureflag() {
                    return featureflag;
                }

                public void setFeatureflag(String featureflag) {
                    this.featureflag = featureflag;
                }



                public String getIdentity_flag() {
                    return identity_flag;
                }

                public void setIdentity_flag(String identity_flag) {
                    this.identity_flag = identity_flag;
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

            /**
             * Teacher profile inside a coach session: the profile fields of UserinfoBean plus
             * pricing, counters, tags and sharing text. coach_count_show and is_official_icon are
             * int, while coach_count and coach_count_basic are Strings. tag_arr is a typed
             * List<String> held beside the String tags, and the two are set independently. Some
             * fields are declared in the middle of the method list; that does not change how they
             * behave.
             */
            public static class TeacherBean {

                public String uid;
                public String sname;
                public String studio_type;
                public String professionid;
                public String ukind;
                public String role_type;
                public String city_id;
                public String avatar;
                public String genderid;
                public String coach_flag;
                public String coachflag;
                public String school;
                public String usercard_status;
                public String ukind_verify;
                public String school_id;
                public String live_flag;
                public String city;
                public String course_flag;
                public String featureflag;
                public String degree_status;
                public String intro;
                public String identity_flag;
                public String correct_flag;
                public String area_id;
                public String province;
                public String gender;
                public String profession;
                public String area_name;
                public String school_name;
                public int is_official_icon;
                /**
                 * Text, so numeric use needs parsing: "4.5" gives 4.5 through Double.parseDouble,
                 * which throws NumberFormatException on non-numeric text and NullPointerException
                 * on null.
                 */
                public String avg_grade;
                /**
                 * coach_fee, coach_fee_ios and coach_source_fee are three independent Strings;
                 * none is derived from another.
                 */
                public String coach_fee;
                public String tags;
                /**
                 * coach_count_basic and coach_count are Strings; nothing here adds them into one
                 * total.
                 */
                public String coach_count_basic;
                public String coach_count;
                public String top_img;
                public String customer_service_qq;
                public String share_title;
                public String status;
                /**
                 * An int, unlike the two String counts above; 0 when never set.
                 */
                public int coach_count_show;
                public String coach_productid;
                /**
                 * Typed as List<String>, so elements read as String without a cast; set
                 * independently of tags.
                 */
                public List<String> tag_arr;
                public String ctime;
                /**
                 * issketch, isdrawing, iscolor and isdesign are Strings, so tests on them compare
                 * text with equals.
                 */
                public String issketch;
                public String isdrawing;
                public String iscolor;
                public String isdesign;
                public String share_desc;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getIssketch() {
                    return issketch;
                }

                public void setIssketch(String issketch) {
                    this.issketch = issketch;
                }

                public String getIsdrawing() {
                    return isdrawing;
                }

                public void setIsdrawing(String isdrawing) {
                    this.isdrawing = isdrawing;
                }

                public String getIscolor() {
                    return iscolor;
                }

                public void setIscolor(String iscolor) {
                    this.iscolor = iscolor;
                }

                public String getIsdesign() {
                    return isdesign;
                }

                public void setIsdesign(String isdesign) {
                    this.isdesign = isdesign;
                }

                /**
                 * Declared after several methods; position does not affect access or the null
                 * default.
                 */
                public String coach_source_fee;
                public String coach_fee_ios;
                /**
                 * Declared after the methods that do not use it and before getProvinceid, which
                 * does; order is irrelevant for access.
                 */
                public String provinceid;

                public String getCoach_source_fee() {
                    return coach_source_fee;
                }

                public void setCoach_source_fee(String coach_source_fee) {
                    this.coach_source_fee = coach_source_fee;
                }

                /**
                 * Returns the raw text, not a number; callers parse it.
                 */
                public String getCoach_fee() {
                    return coach_fee;
                }

                public void setCoach_fee(String coach_fee) {
                    this.coach_fee = coach_fee;
                }

                public String getCoach_fee_ios() {
                    return coach_fee_ios;
                }

                public void setCoach_fee_ios(String coach_fee_ios) {
                    this.coach_fee_ios = coach_fee_ios;
                }

                public String getTags() {
                    return tags;
                }

                public void setTags(String tags) {
                    this.tags = tags;
                }

                public String getCoach_count_basic() {
                    return coach_count_basic;
                }

                public void setCoach_count_basic(String coach_count_basic) {
                    this.coach_count_basic = coach_count_basic;
                }

                public String getCoach_count() {
                    return coach_count;
                }

                public void setCoach_count(String coach_count) {
                    this.coach_count = coach_count;
                }

                public String getTop_img() {
                    return top_img;
                }

                public void setTop_img(String top_img) {
                    this.top_img = top_img;
                }

                public String getCustomer_service_qq() {
                    return customer_service_qq;
                }

                public void setCustomer_service_qq(String customer_service_qq) {
                    this.customer_service_qq = customer_service_qq;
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

                /**
                 * Returns the primitive; 0 when never set.
                 */
                public int getCoach_count_show() {
                    return coach_count_show;
                }

                public void setCoach_count_show(int coach_count_show) {
                    this.coach_count_show = coach_count_show;
                }

                public String getCoach_productid() {
                    return coach_productid;
                }

                public void setCoach_productid(String coach_productid) {
                    this.coach_productid = coach_productid;
                }



                public String getProvinceid() {
                    return provinceid;
                }

                public void setProvinceid(String provinceid) {
                    this.provinceid = provinceid;
                }

                public String getSname() {
                    return sname;
                }

                public void setSname(String sname) {
                    this.sname = sname;
                }

                public String getStudio_type() {
                    return studio_type;
                }

                public void setStudio_type(String studio_type) {
                    this.studio_type = studio_type;
                }

                public String getProfessionid() {
                    return professionid;
                }

                public void setProfessionid(String professionid) {
                    this.professionid = professionid;
                }

                public String getUkind() {
                    return ukind;
                }

                public void setUkind(String ukind) {
                    this.ukind = ukind;
                }

                public String getRole_type() {
                    return role_type;
                }

                public void setRole_type(String role_type) {
                    this.role_type = role_type;
                }

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getGenderid() {
                    return genderid;
                }

                public void setGenderid(String genderid) {
                    this.genderid = genderid;
                }

                public String getCoach_flag() {
                    return coach_flag;
                }

                public void setCoach_flag(String coach_flag) {
                    this.coach_flag = coach_flag;
                }

                public String getCoachflag() {
                    return coachflag;
                }

                public void setCoachflag(String coachflag) {
                    this.coachflag = coachflag;
                }

                public String getSchool() {
                    return school;
                }

                public void setSchool(String school) {
                    this.school = school;
                }



                public String getUsercard_status() {
                    return usercard_status;
                }

                public void setUsercard_status(String usercard_status) {
                    this.usercard_status = usercard_status;
                }

                public String getUkind_verify() {
                    return ukind_verify;
                }

                public void setUkind_verify(String ukind_verify) {
                    this.ukind_verify = ukind_verify;
                }

                public String getSchool_id() {
                    return school_id;
                }

                public void setSchool_id(String school_id) {
                    this.school_id = school_id;
                }

                public String getLive_flag() {
                    return live_flag;
                }

                public void setLive_flag(String live_flag) {
                    this.live_flag = live_flag;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getCourse_flag() {
                    return course_flag;
                }

                public void setCourse_flag(String course_flag) {
                    this.course_flag = course_flag;
                }

                public String getFeatureflag() {
                    return featureflag;
                }

                public void setFeatureflag(String featureflag) {
                    this.featureflag = featureflag;
                }

                public String getDegree_status() {
                    return degree_status;
                }

                public void setDegree_status(String degree_status) {
                    this.degree_status = degree_status;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getIdentity_flag() {
                    return identity_flag;
                }

                public void setIdentity_flag(String identity_flag) {
                    this.identity_flag = identity_flag;
                }

                public String getCorrect_flag() {
                    return correct_flag;
                }

                public void setCorrect_flag(String correct_flag) {
                    this.correct_flag = correct_flag;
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



                /**
                 * Returns raw text; see the field for parsing behaviour.
                 */
                public String getAvg_grade() {
                    return avg_grade;
                }

                public void setAvg_grade(String avg_grade) {
                    this.avg_grade = avg_grade;
                }



                /**
                 * Returns the stored list itself; adding to it changes this profile.
                 */
                public List<String> getTag_arr() {
                    return tag_arr;
                }

                /**
                 * Stores the caller's list, so later edits by the caller are seen here.
                 */
                public void setTag_arr(List<String> tag_arr) {
                    this.tag_arr = tag_arr;
                }



            }

            /**
             * One source image attached to a coach session: rid, resource_type, description and
             * md5_string as Strings, plus img, an ImgBeanXX with two nested entries. Nothing in
             * this class computes anything from md5_string or checks it.
             */
            public static class SourceImgPicsBean {

                /**
                 * Null until assigned, so readers check it before reaching the nested entries.
                 */
                public ImgBeanXX img;
                /**
                 * Text id, matched against source_img_rids by nothing in this class.
                 */
                public String rid;
                public String resource_type;
                public String description;
                /**
                 * Stored as given; no digest is computed or compared here.
                 */
                public String md5_string;

                public String getResource_type() {
                    return resource_type;
                }

                public void setResource_type(String resource_type) {
                    this.resource_type = resource_type;
                }

                public ImgBeanXX getImg() {
                    return img;
                }

                public void setImg(ImgBeanXX img) {
                    this.img = img;
                }

                public String getRid() {
                    return rid;
                }

                public void setRid(String rid) {
                    this.rid = rid;
                }



                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getMd5_string() {
                    return md5_string;
                }

                public void setMd5_string(String md5_string) {
                    this.md5_string = md5_string;
                }

                /**
                 * Holds two nested entries, n of type NBeanXX and t of type TBean, where ImgBeanX
                 * and ImgBean further down hold three; the classes are unrelated types, so code
                 * written for one cannot take another.
                 */
                public static class ImgBeanXX {

                    /**
                     * Null until assigned.
                     */
                    public NBeanXX n;
                    /**
                     * Null until assigned; independent of n.
                     */
                    public TBean t;

                    public NBeanXX getN() {
                        return n;
                    }

                    public void setN(NBeanXX n) {
                        this.n = n;
                    }

                    public TBean getT() {
                        return t;
                    }

                    public void setT(TBean t) {
                        this.t = t;
                    }

                    /**
                     * Same three fields as NBeanXX but a separate class, so an instance of one
                     * cannot be used where the other is expected.
                     */
                    public static class TBean {

                        /**
                         * Both ints read 0 when unset; if a reader divides by one of them, an
                         * unset 0 makes integer division throw ArithmeticException.
                         */
                        public int h;
                        public String url;
                        public int w;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }
                    }

                    /**
                     * Same fields as TBean; a separate type with the same default of 0 for both
                     * ints and null for url.
                     */
                    public static class NBeanXX {

                        public int h;
                        public String url;
                        public int w;

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }
        }

        /**
         * One course record. Its scalars are Strings apart from buy_status and fav, which are int.
         * customer_service and learn_video are typed with classes that declare no members, so an
         * instance of either carries no values, only whether it is null. groupbuy has type
         * GroupBugObject and is reached only through its public field; userinfo and fav_users nest
         * UserinfoBeanX and FavUsersBean.
         */
        public static class CourseDataBean {

            public String courseid;
            public String teacheruid;
            public String teacher_desc;
            public String title;
            /**
             * game_start_time and game_end_time are raw text with no ordering enforced between
             * them.
             */
            public String game_start_time;
            public String game_end_time;
            public String content;
            public String f_catalog_id;
            public String s_catalog_id;
            /**
             * Typed with a class that declares no fields, so only its null or non-null state can
             * be inspected.
             */
            public CustomerServiceBean customer_service;
            public String status;
            /**
             * A String flag compared as text; nothing ties it to the price fields below.
             */
            public String is_free;
            public String share_title;
            /**
             * video_price, course_price and their ios variants are independent Strings; none is
             * computed from another.
             */
            public String video_price;
            public String course_price;
            public String ctime;
            public String hits;
            public String hits_basic;
            public String share_img;
            public String username;
            public String is_vip;
            public String vip_buytitle;
            /**
             * An ordinary public String like the rest, readable through its field or getter.
             */
            public String course_password;
            public String ios_video_price;
            public String course_price_ios;
            /**
             * Course and total bounty fees, each with an ios variant, are four independent
             * Strings; no total is summed here.
             */
            public String course_bounty_fee;
            public String course_bounty_fee_ios;
            public String total_bounty_fee;
            public String total_bounty_fee_ios;
            public String productid;
            public String gameid;
            /**
             * Reached only through the public field; null until assigned.
             */
            public GroupBugObject groupbuy;
            public String thumb_url;
            /**
             * learn_videoid is text kept apart from learn_video, which holds no data of its own.
             */
            public String learn_videoid;
            public String video_legth;
            /**
             * Kept apart from course_price; no discount is computed between them here.
             */
            public String course_sale_price;
            public String share_desc;
            public String s_catalog;
            public String cmtcount;
            public String supportcount;
            /**
             * A String, while buy_status below is an int; the two are set independently.
             */
            public String buy_type;
            public String is_system_course;
            public String is_share_free;
            public String f_catalog;
            /**
             * Typed with a class that declares no fields; null until assigned.
             */
            public LearnVideoBean learn_video;
            public String course_recommend_num;
            /**
             * Primitive int; 0 when never set, the same as an explicit 0.
             */
            public int buy_status;
            /**
             * Null until assigned; a UserinfoBeanX, a different type from
             * LiveDataBean.UserinfoBean.
             */
            public UserinfoBeanX userinfo;
            public String share_url;
            /**
             * An int, while fav_count is a String; the two are set independently, so a reader
             * should not assume one follows from the other.
             */
            public int fav;
            /**
             * Text, so "12" must be parsed to 12 before arithmetic; null makes Integer.parseInt
             * throw.
             */
            public String fav_count;
            /**
             * May be null; nothing checks its size against fav_count.
             */
            public List<FavUsersBean> fav_users;
            /**
             * Directly follows the field list with no blank line; order has no effect.
             */
            public String getCourse_sale_price() {
                return course_sale_price;
            }

            public void setCourse_sale_price(String course_sale_price) {
                this.course_sale_price = course_sale_price;
            }


            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getCourse_bounty_fee() {
                return course_bounty_fee;
            }

            public void setCourse_bounty_fee(String course_bounty_fee) {
                this.course_bounty_fee = course_bounty_fee;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLearn_videoid() {
                return learn_videoid;
            }

            public void setLearn_videoid(String learn_videoid) {
                this.learn_videoid = learn_videoid;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getVideo_price() {
                return video_price;
            }

            public void setVideo_price(String video_price) {
                this.video_price = video_price;
            }

            public String getCourse_password() {
                return course_password;
            }

            public void setCourse_password(String course_password) {
                this.course_password = course_password;
            }

            public String getCourse_price() {
                return course_price;
            }

            public void setCourse_price(String course_price) {
                this.course_price = course_price;
            }

            /**
             * Returns the empty-class instance or null; nothing inside it can be read.
             */
            public CustomerServiceBean getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(CustomerServiceBean customer_service) {
                this.customer_service = customer_service;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getHits_basic() {
                return hits_basic;
            }

            public void setHits_basic(String hits_basic) {
                this.hits_basic = hits_basic;
            }

            public String getCourse_bounty_fee_ios() {
                return course_bounty_fee_ios;
            }

            public void setCourse_bounty_fee_ios(String course_bounty_fee_ios) {
                this.course_bounty_fee_ios = course_bounty_fee_ios;
            }

            public String getIos_video_price() {
                return ios_video_price;
            }

            public void setIos_video_price(String ios_video_price) {
                this.ios_video_price = ios_video_price;
            }

            public String getGame_end_time() {
                return game_end_time;
            }

            public void setGame_end_time(String game_end_time) {
                this.game_end_time = game_end_time;
            }

            public String getS_catalog_id() {
                return s_catalog_id;
            }

            public void setS_catalog_id(String s_catalog_id) {
                this.s_catalog_id = s_catalog_id;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public String getF_catalog() {
                return f_catalog;
            }

            public void setF_catalog(String f_catalog) {
                this.f_catalog = f_catalog;
            }

            public String getF_catalog_id() {
                return f_catalog_id;
            }

            public void setF_catalog_id(String f_catalog_id) {
                this.f_catalog_id = f_catalog_id;
            }

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getTotal_bounty_fee_ios() {
                return total_bounty_fee_ios;
            }

            public void setTotal_bounty_fee_ios(String total_bounty_fee_ios) {
                this.total_bounty_fee_ios = total_bounty_fee_ios;
            }

            public String getCmtcount() {
                return cmtcount;
            }

            public void setCmtcount(String cmtcount) {
                this.cmtcount = cmtcount;
            }

            public String getSupportcount() {
                return supportcount;
            }

            public void setSupportcount(String supportcount) {
                this.supportcount = supportcount;
            }

            public String getTotal_bounty_fee() {
                return total_bounty_fee;
            }

            public void setTotal_bounty_fee(String total_bounty_fee) {
                this.total_bounty_fee = total_bounty_fee;
            }

            public String getBuy_type() {
                return buy_type;
            }

            public void setBuy_type(String buy_type) {
                this.buy_type = buy_type;
            }

            public String getIs_system_course() {
                return is_system_course;
            }

            public void setIs_system_course(String is_system_course) {
                this.is_system_course = is_system_course;
            }

            public String getIs_share_free() {
                return is_share_free;
            }

            public void setIs_share_free(String is_share_free) {
                this.is_share_free = is_share_free;
            }

            public String getGameid() {
                return gameid;
            }

            public void setGameid(String gameid) {
                this.gameid = gameid;
            }

            public String getVideo_legth() {
                return video_legth;
            }

            public void setVideo_legth(String video_legth) {
                this.video_legth = video_legth;
            }

            public String getTeacher_desc() {
                return teacher_desc;
            }

            public void setTeacher_desc(String teacher_desc) {
                this.teacher_desc = teacher_desc;
            }

            public String getS_catalog() {
                return s_catalog;
            }

            public void setS_catalog(String s_catalog) {
                this.s_catalog = s_catalog;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }

            public String getCourse_price_ios() {
                return course_price_ios;
            }

            public void setCourse_price_ios(String course_price_ios) {
                this.course_price_ios = course_price_ios;
            }

            public String getGame_start_time() {
                return game_start_time;
            }

            public void setGame_start_time(String game_start_time) {
                this.game_start_time = game_start_time;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }



            /**
             * Returns the empty-class instance or null.
             */
            public LearnVideoBean getLearn_video() {
                return learn_video;
            }

            public void setLearn_video(LearnVideoBean learn_video) {
                this.learn_video = learn_video;
            }

            public String getCourse_recommend_num() {
                return course_recommend_num;
            }

            public void setCourse_recommend_num(String course_recommend_num) {
                this.course_recommend_num = course_recommend_num;
            }



            /**
             * Declares no members, so an instance holds no state.
             */
            public static class CustomerServiceBean {
            }

            /**
             * Declares no members, so an instance holds no state.
             */
            public static class LearnVideoBean {
            }
            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            /**
             * Returns the primitive; 0 when never set.
             */
            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }

            /**
             * Returns the nested profile itself, or null.
             */
            public UserinfoBeanX getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBeanX userinfo) {
                this.userinfo = userinfo;
            }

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

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public String getVip_buytitle() {
                return vip_buytitle;
            }

            public void setVip_buytitle(String vip_buytitle) {
                this.vip_buytitle = vip_buytitle;
            }

            /**
             * Returns the stored list, possibly null; edits to it are shared with this record.
             */
            public List<FavUsersBean> getFav_users() {
                return fav_users;
            }

            public void setFav_users(List<FavUsersBean> fav_users) {
                this.fav_users = fav_users;
            }

            /**
             * Course author profile, a separate class from the other profiles here. follower_num
             * and is_official_icon are int; course_num and every other field are Strings.
             */
            public static class UserinfoBeanX {

                public String uid;
                public String role_type;
                public String ukind;
                public String featureflag;
                public String sname;
                public String genderid;
                public String gender;
                public String intro;
                public String province;
                public String coachflag;
                public String studio_type;
                public String provinceid;
                public String city_id;
                public String profession;
                public String professionid;
                public String school;
                public String school_id;
                public String area_id;
                public String ukind_verify;
                public String avatar;
                public String area_name;
                /**
                 * A String, unlike follower_num; parse it before numeric comparison.
                 */
                public String course_num;
                public String city;
                /**
                 * An int; 0 when never set.
                 */
                public int follower_num;
                public String school_name;
                public String identity_flag;
                public int is_official_icon;

                public String getFeatureflag() {
                    return featureflag;
                }

                public void setFeatureflag(String featureflag) {
                    this.featureflag = featureflag;
                }

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public String getGenderid() {
                    return genderid;
                }

                public void setGenderid(String genderid) {
                    this.genderid = genderid;
                }

                public String getCoachflag() {
                    return coachflag;
                }

                public void setCoachflag(String coachflag) {
                    this.coachflag = coachflag;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getSchool() {
                    return school;
                }

                public void setSchool(String school) {
                    this.school = school;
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

                public String getSname() {
                    return sname;
                }

                public void setSname(String sname) {
                    this.sname = sname;
                }

                public String getStudio_type() {
                    return studio_type;
                }

                public void setStudio_type(String studio_type) {
                    this.studio_type = studio_type;
                }

                public String getProfessionid() {
                    return professionid;
                }

                public void setProfessionid(String professionid) {
                    this.professionid = professionid;
                }



                public String getUkind() {
                    return ukind;
                }

                public void setUkind(String ukind) {
                    this.ukind = ukind;
                }

                public String getRole_type() {
                    return role_type;
                }

                public void setRole_type(String role_type) {
                    this.role_type = role_type;
                }



                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getUkind_verify() {
                    return ukind_verify;
                }

                public void setUkind_verify(String ukind_verify) {
                    this.ukind_verify = ukind_verify;
                }

                public String getSchool_id() {
                    return school_id;
                }

                public void setSchool_id(String school_id) {
                    this.school_id = school_id;
                }



                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }



                public String getIdentity_flag() {
                    return identity_flag;
                }

                public void setIdentity_flag(String identity_flag) {
                    this.identity_flag = identity_flag;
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
                /**
                 * Returns raw text, not a number.
                 */
                public String getCourse_num() {
                    return course_num;
                }

                public void setCourse_num(String course_num) {
                    this.course_num = course_num;
                }

                /**
                 * Returns the primitive; 0 when never set.
                 */
                public int getFollower_num() {
                    return follower_num;
                }

                public void setFollower_num(int follower_num) {
                    this.follower_num = follower_num;
                }

            }

            /**
             * A user entry in fav_users. Its eight fields are descriptive text plus
             * is_official_icon; none is an id, so entries cannot be matched to another user record
             * from this class alone.
             */
            public static class FavUsersBean {

                public String gender;
                /**
                 * The only int here; 0 when unset.
                 */
                public int is_official_icon;
                public String school_name;
                public String profession;
                public String identity_flag;
                public String area_name;
                public String city;
                public String province;

                public String getIdentity_flag() {
                    return identity_flag;
                }

                public void setIdentity_flag(String identity_flag) {
                    this.identity_flag = identity_flag;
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


                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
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
         * One correction record with its own nested participants and pictures. follow_type and fav
         * are int, and isCorrect is a boolean set to false. majorcmt, pointcmt, praise and
         * isCorrect are reached only through their public fields; the other fields also have
         * accessors.
         */
        public static class CorrectDataBean {

            /**
             * correctid and tid are independent String ids.
             */
            public String correctid;
            public String tid;
            public String submituid;
            public String teacheruid;
            public String content;
            /**
             * Typed Pointcmt.Data, a class defined outside this file; null until assigned.
             */
            public Pointcmt.Data majorcmt;
            /**
             * Kept apart from majorcmt; nothing here checks that they refer to the same entry.
             */
            public String majorcmt_id;
            /**
             * Declared as ArrayList rather than List, so only an ArrayList or a subclass can be
             * assigned; this field is why ArrayList is imported.
             */
            public ArrayList<Pointcmt.Data> pointcmt;
            /**
             * A single String kept apart from the pointcmt list; the two are set independently.
             */
            public String pointcmt_ids;
            /**
             * Typed WorksDetailObject.Praise, defined outside this file; reached only through the
             * public field.
             */
            public WorksDetailObject.Praise praise;
            /**
             * source_pic_rid and correct_pic_rid are text kept apart from the source_pic and
             * correct_pic objects below.
             */
            public String source_pic_rid;
            public String correct_pic_rid;
            /**
             * A String held beside the example_pic list; the two are set independently.
             */
            public String example_pics;
            /**
             * Wildcard element type, so readers get Object and must cast.
             */
            public List<?> example_pic;
            /**
             * Text; parse it before arithmetic.
             */
            public String rewardnum;
            public String ctime;
            /**
             * Held beside ctime; nothing derives one from the other, so they can disagree.
             */
            public String ctime_format;
            public String correct_time;
            /**
             * Held beside correct_time with no derivation between them.
             */
            public String correct_time_format;
            public String status;
            /**
             * Text, so comparing scores as strings puts "100" before "99"; parse them first.
             */
            public String score;
            public String markdetail;
            public String refuse_reasonid;
            public String f_catalog_id;
            public String s_catalog_id;
            public String recommend_courseids;
            /**
             * A String here, while TeacherInfoBean.correct_fee is an int; moving the value between
             * them needs conversion.
             */
            public String correct_fee;
            public String pay_status;
            public String grade_status;
            public String grade_tags;
            /**
             * A String flag compared as text.
             */
            public String is_anonymity;
            public String from_flag;
            public SourcePicBean source_pic;
            public CorrectPicBean correct_pic;
            public SubmitInfoBean submit_info;
            public TeacherInfoBean teacher_info;
            public String share_url;
            /**
             * Primitive int; 0 when never set.
             */
            public int follow_type;
            public String title;
            public String correct_title;
            /**
             * Primitive int; 0 when never set.
             */
            public int fav;
            /**
             * Set to false explicitly, the same value a boolean field gets by default; reached
             * only through the public field.
             */
            public boolean isCorrect = false;

            public String getCorrectid() {
                return correctid;
            }

            public void setCorrectid(String correctid) {
                this.correctid = correctid;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getSubmituid() {
                return submituid;
            }

            public void setSubmituid(String submituid) {
                this.submituid = submituid;
            }

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMajorcmt_id() {
                return majorcmt_id;
            }

            public void setMajorcmt_id(String majorcmt_id) {
                this.majorcmt_id = majorcmt_id;
            }

            public String getPointcmt_ids() {
                return pointcmt_ids;
            }

            public void setPointcmt_ids(String pointcmt_ids) {
                this.pointcmt_ids = pointcmt_ids;
            }

            public String getSource_pic_rid() {
                return source_pic_rid;
            }

            public void setSource_pic_rid(String source_pic_rid) {
                this.source_pic_rid = source_pic_rid;
            }

            public String getCorrect_pic_rid() {
                return correct_pic_rid;
            }

            public void setCorrect_pic_rid(String correct_pic_rid) {
                this.correct_pic_rid = correct_pic_rid;
            }

            public String getExample_pics() {
                return example_pics;
            }

            public void setExample_pics(String example_pics) {
                this.example_pics = example_pics;
            }

            public String getRewardnum() {
                return rewardnum;
            }

            public void setRewardnum(String rewardnum) {
                this.rewardnum = rewardnum;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getCorrect_time() {
                return correct_time;
            }

            public void setCorrect_time(String correct_time) {
                this.correct_time = correct_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getMarkdetail() {
                return markdetail;
            }

            public void setMarkdetail(String markdetail) {
                this.markdetail = markdetail;
            }

            public String getRefuse_reasonid() {
                return refuse_reasonid;
            }

            public void setRefuse_reasonid(String refuse_reasonid) {
                this.refuse_reasonid = refuse_reasonid;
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

            public String getRecommend_courseids() {
                return recommend_courseids;
            }

            public void setRecommend_courseids(String recommend_courseids) {
                this.recommend_courseids = recommend_courseids;
            }

            public String getCorrect_fee() {
                return correct_fee;
            }

            public void setCorrect_fee(String correct_fee) {
                this.correct_fee = correct_fee;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getGrade_status() {
                return grade_status;
            }

            public void setGrade_status(String grade_status) {
                this.grade_status = grade_status;
            }

            public String getGrade_tags() {
                return grade_tags;
            }

            public void setGrade_tags(String grade_tags) {
                this.grade_tags = grade_tags;
            }

            public String getIs_anonymity() {
                return is_anonymity;
            }

            public void setIs_anonymity(String is_anonymity) {
                this.is_anonymity = is_anonymity;
            }

            public String getFrom_flag() {
                return from_flag;
            }

            public void setFrom_flag(String from_flag) {
                this.from_flag = from_flag;
            }

            /**
             * Returns the nested picture object itself, or null.
             */
            public SourcePicBean getSource_pic() {
                return source_pic;
            }

            public void setSource_pic(SourcePicBean source_pic) {
                this.source_pic = source_pic;
            }

            public CorrectPicBean getCorrect_pic() {
                return correct_pic;
            }

            public void setCorrect_pic(CorrectPicBean correct_pic) {
                this.correct_pic = correct_pic;
            }

            public SubmitInfoBean getSubmit_info() {
                return submit_info;
            }

            public void setSubmit_info(SubmitInfoBean submit_info) {
                this.submit_info = submit_info;
            }

            public TeacherInfoBean getTeacher_info() {
                return teacher_info;
            }

            public void setTeacher_info(TeacherInfoBean teacher_info) {
                this.teacher_info = teacher_info;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public int getFollow_type() {
                return follow_type;
            }

            public void setFollow_type(int follow_type) {
                this.follow_type = follow_type;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCorrect_title() {
                return correct_title;
            }

            public void setCorrect_title(String correct_title) {
                this.correct_title = correct_title;
            }

            public String getCorrect_time_format() {
                return correct_time_format;
            }

            public void setCorrect_time_format(String correct_time_format) {
                this.correct_time_format = correct_time_format;
            }

            public String getCtime_format() {
                return ctime_format;
            }

            public void setCtime_format(String ctime_format) {
                this.ctime_format = ctime_format;
            }

            public int getFav() {
                return fav;
            }

            public void setFav(int fav) {
                this.fav = fav;
            }

            /**
             * Returns the stored list, whose elements read as Object.
             */
            public List<?> getExample_pic() {
                return example_pic;
            }

            /**
             * Accepts a list of any element type.
             */
            public void setExample_pic(List<?> example_pic) {
                this.example_pic = example_pic;
            }

            /**
             * Teacher profile for a correction record. correct_fee and is_official_icon are its
             * two ints; correct_fee is reached only through its public field, while every other
             * field has accessors.
             */
            public static class TeacherInfoBean {

                public String uid;
                public String sname;
                public String avatar;
                public String intro;
                public String gender;
                public String genderid;
                public String province;
                public String provinceid;
                public String city;
                public String city_id;
                public String area_id;
                public String area_name;
                public String school;
                public String school_id;
                public String school_name;
                public String profession;
                public String professionid;
                public String ukind;
                public String role_type;
                public String studio_type;
                public String ukind_verify;
                public String identity_flag;
                public String featureflag;
                public String coachflag;
                /**
                 * An int here, unlike the String correct_fee on CorrectDataBean; 0 when never set.
                 */
                public int correct_fee;
                public int is_official_icon;

                public String getFeatureflag() {
                    return featureflag;
                }

                public void setFeatureflag(String featureflag) {
                    this.featureflag = featureflag;
                }

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public String getGenderid() {
                    return genderid;
                }

                public void setGenderid(String genderid) {
                    this.genderid = genderid;
                }

                public String getCoachflag() {
                    return coachflag;
                }

                public void setCoachflag(String coachflag) {
                    this.coachflag = coachflag;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getSchool() {
                    return school;
                }

                public void setSchool(String school) {
                    this.school = school;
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

                public String getSname() {
                    return sname;
                }

                public void setSname(String sname) {
                    this.sname = sname;
                }

                public String getStudio_type() {
                    return studio_type;
                }

                public void setStudio_type(String studio_type) {
                    this.studio_type = studio_type;
                }

                public String getProfessionid() {
                    return professionid;
                }

                public void setProfessionid(String professionid) {
                    this.professionid = professionid;
                }

                public String getUkind() {
                    return ukind;
                }

                public void setUkind(String ukind) {
                    this.ukind = ukind;
                }

                public String getRole_type() {
                    return role_type;
                }

                public void setRole_type(String role_type) {
                    this.role_type = role_type;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getUkind_verify() {
                    return ukind_verify;
                }

                public void setUkind_verify(String ukind_verify) {
                    this.ukind_verify = ukind_verify;
                }

                public String getSchool_id() {
                    return school_id;
                }

                public void setSchool_id(String school_id) {
                    this.school_id = school_id;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getIdentity_flag() {
                    return identity_flag;
                }

                public void setIdentity_flag(String identity_flag) {
                    this.identity_flag = identity_flag;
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

            /**
             * Submitter profile for a correction record, with the same fields as TeacherInfoBean
             * except correct_fee. It is still a separate class, so an instance of one cannot be
             * assigned to a field typed as the other.
             */
            public static class SubmitInfoBean {

                public String uid;
                public String sname;
                public String avatar;
                public String intro;
                public String gender;
                public String genderid;
                public String province;
                public String provinceid;
                public String city;
                public String city_id;
                public String area_id;
                public String area_name;
                public String school;
                public String school_id;
                public String school_name;
                public String profession;
                public String professionid;
                public String ukind;
                public String role_type;
                public String studio_type;
                public String ukind_verify;
                public String identity_flag;
                public String featureflag;
                public String coachflag;
                public int is_official_icon;

                public String getFeatureflag() {
                    return featureflag;
                }

                public void setFeatureflag(String featureflag) {
                    this.featureflag = featureflag;
                }

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
                }

                public String getGenderid() {
                    return genderid;
                }

                public void setGenderid(String genderid) {
                    this.genderid = genderid;
                }

                public String getCoachflag() {
                    return coachflag;
                }

                public void setCoachflag(String coachflag) {
                    this.coachflag = coachflag;
                }

                public String getIntro() {
                    return intro;
                }

                public void setIntro(String intro) {
                    this.intro = intro;
                }

                public String getSchool() {
                    return school;
                }

                public void setSchool(String school) {
                    this.school = school;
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

                public String getSname() {
                    return sname;
                }

                public void setSname(String sname) {
                    this.sname = sname;
                }

                public String getStudio_type() {
                    return studio_type;
                }

                public void setStudio_type(String studio_type) {
                    this.studio_type = studio_type;
                }

                public String getProfessionid() {
                    return professionid;
                }

                public void setProfessionid(String professionid) {
                    this.professionid = professionid;
                }

                public String getUkind() {
                    return ukind;
                }

                public void setUkind(String ukind) {
                    this.ukind = ukind;
                }

                public String getRole_type() {
                    return role_type;
                }

                public void setRole_type(String role_type) {
                    this.role_type = role_type;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getUkind_verify() {
                    return ukind_verify;
                }

                public void setUkind_verify(String ukind_verify) {
                    this.ukind_verify = ukind_verify;
                }

                public String getSchool_id() {
                    return school_id;
                }

                public void setSchool_id(String school_id) {
                    this.school_id = school_id;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getIdentity_flag() {
                    return identity_flag;
                }

                public void setIdentity_flag(String identity_flag) {
                    this.identity_flag = identity_flag;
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

            /**
             * Corrected picture of a correction record: rid, resource_type, description and
             * md5_string as Strings plus img, an ImgBeanX with three nested entries.
             */
            public static class CorrectPicBean {

                /**
                 * Null until assigned; readers check it before reaching n, s or l.
                 */
                public ImgBeanX img;
                public String rid;
                public String resource_type;
                public String description;
                public String md5_string;

                public String getResource_type() {
                    return resource_type;
                }

                public void setResource_type(String resource_type) {
                    this.resource_type = resource_type;
                }

                public String getRid() {
                    return rid;
                }

                public void setRid(String rid) {
                    this.rid = rid;
                }

                public ImgBeanX getImg() {
                    return img;
                }

                public void setImg(ImgBeanX img) {
                    this.img = img;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getMd5_string() {
                    return md5_string;
                }

                public void setMd5_string(String md5_string) {
                    this.md5_string = md5_string;
                }

                /**
                 * Holds three nested entries of types NBeanX, SBeanX and LBeanX, each with two
                 * ints and a url, all set independently.
                 */
                public static class ImgBeanX {

                    public NBeanX n;
                    public SBeanX s;
                    public LBeanX l;

                    public NBeanX getN() {
                        return n;
                    }

                    public void setN(NBeanX n) {
                        this.n = n;
                    }

                    public SBeanX getS() {
                        return s;
                    }

                    public void setS(SBeanX s) {
                        this.s = s;
                    }

                    public LBeanX getL() {
                        return l;
                    }

                    public void setL(LBeanX l) {
                        this.l = l;
                    }

                    /**
                     * Both ints read 0 when unset, and url reads null.
                     */
                    public static class LBeanX {

                        /**
                         * If a reader divides by h or w, an unset 0 makes integer division throw
                         * ArithmeticException.
                         */
                        public int h;
                        public String url;
                        public int w;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }
                    }

                    /**
                     * Same fields as LBeanX and NBeanX but a separate type.
                     */
                    public static class SBeanX {

                        public int h;
                        public String url;
                        public int w;

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    /**
                     * Same fields as LBeanX and SBeanX but a separate type.
                     */
                    public static class NBeanX {

                        public int h;
                        public String url;
                        public int w;

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }

            /**
             * Source picture of a correction record, shaped like CorrectPicBean, but its nested
             * classes are distinct types, so an ImgBean cannot be assigned where an ImgBeanX is
             * expected and copying between them goes field by field.
             */
            public static class SourcePicBean {

                /**
                 * Null until assigned.
                 */
                public ImgBean img;
                public String rid;
                public String resource_type;
                public String description;
                public String md5_string;

                public String getResource_type() {
                    return resource_type;
                }

                public void setResource_type(String resource_type) {
                    this.resource_type = resource_type;
                }

                public String getRid() {
                    return rid;
                }

                public void setRid(String rid) {
                    this.rid = rid;
                }

                public ImgBean getImg() {
                    return img;
                }

                public void setImg(ImgBean img) {
                    this.img = img;
                }

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public String getMd5_string() {
                    return md5_string;
                }

                public void setMd5_string(String md5_string) {
                    this.md5_string = md5_string;
                }

                /**
                 * Three nested entries of types NBean, SBean and LBean, set independently.
                 */
                public static class ImgBean {

                    public NBean n;
                    public SBean s;
                    public LBean l;

                    public NBean getN() {
                        return n;
                    }

                    public void setN(NBean n) {
                        this.n = n;
                    }

                    public SBean getS() {
                        return s;
                    }

                    public void setS(SBean s) {
                        this.s = s;
                    }

                    public LBean getL() {
                        return l;
                    }

                    public void setL(LBean l) {
                        this.l = l;
                    }

                    /**
                     * Both ints read 0 when unset; url reads null.
                     */
                    public static class LBean {

                        public int h;
                        public String url;
                        public int w;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }
                    }

                    /**
                     * Same fields as LBean and NBean in a separate type.
                     */
                    public static class SBean {

                        public int h;
                        public String url;
                        public int w;

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    /**
                     * Same fields as LBean and SBean in a separate type.
                     */
                    public static class NBean {

                        public int h;
                        public String url;
                        public int w;

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }
                }
            }

            /**
             * Declares no members, so an instance holds no state.
             */
            public static class MajorcmtBean {
            }
        }
    }
}
