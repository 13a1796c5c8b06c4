/*
 * Describes the data of a study page response as nested holders: DataBean keeps one coin-task
 * record and lists of lessons, lectures, open courses, material subjects, online lives,
 * recommended lives and books. Every nested type implements Serializable along with the outer
 * class, so the whole tree can go through Java object serialization. The types carry no logic;
 * callers read the public fields directly, and each object or list field stays null until
 * something fills it. Several types repeat field names with different Java types, so values cannot
 * be copied between them without conversion.
 */
package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Adds only the data payload to what BaseObject carries.
 */
public class StudyObject extends BaseObject implements Serializable{

    public DataBean data;

    /**
     * Java serialization walks every non-transient field, so each nested type, and each value
     * stored in an Object or List<?> field, must itself be Serializable or writeObject throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        public Coin cointask;


        /**
         * Both values are strings; a count must be parsed before arithmetic, and Integer.parseInt
         * on null or non-numeric text throws NumberFormatException.
         */
        public static class Coin implements Serializable {
            public String cointcount;
            public String tasktype;
        }

        public List<LessonBean> lesson;

        /**
         * Elements are ArticleObject.DataBean.ListBean, not the LectureBean declared below, so
         * code reading this list works with that class's fields.
         */
        public List<ArticleObject.DataBean.ListBean> lecture;
        public List<LessonRemObject.CourseListBean> course;//公开课
        public List<Matreialsubject> matreialsubject;


        public List<LiveOnlineBean> live_online;
        public List<LiveRecommendBean> live_recommend;

        public List<PublishingbookBean> publishingbook;//课程教材

        /**
         * Counters such as hits, supportcount and cmtcount are strings, so sorting them as text
         * puts "10" before "9"; parse them first. sectionids is one string, not a list.
         */
        public static class LessonBean implements Serializable {
            public String lessonid;
            public String title;
            public String desc;

            public String status;
            public String hits;
            public String supportcount;
            public String cmtcount;

            public String sectionids;

            public String ctime;
            public String username;
            public String maintype;
            public String subtype;

            public ImageItem imgs;

            /**
             * Has only the l field, so just that one ImageInfo is held per lesson.
             */
            public static class ImageItem implements Serializable {
                public ImageInfo l;
            }
        }

        /**
         * Shares most names with LiveRecommendBean but not their types: here hits and buy_status
         * are int and videoid and advid are Object, where LiveRecommendBean uses String for all
         * four.
         */
        public static class LiveOnlineBean implements Serializable {

            public String liveid;
            public String live_title;
            public String live_thumb_url;
            public String teacher_desc;
            public String teacheruid;
            public String end_time;
            public String start_time;
            public String ctime;
            /**
             * The int fields fav, follow_type, live_status, hits and buy_status read 0 until set,
             * so an unset value looks the same as an explicit 0.
             */
            public int fav;
            public int follow_type;
            public int live_status;
            public String live_sign_count;
            public String status;
            public int hits;
            public String hits_basic;
            public String live_sign_status;
            public String supportcount;
            public String f_catalog_id;
            public String s_catalog_id;
            public String username;
            public String adminuid;
            public String share_desc;
            public String share_title;
            public String share_img;
            public String live_url;
            public String cmtcount;
            public String live_sign_url;
            public UserinfoBean userinfo;
            public String recording_price;
            public String live_price;
            public int buy_status;
            public String live_push_url;
            public String live_display_url;
            /**
             * videoid and advid are Object, so their runtime class depends on how the bean was
             * filled; check with instanceof before casting.
             */
            public Object videoid;
            public String rtmp_url;
            public String recording_thumb_url;
            public String live_content;
            public Object advid;
            /**
             * Untyped list: elements must be cast after a type check.
             */
            public List<?> adv_info;
            public List<ScanusersBean> scanusers;

            /**
             * Same fields, in the same order, as UserinfoBean, but a separate class, so one cannot
             * be assigned to the other.
             */
            public static class ScanusersBean implements Serializable {

                public String uid;
                public String sname;
                public String gender;
                public String profession;
                public String school;
                public String intro;
                public String avatar;
                public String ukind;
                public String ukind_verify;
                public String featureflag;
                public String provinceid;
                public String city;
                public String professionid;
                public String genderid;
                public String role_type;
                public String province;


            }

        }

        /**
         * Referenced by both live types through userinfo; every value, ids and flags included, is
         * a string.
         */
        public static class UserinfoBean implements Serializable{

            public String uid;
            public String sname;
            public String gender;
            public String profession;
            public String school;
            public String intro;
            public String avatar;
            public String ukind;
            public String ukind_verify;
            public String featureflag;
            public String provinceid;
            public String city;
            public String professionid;
            public String genderid;
            public String role_type;
            public String province;
        }


        /**
         * Unlike most types here, subjectid, ctime, supportcount, cmtcount, hits and status are
         * ints, while subject_typeid and rids stay strings; rids is a single string rather than a
         * list.
         */
        public static class Matreialsubject implements Serializable {

