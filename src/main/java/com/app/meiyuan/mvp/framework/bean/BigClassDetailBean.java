/*
 * Holds a nested tree of plain mutable objects: the root keeps an integer errno and one DataBean,
 * which carries one LiveInfoBean, a list of SectionListBean entries and a list of FaqBean entries,
 * and the LiveInfoBean in turn holds one UserinfoBean. No method computes anything; every method
 * either returns a field or assigns it, so data is read by walking getters, for example
 * getData().getLive_info().getUserinfo().getAvatar(). Instances share no state and need no call
 * order, but every reference field starts null and every int field starts 0 until its setter runs.
 * Lists are kept by reference, so the bean and whoever handed over or received a list work on the
 * same object.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

/**
 * Root of the tree. A freshly built instance reports errno 0 and data null, so a caller that
 * checks errno and then calls getData() must still handle a null payload before going deeper.
 */
public class BigClassDetailBean {

    /**
     * A primitive, so an instance whose setter never ran reads 0, the same as an explicit 0;
     * nothing in the class tells those two cases apart.
     */
    private int errno;
    /**
     * Null until setData runs; every nested bean is reached through this one reference, so a null
     * here blocks the whole chain.
     */
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through the result are seen by
     * every other holder of this root.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    /**
     * Static nested class, so it can be created without a BigClassDetailBean instance. Its three
     * parts are independent: nothing here links live_info to the entries of section_list or faq.
     */
    public static class DataBean {

        /**
         * Null until set; each read of a live_info field goes through this reference and must
         * check it first.
         */
        private LiveInfoBean live_info;
        /**
         * Order is whatever the setter received; the class never sorts, filters or removes
         * duplicates, so two entries with the same live_sectionid both remain.
         */
        private List<SectionListBean> section_list;
        /**
         * Null and an empty list are different states here: getFaq() returns null when the setter
         * never ran, and an empty list only if one was passed in.
         */
        private List<FaqBean> faq;

        public LiveInfoBean getLive_info() {
            return live_info;
        }

        public void setLive_info(LiveInfoBean live_info) {
            this.live_info = live_info;
        }

        /**
         * Returns the stored list itself; removing an element from the result removes it from this
         * bean as well.
         */
        public List<SectionListBean> getSection_list() {
            return section_list;
        }

        /**
         * Keeps the caller's list object rather than copying it, so adding to that list later also
         * changes what getSection_list returns, and passing null makes the getter return null.
         */
        public void setSection_list(List<SectionListBean> section_list) {
            this.section_list = section_list;
        }

        public List<FaqBean> getFaq() {
            return faq;
        }

        public void setFaq(List<FaqBean> faq) {
            this.faq = faq;
        }



        /**
         * Flat record in which most values are Strings even where they hold counts, prices or
         * times, so readers must parse them. Five fields are int (buy_status, section_num,
         * live_status, share_can_see, live_own_status) and read 0 when unset; the rest are
         * references that read null when unset.
         */
        public static class LiveInfoBean {

            private String live_thumb_url;
            private String advid;
            /**
             * Kept as text even when it holds digits, so ordering by it needs a numeric parse
             * first: as Strings, "9".compareTo("10") is positive, which would place 9 after 10.
             */
            private String hits;
            /**
             * Price values are Strings; the class performs no parsing, and a null or non-numeric
             * value makes Integer.parseInt or Double.parseDouble throw, so callers converting them
             * must guard for that.
             */
            private String recording_ios_price;
            private String liveid;
            private String hits_basic;
            private String adminuid;
            private String s_catalog_id;
            private String f_catalog_id;
            /**
             * Time values are stored as raw Strings with no format applied; any conversion to a
             * date is left to the reader, and an unset value stays null.
             */
            private String ctime;
            /**
             * A String that is separate from the int live_status below; no method keeps the two
             * consistent, so updating one leaves the other unchanged.
             */
            private String status;
            private String live_push_url;
            private String teacheruid;
            private String live_title;
            private String live_sign_count;
            private String cmtcount;
            private String live_display_url;
            private String live_ios_price;
            private String live_sign_url;
            private String start_time;
            private String live_sign_status;
            private String share_title;
            private String live_content;
            private String live_price;
            /**
             * Null until set; code reaching any user field must check this reference before
             * calling into it.
             */
            private UserinfoBean userinfo;
            /**
             * Primitive, so an unset value reads 0 and cannot be told apart from an explicit 0.
             */
            private int buy_status;
            private String share_desc;
            /**
             * Stored independently of DataBean.section_list; nothing updates it when that list
             * changes, so with three sections in the list this may still read 0 if the setter
             * never ran.
             */
            private int section_num;
            private String live_url;
            private String recording_price;
            private String live_password;
            private String supportcount;
            private String videoid;
            private String share_img;
            private String recording_thumb_url;
            /**
             * Int counterpart beside the String status field; the two are assigned through
             * separate setters and may disagree.
             */
            private int live_status;
            private String customer_service;
            private String username;
            /**
             * Int, while the neighbouring is_share_free is a String; the two are read and written
             * through separate setters, so code that checks one does not see the other.
             */
            private int share_can_see;
            private String playtype;
            private String end_time;
            private String is_share_free;
            private int live_own_status;
            private String teacher_desc;
            /**
             * Kept by reference like the other lists in this file; the getter hands out the same
             * object the setter received.
             */
            private List<String> intended_for_people;


