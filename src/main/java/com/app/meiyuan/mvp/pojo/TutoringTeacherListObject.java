/*
 * Pairs an int errno with a list of DataBean records. Each DataBean is a flat set of private
 * fields behind plain getters and setters, and carries its own list of TeacherDiscountDataBean
 * entries. No method checks, converts or copies anything: each setter stores the given value or
 * reference, and the matching getter hands it back. All three classes implement Serializable, so
 * an instance can go through Java serialization only while every value held in its Object-typed
 * and List fields is itself serializable.
 */
package com.app.meiyuan.mvp.pojo;

import java.io.Serializable;
import java.util.List;

/**
 * 导师信息
 */

public class TutoringTeacherListObject implements Serializable {

    /**
     * A primitive int, so it reads 0 when never set; a caller cannot tell an unset errno from one
     * that was set to 0.
     */
    private int errno;
    /**
     * Null until setData or some other writer assigns it, so callers should null-check before
     * iterating.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing items through the result
     * changes this object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a DataBean can be built and serialized without an enclosing
     * TutoringTeacherListObject.
     */
    public static class DataBean implements Serializable {

        /**
         * Every String, Object and List field below starts as null.
         */
        private String usercard_status;
        private String role_type;
        private String intro;
        private String provinceid;
        private String degree_status;
        private String professionid;
        private String gender;
        private String genderid;
        private String degreeid;
        private String profession;
        private String featureflag;
        private String ukind_verify;
        private String ukind;
        /**
         * One of three int fields in DataBean, with coach_count_show and has_or_not; these start
         * at 0 rather than null.
         */
        private int is_official_icon;
        private String sname;
        private String city;
        private String province;
        private String area_id;
        private String area_name;
        private String uid;
        private String city_id;
        private String school_id;
        private String school;
        private String school_name;
        /**
         * Typed as Object, so any value can be stored. Readers must check the runtime type with
         * instanceof before casting. A non-serializable value makes serializing the enclosing
         * object throw NotSerializableException. The same holds for the other Object fields in
         * this class.
         */
        private Object share_title;
        private Object share_desc;
        private Object customer_service_qq;
        private String top_img;
        private String ctime;
        private String status;
        /**
         * coach_fee is a String while coach_fee_ios and coach_source_fee are Object, so code
         * comparing them must handle differing types; none of them is parsed here.
         */
        private String coach_fee;
        private Object coach_fee_ios;
        private String live_flag;
        private String avatar;
        private String studio_type;
        private String coach_flag;
        private Object coach_productid;
        private Object coach_source_fee;
        private Object tags;
        private String course_flag;
        private String isdesign;
        private String iscolor;
        private String isdrawing;
        private String issketch;
        /**
         * coach_count and coach_count_basic are Strings but coach_count_show is an int. Arithmetic
         * on the first two needs parsing by the caller, for example with Integer.parseInt, which
         * throws NumberFormatException on null or non-numeric text.
         */
        private String coach_count;
        private String correct_flag;
        private String coach_count_basic;
        private String coachflag;
        private int coach_count_show;
        private String identity_flag;
        private String avg_grade;
        private int has_or_not;
        /**
         * Both lists are null until assigned. tags is a separate Object field that setTag_arr
         * never updates.
         */
        private List<TeacherDiscountDataBean> teacher_discount_data;
        private List<String> tag_arr;

        public Object getCoach_source_fee() {
            return coach_source_fee;
        }

        public void setCoach_source_fee(Object coach_source_fee) {
            this.coach_source_fee = coach_source_fee;
        }

        /**
         * Returns the stored text as is; any conversion to a number, and any handling of null, is
         * left to the caller.
         */
        public String getCoach_fee() {
            return coach_fee;
        }

        public void setCoach_fee(String coach_fee) {
            this.coach_fee = coach_fee;
        }

        public Object getCoach_fee_ios() {
            return coach_fee_ios;
        }

        public void setCoach_fee_ios(Object coach_fee_ios) {
            this.coach_fee_ios = coach_fee_ios;
        }

        /**
         * school_name, school, school_id and sname are independent fields; setting one never
         * updates the others.
         */
        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * isdesign, iscolor, isdrawing and issketch are kept as raw Strings. No method turns them
         * into booleans, so callers decide what text counts as set.
         */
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
         * Returns Object. Unlike getTag_arr, there is no element type to rely on, so a caller must
         * inspect the result before use.
         */
        public Object getTags() {
            return tags;
        }

