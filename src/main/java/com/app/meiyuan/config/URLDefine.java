/*
 * Holds the app's server addresses. A scheme and two host names are chosen once from the
 * meiyuan.host system property, and two full prefixes are built from them while the class
 * initializes. The rest is a long set of path constants, mostly API paths with a version segment
 * plus a few web page paths, none of which carries a host. BASE_URL_ALL and PAY_NOTIFY_ALIPAY are
 * the only complete addresses, so callers join every other path to a host themselves. isOwnHost
 * reads HOST and HOST_M when it is called, so it follows any later reassignment of those fields,
 * while the two prefixes do not.
 */
package com.app.meiyuan.config;

import android.net.Uri;

/**
 * @Description: 公共url配置
 *
 */
public class URLDefine {

    /**
     * SCHEME is not final, so every read happens at runtime and sees the current value.
     * BASE_URL_ALL and PAY_NOTIFY_ALIPAY copied it during class initialization, though, and keep
     * the old value whatever is assigned later.
     */
    // -Dmeiyuan.host=HOST:PORT points the API and web hosts at a stand-in server over plain http.
    public static String SCHEME = System.getProperty("meiyuan.host") == null ? "https" : "http";//https
    /**
     * HOST and HOST_M default to the same text as online_host and online_m_host, but they repeat
     * it as literals, so editing these constants does not change the defaults.
     */
    public static final String online_host = "api.artapp.example";
    public static final String online_m_host = "m.artapp.example";
    public static final String offline_host = "api.artapp-dev.example";
    public static final String offline_m_host = "m.artapp-dev.example";


    // 域名
    public static String HOST = System.getProperty("meiyuan.host", "api.artapp.example");
    public static String HOST_M = System.getProperty("meiyuan.host", "m.artapp.example");
    public static String BASE_URL_ALL = SCHEME +"://"+ HOST_M;//主域名
    public static final String PAY_NOTIFY_ALIPAY = SCHEME + "://" + HOST + "/v3/order/alipay_notify";

    // 大班课直播列表
    public static final String GET_BIG_CLASS_LIST = "/v4/live/list";

    // 获取基础信息
    public static final String USER_INFO_PATH = "/v2_3_7/user/get_info";

    // 教练学生端信息
    public static final String USER_CORRECT_V4 = "/v4_3/user/correct";

    // 付费批改老师
    public static final String SHOW_FUFEI_BTN = "/v3_2_3/correct/show_pay_correct";
    /**
     * The leading segment, such as v3_2_3, is part of the literal. Moving an endpoint to another
     * version means editing the string, and two constants with different segments are distinct
     * paths.
     */
    public static final String FUFEI_TEACHER_TUIJIAN = "/v3_2_3/correct/pay_correct_teacher_rec";
    public static final String FUFEI_TEACHER_LIST = "/v3_2_3/correct/pay_correct_teacher";

    /**
     * Same route name as USER_CORRECT_V4 under an older version segment; the two are separate
     * literals, so changing one leaves the other as it is.
     */
    public static final String USER_CORRECT = "/v3_0_2/user/correct";
    // 获取作品分类列表
    public static final String GET_WORK_CATALOG = "/catalog/get";

    // 新手机注册
    public static final String USER_REGISTER = "/v2_3_2/user/register";

    // 用户发送短信
    public static final String SMS_SEND = "/v3_2_5/sms/send";

    // 新普通登录
    public static final String USER_NORMAL_LOGIN = "/user/normal_login";

    // 第三方登录
    public static final String THIRD_LOGIN_PATH = "/v2_3_2/user/third_part_login";

    // 修改用户信息
    public static final String MODIFY_INFO_PATH = "/v2_3_2/user/modify_user_info";

    // 获取小红点相关数据
    public static final String RED_INFO_PATH = "/info/msgnum";

    // 发私信
    public static final String SEND_MSG_PATH = "/message/newmsg";

    // 私信对话
    public static final String USER_TALK_PATH = "/message/talk";

    // 删除私信 单条删除
    public static final String DEL_MSG_PATH = "/message/delmsg";

    // 删除评论
    public static final String DEL_COMMENT_PATH = "/comment/delcmt";

