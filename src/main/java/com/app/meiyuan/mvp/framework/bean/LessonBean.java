/*
 * Models a nested record made of an int error code and a DataBean that holds six typed lists of
 * entries, using plain mutable objects with no logic of their own. Data goes in only through
 * setters or, for LiveOnlineBean, direct field writes. It comes out only through getters or field
 * reads, and no method derives, validates or copies anything. The tree runs from LessonBean to
 * DataBean to the six lists, and each entry class owns further nested classes for users, video
 * details, favourite users and customer-service data. The four course classes repeat one field
 * list under separate nested types, while the two live classes differ in fields, access style and
 * nested types. Unset references read as null and unset int fields read as 0 at every level.
 */
package com.app.meiyuan.mvp.framework.bean;

import com.app.meiyuan.bean.LessonRemObject;

import java.util.List;

/**
 * Root of the tree. No constructor is declared, so Java supplies a public no-argument one that
 * leaves errno at 0 and data at null, and nothing forces either to be filled before use. equals,
 * hashCode and toString are not overridden. Two roots with identical contents are therefore
 * unequal under equals, and printing one shows only the class name followed by a hash code.
 */
public class LessonBean {

    /**
     * Primitive int, so a root whose setErrno was never called reads 0, exactly like one
     * explicitly given 0. A reader cannot tell those two states apart from this field alone. No
     * value is given any meaning anywhere in the class, and the setter keeps negative numbers as
     * given.
     */
    private int errno;
    /**
     * The only path from the root to the six lists. It stays null until setData runs, so a chained
     * call such as getData().getCourse_free() throws NullPointerException on a root that never
     * received a DataBean.
     */
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Hands back the stored reference itself, so fields changed through the returned DataBean are
     * changed inside this root too; no defensive copy is made at either end.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the caller's object rather than a copy, so edits the caller later makes to that
     * DataBean appear here. Passing null returns the root to the state of a freshly constructed
     * instance.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built as new LessonBean.DataBean() with no enclosing
     * LessonBean. Each of its six lists starts null, and a null list differs from an empty one:
     * iterating the first throws NullPointerException, while the second yields nothing. The lists
     * are independent, so setting one leaves the other five unchanged. The fields are plain, with
     * no volatile or locking, so a DataBean filled on one thread and read on another relies on the
     * caller to publish it.
     */
    public static class DataBean {
        /**
         * Elements are the LiveRecommendBean class nested further down. Its scanusers, userinfo
         * and videoinfo use classes nested inside LiveRecommendBean itself, not the
         * LessonRemObject classes that LiveOnlineBean uses.
         */
        private List<LiveRecommendBean> live_recommend;
        /**
         * Elements are LiveOnlineBean, which types its nested objects with LessonRemObject's
         * classes. Because the element types differ, a LiveOnlineBean cannot be placed in
         * live_recommend, nor the reverse, even where the two classes share field names.
         */
        private List<LiveOnlineBean> live_online;
        /**
         * First of four course lists whose element classes declare the same 48 field names but
         * share no supertype besides Object. Java generics are invariant, so a
         * List<CourseFreeBean> cannot be passed where a List<CourseBangshuBean> is expected. Code
         * that walks all four lists therefore needs a separate path for each element type.
         */
        private List<CourseFreeBean> course_free;
        /**
         * A List such as ArrayList accepts null elements, and nothing here rejects them. A null
         * entry in this list throws NullPointerException on the first getter called on it, so
         * loops over the list meet that case too.
         */
        private List<CourseBangshuBean> course_bangshu;
        /**
         * Its elements' userinfo is UserinfoBeanXXX, which types city and area_name as String.
         * That differs from the CourseFreeBean entries, whose UserinfoBeanX declares those two as
         * Object.
         */
        private List<CourseLiankaoBean> course_liankao;
        /**
         * Like the other five lists, nothing bounds its size or sorts its elements. Their order is
         * exactly the order of the stored list, and an index outside its size throws
         * IndexOutOfBoundsException from List.get.
         */
        private List<CourseYizhaoBean> course_yizhao;

        /**
         * Returns the held list, not a copy, so calling add, remove or clear on the result changes
         * this DataBean. A null result means the list was never set or was last set to null.
         */
        public List<LiveRecommendBean> getLive_recommend() {
            return live_recommend;
        }

        /**
         * Stores the caller's list reference, so two DataBeans given the same list share it:
         * clearing it through one empties it for both.
         */
        public void setLive_recommend(List<LiveRecommendBean> live_recommend) {
            this.live_recommend = live_recommend;
        }

        /**
         * Same sharing as the live_recommend getter, with one difference in the elements.
         * LiveOnlineBean exposes public fields, so an element obtained here can be changed by
         * plain assignment with no setter in the way.
         */
        public List<LiveOnlineBean> getLive_online() {
            return live_online;
        }

        public void setLive_online(List<LiveOnlineBean> live_online) {
            this.live_online = live_online;
        }

        /**
         * Returns List<CourseFreeBean>, the only course list whose element userinfo uses Object
         * for city and area_name. Readers of this list need instanceof checks that the other three
         * course lists do not.
         */
        public List<CourseFreeBean> getCourse_free() {
            return course_free;
        }

        public void setCourse_free(List<CourseFreeBean> course_free) {
            this.course_free = course_free;
        }

        /**
         * Returns List<CourseBangshuBean>. Its elements cannot be cast to CourseFreeBean or to the
         * other course classes: they are unrelated classes, so such a cast does not compile.
         */
        public List<CourseBangshuBean> getCourse_bangshu() {
            return course_bangshu;
        }

        public void setCourse_bangshu(List<CourseBangshuBean> course_bangshu) {
            this.course_bangshu = course_bangshu;
        }

        public List<CourseLiankaoBean> getCourse_liankao() {
            return course_liankao;
        }

        public void setCourse_liankao(List<CourseLiankaoBean> course_liankao) {
            this.course_liankao = course_liankao;
        }

        /**
         * Last of the six getters. None of them creates a list on demand, so a DataBean built with
         * new and never filled returns null from all six.
         */
        public List<CourseYizhaoBean> getCourse_yizhao() {
            return course_yizhao;
        }

        public void setCourse_yizhao(List<CourseYizhaoBean> course_yizhao) {
            this.course_yizhao = course_yizhao;
        }


        /**
         * Entry type whose fields are public and have no getters or setters. It is the only class
         * in the tree written that way, so callers read and assign the fields directly and nothing
         * intercepts a write. Its shared scalar fields keep the same Java types as in
         * LiveRecommendBean, with live_status and fav as int and the rest String. It lacks that
         * class's buy_status, follow_type, playtype, rtmp_url, advid, adv_info, customer_service,
         * iOS prices, sign count and status, and product ids.
         */
        public static class LiveOnlineBean {

