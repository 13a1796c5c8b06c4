/*
 * Defines the string keys that screens and requests use to pass values to each other. Each
 * constant is only a key, so the code that stores a value and the code that reads it must use the
 * same string. The nested class groups the keys for correction data, and one of its keys has the
 * same string as a top-level key.
 */
package com.app.meiyuan.config;

public class BundleParamKey {
    
    //普通的url跳转
    public static final String URL = "url";
    //依图状态
    public static final String CHOOSE_TYPE = "choose_type";
    //是否多选
    public static final String CHOOSE_MULTI = "choose_multi";
    /**
     * Lookups match the string value, not the constant name, so the key used here is "tname" and
     * not "titlename".
     */
    public static final String TITLENAME = "tname";
    public static final String SNAME = "sname";
    //tid
    public static final String TID = "tid";
    //token
    public static final String TOKEN= "token";
    //uid
    public static final String UID= "uid";
    //rid 列表
    public static final String RIDS= "rids";
    //判断是否来自消息推送
    public static final String IS_FROM_PUSH= "isFromPush";
    //来自页面
    public static final String FROM_ACTIVITY= "from_whare_activity";
    //来自广场
    public static final String FROM_SQUARE= "from_square_activity";
    //TAG
    public static final String IMAGE_TAG= "image_tag";
    /**
     * Its value is "image_bitmap", so it is a separate key from IMAGE_TAG even though both start
     * with "image_".
     */
    public static final String IMAGE_BITMAP= "image_bitmap";
    //验证码
    public static final String CAPTCHA= "captcha";
    //是否已使用图片验证
    public static final String HAS_CHECK_PHOTO= "has_check_photo";
    public static final String PHONE= "phone";
    //示例图片position
    public static final String PHOTO_INDEX= "photo_index";
    //0：老师；1：学生
    public static final String UKIND= "ukind";
    public static final String UKIND_VERIFY= "ukind_verify";
    public static final String EX_COURSE= "ex_course";
    public static final String EX_COURSES= "ex_courses";
    public static final String EX_PIC= "ex_pic";
    /**
     * The single and plural keys are different strings, so a value stored under EX_PICS cannot be
     * read back with EX_PIC, and the same holds for EX_COURSE and EX_COURSES.
     */
    public static final String EX_PICS= "ex_pics";
    public static final String REASONID= "reasonid";
    public static final String MAINTYPEID= "maintypeid";
    public static final String SUBTYPEID= "subtypeid";
    public static final String TAGS= "tags";
    public static final String WORK_TAGS= "work_tags";
    public static final String NEWSID= "newsid";
    public static final String PID= "pid";
    public static final String FOLDERID= "folderid";
    public static final String HIS_UID= "his_uid";
    //展示 0： 粉丝，1：关注
    public static final String FOLLOW_TYPE= "follow_type";
	//json 串
	public static final String JSON = "json";
    //0:画作 1：语音
    public static final String RN = "rn";
    //作品标签审核状态 0： 待审核，1：审核通过，2 ： 审核失败
    public static final String WORK_TAG_STATUS= "work_tag_status";
    public static final String LESSONID= "lessonid";
    public static final String TOP_CATALOG= "top_catalog";
    public static final String SECOND_CATALOG= "second_catalog";
    //照片选择可用数
    public static final String MAX_SELECT_COUNT= "max_select_count";
    //照片选择返回
    public static final String PHOTO_SELECT_FOR_RESULT= "photo_select_for_result";

	/******* user data begin *************/
	public static final String USER_INFO= "user_info";
	public static final String PHOTO= "photo";
	/******* user data end*************/

	public static final String CORRECTID= "correctid";
    /**
     * Unlike its neighbours, this value has the shape of a path, and it is used exactly as
     * written.
     */
    public static final String LIVE_COMMENT_MANAGE= "/video/live/blacklist";
    public static final String FLAG= "flag";
    public static final String SEARCH_KEYWORD= "search_keyword";
    public static final String WORKS_TYPE_FIRST= "works_type_first";
    public static final String WORKS_TYPE_SECOND= "works_type_second";
	/**
	 * Keys are matched exactly, including case, so only "teacher_INFO" finds this value and
	 * "teacher_info" does not.
	 */
	public static final String	ARG_TEACHER_INFO			= "teacher_INFO";


    public static class CorrentKey{
        /**
         * This key has the same string "correctid" as the top-level CORRECTID, so a value stored
         * under either constant can be read with the other.
         */
        public static final String CORRECTID = "correctid";
        public static final String CORRECT_PIC_RID = "correct_pic_rid";
        public static final String CORRECT_IMAGE_INFO= "imageinfo";
        public static final String EXAMPLE_PICS= "example_pics";
        public static final String MAJORCMT_ID= "majorcmt_id";
        public static final String POINTCMT_IDS= "pointcmt_ids";
    }

}
