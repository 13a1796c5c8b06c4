/*
 * Carries one stage-course item as a mutable data holder: course identity and text, prices and
 * bounty fees, share data, catalog names and ids, game start and end times, favorite state with a
 * list of favoriting users, and a nested user record. Every private field has one getter and one
 * setter that read or overwrite it with no checks, conversion or side effects, so no call order
 * matters. groupbuy is the exception: a public field with no accessors. Most values, counts and
 * prices included, are Strings, so any arithmetic or comparison needs parsing by the caller.
 */
package com.app.meiyuan.mvp.framework.bean;

import com.app.meiyuan.bean.GroupBugObject;

import java.util.List;

/**
 * 阶段课的对象
 */

public class MeLessonAtPlanItem {

    /**
     * Until a setter runs, each String or object field below holds null and each int holds 0;
     * nothing in this class fills defaults, so every String getter can return null.
     */
    private String buy_type;
    private String supportcount;
    private String status;
    /**
     * Prices come in separate plain and _ios fields (video_price and ios_video_price, course_price
     * and course_price_ios, and both bounty fee pairs); each is stored on its own and none is
     * derived from its partner, so changing one price leaves the other untouched.
     */
    private String video_price;
    private String share_desc;
    private String username;
    /**
     * hits_basic and hits are two independent Strings; no method adds or compares them, so any
     * combined count must be computed by the caller after parsing both.
     */
    private String hits_basic;
    private String share_title;
    /**
     * s_catalog and s_catalog_id, like f_catalog and f_catalog_id, keep a name and an id in
     * separate fields with nothing keeping them consistent; set both together when either changes.
     */
    private String s_catalog;
    /**
     * CustomerServiceBean declares no members, so this field can only tell whether a value was
     * assigned (non-null) or not.
     */
    private CustomerServiceBean customer_service;
    /**
     * is_vip and is_free are flags held as Strings rather than booleans, so a test must compare
     * text; a never-set flag reads as null, and calling equals on it directly would throw
     * NullPointerException.
     */
    private String is_vip;
    private String teacheruid;
    private String ios_video_price;
    /**
     * gameid, game_start_time and game_end_time are raw Strings; no parsing happens here and
     * nothing enforces that the start precedes the end.
     */
    private String gameid;
    private String cmtcount;
    private String hits;
    private String is_free;
    private String course_bounty_fee;
    private String course_bounty_fee_ios;
    private String share_url;
    private String total_bounty_fee_ios;
    /**
     * learn_video and learn_videoid are stored separately and setting one does not change the
     * other; since LearnVideoBean has no members, the id exists only in learn_videoid.
     */
    private LearnVideoBean learn_video;
    /**
     * course_sale_price sits beside course_price as a separate String; this class never compares
     * them or picks one, so choosing between them is left to the caller.
     */
    private String course_sale_price;
    private String thumb_url;
    private String game_end_time;
    private String vip_buytitle;
    private String total_bounty_fee;
    /**
     * buy_status and fav are the only top-level ints; a never-set value reads as 0, which for fav
     * matches the unfavorited case and for buy_status cannot be told apart from an explicit 0.
     */
    private int buy_status;
    //1是收藏，0是未收藏
    private int fav;
    /**
     * The list is held by reference: getFav_users returns the same List instance that was set, so
     * changes made through it show up here, and it is null until setFav_users runs.
     */
    private List<FavUsersBean> fav_users;
    private String share_img;
    /**
     * percent is a String with no numeric checks; a caller turning it into a number must handle
     * null and unparsable text.
     */
    private String percent;
    private String game_start_time;
    private String content;
    private String course_price_ios;
    private String course_price;
    private String learn_videoid;
    private String f_catalog_id;
    private String teacher_desc;
    private String video_legth;
    private String courseid;
    private String ctime;
    /**
     * userinfo points to a separate UserinfoBean, null until set; the top-level username and
     * teacheruid are independent fields and are not synced with it.
     */
    private UserinfoBean userinfo;
    private String f_catalog;
    //收藏数
    private String fav_count;
    private String s_catalog_id;
    private String title;
    /**
     * productid is typed Object, so its getter gives no type guarantee; a caller must check the
     * runtime type before casting.
     */
    private Object productid;
    //阶段课的item点进去的对象
    public GroupBugObject groupbuy;

