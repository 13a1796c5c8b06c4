/*
 * Holds one school entry as mutable fields: most are private behind getters and setters, and six
 * are public with no accessors. Values pass through unchanged, with nothing parsed, validated or
 * derived, and unset fields read 0 for the two ints and null for everything else.
 */
package com.app.meiyuan.mvp.framework.bean;

public class FindSchoolContentItemData {

    private String school_logo;
    private String school_name;
    /**
     * school_url is Object while province_url and score_url are Strings, so it needs a type check
     * before it is used as text.
     */
    private Object school_url;
    private String provinceid;
    private String exam_province_id;
    private String province_name;
    private String province_logo;
    private String province_url;
    /**
     * is_211, is_985 and is_shuangyiliu are Strings, so compare them with equals; == tests
     * identity and can be false for equal text.
     */
    private String is_211;
    private String is_985;
    private String is_shuangyiliu;
    private String school_level;
    private String school_nature;
    /**
     * score_flag and the other public fields without accessors are reached only by direct field
     * access.
     */
    public String score_flag;
    private String score_url;
    private String exam_type;
    private String status;
    private String school_desc;
    private String school_address;
    private String ctime;
    private String sort_num;
    public String school_nature_name;
    public String school_level_name;
    public String school_type_name;
    private String school_type;
    /**
     * views and isfollow are the only ints here, and both read 0 when never set.
     */
    private int views;
    private String exam_school_id;
    public String zhenti_maxyear;
    public String jianzhang_maxyear;
    /**
     * ranknum and sort_num are Strings, so ordering items by them with compareTo puts "10" before
     * "9". Parse them to int for numeric order, and catch NumberFormatException for null or
     * non-digit text.
     */
    private String ranknum;
    private int isfollow;

    public String getRanknum() {
        return ranknum;
    }

    public void setRanknum(String ranknum) {
        this.ranknum = ranknum;
    }

    public String getExam_school_id() {
        return exam_school_id;
    }

    public void setExam_school_id(String exam_school_id) {
        this.exam_school_id = exam_school_id;
    }

    public String getSchool_logo() {
        return school_logo;
    }

    public void setSchool_logo(String school_logo) {
        this.school_logo = school_logo;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    /**
     * Returns the stored Object as is, possibly null.
     */
    public Object getSchool_url() {
        return school_url;
    }

    public void setSchool_url(Object school_url) {
        this.school_url = school_url;
    }

    public String getSchool_address() {
        return school_address;
    }

    public void setSchool_address(String school_address) {
        this.school_address = school_address;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getSchool_desc() {
        return school_desc;
    }

    public void setSchool_desc(String school_desc) {
        this.school_desc = school_desc;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getScore_url() {
        return score_url;
    }

    public void setScore_url(String score_url) {
        this.score_url = score_url;
    }

    public String getSchool_nature() {
        return school_nature;
    }

    public void setSchool_nature(String school_nature) {
        this.school_nature = school_nature;
    }

    public String getSchool_type() {
        return school_type;
    }

    public void setSchool_type(String school_type) {
        this.school_type = school_type;
    }

    public String getSchool_level() {
        return school_level;
    }

    public void setSchool_level(String school_level) {
        this.school_level = school_level;
    }

    public String getIs_985() {
        return is_985;
    }

    public void setIs_985(String is_985) {
        this.is_985 = is_985;
    }

    public String getIs_211() {
        return is_211;
    }

    public void setIs_211(String is_211) {
        this.is_211 = is_211;
    }

    public String getIs_shuangyiliu() {
        return is_shuangyiliu;
    }

    public void setIs_shuangyiliu(String is_shuangyiliu) {
        this.is_shuangyiliu = is_shuangyiliu;
    }

    public String getSort_num() {
        return sort_num;
    }

    public void setSort_num(String sort_num) {
        this.sort_num = sort_num;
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

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getIsfollow() {
        return isfollow;
    }

    /**
     * Accepts any int without a range check; the getter then returns exactly that value.
     */
    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public String getExam_province_id() {
        return exam_province_id;
    }

    public void setExam_province_id(String exam_province_id) {
        this.exam_province_id = exam_province_id;
    }

    public String getProvince_logo() {
        return province_logo;
    }

    public void setProvince_logo(String province_logo) {
        this.province_logo = province_logo;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getProvince_url() {
        return province_url;
    }

    public void setProvince_url(String province_url) {
        this.province_url = province_url;
    }
}
