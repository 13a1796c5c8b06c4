/*
 * Declares the client's HTTP endpoints as a Retrofit interface, where each abstract method maps
 * one server path to an rx Observable of a response bean. Callers get an implementation from a
 * Retrofit instance and subscribe to run the request. @GET methods send their String arguments as
 * @Query pairs, @FormUrlEncoded @POST methods send them as form @Field pairs, and @Multipart
 * methods send RequestBody parts such as audio files and durations. A path that begins with a
 * slash resolves from the host root of the base URL, while one without, like user/normal_login or
 * v3/course/get_info, resolves relative to the base URL's own path. Several methods are overloads
 * that share one path and differ only in extra parameters or in the bean the body is parsed into.
 */
package com.app.meiyuan.mvp.network.api;

import com.app.meiyuan.bean.AbilityObject;
import com.app.meiyuan.bean.AnswersDetailObject;
import com.app.meiyuan.bean.AppointmentTimeObject;
import com.app.meiyuan.bean.ArticleTypeObject;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.BigClassSectionDetailBean;
import com.app.meiyuan.bean.BuyHourBean;
import com.app.meiyuan.bean.CityObject;
import com.app.meiyuan.bean.ConfigObject;
import com.app.meiyuan.bean.CorrectCardBean;
import com.app.meiyuan.bean.CorrectCouponData;
import com.app.meiyuan.bean.CorrectCouponPayData;
import com.app.meiyuan.bean.CorrectScoreCategory;
import com.app.meiyuan.bean.CountScoreObject;
import com.app.meiyuan.bean.CouponInfo;
import com.app.meiyuan.bean.FeatureBigClassSectionBean;
import com.app.meiyuan.bean.FilterListBean;
import com.app.meiyuan.bean.FindMaterialInfo;
import com.app.meiyuan.bean.FollowDrawFtypeObject;
import com.app.meiyuan.bean.GreatCourseBean;
import com.app.meiyuan.bean.HeadAdList;
import com.app.meiyuan.bean.IsShowClassic;
import com.app.meiyuan.bean.LessonDetailAboutVideoBean;
import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.LessonRemObject;
import com.app.meiyuan.bean.LessonTypeObject;
import com.app.meiyuan.bean.LiveDetailsBean;
import com.app.meiyuan.bean.LivingTypeObject;
import com.app.meiyuan.bean.MoreCrunchiesObject;
import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.bean.OneOnOneIsHaveBean;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.bean.PlanBigClassBean;
import com.app.meiyuan.bean.Pointcmt;
import com.app.meiyuan.bean.PublicLessonListObject;
import com.app.meiyuan.bean.QaDataObject;
import com.app.meiyuan.bean.RegionObject;
import com.app.meiyuan.bean.SchoolObject;
import com.app.meiyuan.bean.SendCorrectObjict;
import com.app.meiyuan.bean.StudioADPhoneInfo;
import com.app.meiyuan.bean.StudyObject;
import com.app.meiyuan.bean.SuspensionBean;
import com.app.meiyuan.bean.TricksTypeObject;
import com.app.meiyuan.bean.UploadPicObject;
import com.app.meiyuan.bean.UserInfoObject;
import com.app.meiyuan.bean.VersionBean;
import com.app.meiyuan.mvp.framework.bean.AddressDetailBean;
import com.app.meiyuan.mvp.framework.bean.AddressListBean;
import com.app.meiyuan.mvp.framework.bean.AwardCouponData;
import com.app.meiyuan.mvp.framework.bean.BadgeCorrectDetailBean;
import com.app.meiyuan.mvp.framework.bean.BadgeFaceDetailBean;
import com.app.meiyuan.mvp.framework.bean.BadgeLessonDetailBean;
import com.app.meiyuan.mvp.framework.bean.BadgeListBean;
import com.app.meiyuan.mvp.framework.bean.BadgeLiveDetailBean;
import com.app.meiyuan.mvp.framework.bean.BigClassBean;
import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;
import com.app.meiyuan.mvp.framework.bean.BigClassNumber;
import com.app.meiyuan.mvp.framework.bean.BoutiqueContentBean;
import com.app.meiyuan.mvp.framework.bean.BoutiqueLessonTypeListBean;
import com.app.meiyuan.mvp.framework.bean.CalendarDotBean;
import com.app.meiyuan.mvp.framework.bean.CheckNewBadgeBean;
import com.app.meiyuan.mvp.framework.bean.CourseTimesBean;
import com.app.meiyuan.mvp.framework.bean.CurriculumDetailBean;
import com.app.meiyuan.mvp.framework.bean.FindSchoolChooseData;
import com.app.meiyuan.mvp.framework.bean.FindSchoolContentData;
import com.app.meiyuan.mvp.framework.bean.HomeWorkDetailBean;
import com.app.meiyuan.mvp.framework.bean.LessonBean;
import com.app.meiyuan.mvp.framework.bean.LiveADBean;
import com.app.meiyuan.mvp.framework.bean.LiveCommentListBean;
import com.app.meiyuan.mvp.framework.bean.LiveDataBean;
import com.app.meiyuan.mvp.framework.bean.LiveDetailBean;
import com.app.meiyuan.mvp.framework.bean.LiveGoodsListBean;
import com.app.meiyuan.mvp.framework.bean.LiveGoodsPayFreeBean;
import com.app.meiyuan.mvp.framework.bean.LiveIsHaveBean;
import com.app.meiyuan.mvp.framework.bean.MeLessonAtPlanBean;
import com.app.meiyuan.mvp.framework.bean.PlanBadgeBigClassBean;
import com.app.meiyuan.mvp.framework.bean.PlanBadgeCorrectBean;
import com.app.meiyuan.mvp.framework.bean.PlanBadgeFaceBean;
import com.app.meiyuan.mvp.framework.bean.PlanBadgeLessonBean;
import com.app.meiyuan.mvp.framework.bean.PlanCorrectNumber;
import com.app.meiyuan.mvp.framework.bean.PlanFaceNumber;
import com.app.meiyuan.mvp.framework.bean.PlanLessonNumber;
import com.app.meiyuan.mvp.framework.bean.RecommendTeacherBean;
import com.app.meiyuan.mvp.framework.bean.StudioContentData;
import com.app.meiyuan.mvp.framework.bean.StudioTagData;
import com.app.meiyuan.mvp.framework.bean.VideoLessonBean;
import com.app.meiyuan.mvp.framework.bean.VipWeixinInfoBean;
import com.app.meiyuan.mvp.pojo.AddCoinEntity;
import com.app.meiyuan.mvp.pojo.BaseCallPojo;
import com.app.meiyuan.mvp.pojo.BuyVipPojo;
import com.app.meiyuan.mvp.pojo.CollectionActionResultEntity;
import com.app.meiyuan.mvp.pojo.CollectionDetailEntity;
import com.app.meiyuan.mvp.pojo.CorrectNumInfoEntity;
import com.app.meiyuan.mvp.pojo.CorrectRemainNumEntity;
import com.app.meiyuan.mvp.pojo.CurriculumQuestionEntity;
import com.app.meiyuan.mvp.pojo.CurriculumStudentEntity;
import com.app.meiyuan.mvp.pojo.CurriculumTeacherEntity;
import com.app.meiyuan.mvp.pojo.EvaluateTagEntity;
import com.app.meiyuan.mvp.pojo.GiftShareInfoEntity;
import com.app.meiyuan.mvp.pojo.IncomeCallEntity;
import com.app.meiyuan.mvp.pojo.IncomeGiftEntity;
import com.app.meiyuan.mvp.pojo.LessonShareGiftEntity;
import com.app.meiyuan.mvp.pojo.MainPagerCollectionEntity;
import com.app.meiyuan.mvp.pojo.MeCoinEntity;
import com.app.meiyuan.mvp.pojo.MeCollectionListEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherDetailEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Interface: c端接口
 */