    // 关注功能 新增
    public static final String RELATION_FOLLOW = "/relation/follow";

    //绑定手机
    public static final String BING_MOBILE = "/v2_3_2/user/bind_mobile";

    //修改手机
    public static final String CHANGE_MOBILE = "/v2_3_2/user/change_mobile";

    // 重置密码
    public static final String REPASSWORD = "/user/reset_pass";

    // 取消关注
    public static final String RELATION_UNFOLLOW = "/relation/unfollow";

    //启动页
    public static final String START_PAGE_GET = "startpage/get";

    // 点个赞
    public static final String ZAN_PATH = "/zan/add";

    // 取消赞
    public static final String ZAN_CANCEL_PATH = "/zan/cancel";

    //V1_2
    public static final String THREAD_USER_TWEET_1_2 = "v1_2/thread/usertweet";

    // 首页
    public static final String HOME_INDEX = "/v3_0_2/home/index";
    public static final String HOME_SET_HOMEPROFESSION = "/v3_0_2/home/set_homeprofession";

    // 推送
    public static final String PUSH_BIND_PATH = "/v4_2/push/bind";
    /**
     * These push config paths carry no version segment, while PUSH_BIND_PATH uses v4_2; each
     * literal is independent of the others.
     */
    public static final String PUSH_GETCONF_PATH = "/push/get_config";
    public static final String PUSH_UPCONF_PATH = "/push/update_config";

    public static final String CODE_INDEX = "/v3_2_5/code/index";


    /**
     * 直播
     */
    public static final String GET_LIVING_LIST = "/v3_0_4/live/list";
    public static final String GET_LIVING_TYPE = "/v3_0_4/live/get_live_category";
    /**
     * GET_LIVING_LIST, this constant and GET_BIG_CLASS_LIST all end in live/list and differ only
     * in their version segment: v3_0_4, v3 and v4.
     */
    public static final String GET_ZHIBO_LIST = "/v3/live/list";

    /**
     * 讨论区新接口 1.3
     */
    //评论
    public static final String COMMENT_TWEETCMT_1_3 = "/v1_3/comment/tweetcmt";
    // 发表评论
    public static final String NEW_COMMENT_PATH_1_3 = "/v1_3/comment/newcmt";
    //获取个人中心新接口
    public static final String THREAD_TWEETGETNEW = "/v2_0_1/thread/tweetgetnew";
    public static final String THREAD_TWEETGETTOLD = "/v2_0_1/thread/tweetgetold";
    public static final String THREAD_CORRECTGETNEW = "/v2_0_1/thread/correctgetnew";
    public static final String THREAD_CORRECTGETOLD = "/v2_0_1/thread/correctgetold";


    /**
     * 账号安全
     */
    public static final String SMS_FORGET_SEND = "/v3_2_5/sms/get_back"; // 发送短信(忘记密码)
    public static final String SMS_MODIFY_SEND = "/v3_2_5/sms/modify_phone"; // 发送短信(修改手机号)
    public static final String USER_REWRITE_PASS = "/v3_2_5/sms/rewrite_pass"; // 修改密码
    public static final String DESTROY_ACCOUNT_URL = "/user/logout"; // 注销账号接口


    /**
     * 1.3讨论区新接口
     */
    public static final String GET_SEARCH_USER = "/v1_3/user/friendsearch"; // 好友搜索
    /**
     * Same route as USER_TALK_PATH with a v1_3 segment added in front.
     */
    public static final String GET_LETTER_TALK_LIST = "/v1_3/message/talk"; // 聊天记录
    public static final String GET_USER_LETTER = "/v1_3/message/usermsg"; // 用户私信
    /**
     * Unlike most paths here, it lacks a leading slash. Apart from that slash it equals
     * COMMENT_DETIAL below, so the two strings differ by one character and do not compare equal.
     */
    public static final String GET_GROUP_MSG = "v1_3/cmt/get"; // 群消息
    public static final String USER_HOT_WORD = "/v1_3/user/hotword"; // 好友搜索热词
    public static final String DEL_MSG_SYSTEM = "/v1_3/system_message/del"; // 删除系统消息
    public static final String SYSTEM_MSG_LIST = "/v1_3/system_message/get"; // 获取系统消息
    public static final String COMMENT_DETIAL = "/v1_3/cmt/get"; // 评论详情
    public static final String MATERIAL_RECOMMEND = "/v2_4_2/tweet/materialrecommend";//素材推荐
    public static final String ABILITY_MATERIAL_RECOMMEND = "/v2_4_2/capacity/materialrecommend"; //能力素材推荐
    /**
     * Same text as GROUP_SEND_MSG and LIVE_DETAILS_COMMENT_SEND. They are separate constants, so
     * editing one value leaves the others unchanged.
     */
    public static final String GROUP_NEW_CMT = "v1_3/cmt/newcmt"; // 群私信
    public static final String GROUP_SEND_MSG = "v1_3/cmt/newcmt"; // 发送群消息