            /**
             * Held as a String, like the other id fields in the tree apart from the Object-typed
             * product ids. Comparing two ids therefore needs equals, because == compares object
             * references and can be false for two strings with the same characters.
             */
            public String liveid;
            /**
             * Kept as text with no parsing, so ordering entries by it with compareTo follows
             * characters, not numeric value: "9" sorts after "10" because '9' comes after '1'.
             */
            public String ctime;
            public String teacheruid;
            /**
             * start_time and end_time are independent Strings. Nothing here checks that one comes
             * before the other, and either may be null while the other is set.
             */
            public String start_time;
            public String end_time;
            public String teacher_desc;
            public String videoid;
            public String live_thumb_url;
            public String live_title;
            public String live_content;
            public String recording_thumb_url;
            /**
             * A price held as text: "100".compareTo("99") is negative because '1' precedes '9'.
             * Numeric ordering or arithmetic needs a parse first, and parsing text that is not a
             * number throws NumberFormatException.
             */
            public String recording_price;
            public String f_catalog_id;
            public String share_title;
            public String share_img;
            public String share_desc;
            public String live_url;
            /**
             * If hits and hits_basic are joined with +, Java concatenates the two Strings, so "12"
             * + "3" gives "123". Adding them as numbers needs Integer.parseInt on each first,
             * which gives 15 for the same inputs.
             */
            public String hits;
            public String hits_basic;
            public String cmtcount;
            public String supportcount;
            public String live_display_url;
            /**
             * An int, while status a few fields below is a String, so the two are compared
             * differently: == on live_status, equals on status. A live_status that was never
             * assigned reads 0.
             */
            public int live_status;
            public String live_push_url;
            public String live_sign_url;
            public String status;
            /**
             * Primitive, so an entry built without it reads 0. Apart from live_status, this is the
             * only number LiveOnlineBean stores; every other scalar here is text.
             */
            public int fav;
            public String s_catalog_id;
            public String adminuid;
            /**
             * live_price and recording_price are the only price fields this class declares. Unlike
             * LiveRecommendBean, it has no iOS price beside either one.
             */
            public String live_price;
            public String username;
            /**
             * Typed with LessonRemObject's nested class, which is a different type from
             * LiveRecommendBean.VideoinfoBean below despite the same simple name. A video object
             * from one live list therefore cannot be assigned to an entry of the other.
             */
            public LessonRemObject.VideoinfoBean videoinfo;
            /**
             * Public and mutable, so any holder can replace the whole list or edit its contents. A
             * null here looks the same as a field that was never assigned.
             */
            public List<LessonRemObject.ScanusersBean> scanusers;
            /**
             * Also typed from LessonRemObject rather than from the UserinfoBean nested in
             * LiveRecommendBean. Code written against either user class does not compile against
             * the other.
             */
            public LessonRemObject.UserinfoBean userinfo;

        }


        /**
         * Entry type for the live_recommend list, with 47 private fields. Each field has one
         * getter and one setter, which only read or replace it. It nests its own ScanusersBean,
         * VideoinfoBean, UserinfoBean and CustomerServiceBean. Its int fields are buy_status, fav,
         * follow_type and live_status, all of which read 0 when unassigned.
         */
        public static class LiveRecommendBean {

            private String adminuid;
            /**
             * A wildcard list: elements come out as Object and need an instanceof check before any
             * cast. Nothing but null can be added through this reference, because the compiler
             * does not know the element type.
             */
            private List<?> adv_info;
            private String advid;
            /**
             * An int, so an entry without it reads 0. buy_status exists here and in the four
             * course classes, but not in LiveOnlineBean.
             */
            private int buy_status;
            private String cmtcount;
            private String ctime;
            /**
             * The only customer_service field in the tree whose class carries data. The course
             * entries type theirs with empty classes.
             */
            private CustomerServiceBean customer_service;
            private String end_time;
            private String f_catalog_id;
            private int fav;
            /**
             * An int like buy_status and fav, so it defaults to 0. No method in the class reads it
             * or branches on it.
             */
            private int follow_type;
            private String hits;
            private String hits_basic;
            private String live_content;
            private String live_display_url;
            /**
             * Stored beside live_price with no link between them: setting one leaves the other
             * unchanged. A reader choosing between the two gets whatever each was last given,
             * possibly null.
             */
            private String live_ios_price;
            private String live_price;
            /**
             * Declared as Object, so it may hold a String, a number, a map or any other type. A
             * caller must test with instanceof before casting, since a wrong cast throws
             * ClassCastException at run time, and String.valueOf on it gives the text "null" when
             * it is unset.
             */
            private Object live_productid;
            private String live_push_url;
            /**
             * live_sign_count is a String, not an int like fav, so it has no default of 0: an
             * unset value reads null, and arithmetic on it needs a parse that can throw.
             */
            private String live_sign_count;
            private String live_sign_status;
            private String live_sign_url;
            private int live_status;
            private String live_thumb_url;
            private String live_title;
            private String live_url;
            private String liveid;
            /**
             * A String present only in this live class. No method here reads it or chooses any
             * behaviour from it.
             */
            private String playtype;
            private String recording_ios_price;
            private String recording_price;
            /**
             * Object-typed like live_productid and the course productid fields, so the same
             * instanceof check applies. The two product ids in this class are set independently,
             * and either can be null while the other is not.
             */
            private Object recording_productid;
            private String recording_thumb_url;
            /**
             * Exists only on this live class. Code that handles both live lists cannot read it
             * from a LiveOnlineBean, which declares no such field, so that access must be split by
             * type.
             */
            private String rtmp_url;
            private String s_catalog_id;
            /**
             * Typed with the ScanusersBean nested below, not with the LessonRemObject class used
             * by LiveOnlineBean. The user lists of the two live classes are therefore not
             * interchangeable.
             */
            private List<ScanusersBean> scanusers;
            private String share_desc;
            private String share_img;
            private String share_title;
            private String start_time;
            private String status;
            private String supportcount;
            private String teacher_desc;
            private String teacheruid;
            /**
             * UserinfoBean has the same 24 fields as ScanusersBean but is a separate class, so an
             * element taken from scanusers cannot be assigned here.
             */
            private UserinfoBean userinfo;
            private String username;
            /**
             * This videoid and the videoid inside videoinfo are separate Strings. Nothing keeps
             * them equal, so they can disagree, or one can be null while the other is set.
             */
            private String videoid;
            private VideoinfoBean videoinfo;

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