public interface ApiService {


    /**
     * 首页数据
     */

    @GET("/v3_0_2/home/index")
    Observable<StudyObject> getHomeData(@Query("professionid") String professionid);


    /**
     * 登录接口
     *
     * @param umobile  用户手机号
     * @param password 用户密码
     * @return 登录逻辑状态和token码
     */
    @FormUrlEncoded
    @POST("user/normal_login")
    Observable<UserInfoObject> login(@Field("umobile") String umobile,
                                     @Field("password") String password);

    /**
     * 手机登录接口
     *
     * @param umobile 用户手机号
     * @param captcha 验证码
     * @return 登录逻辑状态和token码
     */
    @FormUrlEncoded
    @POST("user/sms_login")
    Observable<UserInfoObject> loginSms(@Field("umobile") String umobile,
                                        @Field("captcha") String captcha);


    /**
     * 获取版本
     *
     * @return 版本信息
     */
    @GET("/v4_2/version/student_get_version")
    Observable<VersionBean> getVersion(@Query("appVersion") String version);


    /**
     * 获取文章的分类（类型1：系统标签，2：系统标签，3：系统标签，4：自定义标签，5：自定义标签，6：自定义标签,7:视频教程）
     *
     * @return 文章的分类
     */
    @GET("v3_0_2/lecture/get_catalog")
    Observable<ArticleTypeObject> getArticleType();

    /**
     * 获取技巧的分类（类型1：系统标签，2：系统标签，3：系统标签，4：自定义标签，5：自定义标签，6：自定义标签,7:视频教程）
     *
     * @return 技巧分类
     */
    @POST("/v3_2_1/videosubject/catalog")
    Observable<TricksTypeObject> getTricksType();

    /**
     * 已观看视频行为采集
     *
     * @param actionType  行为类型（观看课程7, 观看答疑法8）
     * @param subjectType 课程/答疑法---视频类型（课程-视频1，讲座-视频4）
     *                    习题/作文----常规3   ,视频-1
     *                    微课 :常规1,视频2,音频3
     * @param subjectId   课程/答疑法ID
     * @param subjectId2  微课所属课程id
     * @param time        多少秒当前行为
     * @return
     */
    @GET("/v3_3_1/user/learn_stat_data")
    Observable<BaseObject> updateLessonLookData(@Query("action_type") String actionType,
                                                @Query("subject_type") String subjectType,
                                                @Query("subjectid") String subjectId,
                                                @Query("subjectid2") String subjectId2,
                                                @Query("time") String time);

    /**
     * 课程 首页 精品课程
     *
     * @param f_catalog_id 1----精品课程
     * @return
     */
    @FormUrlEncoded
    @POST("/v3/course/list")
    Observable<PublicLessonListObject> getHomeBookData(@Field("f_catalog_id") String f_catalog_id,
                                                       @Field("rn") String rn,
                                                       @Field("s_catalog_id") String s_catalog_id);

    /**
     * 获取客服电话号码
     *
     * @return
     */
    @POST("/v4_3/consulting/wx_consultation_message")
    Observable<StudioADPhoneInfo> getStudioADInfo();

    /**
     * 提交咨询留言
     *
     * @param provinceid
     * @param message_tel
     * @param message_content
     */
    @GET("/v4_3/consulting/submit_consultation")
    Observable<Object> updateCommentsForStudioAD(@Query("provinceid") String provinceid,
                                                 @Query("message_tel") String message_tel,
                                                 @Query("message_content") String message_content
                                                 );

    /**
     * 检测Token值是否过期
     */
    @GET("v3_1_1/token/check")
    Observable<BaseObject> checkLoginToken();

    /**
     * c端用户个人订单
     *
     * @param subjectType
     * @param subjectId
     * @return
     */
    @FormUrlEncoded
    @POST("v3/order/create")
    Observable<OrderObject> createOrder(@Field("subjecttype") String subjectType,
                                        @Field("subjectid") String subjectId,
                                        @Field("teacheruid") String teacheruid,
                                        @Field("courseid") String courseid,
                                        @Field("recommend_from") String recommend_from
    );

    /**
     * 直播间商品下单
     *
     * @param subjectType
     * @param subjectId
     * @param showliveid
     * @param addressid
     * @return
     */
    @GET("/v3/order/create")
    Observable<OrderObject> createOrderLiveGoods(@Query("subjecttype") String subjectType,
                                                 @Query("subjectid") String subjectId,
                                                 @Query("showliveid") String showliveid,
                                                 @Query("addressid") String addressid);


    /**
     * c端用户个人信息接口
     *
     * @param uid
     */
    @GET("/v2_3_7/user/get_info")
    Observable<UserInfoObject> createUserInfo(@Query("uid") String uid);

    /**
     * 批改入口
     *
     * @param mainTypeId
     * @return 批改标状结果数据集合
     */
    @GET("/v3_0_2/user/correct")
    Observable<AbilityObject> getMeCorrectData(@Query("maintypeid") String mainTypeId);

    /**
     * 课程详情接口
     *
     * @param courseid 课程id
     * @return 课程详情数据集合
     */
    @GET("v3/course/get_info")
    Observable<LessonDetailObject> getLessonData(@Query("courseid") String courseid,
                                                 @Query("notbrowse") String notbrowse);


    /**
     * 获取课程类型
     *
     * @return 课程类型数据集合
     */
    @GET("v3/course/catalog")
    Observable<LessonTypeObject> getLessonType();

    /**
     * 个人地址列表
     *
     * @return 地址列表
     */
    @GET("/v4_3/user/address_list")
    Observable<AddressListBean> getPersonalAddressList();

    /**
     * 个人地址详情
     *
     * @return 地址详情
     */
    @GET("/v4_3/user/address_detail")
    Observable<AddressDetailBean> getPersonalAddressDetail(@Query("addressid") String addressid);

    /**
     * 编辑个人通讯录
     *
     * @return
     */
    @GET("/v4_3/user/address_edit")
    Observable<Object> edtPersonalAddress(@Query("addressid") String addressid,
                                          @Query("address_type") String address_type,
                                          @Query("sname") String sname,
                                          @Query("umobile") String umobile,
                                          @Query("provinceid") String provinceid,
                                          @Query("city_id") String cityid,
                                          @Query("countyid") String countyid,
                                          @Query("address_detail") String address_detail);

    /********************************************************院校找招***************start**********************************************************/
    /**
     * 院校找招/选择院校标签数据
     *
     * @return 院校标签数据
     */
    @GET("/v4_3/exam/school_search_cri")
    Observable<FindSchoolChooseData> findSchoolChooseData();

