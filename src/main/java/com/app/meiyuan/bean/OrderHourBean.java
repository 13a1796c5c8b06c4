/*
 * Models a response made of an integer errno, a free msg string and a list of DataBean records,
 * each a flat set of properties with plain getters and setters. Nothing here parses, validates or
 * converts. Ids, counts, fees, times and flags are all held as String, except coach_count_show and
 * is_official_icon, which are int. Every accessor reads or writes one field directly, so the beans
 * keep no invariants of their own. Any rule about what a value may contain has to live in the code
 * that fills or reads them.
 */
package com.app.meiyuan.bean;

import java.util.List;

public class OrderHourBean {
    /**
     * Primitive int, so it reads 0 when never assigned; a caller cannot tell an absent value from
     * a real 0.
     */
    private int errno;
    /**
     * Public and without accessors, unlike errno and data, so it is read and written directly; it
     * stays null until assigned.
     */
    public String msg;
    /**
     * Null until setData is called, so code that iterates getData() must handle that case as well
     * as an empty list.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Returns the stored list reference itself, not a copy, so adding or removing elements through
     * it changes this bean's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given reference as is. Passing null clears the list, and later changes to the
     * caller's list show through getData().
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a record can be created with new OrderHourBean.DataBean() without any
     * outer instance; it holds no link back to the response that contains it.
     */
    public static class DataBean {
        /**
         * Identifier fields such as detailid, uid and coach_teacheruid are strings, so comparisons
         * between records must use equals, not ==.
         */
        private String detailid;
        private String uid;
        private String coach_teacheruid;
        /**
         * Held as text, so arithmetic on it means parsing first, and a null or non-numeric value
         * makes Integer.parseInt throw NumberFormatException.
         */
        private String remain_times;
        /**
         * ctime and lasttime are raw strings with no time type or format check, so ordering them
         * needs an explicit parse. Compared as strings they order by characters, so "9" sorts
         * after "10".
         */
        private String ctime;
        private String lasttime;
        /**
         * The four is* fields are independent strings; nothing here ties them together or
         * restricts them to particular values.
         */
        private String issketch;
        private String isdrawing;
        private String iscolor;
        private String isdesign;
        /**
         * Three separate fee strings. Each getter returns only its own field, so choosing which
         * one applies is left to the caller.
         */
        private String coach_source_fee;
        private String coach_fee;
        private String coach_fee_ios;
        /**
         * tags is a single string kept apart from tag_arr; setting one never updates the other, so
         * the two can disagree.
         */
        private String tags;
        /**
         * coach_count_basic and coach_count are strings while coach_count_show is an int, so
         * combining them requires parsing the first two.
         */
        private String coach_count_basic;
        private String coach_count;
        private String top_img;
        private String customer_service_qq;
        private String share_title;
        private String share_desc;
        private String status;
        /**
         * Primitive int that defaults to 0 when not set, whereas the String fields default to
         * null.
         */
        private int coach_count_show;
        private String coach_productid;
        private String avatar;
        private String professionid;
        private String school;
        private String city_id;
        private String provinceid;
        private String school_id;
        /**
         * A String here, while RedTeacherObject.TeacherObject declares featureflag as an int, so a
         * value cannot be copied between the two without conversion.
         */
        private String featureflag;
        /**
         * ukind and ukind_verify are stored separately; a change to one leaves the other as it
         * was.
         */
        private String ukind;
        private String ukind_verify;
        private String intro;
        private String sname;
        private String genderid;
        private String studio_type;
        private String city;
        /**
         * coachflag here and coach_flag further down are two distinct fields with their own
         * accessors; writing one leaves the other unchanged.
         */
        private String coachflag;
        private String role_type;
        private String area_id;
        private String province;
        private String gender;
        private String profession;
        private String area_name;
        private String school_name;
        /**
         * An int like coach_count_show, so it reads 0 when never assigned.
         */
        private int is_official_icon;
        private String avg_grade;
        private String buy_times;
        private String sumfee;
        private String ispay;
        private String coach_flag;
        private String usercard_status;
        private String live_flag;
        private String course_flag;
        private String degree_status;
        private String identity_flag;
        private String correct_flag;
        /**
         * List of strings kept alongside the single tags string; it is null until setTag_arr is
         * called.
         */
        private List<String> tag_arr;

        public String getDetailid() {
            return detailid;
        }

        public void setDetailid(String detailid) {
            this.detailid = detailid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCoach_teacheruid() {
            return coach_teacheruid;
        }

        public void setCoach_teacheruid(String coach_teacheruid) {
            this.coach_teacheruid = coach_teacheruid;
        }

        public String getRemain_times() {
            return remain_times;
        }

        public void setRemain_times(String remain_times) {
            this.remain_times = remain_times;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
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

        public String getCoach_source_fee() {
            return coach_source_fee;
        }

        public void setCoach_source_fee(String coach_source_fee) {
            this.coach_source_fee = coach_source_fee;
        }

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

        /**
         * Replaces coach_count as a whole; nothing here recalculates coach_count_basic or
         * coach_count_show to match.
         */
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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Returns a primitive, so there is no null case; an unset value comes back as 0.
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

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Returns the id as a String, while RedTeacherObject.TeacherObject stores professionid as
         * an int, so moving a value across needs Integer.parseInt or String.valueOf.
         */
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

        public String getAvg_grade() {
            return avg_grade;
        }

        public void setAvg_grade(String avg_grade) {
            this.avg_grade = avg_grade;
        }

        public String getBuy_times() {
            return buy_times;
        }

        public void setBuy_times(String buy_times) {
            this.buy_times = buy_times;
        }

        /**
         * sumfee is also text, so summing or comparing amounts means parsing it first. Compared as
         * a string, "9.5" sorts after "10".
         */
        public String getSumfee() {
            return sumfee;
        }

        public void setSumfee(String sumfee) {
            this.sumfee = sumfee;
        }

        public String getIspay() {
            return ispay;
        }

        public void setIspay(String ispay) {
            this.ispay = ispay;
        }

        /**
         * Accessor for coach_flag, not coachflag; the two getters return different fields.
         */
        public String getCoach_flag() {
            return coach_flag;
        }

        public void setCoach_flag(String coach_flag) {
            this.coach_flag = coach_flag;
        }

        public String getUsercard_status() {
            return usercard_status;
        }

        public void setUsercard_status(String usercard_status) {
            this.usercard_status = usercard_status;
        }

        public String getLive_flag() {
            return live_flag;
        }

        public void setLive_flag(String live_flag) {
            this.live_flag = live_flag;
        }

        public String getCourse_flag() {
            return course_flag;
        }

        public void setCourse_flag(String course_flag) {
            this.course_flag = course_flag;
        }

        public String getDegree_status() {
            return degree_status;
        }

        public void setDegree_status(String degree_status) {
            this.degree_status = degree_status;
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

        /**
         * Returns the stored list reference, so callers that modify it change this record
         * directly.
         */
        public List<String> getTag_arr() {
            return tag_arr;
        }

        /**
         * Stores the reference without copying; null is accepted and makes getTag_arr return null.
         */
        public void setTag_arr(List<String> tag_arr) {
            this.tag_arr = tag_arr;
        }
    }
}
