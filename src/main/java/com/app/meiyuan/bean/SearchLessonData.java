/*
 * Holds one parsed course-search response: a top-level int errno plus a DataBean whose courselist
 * carries one CourselistBean per course. Each course can nest a UserinfoBean profile and two
 * placeholder objects that declare no fields. Every class is a plain mutable holder with no logic,
 * and getters return the stored references as they are, so unset objects read as null and unset
 * ints read as 0. The field names, underscores included, are the keys a name-matching mapper would
 * use, so renaming a field changes which value gets filled. Nothing here checks errno against
 * data; the two are stored and read independently.
 */
package com.app.meiyuan.bean;

import java.util.List;

public class SearchLessonData {

    /**
     * Primitive int, so a response without this key leaves 0 here, and that cannot be told apart
     * from an explicit 0. What each value means is decided by the code that reads it.
     */
    private int errno;
    /**
     * Null until set, so callers walking data.getCourselist() must guard both this reference and
     * the list it returns.
     */
    private DataBean data;

    public int getErrno() {
        // Returns the raw value; no mapping of codes happens here.
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        // Returns null until setData or a mapper fills it.
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wrapper that holds only the course list, one level below the response root.
     */
    public static class DataBean {

        /**
         * Stored and returned as the same list reference, not a copy. A null list (nothing set)
         * and an empty list (no entries) are different states.
         */
        private List<CourselistBean> courselist;

        public List<CourselistBean> getCourselist() {
            // Returns the live list, so clearing it through this reference also empties what this
            // bean holds.
            return courselist;
        }

        public void setCourselist(List<CourselistBean> courselist) {
            // Keeps the given reference without copying, so later changes to the caller's list
            // show through here.
            this.courselist = courselist;
        }

        /**
         * One course entry. Nearly every value, including prices, counts and ids, is kept as a
         * String, so arithmetic or comparison needs explicit parsing that copes with null or
         * non-numeric text. Only fav and buy_status are ints.
         */
        public static class CourselistBean {

            /**
             * Declared as Object so whatever the source holds (string, number or nested structure)
             * is kept as-is. Readers must check its runtime type before casting.
             */
            private Object productid;
            private String course_recommend_num;
            /**
             * ios_video_price, total_bounty_fee_ios, course_bounty_fee_ios and course_price_ios
             * each sit beside a same-named field without the suffix. The two values of a pair are
             * stored independently and are never derived from each other.
             */
            private String ios_video_price;
            private String total_bounty_fee;
            private String video_price;
            private String buy_type;
            /**
             * A time kept as text with no parsing or format check. Ordering entries by this String
             * only matches time order if the source uses a fixed-width format.
             */
            private String ctime;
            private String s_catalog_id;
            private String total_bounty_fee_ios;
            /**
             * s_catalog/s_catalog_id and f_catalog/f_catalog_id each keep a label and its id as
             * two separate strings. Nothing ties them together, so updating one leaves the other
             * stale.
             */
            private String s_catalog;
            private String username;
            private String title;
            /**
             * Its class has no fields, so any content under this key is dropped and only null
             * versus non-null carries information.
             */
            private CustomerServiceBean customer_service;
            private String f_catalog_id;
            private String content;
            private String course_bounty_fee;
            /**
             * cmtcount, hits, hits_basic, supportcount and fav_count are counts kept as text, so
             * parse them with a fallback. For example, Integer.parseInt(null) throws
             * NumberFormatException.
             */
            private String cmtcount;
            private String status;
            private String course_sale_price;
            private String course_bounty_fee_ios;
            private String course_price_ios;
            /**
             * game_start_time and game_end_time are independent strings; nothing checks that the
             * start comes before the end.
             */
            private String game_start_time;
            private String game_end_time;
            private String gameid;
            private String course_price;
            private String hits;
            private String courseid;
            private String f_catalog;
            /**
             * An int, unlike the neighbouring counters, so absent input yields 0.
             */
            private int fav;
            private String thumb_url;
            private String learn_videoid;
            private String supportcount;
            private String fav_count;
            /**
             * The element type is left open (List<?>), so items can only be read as Object and
             * must be inspected before use. Through this type, only null can be added.
             */
            private List<?> fav_users;
            /**
             * A flag held as a String. Test it with a constant-first equals call, which stays
             * null-safe, rather than parsing it.
             */
            private String is_free;
            /**
             * is_system_course, course_password and is_share_free are public and have no
             * accessors, so code reads and writes them directly.
             */
            public String is_system_course;
            private String teacher_desc;
            private String share_title;
            public String course_password;
            private String teacheruid;
            private String hits_basic;
            private String share_desc;
            private String share_url;
            /**
             * Like customer_service, its class declares no fields, so this only records whether
             * the key held an object.
             */
            private LearnVideoBean learn_video;
            private String share_img;

            private String is_vip;
            private String vip_buytitle;
            /**
             * An int, so a missing value reads as 0, the same as an explicit 0.
             */
            private int buy_status;
            /**
             * Nested profile object; null when absent, so readers must check it before calling its
             * getters.
             */
            private UserinfoBean userinfo;
            private String video_legth;
            public String is_share_free;

            public String getS_catalog() {
                return s_catalog;
            }

            public void setS_catalog(String s_catalog) {
                this.s_catalog = s_catalog;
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

            public String getVip_buytitle() {
                return vip_buytitle;
            }

            public void setVip_buytitle(String vip_buytitle) {
                this.vip_buytitle = vip_buytitle;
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

            /**
             * Returns 0 both when buy_status was set to 0 and when it was never set.
             */
            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }

            /**
             * Returns the placeholder object itself. Since LearnVideoBean has no fields, the
             * result is useful only as a null check.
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
             * Returns the raw Object. For example, a caller needing a String should test
             * instanceof String first, since a numeric value would fail a (String) cast with
             * ClassCastException.
             */
            public Object getProductid() {
                return productid;
            }

            public void setProductid(Object productid) {
                this.productid = productid;
            }

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getVideo_legth() {
                return video_legth;
            }

            public void setVideo_legth(String video_legth) {
                this.video_legth = video_legth;
            }

            public String getGameid() {
                return gameid;
            }

            public void setGameid(String gameid) {
                this.gameid = gameid;
            }

            public String getTeacher_desc() {
                return teacher_desc;
            }

            public void setTeacher_desc(String teacher_desc) {
                this.teacher_desc = teacher_desc;
            }

            public String getGame_start_time() {
                return game_start_time;
            }

            public void setGame_start_time(String game_start_time) {
                this.game_start_time = game_start_time;
            }

            public String getGame_end_time() {
                return game_end_time;
            }

            public void setGame_end_time(String game_end_time) {
                this.game_end_time = game_end_time;
            }

            public String getTotal_bounty_fee_ios() {
                return total_bounty_fee_ios;
            }

            public void setTotal_bounty_fee_ios(String total_bounty_fee_ios) {
                this.total_bounty_fee_ios = total_bounty_fee_ios;
            }

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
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

            public String getIos_video_price() {
                return ios_video_price;
            }

            public void setIos_video_price(String ios_video_price) {
                this.ios_video_price = ios_video_price;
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

            public String getCourse_bounty_fee_ios() {
                return course_bounty_fee_ios;
            }

            public void setCourse_bounty_fee_ios(String course_bounty_fee_ios) {
                this.course_bounty_fee_ios = course_bounty_fee_ios;
            }

            public String getCourse_sale_price() {
                return course_sale_price;
            }

            public void setCourse_sale_price(String course_sale_price) {
                this.course_sale_price = course_sale_price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCourse_bounty_fee() {
                return course_bounty_fee;
            }

            public void setCourse_bounty_fee(String course_bounty_fee) {
                this.course_bounty_fee = course_bounty_fee;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCmtcount() {
                return cmtcount;
            }

            public void setCmtcount(String cmtcount) {
                this.cmtcount = cmtcount;
            }

            public String getCourse_price_ios() {
                return course_price_ios;
            }

            public void setCourse_price_ios(String course_price_ios) {
                this.course_price_ios = course_price_ios;
            }

            public CustomerServiceBean getCustomer_service() {
                return customer_service;
            }

            public void setCustomer_service(CustomerServiceBean customer_service) {
                this.customer_service = customer_service;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            /**
             * Returns null when no profile was set.
             */
            public UserinfoBean getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(UserinfoBean userinfo) {
                this.userinfo = userinfo;
            }

            public String getHits_basic() {
                return hits_basic;
            }

            public void setHits_basic(String hits_basic) {
                this.hits_basic = hits_basic;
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

            /**
             * Returns 0 both when fav was set to 0 and when it was never set.
             */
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
             * Returns the stored list itself, or null if it was never set.
             */
            public List<?> getFav_users() {
                return fav_users;
            }

            public void setFav_users(List<?> fav_users) {
                this.fav_users = fav_users;
            }

            /**
             * Empty holder: declares no fields, so an instance carries no data beyond its
             * existence.
             */
            public static class CustomerServiceBean {
            }

            /**
             * Empty holder: declares no fields, so an instance carries no data beyond its
             * existence.
             */
            public static class LearnVideoBean {
            }

            /**
             * Profile attached to a course entry. Like the outer bean, it stores nearly everything
             * as String; is_official_icon and follower_num are the only ints and default to 0 when
             * absent.
             */
            public static class UserinfoBean {

                /**
                 * Ids such as uid, professionid, city_id, provinceid, area_id and school_id are
                 * Strings, so compare them with equals(), not ==.
                 */
                private String uid;
                private String sname;
                private String professionid;
                private String school;
                /**
                 * city_id/city, provinceid/province, area_id/area_name and school_id/school_name
                 * each keep an id and its label separately. school also exists beside school_name,
                 * and neither is derived from the other.
                 */
                private String city_id;
                private String provinceid;
                private String featureflag;
                private String ukind;
                /**
                 * ukind and ukind_verify are two separate strings; nothing here derives one from
                 * the other.
                 */
                private String ukind_verify;
                private String intro;
                private String avatar;
                private String profession;
                /**
                 * gender and genderid are two independent strings; nothing here keeps them
                 * consistent.
                 */
                private String gender;
                private String area_id;
                private String area_name;
                private String school_id;
                private String school_name;
                private String city;
                private String province;
                /**
                 * An int flag that reads 0 when absent.
                 */
                private int is_official_icon;
                private String coachflag;
                private String role_type;
                private String genderid;
                private String studio_type;
                /**
                 * course_num is a String while follower_num is an int, so the two counts need
                 * different handling when displayed or compared.
                 */
                private String course_num;
                /**
                 * An int; a missing value reads as 0.
                 */
                private int follower_num;

                public String getUid() {
                    return uid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public String getSname() {
                    return sname;
                }

                public void setSname(String sname) {
                    this.sname = sname;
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

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public String getProfession() {
                    return profession;
                }

                public void setProfession(String profession) {
                    this.profession = profession;
                }

                public String getGender() {
                    return gender;
                }

                public void setGender(String gender) {
                    this.gender = gender;
                }

                public String getArea_id() {
                    return area_id;
                }

                public void setArea_id(String area_id) {
                    this.area_id = area_id;
                }

                public String getArea_name() {
                    return area_name;
                }

                public void setArea_name(String area_name) {
                    this.area_name = area_name;
                }

                public String getSchool_id() {
                    return school_id;
                }

                public void setSchool_id(String school_id) {
                    this.school_id = school_id;
                }

                public String getSchool_name() {
                    return school_name;
                }

                public void setSchool_name(String school_name) {
                    this.school_name = school_name;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getProvince() {
                    return province;
                }

                public void setProvince(String province) {
                    this.province = province;
                }

                /**
                 * Returns 0 when unset as well as when explicitly 0.
                 */
                public int getIs_official_icon() {
                    return is_official_icon;
                }

                public void setIs_official_icon(int is_official_icon) {
                    this.is_official_icon = is_official_icon;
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

                public String getGenderid() {
                    return genderid;
                }

                public void setGenderid(String genderid) {
                    this.genderid = genderid;
                }

                public String getStudio_type() {
                    return studio_type;
                }

                public void setStudio_type(String studio_type) {
                    this.studio_type = studio_type;
                }

                public String getCourse_num() {
                    return course_num;
                }

                public void setCourse_num(String course_num) {
                    this.course_num = course_num;
                }

                /**
                 * Returns 0 when unset as well as when explicitly 0.
                 */
                public int getFollower_num() {
                    return follower_num;
                }

                public void setFollower_num(int follower_num) {
                    this.follower_num = follower_num;
                }
            }
        }
    }
}