    /**
     * 院校找招 /根据不同标签加载数据
     *
     * @return 院校数据集合
     */
    @GET("/v4_3/exam/schoollist")
    Observable<FindSchoolContentData> getFindSchoolContentByContentList(@Query("tabnum") String tabnum,
                                                                        @Query("provinceid") String provinceid,
                                                                        @Query("school_nature") String school_nature,
                                                                        @Query("school_level") String schoollevel,
                                                                        @Query("lastid") String lastid);

    /**
     * 院校找招 /根据按地区
     *
     * @return
     */
    @GET("/v4_3/exam/provincelist")
    Observable<FindSchoolContentData> getFindSchoolContentByExam(@Query("lastid") String lastid);

    /**
     * 院校找招 关注
     *
     * @return
     */
    @GET("/v4_3/exam/schoolfollow")
    Observable<Object> findSchoolToAbout(@Query("exam_school_id") String exam_school_id);

    /**
     * 院校找招 取消关注
     *
     * @return
     */
    @GET("/v4_3/exam/schoolfollowdel")
    Observable<Object> findSchoolToDelAbout(@Query("exam_school_id") String exam_school_id);

    /**
     * 院校找招 关注列表
     *
     * @return
     */
    @GET("/v4_3/exam/schoolfollowlist")
    Observable<FindSchoolContentData> getFindSchoolContentByAbout(@Query("lastid") String lastid);
    /********************************************************院校找招***************end**********************************************************/

    /**
     * 获取免费课程类型
     *
     * @return 课程类型数据集合
     */
    @GET("/v3_3_1/course/catalog_free")
    Observable<LessonTypeObject> getFreeLessonType();

    /**
     * 获取评分项
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v2_2_0/capacity/itemlist")
    Observable<CorrectScoreCategory> getGradeItems(@Field("maintypeid") String maintypetype,
                                                   @Field("subtypeid") String subtypeid);

    /**
     * 获取课程备考资料类型
     *
     * @return 资料类型数据
     */
    @GET("v1_3/material/maintypelist")
    Observable<FindMaterialInfo> getMaterialInfo();

    /**
     * 获取点评课程类型
     *
     * @return 课程类型数据集合
     */
    @GET("v4/course/catalog")
    Observable<LessonTypeObject> getExamLessonType();

    /**
     * 获取大班课类型
     *
     * @return 课程类型数据集合
     */
    @GET("/v4/live/catalog")
    Observable<LessonTypeObject> getBigClassType();

    /**
     * 获取直播类型
     *
     * @return 直播类型数据集合
     */
    @GET("v3_0_4/live/get_live_category")
    Observable<LivingTypeObject> getLiveType();

    /**
     * 获取课程列表
     *
     * @return
     */
    @GET("/v3/course/recommend")
    Observable<LessonRemObject> getLessonRemList();

    /**
     * 获取'首页-推荐答疑法的内容'接口
     *
     * @return
     */
    @GET("/v3_3_1/course/recommend")
    Observable<LessonBean> getCourseRecommend();

    /**
     * 获取推荐精品课程
     *
     * @return
     */
    @GET("/v4/course/get_recommend_course_list")
    Observable<GreatCourseBean> getGreatCourseRecommend();

    /**
     * 关注/取消关注主播
     *
     * @return
     */
    @GET("/v4_2/user/behavecol")
    Observable<Object> getPagerMessage(@Query("behaveid") String behaveid);

    /**
     * 获取主播相关答疑法列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("v3_0_4/course/related")
    Observable<LessonDetailAboutVideoBean> getLessonAboutData(@Field("courseid") String courseid,
                                                              @Field("f_catalog_id") String f_catalog_id,
                                                              @Field("s_catalog_id") String s_catalog_id,
                                                              @Field("teacherid") String teacherid,
                                                              @Field("rn") String rn);


    /**
     * 获取跟读的分类（类型1：系统标签，2：系统标签，3：系统标签，4：自定义标签，5：自定义标签，6：自定义标签）
     *
     * @return 跟读的分类
     */
    @GET("v3_0_4/lesson/get_main_type")
    Observable<FollowDrawFtypeObject> getFollowDrawType();


    /**
     * 批改排行榜
     */
    @GET("/v3_1_1/correct/rankpage")
    Observable<MoreCrunchiesObject> setCrunchiesData(@Query("token") String token,
                                                     @Query("rn") String rn,
                                                     @Query("ranktype") String ranktype,
                                                     @Query("correcttype") String correcttype,
                                                     @Query("lastid") String lastid,
                                                     @Query("status") String status,
                                                     @Query("year") String year,
                                                     @Query("timetype") String timetype);


    /**
     * 设置个人专业
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3_0_2/home/set_homeprofession")
    Observable<UserInfoObject> setUserProfession(@Field("professionid") String professionid,
                                                 @Field("uid") String uid,
                                                 @Field("provinceid") String provinceid);

    /**
     * 获取问答内容
     *
     * @return
     */
    @GET("/v2_3_5/activity/qa")
    Observable<QaDataObject> getBaseQA(@Query("newsid") String newsId);

    /**
     * 首页广告接口
     *
     * @return
     */
    @GET("/v4_3/adv/home_page_adv")
    Observable<LiveADBean> getHomeLiveAd();

    /**
     * 招生简章和资料广告接口
     *
     * @return
     */
    @GET("/v4_3/adv/recruit")
    Observable<SuspensionBean> getSuspensionData();

    /**
     * C端用户广告接口
     *
     * @param pos_type    广告位置类型，0－首页信息流广告，1－其他页面广告
     * @param f_catalog_id 首次进入年级
     * @param s_catalog_id 首次进入换年级
     * @param t_catalog_id 首次进入换班级
     * @return
     */
    @FormUrlEncoded
    @POST("/v3_0_2/adv/get")
    Observable<HeadAdList> getAdData(@Field("pos_type") String pos_type,
                                     @Field("f_catalog_id") String f_catalog_id,
                                     @Field("s_catalog_id") String s_catalog_id,
                                     @Field("t_catalog_id") String t_catalog_id,
                                     @Field("province") String province);

    /**
     * 奖励券列表
     *
     * @return
     */
    @GET("/v4_2/coupon/get_active_list")
    Observable<AwardCouponData> getCouponActivityList();

    /**
     * 可用优惠券列表
     *
     * @param subjectType
     * @param subjectId
     * @return
     */
    @GET("/v3_3_0/coupon/getvalidlist")
    Observable<CouponInfo> getCouponMessage(@Query("subjecttype") String subjectType,
                                            @Query("subjectid") String subjectId);

    /**
     * 首页月历选中图标
     *
     * @return
     */
    @GET("/v3_3_1/user/get_calendar_data")
    Observable<CalendarDotBean> getCalendarDot(@Query("year_month") String year_month);

    /**
     * 学习轨迹
     *
     * @param datetime
     * @return
     */
    @GET("/v4/user/get_learn_track")
    Observable<OneDayPlanBean> getLearnTrackData(@Query("datetime") String datetime);

    /**
     * 按类型获取学习轨迹
     *
     * @param datetime
     * @param subject_type
     * @return
     */
    @GET("/v4/user/get_learn_track")
    Observable<OneDayPlanBean> getLearnTrackData(@Query("datetime") String datetime,
                                                 @Query("subject_type") String subject_type);

    /**
     * 定时问答列表
     *
     * @param cid
     * @param isAnswer
     * @return
     */
    @GET("/v3_2_6/activity/student_question_list")
    Observable<AnswersDetailObject> answerMeList(@Query("cid") String cid,
                                                 @Query("is_answer") String isAnswer);

