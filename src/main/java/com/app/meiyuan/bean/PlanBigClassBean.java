/*
 * Models a response with an integer errno and a list of DataBean records describing live sessions
 * and their recordings, each field reachable through a plain getter and setter. Titles, URLs,
 * prices, times and counters are held as String, and videoid and customer_service as Object.
 * live_status is a public int with no accessors. No method checks or converts a value, so every
 * rule about format or range belongs to the code that fills or reads these objects.
 */
package com.app.meiyuan.bean;

import java.util.List;

public class PlanBigClassBean {

    /**
     * An int, so it is 0 both when set to 0 and when never assigned.
     */
    private int errno;
    /**
     * Null until setData runs; getData hands back this same reference rather than a copy.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested record; it can be built on its own and keeps no reference to the enclosing
     * response.
     */
    public static class DataBean {
        /**
         * liveid and teacheruid are strings, so matching records must use equals rather than ==.
         */
        private String liveid;
        private String teacheruid;
        private String live_title;
        private String teacher_desc;
        /**
         * live_thumb_url and recording_thumb_url are separate fields; a getter never falls back to
         * the other when its own is null.
         */
        private String live_thumb_url;
        private String recording_thumb_url;
        /**
         * f_catalog_id and s_catalog_id are independent strings with no link enforced between
         * them.
         */
        private String f_catalog_id;
        private String s_catalog_id;
        private String live_content;
        /**
         * Prices are text. live_price, recording_price, live_ios_price and recording_ios_price are
         * each returned unchanged, and compared as strings "9" sorts after "10", so parse before
         * comparing.
         */
        private String live_price;
        private String recording_price;
        /**
         * live_push_url and live_display_url are distinct fields; each getter returns only its own
         * value.
         */
        private String live_push_url;
        private String live_display_url;
        /**
         * Declared as Object, so its getter gives no static type. Callers must check with
         * instanceof before casting, or a wrong cast throws ClassCastException.
         */
        private Object videoid;
        /**
         * start_time and end_time are plain strings. Nothing checks that end_time follows
         * start_time, and ordering them requires parsing.
         */
        private String start_time;
        private String end_time;
        /**
         * hits_basic and hits are stored apart; any total made from them has to be computed by the
         * caller after parsing both.
         */
        private String hits_basic;
        private String hits;
        private String supportcount;
        private String cmtcount;
        private String adminuid;
        private String username;
        private String ctime;
        /**
         * A free string here, separate from the int live_status field below.
         */
        private String status;
        private String share_title;
        private String share_desc;
        private String share_img;
        private String advid;
        private String playtype;
        private String live_ios_price;
        private String recording_ios_price;
        /**
         * An Object like videoid, with the same need for an instanceof check before use.
         */
        private Object customer_service;
        /**
         * total_section_num and had_section_num are strings, so a progress figure such as 3 of 10
         * needs both parsed before dividing. Nothing here keeps had_section_num within
         * total_section_num.
         */
        private String total_section_num;
        private String had_section_num;
        /**
         * Kept as text like the other flag fields; any true or false meaning is decided where it
         * is read.
         */
        private String is_share_free;
        private String live_password;
        private String live_ownid;
        /**
         * Public int without a getter or setter, so it is read and written directly. It is 0 until
         * assigned, and as a primitive it never holds null.
         */
        public int live_status;

        public String getLiveid() {
            return liveid;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
        }

        public String getTeacheruid() {
            return teacheruid;
        }

        public void setTeacheruid(String teacheruid) {
            this.teacheruid = teacheruid;
        }

        public String getLive_title() {
            return live_title;
        }

        public void setLive_title(String live_title) {
            this.live_title = live_title;
        }

        public String getTeacher_desc() {
            return teacher_desc;
        }

        public void setTeacher_desc(String teacher_desc) {
            this.teacher_desc = teacher_desc;
        }

