/*
 * Holds the server address and the endpoint path strings as static constants, with no methods or
 * other state. BASE_URL is the only value built from other fields: the scheme and host from
 * URLDefine, joined by :// and ending in a slash. Every other constant except live_playing_gif is
 * a path with no host, whose first segment names an API version between v1_2 and v4_3. Endpoints
 * of one feature can therefore sit on different versions. Some paths begin with a slash and some
 * do not, as LOGIN_URL and HOME_ADV show.
 */
package com.app.meiyuan.mvp.network.api;

import com.app.meiyuan.config.URLDefine;

/**
 * Every field is public static final String. A field set from a literal is a compile-time
 * constant, which Java copies into each class that reads it, so changing a path means recompiling
 * its callers. BASE_URL is copied that way only if URLDefine.SCHEME and URLDefine.HOST are
 * constants themselves. Two pairs reach the same endpoint: FIND_SCHOOL_CHOOSE_DATA and
 * GET_FIND_SCHOOL_SEARCH_LIST hold identical paths, and ORDER_CREATE and create_order_live_goods
 * differ only by the leading slash. Editing one member of a pair leaves the other unchanged.
 */
public class ServerURL {
    //服务器地址
    public static final String BASE_URL = URLDefine.SCHEME + "://" + URLDefine.HOST + "/";

    //登陆
    public static final String LOGIN_URL = "user/normal_login";

    //手机号快捷登录
    public static final String LOGIN_SMS_URL = "user/sms_login";

    //登陆校验
    public static final String CHECK_LOGIN_TOKEN_URL = "v3_1_1/token/check";

    //首页广告图
    public static final String HOME_ADV = "/v3_2_1/home/pop_adv";

    //首页初始化数据
    public static final String HOME_INDEX = "/v3_0_2/home/index";

    //个人信息数据
    public static final String USER_INFO_PATH = "/v2_3_7/user/get_info";

    // 首页年级分类，科目分类
    public static final String HOME_SET_HOMEPROFESSION = "/v3_0_2/home/set_homeprofession";
    //主页妙招类型
    public static final String TRICKS_TYPE = "/v3_2_1/videosubject/catalog";

    //提问
    public static final String USER_CORRECT_BY_TYPE = "/v3_0_2/user/correct";

    //课程分类
    public static final String GET_LESSON_TYPE = "v3/course/catalog";

    //考试课程分类
    public static final String GET_EXAM_LESSON_TYPE = "v4/course/catalog";

    //免费课程分类
    public static final String FREE_LESSON_SORT = "/v3_3_1/course/catalog_free";

    //大班课
    public static final String BIG_CLASS_SORT = "/v4/live/catalog";
    //大班课推荐
    public static final String BIG_CLASS_RECOMMEND = "/v4/live/get_recommend_livecourse_list";
    //大班课统计
    public static final String BIG_CLASS_NUMBER = "/v4/live/get_live_stat";
    /**
     * Live-show detail path. It shares the /v4_3/showlive/ prefix with the comment, push status,
     * praise, goods, visit log, free order, teacher entrance and list paths. No prefix constant is
     * shared, so moving that group to a new version means editing each of these strings.
     */
    public static final String get_live_detail_info = "/v4_3/showlive/show_live_detail";

    //获取版本号
    public static final String GET_VERSION_CODE = "/v4_2/version/student_get_version";

    //视频课程
    public static final String GET_PUBLIC_LESSON = "/v3/course/list";

    //视频课程推荐
    public static final String GET_REMMEND_LESSON = "/v3/course/recommend";

    //辅导课推荐
    public static final String COURSE_RECOMMEND = "/v3_3_1/course/recommend";

    //年级题目列表
    public static final String GRADE_ITEM_LIST = "v2_2_0/capacity/itemlist";

    //批改打分
    public static final String CALCULATE_GRADE_SCORE = "v2_3_2/correct/score";

    //视频课程详情数据
    public static final String LESSON_DETAILS_DATA = "v3/course/get_info";

    //视频课程相关数据
    public static final String LESSON_DETAILS_ABOUT_DATA = "v3_0_4/course/related";

    //是否显示分享抽奖
    public static final String IS_SHOW_LESSON_GIFT = "/v3_2_1/course/show_sharelotto";

    //点击添加分享抽奖记录
    public static final String LESSON_SHARE_GIFT_ADD = "/v3_2_1/course/sharelotto_add";