    /**
     * 回答老师问答问题
     *
     * @param newsid
     * @param cid
     * @return
     */
    @GET("/v3_2_6/activity/teacher_question_list")
    Observable<AnswersDetailObject> getAnswerTeacherData(@Query("newsid") String newsid,
                                                         @Query("cid") String cid,
                                                         @Query("is_answer") String is_answer);

    /**
     * 学生点赞接口
     *
     * @param cid
     * @return
     */
    @FormUrlEncoded
    @POST("/v3_2_6/activity/zan_question")
    Observable<BaseCallPojo> sendPraise(@Field("cid") String cid);

    /**
     * 老师置顶答案接口
     *
     * @param newsid
     * @param cid
     * @param zdtime
     * @return
     */
    @FormUrlEncoded
    @POST("/v3_2_6/activity/teacher_zd_question")
    Observable<BaseCallPojo> answerToTop(@Field("newsid") String newsid,
                                         @Field("cid") String cid,
                                         @Field("zdtime") String zdtime);

    /**
     * 计算总分
     *
     * @param correctid
     * @param score
     * @return
     */
    @FormUrlEncoded
    @POST("v2_3_2/correct/score")
    Observable<CountScoreObject> calculateOverallScore(@Field("correctid") String correctid,
                                                       @Field("score") String score);


    /**
     * 提交根据打分
     *
     * @param correctid
     * @param score
     * @return
     */

    @FormUrlEncoded
    @POST("v1_2/correct/finish")
    Observable<SendCorrectObjict> submit(@Field("correctid") String correctid,
                                         @Field("majorcmt_id") String majorcmt_id,
                                         @Field("pointcmt_ids") String pointcmt_ids,
                                         @Field("is_thread") String is_thread,
                                         @Field("correct_pic_rid") String correct_pic_rid,
                                         @Field("score") String score,
                                         @Field("scorenum") String scorenum,
                                         @Field("example_pics") String example_pics,
                                         @Field("recommend_courseids") String recommend_courseids);

    /**
     * 加入收藏夹
     *
     * @param folderId
     * @param tid
     * @param favoriteType
     * @return
     */

    @FormUrlEncoded
    @POST("/v2_3_2/favorite/add")
    Observable<CollectionActionResultEntity> addToCollection(@Field("folderid") String folderId,
                                                             @Field("tid") String tid,
                                                             @Field("type") String favoriteType);

    /**
     * 取消收藏接口
     *
     * @param uid
     * @param tid
     * @param favoriteType
     * @return
     */

    @FormUrlEncoded
    @POST("/v2_3_2/favorite/cancel")
    Observable<CollectionActionResultEntity> cancelCollection(@Field("uid") String uid,
                                                              @Field("tid") String tid,
                                                              @Field("type") String favoriteType);

    /**
     * 新建收藏夹
     *
     * @param name
     * @return
     */

    @FormUrlEncoded
    @POST("/v3_2_3/favorite/folder_add")
    Observable<CollectionActionResultEntity> createdCollection(@Field("name") String name);

    /**
     * 修改收藏夹
     *
     * @param name
     * @return
     */

    @FormUrlEncoded
    @POST("/v3_2_3/favorite/folder_update")
    Observable<CollectionActionResultEntity> changeCollection(@Field("name") String name,
                                                              @Field("folderid") String folderid);

    /**
     * 删除收藏夹
     *
     * @param folderid
     * @return
     */

    @GET("v3_2_3/favorite/folder_del")
    Observable<CollectionActionResultEntity> deleteCollection(@Query("folderid") String folderid);

    /**
     * 移动到其他收藏夹
     *
     * @param folderid
     * @param fid
     * @return
     */

    @FormUrlEncoded
    @POST("/v3_2_3/favorite/folder_change")
    Observable<CollectionActionResultEntity> moveToCollection(@Field("folderid") String folderid,
                                                              @Field("fid") String fid);

    /**
     * 收藏夹列表
     *
     * @return
     */

    @GET("/v3_2_3/favorite/folder_list")
    Observable<MeCollectionListEntity> getActionCollectionList();

    /**
     * 个人收藏夹列表
     *
     * @param uid
     * @return
     */

    @GET("/v3_2_3/favorite/folder_list_user")
    Observable<MeCollectionListEntity> getCollectionList(@Query("folder_uid") String uid,
                                                         @Query("lastid") String lastid,
                                                         @Query("rn") String rn);

    /**
     * 首页收藏夹列表
     *
     * @param fav_uid
     * @return
     */

    @GET("/v3_2_3/favorite/favorite_list_img")
    Observable<MainPagerCollectionEntity> getMainPagerCollectionList(@Query("fav_uid") String fav_uid);


    /**
     * 收藏夹详情
     *
     * @param folderid
     * @param lastid
     * @return
     */

    @GET("/v3_2_3/favorite/folder_info")
    Observable<CollectionDetailEntity> getCollectionDetail(@Query("folderid") String folderid,
                                                           @Query("lastid") String lastid,
                                                           @Query("rn") String rn);

    /**
     * 选中收藏夹（专用接口）
     *
     * @param tid
     * @param type
     * @param lastid
     * @param rn
     * @return
     */
    @GET("/v3_2_3/favorite/folder_list_content")
    Observable<MeCollectionListEntity> personListCollection(@Query("tid") String tid,
                                                            @Query("type") String type,
                                                            @Query("lastid") String lastid,
                                                            @Query("rn") String rn);

    /**
     * 用户所在地区
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3_2_3/user/region_info")
    Observable<RegionObject> getUserRegionData(@Field("provinceid") String provinceid,
                                               @Field("city_id") String city_id);

    /**
     * 用户学校列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3_2_3/user/user_school_info")
    Observable<SchoolObject> getUserSchoolData(@Field("provinceid") String provinceid,
                                               @Field("city_id") String city_id,
                                               @Field("area_id") String area_id,
                                               @Field("professionid") String professionid);

    /**
     * 批改卡
     *
     * @return
     */
    @GET("/v3_2_9/correctcard/correct_card_list")
    Observable<CorrectCardBean> getCorrectList();

    /**
     * 首页弹窗广告
     *
     * @param provinceid
     * @param professionid
     * @return
     */
    @FormUrlEncoded
    @POST("/v3_2_1/home/pop_adv")
    Observable<HeadAdList> getHomeAdData(@Field("provinceid") String provinceid,
                                         @Field("professionid") String professionid);

    /**
     * 批改积分
     *
     * @param uid
     * @return
     */
    @FormUrlEncoded
    @POST("v3_1_1/correct/get_correct_spend")
    Observable<CorrectNumInfoEntity> getCorrectNumInfo(@Field("uid") String uid);

    /**
     * 提交评价内容
     *
     * @param correctid
     * @param grade_status
     * @param tag_keys
     * @return
     */
    //correctid	是	int	批改id
    //grade_status	是	int	评价状态(0差，1中，2好）
    //tag_keys	是	int	标签key
    //content	是	text	评价内容
    @FormUrlEncoded
    @POST("/v3_2_4/correct/set_correct_grade")
    Observable<BaseCallPojo<Long>> postCorrectionEvaluate(@Field("correctid") String correctid,
                                                          @Field("grade_status") String grade_status,
                                                          @Field("tag_keys") String tag_keys,
                                                          @Field("content") String content,
                                                          @Field("cid") String cid,
                                                          @Field("is_anonymity") String is_anonymity);

