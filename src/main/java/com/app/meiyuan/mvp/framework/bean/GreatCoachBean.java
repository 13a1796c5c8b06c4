/*
 * Holds a result as a tree of plain data classes with no logic: GreatCoachBean pairs an int errno
 * with a DataBean, DataBean pairs a count with a list of ContentBean records, and each record
 * nests two profile objects and two picture objects. Callers read it through getter chains such as
 * getData().getContent().get(0).getSource_pic().getImg().getN().getUrl(), and any link can be null
 * because no class creates its nested objects. Every class has only the implicit no-argument
 * constructor and one getter and one setter per field. No method validates, converts or copies a
 * value, so every getter returns the stored reference.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

/**
 * The root object; errno and data are set independently, so a populated data can sit beside any
 * errno value and a null data beside an errno of 0, and nothing here decides which one a reader
 * should trust. No class in this tree overrides equals, hashCode or toString, so two beans holding
 * the same values compare unequal and print as type name plus hash.
 */
public class GreatCoachBean {

    /**
     * A primitive, so if setErrno is never called it reads 0, which cannot be told apart from an
     * errno explicitly set to 0.
     */
    private int errno;
    /**
     * Null until setData runs; getData hands back this same object, so edits made through it show
     * up in this bean and in anyone else holding it.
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
     * A static nested class, so it can be built with new GreatCoachBean.DataBean() without any
     * outer instance; the same holds for every nested class below, down to the picture entries.
     */
    public static class DataBean {

        /**
         * Stored on its own and never derived from content, so a DataBean with total_count 40 and
         * a content list of 10 entries is accepted here as is; use content.size() for the number
         * of records actually held.
         */
        private int total_count;
        private List<ContentBean> content;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        /**
         * Returns the stored list itself, not a copy: adding to or removing from it changes this
         * DataBean, and it is null rather than empty when setContent was never called, so a loop
         * over it needs a null check first.
         */
        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list are
         * visible through getContent; passing null is accepted and simply clears the field.
         */
        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One record of the list. Almost every field is a String, including the ids and the ones
         * named for fees, times, status and flags, so a caller needing a number or a boolean must
         * parse the text and handle null or unexpected text itself; teacher_correct_score is the
         * only int among its own fields.
         */
        public static class ContentBean {

            private String s_catalog_id;
            /**
             * correct_pic_rid and source_pic_rid are kept apart from the rid inside correct_pic
             * and source_pic; no setter updates the other side, so after setting only one of them
             * the two can disagree.
             */
            private String correct_pic_rid;
            private String source_pic_rid;
            /**
             * score is a String while teacher_correct_score is an int, so comparing them needs a
             * parse first; an unset score stays null, while an unset teacher_correct_score reads
             * 0.
             */
            private String score;
            /**
             * tid, correctid, submituid and teacheruid are separate Strings with no link to the
             * nested objects; setting submituid does not change submit_info, and nothing checks
             * that the ids match the profiles.
             */
            private String tid;
            private String correct_time;
            private String correct_fee;
            private String ctime;
            private String submituid;
            private String teacheruid;
            /**
             * Held as one String even though the name is plural; the same goes for
             * recommend_courseids, pointcmt_ids and grade_tags. This class does no splitting, so
             * callers get the raw text and must handle null and empty text themselves.
             */
            private String example_pics;
            private String recommend_courseids;
            private String refuse_reasonid;
            /**
             * A String rather than a boolean, like pay_status, status and grade_status, so any
             * test must compare text; each may be null when unset, so call equals on the constant,
             * not on the field.
             */
            private String is_anonymity;
            private String pay_status;
            private String status;
            private String rewardnum;
            /**
             * SubmitInfoBean has the same field names and types as TeacherInfoBean, but the two
             * are unrelated classes, so one cannot be passed where the other is expected; shared
             * display code needs two overloads or a field-by-field copy.
             */
            private SubmitInfoBean submit_info;
            private String pointcmt_ids;
            /**
             * Shares its name with DataBean.content, which is a List of ContentBean; getContent on
             * a ContentBean returns this String instead, so check which level a getContent call is
             * on before changing its type.
             */
            private String content;
            private String f_catalog_id;
            private String grade_status;
            private String correctid;
            private String majorcmt_id;
            /**
             * A primitive, so an unset value reads 0, the same as an explicit score of 0; use
             * score if null must mean "not given".
             */
            private int teacher_correct_score;
            /**
             * source_pic and correct_pic hold the same kinds of fields, but their img fields are
             * of the distinct types ImgBean and ImgBeanX, so a picture cannot be moved from one
             * field to the other without copying each value.
             */
            private SourcePicBean source_pic;
            private CorrectPicBean correct_pic;
            private TeacherInfoBean teacher_info;
            private String markdetail;
            /**
             * grade_tags and grade_tags_name are two separate strings; nothing keeps them in step,
             * so setting one leaves the other as it was.
             */
            private String grade_tags;
            private String grade_tags_name;