    public static final String GET_RECOMMEND_MATERIAL_ADV = "/v2_2_0/material/top_adv"; // 推荐素材头部广告栏
    public static final String GET_RECOMMEND_MATERIAL_DETAIL = "/v2_2_0/material/detail"; // 推荐素材详情
    /**
     * Spelled get_old with an underscore under v2_2_0, unlike the getold of GET_MATERIAL_LIST_OLD
     * under v1_3; the two strings are different routes.
     */
    public static final String GET_RECOMMEND_MATERIAL_OLD = "/v2_2_0/material/get_old"; // 推荐素材二级菜单刷新旧数据
    public static final String GET_RECOMMEND_MATERIAL_NEW = "/v2_2_0/material/get_new"; // 推荐素材二级菜单刷新新数据
    public static final String TWEET_OPERATE_NEW = "/v1_2/thread/tweet_new"; //发帖

    /**
     * 文章接口
     */
    public static final String EXAM_GET_INFO = "/v2_3_5/lk/get_info";
    public static final String ARTICLE_LIST = "/v3_0_2/lecture/list"; // 获取文章列表
    public static final String GET_ARTICLE_TYPE = "/v3_0_2/lecture/get_catalog"; // 获取文章类型
    public static final String SEARCHE_ARTICLE = "/v3_0_2/lecture/search"; // 文章搜索
    public static final String ARTICLEDETAIL = "/v3_0_2/lecture/get_info"; //文章详情
    public static final String CONCISE_OLD = "/lecture/get_old"; // 文章旧数据
    public static final String CONCISE_NEW = "/lecture/get_new"; // 文章新数据
    public static final String CONCISE_HOT_WORD = "/lecture/hotword"; // 文章对应热词
    public static final String ADV_GET = "/v3_0_2/adv/get"; //广告
    public static final String QA_LSIT = "/v3_0_2/qa/list"; // 问答列表
    /**
     * Unversioned twin of SEARCHE_ARTICLE. CONCISE_OLD, CONCISE_NEW, CONCISE_HOT_WORD and
     * CONCISE_ZAN use the same unversioned lecture prefix.
     */
    public static final String SEARCH_LECTURE = "/lecture/search"; // 文章搜索


    /**
     * 通用素材
     */
    public static final String MATRIAL_SUBJECT_CATEGORY = "/v3_0_2/material/get_subject_category";//获取素材专题分类
    public static final String MATRIAL_SUBJECT_LIST = "/v3_0_2/material/get_material_subject";//获取素材专题列表
    public static final String MATERIAL_ZAN = "/v3_0_2/material/get_subject_support"; // 点赞
    public static final String SUBJECT_DETAIL = "/v3_0_2/lecture/subject_detail";
    public static final String GET_FOLLOW_FTYPE = "/v3_0_4/lesson/get_main_type"; //学一招主类型
    public static final String GET_FOLLOW_STYPE = "/v3_0_4/lesson/get_sub_type"; //学一招子类型
    public static final String GET_MATERIAL_TYPE = "/v1_3/material/subtypelist"; // 素材子类型列表
    public static final String GET_MATERIAL_LIST_OLD = "/v1_3/material/getold"; // 素材列表旧数据
    public static final String GET_MATERIAL_LIST_NEW = "/v1_3/material/getnew"; // 素材列表新数据
    public static final String GET_LESSON_TYPE = "/v3/course/catalog"; // 课程类型列表
    public static final String GET_FOLLOW_LIST = "/v3_2_7/lesson/list"; // 跟随画课程
    public static final String GET_FOLLOW_RECOMMEND = "/v3_2_7/lesson/catalog_list_recommend"; // 跟随画推荐
    public static final String YIZHAO_NEW = "/v3_2_1/videosubject/get_new"; // 一招狠新数据
    public static final String MATERIAL_DETAIL_DATA = "/v3_0_2/material/get_subject_detail"; // 素材详情
    public static final String YIZHAO_HOT = "/v3_2_1/videosubject/get_hot"; // 一招狠热门数据
    public static final String MATERIAL_HOT_WORD = "/material/hotword"; // 素材热词
    public static final String MATERIAL_SEARCH = "/material/search"; // 素材搜索