    /**
     * 获取批改评价标签列表
     *
     * @return
     */
    @GET("/v3_2_4/correct/get_grade_tag")
    Observable<BaseCallPojo<ArrayList<EvaluateTagEntity>>> getEvaluateTags();

    /**
     * 检查是否有新徽章
     *
     * @return
     */
    @GET("/v3_3_1/badge/new_badge")
    Observable<CheckNewBadgeBean> checkNewBadge();

    /**
     * 徽章分类列表
     *
     * @return
     */
    @GET("/v3_3_1/badge/list")
    Observable<BadgeListBean> getBadgeList();

    /**
     * 批改徽章详情
     *
     * @return
     */
    @GET("/v3_3_1/badge/correct_badge_info")
    Observable<BadgeCorrectDetailBean> getBadgeCorrectDetail(@Query("f_catalog_id") String f_catalog_id,
                                                             @Query("s_catalog_id") String s_catalog_id,
                                                             @Query("uid") String uid);

    /**
     * 课程徽章详情
     *
     * @return
     */
    @GET("/v3_3_1/badge/course_badge_info")
    Observable<BadgeLessonDetailBean> getBadgeLessonDetail(@Query("badgeid") String badgeid,
                                                           @Query("uid") String uid);

    /**
     * 直播徽章详情
     *
     * @return
     */
    @GET("/v3_3_1/badge/live_badge_info")
    Observable<BadgeLiveDetailBean> getBadgeLiveDetail(@Query("badgeid") String badgeid,
                                                       @Query("uid") String uid);

    /**
     * 面授徽章详情
     *
     * @return
     */
    @GET("/v3_3_1/badge/coach_badge_info")
    Observable<BadgeFaceDetailBean> getBadgeFaceDetail(@Query("badgeid") String badgeid,
                                                       @Query("uid") String uid);

    /**
     * 批改卡
     *
     * @return
     */
    @GET("/v3_2_9/correctcard/correct_remain_num")
    Observable<CorrectRemainNumEntity> correctRemainNum();

    /**
     * 当前省份
     *
     * @param provinceid
     * @param city_id
     * @return
     */
    @FormUrlEncoded
    @POST("/v3_2_3/user/region_info")
    Observable<CityObject> getUserCityData(@Field("provinceid") String provinceid,
                                           @Field("city_id") String city_id);

    /**
     * Sends a GET with no query string of its own and parses the body into RecommendTeacherBean.
     * getMeTeacherAtPlanCorrect below reads the sibling path user_correct_teacher into the same
     * bean type, so a change to that class's fields affects both the coach-teacher and
     * correct-teacher responses. The leading slash means any path segment in the base URL is
     * dropped when this URL is resolved, and only the host and this literal path are used.
     */
    @GET("/v3_3_1/user/user_coach_teacher")
    Observable<RecommendTeacherBean> getMeTeacherAtPlanFace();

    /**
     * Parses get_liveown_list under /v4/live into PlanBigClassBean. Because the method takes no
     * arguments, every call resolves to exactly the same URL, and what comes back depends only on
     * what the server ties to the request itself. With Retrofit's RxJava adapter each subscription
     * runs its own copy of the call, so subscribing twice sends the GET twice rather than sharing
     * one response.
     */
    @GET("/v4/live/get_liveown_list")
    Observable<PlanBigClassBean> getMeBigClassAtPlanLesson();

    /**
     * The datetime string goes out verbatim as the datetime query value, URL-encoded by Retrofit,
     * and nothing here checks its format, so the caller must already produce whatever form the
     * server expects. getLearnTrackData sends a value under the same key to a different path. If
     * null is passed, Retrofit leaves the datetime parameter out of the URL entirely instead of
     * sending an empty value.
     */
    @GET("/v4/live/get_future_live_section")
    Observable<FeatureBigClassSectionBean> getMeFectureBigClass(@Query("datetime") String datetime);

    /**
     * Parses /v3_3_1/user/get_mycourse into MeLessonAtPlanBean. addLessonToPlan and
     * delLessonToPlan further down use the sibling paths add_to_mycourse and del_from_mycourse
     * with a courseid key. Nothing in this interface caches or refreshes results, so after either
     * of those calls a screen that shows this data has to call this method again to get the
     * server's current state.
     */
    @GET("/v3_3_1/user/get_mycourse")
    Observable<MeLessonAtPlanBean> getMeLessonAtPlanLesson();

    /**
     * Reads user_correct_teacher into RecommendTeacherBean, the same bean type
     * getMeTeacherAtPlanFace uses for user_coach_teacher. A caller that handles both can share one
     * parsing and display path, as long as both endpoints keep returning fields that fit that
     * class. There are no parameters, so the request URL is fixed and the result varies only with
     * what the server associates with the request.
     */
    @GET("/v3_3_1/user/user_correct_teacher")
    Observable<RecommendTeacherBean> getMeTeacherAtPlanCorrect();

    /**
     * One of five parameterless count endpoints: this one, getFaceNumber, getLessonNumber,
     * getCourseNumber and getBigClassNumber. Each parses into its own bean class, here
     * PlanCorrectNumber from get_correct_data. A field present in one of those classes is not
     * shared with the others, so changing one bean does not change how the other four responses
     * are read.
     */
    @GET("/v3_3_1/user/get_correct_data")
    Observable<PlanCorrectNumber> getCorrectNumber();

    /**
     * Reads coach_stat into PlanFaceNumber. The version segment v3_3_1 is part of the literal path
     * string, so pointing this call at a newer server version means editing the annotation itself.
     * Nothing else in the interface derives or rewrites that prefix, and the neighbouring count
     * calls already mix v3_3_1 and v4 paths.
     */
    @GET("/v3_3_1/user/coach_stat")
    Observable<PlanFaceNumber> getFaceNumber();

    /**
     * Reads mycourse_stat under /v3_3_1/user into PlanLessonNumber. It sits beside
     * getMeLessonAtPlanLesson, which uses get_mycourse under the same prefix, but the two parse
     * into different bean classes. A statistic and the list it summarises are therefore fetched by
     * separate requests, and they can reflect the server at different moments.
     */
    @GET("/v3_3_1/user/mycourse_stat")
    Observable<PlanLessonNumber> getLessonNumber();


    /**
     * Despite the method name, the path is total_course_time under /v4/user and the body is parsed
     * into CourseTimesBean, not a count bean like its neighbours. Going by the code, callers
     * receive whatever that class holds for total course time. This is also the only user
     * statistic in this group served from the v4 prefix rather than v3_3_1.
     */
    @GET("/v4/user/total_course_time")
    Observable<CourseTimesBean> getCourseNumber();

    /**
     * Reads get_live_stat under /v4/live into BigClassNumber. It pairs with
     * getMeBigClassAtPlanLesson and getMeFectureBigClass, which use the same /v4/live prefix but
     * return list-shaped beans. A caller that wants both the count and the entries has to issue
     * separate requests, and may subscribe to them in any order because none takes input from
     * another.
     */
    @GET("/v4/live/get_live_stat")
    Observable<BigClassNumber> getBigClassNumber();

