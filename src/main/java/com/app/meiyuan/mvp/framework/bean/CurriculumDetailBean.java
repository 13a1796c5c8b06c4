/*
 * Holds one detail record made of an int code and a single DataBean, whose public fields can be
 * read or written directly as well as through the few accessors. DataBean points to two
 * UserInfoData objects for its teacher and submit sides, and to a list of SourceImgPicsBean, each
 * wrapping an ImgBean with two sized image entries. No method computes anything: every value is
 * what was last assigned, and unassigned fields keep Java defaults of 0 or null.
 */
package com.app.meiyuan.mvp.framework.bean;

import com.app.meiyuan.mvp.pojo.UserInfoData;

import java.util.List;

public class CurriculumDetailBean {

    /**
     * Public and also exposed through getErrno and setErrno; both paths touch the same field, so
     * the getter sees a direct write.
     */
    public int errno;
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
     * Every field is public, but only coach_homeworkid has accessors, so code reads the others
     * directly, as in data.stime.
     */
    public static class DataBean {

        public String coachid;
        public String teacheruid;
        public String roomid;
        public String coachtimeid;
        public String status;
        public String etime;
        public String stime;
        public String correctid;
        public String submituid;
        /**
         * teacher and submit are UserInfoData, so their shape is defined by that type; either may
         * be null.
         */
        public UserInfoData teacher;
        public UserInfoData submit;
        public String content;
        public String coach_content;
        public String is_allow;
        public String teacher_sig;
        public String submit_sig;
        /**
         * homework_status and coach_status are ints that default to 0, while grade_status is a
         * String that defaults to null, so unset values of each read differently.
         */
        public int homework_status;
        public String grade_status;
        public int coach_status;

        public String coach_homeworkid;
        public String main_mp4_url;
        public String source_img_rids;
        public String main_m3u8_url;
        public String main_channel_id;
        public String aux_mp4_url;
        public String aux_m3u8_url;
        public String aux_channel_id;
        public String aux_video_width;
        public String aux_video_height;
        public String material_lesson_ids;
        public String material_img_rids;
        public String grade_tags;
        /**
         * The wildcard makes elements come out as Object, and only null can be added through this
         * reference, so callers must cast each element.
         */
        public List<?> grade_tags_arr;
        /**
         * Each element nests three levels deep (SourceImgPicsBean, then img, then n or t), and any
         * level may be null.
         */
        public List<SourceImgPicsBean> source_img_pics;
        public String ctime;

        public String getCoach_homeworkid() {
            return coach_homeworkid;
        }

        public void setCoach_homeworkid(String coach_homeworkid) {
            this.coach_homeworkid = coach_homeworkid;
        }

        public static class TeacherBean {

            public String area_id;
            public String area_name;
            public String avatar;
            public String city;
            public String city_id;
            public String coach_productid;
            public String coachflag;
            public String featureflag;
            public String gender;
            public String genderid;
            public String identity_flag;
            public String intro;
            public int is_official_icon;
            public String profession;
            public String professionid;
            public String province;
            public String provinceid;
            public String role_type;
            public String school;
            public String school_id;
            public String school_name;
            public String sname;
            public String studio_type;
            public String ukind;
            public String ukind_verify;
            public String uid;
            public String coach_fee;
            public String coach_fee_ios;
            public String coach_flag;
            public String coach_source_fee;
            public String customer_service_qq;
            public String iscolor;
            public String isdrawing;
            public String issketch;
            public String isdesign;
            public String ctime;
            public String status;
            public String course_flag;
            public String live_flag;
            public String avg_grade;
            public String coach_count;
            public int coach_count_show;
            public String coach_count_basic;
            public String usercard_status;
            public String degree_status;
            public String correct_flag;
            public String tags;
            public String share_desc;
            public String share_title;
            public String top_img;

            public List<String> tag_arr;
        }

        public static class SubmitBean {

            public String uid;
            public String sname;
            public String avatar;
            public String gender;
            public String intro;
            public String ukind;
            public String ukind_verify;
            public String studio_type;
            public String coachflag;
            public String role_type;
            public String featureflag;
            public String identity_flag;
            public String genderid;
            public String area_id;
            public String province;
            public String city;
            public String area_name;
            public String school;
            public String school_id;
            public String school_name;
            public String provinceid;
            public int is_official_icon;
            public String city_id;
            public String profession;
            public String professionid;
        }

        public static class SourceImgPicsBean {

            public String resource_type;
            public String rid;
            public ImgBean img;
            public String description;
            public String md5_string;

            /**
             * n and t hold the same three fields in a different order, but they are separate
             * classes, so one cannot be assigned to the other.
             */
            public static class ImgBean {

                public NBean n;
                public TBean t;

                public static class NBean {

                    public String url;
                    /**
                     * w and h are ints that default to 0, so an aspect ratio computed as w / h
                     * throws ArithmeticException when h was never set.
                     */
                    public int w;
                    public int h;
                }

                public static class TBean {

                    public int w;
                    public int h;
                    public String url;
                }
            }
        }
    }
}