    public static final String GET_TRICKS_LIST_DATA = "/v3_2_1/videosubject/list"; // 视频专题列表
    /**
     * Uses v3_0_2, while the matching list path GET_TRICKS_LIST_DATA and the YIZHAO paths use
     * v3_2_1; the list and detail routes are versioned separately.
     */
    public static final String GET_TRICKS_DETAIL_DATA = "/v3_0_2/videosubject/detail"; // 视频专题详情
    public static final String LESSON_DETAIL = "/v1_3/lesson/lessondetail"; // 跟随画详情
    /**
     * Same route as LESSON_DETAIL, but under v3_2_7 instead of v1_3.
     */
    public static final String LESSON_LESSONDETAIL = "/v3_2_7/lesson/lessondetail"; //跟随画详情


    /**
     * 跟随画
     */
    public static final String FOLLOW_DRAW_SEARCH = "/v1_3/lesson/search"; // 跟随画搜索
    /**
     * These v1_3 lesson paths sit beside the v3_2_7 lesson paths above; which set gets requested
     * depends only on the constant a caller picks.
     */
    public static final String GET_DROWING_INFO = "/v1_3/lesson/maintypelist"; // 获取画课大类型列表
    public static final String GET_DROWING_LIST_OLD = "/v1_3/lesson/subgetold"; // 获取画课程列表
    public static final String GET_DROWING_LIST_NEW = "/v1_3/lesson/subgetnew"; // 获取画课程列表-刷新

    /*** 用户*/
    public static final String SCAN_VIDEO_DEL = "/v3/user/scan_video_del"; // 删除看过的课程
    public static final String SCAN_VIDEO_LIST = "/v3/user/scan_video_list"; // 获取看过的课程
    public static final String GET_TEACHERINFO = "/v1_2/correct/get_correct_teacher_info"; // 获取批改老师信息
    public static final String GET_USER_CORRECTINFO = "/v3_1_1/correct/get_correct_spend";// 用户批改消费信息
    public static final String GET_TEACHER_ZHIBO_LIST = "/v3/user/live_list"; // 获取用户老师的直播课程列表
    public static final String TEACHER_LESSON_LIST = "/v3/user/course_list"; // 老师课程列表
    /**
     * Holds exactly the same string as GET_TEACHER_ZHIBO_LIST, "/v3/user/live_list".
     */
    public static final String TEACHER_LIVE_LIST = "/v3/user/live_list"; // 老师直播列表
    public static final String COLOR_EGG = "/user/is_prize"; // 彩蛋接口


    /*** 社群 */
    public static final String TWEET_DETAIL = "/tweet/detail"; // 获取详情
    public static final String WORK_ZAN_LIST = "/tweet/get_praise_user_by_tid"; // 获取点赞列表
    public static final String GET_TUTORING_TEACHER = "/v3_2_5/coach/recommend_teacher_list"; // 获取推荐指导老师
    public static final String TWEET_OPERATE = "/tweet/operate"; // 帖子操作


