/*
 * Holds what comes back for a course display page as a plain tree of mutable objects. The outer
 * object carries the `errno` inherited from BaseObject and one DataEntity. DataEntity holds the
 * course's own fields plus nested objects: a ShixueInfo in learn_video, a group-buy activity,
 * customer-service contacts, user info, and a list of sections that each hold a list of videos. No
 * method computes anything: every accessor returns or replaces the stored reference, so handed-out
 * lists are the live ones and unset fields stay null, 0 or false. Only the section, video and
 * video-info classes implement Serializable.
 */
package com.app.meiyuan.bean;

import com.app.meiyuan.mvp.pojo.UserInfoData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 课程展示页返回的对象
 */
public class LessonDetailObject extends BaseObject {
    /**
     * Null until setData runs, and every course field lives below this one reference, so callers
     * must check it for null before reading anything from it.
     */
    private DataEntity data;

    /**
     * `errno` is not declared in this class, so these two accessors read and write the field that
     * BaseObject provides; it is kept apart from everything held in data.
     */
    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Replaces the reference outright rather than merging, so any fields that were set on the
     * previous DataEntity are no longer reachable through this object.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Fields come in two styles: a few are public and used directly with no accessor, the rest are
     * private behind plain get/set pairs. Both kinds are only storage, and nothing here checks or
     * converts a value. Most counts, flags and prices are kept as String, so a caller must parse
     * them itself and handle null, empty or non-numeric text.
     */
    public static class DataEntity {

        private String game_start_time;

        /**
         * Public Strings with no accessors. buy_status here is text, while VideosEntity keeps its
         * own buy_status as an int, so the same key name holds different types at the course level
         * and the video level.
         */
        public String buy_type;
        public String buy_status;

        /**
         * Prices come in pairs, a plain value and an _ios value, kept side by side as strings.
         * Nothing here picks one of a pair, so the caller decides which to show. The same pairing
         * repeats in total_bounty_fee, video_price and the group-buy fee.
         */
        public String course_bounty_fee;
        public String course_bounty_fee_ios;
        public String course_price;
        public String course_price_ios;
        public String course_sale_price;
        /**
         * Unlike the String flags around it, is_vip is an int, so it reads 0 when it was never set
         * rather than null.
         */
        public int is_vip;

        public String getIos_video_price() {
            return ios_video_price;
        }

        public void setIos_video_price(String ios_video_price) {
            this.ios_video_price = ios_video_price;
        }

        /**
         * Declared after its accessors, which Java allows, so a field's position in this class
         * carries no meaning. It is stored apart from video_price, and neither value is derived
         * from the other.
         */
        private String ios_video_price;//：价格
        /**
         * Kept as text, like game_start_time. Comparing the two, or comparing either with the
         * clock, needs parsing first; GroupBugObject by contrast holds its end_time as a long.
         */
        private String game_end_time;

        public String getGame_end_time() {
            return game_end_time;
        }

        public void setGame_end_time(String game_end_time) {
            this.game_end_time = game_end_time;
        }
        /**
         * Null unless set. When present it carries an int seconds and a viewtitle string (see
         * ViewinfoBean).
         */
        private ViewinfoBean viewinfo;

        private String username;//分享者

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getTotal_bounty_fee_ios() {
            return total_bounty_fee_ios;
        }

        public void setTotal_bounty_fee_ios(String total_bounty_fee_ios) {
            this.total_bounty_fee_ios = total_bounty_fee_ios;
        }

        private String total_bounty_fee_ios;
        private String total_bounty_fee;

        public String getTotal_bounty_fee() {
            return total_bounty_fee;
        }

        public void setTotal_bounty_fee(String total_bounty_fee) {
            this.total_bounty_fee = total_bounty_fee;
        }

        /**
         * Because this 0/1 flag is a String, test it with equals("1") rather than a numeric
         * comparison. An unset field holds null, which matches neither value, so check for null
         * before calling equals on it.
         */
        private String is_system_course; //：是否为系统课：0非系统课，1系统课

        public String getIs_system_course() {
            return is_system_course;
        }

        public void setIs_system_course(String is_system_course) {
            this.is_system_course = is_system_course;
        }

        public String getIs_free() {
            return is_free;
        }

        public void setIs_free(String is_free) {
            this.is_free = is_free;
        }

