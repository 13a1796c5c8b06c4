/*
 * Holds one recommended-teacher entry: identity, location, school and profession details,
 * correction counts and fees, several is-flags, an average grade and a product id. Each field has
 * one plain getter and setter that store or return it unchanged. Every field is a String except
 * is_official_icon and has_or_not, ints that read 0 when unset, and productid, typed Object.
 * Fields are declared in three separate places, which changes nothing since none has an
 * initializer.
 */
package com.app.meiyuan.mvp.framework.bean;

/**
 * 推荐老师的item
 */
public class RecommendTeacherItem {
    /**
     * Location data comes as separate id and name fields (provinceid and province, city_id and
     * city, area_id and area_name); neither half is derived from the other, so update both
     * together.
     */
    private String province;
    private int is_official_icon;
    private String sname;
    private String area_name;
    private String featureflag;
    private String role_type;
    private String coachflag;
    private String uid;
    private String gender;
    /**
     * Typed Object, so getProductid offers no type guarantee; callers must check the runtime type
     * before casting.
     */
    private Object productid;
    private String professionid;
    private String profession;
    private String provinceid;
    private String area_id;
    private String isprivate;
    private String city_id;
    private String ukind_verify;
    private String school_id;
    private String genderid;
    private String ukind;
    private String studio_type;
    /**
     * avg_grade stays text here; turning it into a number is left to the caller, who must handle
     * null or unparsable values.
     */
    private String avg_grade;
    private String school_name;
    private String city;
    private String avatar;
    /**
     * An int, so a missing value and an explicit 0 both read as 0.
     */
    private int has_or_not;

    /**
     * Returns 0 both when never set and when 0 was stored.
     */
    public int getHas_or_not() {
        return has_or_not;
    }

    public void setHas_or_not(int has_or_not) {
        this.has_or_not = has_or_not;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * An ordinary field despite sitting between accessors; it is separate from school_name and
     * school_id, which are set independently.
     */
    private String school;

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

    /**
     * ukind_verify is stored apart from ukind; setting one never changes the other.
     */
    public String getUkind_verify() {
        return ukind_verify;
    }

    public void setUkind_verify(String ukind_verify) {
        this.ukind_verify = ukind_verify;
    }

    /**
     * issketch, isdrawing, iscolor and isdesign are flags held as Strings, so tests compare text
     * and a never-set flag is null.
     */
    private String issketch;
    private String isdrawing;
    private String iscolor;
    private String isdesign;
    /**
     * gaincoin, queuenum and correctnum are counts stored as Strings; nothing here parses,
     * increments or bounds them.
     */
    private String gaincoin;
    private String queuenum;
    private String correctnum;
    private String status;
    private String isactivity;
    /**
     * correct_fee and correct_fee_ios are independent prices; neither is computed from the other.
     */
    private String correct_fee;
    private String correct_fee_ios;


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

    /**
     * Returns the stored int, 0 when never set.
     */
    public int getIs_official_icon() {
        return is_official_icon;
    }

    public void setIs_official_icon(int is_official_icon) {
        this.is_official_icon = is_official_icon;
    }

    /**
     * Declared after its accessors; a Java field is in scope across the whole class, so this order
     * is harmless.
     */
    private String intro;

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

    public String getGaincoin() {
        return gaincoin;
    }

    public void setGaincoin(String gaincoin) {
        this.gaincoin = gaincoin;
    }

    public String getQueuenum() {
        return queuenum;
    }

    public void setQueuenum(String queuenum) {
        this.queuenum = queuenum;
    }

    public String getCorrectnum() {
        return correctnum;
    }

    public void setCorrectnum(String correctnum) {
        this.correctnum = correctnum;
    }

    /**
     * isprivate, status and isactivity are Strings like the other flags; no set of allowed values
     * is enforced here.
     */
    public String getIsprivate() {
        return isprivate;
    }

    public void setIsprivate(String isprivate) {
        this.isprivate = isprivate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsactivity() {
        return isactivity;
    }

    public void setIsactivity(String isactivity) {
        this.isactivity = isactivity;
    }

    public String getCorrect_fee() {
        return correct_fee;
    }

    public void setCorrect_fee(String correct_fee) {
        this.correct_fee = correct_fee;
    }

    public String getCorrect_fee_ios() {
        return correct_fee_ios;
    }

    public void setCorrect_fee_ios(String correct_fee_ios) {
        this.correct_fee_ios = correct_fee_ios;
    }

    public String getAvg_grade() {
        return avg_grade;
    }

    public void setAvg_grade(String avg_grade) {
        this.avg_grade = avg_grade;
    }

    /**
     * Returns whatever object was stored, or null if setProductid was never called.
     */
    public Object getProductid() {
        return productid;
    }

    public void setProductid(Object productid) {
        this.productid = productid;
    }

}
