/*
 * Holds one response: an integer errno and a DataBean. The DataBean's default_correct list carries
 * DefaultCorrectBean records, and its system_recommend list has no fixed element type. Every field
 * is public and also has a getter and setter that read or write it directly, so code may use
 * either path and both see the same value. Nothing is set up beyond Java defaults: the nested bean
 * and both lists are null until assigned, and int fields read 0.
 */
package com.app.meiyuan.bean;

import java.util.List;

public class CommendTeacherInfo {

    /**
     * Public and primitive, so it reads 0 when unset and can be written directly without setErrno.
     */
    public int errno;
    /**
     * Null until assigned. Callers must check it before reaching default_correct or
     * system_recommend.
     */
    public DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested holder. It is reachable only through the outer data field, which nothing in
     * this class fills.
     */
    public static class DataBean {
        /**
         * The wildcard element type means elements can only be read as Object, and nothing but
         * null can be added through this reference. Any cast of an element is unchecked against
         * the actual contents.
         */
        public List<?> system_recommend;

        /**
         * Stored by reference. getDefault_correct returns this same list, so changes made through
         * it affect the bean.
         */
        public List<DefaultCorrectBean> default_correct;

        public List<?> getSystem_recommend() {
            return system_recommend;
        }

        public void setSystem_recommend(List<?> system_recommend) {
            this.system_recommend = system_recommend;
        }

        public List<DefaultCorrectBean> getDefault_correct() {
            return default_correct;
        }

        public void setDefault_correct(List<DefaultCorrectBean> default_correct) {
            this.default_correct = default_correct;
        }

        /**
         * Record with mostly String fields and two others: is_official_icon is an int and
         * productid is an Object. Several fields (ukind_verify, is_official_icon, issketch,
         * isdrawing, isdesign, studio_type, genderid) are declared in a second block below the
         * accessors. Java scopes fields class-wide, so their position does not matter to the code
         * that uses them.
         */
        public static class DefaultCorrectBean {
            public String uid;
            public String status;
            public String correctnum;
            /**
             * correct_fee and correct_fee_ios are separate Strings, and nothing here relates or
             * parses them. Arithmetic needs the caller to convert them and handle null.
             */
            public String correct_fee;
            public String correct_fee_ios;
            public String identity_flag;
            public String ukind;
            public String professionid;
            public String role_type;
            public String featureflag;
            public String sname;
            public String school;
            public String school_id;
            public String city;
            public String city_id;
            public String gender;
            public String province;
            public String provinceid;
            public String coachflag;
            public String avatar;
            public String intro;
            public String area_name;
            public String school_name;
            public String profession;
            /**
             * queuenum, avg_grade and gaincoin are text, so sorting on them is lexical. Under
             * String.compareTo, "10" sorts before "9".
             */
            public String queuenum;
            public String avg_grade;
            /**
             * isprivate and isactivity are Strings, so tests against them need equals. == compares
             * references.
             */
            public String isprivate;
            public String gaincoin;
            public String isactivity;
            public String area_id;
            /**
             * iscolor sits in this first block, while issketch, isdrawing and isdesign are
             * declared further down. All four are Strings.
             */
            public String iscolor;
            /**
             * Typed as Object, so whatever value is assigned keeps its own runtime type. Readers
             * must check instanceof before casting, or a ClassCastException follows.
             */
            public Object productid;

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

            /**
             * Reads genderid, which is declared further down in the second field block.
             */
            public String getGenderid() {
                return genderid;
            }

            public void setGenderid(String genderid) {
                this.genderid = genderid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            public String getCoachflag() {
                return coachflag;
            }

            public void setCoachflag(String coachflag) {
                this.coachflag = coachflag;
            }

            /**
             * ukind_verify is declared in the second field block below. This pair and the public
             * field share the same storage.
             */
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

            /**
             * is_official_icon is an int, so an unset value reads 0. The String fields read null
             * instead.
             */
            public int getIs_official_icon() {
                return is_official_icon;
            }

            public void setIs_official_icon(int is_official_icon) {
                this.is_official_icon = is_official_icon;
            }

            /**
             * Second block of fields, public like the first. They behave exactly like those
             * declared above.
             */
            public String ukind_verify;
            public int is_official_icon;
            public String issketch;
            public String isdrawing;
            public String isdesign;
            public String studio_type;
            public String genderid;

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
             * Returns the stored reference unchanged, so the caller sees whatever runtime type was
             * set.
             */
            public Object getProductid() {
                return productid;
            }

            /**
             * Accepts any object, including null, with no type check.
             */
            public void setProductid(Object productid) {
                this.productid = productid;
            }
        }
    }
}