    /**
     * Each accessor pair below touches exactly one field; a setter stores its argument as given,
     * null included, so setIs_vip(null) makes getIs_vip() return null again.
     */
    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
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

    public String getCourse_price_ios() {
        return course_price_ios;
    }

    public void setCourse_price_ios(String course_price_ios) {
        this.course_price_ios = course_price_ios;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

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

    /**
     * course_bounty_fee and total_bounty_fee, with their _ios partners, are separate values; no
     * code here sums per-course fees into the total.
     */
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

    public CustomerServiceBean getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(CustomerServiceBean customer_service) {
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

    /**
     * Returns the stored String as is; any duration parsing or formatting is left to the caller.
     */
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

    public Object getProductid() {
        return productid;
    }

    public void setProductid(Object productid) {
        this.productid = productid;
    }

    /**
     * Returns 0 both when buy_status was never set and when 0 was stored.
     */
    public int getBuy_status() {
        return buy_status;
    }

    public void setBuy_status(int buy_status) {
        this.buy_status = buy_status;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    /**
     * setFav changes only this flag, not fav_count or fav_users.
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
     * Declares no fields or methods, so a LearnVideoBean instance carries no data beyond being
     * present.
     */
    public static class LearnVideoBean {
    }

    /**
     * Also empty, so customer_service can only be null or a memberless instance.
     */
    public static class CustomerServiceBean {
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    /**
     * Returns the stored list itself, not a copy, and null if none was set.
     */
    public List<FavUsersBean> getFav_users() {
        return fav_users;
    }

    public void setFav_users(List<FavUsersBean> fav_users) {
        this.fav_users = fav_users;
    }

    /**
     * Describes one entry in fav_users; it has the same fields as UserinfoBean minus course_num
     * and follower_num, but the two are unrelated types, so moving data between them needs
     * field-by-field copying.
     */
    public static class FavUsersBean {
        private String uid;
        private String sname;
        private String area_name;
        /**
         * school, school_name and school_id are three separate Strings; none is filled from
         * another.
         */
        private String school;
        private String avatar;
        private String city;
        private String coachflag;
        /**
         * The only int in this class, so it reads 0 when never set while all the other fields read
         * null.
         */
        private int is_official_icon;
        /**
         * Each id/name pair here (genderid and gender, provinceid and province, city_id and city,
         * area_id and area_name, professionid and profession) is stored independently, so setting
         * one half leaves the other unchanged.
         */
        private String genderid;
        private String role_type;
        private String featureflag;
        private String area_id;
        private String province;
        private String city_id;
        private String gender;
        private String profession;
        private String provinceid;
        private String professionid;
        private String intro;
        private String school_id;
        private String ukind_verify;
        private String studio_type;
        private String school_name;
        /**
         * ukind and ukind_verify are separate Strings; nothing here ties the verify value to the
         * kind.
         */
        private String ukind;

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
     * Same field set as FavUsersBean plus course_num and follower_num, each with a plain accessor
     * pair; an instance is held in the enclosing item's userinfo field.
     */
    public static class UserinfoBean {

        private String uid;
        private String sname;
        private String area_name;
        /**
         * course_num is a String while follower_num is an int, so the course count needs parsing
         * and can be null, whereas the follower count reads 0 when unset.
         */
        private String course_num;
        private String school;
        private String avatar;
        private String city;
        private String coachflag;
        private int is_official_icon;
        private String genderid;
        private String role_type;
        private String featureflag;
        private String area_id;
        private String province;
        private String city_id;
        private String gender;
        private String profession;
        private String provinceid;
        private String professionid;
        private String intro;
        private String school_id;
        private String ukind_verify;
        /**
         * As a primitive int, follower_num never reads null; a missing count and a zero count look
         * the same.
         */
        private int follower_num;
        private String studio_type;
        private String school_name;
        private String ukind;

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
         * Returns the course count as stored text, or null if never set.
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
}