            public int subjectid;
            public String title;
            public String material_desc;
            public String subject_typeid;
            public PicurlBean picurl;
            public String stick_date;
            public String rids;
            public int ctime;
            public int supportcount;
            public int cmtcount;
            public int hits;
            public int status;

            /**
             * t, l and n each hold a url with width and height; the three classes have the same
             * shape but are separate types, so a TBean cannot stand where an LBean is expected.
             */
            public static class PicurlBean implements Serializable {

                public TBean t;
                public LBean l;
                public NBean n;

                public static class TBean implements Serializable {

                    public String url;
                    public int w;
                    public int h;
                }

                public static class LBean implements Serializable {

                    public String url;
                    public int w;
                    public int h;
                }

                public static class NBean implements Serializable {

                    public String url;
                    public int w;
                    public int h;
                }
            }
        }

        /**
         * hits, supportcount and reserve1 to reserve3 are Object, so read them with instanceof
         * checks; price and the ids are strings.
         */
        public static class PublishingbookBean implements Serializable {

            public String newsid;
            public String catid;
            public String title;
            public String keywords;
            public String url;
            public String thumb;
            public String s_catalog_id;
            public String f_catalog_id;
            public String f_catalog;
            public String s_catalog;
            public Object hits;
            public String cmtcount;
            public Object supportcount;
            public String status;
            public String listorder;
            public String desc;
            public String price;
            public String ctime;
            public String utime;
            public String uid;
            public String bookid;
            public String username;
            public String buy_url;
            public String copyfrom;
            public String publishing_name;
            public Object reserve1;
            public Object reserve2;
            public Object reserve3;
            public ImgBeanX img;

            /**
             * Its NBean and LBean are distinct from PicurlBean's classes of the same names;
             * qualify them as ImgBeanX.NBean or PicurlBean.NBean when both are in scope.
             */
            public static class ImgBeanX implements Serializable {

                public NBean n;
                public LBean l;

                public static class NBean implements Serializable {

                    public String url;
                    public int w;
                    public int h;
                }

                public static class LBean implements Serializable {

                    public String url;
                    public int w;
                    public int h;
                }
            }
        }

        /**
         * Compared with LiveOnlineBean, adds videoinfo and is_share_free, lacks adv_info, and
         * holds hits, buy_status, videoid and advid as strings.
         */
        public static class LiveRecommendBean implements Serializable {

            public String liveid;
            public String live_title;
            public String live_thumb_url;
            public String teacher_desc;
            public String teacheruid;
            public String end_time;
            public String start_time;
            public String ctime;
            public int fav;
            public int follow_type;
            public int live_status;
            public String live_sign_count;
            public String status;
            public String hits;
            public String hits_basic;
            public String live_sign_status;
            public String supportcount;
            public String f_catalog_id;
            public String s_catalog_id;
            public String username;
            public String adminuid;
            public String share_desc;
            public String share_title;
            public String share_img;
            public String live_url;
            public String cmtcount;
            public String live_sign_url;
            public String buy_status;
            public UserinfoBean userinfo;
            public String recording_price;
            public String live_price;
            public VideoinfoBean videoinfo;
            public String live_push_url;
            public String live_display_url;
            public String videoid;
            public String rtmp_url;
            public String recording_thumb_url;
            public String live_content;
            public String advid;
            public String is_share_free;


            public List<Scanusers> scanusers;


            /**
             * Like ScanusersBean plus studio_type, yet a different class, so lists of the two
             * types are not interchangeable.
             */
            public static class Scanusers implements Serializable {

                public String uid;
                public String sname;
                public String gender;
                public String profession;
                public String school;
                public String intro;
                public String avatar;
                public String ukind;
                public String ukind_verify;
                public String provinceid;
                public String city;
                public String professionid;
                public String genderid;
                public String role_type;
                public String studio_type;
                public String province;
                public String featureflag;

            }

            /**
             * video_size is an int while video_length is a string, so a length needs parsing
             * before use in arithmetic.
             */
            public static class VideoinfoBean implements Serializable {

                public String videoid;
                public String filename;
                public String coverpic;
                public String desc;
                public String sourceurl;
                public String status;
                public String ctime;
                public String runid;
                public String maintype;
                public String subtype;
                public int video_size;
                public String video_length;
                public String m3u8url;
                public String video_type;
            }
        }

        /**
         * Here newsid, catid, status, listorder, ctime and utime are ints while hits is a string;
         * img holds a list of resource records.
         */
        public static class LectureBean implements Serializable {
            public int newsid;
            public int catid;
            public String title;
            public String keywords;
            public String url;
            public String thumb;
            public String thumbtype;
            public String hits;
            public int status;
            public int listorder;
            public String desc;
            public int ctime;
            public int utime;
            public String username;
            public List<ImgBean> img;

            public static class ImgBean implements Serializable {
                public int rid;
                public String img;
                /**
                 * Object-typed, so its runtime class depends on how the record was filled.
                 */
                public Object description;
                public int resource_type;
            }
        }

    }
}