    /**
     * The annotation makes the compiler warn wherever other code references this constant; the
     * value itself still compiles and works as before.
     */
    @Deprecated
    public static final String TOP_CRUNCHIES = "/v3_2_1/correct/rank_cover"; // 批改榜头部
    public static final String MORE_CRUNCHIES = "/v3_1_1/correct/rankpage"; // 批改榜列表
    public static final String USERHOME_COLLECT = "/v3_2_3/favorite/folder_list_user"; // 收藏夹数据
    public static final String SUBMIT_COUPON = "/v3_1_1/order/submit_coupon"; // 使用优惠卷
    public static final String COUPON_PRICE = "/v3_1_1/order/get_coupon_price"; // 优惠后价格
    public static final String USER_COUPON_LIST = "/v3_1_1/coupon/list"; // 优惠券
    public static final String CORRECT_REWARD = "/v1_2/correct/reward"; // 批改打赏
    public static final String LIWU_LIST = "/v3_2_3/reward/list"; // 打赏礼物列表


    /*** 批改*/
    public static final String COMPLETE_PIC = "/v3_1_1/correct/complete_correct"; // 完成批改
    public static final String NIMING_PINGJIA = "/v3_2_5/comment/teacher_comment_list"; // 匿名评价
    public static final String COACH_BUY = "/v4/coach/buy"; // 辅导购买
    public static final String COACH_SUBMIT = "/v4/coach/orderteacher"; // 预约老师
    public static final String COACH_UPLOAD_PIC = "/v3_2_5/coach/upload_pic"; // 辅导作品上传
    public static final String CHECK_SUBMIT = "/v4/correct/submit"; // 提交批改
    public static final String Teacher_Has_Correct_List = "/v1_2/correct/teacher_has_correct_list"; // 老师已批改作品列表
    public static final String User_Has_Correct_List = "/v1_2/correct/user_has_correct_list"; // 用户已批改作品列表
    public static final String Red_Teacher_List = "/v4/user/get_correct_teacher_list"; // 批改老师列表
    public static final String Teacher_Wait_Correct_List = "/v1_2/correct/teacher_wait_correct_list"; // 老师待批改作品列表
    public static final String User_Wait_Correct_List = "/v1_2/correct/user_wait_correct_list"; // 用户待批改作品列表
    public static final String HOMEWORK_SUBMIT = "/v4/correct/flagsubmit"; // 提交作业
    public static final String HOMEWORK_SUBMIT_NOTIFY = "/v4/user/submit_homework"; // 提交作业通知
    public static final String Dk_SHARE = "/v2_3_3/dk/share";// 批改家-分享
    public static final String Dk_IS_TEACHER = "/v2_3_3/dk/is_teacher"; // 批改家-获取是否是老师信息
    public static final String Dk_SUBMIT = "/v2_3_3/dk/submit"; // 批改家-提交批改列表
    public static final String GET_ORDER_HOUR_LIST = "/v4/user/teacher_coach_hour"; // 老师辅导课时
    public static final String PAW_SHARE_SUCCESS = "/v4/user/check_share_pass"; // 检查分享
    public static final String COURSE_SHARE_SUCCESS = "/v4/user/add_share_info"; // 分享回调
    public static final String GET_CORRECT_FENLEI = "/v2_0_1/correct/catalogget"; // 获取分类
    public static final String GET_TUIJIAN_TEACHER = "/v2_0_1/correct/teacherrecommend"; // 获取推荐老师
    public static final String CORRECT_TOP_ADV = "/v2_2_0/correct/top_adv"; // 批改头部广告
    public static final String CORRECT_REFUSE = "/v2_2_0/correct/refuse"; // 拒绝批改
    public static final String CORRECT_DEL = "/v2_2_0/correct/del"; // 删除请求
    public static final String CORRECT_SCORE = "/v2_3_2/correct/score"; // 评分
    public static final String CORRECT_REFUSEREASON = "/v2_2_0/correct/refusereason"; // 拒绝原因
    public static final String CORRECT_SHARE_SUCCESS = "/v2_2_0/correct/sharesuccess"; // 分享成功
    public static final String CORRECT_FINISH = "/v1_2/correct/finish"; //完成批改
    public static final String CORRECT_UPLOAD_PIC = "/v1_2/correct/upload_pic"; //作品上传
    /**
     * Identical to CORRECT_UPLOAD_PIC, "/v1_2/correct/upload_pic".
     */
    public static final String UPLOAD_PIC = "/v1_2/correct/upload_pic"; //作品上传
    public static final String CORRECT_UPLOAD_TALK = "/v1_2/correct/upload_talk"; //悄悄话
    /**
     * The mactivity paths name pages rather than versioned API calls, and no host is attached to
     * them here.
     */
    public static final String CORRECT_INTRO_URL = "/mactivity/correct"; //点评说明
    public static final String COACH_INTRO_URL = "/mactivity/coachguide"; //一对一说明
    public static final String ONE_V_ONE_AD = "/mactivity/studyplan"; //学习计划
    public static final String SMALL_CLASS_URL = "/mactivity/privateclass"; //私教课
    public static final String CAPACITY_CHANGE = "/v2_2_0/correct/change"; //修改作品
    public static final String CAPACITY_CHANGERASON = "/v2_2_0/correct/changereason"; //修改理由
    public static final String CAPACITY_ITEMLIST = "/v2_2_0/capacity/itemlist"; //获取列表
    public static final String CAPACITY_RANK = "/v2_2_0/correct/rank"; //排行榜
    public static final String CAPACITY_ZAN_ADD = "/v2_3_7/capacity/zan_add"; //赞
    public static final String CAPACITY_ZAN_CANCLE = "/v2_3_7/capacity/zan_cancle"; //取消赞
    public static final String CAPACITY_ZAN_LIST = "/v2_3_7/capacity/zan_list"; //赞列表
    public static final String CAPACITY_MATERIAL_INFO = "/v2_3_7/capacity/material_info"; //素材信息
    public static final String GET_ABILITY_VIEW_LOGIN = "/v2_3_5/capacity/usercapacity"; //用户能力(已登录)
    public static final String GET_ABILITY_VIEW_UNLOGIN = "/v2_3_5/capacity/nocapacity"; //用户能力(未登录)
    /**
     * Same capacity/usercapacity route as GET_ABILITY_VIEW_LOGIN, under v2_4_2 instead of v2_3_5.
     */
    public static final String NEW_ABILITY_VIEW = "/v2_4_2/capacity/usercapacity"; //用户能力
    public static final String RECOMMEND_BOOK_CLASS = "/v2_3_7/publishing/myb_recommend_book_class";//推荐图书分类
    public static final String RECOMMEND_BOOKS_LIST = "/v2_3_7/publishing/myb_recommend_books";//电子书列表
    public static final String BOOK_INFO = "/v2_3_7/publishing/book_info";//图书详情
    public static final String PUBLISHING_PUBLISHING_BOOKS_ADV = "/v2_3_7/publishing/publishing_books_adv";//电子书banner
    public static final String PUBLISH_BOOKS_LIST = "/v2_3_7/publishing/publishing_books";  //书籍列表
    public static final String PUBLISHING_TOP_ADV = "/v2_3_7/publishing/top_adv";   //出版社广告位
    /**
     * Versioned form of the catalog/get route that GET_WORK_CATALOG names without a version.
     */
    public static final String PUBLISH_TYPE = "/v3_0_3/catalog/get"; //分类
    public static final String GET_TEACHER_INFO = "/v3_3_1/teacher/get_teacher_info"; //老师信息
    public static final String GRAEAT_COACH_LIST = "/v3_3_1/teacher/teacher_has_correct_list"; //老师已批改列表
    public static final String GROUP_LIST = "/v1_2/team/user_team_list"; //小班列表
    public static final String GROUP_INFO = "/v1_2/team/get_team_info"; //小班信息
    public static final String GROUP_CONTACTS = "/v1_2/team/get_members"; // 群通讯录
    public static final String GROUP_JOIN = "/v1_2/team/join"; // 加入群
    public static final String GROUP_EXIT = "/v1_2/team/out"; // 退出群
    public static final String GROUP_ADD_ADMIN = "/v1_2/team/add_admin_member"; // 增加管理员
    public static final String GROUP_DEL_ADMIN = "/v1_2/team/del_admin_member"; // 删除管理员
    /**
     * The teacher side uses v4_1_1 for user_team_list, while GROUP_LIST uses v1_2.
     * GROUP_CONTACTS_DELETE below has no version segment at all.
     */
    public static final String TEACHER_GROUP_LIST = "/v4_1_1/team/user_team_list"; // 老师端群通讯录列表
    public static final String GROUP_CONTACTS_SEARCH = "/v1_2/team/members_search"; // 通讯录搜索
    public static final String GROUP_EDIT = "/v1_2/team/team_edit"; // 群编辑
    public static final String GROUP_CONTACTS_DELETE = "/team/del"; // 通讯录删除