        /**
         * Another String flag with no parsing here. It may be null, so compare with the literal on
         * the left, e.g. "1".equals(is_free), to avoid a NullPointerException.
         */
        private String is_free;//：是否是免费课程

        public String getGame_start_time() {
            return game_start_time;
        }

        public void setGame_start_time(String game_start_time) {
            this.game_start_time = game_start_time;
        }

        /**
         * 课程总人数，推荐课程使用
         */
        private String course_recommend_num;

        public String getCourse_recommend_num() {
            return course_recommend_num;
        }

        public void setCourse_recommend_num(String course_recommend_num) {
            this.course_recommend_num = course_recommend_num;
        }

        /**
         * Typed as Object, so the stored value can be of any class. Check its runtime type with
         * instanceof before casting, or a ClassCastException follows.
         */
        private Object productid;

        public Object getProductid() {
            return productid;
        }

        public void setProductid(Object productid) {
            this.productid = productid;
        }

        public ViewinfoBean getViewinfo() {
            return viewinfo;
        }

        public void setViewinfo(ViewinfoBean viewinfo) {
            this.viewinfo = viewinfo;
        }

        private String user_course_status;

        public String getUser_course_status() {
            return user_course_status;
        }

        public void setUser_course_status(String user_course_status) {
            this.user_course_status = user_course_status;
        }

        /**
         * 课程介绍内容
         */

        private String content;
        /**
         * A count held as String, like hits, cmtcount and supportcount below. Integer.parseInt
         * throws NumberFormatException on null or empty text, so guard the parse.
         */
        private String fav_count;
        /**
         * getFav_users hands back this same list, not a copy, so adding or removing entries
         * through the returned list changes this object too. It is null until set.
         */
        private ArrayList<UserInfoData> fav_users;
        // 课程密码
        private String course_password;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFav_count() {
            return fav_count;
        }

        public void setFav_count(String fav_count) {
            this.fav_count = fav_count;
        }

        public ArrayList<UserInfoData> getFav_users() {
            return fav_users;
        }

        public void setFav_users(ArrayList<UserInfoData> fav_users) {
            this.fav_users = fav_users;
        }

        public String getCourse_password() {
            return course_password;
        }

        public void setCourse_password(String course_password) {
            this.course_password = course_password;
        }

        private String is_share_free;//分享免费模式
        /**
         * An int that reads 0 when unset, while is_share_free beside it is a String. The two are
         * stored independently, and nothing here keeps them consistent with each other.
         */
        private int share_can_see;

        public String getIs_share_free() {
            return is_share_free;
        }

        public void setIs_share_free(String is_share_free) {
            this.is_share_free = is_share_free;
        }

        public int getShare_can_see() {
            return share_can_see;
        }

        public void setShare_can_see(int share_can_see) {
            this.share_can_see = share_can_see;
        }

        private String video_price;

        public String getVideo_price() {
            return video_price;
        }

        public void setVideo_price(String video_price) {
            this.video_price = video_price;
        }

        /**
         * 拼课活动信息
         */
        private GroupBugObject groupbuy;
        /**
         * Kept apart from learn_video, whose own videoid field can hold another copy of an id.
         * Nothing here keeps the two equal, so code that relies on both must update both.
         */
        private String learn_videoid;//试学课程id
        /**
         * Null unless set; its shape is ShixueInfo below.
         */
        private ShixueInfo learn_video;

        /**
         * The object stored in learn_video. It has the same field names as VideoInfoEntity, but it
         * is a separate class and does not implement Serializable. An instance can't be used where
         * a VideoInfoEntity is expected, so moving data between the two means copying field by
         * field.
         */
        public static class ShixueInfo {
            public String getSubtype() {
                return subtype;
            }

