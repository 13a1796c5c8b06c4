/*
 * Maps a conversation response: TalkData carries a list of TalkContent messages plus a few
 * page-level values, and each message may carry an image, a voice clip, a live session or a
 * course. Gson fills the fields by name; ctimeX is the one field whose key differs, bound to ctime
 * through @SerializedName. LiveBean exposes getters and setters beside public fields, and both
 * paths reach the same storage, so a write through one is seen by the other. The nested types do
 * not declare Serializable, unlike those in StudyObject, and LiveBean's three nested helper
 * classes have no fields.
 */
package com.app.meiyuan.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds only the data payload to BaseObject.
 */
public class TalkObject extends BaseObject {

    /**
     * Left null when the source has no data key.
     */
    public TalkData data;

    /**
     * content is declared as ArrayList, not List, so anything assigned must be an ArrayList;
     * is_official_icon and follow_type are ints that read 0 when never set.
     */
    public static class TalkData {
        public ArrayList<TalkContent> content;
        public String correct_info;
        public int is_official_icon;
        public int follow_type;

    }

    /**
     * One message. ukind and ukind_verify are ints while the other ids, times and flags are
     * strings; any of resource, voice, live and course can be null, so check each before use.
     */
    public static class TalkContent {

        /**
         * mid, from_uid and to_uid are strings, so compare them with equals, not ==.
         */
        public String mid;
        public String from_uid;
        public String to_uid;
        public String avatar;
        public String sname;
        public int ukind;
        public int ukind_verify;
        public String ctime;
        public String content;
        public String from_del;
        public String to_del;
        /**
         * mtype is a string, so compare it with equals rather than ==.
         */
        public String mtype;
        public String identity_flag;

        /**
         * ImageItem resolves to the package-level class, not the ImageItem nested in StudyObject's
         * LessonBean.
         */
        public ImageItem resource;//图片
        public VoiceItem voice;//语音

        public LiveBean live;
        /**
         * Typed with PublicLessonListObject.DataBean, so its fields are those of that class.
         */
        public PublicLessonListObject.DataBean course;

        /**
         * Carries its own nested types: userinfo and videoinfo use LiveBean.UserinfoBean and
         * LiveBean.VideoinfoBean, not StudyObject's classes of the same names, and buy_status is
         * an int where StudyObject's LiveRecommendBean has a string.
         */
        public static class LiveBean {

            public String liveid;
            public String live_title;
            public String live_thumb_url;
            public String teacher_desc;
            public String teacheruid;
            public String end_time;
            public String start_time;
            @SerializedName("ctime")
            public String ctimeX;
            public int fav;
            public int live_status;
            /**
             * live_status and live_status_icon are separate ints, each 0 until set.
             */
            public int live_status_icon;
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
            public UserinfoBean userinfo;
            public String recording_price;
            public String live_price;
            public int buy_status;
            public VideoinfoBean videoinfo;
            public String live_push_url;
            public String live_display_url;
            public String videoid;
            public String rtmp_url;
            public String recording_thumb_url;
            public String live_content;
            public String advid;
            /**
             * The iOS prices are strings kept apart from live_price and recording_price, so each
             * price pair must be read separately.
             */
            public String live_ios_price;
            public String recording_ios_price;
            /**
             * Untyped lists: Gson fills them with its default forms for untyped JSON, such as maps
             * for objects and Double for numbers, so cast each element only after a type check.
             */
            public List<?> scanusers;
            public List<?> adv_info;
            /**
             * Object-typed ids: a JSON number such as 12 arrives as the Double 12.0 and a quoted
             * value as a String, so comparing with equals against one type can miss the other.
             */
            public Object live_productid;
            public Object recording_productid;
            public CustomerServiceBean customer_service;
            /**
             * Plain string field exposed by getLive_password and setLive_password with no checks.
             */
            public String live_password;
            public String is_share_free;
            public String playtype;

            public LiveBean.CustomerServiceBean getCustomer_service() {
                return customer_service;
            }

            /**
             * Stores the reference as given; a null argument clears the value.
             */
            public void setCustomer_service(LiveBean.CustomerServiceBean customer_service) {
                this.customer_service = customer_service;
            }

            public String getLive_ios_price() {
                return live_ios_price;
            }