    /**
     * One of four leaning_*_badge endpoints: correct, coach, course and live. Each reads into its
     * own PlanBadge bean and takes no uid. The detail endpoints above, getBadgeCorrectDetail,
     * getBadgeLessonDetail, getBadgeLiveDetail and getBadgeFaceDetail, all send an explicit uid
     * query value, whereas this group relies on whatever user the server ties to the request.
     */
    @GET("/v3_3_1/badge/leaning_correct_badge")
    Observable<PlanBadgeCorrectBean> getPlanCorrectBadge();

    /**
     * Reads leaning_coach_badge into PlanBadgeFaceBean. The coach-related badge detail call
     * getBadgeFaceDetail uses coach_badge_info with a badgeid and uid, so a caller moving from
     * this summary to a detail view must supply both of those values itself. Nothing in this
     * response is forwarded automatically by this interface.
     */
    @GET("/v3_3_1/badge/leaning_coach_badge")
    Observable<PlanBadgeFaceBean> getPlanFaceBadge();

    /**
     * Reads leaning_course_badge into PlanBadgeLessonBean. The matching detail call
     * getBadgeLessonDetail posts no body and sends badgeid and uid as query values on
     * course_badge_info. Any id a caller takes from this response must be passed there as a
     * String, because every parameter in this interface is typed as String.
     */
    @GET("/v3_3_1/badge/leaning_course_badge")
    Observable<PlanBadgeLessonBean> getPlanLessonBadge();

    /**
     * Reads leaning_live_badge into PlanBadgeBigClassBean, the last of the four badge-summary
     * calls. It has a matching live_badge_info detail call, getBadgeLiveDetail, that takes badgeid
     * and uid. Like the rest of this group it has no parameters, so repeated calls hit an
     * identical URL.
     */
    @GET("/v3_3_1/badge/leaning_live_badge")
    Observable<PlanBadgeBigClassBean> getPlanLiveBadge();

    /**
     * Returns FilterListBean from correct_teacher_search_data. getCoachTeacherFilter further down
     * reads coach_teacher_search_data into the same FilterListBean type. The two filter responses
     * must therefore share one field layout for the converter to fill the bean, even though they
     * come from different paths.
     */
    @GET("/v4/user/correct_teacher_search_data")
    Observable<FilterListBean> getTeacherFilter();


    /**
     * Changes server state through a GET, carrying the liveid in the query string and reading a
     * BaseObject back. The matching delBigClassToPlan does not take the same key: it sends
     * live_ownid. An id that works for adding is not necessarily the value the delete call expects
     * under its own key.
     */
    @GET("/v4/live/add_to_mylive")
    Observable<BaseObject> addBigClassToPlan(@Query("liveid") String liveid);

    /**
     * The Java parameter is named liveid, but Retrofit sends it under the query key live_ownid
     * from the annotation, and that key is all the server sees. When changing a caller, go by the
     * annotation rather than the parameter name when deciding which id to pass. Passing null omits
     * the key, so the request reaches the server with no id at all.
     */
    @GET("/v4/live/del_mylive")
    Observable<BaseObject> delBigClassToPlan(@Query("live_ownid") String liveid);

    /**
     * Sends courseid as a query value to add_to_mycourse and parses a BaseObject. It is the same
     * key used by getLessonData, isShowLessonGift and addLessonShareGift, so one course id value
     * can be passed unchanged to all of them. Since it is a GET, the whole request including the
     * id appears in the URL.
     */
    @GET("/v3_3_1/user/add_to_mycourse")
    Observable<BaseObject> addLessonToPlan(@Query("courseid") String courseid);

    /**
     * Counterpart of addLessonToPlan: it sends the same courseid key to del_from_mycourse and
     * returns a BaseObject. Add and delete use one key, so unlike the big-class pair, the same
     * value serves for both calls. Whether deleting a course that was never added succeeds is
     * decided by the server, not by this interface.
     */
    @GET("/v3_3_1/user/del_from_mycourse")
    Observable<BaseObject> delLessonToPlan(@Query("courseid") String courseid);


    /**
     * This overload and the next one share the path /v4_2/coupon/get_coupon_list. This one sends
     * no query and parses into CorrectCouponData. Because the two bodies go into different bean
     * classes, switching a caller between the overloads also changes which fields it can read from
     * the result.
     */
    @GET("/v4_2/coupon/get_coupon_list")
    Observable<CorrectCouponData> getCorrectCouponList();

    /**
     * Adds teacher_id as a query value to the same coupon-list path and parses into
     * CorrectCouponPayData rather than CorrectCouponData. If teacher_id is null, Retrofit drops
     * it, and the URL becomes identical to the no-argument overload while still being read as
     * CorrectCouponPayData.
     */
    @GET("/v4_2/coupon/get_coupon_list")
    Observable<CorrectCouponPayData> getCorrectCouponList(@Query("teacher_id") String teacher_id);

    /**
     * 获取追加金额
     *
     * @param ordreid
     * @return
     */
    @GET("/v3_2_6/coin/add_coin")
    Observable<AddCoinEntity> postAddCoin(@Query("orderid") String ordreid);

    /**
     * Reads /v3_2_6/coin/coin_list into MeCoinEntity with no parameters. It shares the v3_2_6 coin
     * prefix with postAddCoin just above. That method is named post but is declared as a GET, and
     * it passes its ordreid argument under the key orderid to add_coin.
     */
    @GET("/v3_2_6/coin/coin_list")
    Observable<MeCoinEntity> getMeCoin();

    /**
     * 开通会员信息
     */
    @GET("/v3_3_0/vip/getinfo")
    Observable<BuyVipPojo> buyVipMessage();

    /**
     * Passes last_time through unchanged as a query value and parses CurriculumStudentEntity.
     * getTeacherCurriculum below differs only in path, teacher_coach_list instead of
     * student_coach_list, and in result type. Any paging that a caller builds from successive
     * last_time values follows the same pattern for both.
     */
    @GET("/v3_2_5/coach/student_coach_list")
    Observable<CurriculumStudentEntity> getStudentCurriculum(@Query("last_time") String last_time);

    /**
     * Teacher-side twin of getStudentCurriculum: same last_time key, same v3_2_5 coach prefix, and
     * a result parsed into CurriculumTeacherEntity. A caller that switches between the student and
     * teacher variants has to change both the method it calls and the bean type it handles,
     * because the two entity classes are unrelated in this file.
     */
    @GET("/v3_2_5/coach/teacher_coach_list")
    Observable<CurriculumTeacherEntity> getTeacherCurriculum(@Query("last_time") String last_time);

    /**
     * Sends coachId as the coachid query value to /v3_2_5/coach/detail and parses
     * CurriculumQuestionEntity. getCurriculumListDetail just below takes the same key but calls
     * /v4/coach/coach_detail and returns CurriculumDetailBean. The two are separate endpoints with
     * separate beans, even though they look up a detail by the same id.
     */
    @GET("/v3_2_5/coach/detail")
    Observable<CurriculumQuestionEntity> getCurriculumDetail(@Query("coachid") String coachId);

    /**
     * A v4 detail lookup keyed by coachid, parsed into CurriculumDetailBean. getHomeWorkDetail
     * below takes a different key, coach_homeworkid, so a homework id read from this result must
     * be passed there rather than the coach id. Passing null drops the key and requests the path
     * with no id.
     */
    @GET("/v4/coach/coach_detail")
    Observable<CurriculumDetailBean> getCurriculumListDetail(@Query("coachid") String coachid);