        public String getLive_thumb_url() {
            return live_thumb_url;
        }

        public void setLive_thumb_url(String live_thumb_url) {
            this.live_thumb_url = live_thumb_url;
        }

        public String getRecording_thumb_url() {
            return recording_thumb_url;
        }

        public void setRecording_thumb_url(String recording_thumb_url) {
            this.recording_thumb_url = recording_thumb_url;
        }

        public String getF_catalog_id() {
            return f_catalog_id;
        }

        public void setF_catalog_id(String f_catalog_id) {
            this.f_catalog_id = f_catalog_id;
        }

        public String getS_catalog_id() {
            return s_catalog_id;
        }

        public void setS_catalog_id(String s_catalog_id) {
            this.s_catalog_id = s_catalog_id;
        }

        public String getLive_content() {
            return live_content;
        }

        public void setLive_content(String live_content) {
            this.live_content = live_content;
        }

        public String getLive_price() {
            return live_price;
        }

        public void setLive_price(String live_price) {
            this.live_price = live_price;
        }

        public String getRecording_price() {
            return recording_price;
        }

        public void setRecording_price(String recording_price) {
            this.recording_price = recording_price;
        }

        public String getLive_push_url() {
            return live_push_url;
        }

        public void setLive_push_url(String live_push_url) {
            this.live_push_url = live_push_url;
        }

        public String getLive_display_url() {
            return live_display_url;
        }

        public void setLive_display_url(String live_display_url) {
            this.live_display_url = live_display_url;
        }

        /**
         * Returns whatever object was last stored, or null if none was.
         */
        public Object getVideoid() {
            return videoid;
        }

        public void setVideoid(Object videoid) {
            this.videoid = videoid;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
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

        public String getHits() {
            return hits;
        }

        public void setHits(String hits) {
            this.hits = hits;
        }

        public String getSupportcount() {
            return supportcount;
        }

        public void setSupportcount(String supportcount) {
            this.supportcount = supportcount;
        }

        public String getCmtcount() {
            return cmtcount;
        }

        public void setCmtcount(String cmtcount) {
            this.cmtcount = cmtcount;
        }

        public String getAdminuid() {
            return adminuid;
        }

        public void setAdminuid(String adminuid) {
            this.adminuid = adminuid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getAdvid() {
            return advid;
        }

        public void setAdvid(String advid) {
            this.advid = advid;
        }

        public String getPlaytype() {
            return playtype;
        }

        public void setPlaytype(String playtype) {
            this.playtype = playtype;
        }

        public String getLive_ios_price() {
            return live_ios_price;
        }

        public void setLive_ios_price(String live_ios_price) {
            this.live_ios_price = live_ios_price;
        }

        public String getRecording_ios_price() {
            return recording_ios_price;
        }

        public void setRecording_ios_price(String recording_ios_price) {
            this.recording_ios_price = recording_ios_price;
        }

        /**
         * Works like getVideoid: it returns the raw stored Object, or null if it was never set.
         */
        public Object getCustomer_service() {
            return customer_service;
        }

        public void setCustomer_service(Object customer_service) {
            this.customer_service = customer_service;
        }

        public String getTotal_section_num() {
            return total_section_num;
        }

        public void setTotal_section_num(String total_section_num) {
            this.total_section_num = total_section_num;
        }

        public String getHad_section_num() {
            return had_section_num;
        }

        public void setHad_section_num(String had_section_num) {
            this.had_section_num = had_section_num;
        }

        public String getIs_share_free() {
            return is_share_free;
        }

        public void setIs_share_free(String is_share_free) {
            this.is_share_free = is_share_free;
        }

        public String getLive_password() {
            return live_password;
        }

        public void setLive_password(String live_password) {
            this.live_password = live_password;
        }

        public String getLive_ownid() {
            return live_ownid;
        }

        public void setLive_ownid(String live_ownid) {
            this.live_ownid = live_ownid;
        }
    }
}
