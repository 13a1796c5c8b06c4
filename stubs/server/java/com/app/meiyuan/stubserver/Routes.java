package com.app.meiyuan.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every path the stand-in server answers, in one table. Paths are written without the leading
 * slash; the app sends some with and some without one, and double slashes are folded.
 * API paths answer JSON; WEB paths (the web host, URLDefine.HOST_M) answer HTML; "img/..." answers
 * a placeholder PNG. Anything else answers {"errno":404,...} and is logged to stderr.
 */
public class Routes {
    interface Handler {
        Object handle(Req req);
    }

    static final Map<String, Handler> API = new LinkedHashMap<>();
    static final Map<String, Handler> WEB = new LinkedHashMap<>();
    /** Paths that answer a PNG made by the handler (its answer is the byte[]). */
    static final Map<String, Handler> PNG = new LinkedHashMap<>();

    static {
        // start, login, account (AccountApi)
        API.put("startpage/get", AccountApi::startPage);                      // URLDefine.START_PAGE_GET
        API.put("v3_1_1/token/check", AccountApi::checkToken);                // ServerURL.CHECK_LOGIN_TOKEN_URL
        API.put("v4_2/version/student_get_version", AccountApi::version);     // ServerURL.GET_VERSION_CODE
        API.put("user/normal_login", AccountApi::login);                      // ServerURL.LOGIN_URL, URLDefine.USER_NORMAL_LOGIN
        API.put("v2_3_7/user/get_info", AccountApi::userInfo);                // URLDefine.USER_INFO_PATH
        API.put("v2_3_3/dk/is_teacher", AccountApi::isTeacher);               // AccountManager.requestTeacherStatus
        API.put("v3_0_2/home/set_homeprofession", AccountApi::setProfession); // HOME_SET_HOMEPROFESSION
        API.put("v4_2/push/bind", AccountApi::pushBind);                      // URLDefine.PUSH_BIND_PATH

        // SMS codes, registration, other logins, password and phone (LoginApi)
        PNG.put("v3_2_5/code/index", LoginApi::imageCode);                   // CODE_INDEX (util/ImageCodeDialog)
        API.put("v3_2_5/sms/send", LoginApi::smsSend);                        // SMS_SEND
        API.put("v3_2_5/sms/get_back", LoginApi::smsGetBack);                 // SMS_FORGET_SEND
        API.put("v3_2_5/sms/modify_phone", LoginApi::smsModifyPhone);         // SMS_MODIFY_SEND
        API.put("user/sms_login", LoginApi::smsLogin);                        // ServerURL.LOGIN_SMS_URL
        API.put("v2_3_2/user/register", LoginApi::register);                  // USER_REGISTER
        API.put("v4_2/user/onelogin", LoginApi::oneLogin);                    // USER_ONE_LOGIN
        API.put("v4_2/user/bindmobile", LoginApi::bindMobile);                // UNITE_BIND_LOGIN
        API.put("v2_3_2/user/third_part_login", LoginApi::thirdLogin);        // THIRD_LOGIN_PATH
        API.put("v3_2_5/sms/rewrite_pass", LoginApi::rewritePass);            // USER_REWRITE_PASS
        API.put("v2_3_2/user/change_mobile", LoginApi::changeMobile);         // CHANGE_MOBILE

        // profile, settings, feedback, shares (ProfileApi)
        API.put("v3_2_3/user/region_info", ProfileApi::regionInfo);           // GET_USER_REGION_INFO (getUserCityData / getUserRegionData)
        API.put("v3_2_3/user/user_school_info", ProfileApi::schoolInfo);      // GET_USER_SCHOOL_INFO
        API.put("v2_3_2/user/modify_user_info", ProfileApi::modifyInfo);      // MODIFY_INFO_PATH
        API.put("upload/user_pic", ProfileApi::uploadUserPic);                // UPLOAD_PHOTO_PIC
        API.put("v3_2_4/push/get_setting", ProfileApi::pushSetting);          // PUSH_GET_SETTING
        API.put("v3_2_4/push/set_setting", ProfileApi::setPushSetting);       // PUSH_SET_SETTING
        API.put("message/talk", ProfileApi::talk);                            // USER_TALK_PATH
        API.put("message/newmsg", ProfileApi::newMsg);                        // SEND_MSG_PATH
        API.put("v2_3_2/share/success", ProfileApi::shareSuccess);            // SHARE_SUCCESS
        API.put("v2_2_0/correct/sharesuccess", ProfileApi::correctShare);     // CORRECT_SHARE_SUCCESS
        API.put("v4/user/add_share_info", ProfileApi::courseShare);           // COURSE_SHARE_SUCCESS

        // search (SearchApi)
        API.put("v3_3_1/course/search", SearchApi::courses);                  // SEARCH_COURSE
        API.put("v3_3_1/course/hotword", SearchApi::courseHotWords);          // COURSE_HOT_WORD
        API.put("v3_0_2/lecture/search", SearchApi::lectures);                // SEARCHE_ARTICLE
        API.put("lecture/hotword", SearchApi::lectureHotWords);               // CONCISE_HOT_WORD
        API.put("v1_3/lesson/search", SearchApi::followDraw);                 // FOLLOW_DRAW_SEARCH
        API.put("material/search", SearchApi::materials);                     // MATERIAL_SEARCH
        API.put("material/hotword", SearchApi::materialHotWords);             // MATERIAL_HOT_WORD
        API.put("v1_3/user/friendsearch", SearchApi::users);                  // GET_SEARCH_USER
        API.put("v1_3/user/hotword", SearchApi::userHotWords);                // USER_HOT_WORD

        // studios (StudioApi)
        API.put("v4_2/studio/region_list", StudioApi::regions);               // GET_STUDIO_TAG_LIST
        API.put("v4_2/studio/list_page", StudioApi::studios);                 // GET_STUDIO_CONTENT_LIST
        API.put("v4_3/consulting/wx_consultation_message", StudioApi::consulting); // GET_STUDIO_AD_PHONE_INFO
        API.put("v4_3/consulting/submit_consultation", StudioApi::leaveMessage);   // UPDATE_COMMENTS_FOR_STUDIO_AD

        // universities and exam provinces (SchoolApi)
        API.put("v4_3/exam/school_search_cri", SchoolApi::filters);           // FIND_SCHOOL_CHOOSE_DATA
        API.put("v4_3/exam/schoollist", SchoolApi::schools);                  // GET_FIND_SCHOOL_CONTENT_LIST
        API.put("v4_3/exam/provincelist", SchoolApi::provinces);              // GET_FIND_SCHOOL_PROVINCE
        API.put("v4_3/exam/schoolfollowlist", SchoolApi::followed);           // GET_FIND_SCHOOL_ABOUT
        API.put("v4_3/exam/schoolfollow", SchoolApi::follow);                 // FIND_SCHOOL_TO_ABOUT
        API.put("v4_3/exam/schoolfollowdel", SchoolApi::unfollow);            // FIND_SCHOOL_TO_DEL_ABOUT

        // home (Coach) tab (HomeApi)
        API.put("v3_2_1/home/pop_adv", HomeApi::popAdvert);                   // ServerURL.HOME_ADV
        API.put("v3_0_2/adv/get", HomeApi::adverts);                          // ADV_GET
        API.put("v3_3_0/adv/firstdownload", HomeApi::firstCoupons);           // FIRST_COUPON_LIST
        API.put("v3_3_1/teacher/hot", HomeApi::hotTeachers);                  // HOT_TEACHER_LIST
        API.put("v2_0_1/thread/correctgetnew", HomeApi::correctListNew);      // THREAD_CORRECTGETNEW
        API.put("v2_0_1/thread/correctgetold", HomeApi::correctListOld);      // THREAD_CORRECTGETOLD
        API.put("v4_3/adv/recruit", HomeApi::suspension);                     // GET_SUSPENSION_ADV
        API.put("v4_3/courseclassic/is_show_classic", HomeApi::boutiqueIsShow); // home_is_show_classic
        API.put("v4_3/adv/home_page_adv", HomeApi::homeLiveAd);               // home_live_ad
        API.put("v4_3/showlive/show_live_detail", HomeApi::liveDetail);       // get_live_detail_info
        API.put("v4_2/coupon/get_coupon_list", HomeApi::correctCoupons);      // GET_CORRECT_COUPON_LIST
        API.put("v3_3_1/badge/new_badge", HomeApi::newBadges);                // BADGE_NEW_CHECK
        API.put("zan/add", HomeApi::zanAdd);                                  // ZAN_PATH
        API.put("zan/cancel", HomeApi::zanCancel);                            // ZAN_CANCEL_PATH
        API.put("v2_3_2/favorite/add", HomeApi::favAdd);                      // ADD_COLLECTION
        API.put("v2_3_2/favorite/cancel", HomeApi::favCancel);                // CANCEL_COLLECTION
        API.put("v1_2/correct/get_correct_teacher_info", HomeApi::correctTeacherInfo);

        // Lesson tab (LessonApi)
        API.put("v3_3_1/course/recommend", LessonApi::courseRecommend);       // COURSE_RECOMMEND
        API.put("v4/course/get_recommend_course_list", LessonApi::greatCourses); // GERAT_COURSE_RECOMMEND

        // Plan tab (PlanApi)
        API.put("v3_3_1/user/get_correct_data", PlanApi::correctNumber);      // PLAN_CORRECT_NUMBER
        API.put("v3_3_1/user/user_correct_teacher", PlanApi::myCorrectTeachers); // PLAN_CORRECT_ME_TEACHER
        API.put("v3_0_2/user/correct", PlanApi::myCorrectAbility);            // USER_CORRECT
        API.put("v4/user/get_learn_track", PlanApi::learnTrack);              // GET_LEARN_TRACK
        API.put("v3_3_1/user/get_calendar_data", PlanApi::calendarDots);      // CALENDAR_DOT_DATA
        API.put("v3_3_1/user/mycourse_stat", PlanApi::lessonNumber);          // PLAN_LESSON_NUMBER
        API.put("v3_3_1/user/get_mycourse", PlanApi::myCourses);              // PLAN_LESSON_ME_COURSE
        API.put("v3_3_1/user/add_to_mycourse", PlanApi::addMyCourse);         // ADD_ME_LESSON
        API.put("v3_3_1/user/del_from_mycourse", PlanApi::delMyCourse);       // DEL_ME_LESSON
        API.put("v4/live/get_liveown_list", PlanApi::myLives);                // PLAN_BIG_CLASS_ME_COURSE
        API.put("v4/live/get_future_live_section", PlanApi::futureSections);  // PLAN_FEACTURE_BIG_CLASS_ME_COURSE
        API.put("v4/live/get_live_stat", PlanApi::liveNumber);                // BIG_CLASS_NUMBER
        API.put("v4/live/del_mylive", PlanApi::delMyLive);                    // DEL_ME_BIG_CLASS
        API.put("v3_3_1/badge/leaning_correct_badge", req -> PlanApi.planBadges(req, "correct"));
        API.put("v3_3_1/badge/leaning_course_badge", req -> PlanApi.planBadges(req, "course"));
        API.put("v3_3_1/badge/leaning_live_badge", req -> PlanApi.planBadges(req, "live"));
        API.put("v3_3_1/badge/leaning_coach_badge", req -> PlanApi.planBadges(req, "coach"));

        // Me tab (MeApi)
        API.put("info/msgnum", MeApi::redDots);                               // RED_INFO_PATH
        API.put("v4_3/user/is_coach_display", MeApi::isCoachDisplay);         // USER_IS_ONE_ON_ONE
        API.put("v4_3/showlive/show_live_teacher_entrance", MeApi::isLiveTeacher); // USER_IS_LIVE_TEACHER
        API.put("v3_3_0/vip/getinfo", MeApi::vipInfo);                        // BUY_VIP_MESSAGE
        API.put("v4_2/user/behavecol", MeApi::behaviour);                     // GET_PAGER_MESSAGE

        // web host pages (WebPages)
        WEB.put("mactivity/studyplan", WebPages::studyPlan);
        WEB.put("mactivity/privateclass", WebPages::privateClass);
        WEB.put("mactivity/invite/index", WebPages::invite);
        WEB.put("app/download", WebPages::download);                          // version check's android_down_url
        WEB.put("mactivity/invite/entry", WebPages::inviteEntry);             // InvitationActivity's share link
        WEB.put("mactivity/topic", WebPages::topic);                          // advert landing pages (data: adverts)
        WEB.put("user/index", WebPages::userIndex);                           // a user's share url (USER_INFO_PATH)
        WEB.put("user/logout", WebPages::destroyAccount);                     // DESTROY_ACCOUNT_URL (SettingActivity)
        WEB.put("mapp/help/secret.html", WebPages::help);                     // AboutUsActivity type 3
        WEB.put("mapp/help/course_voucher.html", WebPages::help);             // AboutUsActivity, other types
        WEB.put("studio/drawing/index", StudioApi::homePage);                 // StudioHomeActivity
        WEB.put("studio/class/index", StudioApi::classPage);                  // studio/link → StudioClassActivity
        WEB.put("exam/school/index", SchoolApi::schoolPage);                  // FIND_SCHOOL_DETAIL_WEB_URL
        WEB.put("exam/province/index", SchoolApi::provincePage);              // FIND_SCHOOL_EXAM_DETAIL_WEB_URL
    }
}
