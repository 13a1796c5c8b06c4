/*
 * Holds one response: an integer errno plus one nested DataBean, which groups a TeacherInfoBean, a
 * list of TeacherDiscountDataBean entries, a list of plain strings and a count kept as text. Every
 * class here is a plain mutable holder. Each field has a getter and setter that read or write it
 * directly, with no validation, no copying and no defaults beyond Java's. Whoever fills it sets
 * each level, and readers walk down from getData() to the nested beans. Nothing here creates the
 * nested objects, so each level must be checked for null.
 */
package com.app.meiyuan.bean;

import java.util.List;

/**
 * Outer holder. Unlike CatalogObject, it neither extends BaseObject nor implements Serializable,
 * so writing it with ObjectOutputStream throws NotSerializableException.
 */
public class BuyHourBean {
    /**
     * Primitive int, so it reads 0 when never set. Through getErrno() a caller cannot tell an
     * absent value from an explicit 0.
     */
    private int errno;

    /**
     * Stays null until setData is called, because nothing here builds a default DataBean. Calling
     * getData().getTeacher_info() on an unfilled instance therefore throws NullPointerException.
     */
    private DataBean data;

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
     * Static nested, so it can be built with its no-arg constructor and no enclosing BuyHourBean
     * instance. All four of its fields are references and start as null.
     */
    public static class DataBean {
        private TeacherInfoBean teacher_info;
        /**
         * Plain strings with no structure. Their order is the order of the list given to the
         * setter, since the bean keeps that same list.
         */
        private List<String> coach_statement;
        /**
         * Kept as a String, not a number. A value such as "12" must be parsed by the caller, and
         * Integer.parseInt throws on null or on non-digit text.
         */
        private String teacher_times_count;
        /**
         * Entries live in the list passed to the setter. An empty list and null are different
         * states, and callers should handle both.
         */
        private List<TeacherDiscountDataBean> teacher_discount_data;

        /**
         * Accessor names keep the underscored field names, so bean introspection derives property
         * names such as teacher_info that match the fields exactly. Renaming a field without its
         * getter and setter makes the two names differ.
         */
        public TeacherInfoBean getTeacher_info() {
            return teacher_info;
        }

        public void setTeacher_info(TeacherInfoBean teacher_info) {
            this.teacher_info = teacher_info;
        }

        public String getTeacher_times_count() {
            return teacher_times_count;
        }

        public void setTeacher_times_count(String teacher_times_count) {
            this.teacher_times_count = teacher_times_count;
        }

        /**
         * Returns the stored list itself, not a copy. Adding or removing entries through the
         * returned reference changes this bean's contents.
         */
        public List<TeacherDiscountDataBean> getTeacher_discount_data() {
            return teacher_discount_data;
        }

        public void setTeacher_discount_data(List<TeacherDiscountDataBean> teacher_discount_data) {
            this.teacher_discount_data = teacher_discount_data;
        }

        public List<String> getCoach_statement() {
            return coach_statement;
        }

        public void setCoach_statement(List<String> coach_statement) {
            this.coach_statement = coach_statement;
        }

        /**
         * One entry of the discount list. Every field is a String, including price, original_price
         * and ctime, and no parsing or range check happens here.
         */
        public static class TeacherDiscountDataBean {
            private String discountid;
            private String teacheruid;
            private String order_times;
            /**
             * price and original_price are independent strings, and nothing here keeps any
             * relation between them. Comparing them numerically means parsing both and handling
             * null.
             */
            private String price;
            private String original_price;
            /**
             * ctime is stored as opaque text and is never parsed or formatted in this class.
             */
            private String ctime;
            /**
             * status is a String, so checks against it must use equals. == compares references and
             * can fail for equal text.
             */
            private String status;

            public String getDiscountid() {
                return discountid;
            }

            public void setDiscountid(String discountid) {
                this.discountid = discountid;
            }

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getOrder_times() {
                return order_times;
            }

            public void setOrder_times(String order_times) {
                this.order_times = order_times;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }
        }

        /**
         * Wide holder whose fields are mostly Strings. The two ints, is_official_icon and
         * coach_count_show, default to 0, while the List tag_arr and all Strings default to null.
         * Some fields are declared among the accessors (provinceid, tag_arr, coach_count_show,
         * featureflag); Java scopes fields class-wide, so their position does not change
         * behaviour.
         */
        public static class TeacherInfoBean {
            private String uid;
            private String gender;
            private String profession;
            private String city;
            private String province;
            private String role_type;
            private String sname;
            private String area_id;
            private String avatar;
            private String intro;
            private String school;
            private String genderid;
            private String professionid;
            private String ukind;
            private String ukind_verify;
            private String studio_type;
            private String coach_productid;
            /**
             * coach_fee and coach_fee_ios are separate fields. Setting one leaves the other
             * unchanged.
             */
            private String coach_fee;
            private String coachflag;
            private String coach_fee_ios;
            /**
             * An int, while the is* flags below are Strings. This one is tested numerically; those
             * need string comparison.
             */
            private int is_official_icon;
            private String isdesign;
            private String isdrawing;
            private String iscolor;
            private String issketch;
            private String coach_source_fee;
            /**
             * tags is a single String stored apart from the tag_arr list further down, and nothing
             * here keeps the two in step.
             */
            private String tags;
            private String content;
            private String top_img;
            /**
             * coach_count and coach_count_basic are Strings, while coach_count_show further down
             * is an int. None of them is derived from another here.
             */
            private String coach_count;
            private String coach_count_basic;
            private String customer_service_qq;
            /**
             * The share_* fields are stored exactly as given. The setters do not check or encode
             * them.
             */
            private String share_img;
            private String share_title;
            private String share_desc;
            private String share_url;
            private String ctime;
            private String status;
            private String duration;
            private String city_id;
            private String school_id;
            private String school_name;
            private String area_name;

            /**
             * This pair appears before the provinceid field it uses. Java resolves fields
             * class-wide, so moving either does not change behaviour.
             */
            public String getProvinceid() {
                return provinceid;
            }

            public void setProvinceid(String provinceid) {
                this.provinceid = provinceid;
            }

            private String provinceid;
            /**
             * getTag_arr returns this same list, so edits through the returned reference change
             * this bean.
             */
            private List<String> tag_arr;

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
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

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public List<String> getTag_arr() {
                return tag_arr;
            }

            public void setTag_arr(List<String> tag_arr) {
                this.tag_arr = tag_arr;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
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

            public String getCustomer_service_qq() {
                return customer_service_qq;
            }

            public void setCustomer_service_qq(String customer_service_qq) {
                this.customer_service_qq = customer_service_qq;
            }

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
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

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            /**
             * Returns 0 when never set, because coach_count_show, declared just after this pair,
             * is a primitive int.
             */
            public int getCoach_count_show() {
                return coach_count_show;
            }

            public void setCoach_count_show(int coach_count_show) {
                this.coach_count_show = coach_count_show;
            }

            private int coach_count_show;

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

            public String getSchool_id() {
                return school_id;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }

            /**
             * featureflag is declared below its accessors, not in the field block at the top of
             * the class. Check here too when adding or listing fields.
             */
            public String getFeatureflag() {
                return featureflag;
            }

            public void setFeatureflag(String featureflag) {
                this.featureflag = featureflag;
            }

            private String featureflag;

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

            /**
             * gender and genderid are independent Strings. Setting one does not update the other.
             */
            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }


        }
    }
}
