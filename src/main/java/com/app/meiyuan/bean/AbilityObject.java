/*
 * Plain data holders with public fields and no methods: AbilityObject carries an int errno and one
 * DataBean, and DataBean nests the teacher, submitter, picture, comment and correction-list
 * records, several of them typed with classes from other bean files. Nothing here computes or
 * validates, so every value is whatever the filling code sets; unset object and list fields stay
 * null and unset numbers stay 0. Several nested classes share a shape but are distinct types, so
 * an instance of one cannot be assigned to a field typed as another.
 */
package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Does not extend BaseObject, so errno here starts at 0 rather than -1 when nothing sets it.
 */
public class AbilityObject {

    public int errno;
    public DataBean data;

    public static class DataBean {

        public String correctid;
        public String title;
        public String correct_title;
        public String content;
        public String correct_time;
        public String correct_time_format;
        public String s_catalog_id;
        public String status;
        public String majorcmt_id;
        /**
         * majorcmt_id and majorcmt are filled separately; nothing here keeps the id in step with
         * the object, and the same holds for source_pic_rid and source_pic.
         */
        public MajorcmtBean majorcmt;
        public String pointcmt_ids;
        public String score;
        public String markdetail;
        public String source_pic_rid;
        public SourcePicBean source_pic;
        public String correct_pic_rid;
        /**
         * example_pic is a typed list while example_pics is a plain String; the two are set
         * independently.
         */
        public List<ExamplePicBean> example_pic;
        public String example_pics;
        public String teacheruid;
        public TeacherInfoBean teacher_info;
        public String submituid;
        public SubmitInfoBean submit_info;
        public String rewardnum;
        public String ctime_format;
        public String ctime;
        public String share_url;
        public int fav;
        public String refuse_reasonid;
        public CorrectPicBean correct_pic;
        /**
         * Uses the Pointcmt type declared elsewhere, so its entries are not instances of the
         * nested PointcmtBean.
         */
        public List<Pointcmt> pointcmt;
        /**
         * Each entry is a full CorrectObject, which types status and rewardnum as int and
         * follow_type as String, the reverse of the matching fields on DataBean itself.
         */
        public List<CorrectObject> correct_list;
        public int follow_type;
        public List<AbilityModelObject.ModelContent> capacitymodels;
        public String tid;

        public static class MajorcmtBean {

            public String url;
            public String mp3url;
            public String duration;
            public String talkid;
            /**
             * Declared as Object, so a caller must check its runtime type before casting;
             * PointcmtBean gives its location field a concrete type instead.
             */
            public Object location;
        }

        public static class SourcePicBean {

            public String resource_type;
            public String description;
            public String rid;
            public ImgBean img;

            /**
             * n, s and l each hold a url with int w and h, which default to 0 when absent.
             */
            public static class ImgBean {
                public NBean n;
                public SBean s;
                public LBean l;

                public static class NBean {

                    public String url;
                    public int w;
                    public int h;
                }

                public static class SBean {

                    public String url;
                    public int w;
                    public int h;
                }

                public static class LBean {

                    public String url;
                    public int w;
                    public int h;
                }
            }
        }

        public static class TeacherInfoBean {

            public String uid;
            public String sname;
            public String gender;
            public String genderid;
            /**
             * Typed boolean here but String in SubmitInfoBean, so the two province values cannot
             * be copied across without conversion.
             */
            public boolean province;
            public String city;
            /**
             * Object here but String in SubmitInfoBean, so reading it needs a type check first.
             */
            public Object profession;
            public String ukind;
            public String ukind_verify;
            public String professionid;
            public String intro;
            public String school;
            public String isactivity;
            public String queuenum;
            public String correctnum;
            public String avatar;
            public String featureflag;
            public String provinceid;
            public String gaincoin;
            public String isdesign;
            public String iscolor;
            public String isdrawing;
            public String issketch;
            public String ispublic;
            public String status;
            public String role_type;
            public String studio_type;
        }

        public static class SubmitInfoBean {

            public String uid;
            public String sname;
            public String gender;
            public String genderid;
            public String province;
            public String city;
            public String profession;
            public String ukind;
            public String ukind_verify;
            public String professionid;
            public String intro;
            public String school;
            public String featureflag;
            public String provinceid;
            public String status;
            public String role_type;
            public String studio_type;
        }

        public static class ExamplePicBean {

            public String resource_type;
            public String description;
            public String rid;
            public ImgBeanXX img;

            /**
             * Has only n and t entries, not the s and l entries used by the source and corrected
             * picture groups.
             */
            public static class ImgBeanXX {
                public NBeanXX n;
                public TBean t;

                public static class NBeanXX {

                    public String url;
                    public int w;
                    public int h;
                }

                public static class TBean {

                    public String url;
                    public int w;
                    public int h;
                }
            }
        }

        public static class CorrectPicBean {

            public String resource_type;
            public String description;
            public String rid;
            public ImgBeanX img;

            /**
             * Same n, s, l shape as ImgBean but a separate class, so the two cannot be assigned to
             * each other.
             */
            public static class ImgBeanX {
                public NBeanX n;
                public SBeanX s;
                public LBeanX l;

                public static class NBeanX {

                    public String url;
                    public int w;
                    public int h;
                }

                public static class SBeanX {

                    public String url;
                    public int w;
                    public int h;
                }

                public static class LBeanX {

                    public String url;
                    public int w;
                    public int h;
                }
            }
        }

        public static class PointcmtBean {

            public String url;
            public LocationBean location;
            public String duration;
            public String mp3url;
            public String talkid;

            /**
             * All four values are Strings, so any arithmetic on them needs parsing first, and the
             * caller must handle null or non-numeric text.
             */
            public static class LocationBean {

                public String totalw;
                public String totalh;
                public String tagx;
                public String tagy;
            }
        }

        /**
         * Java serialization also needs every non-null object this instance references, such as
         * teacher_info, tweet_info and the picture lists, to be serializable, or writing throws
         * NotSerializableException.
         */
        public static class CorrectObject implements Serializable {
            /**
             * Starts false for each new instance and, not being transient, is written out with the
             * rest of the object when serialized.
             */
            public boolean isCorrect = false;

            public String correctid;
            public String title;
            public String correct_title;
            public String content;
            public String correct_time;
            public String correct_time_format;
            public String f_catalog_id;
            public int status;
            public String majorcmt_id;
            public Pointcmt.Data majorcmt;
            public String pointcmt_ids;
            public String score;
            public String source_pic_rid;
            public MyCorrectionObject.PicObject source_pic;
            public String correct_pic_rid;
            public String correct_fee;
            public MyCorrectionObject.PicObject correct_pic;
            /**
             * Declared as ArrayList rather than List, so the field's own type is Serializable.
             */
            public ArrayList<MyCorrectionObject.PicObject> example_pic;
            public String example_pics;
            public String teacheruid;
            public UserInfoObject.UserInfoContent teacher_info;
            public String submituid;
            public UserInfoObject.UserInfoContent submit_info;
            /**
             * An int, so a missing value reads as 0 rather than null.
             */
            public int rewardnum;
            public String ctime_format;
            public String ctime;
            public String share_url;
            public int fav;
            public String refuse_reason;
            public String refuse_reasonid;
            public String grade_status;
            public WorksDetailObject.WorksContent tweet_info;

            public ArrayList<Pointcmt.Data> pointcmt;
            public String is_show_rank_logo;
            public String ranktype;
            public String tid;

            public String follow_type;
            /**
             * week_rank is an int while week_rank_num is a String; they are set independently.
             */
            public int week_rank;
            public String week_rank_num;
        }
    }
}