            /**
             * Returns 0 both when 0 was set and when the setter never ran.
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

            public String getLive_password() {
                return live_password;
            }

            public void setLive_password(String live_password) {
                this.live_password = live_password;
            }

            public String getIs_share_free() {
                return is_share_free;
            }

            public void setIs_share_free(String is_share_free) {
                this.is_share_free = is_share_free;
            }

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

            /**
             * Reads 0 until setLive_status runs; setStatus does not touch this value.
             */
            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            /**
             * Returns null when no user record was set, so chained calls such as
             * getUserinfo().getUid() need a null check first.
             */
            public UserinfoBean getUserinfo() {
                return userinfo;
            }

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
             * Int read directly; an unset value is 0, so callers must not treat 0 as proof that a
             * value was supplied.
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
             * Returns the stored count as set, never the size of section_list; code needing the
             * actual number of entries should read the list.
             */
            public int getSection_num() {
                return section_num;
            }

            public void setSection_num(int section_num) {
                this.section_num = section_num;
            }

            /**
             * Returns the stored list itself; elements added through it become part of this bean.
             */
            public List<String> getIntended_for_people() {
                return intended_for_people;
            }

            /**
             * Stores the reference given without copying, so later changes to the caller's list
             * show up here; null is accepted and returned as is.
             */
            public void setIntended_for_people(List<String> intended_for_people) {
                this.intended_for_people = intended_for_people;
            }



            /**
             * Static nested class, so it can be created on its own without a LiveInfoBean. It has
             * one int field, is_official_icon, which reads 0 when unset; every other field is a
             * String that reads null until its setter runs.
             */
            public static class UserinfoBean {

                /**
                 * Nothing ties this value to the enclosing teacheruid or adminuid; code that
                 * expects them to match must compare them explicitly.
                 */
                private String uid;
                private String ukind;
                private String ukind_verify;
                private String usercard_status;
                private String avatar;
                private String sname;
                private String identity_flag;
                private String degree_status;
                private String role_type;
                private String school;
                private String school_name;
                private String intro;
                private String professionid;
                private String profession;
                /**
                 * Id and name fields (city_id and city, area_id and area_name, provinceid and
                 * province, school_id and school_name) are set separately, and no method keeps a
                 * pair in step.
                 */
                private String city_id;
                private String area_id;
                private String school_id;
                private String city;
                private String province;
                private String provinceid;
                private String area_name;
                /**
                 * Separate from genderid; setting one leaves the other at its previous value, null
                 * if never set.
                 */
                private String gender;
                private String course_flag;
                /**
                 * Distinct from coachflag below despite the near-identical name; setCoach_flag and
                 * setCoachflag write different fields, so reading one after setting the other
                 * returns null.
                 */
                private String coach_flag;
                private String live_flag;
                private String featureflag;
                /**
                 * The single primitive in this class, so it reads 0 when unset, unlike its
                 * neighbours, which read null.
                 */
                private int is_official_icon;
                private String coachflag;
                private String genderid;
                private String correct_flag;
                private String studio_type;

                public String getGenderid() {
                    return genderid;
                }

                public void setGenderid(String genderid) {
                    this.genderid = genderid;
                }

                public String getCorrect_flag() {
                    return correct_flag;
                }

                public void setCorrect_flag(String correct_flag) {
                    this.correct_flag = correct_flag;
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

                /**
                 * Reads coach_flag, not coachflag; the two getters return different fields.
                 */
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

                /**
                 * Reads coachflag, the second of the two similarly named fields, which is written
                 * only by setCoachflag.
                 */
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

                public String getCity_id() {
                    return city_id;
                }

                public void setCity_id(String city_id) {
                    this.city_id = city_id;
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

                public String getUkind() {
                    return ukind;
                }

                public void setUkind(String ukind) {
                    this.ukind = ukind;
                }

                public String getUsercard_status() {
                    return usercard_status;
                }

                public void setUsercard_status(String usercard_status) {
                    this.usercard_status = usercard_status;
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


                public String getDegree_status() {
                    return degree_status;
                }

                public void setDegree_status(String degree_status) {
                    this.degree_status = degree_status;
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
                 * Returns 0 both when 0 was set and when nothing was set.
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
         * One element of DataBean.section_list. It repeats several names from LiveInfoBean
         * (liveid, teacheruid, live_title, the URL and time fields) but holds its own values, so
         * setting a section's liveid leaves live_info unchanged and nothing checks that the two
         * agree.
         */
        public static class SectionListBean {

            private String cmtcount;
            private String start_time;
            private String ctime;
            /**
             * Stored as text; nothing in the class enforces uniqueness across the list, so
             * duplicates are kept as given.
             */
            private String live_sectionid;
            /**
             * A count held as a String; convert before arithmetic, since "2" + "3" concatenates to
             * "23" rather than adding to 5.
             */
            private String courseware_num;
            private String supportcount;
            private String liveid;
            private String teacheruid;
            /**
             * String field beside the int live_section_status; each is written through its own
             * setter and they may disagree.
             */
            private String status;
            private String live_push_url;
            private String live_display_url;
            /**
             * Primitive, so a section whose setter never ran reads 0, the same as an explicit 0.
             */
            private int live_section_status;
            private String end_time;
            private String live_title;
            private String videoid;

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

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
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
             * Returns the int field, 0 when unset; setStatus does not change it.
             */
            public int getLive_section_status() {
                return live_section_status;
            }

            public void setLive_section_status(int live_section_status) {
                this.live_section_status = live_section_status;
            }

            /**
             * Returns the raw text; a null or non-numeric value makes Integer.parseInt throw, so
             * convert with a guard.
             */
            public String getCourseware_num() {
                return courseware_num;
            }

            public void setCourseware_num(String courseware_num) {
                this.courseware_num = courseware_num;
            }
        }

        /**
         * One element of DataBean.faq: a question string and an answer string, both null until
         * set; nothing requires both to be present, so a reader may find one without the other.
         */
        public static class FaqBean {

            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            /**
             * Returns null when setAnswer never ran, even if a question is present.
             */
            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }
        }
    }
}
