/*
 * Holds shared constant strings: tags for which kind of teacher supplied an image, keys for
 * passing values between screens as Intent extras, and live-streaming settings. There is no logic
 * here; a sender and a receiver agree only by using the same string. Changing a value breaks any
 * reader that still uses the old string or a literal copy of it.
 */
package com.app.meiyuan.mvp.config;

/**
 *  存放小配置
 */

public class ConfigTools {
    /**
     * Tags telling whether an image came from a correcting teacher or a coaching teacher; each
     * value is the constant's own name.
     */
    public static class TeacherValue {
        //表示  批改老师 有答图片
        public static final String TYPE_CORRECT = "TYPE_CORRECT";
        //表示  助教老师 有辅导图片
        public static final String TYPE_COACH = "TYPE_COACH";
    }

    /**
     * 存放 目前 业务上 相关的 intent 值
     */
    public static class IntentExtras {
        /**
         * Apart from "type" and "tid", every key's value is the constant name in lower case, e.g.
         * USER_NAME is "user_name".
         */
        public static final String COLLECTION_TYPE = "type";

        public static final String COLLECTION_T_ID = "tid";

        /**
         * 访问用户 id
         */
        public static final String USER_ID = "user_id";

        public static final String USER_NAME = "user_name";

        /* 公开课 直播相关 公开课*/

        public static final String LIVE_STUDENT = "live_student";

        /**
         * Live class extras: the student, the teacher, the start time, the title and the room id
         * each travel under their own key.
         */
        public static final String LIVE_TEACHER = "live_teacher";


        public static final String LIVE_START_TIME = "live_start_time";

        public static final String LIVE_TITLE = "live_title";

        public static final String LIVE_ROOM_ID = "live_room_id";


        /* 批改老师 相关*/

        //作业ID 答案Id
        public static final String CORRECTION_ID = "correction_id";

        //提交评论
        public static final String CORRECTION_EVALUATE_CONTENT = "correction_evaluate_content";

        //评论标签
        public static final String CORRECTION_EVALUATE_TAG = "correction_evaluate_tag";

        //评论星级
        public static final String CORRECTION_RATING = "correction_rating";

        //匿名标记
        public static final String CORRECTION_ANONYMOUS = "correction_anonymous";

        //评论有评论内容
        public static final String CORRECTION_EVALUATE_CONTENT_ID = "correction_evaluate_content_id";

        /*文件夹 文件夹id*/
        public static final String FOLDER_ID = "folder_id";

        //文件夹名称
        public static final String FOLDER_NAME = "folder_name";

        //文件夹内容数
        public static final String FOLDER_CONTENT_NUM = "folder_content_num";

        //文件夹浏览数
        public static final String FOLDER_LOOK_NUM = "folder_look_num";


        //直播课程id
        public static final String CURRICULUM_ID = "curriculum_id";

        //直播课程老师Id
        public static final String CURRICULUM_QUESTION_COACH_ID = "curriculum_question_coach_id";

        //直播课程主辅url
        public static final String CURRICULUM_MAIN_URL = "curriculum_main_url";
        /**
         * Sent together with CURRICULUM_MAIN_URL, so a live course screen can receive both of its
         * stream addresses.
         */
        public static final String CURRICULUM_AUX_URL = "curriculum_aux_url";

        //评价界面类型
        public static final String CURRICULUM_EVALUATE_TYPE = "curriculum_evaluate_type";
    }
    /**
     * 直播参数
     */
    public static class ConstantValue {
        /**
         * Fixed live-streaming parameters; ROLE_NORMAL_MEMBER holds the role name string
         * "LiveGuest".
         */
        public static final int TX_LIVE_APP_ID = 0;
        public static final int TX_LIVE_ACCOUNT_TYPE = 0;
        public static final String ROLE_NORMAL_MEMBER = "LiveGuest";//游客//普通成员
    }
}