    //辅导课直播详情数据
    public static final String LIVE_DETAILS_DATA = "/v4/live/get_info";

    //直播旧评论列表
    public static final String live_comment_list = "/v4_3/showlive/get_old_comment";

    //直播新评论列表
    public static final String live_comment_new_list = "/v4_3/showlive/get_new_comment";

    //发表评论
    public static final String send_comment_live = "/v4_3/showlive/add_comment";

    /**
     * Ends in save_push_status inside the live-show group, between the comment-posting and praise
     * paths.
     */
    public static final String send_teacher_push_status = "/v4_3/showlive/save_push_status";

    /**
     * Ends in add_fabulous within the same /v4_3/showlive/ group as the comment paths above.
     */
    public static final String live_praise_put = "/v4_3/showlive/add_fabulous";

    /**
     * Unlike the path constants, this is a full address with its own scheme and host. It does not
     * depend on BASE_URL, stays the same when URLDefine points at another server, and carries no
     * API version segment. It names a GIF file rather than an API action.
     */
    public static final String live_playing_gif = "https://cdn.example/static/img/playing.gif";

    //获取教材信息
    public static final String GET_MATERIAL_INFO = "v1_3/material/maintypelist";

    //创建订单
    public static final String ORDER_CREATE = "v3/order/create";

    //购买vip信息
    public static final String BUY_VIP_MESSAGE = "/v3_3_0/vip/getinfo";

    //获取用户优惠券
    public static final String LESSON_COUPON_MESSAGE = "/v3_3_0/coupon/getvalidlist";

    // 获取主分类
    public static final String GET_FOLLOW_F_TYPE = "v3_0_4/lesson/get_main_type";

    // 直播分类
    public static final String GET_LIVING_TYPE = "v3_0_4/live/get_live_category";

    // 获取文章分类
    public static final String GET_ARTICLE_TYPE = "v3_0_2/lecture/get_catalog";

    //纠错卡列表
    public static final String GET_CORRECT_LIST = "/v3_2_9/correctcard/correct_card_list";

    //日历打点数据
    public static final String CALENDAR_DOT_DATA = "/v3_3_1/user/get_calendar_data";

    //我的课程列表
    public static final String PLAN_LESSON_ME_COURSE = "/v3_3_1/user/get_mycourse";
    //添加到我的课程
    public static final String ADD_ME_LESSON = "/v3_3_1/user/add_to_mycourse";
    // 删除课程
    public static final String DEL_ME_LESSON = "/v3_3_1/user/del_from_mycourse";
    //大班课我的直播列表
    public static final String PLAN_BIG_CLASS_ME_COURSE = "/v4/live/get_liveown_list";
    //大班课 未开始的我的直播课程
    public static final String PLAN_FEACTURE_BIG_CLASS_ME_COURSE = "/v4/live/get_future_live_section";
    //大班删除我的直播
    public static final String DEL_ME_BIG_CLASS="/v4/live/del_mylive";
    //添加我的直播
    public static final String ADD_ME_BIG_CLASS="/v4/live/add_to_mylive";
    //批改数据
    public static final String PLAN_CORRECT_NUMBER = "/v3_3_1/user/get_correct_data";
    //道具卡优惠券可用张数
    public static final String CORRECT_REMAIN_NUM = "/v3_2_9/correctcard/correct_remain_num";

