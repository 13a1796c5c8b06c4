/*
 * Holds a homework detail as a tree of plain mutable beans: the outer object pairs an int errno
 * with a DataBean, which carries the homework's string fields, one CorrectBean and a list of
 * ResourceBean entries. Each ResourceBean in turn holds an ImgBean with two nested objects, n and
 * l, each made of two ints and a URL string. No method computes anything; every accessor reads or
 * writes exactly one field, so all checking and interpretation happen in callers. Nothing is
 * initialized, so nested objects and the list stay null and ints stay 0 until set, and code
 * walking the tree must null-check each level before going deeper.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class HomeWorkDetailBean {

    /**
     * Null until setData runs; getData returns this reference directly, so reading
     * getData().getCorrect() on a fresh instance throws NullPointerException.
     */
    private DataBean data;
    /**
     * Primitive, so an unset value reads as 0 and cannot be told apart from an explicit 0; a
     * freshly built HomeWorkDetailBean returns 0 from getErrno.
     */
    private int errno;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the whole DataBean reference; passing null is accepted and makes getData return
     * null again.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created on its own without an outer HomeWorkDetailBean; setData
     * is what links the two.
     */
    public static class DataBean {

        /**
         * Every id-like field at this level is a String, while CorrectBean declares its own
         * correctid and teacheruid as int, so comparing values across the two levels needs a
         * conversion such as Integer.parseInt, which throws on null or non-numeric text.
         */
        private String coach_homeworkid;
        private String teacheruid;
        private String uid;
        private String coachid;
        private String correctid;
        private String desc;
        /**
         * Kept as one String next to the resource list; this class keeps no link between them, so
         * setting either one leaves the other unchanged.
         */
        private String resource_ids;
        private String ctime;
        private String subtime;
        /**
         * A String, while homework_status below is an int; the two are independent fields and
         * neither setter touches the other.
         */
        private String status;
        private int homework_status;
        private CorrectBean correct;
        /**
         * setResource stores the caller's list reference itself, so later changes made through
         * that list show up in getResource; an empty list and null are distinct states here.
         */
        private List<ResourceBean> resource;

        public String getCoach_homeworkid() {
            return coach_homeworkid;
        }

        public void setCoach_homeworkid(String coach_homeworkid) {
            this.coach_homeworkid = coach_homeworkid;
        }

        public String getTeacheruid() {
            return teacheruid;
        }

        public void setTeacheruid(String teacheruid) {
            this.teacheruid = teacheruid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCoachid() {
            return coachid;
        }

        public void setCoachid(String coachid) {
            this.coachid = coachid;
        }

        public String getCorrectid() {
            return correctid;
        }

        public void setCorrectid(String correctid) {
            this.correctid = correctid;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getResource_ids() {
            return resource_ids;
        }

        public void setResource_ids(String resource_ids) {
            this.resource_ids = resource_ids;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getSubtime() {
            return subtime;
        }

        public void setSubtime(String subtime) {
            this.subtime = subtime;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getHomework_status() {
            return homework_status;
        }

        public void setHomework_status(int homework_status) {
            this.homework_status = homework_status;
        }

        public CorrectBean getCorrect() {
            return correct;
        }

        /**
         * Stores the reference as given; null is accepted and leaves the homework with no
         * CorrectBean for readers to find.
         */
        public void setCorrect(CorrectBean correct) {
            this.correct = correct;
        }

        public List<ResourceBean> getResource() {
            return resource;
        }

        public void setResource(List<ResourceBean> resource) {
            this.resource = resource;
        }

        /**
         * Mixes int fields with Object fields; an Object field accepts any value and its getter
         * returns it untyped, so callers need an instanceof check or a cast before using it.
         */
        public static class CorrectBean {

            private int correctid;
            private int tid;
            private int submituid;
            private int teacheruid;
            private String content;
            /**
             * Declared as Object, like the other Object fields in this class, so whatever value is
             * assigned keeps its own runtime type and the getter hands it back unchanged.
             */
            private Object majorcmt_id;
            private Object pointcmt_ids;
            /**
             * An int, while correct_pic_rid below is Object, so the two picture ids come back
             * through getters of different types.
             */
            private int source_pic_rid;
            private Object correct_pic_rid;
            private Object example_pics;
            private int rewardnum;
            /**
             * An int here, while DataBean.ctime is a String, so the same field name holds
             * different types at the two levels.
             */
            private int ctime;
            private Object correct_time;
            /**
             * Separate from DataBean.status and DataBean.homework_status; setting any one of the
             * three never changes the others.
             */
            private int status;
            private Object score;
            private Object markdetail;
            private Object refuse_reasonid;
            private Object f_catalog_id;
            private Object s_catalog_id;
            private Object recommend_courseids;
            /**
             * Plain int with no range or unit check; setCorrect_fee stores any value, negatives
             * included.
             */
            private int correct_fee;
            private int pay_status;
            private Object grade_status;
            private Object grade_tags;
            /**
             * An int rather than a boolean, like from_flag and is_division_proportion below, so
             * any int value is accepted and callers decide which values count.
             */
            private int is_anonymity;
            private int from_flag;
            private int is_division_proportion;

            public int getCorrectid() {
                return correctid;
            }

            public void setCorrectid(int correctid) {
                this.correctid = correctid;
            }

            public int getTid() {
                return tid;
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public int getSubmituid() {
                return submituid;
            }

            public void setSubmituid(int submituid) {
                this.submituid = submituid;
            }

            public int getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(int teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public Object getMajorcmt_id() {
                return majorcmt_id;
            }

            public void setMajorcmt_id(Object majorcmt_id) {
                this.majorcmt_id = majorcmt_id;
            }

            public Object getPointcmt_ids() {
                return pointcmt_ids;
            }

            public void setPointcmt_ids(Object pointcmt_ids) {
                this.pointcmt_ids = pointcmt_ids;
            }

            public int getSource_pic_rid() {
                return source_pic_rid;
            }

            public void setSource_pic_rid(int source_pic_rid) {
                this.source_pic_rid = source_pic_rid;
            }

            public Object getCorrect_pic_rid() {
                return correct_pic_rid;
            }

            public void setCorrect_pic_rid(Object correct_pic_rid) {
                this.correct_pic_rid = correct_pic_rid;
            }

            public Object getExample_pics() {
                return example_pics;
            }

            public void setExample_pics(Object example_pics) {
                this.example_pics = example_pics;
            }

            public int getRewardnum() {
                return rewardnum;
            }

            public void setRewardnum(int rewardnum) {
                this.rewardnum = rewardnum;
            }

            public int getCtime() {
                return ctime;
            }

            public void setCtime(int ctime) {
                this.ctime = ctime;
            }

            public Object getCorrect_time() {
                return correct_time;
            }

            public void setCorrect_time(Object correct_time) {
                this.correct_time = correct_time;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getScore() {
                return score;
            }

            public void setScore(Object score) {
                this.score = score;
            }

            public Object getMarkdetail() {
                return markdetail;
            }

            public void setMarkdetail(Object markdetail) {
                this.markdetail = markdetail;
            }

            public Object getRefuse_reasonid() {
                return refuse_reasonid;
            }

            public void setRefuse_reasonid(Object refuse_reasonid) {
                this.refuse_reasonid = refuse_reasonid;
            }

            public Object getF_catalog_id() {
                return f_catalog_id;
            }

            public void setF_catalog_id(Object f_catalog_id) {
                this.f_catalog_id = f_catalog_id;
            }

            public Object getS_catalog_id() {
                return s_catalog_id;
            }

            public void setS_catalog_id(Object s_catalog_id) {
                this.s_catalog_id = s_catalog_id;
            }

            public Object getRecommend_courseids() {
                return recommend_courseids;
            }

            public void setRecommend_courseids(Object recommend_courseids) {
                this.recommend_courseids = recommend_courseids;
            }

            public int getCorrect_fee() {
                return correct_fee;
            }

            public void setCorrect_fee(int correct_fee) {
                this.correct_fee = correct_fee;
            }

            public int getPay_status() {
                return pay_status;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public Object getGrade_status() {
                return grade_status;
            }

            public void setGrade_status(Object grade_status) {
                this.grade_status = grade_status;
            }

            public Object getGrade_tags() {
                return grade_tags;
            }

            public void setGrade_tags(Object grade_tags) {
                this.grade_tags = grade_tags;
            }

            public int getIs_anonymity() {
                return is_anonymity;
            }

            public void setIs_anonymity(int is_anonymity) {
                this.is_anonymity = is_anonymity;
            }

            public int getFrom_flag() {
                return from_flag;
            }

            public void setFrom_flag(int from_flag) {
                this.from_flag = from_flag;
            }

            public int getIs_division_proportion() {
                return is_division_proportion;
            }

            public void setIs_division_proportion(int is_division_proportion) {
                this.is_division_proportion = is_division_proportion;
            }
        }

        /**
         * Each list entry pairs an int rid with an ImgBean, an untyped description, an int
         * resource_type and the string md5_string; this class only stores md5_string and never
         * computes or checks it.
         */
        public static class ResourceBean {

            /**
             * An int id, distinct from the String resource_ids held on DataBean; nothing here
             * keeps the two in agreement.
             */
            private int rid;
            private ImgBean img;
            /**
             * Object-typed, unlike the String desc on DataBean, so it can hold a value of any
             * type.
             */
            private Object description;
            private int resource_type;
            private String md5_string;

            public int getRid() {
                return rid;
            }

            public void setRid(int rid) {
                this.rid = rid;
            }

            public ImgBean getImg() {
                return img;
            }

            public void setImg(ImgBean img) {
                this.img = img;
            }

            public Object getDescription() {
                return description;
            }

            public void setDescription(Object description) {
                this.description = description;
            }

            public int getResource_type() {
                return resource_type;
            }

            public void setResource_type(int resource_type) {
                this.resource_type = resource_type;
            }

            public String getMd5_string() {
                return md5_string;
            }

            public void setMd5_string(String md5_string) {
                this.md5_string = md5_string;
            }

            /**
             * The n and l objects have identical field sets but separate types, so one cannot be
             * assigned where the other is expected.
             */
            public static class ImgBean {

                /**
                 * n and l may each be null independently; calling getN().getUrl() when n was never
                 * set throws NullPointerException.
                 */
                private NBean n;
                private LBean l;

                public NBean getN() {
                    return n;
                }

                public void setN(NBean n) {
                    this.n = n;
                }

                public LBean getL() {
                    return l;
                }

                public void setL(LBean l) {
                    this.l = l;
                }

                /**
                 * Declares the same three fields as LBean; an edit to one class is not mirrored in
                 * the other.
                 */
                public static class NBean {

                    /**
                     * Ints default to 0 when unset, so a 0 in w or h may simply mean no value was
                     * given.
                     */
                    private int w;
                    private int h;
                    private String url;

                    public int getW() {
                        return w;
                    }

                    public void setW(int w) {
                        this.w = w;
                    }

                    public int getH() {
                        return h;
                    }

                    public void setH(int h) {
                        this.h = h;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * Separate type despite matching NBean field for field; code that handles both
                 * must do so twice or convert by copying fields.
                 */
                public static class LBean {

                    private int w;
                    private int h;
                    private String url;

                    public int getW() {
                        return w;
                    }

                    public void setW(int w) {
                        this.w = w;
                    }

                    public int getH() {
                        return h;
                    }

                    public void setH(int h) {
                        this.h = h;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }
    }
}
