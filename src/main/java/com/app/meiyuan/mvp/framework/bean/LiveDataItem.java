/*
 * Holds one live-show record as a Serializable bean: mostly private String fields with getter and
 * setter pairs, some public fields read and written directly, and a VideoInfoDTO that wraps
 * separate HlsInfoDTO and Mp4InfoDTO objects. Every count, time and status value is kept as a
 * String, so callers parse them themselves. The accessors only read or write their own field and
 * nothing is initialized, so every field starts null. Because Java serialization writes the whole
 * object graph, every non-null object this record references must itself be serializable.
 */
package com.app.meiyuan.mvp.framework.bean;

import com.app.meiyuan.mvp.pojo.UserInfoData;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping members changes it and makes previously serialized instances fail to
 * deserialize.
 */
public class LiveDataItem implements Serializable {

    private String showliveid;
    private String uid;
    private String showlive_title;
    private String showlive_thumb_url;
    /**
     * Push and display URLs are stored side by side as independent Strings; no setter derives one
     * from another, so each has to be set separately.
     */
    private String showlive_push_rtmpurl;
    private String showlive_display_flvurl;
    private String showlive_display_hlsurl;
    private String showlive_display_rtmpurl;
    private String showlive_content;
    /**
     * Public field with no accessors, read and written directly; it is still part of the
     * serialized state like the private fields.
     */
    public String msg;

    private String videoid;
    private String sname;
    private String avatar;
    private String wx_thumb_url;
    private String wx_num;
    private String username;
    /**
     * Counts are Strings, so a missing value is null rather than 0 and arithmetic needs parsing
     * first; for example "12" becomes 12 through Integer.parseInt, which throws
     * NumberFormatException on null or non-numeric text.
     */
    private String enroll_num;
    private String start_time;
    private String end_time;
    private String ctime;
    /**
     * hits_basic, hits and the public hits_num are three independent fields; this class never
     * combines them, so any sum of them or choice between them happens in callers.
     */
    private String hits_basic;
    private String hits;
    /**
     * Like the hits fields, fabulous_basic, fabulous and fabulous_num are stored separately and
     * never combined here.
     */
    private String fabulous_basic;
    private String fabulous;
    private String enroll_basic;
    private String status;
    /**
     * showlive_status and showlive_status_content sit alongside status as separate Strings; no
     * setter keeps them consistent with each other.
     */
    private String showlive_status;
    private String showlive_status_content;
    /**
     * Null until setVideo_info runs; readers must check it and then each of its two nested objects
     * before reading a URL.
     */
    private VideoInfoDTO video_info;

    private String main_type;

    public String getShowliveid() {
        return showliveid;
    }