    //当前计划辅导课学程卡数量
    public static final String PLAN_LESSON_NUMBER = "/v3_3_1/user/mycourse_stat";
    //当前计划绑定纠错卡老师
    public static final String PLAN_CORRECT_ME_TEACHER = "/v3_3_1/user/user_correct_teacher";
    //当前计划一对一数量
    public static final String PLAN_FACE_NUMBER = "/v3_3_1/user/coach_stat";
    //当前计划一对一绑定老师
    public static final String PLAN_FACE_ME_TEACHER = "/v3_3_1/user/user_coach_teacher";
    //学习统计数据
    public static final String LESSON_LOOK_TIMES = "/v3_3_1/user/learn_stat_data";
    //获取改了多少题，送了多少课
    public static final String CORRECT_NUM_INFO = "v3_1_1/correct/get_correct_spend";
    //直播勋章
    public static final String PLAN_LIVE_BADGE = "/v3_3_1/badge/leaning_live_badge";
    //辅导课勋章
    public static final String PLAN_LESSON_BADGE = "/v3_3_1/badge/leaning_course_badge";
    //批改勋章
    public static final String PLAN_CORRECT_BADGE = "/v3_3_1/badge/leaning_correct_badge";
    //一对一勋章
    public static final String PLAN_FACE_BADGE = "/v3_3_1/badge/leaning_coach_badge";
    //获取勋章总列表
    public static final String BADGE_LIST_DATA = "/v3_3_1/badge/list";
    //勋章详情：直播、辅导课、批改、一对一交流
    public static final String BADGE_DETAIL = "/v3_3_1/badge/live_badge_info";
    /**
     * Course badge detail. Each badge kind has a list path and an info path under /v3_3_1/badge/.
     * Live pairs PLAN_LIVE_BADGE with BADGE_DETAIL, and course pairs PLAN_LESSON_BADGE with this
     * constant.
     */
    public static final String BADGE_LESSON_DETAIL = "/v3_3_1/badge/course_badge_info";
    /**
     * Correct badge info path, paired with the PLAN_CORRECT_BADGE list path.
     */
    public static final String BADGE_CORRECT_DETAIL = "/v3_3_1/badge/correct_badge_info";
    /**
     * Coach badge info path, paired with PLAN_FACE_BADGE. The FACE part of these names corresponds
     * to coach in the paths.
     */
    public static final String BADGE_FACE_DETAIL = "/v3_3_1/badge/coach_badge_info";
    /**
     * Its path names no badge kind, unlike the four info paths above it.
     */
    public static final String BADGE_NEW_CHECK = "/v3_3_1/badge/new_badge";

    // 批改更多榜单页
    public static final String MORE_CRUNCHIES = "/v3_1_1/correct/rankpage";

    //确定提交批改内容
    public static final String CORRECT_SUBMIT = "v1_2/correct/finish";

    //获取评价标签
    public static final String GET_EVALUATE_TAG = "/v3_2_4/correct/get_grade_tag";

    //评价内容（提交评价质量信息）
    public static final String POST_EVALUATE_CONTENT = "/v3_2_4/correct/set_correct_grade";

    //老师收入列表信息
    public static final String INCOME_DATA_URL = "v3_1_1/teacher/bounty_list";
    //老师礼物列表信息
    public static final String INCOME_GIFT_URL = "v3_2_3/teacher/reward_list";

    //推送相关
    public static final String PUSH_GET_SETTING = "/v3_2_4/push/get_setting"; //获取某项推送设置
    /**
     * Write counterpart of PUSH_GET_SETTING. Both sit under /v3_2_4/push/, so a version change for
     * push settings must touch both lines.
     */
    public static final String PUSH_SET_SETTING = "/v3_2_4/push/set_setting";  //设置推送设置

    //获取学生辅导列表
    public static final String GET_STUDENT_CURRICULUM = "/v3_2_5/coach/student_coach_list";
    //获取老师辅导列表
    public static final String GET_TEACHER_CURRICULUM = "/v3_2_5/coach/teacher_coach_list";
    //获取辅导详情
    public static final String TUTORING_CURRICULUM_DETAIL = "/v3_2_5/coach/detail";
    //获取辅导老师信息
    public static final String TUTORING_TEACHER_DETAIL = "/v3_2_5/coach/teacher_info";
    //获取辅导老师评论信息
    public static final String TUTORING_TEACHER_PINGLUN = "/v3_2_5/coach/teacher_comment_list";

    //获取辅导课筛选老师信息
    public static final String TUTORING_TEACHER_LIST = "/v4/user/get_coach_teacher_list";

    //批改老师筛选数据
    public static final String TEACHER_FILTER_URL = "/v4/user/correct_teacher_search_data";

    //获取辅导作业详情
    public static final String HOMEWORK_DETAIL_URL = "/v4/coach/coach_homework_detail";

    //辅导详情信息
    public static final String CURRICUM_DETAIL_URL = "/v4/coach/coach_detail";

    //辅导评价
    public static final String POST_CURRICULUM_EVALUATE_CONTENT = "/v3_2_5/coach/new_cmt";

    //辅导评价标签
    public static final String GET_CURRICULUM_EVALUATE_TAG = "/v3_2_5/coach/grade_tag";