            /**
             * Returns the stored object itself, so its four String fields can be changed through
             * the result and the change is visible to every holder of this entry.
             */
            public CustomerServiceBean getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(CustomerServiceBean customer_service) {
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
             * Returns the raw int: 0 comes back both for an explicit 0 and for an entry that was
             * never assigned a live_status.
             */
            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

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
             * May return null. Chaining getVideoinfo().getM3u8url() throws NullPointerException
             * for an entry whose videoinfo is unset.
             */
            public VideoinfoBean getVideoinfo() {
                return videoinfo;
            }

            public void setVideoinfo(VideoinfoBean videoinfo) {
                this.videoinfo = videoinfo;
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

            public int getFav() {
                return fav;
            }

            public void setFav(int fav) {
                this.fav = fav;
            }

            public String getRtmp_url() {
                return rtmp_url;
            }

            public void setRtmp_url(String rtmp_url) {
                this.rtmp_url = rtmp_url;
            }

            public int getFollow_type() {
                return follow_type;
            }

            public void setFollow_type(int follow_type) {
                this.follow_type = follow_type;
            }

            /**
             * Returns Object, so the caller decides how to read it. The result is null when
             * nothing was stored.
             */
            public Object getLive_productid() {
                return live_productid;
            }

            public void setLive_productid(Object live_productid) {
                this.live_productid = live_productid;
            }

            public Object getRecording_productid() {
                return recording_productid;
            }

            public void setRecording_productid(Object recording_productid) {
                this.recording_productid = recording_productid;
            }

            /**
             * Returns the stored list, so adding or removing users through it changes this entry
             * directly.
             */
            public List<ScanusersBean> getScanusers() {
                return scanusers;
            }

            public void setScanusers(List<ScanusersBean> scanusers) {
                this.scanusers = scanusers;
            }

            public List<?> getAdv_info() {
                return adv_info;
            }

            /**
             * The wildcard parameter accepts a list of any element type, such as a List<String> or
             * a List<Integer>. The entry then keeps that caller's list, not a copy.
             */
            public void setAdv_info(List<?> adv_info) {
                this.adv_info = adv_info;
            }

            /**
             * Holds 24 fields, with 23 Strings and the int is_official_icon, each behind a plain
             * getter and setter. Its field list matches UserinfoBean below and the FavUsersBean
             * classes of the course entries, but each of those is a distinct class. Moving data
             * between them means calling every setter by hand.
             */
            public static class ScanusersBean {
                /**
                 * Pairs such as area_id and area_name, city_id and city, provinceid and province,
                 * and school_id and school_name are set separately. Nothing here keeps a name
                 * matching its id.
                 */
                private String area_id;
                private String area_name;
                private String avatar;
                private String city;
                private String city_id;
                private String coachflag;
                private String featureflag;
                /**
                 * gender and genderid are both Strings with their own setters, so either one can
                 * change without the other.
                 */
                private String gender;
                private String genderid;
                private String intro;
                /**
                 * The one primitive in this class: it reads 0 when unset, while every other field
                 * here reads null.
                 */
                private int is_official_icon;
                private String profession;
                private String professionid;
                private String province;
                private String provinceid;
                private String role_type;
                private String school;
                private String school_id;
                private String school_name;
                private String sname;
                private String studio_type;
                /**
                 * No equals or hashCode override uses uid. Two ScanusersBean objects with the same
                 * uid are therefore still unequal, and a HashSet holding both keeps both.
                 */
                private String uid;
                private String ukind;
                private String ukind_verify;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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
             * Holds 14 fields, 13 of them Strings and one int, video_size, with a plain getter and
             * setter for each. It is typed separately from LessonRemObject.VideoinfoBean, which
             * LiveOnlineBean uses.
             */
            public static class VideoinfoBean {
                private String coverpic;
                private String ctime;
                private String desc;
                private String filename;
                /**
                 * m3u8url and sourceurl are separate Strings. Nothing here selects between them or
                 * checks their form.
                 */
                private String m3u8url;
                private String maintype;
                private String runid;
                private String sourceurl;
                private String status;
                private String subtype;
                /**
                 * A String, while video_size beside it is an int. The length needs parsing before
                 * any arithmetic; the size does not.
                 */
                private String video_length;
                /**
                 * An int, so it tops out at 2147483647. A size of 3000000000 cannot be stored
                 * here, and an unset size reads 0.
                 */
                private int video_size;
                private String video_type;
                private String videoid;

                public String getVideo_type() {
                    return video_type;
                }

                public void setVideo_type(String video_type) {
                    this.video_type = video_type;
                }

                public String getVideo_length() {
                    return video_length;
                }

                public void setVideo_length(String video_length) {
                    this.video_length = video_length;
                }

                public String getFilename() {
                    return filename;
                }

                public void setFilename(String filename) {
                    this.filename = filename;
                }

                public String getMaintype() {
                    return maintype;
                }

                public void setMaintype(String maintype) {
                    this.maintype = maintype;
                }

                public String getVideoid() {
                    return videoid;
                }

                public void setVideoid(String videoid) {
                    this.videoid = videoid;
                }

                /**
                 * Returns the primitive directly. A caller cannot learn from it whether
                 * setVideo_size was ever called.
                 */
                public int getVideo_size() {
                    return video_size;
                }

                public void setVideo_size(int video_size) {
                    this.video_size = video_size;
                }

                public String getCoverpic() {
                    return coverpic;
                }

                public void setCoverpic(String coverpic) {
                    this.coverpic = coverpic;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getRunid() {
                    return runid;
                }

                public void setRunid(String runid) {
                    this.runid = runid;
                }

                public String getCtime() {
                    return ctime;
                }

                public void setCtime(String ctime) {
                    this.ctime = ctime;
                }

                public String getSourceurl() {
                    return sourceurl;
                }

                public void setSourceurl(String sourceurl) {
                    this.sourceurl = sourceurl;
                }

                public String getSubtype() {
                    return subtype;
                }

                public void setSubtype(String subtype) {
                    this.subtype = subtype;
                }

                public String getM3u8url() {
                    return m3u8url;
                }

                public void setM3u8url(String m3u8url) {
                    this.m3u8url = m3u8url;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }
            }

            /**
             * Same 24 fields and types as ScanusersBean above, under a different class name.
             * LiveRecommendBean holds one of these in userinfo rather than a list.
             */
            public static class UserinfoBean {
                private String area_id;
                private String area_name;
                private String avatar;
                private String city;
                private String city_id;
                private String coachflag;
                private String featureflag;
                private String gender;
                private String genderid;
                private String intro;
                private int is_official_icon;
                private String profession;
                private String professionid;
                private String province;
                private String provinceid;
                private String role_type;
                private String school;
                private String school_id;
                private String school_name;
                private String sname;
                private String studio_type;
                private String uid;
                private String ukind;
                private String ukind_verify;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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
             * Four Strings, qq, qq_name, qq_qun and qq_qun_name, each with a getter and setter. It
             * is the only customer-service class in the tree that declares any field.
             */
            public static class CustomerServiceBean {

                /**
                 * Held as a String, not a number, so leading zeros and long digit runs are kept as
                 * given. Nothing here checks which characters it contains.
                 */
                private String qq;
                private String qq_name;
                private String qq_qun;
                private String qq_qun_name;


                public String getQq() {
                    return qq;
                }

                public void setQq(String qq) {
                    this.qq = qq;
                }

                public String getQq_name() {
                    return qq_name;
                }

                public void setQq_name(String qq_name) {
                    this.qq_name = qq_name;
                }

                public String getQq_qun() {
                    return qq_qun;
                }

                public void setQq_qun(String qq_qun) {
                    this.qq_qun = qq_qun;
                }

                public String getQq_qun_name() {
                    return qq_qun_name;
                }

                public void setQq_qun_name(String qq_qun_name) {
                    this.qq_qun_name = qq_qun_name;
                }
            }

        }


        /**
         * Entry type for the course_free list. It has 48 private fields behind plain getters and
         * setters: two ints (buy_status and fav), one Object (productid), four nested references
         * (customer_service, fav_users, learn_video and userinfo) and 41 Strings. Its nested types
         * are FavUsersBean, UserinfoBeanX, LearnVideoBean and CustomerServiceBeanX.
         */
        public static class CourseFreeBean {

            /**
             * buy_status is an int and buy_type a String, so the first reads 0 and the second null
             * when unset. Nothing here relates the two.
             */
            private int buy_status;
            private String buy_type;
            private String cmtcount;
            private String content;
            /**
             * course_bounty_fee, its _ios twin and the two total_bounty_fee fields are four
             * separate Strings. No method sums fees into the totals, so each total holds only what
             * was last stored in it.
             */
            private String course_bounty_fee;
            private String course_bounty_fee_ios;
            /**
             * Sorting by course_price as text puts "1000" before "200". Parsing with
             * Double.parseDouble gives 1000.0 and 200.0 and the numeric order, but throws
             * NumberFormatException on text that is not a number.
             */
            private String course_price;
            private String course_price_ios;
            private String course_recommend_num;
            /**
             * Stored independently of course_price. Nothing here checks that one is below the
             * other or works out any difference between them.
             */
            private String course_sale_price;
            private String courseid;
            private String ctime;
            /**
             * Typed with an empty class, so even when it is present it carries no readable data;
             * only null versus non-null can be observed.
             */
            private CustomerServiceBeanX customer_service;
            private String f_catalog;
            private String f_catalog_id;
            /**
             * fav, fav_count and fav_users are kept apart. One entry can hold fav 0, fav_count
             * "10" and three fav_users at once, since no method ties the count to the list size.
             */
            private int fav;
            private String fav_count;
            private List<FavUsersBean> fav_users;
            /**
             * game_start_time and game_end_time are separate Strings with no check on their order;
             * comparing them as text follows character order only.
             */
            private String game_end_time;
            private String game_start_time;
            private String gameid;
            private String hits;
            private String hits_basic;
            private String ios_video_price;
            /**
             * A String rather than a boolean, so it cannot be used directly as an if condition. A
             * test must compare its text with equals, and a null value needs guarding first.
             * is_vip below works the same way.
             */
            private String is_free;
            private String is_vip;
            /**
             * learn_video is typed with the empty LearnVideoBean, so of the two learn_ fields only
             * learn_videoid carries a readable value. The two are set separately.
             */
            private LearnVideoBean learn_video;
            private String learn_videoid;
            /**
             * Object, as in the other course classes and both live product ids, so reading it as
             * text or as a number needs an instanceof check before the cast.
             */
            private Object productid;
            private String s_catalog;
            private String s_catalog_id;
            private String share_desc;
            private String share_img;
            private String share_title;
            private String share_url;
            private String status;
            private String supportcount;
            private String teacher_desc;
            private String teacheruid;
            private String thumb_url;
            private String title;
            private String total_bounty_fee;
            private String total_bounty_fee_ios;
            /**
             * UserinfoBeanX, unlike the user classes of the other three course entries, types
             * area_name and city as Object.
             */
            private UserinfoBeanX userinfo;
            private String username;
            /**
             * Stored as a String next to video_price and ios_video_price. Nothing here converts
             * any of the three or links them.
             */
            private String video_legth;
            private String video_price;
            private String vip_buytitle;

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getGameid() {
                return gameid;
            }

            public void setGameid(String gameid) {
                this.gameid = gameid;
            }

            public String getF_catalog() {
                return f_catalog;
            }

            public void setF_catalog(String f_catalog) {
                this.f_catalog = f_catalog;
            }

            /**
             * Returns the stored text unchanged. A null result and a result holding any particular
             * text are the only states the class can report.
             */
            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getGame_end_time() {
                return game_end_time;
            }

            public void setGame_end_time(String game_end_time) {
                this.game_end_time = game_end_time;
            }

            public String getGame_start_time() {
                return game_start_time;
            }

            public void setGame_start_time(String game_start_time) {
                this.game_start_time = game_start_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCourse_bounty_fee_ios() {
                return course_bounty_fee_ios;
            }

            public void setCourse_bounty_fee_ios(String course_bounty_fee_ios) {
                this.course_bounty_fee_ios = course_bounty_fee_ios;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCourse_price() {
                return course_price;
            }

            public void setCourse_price(String course_price) {
                this.course_price = course_price;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getF_catalog_id() {
                return f_catalog_id;
            }

            public void setF_catalog_id(String f_catalog_id) {
                this.f_catalog_id = f_catalog_id;
            }

            public String getCourse_sale_price() {
                return course_sale_price;
            }

            public void setCourse_sale_price(String course_sale_price) {
                this.course_sale_price = course_sale_price;
            }

            public String getCmtcount() {
                return cmtcount;
            }

            public void setCmtcount(String cmtcount) {
                this.cmtcount = cmtcount;
            }

            public String getCourse_bounty_fee() {
                return course_bounty_fee;
            }

            public void setCourse_bounty_fee(String course_bounty_fee) {
                this.course_bounty_fee = course_bounty_fee;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public CustomerServiceBeanX getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(CustomerServiceBeanX customer_service) {
                this.customer_service = customer_service;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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

            public String getLearn_videoid() {
                return learn_videoid;
            }

            public void setLearn_videoid(String learn_videoid) {
                this.learn_videoid = learn_videoid;
            }

            public String getTeacher_desc() {
                return teacher_desc;
            }

            public void setTeacher_desc(String teacher_desc) {
                this.teacher_desc = teacher_desc;
            }

            public String getVideo_legth() {
                return video_legth;
            }

            public void setVideo_legth(String video_legth) {
                this.video_legth = video_legth;
            }

            public String getIos_video_price() {
                return ios_video_price;
            }

            public void setIos_video_price(String ios_video_price) {
                this.ios_video_price = ios_video_price;
            }

            public String getS_catalog() {
                return s_catalog;
            }

            public void setS_catalog(String s_catalog) {
                this.s_catalog = s_catalog;
            }

            public String getTotal_bounty_fee_ios() {
                return total_bounty_fee_ios;
            }

            public void setTotal_bounty_fee_ios(String total_bounty_fee_ios) {
                this.total_bounty_fee_ios = total_bounty_fee_ios;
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

            public String getBuy_type() {
                return buy_type;
            }

            public void setBuy_type(String buy_type) {
                this.buy_type = buy_type;
            }

            public String getHits_basic() {
                return hits_basic;
            }

            public void setHits_basic(String hits_basic) {
                this.hits_basic = hits_basic;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getVideo_price() {
                return video_price;
            }

            public void setVideo_price(String video_price) {
                this.video_price = video_price;
            }

            public String getTotal_bounty_fee() {
                return total_bounty_fee;
            }

            public void setTotal_bounty_fee(String total_bounty_fee) {
                this.total_bounty_fee = total_bounty_fee;
            }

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
             * Returns Object; this is the value code must inspect with instanceof before treating
             * it as any narrower type.
             */
            public Object getProductid() {
                return productid;
            }

            public void setProductid(Object productid) {
                this.productid = productid;
            }

            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }

            /**
             * Returns UserinfoBeanX. Its getCity and getArea_name return Object, unlike the user
             * getters of the other course entries.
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
             * Returns the stored list itself. Removing an element through it also removes it here,
             * and fav_count stays as it was.
             */
            public List<FavUsersBean> getFav_users() {
                return fav_users;
            }

            public void setFav_users(List<FavUsersBean> fav_users) {
                this.fav_users = fav_users;
            }

            /**
             * Same 24 fields as ScanusersBean, but a distinct type owned by CourseFreeBean. Unlike
             * UserinfoBeanX it has no course_num or follower_num, and it types city and area_name
             * as String.
             */
            public static class FavUsersBean {
                private String area_id;
                private String area_name;
                private String avatar;
                private String city;
                private String city_id;
                private String coachflag;
                private String featureflag;
                private String gender;
                private String genderid;
                private String intro;
                /**
                 * The only int among this class's fields, so it is the only one that reads 0
                 * rather than null when unset.
                 */
                private int is_official_icon;
                private String profession;
                private String professionid;
                private String province;
                private String provinceid;
                private String role_type;
                private String school;
                private String school_id;
                private String school_name;
                private String sname;
                private String studio_type;
                private String uid;
                private String ukind;
                private String ukind_verify;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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
             * Has 26 fields: the 24 user fields plus course_num and follower_num. area_name and
             * city are declared as Object here, where every other user class declared in this file
             * declares them as String.
             */
            public static class UserinfoBeanX {
                private String area_id;
                /**
                 * Object, so a value stored here can be any type. Treating it as text needs an
                 * instanceof String check, and String.valueOf returns the four-letter text "null"
                 * when it is unset.
                 */
                private Object area_name;
                private String avatar;
                /**
                 * Object-typed like area_name, while city_id beside it stays a String, so the id
                 * and the name need different handling when read.
                 */
                private Object city;
                private String city_id;
                private String coachflag;
                /**
                 * A String, while follower_num two lines below is an int. course_num reads null
                 * when unset and needs parsing for arithmetic; follower_num reads 0 and does not.
                 */
                private String course_num;
                private String featureflag;
                /**
                 * The int range caps it at 2147483647, and adding 1 to that value wraps to
                 * -2147483648 without any error.
                 */
                private int follower_num;
                private String gender;
                private String genderid;
                private String intro;
                private int is_official_icon;
                private String profession;
                private String professionid;
                private String province;
                private String provinceid;
                private String role_type;
                private String school;
                private String school_id;
                private String school_name;
                private String sname;
                private String studio_type;
                private String uid;
                private String ukind;
                private String ukind_verify;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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

                /**
                 * Returns Object. Copying city into a UserinfoBeanXX, whose setCity takes a
                 * String, needs a check and a cast first.
                 */
                public Object getCity() {
                    return city;
                }

                public void setCity(Object city) {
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

                public Object getArea_name() {
                    return area_name;
                }

                /**
                 * Takes any object, so a number or a list can be stored here, and a later String
                 * cast of getArea_name then fails with ClassCastException.
                 */
                public void setArea_name(Object area_name) {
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

                public String getCourse_num() {
                    return course_num;
                }

                public void setCourse_num(String course_num) {
                    this.course_num = course_num;
                }

                public int getFollower_num() {
                    return follower_num;
                }

                public void setFollower_num(int follower_num) {
                    this.follower_num = follower_num;
                }
            }

            /**
             * Declares no members, so an instance holds nothing but its identity. A learn_video
             * field typed with it can only show whether it is null.
             */
            public static class LearnVideoBean {
            }

            /**
             * Also empty, unlike CustomerServiceBean in LiveRecommendBean, which carries four
             * Strings. Code that reads those four fields cannot be applied to a course entry's
             * customer_service.
             */
            public static class CustomerServiceBeanX {
            }
        }

        /**
         * Second course entry type, with the same 48 field names and scalar types as
         * CourseFreeBean. It nests its own FavUsersBeanX, UserinfoBeanXX, LearnVideoBeanX and
         * CustomerServiceBeanXX. Nothing is shared by inheritance, so a field added to one course
         * class does not appear in the other three.
         */
        public static class CourseBangshuBean {

            private int buy_status;
            private String buy_type;
            /**
             * Stored as text, so "7".compareTo("10") is positive and a descending text sort lists
             * 7 above 10, the reverse of their numeric order.
             */
            private String cmtcount;
            private String content;
            /**
             * course_bounty_fee and course_bounty_fee_ios have separate setters. Setting the one
             * leaves the other at its previous value or null.
             */
            private String course_bounty_fee;
            private String course_bounty_fee_ios;
            private String course_price;
            private String course_price_ios;
            private String course_recommend_num;
            private String course_sale_price;
            /**
             * equals and hashCode are not overridden, so two CourseBangshuBean objects with the
             * same courseid are different keys in a HashMap. Lookups by course need the courseid
             * String itself as the key.
             */
            private String courseid;
            private String ctime;
            /**
             * Another empty type. It is CustomerServiceBeanXX, not CustomerServiceBeanX, so the
             * getter's return type differs from CourseFreeBean's even though neither class holds
             * data.
             */
            private CustomerServiceBeanXX customer_service;
            private String f_catalog;
            private String f_catalog_id;
            private int fav;
            private String fav_count;
            /**
             * Elements are FavUsersBeanX. A FavUsersBean taken from a CourseFreeBean cannot be
             * added here even though the fields match name for name.
             */
            private List<FavUsersBeanX> fav_users;
            private String game_end_time;
            private String game_start_time;
            private String gameid;
            private String hits;
            private String hits_basic;
            private String ios_video_price;
            private String is_free;
            private String is_vip;
            /**
             * Typed with the empty LearnVideoBeanX; learn_videoid is the only learn_ field in this
             * class whose value can be read.
             */
            private LearnVideoBeanX learn_video;
            private String learn_videoid;
            /**
             * Object-typed like the other product ids. A stored Integer and a stored String
             * holding the same digits are not equal under equals, so comparisons must first bring
             * both to one type.
             */
            private Object productid;
            private String s_catalog;
            private String s_catalog_id;
            private String share_desc;
            private String share_img;
            private String share_title;
            private String share_url;
            private String status;
            private String supportcount;
            private String teacher_desc;
            private String teacheruid;
            private String thumb_url;
            private String title;
            private String total_bounty_fee;
            private String total_bounty_fee_ios;
            /**
             * UserinfoBeanXX types city and area_name as String, so its getCity returns String
             * where the CourseFreeBean counterpart returns Object.
             */
            private UserinfoBeanXX userinfo;
            private String username;
            /**
             * Held as text like the other video fields. Concatenating it into a label works
             * directly, but arithmetic needs a parse.
             */
            private String video_legth;
            private String video_price;
            private String vip_buytitle;

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getGameid() {
                return gameid;
            }

            public void setGameid(String gameid) {
                this.gameid = gameid;
            }

            public String getF_catalog() {
                return f_catalog;
            }

            public void setF_catalog(String f_catalog) {
                this.f_catalog = f_catalog;
            }

            /**
             * is_free is text, so "1".equals(getIs_free()) and getIs_free().equals("1") differ
             * only when the field is null: the first returns false and the second throws
             * NullPointerException.
             */
            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getGame_end_time() {
                return game_end_time;
            }

            public void setGame_end_time(String game_end_time) {
                this.game_end_time = game_end_time;
            }

            public String getGame_start_time() {
                return game_start_time;
            }

            public void setGame_start_time(String game_start_time) {
                this.game_start_time = game_start_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCourse_bounty_fee_ios() {
                return course_bounty_fee_ios;
            }

            public void setCourse_bounty_fee_ios(String course_bounty_fee_ios) {
                this.course_bounty_fee_ios = course_bounty_fee_ios;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCourse_price() {
                return course_price;
            }

            public void setCourse_price(String course_price) {
                this.course_price = course_price;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getF_catalog_id() {
                return f_catalog_id;
            }

            public void setF_catalog_id(String f_catalog_id) {
                this.f_catalog_id = f_catalog_id;
            }

            public String getCourse_sale_price() {
                return course_sale_price;
            }

            public void setCourse_sale_price(String course_sale_price) {
                this.course_sale_price = course_sale_price;
            }

            public String getCmtcount() {
                return cmtcount;
            }

            public void setCmtcount(String cmtcount) {
                this.cmtcount = cmtcount;
            }

            public String getCourse_bounty_fee() {
                return course_bounty_fee;
            }

            public void setCourse_bounty_fee(String course_bounty_fee) {
                this.course_bounty_fee = course_bounty_fee;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns a CustomerServiceBeanXX, which has no accessors of its own, so nothing can
             * be read through the result.
             */
            public CustomerServiceBeanXX getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(CustomerServiceBeanXX customer_service) {
                this.customer_service = customer_service;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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

            public String getLearn_videoid() {
                return learn_videoid;
            }

            public void setLearn_videoid(String learn_videoid) {
                this.learn_videoid = learn_videoid;
            }

            public String getTeacher_desc() {
                return teacher_desc;
            }

            public void setTeacher_desc(String teacher_desc) {
                this.teacher_desc = teacher_desc;
            }

            public String getVideo_legth() {
                return video_legth;
            }

            public void setVideo_legth(String video_legth) {
                this.video_legth = video_legth;
            }

            public String getIos_video_price() {
                return ios_video_price;
            }

            public void setIos_video_price(String ios_video_price) {
                this.ios_video_price = ios_video_price;
            }

            public String getS_catalog() {
                return s_catalog;
            }

            public void setS_catalog(String s_catalog) {
                this.s_catalog = s_catalog;
            }

            public String getTotal_bounty_fee_ios() {
                return total_bounty_fee_ios;
            }

            public void setTotal_bounty_fee_ios(String total_bounty_fee_ios) {
                this.total_bounty_fee_ios = total_bounty_fee_ios;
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

            public String getBuy_type() {
                return buy_type;
            }

            public void setBuy_type(String buy_type) {
                this.buy_type = buy_type;
            }

            public String getHits_basic() {
                return hits_basic;
            }

            public void setHits_basic(String hits_basic) {
                this.hits_basic = hits_basic;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getVideo_price() {
                return video_price;
            }

            public void setVideo_price(String video_price) {
                this.video_price = video_price;
            }

            public String getTotal_bounty_fee() {
                return total_bounty_fee;
            }

            public void setTotal_bounty_fee(String total_bounty_fee) {
                this.total_bounty_fee = total_bounty_fee;
            }

            public LearnVideoBeanX getLearn_video() {
                return learn_video;
            }

            public void setLearn_video(LearnVideoBeanX learn_video) {
                this.learn_video = learn_video;
            }

            public String getCourse_recommend_num() {
                return course_recommend_num;
            }

            public void setCourse_recommend_num(String course_recommend_num) {
                this.course_recommend_num = course_recommend_num;
            }

            /**
             * Returns the stored Object unchanged; a null result is the only case a caller can
             * handle without a type check.
             */
            public Object getProductid() {
                return productid;
            }

            public void setProductid(Object productid) {
                this.productid = productid;
            }

            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }

            /**
             * May return null. getUserinfo().getFollower_num() throws NullPointerException when no
             * userinfo was stored, and otherwise returns 0 when follower_num itself was never set.
             */
            public UserinfoBeanXX getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBeanXX userinfo) {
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
             * Returns the live list reference, so sorting it in place reorders this entry's
             * fav_users for every holder.
             */
            public List<FavUsersBeanX> getFav_users() {
                return fav_users;
            }

            public void setFav_users(List<FavUsersBeanX> fav_users) {
                this.fav_users = fav_users;
            }

            /**
             * Field list identical to FavUsersBean, but as a separate class, so an element of one
             * course's fav_users cannot be added to another course's list.
             */
            public static class FavUsersBeanX {
                private String area_id;
                private String area_name;
                private String avatar;
                private String city;
                private String city_id;
                private String coachflag;
                private String featureflag;
                private String gender;
                private String genderid;
                private String intro;
                /**
                 * The only primitive here. Because it reads 0 when unset, a user entry with no
                 * is_official_icon looks the same as one explicitly given 0.
                 */
                private int is_official_icon;
                private String profession;
                private String professionid;
                private String province;
                private String provinceid;
                private String role_type;
                private String school;
                private String school_id;
                private String school_name;
                private String sname;
                private String studio_type;
                private String uid;
                private String ukind;
                private String ukind_verify;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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

                /**
                 * Returns the uid text as stored. Two FavUsersBeanX objects with equal uid values
                 * still differ under equals, because the class keeps Object's identity comparison.
                 */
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
             * Has 26 fields like UserinfoBeanX, but with area_name and city as String, so values
             * here need no instanceof check to be used as text.
             */
            public static class UserinfoBeanXX {
                private String area_id;
                private String area_name;
                private String avatar;
                private String city;
                private String city_id;
                private String coachflag;
                /**
                 * A String beside the int follower_num, so the two count-named fields take
                 * different paths: course_num needs a parse, and follower_num can be used in
                 * arithmetic directly.
                 */
                private String course_num;
                private String featureflag;
                /**
                 * An int that reads 0 when unset and wraps from 2147483647 to -2147483648 if
                 * incremented past its maximum.
                 */
                private int follower_num;
                private String gender;
                private String genderid;
                private String intro;
                private int is_official_icon;
                private String profession;
                private String professionid;
                private String province;
                private String provinceid;
                private String role_type;
                private String school;
                private String school_id;
                private String school_name;
                private String sname;
                private String studio_type;
                private String uid;
                private String ukind;
                private String ukind_verify;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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

                /**
                 * Returns String here, unlike UserinfoBeanX.getCity, so callers can pass the
                 * result to String methods after only a null check.
                 */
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

                public String getCourse_num() {
                    return course_num;
                }

                public void setCourse_num(String course_num) {
                    this.course_num = course_num;
                }

                public int getFollower_num() {
                    return follower_num;
                }

                public void setFollower_num(int follower_num) {
                    this.follower_num = follower_num;
                }
            }

            /**
             * Empty like LearnVideoBean, but a different type, so the learn_video getters of the
             * course classes return four unrelated empty types.
             */
            public static class LearnVideoBeanX {
            }

            /**
             * Empty; the course entry that holds it exposes no customer-service data beyond
             * whether this reference is null.
             */
            public static class CustomerServiceBeanXX {
            }
        }

        /**
         * Third course entry type, nesting FavUsersBeanXX, UserinfoBeanXXX, LearnVideoBeanXX and
         * CustomerServiceBeanXXX. Its fields and accessors otherwise match the other course
         * classes name for name and type for type.
         */
        public static class CourseLiankaoBean {

            /**
             * Defaults to 0 as an int. An entry whose buy_status was never set therefore cannot be
             * told apart from one set to 0.
             */
            private int buy_status;
            private String buy_type;
            private String cmtcount;
            private String content;
            private String course_bounty_fee;
            private String course_bounty_fee_ios;
            private String course_price;
            private String course_price_ios;
            private String course_recommend_num;
            private String course_sale_price;
            private String courseid;
            /**
             * A creation-time-named field kept as raw text, so comparing two entries with
             * compareTo orders them by characters: "9" sorts after "10".
             */
            private String ctime;
            private CustomerServiceBeanXXX customer_service;
            private String f_catalog;
            private String f_catalog_id;
            /**
             * An int, so an unset fav reads 0, while fav_count two fields below reads null, and
             * the two are never reconciled by the class.
             */
            private int fav;
            private String fav_count;
            private List<FavUsersBeanXX> fav_users;
            /**
             * Stored as text with no parsing or order check, so game_end_time can be set earlier
             * than game_start_time, or left null alone.
             */
            private String game_end_time;
            private String game_start_time;
            private String gameid;
            /**
             * Joining hits and hits_basic with + concatenates them, so "5" + "20" gives "520";
             * parsing each first gives 25.
             */
            private String hits;
            private String hits_basic;
            private String ios_video_price;
            /**
             * is_free and is_vip are independent Strings; both can be set, both can be null, and
             * nothing here ranks one above the other.
             */
            private String is_free;
            private String is_vip;
            private LearnVideoBeanXX learn_video;
            private String learn_videoid;
            /**
             * Object, so it can hold any type. A cast to the wrong type throws ClassCastException
             * at run time, not at compile time.
             */
            private Object productid;
            private String s_catalog;
            private String s_catalog_id;
            private String share_desc;
            private String share_img;
            private String share_title;
            /**
             * share_url, share_title, share_img and share_desc are four independent Strings.
             * Setting one leaves the other three untouched and possibly null.
             */
            private String share_url;
            private String status;
            private String supportcount;
            private String teacher_desc;
            private String teacheruid;
            private String thumb_url;
            private String title;
            private String total_bounty_fee;
            private String total_bounty_fee_ios;
            /**
             * UserinfoBeanXXX keeps city and area_name as String, like UserinfoBeanXX, so only the
             * CourseFreeBean entries need Object handling for those two.
             */
            private UserinfoBeanXXX userinfo;
            private String username;
            private String video_legth;
            private String video_price;
            private String vip_buytitle;

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getGameid() {
                return gameid;
            }

            public void setGameid(String gameid) {
                this.gameid = gameid;
            }

            public String getF_catalog() {
                return f_catalog;
            }

            public void setF_catalog(String f_catalog) {
                this.f_catalog = f_catalog;
            }

            /**
             * Returns the stored String as is; there is no boolean view of it anywhere in the
             * class.
             */
            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getGame_end_time() {
                return game_end_time;
            }

            public void setGame_end_time(String game_end_time) {
                this.game_end_time = game_end_time;
            }

            public String getGame_start_time() {
                return game_start_time;
            }

            public void setGame_start_time(String game_start_time) {
                this.game_start_time = game_start_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCourse_bounty_fee_ios() {
                return course_bounty_fee_ios;
            }

            public void setCourse_bounty_fee_ios(String course_bounty_fee_ios) {
                this.course_bounty_fee_ios = course_bounty_fee_ios;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCourse_price() {
                return course_price;
            }

            public void setCourse_price(String course_price) {
                this.course_price = course_price;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getF_catalog_id() {
                return f_catalog_id;
            }

            public void setF_catalog_id(String f_catalog_id) {
                this.f_catalog_id = f_catalog_id;
            }

            public String getCourse_sale_price() {
                return course_sale_price;
            }

            public void setCourse_sale_price(String course_sale_price) {
                this.course_sale_price = course_sale_price;
            }

            public String getCmtcount() {
                return cmtcount;
            }

            public void setCmtcount(String cmtcount) {
                this.cmtcount = cmtcount;
            }

            public String getCourse_bounty_fee() {
                return course_bounty_fee;
            }

            public void setCourse_bounty_fee(String course_bounty_fee) {
                this.course_bounty_fee = course_bounty_fee;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public CustomerServiceBeanXXX getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(CustomerServiceBeanXXX customer_service) {
                this.customer_service = customer_service;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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

            public String getLearn_videoid() {
                return learn_videoid;
            }

            public void setLearn_videoid(String learn_videoid) {
                this.learn_videoid = learn_videoid;
            }

            public String getTeacher_desc() {
                return teacher_desc;
            }

            public void setTeacher_desc(String teacher_desc) {
                this.teacher_desc = teacher_desc;
            }

            public String getVideo_legth() {
                return video_legth;
            }

            public void setVideo_legth(String video_legth) {
                this.video_legth = video_legth;
            }

            public String getIos_video_price() {
                return ios_video_price;
            }

            public void setIos_video_price(String ios_video_price) {
                this.ios_video_price = ios_video_price;
            }

            public String getS_catalog() {
                return s_catalog;
            }

            public void setS_catalog(String s_catalog) {
                this.s_catalog = s_catalog;
            }

            public String getTotal_bounty_fee_ios() {
                return total_bounty_fee_ios;
            }

            public void setTotal_bounty_fee_ios(String total_bounty_fee_ios) {
                this.total_bounty_fee_ios = total_bounty_fee_ios;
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

            public String getBuy_type() {
                return buy_type;
            }

            public void setBuy_type(String buy_type) {
                this.buy_type = buy_type;
            }

            public String getHits_basic() {
                return hits_basic;
            }

            public void setHits_basic(String hits_basic) {
                this.hits_basic = hits_basic;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getVideo_price() {
                return video_price;
            }

            public void setVideo_price(String video_price) {
                this.video_price = video_price;
            }

            public String getTotal_bounty_fee() {
                return total_bounty_fee;
            }

            public void setTotal_bounty_fee(String total_bounty_fee) {
                this.total_bounty_fee = total_bounty_fee;
            }

            public LearnVideoBeanXX getLearn_video() {
                return learn_video;
            }

            public void setLearn_video(LearnVideoBeanXX learn_video) {
                this.learn_video = learn_video;
            }

            public String getCourse_recommend_num() {
                return course_recommend_num;
            }

            public void setCourse_recommend_num(String course_recommend_num) {
                this.course_recommend_num = course_recommend_num;
            }

            /**
             * Returns Object. A null check followed by instanceof is the only way to read it
             * without a possible ClassCastException.
             */
            public Object getProductid() {
                return productid;
            }

            public void setProductid(Object productid) {
                this.productid = productid;
            }

            /**
             * Returns the int directly, including the default 0 for an entry built without a
             * buy_status.
             */
            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }

            public UserinfoBeanXXX getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBeanXXX userinfo) {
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
             * Returns the list reference kept by this entry, not a copy. Appending to it grows
             * this entry's fav_users without changing fav or fav_count.
             */
            public List<FavUsersBeanXX> getFav_users() {
                return fav_users;
            }

            public void setFav_users(List<FavUsersBeanXX> fav_users) {
                this.fav_users = fav_users;
            }

            /**
             * Same 24 user fields as the other FavUsersBean classes, under its own name, owned by
             * CourseLiankaoBean.
             */
            public static class FavUsersBeanXX {
                private String area_id;
                private String area_name;
                private String avatar;
                private String city;
                private String city_id;
                private String coachflag;
                private String featureflag;
                private String gender;
                private String genderid;
                private String intro;
                /**
                 * An int reading 0 when unset, the one field in this class that is never null.
                 */
                private int is_official_icon;
                private String profession;
                private String professionid;
                private String province;
                private String provinceid;
                private String role_type;
                private String school;
                private String school_id;
                private String school_name;
                private String sname;
                private String studio_type;
                private String uid;
                private String ukind;
                private String ukind_verify;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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
             * Has 26 fields, matching UserinfoBeanXX field for field, including the String types
             * for city and area_name.
             */
            public static class UserinfoBeanXXX {
                private String area_id;
                private String area_name;
                private String avatar;
                private String city;
                private String city_id;
                private String coachflag;
                private String course_num;
                private String featureflag;
                /**
                 * An int, so it reads 0 without a value and wraps past 2147483647 instead of
                 * failing.
                 */
                private int follower_num;
                private String gender;
                private String genderid;
                private String intro;
                private int is_official_icon;
                private String profession;
                private String professionid;
                private String province;
                private String provinceid;
                private String role_type;
                private String school;
                private String school_id;
                private String school_name;
                private String sname;
                private String studio_type;
                private String uid;
                private String ukind;
                private String ukind_verify;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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

                /**
                 * Returns String, so text operations on the result need only a null check, as in
                 * UserinfoBeanXX.
                 */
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

                public String getCourse_num() {
                    return course_num;
                }

                public void setCourse_num(String course_num) {
                    this.course_num = course_num;
                }

                public int getFollower_num() {
                    return follower_num;
                }

                public void setFollower_num(int follower_num) {
                    this.follower_num = follower_num;
                }
            }

            /**
             * Declares no members. Its instances differ from one another only by identity.
             */
            public static class LearnVideoBeanXX {
            }

            /**
             * Empty like the other course customer-service types, and distinct from each of them.
             */
            public static class CustomerServiceBeanXXX {
            }
        }

        /**
         * Fourth and last course entry type, nesting FavUsersBeanXXX, UserinfoBeanXXXX,
         * LearnVideoBeanXXX and CustomerServiceBeanXXXX. Like the others, its 48 fields each have
         * one getter and one setter, and none of those methods derives or checks anything.
         */
        public static class CourseYizhaoBean {

            /**
             * buy_status is the first of this class's two ints; fav is the second. Both read 0
             * when the entry is built without them.
             */
            private int buy_status;
            private String buy_type;
            private String cmtcount;
            private String content;
            private String course_bounty_fee;
            private String course_bounty_fee_ios;
            private String course_price;
            private String course_price_ios;
            private String course_recommend_num;
            private String course_sale_price;
            /**
             * Held as text. A List of these entries does not find a new CourseYizhaoBean with the
             * same courseid through contains, because equals falls back to identity.
             */
            private String courseid;
            private String ctime;
            private CustomerServiceBeanXXXX customer_service;
            private String f_catalog;
            private String f_catalog_id;
            /**
             * An int, so a missing value reads 0 while the String fav_count beside it reads null.
             */
            private int fav;
            private String fav_count;
            /**
             * Elements are FavUsersBeanXXX, the last of the four FavUsersBean types, which are not
             * interchangeable with one another.
             */
            private List<FavUsersBeanXXX> fav_users;
            private String game_end_time;
            private String game_start_time;
            private String gameid;
            private String hits;
            private String hits_basic;
            private String ios_video_price;
            /**
             * Compare with equals, because == on two Strings tests identity, and a value built at
             * run time may be a different object from a literal with the same text.
             */
            private String is_free;
            private String is_vip;
            private LearnVideoBeanXXX learn_video;
            private String learn_videoid;
            /**
             * Object, so the stored value keeps whatever runtime type it was given. Integer 5 and
             * Long 5L stored here are not equal under equals.
             */
            private Object productid;
            private String s_catalog;
            private String s_catalog_id;
            private String share_desc;
            private String share_img;
            private String share_title;
            private String share_url;
            private String status;
            private String supportcount;
            private String teacher_desc;
            private String teacheruid;
            private String thumb_url;
            private String title;
            private String total_bounty_fee;
            private String total_bounty_fee_ios;
            /**
             * UserinfoBeanXXXX types city and area_name as String, like the XX and XXX user
             * classes.
             */
            private UserinfoBeanXXXX userinfo;
            private String username;
            /**
             * Stored as text. Passing it to Integer.parseInt throws NumberFormatException unless
             * it holds only an optional sign and digits.
             */
            private String video_legth;
            private String video_price;
            private String vip_buytitle;

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getGameid() {
                return gameid;
            }

            public void setGameid(String gameid) {
                this.gameid = gameid;
            }

            public String getF_catalog() {
                return f_catalog;
            }

            public void setF_catalog(String f_catalog) {
                this.f_catalog = f_catalog;
            }

            public String getIs_free() {
                return is_free;
            }

            public void setIs_free(String is_free) {
                this.is_free = is_free;
            }

            public String getGame_end_time() {
                return game_end_time;
            }

            public void setGame_end_time(String game_end_time) {
                this.game_end_time = game_end_time;
            }

            public String getGame_start_time() {
                return game_start_time;
            }

            public void setGame_start_time(String game_start_time) {
                this.game_start_time = game_start_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCourse_bounty_fee_ios() {
                return course_bounty_fee_ios;
            }

            public void setCourse_bounty_fee_ios(String course_bounty_fee_ios) {
                this.course_bounty_fee_ios = course_bounty_fee_ios;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCourse_price() {
                return course_price;
            }

            public void setCourse_price(String course_price) {
                this.course_price = course_price;
            }

            public String getThumb_url() {
                return thumb_url;
            }

            public void setThumb_url(String thumb_url) {
                this.thumb_url = thumb_url;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getF_catalog_id() {
                return f_catalog_id;
            }

            public void setF_catalog_id(String f_catalog_id) {
                this.f_catalog_id = f_catalog_id;
            }

            public String getCourse_sale_price() {
                return course_sale_price;
            }

            public void setCourse_sale_price(String course_sale_price) {
                this.course_sale_price = course_sale_price;
            }

            public String getCmtcount() {
                return cmtcount;
            }

            public void setCmtcount(String cmtcount) {
                this.cmtcount = cmtcount;
            }

            public String getCourse_bounty_fee() {
                return course_bounty_fee;
            }

            public void setCourse_bounty_fee(String course_bounty_fee) {
                this.course_bounty_fee = course_bounty_fee;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public CustomerServiceBeanXXXX getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(CustomerServiceBeanXXXX customer_service) {
                this.customer_service = customer_service;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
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

            public String getLearn_videoid() {
                return learn_videoid;
            }

            public void setLearn_videoid(String learn_videoid) {
                this.learn_videoid = learn_videoid;
            }

            public String getTeacher_desc() {
                return teacher_desc;
            }

            public void setTeacher_desc(String teacher_desc) {
                this.teacher_desc = teacher_desc;
            }

            public String getVideo_legth() {
                return video_legth;
            }

            public void setVideo_legth(String video_legth) {
                this.video_legth = video_legth;
            }

            public String getIos_video_price() {
                return ios_video_price;
            }

            public void setIos_video_price(String ios_video_price) {
                this.ios_video_price = ios_video_price;
            }

            public String getS_catalog() {
                return s_catalog;
            }

            public void setS_catalog(String s_catalog) {
                this.s_catalog = s_catalog;
            }

            public String getTotal_bounty_fee_ios() {
                return total_bounty_fee_ios;
            }

            public void setTotal_bounty_fee_ios(String total_bounty_fee_ios) {
                this.total_bounty_fee_ios = total_bounty_fee_ios;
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

            public String getBuy_type() {
                return buy_type;
            }

            public void setBuy_type(String buy_type) {
                this.buy_type = buy_type;
            }

            public String getHits_basic() {
                return hits_basic;
            }

            public void setHits_basic(String hits_basic) {
                this.hits_basic = hits_basic;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getVideo_price() {
                return video_price;
            }

            public void setVideo_price(String video_price) {
                this.video_price = video_price;
            }

            public String getTotal_bounty_fee() {
                return total_bounty_fee;
            }

            public void setTotal_bounty_fee(String total_bounty_fee) {
                this.total_bounty_fee = total_bounty_fee;
            }

            public LearnVideoBeanXXX getLearn_video() {
                return learn_video;
            }

            public void setLearn_video(LearnVideoBeanXXX learn_video) {
                this.learn_video = learn_video;
            }

            public String getCourse_recommend_num() {
                return course_recommend_num;
            }

            public void setCourse_recommend_num(String course_recommend_num) {
                this.course_recommend_num = course_recommend_num;
            }

            /**
             * Returns the Object as stored. A caller must branch on its runtime type before using
             * it as a number or as text.
             */
            public Object getProductid() {
                return productid;
            }

            public void setProductid(Object productid) {
                this.productid = productid;
            }

            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }

            /**
             * May return null, so reads of its fields need a null check on the entry's userinfo
             * first.
             */
            public UserinfoBeanXXXX getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBeanXXXX userinfo) {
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
             * Returns the stored list, shared with whoever passed it to setFav_users.
             */
            public List<FavUsersBeanXXX> getFav_users() {
                return fav_users;
            }

            /**
             * Stores the given list as is, so the caller and this entry see the same additions and
             * removals afterwards; passing null clears the field.
             */
            public void setFav_users(List<FavUsersBeanXXX> fav_users) {
                this.fav_users = fav_users;
            }

            /**
             * Last FavUsersBean variant, with the same 24 fields and types as the other three,
             * owned by CourseYizhaoBean.
             */
            public static class FavUsersBeanXXX {
                private String area_id;
                private String area_name;
                private String avatar;
                private String city;
                private String city_id;
                private String coachflag;
                private String featureflag;
                private String gender;
                private String genderid;
                private String intro;
                /**
                 * Primitive int, so it has no null state: a missing value reads 0.
                 */
                private int is_official_icon;
                private String profession;
                private String professionid;
                private String province;
                private String provinceid;
                private String role_type;
                private String school;
                private String school_id;
                private String school_name;
                private String sname;
                private String studio_type;
                private String uid;
                private String ukind;
                private String ukind_verify;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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
             * Has 26 fields, matching UserinfoBeanXX and UserinfoBeanXXX, with course_num as a
             * String and follower_num as an int.
             */
            public static class UserinfoBeanXXXX {
                private String area_id;
                private String area_name;
                private String avatar;
                private String city;
                private String city_id;
                private String coachflag;
                private String course_num;
                private String featureflag;
                /**
                 * An int, reading 0 when unset and wrapping to -2147483648 if incremented past
                 * 2147483647.
                 */
                private int follower_num;
                private String gender;
                private String genderid;
                private String intro;
                private int is_official_icon;
                private String profession;
                private String professionid;
                private String province;
                private String provinceid;
                private String role_type;
                private String school;
                private String school_id;
                private String school_name;
                private String sname;
                private String studio_type;
                private String uid;
                private String ukind;
                private String ukind_verify;

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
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
                 * Returns the stored String, which is null when unset; a numeric use must guard
                 * that before parsing.
                 */
                public String getCourse_num() {
                    return course_num;
                }

                public void setCourse_num(String course_num) {
                    this.course_num = course_num;
                }

                public int getFollower_num() {
                    return follower_num;
                }

                public void setFollower_num(int follower_num) {
                    this.follower_num = follower_num;
                }
            }

            /**
             * Declares no members; a CourseYizhaoBean's learn_video can only be null or an empty
             * object.
             */
            public static class LearnVideoBeanXXX {
            }

            /**
             * Empty, and the last of the four course customer-service types, so reading
             * customer-service details is possible only from LiveRecommendBean entries.
             */
            public static class CustomerServiceBeanXXXX {
            }
        }
    }
}