    /**
     * Sends coach_homeworkid to coach_homework_detail and reads HomeWorkDetailBean. The Java
     * parameter name matches the query key exactly, so a search for the key finds both the
     * declaration and the call sites. The value is URL-encoded and otherwise sent as given, so its
     * format is whatever the caller supplies.
     */
    @GET("/v4/coach/coach_homework_detail")
    Observable<HomeWorkDetailBean> getHomeWorkDetail(@Query("coach_homeworkid") String coach_homeworkid);

    /**
     * The return type keeps its full generic form, BaseCallPojo of ArrayList of EvaluateTagEntity.
     * Retrofit reads the parameterised return type, so the converter is told the element class and
     * can build typed entries rather than raw maps. getEvaluateTags does the same for the
     * correction grade tags, and this is the coach-side equivalent.
     */
    @GET("/v3_2_5/coach/grade_tag")
    Observable<BaseCallPojo<ArrayList<EvaluateTagEntity>>> getCurriculumEvaluateTags();

    @FormUrlEncoded
    @POST("/v3_2_5/coach/new_cmt")
    Observable<BaseCallPojo<Long>> postCurriculumEvaluate(@Field("coachid") String coachid,
                                                          @Field("grade_status") String grade_status,
                                                          @Field("grade_tags") String grade_tags,
                                                          @Field("content") String content);

    /**
     * Reads coach/adv into TutoringTeacherAdEntity with no parameters. It sits beside the other
     * v3_2_5 coach endpoints but parses into a different entity class. Every call produces an
     * identical request, so any variation in the returned content comes from the server side.
     */
    @GET("/v3_2_5/coach/adv")
    Observable<TutoringTeacherAdEntity> getTeacherAdv();

    /**
     * Sends uid, lastid and rn as query values to teacher_comment_list and parses
     * TutoringTeacherPinglunEntity. getTeacherCommentList reads the same entity type but keys the
     * teacher by teacheruid instead of uid. Values passed as null are omitted, so a first-page
     * request can leave lastid out of the URL altogether.
     */
    @GET("/v3_2_5/coach/teacher_comment_list")
    Observable<TutoringTeacherPinglunEntity> getTutoringPinglunList(@Query("uid") String uid,
                                                                    @Query("lastid") String lastid,
                                                                    @Query("rn") String rn);

    /**
     * Parses into the same TutoringTeacherPinglunEntity as getTutoringPinglunList, but from a
     * v3_3_1 teacher path and with the teacher id under teacheruid. Because both methods return
     * the same type, one adapter or display path can serve either response. The caller only has to
     * supply the key that matches the method it calls.
     */
    @GET("/v3_3_1/teacher/teacher_has_correct_comment_list")
    Observable<TutoringTeacherPinglunEntity> getTeacherCommentList(@Query("teacheruid") String teacheruid,
                                                                   @Query("lastid") String lastid,
                                                                   @Query("rn") String rn);

    @FormUrlEncoded
    @POST("/v3_2_5/coach/teacher_info")
    Observable<TutoringTeacherDetailEntity> getTeacherDetail(@Field("teacheruid") String teacheruid);

    /**
     * 辅导老师列表
     *
     * @return
     */
    @GET("/v4/user/get_coach_teacher_list")
    Observable<TutoringTeacherListObject> getTeacherList(@Query("lastid") String lastid);

    /**
     * 带coach_type筛选的批改老师列表
     * <p>
     * coach_type（类型0：默认，1：有问必答）
     *
     * @return
     */
    @GET("/v4/user/get_coach_teacher_list")
    Observable<TutoringTeacherListObject> getTeacherList(@Query("lastid") String lastid,
                                                         @Query("schoolid") String schoolid,
                                                         @Query("type") String coach_type);

    /**
     * 老师大班课列表
     *
     * @return
     */
    @GET("/v4/user/get_live_course_list")
    Observable<BigClassBean> getTeacherBigClass(@Query("teacheruid") String teacheruid,
                                                @Query("rn") String rn,
                                                @Query("lastid") String lastid);

    /**
     * 老师视频课程列表
     *
     * @return
     */
    @GET("/v4/teacher/get_video_course_list")
    Observable<VideoLessonBean> getTeacherVideoClass(@Query("teacheruid") String teacheruid,
                                                     @Query("rn") String rn,
                                                     @Query("lastid") String lastid);

    /**
     * 开通会员时选择学校界面消息弹窗
     */
    @GET("/v4_3/consulting/course_wx_message")
    Observable<VipWeixinInfoBean> getVipTeacherWeixinInfo();

    /**
     * 画室列表
     *
     * @param region_id
     * @param lastid
     * @return
     */
    @GET("/v4_2/studio/list_page")
    Observable<StudioContentData> getStudioContentList(@Query("region_id") String region_id,
                                                       @Query("lastid") String lastid);

    /**
     * 画室地区标签
     *
     * @return
     */
    @GET("/v4_2/studio/region_list")
    Observable<StudioTagData> getStudioTagList();


    /**
     * C端获取am,pm和全天时间选择接口
     *
     * @return
     */
    @GET("/v3_2_5/coach/teacher_times")
    Observable<AppointmentTimeObject> getAppointmentTime(@Query("teacheruid") String teacherId);

    /**
     * C端获取批改的老师信息接口
     *
     * @return
     */
    @GET("/v4/user/get_teacher_coach_hours")
    Observable<BuyHourBean> getBuyHourData(@Query("teacheruid") String teacherId);

    /**
     * C端获取批改的老师详情接口
     *
     * @return
     */
    @GET("/v4/user/coach_teacher_search_data")
    Observable<FilterListBean> getCoachTeacherFilter();

    /**
     * c端获取批改老班级详情接口
     *
     * @return
     */
    @GET("/v4/user/get_live_course_detail")
    Observable<BigClassDetailBean> getBigClassDetailData(@Query("teacheruid") String teacheruid, @Query("liveid") String liveid);

    /**
     * c端获取批改老班级详情接口
     *
     * @return
     */
    @GET("/v4/user/get_live_course_section_detail")
    Observable<BigClassSectionDetailBean> getBigClassSectionDetail(@Query("teacheruid") String teacheruid, @Query("liveid") String liveid, @Query("live_sectionid") String live_sectionid);

    /**
     * 获取有没有优品课程
     *
     * @return
     */
    @GET("/v4_3/courseclassic/is_show_classic")
    Observable<IsShowClassic> getBoutiqueIsShow();

    /**
     * 优品课程分类
     *
     * @return 课程类型数据集合
     */
    @GET("/v4_3/courseclassic/all_type_list")
    Observable<BoutiqueLessonTypeListBean> getBoutiqueTypeList();

    /**
     * 优品课程分类/根据不同标签加载数据
     *
     * @return 课程数据集合
     */
    @GET("/v4_3/courseclassic/course_classic_list")
    Observable<BoutiqueContentBean> getBoutiqueContentList(@Query("f_level_id") String f_level_id,
                                                           @Query("s_level_id") String s_level_id,
                                                           @Query("t_level_id") String t_level_id,
                                                           @Query("lastid") String lastid);

    /**
     * 直播评论消息
     *
     * @param showliveid
     * @return
     */
    @GET("/v4_3/showlive/add_comment")
    Observable<BaseObject> sendCommentContent(@Query("showliveid") String showliveid,
                                              @Query("content") String content);