    //辅导课老师筛选数据
    public static final String COACH_TEACHER_FILTER_URL = "/v4/user/coach_teacher_search_data";
    //辅导课教师答疑数
    public static final String COACH_TEACHER_TIMES = "/v3_2_5/coach/teacher_times";
    //辅导课教师授课总课节数
    public static final String TOTAL_COURSE_TIME = "/v4/user/total_course_time";
    //老师辅导课时列表
    public static final String GET_COACH_HOURS_LIST = "/v4/user/get_teacher_coach_hours";

    //我的直播课程列表
    public static final String GET_LIVE_COURSE_LIST = "/v4/user/get_live_course_list";

    //辅导课 详情(是否报名)
    public static final String GET_VIDEO_COURSE_DETAIL = "/v4/user/get_live_course_detail";

    //辅导课 ---课节
    public static final String GET_VIDEO_COURSE_LESSON_DETAIL = "/v4/user/get_live_course_section_detail";

    //老师视频课程列表
    public static final String GET_VIDEO_COURSE_LIST = "/v4/teacher/get_video_course_list";

    //学习轨迹
    public static final String GET_LEARN_TRACK = "/v4/user/get_learn_track";

    //课程推荐
    public static final String GERAT_COURSE_RECOMMEND = "/v4/course/get_recommend_course_list";

    //老师批改评论列表
    public static final String TEACHER_COMMENT_URL = "/v3_3_1/teacher/teacher_has_correct_comment_list";
    //置顶答疑
    public static final String ANSWER_TOP_ACTION = "/v3_2_6/activity/teacher_zd_question";

    //答疑列表
    public static final String GET_ANSWER_TEACHER_DATA = "/v3_2_6/activity/teacher_question_list";

    // 我的提问列表
    public static final String ME_ANSWER_LIST = "/v3_2_6/activity/student_question_list";
    //赞
    public static final String SEND_ANSWER_PRAISE = "/v3_2_6/activity/zan_question";


    //主页面获取基础问题
    public static final String GET_BASE_QA = "/v2_3_5/activity/qa";

    /**
     * 收藏相关URL
     */
    // 创建收藏夹
    public static final String CREATED_COLLECTION = "/v3_2_3/favorite/folder_add";

    // 修改收藏夹
    public static final String CHANGE_COLLECTION = "/v3_2_3/favorite/folder_update";

    // 删除收藏夹接口
    public static final String DELETE_COLLECTION = "v3_2_3/favorite/folder_del";

    //取消收藏
    public static final String CANCEL_COLLECTION = "/v2_3_2/favorite/cancel";
    // 加入收藏
    public static final String ADD_COLLECTION = "/v2_3_2/favorite/add";

    //收藏图片列表
    public static final String GET_MAIN_PAGER_COLLECTION = "/v3_2_3/favorite/favorite_list_img";
    // 收藏夹内容列表
    public static final String PERSON_LIST_COLLECTION = "/v3_2_3/favorite/folder_list_content";

    //    用户收藏夹列表
    public static final String GET_COLLECTION_LIST = "/v3_2_3/favorite/folder_list_user";

    //获取收藏夹列表
    public static final String GET_ACTION_COLLECTION_LIST = "/v3_2_3/favorite/folder_list";
    //获取收藏夹详情
    public static final String GET_COLLECTION_DETAIL = "/v3_2_3/favorite/folder_info";
    //移动收藏
    public static final String MOVE_COLLECTION = "/v3_2_3/favorite/folder_change";

    //============提问的接口 ===============
    //上传语音批改
    public static final String UPLOAD_VOICE_CORRECT = "/v1_2/correct/upload_talk";
    //上传图片批改
    public static final String UPLOAD_PIC_CORRECT = "/v1_2/correct/upload_pic";

    //上传通讯录
    public static final String UPLOAD_TELEPHONEBOOK = "/v3_2_4/feed/upload_telephonebook";
    //添加金币
    public static final String ADD_COIN_POST = "/v3_2_6/coin/add_coin";
    //金币记录
    public static final String ME_COIN_LIST = "/v3_2_6/coin/coin_list";

    // 获取用户学校信息
    public static final String GET_USER_SCHOOL_INFO = "/v3_2_3/user/user_school_info";
    // 获取用户地区信息
    public static final String GET_USER_REGION_INFO = "/v3_2_3/user/region_info";
    //广告
    public static final String ADV_GET = "/v3_0_2/adv/get";

