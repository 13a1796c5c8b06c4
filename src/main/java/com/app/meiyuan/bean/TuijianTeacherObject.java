/*
 * Holds a list of teacher records, each a flat set of profile, location, review and pricing
 * fields, mostly strings with a few ints. Fields are public and a subset also has getters and
 * setters; both reach the same field, so either path can be used.
 */
package com.app.meiyuan.bean;

import java.util.ArrayList;

public class TuijianTeacherObject extends BaseObject {

    /**
     * ArrayList rather than List, so an assigned list must be that class; null until filled.
     */
    public ArrayList<TeacherData> data;

    public static class TeacherData {
        public String city;
        public String gender;
        public String profession;
        public String school;
        /**
         * Ids mix types: genderid, provinceid and professionid are ints while city_id, area_id and
         * school_id are strings, so matching ids across them needs conversion.
         */
        public int genderid;
        public String city_id;
        public int provinceid;
        public int professionid;
        public String province;
        public String intro;
        public String uid;
        public String avatar;
        public String sname;
        public String queuenum;//排队人数
        public String correctnum;//点评人数
        /**
         * featureflag, ukind, ukind_verify and is_official_icon are ints and read 0 until set.
         */
        public int featureflag;
        public String avg_grade;//平均 多少星
        /**
         * A string; parse before comparing amounts, since as text "10" sorts before "9".
         * correct_fee_ios is kept apart in its own string field.
         */
        public String correct_fee;//点评费用
        /**
         * These domain flags are strings, so test them with "1".equals(isdrawing), which also
         * handles null, rather than with ==.
         */
        public String isdrawing;//1-点评绘画领域
        public String iscolor;//1-点评色彩领域
        public String isdesign;//1-点评设计领域
        public String ispublic;//1-点评公开成功
        public String gaincoin;//点评获赠美媛币（用来点亮点评领域）
        public String productid;//获取老师对应的苹果支付ID
        public String issketch;//1-点评素描领域
        /**
         * Compare as text, for example "2".equals(role_type); a null role_type makes that false,
         * not an error.
         */
        public String role_type;//1 普通用户 2老师 3 为工作室
        public String studio_type;
        public String coachflag;
        public String identity_flag;
        public String status;
        public String waiting_correct_count;
        public String correct_fee_ios;
        public int ukind;
        public int ukind_verify;
        public int is_official_icon;
        public String area_id;
        public String area_name;
        public String school_id;
        public String school_name;
        public String isactivity;
        /**
         * The only boolean; false on a new instance and, lacking a getter and setter, read and
         * written directly.
         */
        public boolean isSelected;

        /**
         * Getters and setters below read and write the public fields directly, adding no checks or
         * conversion.
         */
        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getStudio_type() {
            return studio_type;
        }

        public void setStudio_type(String studio_type) {
            this.studio_type = studio_type;
        }

        public String getRole_type() {
            return role_type;
        }

        public void setRole_type(String role_type) {
            this.role_type = role_type;
        }

        public String getCoachflag() {
            return coachflag;
        }

        public void setCoachflag(String coachflag) {
            this.coachflag = coachflag;
        }

        public String getSchool_id() {
            return school_id;
        }

        public void setSchool_id(String school_id) {
            this.school_id = school_id;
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
        public String getIsactivity() {
            return isactivity;
        }

        public void setIsactivity(String isactivity) {
            this.isactivity = isactivity;
        }

        public String getCorrect_fee_ios() {
            return correct_fee_ios;
        }

        public void setCorrect_fee_ios(String correct_fee_ios) {
            this.correct_fee_ios = correct_fee_ios;
        }
    }
}
