/*
 * Plain holder of public mutable fields with no methods, so callers read and write them directly.
 * is_allow, homework_status and coach_status are its only int fields and read 0 when unset; all
 * others are null until assigned. It does not implement Serializable, unlike the UserInfoData it
 * holds.
 */
package com.app.meiyuan.mvp.pojo;

public class CurriculumItemData{

    public String roomid;
    public String coachid;
    public String teacheruid;
    public String coachtimeid;
    public String source_img_rids;
    public String material_img_rids;
    public String coach_content;
    public String content;
    public String grade_status;
    public String grade_tags;
    public int is_allow;
    public String ctime;
    public String submituid;
    public String submit_sig;
    public String teacher_sig;
    public String etime;
    public String coach_homeworkid;
    public int homework_status;
    public int coach_status;
    public String main_mp4_url;
    public String main_m3u8_url;
    public String aux_mp4_url;
    public String aux_m3u8_url;
    public String stime;
    public String status;
    public String correct_status;
    /**
     * teacher and submit are separate UserInfoData references; either may be null.
     */
    public UserInfoData teacher;
    public UserInfoData submit;
    public String correctid;
    public String aux_video_width;
    public String main_channel_id;
    public String aux_channel_id;
    public String aux_video_height;
    public String material_lesson_ids;

}