        public void setTags(Object tags) {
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

        public Object getCustomer_service_qq() {
            return customer_service_qq;
        }

        public void setCustomer_service_qq(Object customer_service_qq) {
            this.customer_service_qq = customer_service_qq;
        }

        public Object getShare_title() {
            return share_title;
        }

        public void setShare_title(Object share_title) {
            this.share_title = share_title;
        }

        public Object getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(Object share_desc) {
            this.share_desc = share_desc;
        }

        /**
         * ctime and status are Strings here, while TeacherDiscountDataBean stores its own ctime
         * and status as int, so values moved between the two need conversion.
         */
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

        public int getCoach_count_show() {
            return coach_count_show;
        }

        public void setCoach_count_show(int coach_count_show) {
            this.coach_count_show = coach_count_show;
        }

        /**
         * Object-typed like coach_fee_ios; the returned reference is whatever was last stored,
         * including null.
         */
        public Object getCoach_productid() {
            return coach_productid;
        }

        public void setCoach_productid(Object coach_productid) {
            this.coach_productid = coach_productid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getStudio_type() {
            return studio_type;
        }

        public void setStudio_type(String studio_type) {
            this.studio_type = studio_type;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getUkind() {
            return ukind;
        }

        public void setUkind(String ukind) {
            this.ukind = ukind;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getLive_flag() {
            return live_flag;
        }

        public void setLive_flag(String live_flag) {
            this.live_flag = live_flag;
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

        public String getArea_id() {
            return area_id;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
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

        public String getUsercard_status() {
            return usercard_status;
        }

        public void setUsercard_status(String usercard_status) {
            this.usercard_status = usercard_status;
        }

        public String getRole_type() {
            return role_type;
        }

        public void setRole_type(String role_type) {
            this.role_type = role_type;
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

        public String getGenderid() {
            return genderid;
        }

        public void setGenderid(String genderid) {
            this.genderid = genderid;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getDegree_status() {
            return degree_status;
        }

        public void setDegree_status(String degree_status) {
            this.degree_status = degree_status;
        }

        public String getDegreeid() {
            return degreeid;
        }

        public void setDegreeid(String degreeid) {
            this.degreeid = degreeid;
        }

        public String getFeatureflag() {
            return featureflag;
        }

        public void setFeatureflag(String featureflag) {
            this.featureflag = featureflag;
        }

        /**
         * coachflag and coach_flag are distinct fields with their own accessors; writing one
         * leaves the other unchanged.
         */
        public String getCoachflag() {
            return coachflag;
        }

        public void setCoachflag(String coachflag) {
            this.coachflag = coachflag;
        }

        public String getCourse_flag() {
            return course_flag;
        }

        public void setCourse_flag(String course_flag) {
            this.course_flag = course_flag;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getCorrect_flag() {
            return correct_flag;
        }

        public void setCorrect_flag(String correct_flag) {
            this.correct_flag = correct_flag;
        }

        public String getCoach_flag() {
            return coach_flag;
        }

        public void setCoach_flag(String coach_flag) {
            this.coach_flag = coach_flag;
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

        /**
         * Primitive int getter, so an unset value reads as 0, the same as an explicit 0;
         * has_or_not and coach_count_show behave the same way.
         */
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

        public int getHas_or_not() {
            return has_or_not;
        }

        public void setHas_or_not(int has_or_not) {
            this.has_or_not = has_or_not;
        }

        /**
         * Returns the live list or null. Callers that iterate should check for null first, and
         * edits made through the result change this DataBean.
         */
        public List<TeacherDiscountDataBean> getTeacher_discount_data() {
            return teacher_discount_data;
        }

        public void setTeacher_discount_data(List<TeacherDiscountDataBean> teacher_discount_data) {
            this.teacher_discount_data = teacher_discount_data;
        }

        public List<String> getTag_arr() {
            return tag_arr;
        }

        /**
         * Stores the given list reference without copying, so the caller and this object share it.
         */
        public void setTag_arr(List<String> tag_arr) {
            this.tag_arr = tag_arr;
        }

        /**
         * Static nested inside DataBean and separately Serializable, so entries can exist apart
         * from any DataBean. Its four int fields default to 0; teacheruid, price and
         * original_price are Strings that default to null.
         */
        public static class TeacherDiscountDataBean implements Serializable {

            private int discountid;
            private String teacheruid;
            private int order_times;
            private String price;
            private String original_price;
            private int status;
            /**
             * A 32-bit int, so it can hold values only up to 2147483647; anything wider cannot be
             * stored in this field.
             */
            private int ctime;

            public int getDiscountid() {
                return discountid;
            }

            public void setDiscountid(int discountid) {
                this.discountid = discountid;
            }

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public int getOrder_times() {
                return order_times;
            }

            public void setOrder_times(int order_times) {
                this.order_times = order_times;
            }

            /**
             * price and original_price are independent Strings; nothing here checks that either is
             * numeric or how the two relate.
             */
            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            /**
             * Returns the int ctime, which is 0 when unset, whereas DataBean.getCtime returns a
             * String.
             */
            public int getCtime() {
                return ctime;
            }

            public void setCtime(int ctime) {
                this.ctime = ctime;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }
        }
    }



}