            public void setSubtype(String subtype) {
                this.subtype = subtype;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            private String status;
            private String subtype;
            /**
             * Stored beside sourceurl with no link between them. Neither is filled from the other,
             * so either may be null while the other is set.
             */
            private String m3u8url;

            public String getM3u8url() {
                return m3u8url;
            }

            public void setM3u8url(String m3u8url) {
                this.m3u8url = m3u8url;
            }

            public String getVideo_type() {
                return video_type;
            }

            public void setVideo_type(String video_type) {
                this.video_type = video_type;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            /**
             * video_length and video_size are kept as text here too, so any arithmetic on length
             * or size must parse them first.
             */
            private String video_type;
            private String desc;
            private String maintype;

            public String getMaintype() {
                return maintype;
            }

            public void setMaintype(String maintype) {
                this.maintype = maintype;
            }

            public String getVideo_length() {
                return video_length;
            }

            public void setVideo_length(String video_length) {
                this.video_length = video_length;
            }

            public String getVideoid() {
                return videoid;
            }

            public void setVideoid(String videoid) {
                this.videoid = videoid;
            }

            public String getVideo_size() {
                return video_size;
            }

            public void setVideo_size(String video_size) {
                this.video_size = video_size;
            }

            public String getFilename() {
                return filename;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getRunid() {
                return runid;
            }

            public void setRunid(String runid) {
                this.runid = runid;
            }

            public String getCoverpic() {
                return coverpic;
            }

            public void setCoverpic(String coverpic) {
                this.coverpic = coverpic;
            }

            public String getSourceurl() {
                return sourceurl;
            }

            public void setSourceurl(String sourceurl) {
                this.sourceurl = sourceurl;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            private String video_length;
            private String videoid;
            private String video_size;
            private String filename;
            private String runid;
            private String coverpic;
            private String sourceurl;
            private String ctime;
        }

        public String getLearn_videoid() {
            return learn_videoid;
        }

        public void setLearn_videoid(String learn_videoid) {
            this.learn_videoid = learn_videoid;
        }

        public ShixueInfo getLearn_video() {
            return learn_video;
        }

        public void setLearn_video(ShixueInfo learn_video) {
            this.learn_video = learn_video;
        }

        public GroupBugObject getGroupbuy() {
            return groupbuy;
        }

        public void setGroupbuy(GroupBugObject groupbuy) {
            this.groupbuy = groupbuy;
        }

        /**
         * Stored as text on its own; it is not checked against game_start_time or game_end_time.
         */
        private String gameid;//当前课程的游戏id

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }
        // 客服信息
        private ContactInfo customer_service;

        public ContactInfo getCustomer_service() {
            return customer_service;
        }

        public void setCustomer_service(ContactInfo customer_service) {
            this.customer_service = customer_service;
        }

        /**
         * Four independent text fields, any of which may be null. Code building a contact display
         * from them must check each one separately.
         */
        public static class ContactInfo {
            private String qq;
            private String qq_name;

            public String getQq() {
                return qq;
            }

            public void setQq(String qq) {
                this.qq = qq;
            }

            public String getQq_name() {
                return qq_name;
            }

            public void setQq_name(String qq_name) {
                this.qq_name = qq_name;
            }

            public String getQq_qun() {
                return qq_qun;
            }

            public void setQq_qun(String qq_qun) {
                this.qq_qun = qq_qun;
            }

            public String getQq_qun_name() {
                return qq_qun_name;
            }

            public void setQq_qun_name(String qq_qun_name) {
                this.qq_qun_name = qq_qun_name;
            }

            private String qq_qun;
            private String qq_qun_name;
        }

        private String teacher_desc;

        public String getTeacher_desc() {
            return teacher_desc;
        }

        public void setTeacher_desc(String teacher_desc) {
            this.teacher_desc = teacher_desc;
        }

        // 课程收藏状态,0/1（无/有）
        private int fav;

        /**
         * Returns 0 both when the flag is off and when fav was never set, since int fields default
         * to 0. A caller can't tell those two cases apart from this value alone.
         */
        public int getFav() {
            return fav;
        }

        public void setFav(int fav) {
            this.fav = fav;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        /**
         * share_url, share_title, share_desc and share_img are set one by one with no link between
         * them, so any of them may be null while the others are present.
         */
        private String share_url;

        public String getCmtcount() {
            return cmtcount;
        }

        public void setCmtcount(String cmtcount) {
            this.cmtcount = cmtcount;
        }

        private String cmtcount;

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        private String share_desc;

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        private String share_title;//分享的标题

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Separate from the status fields in GroupBugObject, SectioinEntity, VideosEntity,
         * VideoInfoEntity and ShixueInfo. Each is its own String, and setting one leaves the
         * others unchanged.
         */
        private String status;

        public String getF_catalog_id() {
            return f_catalog_id;
        }

        public void setF_catalog_id(String f_catalog_id) {
            this.f_catalog_id = f_catalog_id;
        }

        private String f_catalog_id;//一级分类id

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        private String share_img;

        public String getTeacheruid() {
            return teacheruid;
        }

        public void setTeacheruid(String teacheruid) {
            this.teacheruid = teacheruid;
        }

        private String teacheruid;//	老师uid

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        private String hits;//	课程点击量

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String title;//课程标题

        public String getCourseid() {
            return courseid;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        private String courseid;

        public String getS_catalog_id() {
            return s_catalog_id;
        }

        public void setS_catalog_id(String s_catalog_id) {
            this.s_catalog_id = s_catalog_id;
        }

        /**
         * The ids f_catalog_id and s_catalog_id are stored apart from the names f_catalog and
         * s_catalog, and nothing checks that an id matches its name.
         */
        private String s_catalog_id;

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        private String ctime;//添加时间

        public String getHits_basic() {
            return hits_basic;
        }

        public void setHits_basic(String hits_basic) {
            this.hits_basic = hits_basic;
        }

        /**
         * Kept apart from hits, and no method combines the two. Any figure built from both must be
         * worked out by the caller after parsing each string.
         */
        private String hits_basic;//基准点击量

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        private String desc;

        public String getThumb_url() {
            return thumb_url;
        }

        public void setThumb_url(String thumb_url) {
            this.thumb_url = thumb_url;
        }

        private String thumb_url;//课程封面

        public String getF_catalog() {
            return f_catalog;
        }

        public void setF_catalog(String f_catalog) {
            this.f_catalog = f_catalog;
        }

        private String f_catalog;//一级分类中文名

        public String getSupportcount() {
            return supportcount;
        }

        public void setSupportcount(String supportcount) {
            this.supportcount = supportcount;
        }

        private String supportcount;//赞数量

        public String getS_catalog() {
            return s_catalog;
        }

        public void setS_catalog(String s_catalog) {
            this.s_catalog = s_catalog;
        }

        private String s_catalog;//二级分类中文名

        public String getVideo_legth() {
            return video_legth;
        }

        public void setVideo_legth(String video_legth) {
            this.video_legth = video_legth;
        }

        /**
         * Spelled video_legth here, unlike the video_length used in ShixueInfo and
         * VideoInfoEntity. Code that reads or fills this object by field name must use the name
         * exactly as written.
         */
        private String video_legth;//课程总时长

        public UserinfoEntity getUserinfo() {
            return userinfo;
        }

        public void setUserinfo(UserinfoEntity userinfo) {
            this.userinfo = userinfo;
        }

        /**
         * Null unless set; its shape is UserinfoEntity below.
         */
        private UserinfoEntity userinfo;//用户信息

        public List<SectioinEntity> getSectioin() {
            return sectioin;
        }

        public void setSectioin(List<SectioinEntity> sectioin) {
            this.sectioin = sectioin;
        }

        /**
         * Kept in stored order and returned as is, not copied; it may be null, so iterating it
         * needs a null check. Each SectioinEntity in turn holds its own videos list.
         */
        private List<SectioinEntity> sectioin;//小节课程列表
        /**
         * Public String with no accessor, read and written directly.
         */
        public String vip_buytitle;//权益按钮上的文案
        /**
         * Reuses the Coin type nested in StudyObject.DataBean rather than a class of its own, so
         * any change to that type also changes what this field holds.
         */
        public StudyObject.DataBean.Coin cointask;
        /**
         * Public int, 0 when unset. It is stored apart from sectioin and is not recomputed from
         * the number of videos held there.
         */
        public int video_count;

        /**
         * seconds is an int that defaults to 0 and viewtitle is a String. The pair is only stored,
         * and seconds is not converted into any other unit.
         */
        public static class ViewinfoBean {

            private int seconds;
            private String viewtitle;

            public int getSeconds() {
                return seconds;
            }

            public void setSeconds(int seconds) {
                this.seconds = seconds;
            }

            public String getViewtitle() {
                return viewtitle;
            }

            public void setViewtitle(String viewtitle) {
                this.viewtitle = viewtitle;
            }
        }

        /**
         * Shape of the groupbuy field. Times are mixed: current_time and end_time are long,
         * start_time and ctime are String. The two longs can be subtracted directly; for example,
         * end_time 1000 and current_time 400 leave 600 in whatever unit both share, and zero or
         * below means current_time has reached end_time. start_time must be parsed before it can
         * join such arithmetic.
         */
        public static class GroupBugObject {

            private long current_time;
            private String course_group_fee;
            private String start_time;
            private String ctime;
            private String courseid;
            /**
             * The four person_count_ ints (init, total, final, show) are each stored as given and
             * default to 0. None of them is derived from another here.
             */
            private int person_count_total;
            private long end_time;
            private String title;
            private int person_count_init;
            private String groupbuyid;
            private int person_count_final;
            private String status;
            private int person_count_show;
            /**
             * A String flag, null when unset, so compare it with the literal on the left.
             */
            private String is_join;

            public String getIs_join() {
                return is_join;
            }

            public void setIs_join(String is_join) {
                this.is_join = is_join;
            }

            public long getCurrent_time() {
                return current_time;
            }

            public void setCurrent_time(long current_time) {
                this.current_time = current_time;
            }

            public String getGroupbuyid() {
                return groupbuyid;
            }

            public void setGroupbuyid(String groupbuyid) {
                this.groupbuyid = groupbuyid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getCourse_group_fee_ios() {
                return course_group_fee_ios;
            }

            public void setCourse_group_fee_ios(String course_group_fee_ios) {
                this.course_group_fee_ios = course_group_fee_ios;
            }

            public String getCourse_group_fee() {
                return course_group_fee;
            }

            public void setCourse_group_fee(String course_group_fee) {
                this.course_group_fee = course_group_fee;
            }

            public int getPerson_count_init() {
                return person_count_init;
            }

            public void setPerson_count_init(int person_count_init) {
                this.person_count_init = person_count_init;
            }

            public int getPerson_count_total() {
                return person_count_total;
            }

            public void setPerson_count_total(int person_count_total) {
                this.person_count_total = person_count_total;
            }

            public int getPerson_count_final() {
                return person_count_final;
            }

            public void setPerson_count_final(int person_count_final) {
                this.person_count_final = person_count_final;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public void setEnd_time(long end_time) {
                this.end_time = end_time;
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

            public int getPerson_count_show() {
                return person_count_show;
            }

            public void setPerson_count_show(int person_count_show) {
                this.person_count_show = person_count_show;
            }

            /**
             * Declared last, after its accessors, and stored independently of course_group_fee.
             */
            private String course_group_fee_ios;//ios的价格

        }

        /**
         * Each private field here has a plain get/set pair. identity_flag is public with no
         * accessor, so it is used directly. Counts and ids such as course_num, follower_num and
         * uid are text and need parsing for any arithmetic.
         */
        public static class UserinfoEntity {

            private String course_num;
            private String follower_num;
            /**
             * genderid and gender are separate Strings, as are professionid/profession and
             * provinceid/province. Setting one of a pair does not update the other.
             */
            private String genderid;
            private String role_type;
            private String uid;
            public String identity_flag;
            private String sname;
            private String gender;
            private String avatar;
            private String school;
            private String profession;
            private String professionid;
            private String featureflag;
            private String intro;
            private String ukind;
            private String ukind_verify;
            private String province;
            private String city;
            private String provinceid;

            public String getCourse_num() {
                return course_num;
            }

            public void setCourse_num(String course_num) {
                this.course_num = course_num;
            }

            public String getFollower_num() {
                return follower_num;
            }

            public void setFollower_num(String follower_num) {
                this.follower_num = follower_num;
            }

            public String getGenderid() {
                return genderid;
            }

            public void setGenderid(String genderid) {
                this.genderid = genderid;
            }

            public String getRole_type() {
                return role_type;
            }

            public void setRole_type(String role_type) {
                this.role_type = role_type;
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

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getFeatureflag() {
                return featureflag;
            }

            public void setFeatureflag(String featureflag) {
                this.featureflag = featureflag;
            }

            public String getProfessionid() {
                return professionid;
            }

            public void setProfessionid(String professionid) {
                this.professionid = professionid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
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

            public String getUkind() {
                return ukind;
            }

            public void setUkind(String ukind) {
                this.ukind = ukind;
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
        }

        /**
         * Implements Serializable, as do VideosEntity and VideoInfoEntity beneath it, and videos
         * is an ArrayList, which is serializable too, so a whole section with its videos can go
         * through Java serialization. Any field added to these three classes must also have a
         * serializable type, or writing the object throws NotSerializableException. No
         * serialVersionUID is declared, so the JVM derives one from the class shape, and changing
         * fields can make earlier serialized copies fail to read back.
         */
        public static class SectioinEntity implements Serializable {
            public int i = 0;

            private String sectionid;
            /**
             * Kept as text, so sorting sections by it as a string puts "10" before "2"; parse it
             * to an int first to get numeric order.
             */
            private String section_num;
            private String courseid;
            private String title;
            private String ctime;
            private String status;
            /**
             * getVideos returns this list itself, so edits through it change the section. It is
             * null when unset, and entries keep their stored order.
             */
            private ArrayList<VideosEntity> videos;

            public String getSectionid() {
                return sectionid;
            }

            public void setSectionid(String sectionid) {
                this.sectionid = sectionid;
            }

            public String getSection_num() {
                return section_num;
            }

            public void setSection_num(String section_num) {
                this.section_num = section_num;
            }

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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

            public ArrayList<VideosEntity> getVideos() {
                return videos;
            }

            public void setVideos(ArrayList<VideosEntity> videos) {
                this.videos = videos;
            }

            /**
             * Stored video data plus four public booleans that are set directly. isShow, showLine
             * and isShowline start false, and isSelect is false by language default.
             */
            public static class VideosEntity implements Serializable {
                public boolean isShow=false;
                public boolean showLine=false;
                /**
                 * showLine and isShowline are distinct fields, so setting one leaves the other as
                 * it was.
                 */
                public boolean isShowline=false;
                public boolean isSelect;

                /**
                 * editTitle is kept beside title and lessontitle; all three are independent
                 * Strings, and none is filled from another.
                 */
                private String editTitle;
                private String sectionid;
                private String coursevideoid;
                /**
                 * Text like section_num: "10" sorts before "2" as a string, so parse it before
                 * ordering videos within a section.
                 */
                private String section_video_num;
                private String title;
                /**
                 * buy_status is an int read through getBuy_status, while buyStatus further down is
                 * a String read through getBuyStatus. They are not kept in step, so a caller must
                 * know which one its data fills. An unset buy_status reads 0 and an unset
                 * buyStatus reads null.
                 */
                private int buy_status;
                private String videoid;
                /**
                 * price and sale_price are both text, and neither is computed from the other.
                 */
                private String price;

                public String getBuyType() {
                    return buyType;
                }

                public void setBuyType(String buyType) {
                    this.buyType = buyType;
                }

                public String getBuyStatus() {
                    return buyStatus;
                }

                public void setBuyStatus(String buyStatus) {
                    this.buyStatus = buyStatus;
                }

                /**
                 * buyType and buyStatus are camelCase Strings, distinct from the public buy_type
                 * and buy_status in DataEntity; each level keeps its own values.
                 */
                private String buyType;
                private String buyStatus;
                public String getTeachericon() {
                    return teachericon;
                }

                public void setTeachericon(String teachericon) {
                    this.teachericon = teachericon;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public void setTeacherName(String teacherName) {
                    this.teacherName = teacherName;
                }
                private String teacherName;
                private String teachericon;

                public String getLessontitle() {
                    return lessontitle;
                }

                public void setLessontitle(String lessontitle) {
                    this.lessontitle = lessontitle;
                }

                public String getIconLessonUrl() {
                    return iconLessonUrl;
                }

                public void setIconLessonUrl(String iconLessonUrl) {
                    this.iconLessonUrl = iconLessonUrl;
                }

                private String lessontitle;
                private String iconLessonUrl;

                public int getBuy_status() {
                    return buy_status;
                }

                public void setBuy_status(int buy_status) {
                    this.buy_status = buy_status;
                }

                /**
                 * Null unless set. VideoInfoEntity is Serializable, so when present it is written
                 * out with this video when the section is serialized.
                 */
                private VideoInfoEntity video_info;

                public String getEditTitle() {
                    return editTitle;
                }

                public void setEditTitle(String editTitle) {
                    this.editTitle = editTitle;
                }

                public String getCoursevideoid() {
                    return coursevideoid;
                }

                public void setCoursevideoid(String coursevideoid) {
                    this.coursevideoid = coursevideoid;
                }

                public String getSectionid() {
                    return sectionid;
                }

                public void setSectionid(String sectionid) {
                    this.sectionid = sectionid;
                }

                public String getSection_video_num() {
                    return section_video_num;
                }

                public void setSection_video_num(String section_video_num) {
                    this.section_video_num = section_video_num;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getVideoid() {
                    return videoid;
                }

                public void setVideoid(String videoid) {
                    this.videoid = videoid;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getSale_price() {
                    return sale_price;
                }

                public void setSale_price(String sale_price) {
                    this.sale_price = sale_price;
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

                public String getTeacherUid() {
                    return teacherUid;
                }

                public void setTeacherUid(String teacherUid) {
                    this.teacherUid = teacherUid;
                }

                /**
                 * teacherUid is camelCase here, unlike teacheruid in DataEntity. The two are
                 * separate fields in separate classes, and nothing copies one into the other.
                 */
                private String teacherUid;

                private String sale_price;
                private String ctime;
                private String status;

                public String getLessonid() {
                    return lessonid;
                }

                public void setLessonid(String lessonid) {
                    this.lessonid = lessonid;
                }

                private String lessonid;

                public VideoInfoEntity getVideo_info() {
                    return video_info;
                }

                public void setVideo_info(VideoInfoEntity video_info) {
                    this.video_info = video_info;
                }

                /**
                 * Same field names as ShixueInfo, but this class is Serializable. All values are
                 * text, so video_length and video_size need parsing before arithmetic. m3u8url and
                 * sourceurl are stored independently, so either may be null.
                 */
                public static class VideoInfoEntity implements Serializable {
                    private String maintype;
                    private String video_type;
                    private String coverpic;
                    private String sourceurl;
                    private String desc;
                    private String video_length;
                    private String videoid;
                    private String video_size;
                    private String filename;
                    private String runid;
                    private String ctime;

                    public String getVideo_size() {
                        return video_size;
                    }

                    public void setVideo_size(String video_size) {
                        this.video_size = video_size;
                    }

                    public String getM3u8url() {
                        return m3u8url;
                    }

                    public void setM3u8url(String m3u8url) {
                        this.m3u8url = m3u8url;
                    }

                    private String m3u8url;

                    public String getFilename() {
                        return filename;
                    }

                    public void setFilename(String filename) {
                        this.filename = filename;
                    }


                    public String getStatus() {
                        return status;
                    }

                    public void setStatus(String status) {
                        this.status = status;
                    }

                    public String getSubtype() {
                        return subtype;
                    }

                    public void setSubtype(String subtype) {
                        this.subtype = subtype;
                    }

                    private String subtype;
                    private String status;

                    public String getRunid() {
                        return runid;
                    }

                    public void setRunid(String runid) {
                        this.runid = runid;
                    }

                    public String getVideo_length() {
                        return video_length;
                    }

                    public void setVideo_length(String video_length) {
                        this.video_length = video_length;
                    }

                    public String getVideoid() {
                        return videoid;
                    }

                    public void setVideoid(String videoid) {
                        this.videoid = videoid;
                    }

                    public String getMaintype() {
                        return maintype;
                    }

                    public void setMaintype(String maintype) {
                        this.maintype = maintype;
                    }

                    public String getCtime() {
                        return ctime;
                    }

                    public void setCtime(String ctime) {
                        this.ctime = ctime;
                    }

                    public String getVideo_type() {
                        return video_type;
                    }

                    public void setVideo_type(String video_type) {
                        this.video_type = video_type;
                    }

                    public String getCoverpic() {
                        return coverpic;
                    }

                    public void setCoverpic(String coverpic) {
                        this.coverpic = coverpic;
                    }

                    public String getSourceurl() {
                        return sourceurl;
                    }

                    public void setSourceurl(String sourceurl) {
                        this.sourceurl = sourceurl;
                    }

                    public String getDesc() {
                        return desc;
                    }

                    public void setDesc(String desc) {
                        this.desc = desc;
                    }
                }
            }
        }
    }
}