    public static final String PRIZE_ACTIVITY = "/lesson/prize_activity"; //抽奖活动
    public static final String HOT_TEACHER_LIST = "/v3_3_1/teacher/hot";  //热门老师
    public static final String SEARCH_COURSE = "/v3_3_1/course/search";   //新课搜索
    public static final String COURSE_HOT_WORD = "/v3_3_1/course/hotword";   //新课小课搜索热词

    public static final String ACT_DETIAL = "/found/get_activity_detail"; //活动详情
    public static final String BUY_VIDEO_LIST = "/v3/user/buy_video_list"; //已购课程
    public static final String GET_PUBLIC_LESSON = "/v3/course/list"; //公开课列表
    public static final String GET_LIVE_INFO = "/v3/live/get_info"; //直播详情
    public static final String GET_REMMEND_LESSON = "/v3/course/recommend"; //推荐课程
    public static final String GET_ORDER_PAY_SIGN = "/v3/order/paysign"; //支付签名
    public static final String ORDER_CREATE = "/v3/order/create"; //创建订单
    public static final String ORDER_GET_INFO = "/v3/order/get_info"; //订单详情
    public static final String CORRECT_DETAIL = "/v1_2/correct/get_correct_detail"; //作品详情
    public static final String CORRECT_RECOMMEND = "/v2_3_3/correct/correctrecommend"; //推荐批改
    public static final String CORRECT_DEL_TEACHER_PIC = "/v2_3_3/correct/del_teacher_pic"; //老师删除作品
    public static final String CORRECT_ADD_TEACHER_PIC = "/v2_3_3/correct/add_teacher_pic"; //老师添加作品
    public static final String CORRECT_GET_TEACHER_PIC = "/v2_3_3/correct/get_teacher_pic"; //老师获取作品
    public static final String CORRECT_GET_TEACHER_FOLDER = "/v2_3_3/correct/get_teacher_folder"; //老师获取文件夹
    public static final String DYNAMIC_LIST = "/v3_2_4/feed/list"; //动态列表
    public static final String DYNAMIC_NUM = "/v3_2_4/feed/feed_count"; //动态数目
    public static final String TUIJIAN_FRIENDS = "/v3_2_4/feed/recommend_follow_user"; //推荐动态关注用户列表
    public static final String FOLLOW_ME_PATH = "/relation/follower_list"; //关注我的
    public static final String MY_FOLLOW_PATH = "/relation/followee_list";  //我关注的
    public static final String FOLLOW_SUCCESS = "/v2_3_2/relation/cointask";  //关注金币任务
    public static final String ACTIVITY_LIST = "/v2_3_5/activity/list"; //发现动态与二级页面数据
    public static final String ACTIVITY_ARTICLE = "/v2_3_5/activity/article"; //活动文章
    public static final String ACTIVITY_ARTICLE_ZAN = "/v2_3_5/activity/article_zan"; //发现动态点赞
    public static final String ACTIVITY_QA = "/v2_3_5/activity/qa"; //活动问答
    public static final String ACTIVITY_QA_CMT = "/v2_3_5/activity/qa_cmt"; //发现问答评论
    public static final String ACTIVITY_QA_SHARE = "/v2_3_5/activity/qa_share"; //活动问答分享
    public static final String ACTIVITY_REPLY_LIST = "/v2_3_5/activity/qa_cmt_reply_list"; //活动问答回复列表
    public static final String USERPOS_UPLOAD = "/userpos/upload"; //上传用户位置
    public static final String UPLOAD_USER = "/upload/user"; //用户上传
    public static final String FIRST_COUPON_LIST = "/v3_3_0/adv/firstdownload"; //首页下载提示
    public static final String UPLOAD_TWEET_PIC = "/upload/tweet_pic"; // 动态上传
    public static final String UPLOAD_PHOTO_PIC = "/upload/user_pic"; // 上传图片
    public static final String CRASH_UPLOAD_PATH = "/upload/app_stuff"; // 崩溃日志上传
    public static final String LESSON_DETAILS_DATA = "/v3/course/get_info"; // 课程详情
    public static final String LESSON_DETAILS_ABOUT_DATA = "/v3_0_4/course/related"; // 相关课程
    /**
     * Holds the same string as GET_LIVE_INFO, "/v3/live/get_info".
     */
    public static final String LIVE_DETAILS_DATA = "/v3/live/get_info"; // 直播详情
    public static final String GET_FREE_LESSON_LIST = "/v3_3_1/course/list_free"; // 免费课程列表
    /**
     * Has no leading slash, like the group message constants it equals.
     */
    public static final String LIVE_DETAILS_COMMENT_SEND = "v1_3/cmt/newcmt"; // 直播评论发送
    public static final String LIVE_DETAILS_COMMENT_LIST = "/v4/live/get_live_list"; // 直播评论列表
    public static final String LIVE_DETAILS_COMMENT_NEW_ITEM = "/v4/live/get_refresh_info"; // 直播评论刷新
    public static final String LIVE_DETAILS_COMMENT_LOOKS_DATA = "/v4/live/get_live_record"; // 直播观看记录
    public static final String RECOMMEND_COURSE = "/v3_1_1/course/recommend_course"; // 推荐课程
    public static final String UPLOAD_EXAM_PIC = "/v2_3_5/lk/upload_pic"; // 上传试卷图片
    public static final String SUBMIT_PAPER = "/v2_3_5/lk/submit_paper"; // 提交试卷
    public static final String FAVORITE_SEARCH = "/v2_3_2/favorite/search"; // 搜索
    public static final String LISTFAV = "/v2_3_2/favorite/get_user_favorite"; // 获取用户收藏夹列表
    public static final String ADDFAV = "/v2_3_2/favorite/add";// 添加获取收藏夹
    public static final String UNFAV = "/v2_3_2/favorite/cancel";// 取消收藏
    public static final String SHARE_SUCCESS = "/v2_3_2/share/success";// 分享成功
    public static final String SHARE_GIFT_URL = "/mactivity/turntable/luck_page"; // 分享抽奖页
    /**
     * Lives under order, while USER_COUPON_LIST lives under coupon; the two are separate routes
     * even though both concern coupons.
     */
    public static final String COUPON_LIST = "/v3_1_1/order/coupon_list"; // 获取订单可用优惠卷
    public static final String HELP_UNCLE = "/v3_3_0/course/bangshu"; // 帮叔按钮
    public static final String DAKA_SHOW = "/v4_1_1/course/get_daka"; // 打卡动态显示
    /**
     * The modifier order differs from the lines above, but the meaning is the same: a static
     * compile-time constant.
     */
    public final static String CONCISE_ZAN = "/lecture/zan"; //点赞
    public final static String GET_MATERIAL_CATALOG = "/v3_0_2/material/get_material_tag"; //获取素材标签

