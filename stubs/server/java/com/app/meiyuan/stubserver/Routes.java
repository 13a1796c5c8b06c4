package com.app.meiyuan.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Every path the stand-in server answers, in one table. Paths are written without the leading
 * slash; the app sends some with and some without one, and double slashes are folded.
 * API paths answer JSON; WEB paths (the web host, URLDefine.HOST_M) answer HTML; "img/..." answers
 * an uploaded picture, else a placeholder PNG. Anything else answers {"errno":404,...} and is logged to stderr.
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
        API.put("v2_3_3/dk/share", ProfileApi::campaignShare);                // BaseWebViewActivity / BaseWebActivity.toLotteryDraw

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
        WEB.put("mactivity/live", WebPages::live);                            // a big class's live_url (LiveDetailActivity)
        WEB.put("mactivity/showlive", WebPages::showLive);                    // a show-live's showlive_detail (StudentLiveListActivity)
        WEB.put("user/index", WebPages::userIndex);                           // a user's share url (USER_INFO_PATH)
        WEB.put("user/logout", WebPages::destroyAccount);                     // DESTROY_ACCOUNT_URL (SettingActivity)
        WEB.put("mapp/help/secret.html", WebPages::help);                     // AboutUsActivity type 3
        WEB.put("mapp/help/course_voucher.html", WebPages::help);             // AboutUsActivity, other types
        WEB.put("mapp/help/course_recommend.html", WebPages::help);           // SimpleWebViewActivity (IncomeMvpActivity's rules)
        WEB.put("studio/drawing/index", StudioApi::homePage);                 // StudioHomeActivity
        WEB.put("studio/class/index", StudioApi::classPage);                  // studio/link → StudioClassActivity
        WEB.put("exam/school/index", SchoolApi::schoolPage);                  // FIND_SCHOOL_DETAIL_WEB_URL
        WEB.put("exam/province/index", SchoolApi::provincePage);              // FIND_SCHOOL_EXAM_DETAIL_WEB_URL

        // corrections and courses
        API.put("v4/user/get_correct_teacher_list", CorrectApi::teacherList);     // Red_Teacher_List
        API.put("v4/user/correct_teacher_search_data", CorrectApi::teacherFilter); // api.getTeacherFilter
        API.put("v4/user/coach_teacher_search_data", CorrectApi::coachTeacherFilter); // api.getCoachTeacherFilter
        API.put("v3_2_5/coach/adv", CorrectApi::teacherAdv);                       // api.getTeacherAdv
        API.put("v4/user/get_coach_teacher_list", CorrectApi::coachTeachers);      // api.getTeacherList
        API.put("v2_0_1/correct/catalogget", CorrectApi::catalogs);                // GET_CORRECT_FENLEI
        API.put("v1_2/correct/upload_pic", CorrectApi::uploadPic);                 // CORRECT_UPLOAD_PIC
        API.put("v1_2/correct/upload_talk", CorrectApi::uploadTalk);               // CORRECT_UPLOAD_TALK
        API.put("v4/correct/submit", CorrectApi::submit);                          // CHECK_SUBMIT
        API.put("v3/order/create", CorrectApi::orderCreate);                       // ORDER_CREATE
        API.put("v3_1_1/order/submit_coupon", CorrectApi::submitCoupon);           // SUBMIT_COUPON
        API.put("v2_0_1/correct/teacherrecommend", CorrectApi::recommendTeachers); // GET_TUIJIAN_TEACHER
        API.put("v3_2_9/correctcard/correct_remain_num", CorrectApi::remainNum);   // CORRECT_REMAIN_NUM
        API.put("v3_2_5/coach/recommend_teacher_list", CorrectApi::tutoringTeachers); // GET_TUTORING_TEACHER
        API.put("v3_2_9/correctcard/correct_card_list", CorrectApi::cardList);     // GET_CORRECT_LIST
        API.put("v1_2/correct/get_correct_detail", CorrectApi::detail);            // CORRECT_DETAIL
        API.put("v2_3_3/correct/correctrecommend", CorrectApi::recommend);         // CORRECT_RECOMMEND
        API.put("v2_2_0/correct/change", CorrectApi::change);                      // CAPACITY_CHANGE
        API.put("v2_2_0/correct/changereason", CorrectApi::changeReasons);         // CAPACITY_CHANGERASON
        API.put("v2_2_0/correct/del", CorrectApi::delete);                         // CORRECT_DEL
        API.put("v2_2_0/correct/refuse", CorrectApi::refuse);                      // CORRECT_REFUSE
        API.put("v2_2_0/correct/refusereason", CorrectApi::refuseReasons);         // CORRECT_REFUSEREASON
        API.put("v3_2_4/correct/get_grade_tag", CorrectApi::evaluateTags);         // api.getEvaluateTags
        API.put("v3_2_4/correct/set_correct_grade", CorrectApi::evaluate);         // api.postCorrectionEvaluate
        API.put("v3_2_3/reward/list", CorrectApi::gifts);                          // LIWU_LIST
        API.put("v3_2_1/correct/rank_cover", CorrectApi::topCrunchies);            // TOP_CRUNCHIES
        API.put("v3_1_1/correct/rankpage", CorrectApi::crunchies);                 // MORE_CRUNCHIES
        API.put("v1_2/correct/teacher_wait_correct_list", CorrectApi::waitList);   // Teacher_Wait_Correct_List
        API.put("v1_2/correct/teacher_has_correct_list", CorrectApi::doneList);    // Teacher_Has_Correct_List
        API.put("v3_2_5/comment/teacher_comment_list", CorrectApi::teacherComments); // NIMING_PINGJIA
        API.put("v2_2_0/capacity/itemlist", CorrectApi::gradeItems);               // api.getGradeItems
        API.put("v2_3_2/correct/score", CorrectApi::score);                        // api.calculateOverallScore
        API.put("v1_2/correct/finish", CorrectApi::finish);                        // api.submit (CORRECT_SUBMIT)
        API.put("v3_1_1/correct/get_correct_spend", CorrectApi::spend);            // api.getCorrectNumInfo
        API.put("v3_1_1/correct/complete_correct", CorrectApi::history);           // COMPLETE_PIC
        API.put("v2_3_3/correct/get_teacher_folder", CorrectApi::folders);         // CORRECT_GET_TEACHER_FOLDER
        API.put("v2_3_3/correct/get_teacher_pic", CorrectApi::teacherPics);        // CORRECT_GET_TEACHER_PIC
        API.put("v2_3_3/correct/add_teacher_pic", CorrectApi::addPics);            // CORRECT_ADD_TEACHER_PIC
        API.put("v2_3_3/correct/del_teacher_pic", CorrectApi::delPics);            // CORRECT_DEL_TEACHER_PIC
        API.put("v3_1_1/teacher/bounty_list", CorrectApi::incomeData);             // api.loadIncomeData
        API.put("v3_2_3/teacher/reward_list", CorrectApi::giftIncome);             // api.loadGiftIncomeData
        API.put("v3/course/catalog", CourseApi::lessonTypes);                      // GET_LESSON_TYPE (api.getLessonType, ChooseCourseActivity)
        API.put("v3_3_1/course/catalog_free", CourseApi::freeTypes);               // FREE_LESSON_SORT
        API.put("v4/course/catalog", CourseApi::examTypes);                        // GET_EXAM_LESSON_TYPE
        API.put("v3/course/list", CourseApi::publicList);                          // GET_PUBLIC_LESSON
        API.put("v3_3_1/course/list_free", CourseApi::freeList);                   // GET_FREE_LESSON_LIST
        API.put("v3_3_0/course/bangshu", CourseApi::bangshu);                      // HELP_UNCLE
        API.put("v3_2_1/videosubject/get_hot", CourseApi::yizhao);                 // YIZHAO_HOT
        API.put("v3_1_1/course/recommend_course", CourseApi::teacherRecommend);    // RECOMMEND_COURSE
        API.put("v3/course/get_info", CourseApi::detail);                          // LESSON_DETAILS_DATA
        API.put("v3_0_4/course/related", CourseApi::related);                      // LESSON_DETAILS_ABOUT_DATA
        API.put("v3_3_1/user/learn_stat_data", CourseApi::learnStat);              // LESSON_LOOK_TIMES
        API.put("v3/user/scan_video_list", CourseApi::watched);                    // SCAN_VIDEO_LIST
        API.put("v3/user/scan_video_del", CourseApi::deleteWatched);               // SCAN_VIDEO_DEL
        API.put("v3_2_1/course/show_sharelotto", CourseApi::showShareGift);        // api.isShowLessonGift
        API.put("v3_2_1/course/sharelotto_add", CourseApi::addShareGift);          // api.addLessonShareGift
        API.put("v3_0_2/lecture/get_catalog", ReadingApi::articleTypes);            // api.getArticleType
        API.put("v3_0_2/lecture/list", ReadingApi::articleList);                   // ARTICLE_LIST
        API.put("v3_0_2/lecture/get_info", ReadingApi::articleInfo);               // ARTICLEDETAIL
        API.put("lecture/zan", ReadingApi::articleZan);                            // CONCISE_ZAN
        API.put("v3_0_2/lecture/subject_detail", ReadingApi::subjectDetail);       // SUBJECT_DETAIL
        WEB.put("mactivity/lecture", ReadingApi::page);                            // ARTICLEDETAIL's url
        WEB.put("mactivity/book", ReadingApi::page);                               // BOOK_INFO's url
        API.put("v3_0_4/lesson/get_main_type", ReadingApi::drawTypes);             // api.getFollowDrawType
        API.put("v3_0_4/lesson/get_sub_type", ReadingApi::drawSubTypes);           // GET_FOLLOW_STYPE
        API.put("v3_2_7/lesson/list", ReadingApi::drawList);                       // GET_FOLLOW_LIST
        API.put("v3_2_7/lesson/catalog_list_recommend", ReadingApi::drawRecommend); // GET_FOLLOW_RECOMMEND
        API.put("v3_2_7/lesson/lessondetail", ReadingApi::drawDetail);             // LESSON_LESSONDETAIL
        API.put("v1_3/material/maintypelist", ReadingApi::materialTypes);          // api.getMaterialInfo
        API.put("v1_3/material/subtypelist", ReadingApi::materialSubTypes);        // GET_MATERIAL_TYPE
        API.put("v1_3/material/getnew", ReadingApi::materialList);                 // GET_MATERIAL_LIST_NEW
        API.put("v1_3/material/getold", ReadingApi::materialList);                 // GET_MATERIAL_LIST_OLD
        API.put("v3_0_2/material/get_material_tag", ReadingApi::materialTags);     // GET_MATERIAL_CATALOG
        API.put("v3_0_2/material/get_subject_category", ReadingApi::subjectCategories); // MATRIAL_SUBJECT_CATEGORY
        API.put("v3_0_2/material/get_material_subject", ReadingApi::subjectList);  // MATRIAL_SUBJECT_LIST
        API.put("v3_0_2/material/get_subject_detail", ReadingApi::materialSubject); // MATERIAL_DETAIL_DATA
        API.put("v3_0_2/material/get_subject_support", ReadingApi::subjectZan);    // MATERIAL_ZAN
        API.put("tweet/detail", ReadingApi::tweetDetail);                          // TWEET_DETAIL
        API.put("v2_4_2/tweet/materialrecommend", ReadingApi::materialRecommend);  // MATERIAL_RECOMMEND
        API.put("user/is_prize", ReadingApi::isPrize);                             // COLOR_EGG
        API.put("v2_3_7/publishing/myb_recommend_book_class", ReadingApi::bookClasses); // RECOMMEND_BOOK_CLASS
        API.put("v2_3_7/publishing/myb_recommend_books", ReadingApi::recommendBooks); // RECOMMEND_BOOKS_LIST
        API.put("v2_3_7/publishing/publishing_books", ReadingApi::publisherBooks); // PUBLISH_BOOKS_LIST
        API.put("v2_3_7/publishing/publishing_books_adv", ReadingApi::booksAdvert); // PUBLISHING_PUBLISHING_BOOKS_ADV
        API.put("v2_3_7/publishing/book_info", ReadingApi::bookInfo);              // BOOK_INFO
        API.put("v3_2_1/videosubject/catalog", ReadingApi::videoSubjectTypes);     // api.getTricksType (TRICKS_TYPE)
        API.put("v3_2_1/videosubject/list", ReadingApi::videoSubjects);            // GET_TRICKS_LIST_DATA
        API.put("v3_0_2/videosubject/detail", ReadingApi::videoSubject);           // GET_TRICKS_DETAIL_DATA
        API.put("v3_2_1/videosubject/get_new", ReadingApi::yizhaoNew);             // YIZHAO_NEW
        API.put("v4_1_1/course/get_daka", ReadingApi::daka);                       // DAKA_SHOW
        API.put("v4_3/courseclassic/all_type_list", ReadingApi::boutiqueTypes);    // api.getBoutiqueTypeList
        API.put("v4_3/courseclassic/course_classic_list", ReadingApi::boutiqueCourses); // api.getBoutiqueContentList
        PNG.put("video/file", ReadingApi::video);                                  // lesson sections' sourceurl (bytes, not a PNG)

        // live, teachers, one-to-one, plan, badges, questions, campaigns
        API.put("v4/live/catalog", LiveApi::bigClassCatalog);                  // api.getBigClassType (BIG_CLASS_SORT)
        API.put("v4/live/list", LiveApi::bigClassList);                        // GET_BIG_CLASS_LIST
        API.put("v4/user/get_live_course_detail", LiveApi::bigClassDetail);    // api.getBigClassDetailData
        API.put("v4/user/get_live_course_section_detail", LiveApi::sectionDetail); // api.getBigClassSectionDetail
        API.put("v4/live/add_to_mylive", LiveApi::addMyLive);                  // api.addBigClassToPlan (ADD_ME_BIG_CLASS)
        API.put("v4/user/check_share_pass", LiveApi::checkSharePass);          // PAW_SHARE_SUCCESS
        API.put("v3_0_4/live/get_live_category", LiveApi::liveCategory);       // api.getLiveType (GET_LIVING_TYPE)
        API.put("v3/live/get_info", LiveApi::liveInfo);                        // GET_LIVE_INFO
        API.put("v3_0_4/live/list", LiveApi::liveList);                        // GET_LIVING_LIST
        API.put("v3/live/list", LiveApi::liveList);                            // GET_ZHIBO_LIST
        API.put("v4/live/get_info", LiveApi::liveData);                        // api.getLiveData
        API.put("v4/live/get_live_list", LiveApi::sectionComments);            // LIVE_DETAILS_COMMENT_LIST
        API.put("v4/live/get_refresh_info", LiveApi::sectionRefresh);          // LIVE_DETAILS_COMMENT_NEW_ITEM
        API.put("v4/live/get_live_record", LiveApi::sectionRecord);            // LIVE_DETAILS_COMMENT_LOOKS_DATA
        API.put("v4_3/showlive/show_live_list", LiveApi::showLiveList);        // api.getLiveStudentList, getLiveTeacherList(teacher_id)
        API.put("v4_3/showlive/show_live_teacher_list", LiveApi::teacherShowLives); // api.getLiveTeacherList
        API.put("v4_3/showlive/get_old_comment", req -> LiveApi.showComments(req, false)); // api.getLiveCommentOldList
        API.put("v4_3/showlive/get_new_comment", req -> LiveApi.showComments(req, true));  // api.getLiveCommentNewList
        API.put("v4_3/showlive/add_comment", LiveApi::addShowComment);         // api.sendCommentContent
        API.put("v4_3/showlive/add_fabulous", LiveApi::praise);                // api.putLivePraise
        API.put("v4_3/showlive/add_visit_log", LiveApi::visitLog);             // api.livePlayTimeLog
        API.put("v4_3/showlive/goods_list", LiveApi::goodsList);               // api.getLiveGoodsList
        API.put("v4_3/showlive/free_order", LiveApi::freeOrder);               // api.payFreeForLiveGoods
        API.put("v4_3/showlive/save_push_status", LiveApi::pushStatus);        // api.sendTeacherPushStatus
        API.put("v3_3_1/teacher/get_teacher_info", TeacherApi::teacherInfo);   // GET_TEACHER_INFO
        API.put("v3_3_1/teacher/teacher_has_correct_list", TeacherApi::correctedWorks); // GRAEAT_COACH_LIST
        API.put("v4/user/get_live_course_list", TeacherApi::bigClasses);       // api.getTeacherBigClass
        API.put("v4/teacher/get_video_course_list", TeacherApi::videoCourses); // api.getTeacherVideoClass
        API.put("v3_3_1/teacher/teacher_has_correct_comment_list", CorrectApi::correctionReviews); // api.getTeacherCommentList
        API.put("v3_2_5/coach/teacher_comment_list", TutoringApi::comments);   // api.getTutoringPinglunList
        API.put("v3_2_5/coach/teacher_info", TutoringApi::detail);             // api.getTeacherDetail
        API.put("v3_2_5/coach/teacher_times", TutoringApi::times);             // api.getAppointmentTime (COACH_TEACHER_TIMES)
        API.put("v3_2_5/coach/upload_pic", TutoringApi::uploadPic);            // COACH_UPLOAD_PIC
        API.put("v4/coach/orderteacher", TutoringApi::orderTeacher);           // COACH_SUBMIT
        API.put("v4/user/get_teacher_coach_hours", TutoringApi::buyHourData);  // api.getBuyHourData (GET_COACH_HOURS_LIST)
        API.put("v4/coach/buy", TutoringApi::coachBuy);                        // COACH_BUY
        API.put("v4/user/teacher_coach_hour", TutoringApi::orderHours);        // GET_ORDER_HOUR_LIST
        API.put("v3_2_5/coach/student_coach_list", req -> TutoringApi.curriculum(req, "submituid")); // api.getStudentCurriculum
        API.put("v3_2_5/coach/teacher_coach_list", req -> TutoringApi.curriculum(req, "teacheruid")); // api.getTeacherCurriculum
        API.put("v3_2_5/coach/detail", TutoringApi::questionDetail);           // api.getCurriculumDetail
        API.put("v4/coach/coach_detail", TutoringApi::lessonDetail);           // api.getCurriculumListDetail
        API.put("v4/coach/coach_homework_detail", TutoringApi::homeworkDetail); // api.getHomeWorkDetail (HOMEWORK_DETAIL_URL)
        API.put("v4/correct/flagsubmit", TutoringApi::flagSubmit);             // HOMEWORK_SUBMIT
        API.put("v4/user/submit_homework", TutoringApi::submitHomework);       // HOMEWORK_SUBMIT_NOTIFY
        API.put("v3_2_5/coach/grade_tag", TutoringApi::gradeTags);             // api.getCurriculumEvaluateTags
        API.put("v3_2_5/coach/new_cmt", TutoringApi::evaluate);                // api.postCurriculumEvaluate
        API.put("v3_3_1/user/user_coach_teacher", TutoringApi::myTutors);      // api.getMeTeacherAtPlanFace
        API.put("v3_3_1/user/coach_stat", TutoringApi::faceNumber);            // api.getFaceNumber
        API.put("v4/user/total_course_time", TutoringApi::hoursLeft);          // api.getCourseNumber
        API.put("v3_3_1/badge/list", BadgeApi::list);                          // api.getBadgeList (BADGE_LIST_DATA)
        API.put("v3_3_1/badge/correct_badge_info", BadgeApi::correctDetail);   // api.getBadgeCorrectDetail
        API.put("v3_3_1/badge/course_badge_info", BadgeApi::detail);           // api.getBadgeLessonDetail
        API.put("v3_3_1/badge/live_badge_info", BadgeApi::detail);             // api.getBadgeLiveDetail
        API.put("v3_3_1/badge/coach_badge_info", BadgeApi::detail);            // api.getBadgeFaceDetail
        API.put("v3_0_2/qa/list", CampaignApi::qaList);                        // QA_LSIT
        API.put("v2_3_5/activity/qa", CampaignApi::baseQa);                    // api.getBaseQA (GET_BASE_QA)
        API.put("v2_3_5/activity/qa_cmt", CampaignApi::qaComments);            // ACTIVITY_QA_CMT
        API.put("v2_3_5/activity/qa_share", CampaignApi::qaShare);             // ACTIVITY_QA_SHARE
        API.put("v3_2_6/activity/teacher_question_list", CampaignApi::teacherQuestions); // api.getAnswerTeacherData
        API.put("v3_2_6/activity/student_question_list", CampaignApi::myQuestions); // api.answerMeList
        API.put("v3_2_6/activity/zan_question", CampaignApi::zanQuestion);     // api.sendPraise
        API.put("v3_2_6/activity/teacher_zd_question", CampaignApi::pinQuestion); // api.answerToTop
        API.put("v2_3_5/activity/list", CampaignApi::activityList);            // ACTIVITY_LIST
        API.put("found/get_activity_detail", CampaignApi::activityDetail);     // ACT_DETIAL
        API.put("v2_3_5/activity/article", CampaignApi::article);              // ACTIVITY_ARTICLE
        API.put("v2_3_5/activity/article_zan", CampaignApi::articleZan);       // ACTIVITY_ARTICLE_ZAN
        API.put("v2_3_3/dk/submit", CampaignApi::dkSubmit);                    // Dk_SUBMIT
        API.put("v2_3_5/lk/get_info", CampaignApi::examInfo);                  // EXAM_GET_INFO
        API.put("v2_3_5/lk/upload_pic", CampaignApi::examPic);                 // UPLOAD_EXAM_PIC
        API.put("v2_3_5/lk/submit_paper", CampaignApi::submitPaper);           // SUBMIT_PAPER
        WEB.put("activity/qa", CampaignApi::page);                             // campaign pages (activity_url, signup_url)
        WEB.put("activity/article", CampaignApi::page);
        WEB.put("mactivity/dk", CampaignApi::page);
        WEB.put("mactivity/dk/submit_success", CampaignApi::page);             // DKSubmitActivity after a check-in
        WEB.put("lk/pager", CampaignApi::paperPage);                           // PracticeTestActivity's url

        // works, comments, collections, messages, groups, money
        API.put("v1_2/thread/usertweet", WorkApi::userTweets);              // THREAD_USER_TWEET_1_2
        API.put("v3_0_3/catalog/get", WorkApi::catalog);                      // PUBLISH_TYPE
        API.put("upload/tweet_pic", WorkApi::uploadPic);                      // UPLOAD_TWEET_PIC
        API.put("v1_2/thread/tweet_new", WorkApi::publish);                   // TWEET_OPERATE_NEW
        API.put("tweet/operate", WorkApi::operate);                           // TWEET_OPERATE
        API.put("v2_0_1/thread/tweetgetnew", WorkApi::allTweets);             // THREAD_TWEETGETNEW
        API.put("v2_0_1/thread/tweetgetold", WorkApi::allTweets);             // THREAD_TWEETGETTOLD
        API.put("zan/add", WorkApi::zanAdd);                                  // ZAN_PATH (works, else HomeApi)
        API.put("zan/cancel", WorkApi::zanCancel);                            // ZAN_CANCEL_PATH
        API.put("tweet/get_praise_user_by_tid", WorkApi::zanList);            // WORK_ZAN_LIST
        API.put("v2_3_7/capacity/zan_list", WorkApi::capacityZanList);        // CAPACITY_ZAN_LIST
        API.put("v2_3_7/capacity/zan_add", WorkApi::capacityZanAdd);          // CAPACITY_ZAN_ADD
        API.put("v2_3_7/capacity/zan_cancle", WorkApi::capacityZanCancel);    // CAPACITY_ZAN_CANCLE
        API.put("v2_3_7/capacity/material_info", AbilityApi::materialInfo);   // CAPACITY_MATERIAL_INFO (AbilityMaterialDetailActivity)
        API.put("v2_4_2/capacity/materialrecommend", AbilityApi::recommend);  // ABILITY_MATERIAL_RECOMMEND
        API.put("v1_3/comment/tweetcmt", CommentApi::tweetComments);          // COMMENT_TWEETCMT_1_3
        API.put("v1_3/comment/newcmt", CommentApi::newTweetComment);          // NEW_COMMENT_PATH_1_3
        API.put("v1_3/cmt/get", CommentApi::subjectComments);                 // GET_GROUP_MSG
        API.put("v1_3/cmt/newcmt", CommentApi::newSubjectComment);            // GROUP_NEW_CMT, GROUP_SEND_MSG
        API.put("comment/delcmt", CommentApi::delete);                        // DEL_COMMENT_PATH
        API.put("v3_2_3/favorite/folder_list", CollectionApi::myFolders);     // api.getActionCollectionList
        API.put("v3_2_3/favorite/folder_list_user", CollectionApi::userFolders); // api.getCollectionList
        API.put("v3_2_3/favorite/folder_list_content", CollectionApi::foldersFor); // api.personListCollection
        API.put("v3_2_3/favorite/folder_info", CollectionApi::folderInfo);    // api.getCollectionDetail
        API.put("v3_2_3/favorite/favorite_list_img", CollectionApi::favouriteImages); // api.getMainPagerCollectionList
        API.put("v3_2_3/favorite/folder_add", CollectionApi::createFolder);   // api.createdCollection
        API.put("v3_2_3/favorite/folder_update", CollectionApi::renameFolder); // api.changeCollection
        API.put("v3_2_3/favorite/folder_del", CollectionApi::deleteFolder);   // api.deleteCollection
        API.put("v3_2_3/favorite/folder_change", CollectionApi::moveItems);   // api.moveToCollection
        API.put("v2_3_2/favorite/add", CollectionApi::add);                   // ADDFAV, api.addToCollection
        API.put("v2_3_2/favorite/cancel", CollectionApi::cancel);             // UNFAV, api.cancelCollection
        API.put("v2_3_2/favorite/get_user_favorite", CollectionApi::myFavourites); // LISTFAV
        API.put("v2_3_2/favorite/search", CollectionApi::search);             // FAVORITE_SEARCH
        API.put("v2_3_7/user/get_info", UserApi::userInfo);                   // USER_INFO_PATH, api.createUserInfo (with follow state)
        API.put("relation/follow", UserApi::follow);                          // RELATION_FOLLOW
        API.put("relation/unfollow", UserApi::unfollow);                      // RELATION_UNFOLLOW
        API.put("v2_3_2/relation/cointask", UserApi::followCoins);            // FOLLOW_SUCCESS
        API.put("relation/followee_list", UserApi::followees);                // MY_FOLLOW_PATH
        API.put("relation/follower_list", UserApi::followers);                // FOLLOW_ME_PATH
        API.put("v3/user/course_list", UserApi::teacherCourses);              // TEACHER_LESSON_LIST
        API.put("v3/user/live_list", UserApi::teacherLives);                  // GET_TEACHER_ZHIBO_LIST
        API.put("v4_3/user/correct", UserApi::userCorrections);               // USER_CORRECT_V4
        API.put("v2_3_7/publishing/top_adv", UserApi::publisherAdverts);      // PUBLISHING_TOP_ADV
        API.put("v3_2_4/feed/list", UserApi::feedList);                       // DYNAMIC_LIST
        API.put("v3_2_4/feed/feed_count", UserApi::feedCount);                // DYNAMIC_NUM
        API.put("v3_2_4/feed/recommend_follow_user", UserApi::recommendUsers); // TUIJIAN_FRIENDS
        API.put("v3_2_4/feed/upload_telephonebook", UserApi::uploadPhoneBook); // api.uploadTelephoneBook
        API.put("v1_3/message/usermsg", MessageApi::conversations);           // GET_USER_LETTER
        API.put("message/delmsg", MessageApi::deleteConversation);            // DEL_MSG_PATH
        API.put("v1_3/message/talk", MessageApi::talk);                       // GET_LETTER_TALK_LIST
        API.put("message/newmsg", MessageApi::send);                          // SEND_MSG_PATH (pictures, voice, courses too)
        API.put("v1_3/system_message/get", MessageApi::systemMessages);       // SYSTEM_MSG_LIST
        API.put("v1_3/system_message/del", MessageApi::deleteSystemMessage);  // DEL_MSG_SYSTEM
        API.put("v1_2/team/user_team_list", GroupApi::myGroups);              // GROUP_LIST
        API.put("v4_1_1/team/user_team_list", GroupApi::teacherGroups);       // TEACHER_GROUP_LIST
        API.put("v1_2/team/get_team_info", GroupApi::groupInfo);              // GROUP_INFO
        API.put("v1_2/team/join", GroupApi::join);                            // GROUP_JOIN
        API.put("v1_2/team/out", GroupApi::exit);                             // GROUP_EXIT
        API.put("v1_2/team/get_members", GroupApi::contacts);                 // GROUP_CONTACTS
        API.put("v1_2/team/members_search", GroupApi::search);                // GROUP_CONTACTS_SEARCH
        API.put("v1_2/team/add_admin_member", GroupApi::addAdmin);            // GROUP_ADD_ADMIN
        API.put("v1_2/team/del_admin_member", GroupApi::delAdmin);            // GROUP_DEL_ADMIN
        API.put("team/del", GroupApi::remove);                                // GROUP_CONTACTS_DELETE
        API.put("v1_2/team/team_edit", GroupApi::edit);                       // GROUP_EDIT
        API.put("v3/order/create", MoneyApi::createOrder);                    // ORDER_CREATE: VIP (8) here, the rest LiveApi's
        API.put("v3/order/get_info", MoneyApi::orderInfo);                    // ORDER_GET_INFO
        API.put("v3/order/paysign", MoneyApi::paySign);                       // GET_ORDER_PAY_SIGN
        API.put("v3_1_1/order/coupon_list", MoneyApi::orderCoupons);          // COUPON_LIST
        API.put("v3_1_1/order/get_coupon_price", MoneyApi::couponPrice);      // COUPON_PRICE
        API.put("v3_1_1/coupon/list", MoneyApi::userCoupons);                 // USER_COUPON_LIST
        API.put("v3_3_0/coupon/getvalidlist", MoneyApi::validCoupons);        // LESSON_COUPON_MESSAGE
        API.put("v4_2/coupon/get_active_list", MoneyApi::couponActivities);   // GET_ACTIVITY_COUPON_LIST
        API.put("v3/user/buy_video_list", MoneyApi::boughtList);              // BUY_VIDEO_LIST
        API.put("v4_3/user/address_list", MoneyApi::addresses);               // personal_address_list
        API.put("v4_3/user/address_detail", MoneyApi::address);               // personal_address_detail
        API.put("v4_3/user/address_edit", MoneyApi::editAddress);             // edt_personal_address
        API.put("v4_3/consulting/course_wx_message", MoneyApi::vipWeixin);    // vip_add_weixin_info
        API.put("v3_3_0/vip/getinfo", MoneyApi::vipInfo);                     // BUY_VIP_MESSAGE (with items and time left)
        API.put("v3_2_6/coin/coin_list", MoneyApi::coins);                    // ME_COIN_LIST
        API.put("v3_2_6/coin/add_coin", MoneyApi::addCoin);                   // ADD_COIN_POST
    }
}