            public void setLive_ios_price(String live_ios_price) {
                this.live_ios_price = live_ios_price;
            }

            /**
             * Has no fields, so mapping keeps only whether the value existed (non-null) and drops
             * its contents.
             */
            public static class CustomerServiceBean {
            }

            /**
             * Empty, so getUserinfo gives no names or ids; user details are not kept on this type.
             */
            public static class UserinfoBean {
            }

            /**
             * Empty as well: getVideoinfo shows only whether a video record was present.
             */
            public static class VideoinfoBean {

            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getLive_content() {
                return live_content;
            }

            public void setLive_content(String live_content) {
                this.live_content = live_content;
            }

            public String getS_catalog_id() {
                return s_catalog_id;
            }

            public void setS_catalog_id(String s_catalog_id) {
                this.s_catalog_id = s_catalog_id;
            }

            public String getAdvid() {
                return advid;
            }

            public void setAdvid(String advid) {
                this.advid = advid;
            }

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getHits_basic() {
                return hits_basic;
            }

            public void setHits_basic(String hits_basic) {
                this.hits_basic = hits_basic;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getLive_thumb_url() {
                return live_thumb_url;
            }

            public void setLive_thumb_url(String live_thumb_url) {
                this.live_thumb_url = live_thumb_url;
            }

            public String getLive_push_url() {
                return live_push_url;
            }

            public void setLive_push_url(String live_push_url) {
                this.live_push_url = live_push_url;
            }

            public String getLive_price() {
                return live_price;
            }

            public void setLive_price(String live_price) {
                this.live_price = live_price;
            }

            public String getLiveid() {
                return liveid;
            }

            public void setLiveid(String liveid) {
                this.liveid = liveid;
            }

            public String getTeacher_desc() {
                return teacher_desc;
            }

            public void setTeacher_desc(String teacher_desc) {
                this.teacher_desc = teacher_desc;
            }

            public String getLive_display_url() {
                return live_display_url;
            }

            public void setLive_display_url(String live_display_url) {
                this.live_display_url = live_display_url;
            }

            public String getF_catalog_id() {
                return f_catalog_id;
            }

            public void setF_catalog_id(String f_catalog_id) {
                this.f_catalog_id = f_catalog_id;
            }

            public String getRecording_thumb_url() {
                return recording_thumb_url;
            }

            public void setRecording_thumb_url(String recording_thumb_url) {
                this.recording_thumb_url = recording_thumb_url;
            }

            public String getSupportcount() {
                return supportcount;
            }

            public void setSupportcount(String supportcount) {
                this.supportcount = supportcount;
            }

            public String getVideoid() {
                return videoid;
            }

            public void setVideoid(String videoid) {
                this.videoid = videoid;
            }

            public String getAdminuid() {
                return adminuid;
            }

            public void setAdminuid(String adminuid) {
                this.adminuid = adminuid;
            }

            public String getShare_desc() {
                return share_desc;
            }

            public void setShare_desc(String share_desc) {
                this.share_desc = share_desc;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getLive_title() {
                return live_title;
            }

            public void setLive_title(String live_title) {
                this.live_title = live_title;
            }

            public String getHits() {
                return hits;
            }

            public void setHits(String hits) {
                this.hits = hits;
            }

            public String getTeacheruid() {
                return teacheruid;
            }

            public void setTeacheruid(String teacheruid) {
                this.teacheruid = teacheruid;
            }

            public String getPlaytype() {
                return playtype;
            }

            public void setPlaytype(String playtype) {
                this.playtype = playtype;
            }

            public String getRecording_price() {
                return recording_price;
            }

            public void setRecording_price(String recording_price) {
                this.recording_price = recording_price;
            }

            public String getRecording_ios_price() {
                return recording_ios_price;
            }

            public void setRecording_ios_price(String recording_ios_price) {
                this.recording_ios_price = recording_ios_price;
            }

            public String getCmtcount() {
                return cmtcount;
            }

            public void setCmtcount(String cmtcount) {
                this.cmtcount = cmtcount;
            }

            /**
             * Returns the value read from the ctime key.
             */
            public String getCtimeX() {
                return ctimeX;
            }

            public void setCtimeX(String ctimeX) {
                this.ctimeX = ctimeX;
            }

            public String getShare_title() {
                return share_title;
            }

            public void setShare_title(String share_title) {
                this.share_title = share_title;
            }

            public String getLive_password() {
                return live_password;
            }

            public void setLive_password(String live_password) {
                this.live_password = live_password;
            }

            public String getIs_share_free() {
                return is_share_free;
            }

            public void setIs_share_free(String is_share_free) {
                this.is_share_free = is_share_free;
            }

            public String getLive_sign_count() {
                return live_sign_count;
            }

            public void setLive_sign_count(String live_sign_count) {
                this.live_sign_count = live_sign_count;
            }

            /**
             * Reads 0 when no status was set.
             */
            public int getLive_status() {
                return live_status;
            }

            public void setLive_status(int live_status) {
                this.live_status = live_status;
            }

            public int getLive_status_icon() {
                return live_status_icon;
            }

            public void setLive_status_icon(int live_status_icon) {
                this.live_status_icon = live_status_icon;
            }

            /**
             * Returns LiveBean.UserinfoBean, the empty nested type, never StudyObject's richer
             * class.
             */
            public LiveBean.UserinfoBean getUserinfo() {
                return userinfo;
            }

            public void setUserinfo(LiveBean.UserinfoBean userinfo) {
                this.userinfo = userinfo;
            }

            public String getLive_sign_status() {
                return live_sign_status;
            }

            public void setLive_sign_status(String live_sign_status) {
                this.live_sign_status = live_sign_status;
            }

            public LiveBean.VideoinfoBean getVideoinfo() {
                return videoinfo;
            }

            public void setVideoinfo(LiveBean.VideoinfoBean videoinfo) {
                this.videoinfo = videoinfo;
            }

            /**
             * An int here, so a missing value reads 0.
             */
            public int getBuy_status() {
                return buy_status;
            }

            public void setBuy_status(int buy_status) {
                this.buy_status = buy_status;
            }

            public String getLive_url() {
                return live_url;
            }

            public void setLive_url(String live_url) {
                this.live_url = live_url;
            }

            public String getLive_sign_url() {
                return live_sign_url;
            }

            public void setLive_sign_url(String live_sign_url) {
                this.live_sign_url = live_sign_url;
            }

            /**
             * fav is an int, so an absent value reads 0.
             */
            public int getFav() {
                return fav;
            }

            public void setFav(int fav) {
                this.fav = fav;
            }

            public String getRtmp_url() {
                return rtmp_url;
            }

            public void setRtmp_url(String rtmp_url) {
                this.rtmp_url = rtmp_url;
            }

            public int getFollow_type() {
                return follow_type;
            }

            public void setFollow_type(int follow_type) {
                this.follow_type = follow_type;
            }

            /**
             * Returns whatever object was stored, possibly a Double or String; callers must check
             * its type.
             */
            public Object getLive_productid() {
                return live_productid;
            }

            public void setLive_productid(Object live_productid) {
                this.live_productid = live_productid;
            }

            public Object getRecording_productid() {
                return recording_productid;
            }

            public void setRecording_productid(Object recording_productid) {
                this.recording_productid = recording_productid;
            }

            /**
             * Returns the field itself, not a copy, so edits to the returned list change this
             * bean; the same holds for getAdv_info.
             */
            public List<?> getScanusers() {
                return scanusers;
            }

            public void setScanusers(List<?> scanusers) {
                this.scanusers = scanusers;
            }

            public List<?> getAdv_info() {
                return adv_info;
            }

            public void setAdv_info(List<?> adv_info) {
                this.adv_info = adv_info;
            }

            /**
             * Declared after the accessors; field order changes neither Java method access nor
             * name-based mapping, so getFollow_type reads this field.
             */
            public int follow_type;
        }

        /**
         * Null for messages without a live item, so check before calling any LiveBean getter.
         */
        public LiveBean getLive() {
            return live;
        }

        /**
         * Replaces the reference; passing null clears the live item.
         */
        public void setLive(LiveBean live) {
            this.live = live;
        }

    }


    /**
     * duration is an int and url a string; this class records no unit for duration.
     */
    public static class VoiceItem {

        public int duration;
        public String url;

    }

}