    //编辑地址
    public static final String edt_personal_address = "/v4_3/user/address_edit";
    //地址列表
    public static final String personal_address_list = "/v4_3/user/address_list";
    //地址详情
    public static final String personal_address_detail = "/v4_3/user/address_detail";

    // 辅导老师广告
    public static final String TUTORING_TEACHER_ADV = "/v3_2_5/coach/adv";

    //首页悬浮广告
    public static final String GET_SUSPENSION_ADV = "/v4_3/adv/recruit";

    //发现页面
    //发现页学校搜索信息
    public static final String FIND_SCHOOL_CHOOSE_DATA = "/v4_3/exam/school_search_cri";
    //搜索-复选列表数据
    public static final String GET_FIND_SCHOOL_SEARCH_LIST = "/v4_3/exam/school_search_cri";
    //学校列表数据
    public static final String GET_FIND_SCHOOL_CONTENT_LIST = "/v4_3/exam/schoollist";
    //获取省份列表
    public static final String GET_FIND_SCHOOL_PROVINCE = "/v4_3/exam/provincelist";
    //获取关注的学校
    public static final String GET_FIND_SCHOOL_ABOUT = "/v4_3/exam/schoolfollowlist";
    //添加关注学校
    public static final String FIND_SCHOOL_TO_ABOUT = "/v4_3/exam/schoolfollow";
    //取消关注学校
    public static final String FIND_SCHOOL_TO_DEL_ABOUT = "/v4_3/exam/schoolfollowdel";

    //精品课分类列表
    public static final String boutique_type_list = "/v4_3/courseclassic/all_type_list";
    //精品课列表
    public static final String boutique_content_list = "/v4_3/courseclassic/course_classic_list";
    //获取咨询信息
    public static final String GET_STUDIO_AD_PHONE_INFO = "/v4_3/consulting/wx_consultation_message";
    /**
     * Path ends in submit_consultation. It shares the /v4_3/consulting/ group with
     * GET_STUDIO_AD_PHONE_INFO above and vip_add_weixin_info below.
     */
    public static final String UPDATE_COMMENTS_FOR_STUDIO_AD = "/v4_3/consulting/submit_consultation";
    /**
     * Ends in course_wx_message in the same consulting group as the two constants above. Its
     * lowercase name follows the style of the live-show constants.
     */
    public static final String vip_add_weixin_info = "/v4_3/consulting/course_wx_message";

    //是否是直播老师
    public static final String USER_IS_LIVE_TEACHER = "/v4_3/showlive/show_live_teacher_entrance";
    //列表界面 老师
    public static final String live_list_teacher = "/v4_3/showlive/show_live_teacher_list";
    //列表界面 学生
    public static final String live_list_student = "/v4_3/showlive/show_live_list";
    //是否显示一对一
    public static final String USER_IS_ONE_ON_ONE = "/v4_3/user/is_coach_display";
    //一键登录
    public static final String USER_ONE_LOGIN = "/v4_2/user/onelogin";
    // 绑定手机号登录
    public static final String UNITE_BIND_LOGIN = "/v4_2/user/bindmobile";

    //发现页面获取活动信息
    public static final String GET_ACTIVITY_COUPON_LIST = "/v4_2/coupon/get_active_list";
    //获取优惠券列表
    public static final String GET_CORRECT_COUPON_LIST = "/v4_2/coupon/get_coupon_list";
    //画室列表
    public static final String GET_STUDIO_CONTENT_LIST = "/v4_2/studio/list_page";
    //画室地区列表
    public static final String GET_STUDIO_TAG_LIST = "/v4_2/studio/region_list";
    //获取个人中心消息数量角标
    public static final String GET_PAGER_MESSAGE = "/v4_2/user/behavecol";

    //直播  首页广告栏接口
    public static final String home_live_ad = "/v4_3/adv/home_page_adv";
    //直播  精品课、首页模块
    public static final String home_is_show_classic = "/v4_3/courseclassic/is_show_classic";
    //直播  商品列表
    public static final String live_goods_list = "/v4_3/showlive/goods_list";
    //直播 观看记录
    public static final String live_play_time_log = "/v4_3/showlive/add_visit_log";
    //直播 获取免费名额
    public static final String live_pay_free_order = "/v4_3/showlive/free_order";
    //直播 创建订单商品购买接口
    public static final String create_order_live_goods = "/v3/order/create";
}