    /**
     * 获取直播间所有用户的评论消息
     *
     * @return
     */
    @GET("/v4_3/showlive/get_old_comment")
    Observable<LiveCommentListBean> getLiveCommentOldList(@Query("showliveid") String showliveid,
                                                          @Query("lastid") String lastid);

    /**
     * 获取直播间新的用户评论消息
     *
     * @return
     */
    @GET("/v4_3/showlive/get_new_comment")
    Observable<LiveCommentListBean> getLiveCommentNewList(@Query("showliveid") String showliveid,
                                                          @Query("lastid") String lastid);

    /**
     * 直播间商品详情接口
     *
     * @param showliveid
     * @return
     */
    @GET("/v4_3/showlive/goods_list")
    Observable<LiveGoodsListBean> getLiveGoodsList(@Query("showliveid") String showliveid);

    /**
     * 直播间用户记录学习
     *
     * @param showliveid
     * @return
     */
    @GET("/v4_3/showlive/add_visit_log")
    Observable<Object> livePlayTimeLog(@Query("showliveid") String showliveid);

    /**
     * 直播间商品免费下单接口
     *
     * @param orderid
     * @return
     */
    @GET("/v4_3/showlive/free_order")
    Observable<LiveGoodsPayFreeBean> payFreeForLiveGoods(@Query("orderid") String orderid);

    /**
     * 直播间点赞接口
     *
     * @param showliveid
     * @return
     */
    @GET("/v4_3/showlive/add_fabulous")
    Observable<Object> putLivePraise(@Query("showliveid") String showliveid);

    /**
     * 直播间课程详情接口
     *
     * @param showliveid
     * @return
     */
    @GET("/v4_3/showlive/show_live_detail")
    Observable<LiveDetailBean> getLiveDetailInfo(@Query("showliveid") String showliveid);

    /**
     * 全部直播间列表接口
     *
     * @param lastid
     * @return
     */
    @GET("/v4_3/showlive/show_live_list")
    Observable<LiveDataBean> getLiveStudentList(@Query("lastid") String lastid);

    /**
     * 最热直播间列表接口
     *
     * @param lastid
     * @return
     */
    @GET("/v4_3/showlive/show_live_teacher_list")
    Observable<LiveDataBean> getLiveTeacherList(@Query("lastid") String lastid);


    /**
     * 个人直播间列表接口
     *
     * @param teacher_id
     * @param lastid
     * @return
     */
    @GET("/v4_3/showlive/show_live_list")
    Observable<LiveDataBean> getLiveTeacherList(@Query("teacher_id") String teacher_id,
                                                @Query("lastid") String lastid);

    /**
     * 直播详情接口
     *
     * @param livesectionid
     * @return
     */
    @GET("/v4/live/get_info")
    Observable<LiveDetailsBean> getLiveData(@Query("livesectionid") String livesectionid, @Query("liveid") String liveid);

    /**
     * 查看用户是否上过直播课
     *
     * @return
     */
    @GET("/v4_3/showlive/show_live_teacher_entrance")
    Observable<LiveIsHaveBean> getUserIsLiveTeacher();

    /**
     * 查看用户有没有1对1课程
     *
     * @return
     */
    @GET("/v4_3/user/is_coach_display")
    Observable<OneOnOneIsHaveBean> getUserIsOneOnOne();

    /**
     * 查看用户是否上过直播课
     *
     * @return
     */
    @GET("/v4_3/showlive/show_live_teacher_entrance")
    Observable<LiveIsHaveBean> getUserIsLiveTeacher(@Query("teacher_id") String teacher_id);


    /**
     * 上传电话本接口
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/v3_2_4/feed/upload_telephonebook")
    Observable<BaseObject> uploadTelephoneBook(@Field("phone_numbers_json") String phone_numbers_json);

    /**
     * 提交大点评的pic
     */
    @Multipart
    @POST("/v1_2/correct/upload_pic")
    Observable<UploadPicObject> uploadPicForCorrect(@Part("img_file\"; filename=\"image.jpg") RequestBody file);

    /**
     * 提交大点评的Voice主评
     */
    @Multipart
    @POST("/v1_2/correct/upload_talk")
    Observable<Pointcmt> uploadMainVoiceForCorrect(@Part("talk_file\"; filename=\"voice.amr") RequestBody file, @Part("duration") RequestBody duration);

    /**
     * 提交小点评的Voice
     */
    @Multipart
    @POST("/v1_2/correct/upload_talk")
    Observable<Pointcmt> uploadItemVoiceForCorrect(@Part("talk_file\"; filename=\"voice.amr") RequestBody file,
                                                   @Part("duration") RequestBody duration, @Part("location") RequestBody location);

    /**
     * 设置推送 设置值
     */
    @FormUrlEncoded
    @POST("/v3_2_4/push/set_setting")
    Observable<BaseObject> uploadPushSetting(@Field("configs") String config);

    /**
     * 获取推送 设置值
     */
    @GET("/v3_2_4/push/get_setting")
    Observable<ConfigObject> getPushSetting();

    /**
     * 一键登录接口
     */
    @GET("/v4_2/user/onelogin")
    Observable<UserInfoObject> oneLogin(@Query("logintoken") String logintoken,
                                        @Query("qd") String qd);

    /**
     * Despite the name, this is a GET that sends all ten arguments as query values to bindmobile,
     * and it returns UserInfoObject just as login, loginSms and oneLogin do, so its result can be
     * handled the same way. logintoken and qd are the same keys oneLogin sends. Any argument
     * passed as null is left out of the URL, so a caller can omit the oauth_* or profile fields
     * without sending empty values.
     */
    @GET("/v4_2/user/bindmobile")
    Observable<UserInfoObject> postUniteLogin(@Query("logintoken") String logintoken,
                                              @Query("qd") String qd,
                                              @Query("umobile") String umobile,
                                              @Query("captcha") String captcha,
                                              @Query("oauth_key") String oauth_key,
                                              @Query("oauth_type") String oauth_type,
                                              @Query("unionid") String unionid,
                                              @Query("sname") String sname,
                                              @Query("avatar") String avatar,
                                              @Query("genderid") String genderid);

    /**
     * 保存直播推流状态
     */
    @GET("/v4_3/showlive/save_push_status")
    Observable<Object> sendTeacherPushStatus(@Query("showliveid") String showliveid,
                                             @Query("push_status") String push_status);

    /**
     * 获取课程能否分享
     */
    @GET("/v3_2_1/course/show_sharelotto")
    Observable<GiftShareInfoEntity> isShowLessonGift(@Query("courseid") String courseid);

    /**
     * 点击获取分享金条
     */
    @GET("/v3_2_1/course/sharelotto_add")
    Observable<LessonShareGiftEntity> addLessonShareGift(@Query("courseid") String courseid,
                                                         @Query("type") String type);

    /**
     * 获取我的礼物记录
     */
    @FormUrlEncoded
    @POST("v3_2_3/teacher/reward_list")
    Observable<IncomeGiftEntity> loadGiftIncomeData(@Field("lastid") String lastid);

    /**
     * 获取我的收益记录
     */
    @FormUrlEncoded
    @POST("v3_1_1/teacher/bounty_list")
    Observable<IncomeCallEntity> loadIncomeData(@Field("lastid") String lastid);
}