            public String getMarkdetail() {
                return markdetail;
            }

            public void setMarkdetail(String markdetail) {
                this.markdetail = markdetail;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getGrade_tags() {
                return grade_tags;
            }

            public void setGrade_tags(String grade_tags) {
                this.grade_tags = grade_tags;
            }

            public String getCorrect_time() {
                return correct_time;
            }

            public void setCorrect_time(String correct_time) {
                this.correct_time = correct_time;
            }

            public String getCorrect_fee() {
                return correct_fee;
            }

            public void setCorrect_fee(String correct_fee) {
                this.correct_fee = correct_fee;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getS_catalog_id() {
                return s_catalog_id;
            }

            public void setS_catalog_id(String s_catalog_id) {
                this.s_catalog_id = s_catalog_id;
            }

            public String getCorrect_pic_rid() {
                return correct_pic_rid;
            }

            public void setCorrect_pic_rid(String correct_pic_rid) {
                this.correct_pic_rid = correct_pic_rid;
            }

            public String getSource_pic_rid() {
                return source_pic_rid;
            }

            public void setSource_pic_rid(String source_pic_rid) {
                this.source_pic_rid = source_pic_rid;
            }

            public String getTid() {
                return tid;
            }

            public void setTid(String tid) {
                this.tid = tid;
            }

            public String getSubmituid() {
                return submituid;
            }

            public void setSubmituid(String submituid) {
                this.submituid = submituid;
            }

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getExample_pics() {
                return example_pics;
            }

            public void setExample_pics(String example_pics) {
                this.example_pics = example_pics;
            }

            public String getRecommend_courseids() {
                return recommend_courseids;
            }

            public void setRecommend_courseids(String recommend_courseids) {
                this.recommend_courseids = recommend_courseids;
            }

            public String getRefuse_reasonid() {
                return refuse_reasonid;
            }

            public void setRefuse_reasonid(String refuse_reasonid) {
                this.refuse_reasonid = refuse_reasonid;
            }

            public String getIs_anonymity() {
                return is_anonymity;
            }

            public void setIs_anonymity(String is_anonymity) {
                this.is_anonymity = is_anonymity;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getRewardnum() {
                return rewardnum;
            }

            public void setRewardnum(String rewardnum) {
                this.rewardnum = rewardnum;
            }

            public String getPointcmt_ids() {
                return pointcmt_ids;
            }

            public void setPointcmt_ids(String pointcmt_ids) {
                this.pointcmt_ids = pointcmt_ids;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getF_catalog_id() {
                return f_catalog_id;
            }

            public void setF_catalog_id(String f_catalog_id) {
                this.f_catalog_id = f_catalog_id;
            }

            public String getGrade_status() {
                return grade_status;
            }

            public void setGrade_status(String grade_status) {
                this.grade_status = grade_status;
            }

            public String getCorrectid() {
                return correctid;
            }

            public void setCorrectid(String correctid) {
                this.correctid = correctid;
            }

            public String getMajorcmt_id() {
                return majorcmt_id;
            }

            public void setMajorcmt_id(String majorcmt_id) {
                this.majorcmt_id = majorcmt_id;
            }

            /**
             * Returns 0 both when the value was set to 0 and when setTeacher_correct_score was
             * never called.
             */
            public int getTeacher_correct_score() {
                return teacher_correct_score;
            }

            public void setTeacher_correct_score(int teacher_correct_score) {
                this.teacher_correct_score = teacher_correct_score;
            }

            /**
             * May return null, and the chain getImg().getN() below it may hit null at each step,
             * so each level needs its own check before use.
             */
            public SourcePicBean getSource_pic() {
                return source_pic;
            }

            public void setSource_pic(SourcePicBean source_pic) {
                this.source_pic = source_pic;
            }

            public CorrectPicBean getCorrect_pic() {
                return correct_pic;
            }

            public void setCorrect_pic(CorrectPicBean correct_pic) {
                this.correct_pic = correct_pic;
            }

            /**
             * Returns the live nested object rather than a copy; changing it through this
             * reference changes the record for every holder.
             */
            public SubmitInfoBean getSubmit_info() {
                return submit_info;
            }

            public void setSubmit_info(SubmitInfoBean submit_info) {
                this.submit_info = submit_info;
            }

            public TeacherInfoBean getTeacher_info() {
                return teacher_info;
            }

            public void setTeacher_info(TeacherInfoBean teacher_info) {
                this.teacher_info = teacher_info;
            }

            public String getGrade_tags_name() {
                return grade_tags_name;
            }

            public void setGrade_tags_name(String grade_tags_name) {
                this.grade_tags_name = grade_tags_name;
            }

            /**
             * Holds the profile under submit_info: 24 fields, 23 of them Strings and the int
             * is_official_icon, each set on its own with no checks.
             */
            public static class SubmitInfoBean {

                private String featureflag;
                /**
                 * ukind and ukind_verify are independent Strings; setting ukind leaves
                 * ukind_verify unchanged, so code that needs both must set both.
                 */
                private String ukind;
                private String ukind_verify;
                private String intro;
                private String sname;
                /**
                 * Several values come in pairs that are stored apart, such as genderid and gender,
                 * professionid and profession, city_id and city, provinceid and province, area_id
                 * and area_name, school_id with school_name and school; no setter touches its
                 * partner, so a pair can disagree.
                 */
                private String genderid;
                /**
                 * Kept apart from submituid on ContentBean; nothing here makes the two hold the
                 * same text.
                 */
                private String uid;
                private String studio_type;
                private String city;
                private String city_id;
                private String coachflag;
                private String role_type;
                private String area_id;
                private String province;
                private String gender;
                private String profession;
                private String professionid;
                private String area_name;
                private String school_name;
                private String school_id;
                private String avatar;
                private String school;
                private String provinceid;
                /**
                 * An int rather than a boolean; it reads 0 when unset, so a nonzero test treats a
                 * missing value the same as an explicit 0.
                 */
                private int is_official_icon;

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

                /**
                 * Returns the raw int as stored; any mapping of its values to a display choice is
                 * left to the caller.
                 */
                public int getIs_official_icon() {
                    return is_official_icon;
                }

                public void setIs_official_icon(int is_official_icon) {
                    this.is_official_icon = is_official_icon;
                }
            }

            /**
             * Describes one picture with three ids and texts, an md5_string and an ImgBean holding
             * three entries named n, s and l.
             */
            public static class SourcePicBean {

                private String resource_type;
                /**
                 * Separate from source_pic_rid on the enclosing ContentBean; changing one does not
                 * update the other.
                 */
                private String rid;
                private String description;
                private ImgBean img;
                /**
                 * Stored as given; nothing in this class computes it or compares it with any image
                 * data.
                 */
                private String md5_string;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public ImgBean getImg() {
                    return img;
                }

                public void setImg(ImgBean img) {
                    this.img = img;
                }

                public String getRid() {
                    return rid;
                }

                public void setRid(String rid) {
                    this.rid = rid;
                }

                public String getResource_type() {
                    return resource_type;
                }

                public void setResource_type(String resource_type) {
                    this.resource_type = resource_type;
                }

                public String getMd5_string() {
                    return md5_string;
                }

                public void setMd5_string(String md5_string) {
                    this.md5_string = md5_string;
                }

                /**
                 * Holds three slots that are set independently, so any of n, s or l can be null
                 * while the others are set, and a caller choosing one should null-check each and
                 * fall back to another.
                 */
                public static class ImgBean {

                    private NBean n;
                    private SBean s;
                    private LBean l;

                    public NBean getN() {
                        return n;
                    }

                    public void setN(NBean n) {
                        this.n = n;
                    }

                    public SBean getS() {
                        return s;
                    }

                    public void setS(SBean s) {
                        this.s = s;
                    }

                    public LBean getL() {
                        return l;
                    }

                    public void setL(LBean l) {
                        this.l = l;
                    }

                    /**
                     * Holds a url String and two ints w and h; the ints read 0 when never set, so
                     * a ratio needs a guard: with w 0 and h 0, an int w / h throws
                     * ArithmeticException and a float division gives NaN.
                     */
                    public static class NBean {

                        private String url;
                        private int w;
                        private int h;

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    /**
                     * Same fields as NBean and LBean but a separate class with no shared interface
                     * or parent beyond Object, so code meant for all three must take the url, w
                     * and h values instead of the object.
                     */
                    public static class SBean {

                        private String url;
                        private int w;
                        private int h;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }
                    }

                    /**
                     * Same shape as NBean and SBean; its url may be null and its ints read 0 when
                     * unset, like theirs.
                     */
                    public static class LBean {

                        private String url;
                        private int w;
                        private int h;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }
                    }
                }
            }

            /**
             * Field for field the same as SourcePicBean except that img is an ImgBeanX; since the
             * X classes are separate types, an ImgBean cannot be passed to setImg here and code
             * written for SourcePicBean cannot be reused without copying values.
             */
            public static class CorrectPicBean {

                private String resource_type;
                private String rid;
                private String description;
                /**
                 * Null until setImg runs; as with SourcePicBean, reading a url needs a null check
                 * at img, at the chosen slot and at the url itself.
                 */
                private ImgBeanX img;
                private String md5_string;

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public ImgBeanX getImg() {
                    return img;
                }

                public void setImg(ImgBeanX img) {
                    this.img = img;
                }

                public String getRid() {
                    return rid;
                }

                public void setRid(String rid) {
                    this.rid = rid;
                }

                public String getResource_type() {
                    return resource_type;
                }

                public void setResource_type(String resource_type) {
                    this.resource_type = resource_type;
                }

                public String getMd5_string() {
                    return md5_string;
                }

                public void setMd5_string(String md5_string) {
                    this.md5_string = md5_string;
                }

                /**
                 * Mirrors ImgBean with the X types; its three slots n, s and l are set
                 * independently and any of them can be null.
                 */
                public static class ImgBeanX {

                    private NBeanX n;
                    private SBeanX s;
                    private LBeanX l;

                    public NBeanX getN() {
                        return n;
                    }

                    public void setN(NBeanX n) {
                        this.n = n;
                    }

                    public SBeanX getS() {
                        return s;
                    }

                    public void setS(SBeanX s) {
                        this.s = s;
                    }

                    public LBeanX getL() {
                        return l;
                    }

                    public void setL(LBeanX l) {
                        this.l = l;
                    }

                    /**
                     * Holds a url and ints w and h, like NBean, but as a distinct type, so an
                     * NBean cannot be stored in an ImgBeanX.
                     */
                    public static class NBeanX {

                        private String url;
                        private int w;
                        private int h;

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }
                    }

                    /**
                     * Same shape as SBean and the same zero default for its ints when unset, but
                     * not interchangeable with it.
                     */
                    public static class SBeanX {

                        private String url;
                        private int w;
                        private int h;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }
                    }

                    /**
                     * Same shape as LBean; a helper taking LBean will not accept this type, so
                     * pass its url, w and h values instead.
                     */
                    public static class LBeanX {

                        private String url;
                        private int w;
                        private int h;

                        public String getUrl() {
                            return url;
                        }

                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public int getH() {
                            return h;
                        }

                        public void setH(int h) {
                            this.h = h;
                        }

                        public int getW() {
                            return w;
                        }

                        public void setW(int w) {
                            this.w = w;
                        }
                    }
                }
            }

            /**
             * Holds the profile under teacher_info with the same 24 fields as SubmitInfoBean; a
             * change to the fields of one class is not carried over to the other.
             */
            public static class TeacherInfoBean {

                private String featureflag;
                private String ukind;
                private String ukind_verify;
                private String intro;
                private String sname;
                private String genderid;
                /**
                 * Kept apart from teacheruid on ContentBean; nothing here checks that the two
                 * match.
                 */
                private String uid;
                private String studio_type;
                private String city;
                private String city_id;
                private String coachflag;
                private String role_type;
                private String area_id;
                private String province;
                private String gender;
                private String profession;
                private String professionid;
                private String area_name;
                private String school_name;
                private String avatar;
                private String school_id;
                private String school;
                private String provinceid;
                /**
                 * An int whose unset value is 0, so a missing flag and an explicit 0 read the
                 * same.
                 */
                private int is_official_icon;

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

                /**
                 * Returns the stored int unchanged; like every getter in this tree it neither
                 * checks nor converts the value.
                 */
                public int getIs_official_icon() {
                    return is_official_icon;
                }

                public void setIs_official_icon(int is_official_icon) {
                    this.is_official_icon = is_official_icon;
                }
            }
        }
    }
}