    /**
     * H5页面
     */
    public final static String SECRET_POPUP_URL = "/mapp/help/secretpop.html"; // 隐私政策弹窗url
    public final static String SECRET_WHOLE_URL = "/mapp/help/secret.html"; // 隐私政策全文url
    public final static String VIP_INTRODUCE_URL = "/mapp/vip/vip_privilege.html"; // vip介绍url
    /**
     * Ends at the "=" of its query parameter, so the caller appends the id: id 12 gives
     * "/exam/school/index?exam_school_id=12". Nothing here encodes the appended value.
     */
    public static final String FIND_SCHOOL_DETAIL_WEB_URL = "/exam/school/index?exam_school_id="; // 院校详情
    /**
     * Same pattern as the line above. Province id 5 gives
     * "/exam/province/index?exam_province_id=5".
     */
    public static final String FIND_SCHOOL_EXAM_DETAIL_WEB_URL = "/exam/province/index?exam_province_id="; // 省份考试详情

    /**
     * True when the url's host and port are the current HOST or HOST_M, so pages of other sites
     * don't count as the app's own.
     */
    public static boolean isOwnHost(String url) {
        String host = Uri.parse(String.valueOf(url)).getAuthority();
        return HOST_M.equals(host) || HOST.equals(host);
    }
}