    public void setShowliveid(String showliveid) {
        this.showliveid = showliveid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getShowlive_title() {
        return showlive_title;
    }

    public void setShowlive_title(String showlive_title) {
        this.showlive_title = showlive_title;
    }

    public String getShowlive_thumb_url() {
        return showlive_thumb_url;
    }

    public void setShowlive_thumb_url(String showlive_thumb_url) {
        this.showlive_thumb_url = showlive_thumb_url;
    }

    public String getMain_type() {
        return main_type;
    }

    public void setMain_type(String main_type) {
        this.main_type = main_type;
    }

    public String getShowlive_content() {
        return showlive_content;
    }

    public void setShowlive_content(String showlive_content) {
        this.showlive_content = showlive_content;
    }

    public String getShowlive_push_rtmpurl() {
        return showlive_push_rtmpurl;
    }

    public void setShowlive_push_rtmpurl(String showlive_push_rtmpurl) {
        this.showlive_push_rtmpurl = showlive_push_rtmpurl;
    }

    public String getShowlive_display_flvurl() {
        return showlive_display_flvurl;
    }

    public void setShowlive_display_flvurl(String showlive_display_flvurl) {
        this.showlive_display_flvurl = showlive_display_flvurl;
    }

    public String getShowlive_display_hlsurl() {
        return showlive_display_hlsurl;
    }

    public void setShowlive_display_hlsurl(String showlive_display_hlsurl) {
        this.showlive_display_hlsurl = showlive_display_hlsurl;
    }

    public String getShowlive_display_rtmpurl() {
        return showlive_display_rtmpurl;
    }

    public void setShowlive_display_rtmpurl(String showlive_display_rtmpurl) {
        this.showlive_display_rtmpurl = showlive_display_rtmpurl;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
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

    public String getFabulous_basic() {
        return fabulous_basic;
    }

    public void setFabulous_basic(String fabulous_basic) {
        this.fabulous_basic = fabulous_basic;
    }

    public String getFabulous() {
        return fabulous;
    }

    public void setFabulous(String fabulous) {
        this.fabulous = fabulous;
    }

    public String getEnroll_basic() {
        return enroll_basic;
    }

    public void setEnroll_basic(String enroll_basic) {
        this.enroll_basic = enroll_basic;
    }

    public String getWx_thumb_url() {
        return wx_thumb_url;
    }

    public void setWx_thumb_url(String wx_thumb_url) {
        this.wx_thumb_url = wx_thumb_url;
    }

    public String getWx_num() {
        return wx_num;
    }

    public void setWx_num(String wx_num) {
        this.wx_num = wx_num;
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

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEnroll_num() {
        return enroll_num;
    }

    public void setEnroll_num(String enroll_num) {
        this.enroll_num = enroll_num;
    }

    public String getShowlive_status() {
        return showlive_status;
    }

    public void setShowlive_status(String showlive_status) {
        this.showlive_status = showlive_status;
    }

    public String getShowlive_status_content() {
        return showlive_status_content;
    }

    public void setShowlive_status_content(String showlive_status_content) {
        this.showlive_status_content = showlive_status_content;
    }

    public VideoInfoDTO getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoDTO video_info) {
        this.video_info = video_info;
    }

    /**
     * Java serialization writes every non-transient reachable field, so serializing a LiveDataItem
     * with this field set requires UserInfoData to be serializable.
     */
    public UserInfoData teacher_info;
    /**
     * Refers to a nested type of another bean; the same serialization requirement applies whenever
     * this field is non-null.
     */
    public BadgeLiveDetailBean.DataBean.ShareInfoBean share_info;


    /**
     * Public fields with no accessors, read and written directly and serialized with the rest of
     * the object.
     */
    public String fabulous_num;
    public String hits_num;
    public String playback_type;
    public String showlive_detail;


    /**
     * Static nested and Serializable so it can travel inside a serialized LiveDataItem; it only
     * groups hls_info and mp4_info, either of which may be null.
     */
    public  static class VideoInfoDTO implements Serializable {

        private HlsInfoDTO hls_info;
        private Mp4InfoDTO mp4_info;

        public HlsInfoDTO getHls_info() {
            return hls_info;
        }

        public void setHls_info(HlsInfoDTO hls_info) {
            this.hls_info = hls_info;
        }

        public Mp4InfoDTO getMp4_info() {
            return mp4_info;
        }

        public void setMp4_info(Mp4InfoDTO mp4_info) {
            this.mp4_info = mp4_info;
        }

        /**
         * Declares exactly the same eight String fields as HlsInfoDTO but is a distinct type, so
         * neither can stand in for the other and a field added to one must be added to the other
         * by hand.
         */
        public static class Mp4InfoDTO implements Serializable {

            private String showlivevideoid;
            private String showlive_streamname;
            private String video_type;
            /**
             * Stored as given; nothing here checks that it is a URL or that it agrees with
             * video_type.
             */
            private String video_url;
            /**
             * duration and file_size are Strings, so they need parsing before any arithmetic, and
             * null means the value was not set.
             */
            private String duration;
            private String file_size;
            private String ctime;
            /**
             * Held as raw text; the class never parses it, so callers that need its contents must
             * decode it themselves.
             */
            private String source_json;

            public String getShowlivevideoid() {
                return showlivevideoid;
            }

            public void setShowlivevideoid(String showlivevideoid) {
                this.showlivevideoid = showlivevideoid;
            }

            public String getShowlive_streamname() {
                return showlive_streamname;
            }

            public void setShowlive_streamname(String showlive_streamname) {
                this.showlive_streamname = showlive_streamname;
            }

            public String getVideo_type() {
                return video_type;
            }

            public void setVideo_type(String video_type) {
                this.video_type = video_type;
            }

            public String getVideo_url(){
                return video_url;
            }

            public void setVideo_url(String video_url){
                this.video_url = video_url;
            }


            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getFile_size() {
                return file_size;
            }

            public void setFile_size(String file_size) {
                this.file_size = file_size;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getSource_json() {
                return source_json;
            }

            public void setSource_json(String source_json) {
                this.source_json = source_json;
            }
        }
        /**
         * Same layout as Mp4InfoDTO; a change to one class is not reflected in the other.
         */
        public static class HlsInfoDTO implements Serializable {

            private String showlivevideoid;
            private String showlive_streamname;
            private String video_type;
            private String video_url;
            private String duration;
            private String file_size;
            private String ctime;
            private String source_json;

            public String getShowlivevideoid() {
                return showlivevideoid;
            }

            public void setShowlivevideoid(String showlivevideoid) {
                this.showlivevideoid = showlivevideoid;
            }

            public String getShowlive_streamname() {
                return showlive_streamname;
            }

            public void setShowlive_streamname(String showlive_streamname) {
                this.showlive_streamname = showlive_streamname;
            }

            public String getVideo_type() {
                return video_type;
            }

            public void setVideo_type(String video_type) {
                this.video_type = video_type;
            }

            public String getVideo_url(){
                return video_url;
            }

            public void setVideo_url(String video_url){
                this.video_url = video_url;
            }


            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getFile_size() {
                return file_size;
            }

            public void setFile_size(String file_size) {
                this.file_size = file_size;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getSource_json() {
                return source_json;
            }

            public void setSource_json(String source_json) {
                this.source_json = source_json;
            }
        }




    }

}
