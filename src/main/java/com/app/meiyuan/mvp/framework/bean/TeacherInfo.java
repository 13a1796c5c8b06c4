/*
 * Holds one result made of a message string, an int errno and a DataBean. The DataBean groups
 * three separate nested beans: coach data, correct data and user info data. Every nested class is
 * static, so each can be built and filled on its own without an enclosing instance. The tree is
 * put together only through the setters or by writing the few public fields directly. No method
 * computes, validates or converts anything: each getter returns exactly what was last stored,
 * which is null for unset objects and 0 for unset ints. Several field names recur across the
 * nested beans, and nothing keeps those copies in step.
 */
package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class TeacherInfo {
    /**
     * Public with no getter or setter, unlike errno and data, so it is read and written only by
     * direct field access, and it stays null until something assigns it.
     */
    public String msg;

    /**
     * An int, so it reads 0 when never set; by this field alone a caller cannot tell an unset
     * value from a stored 0.
     */
    private int errno;
    /**
     * Null until setData runs, so a chain such as getData().getCoach_data().getUid() throws
     * NullPointerException unless each level is checked first.
     */
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as it is: later changes to that DataBean show through getData,
     * and passing null clears it.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so a DataBean can exist without a TeacherInfo. Its three parts are
     * separate objects, and any of them may be null while the others are set.
     */
    public static class DataBean {

        private CoachDataBean coach_data;
        private CorrectDataBean correct_data;
        /**
         * Public while its two siblings are private, so it can be read or replaced either directly
         * or through getUserinfo_data and setUserinfo_data; both paths act on the same reference.
         */
        public UserinfoDataBean userinfo_data;

        public CoachDataBean getCoach_data() {
            return coach_data;
        }

        public void setCoach_data(CoachDataBean coach_data) {
            this.coach_data = coach_data;
        }

        public CorrectDataBean getCorrect_data() {
            return correct_data;
        }

        public void setCorrect_data(CorrectDataBean correct_data) {
            this.correct_data = correct_data;
        }

        public UserinfoDataBean getUserinfo_data() {
            return userinfo_data;
        }

        public void setUserinfo_data(UserinfoDataBean userinfo_data) {
            this.userinfo_data = userinfo_data;
        }

        /**
         * Flat holder of profile values with no logic. Most values are Strings even where they
         * hold a count, id or fee, so any arithmetic or numeric comparison needs parsing by the
         * caller, who must handle null and non-numeric text.
         */
        public static class UserinfoDataBean {

            /**
             * Kept as a String, so ids must be compared with equals rather than ==, since two
             * equal ids may be distinct String objects.
             */
            private String uid;
            private String sname;
            private String gradeid;
            private String professionid;
            private String identity_flag;
            private String avatar;
            private String coachflag;
            private String genderid;
            /**
             * Each place is stored both as a name and as an id in separate fields (city and
             * city_id, province and provinceid, area_name and area_id). Setting one never updates
             * its partner.
             */
            private String city;
            private String city_id;
            private String province;
            private String provinceid;
            private String content;
            private String role_type;
            private String featureflag;
            private String intro;
            private String area_id;
            private String area_name;
            /**
             * school_id, school_name and school are three independent fields; nothing in this
             * class derives one from another, so they can disagree.
             */
            private String school_id;
            private String school_name;
            private String ukind;
            private String ukind_verify;
            private String remain_coin;
            private String profession;
            private String gender;
            private String school;
            private String teacher_intro;
            private String total_coin;
            /**
             * follower_num, followee_num, follow_type and recent_news_num are ints and read 0 when
             * never set. The counts tweet_num and book_num below are Strings and read null
             * instead.
             */
            private int follower_num;
            private int followee_num;
            private int follow_type;
            private int recent_news_num;
            /**
             * A count held as text. A stored "12" has to go through Integer.parseInt before it can
             * be added to anything, and that call throws NumberFormatException on null or on
             * non-digit text.
             */
            private String tweet_num;
            private String book_num;
            /**
             * Null unless setShare has stored a ShareBean; the four share values live inside that
             * object, not in this class.
             */
            private ShareBean share;
            /**
             * An int count kept apart from the String course_num further down; nothing here keeps
             * the two in agreement.
             */
            private int teacher_course_number;
            /**
             * Public and without accessors, so it is reachable only by direct field access.
             * team_member_num below is private and sits behind getTeam_member_num and
             * setTeam_member_num.
             */
            public String team_num;
            /**
             * An int that reads 0 when never set. CoachDataBean has its own is_official_icon, and
             * the two values are independent.
             */
            private int is_official_icon;
            private String team_member_num;
            /**
             * These four permission values are Strings, not booleans, so a check must compare text
             * with equals and treat null as a separate case.
             */
            private String live_flag;//是否有直播权限
            private String correct_flag;//是否开通了美度批改优惠权限
            private String course_flag;//是否开通了美度课程优惠权限
            private String coach_flag;//是否有教学优惠权限
            /**
             * Held as an int, unlike the String flags just above, so its unset value is 0 rather
             * than null.
             */
            private int ishidden_invite;//是否启用直播邀请信
            private String course_num;//课程数量
            private String live_num;//直播数量
            private String usercard_status;
            private String degree_status;
            private String degreeid;//角色id
            /**
             * Both fees are Strings. CoachDataBean and CorrectDataBean carry their own coach_fee
             * and correct_fee fields, and setting one copy leaves the others unchanged.
             */
            private String coach_fee;//教学优惠价
            private String correct_fee;//批改优惠价

            public String getTeacher_intro() {
                return teacher_intro;
            }

            public void setTeacher_intro(String teacher_intro) {
                this.teacher_intro = teacher_intro;
            }

            public int getTeacher_course_number() {
                return teacher_course_number;
            }

            public void setTeacher_course_number(int teacher_course_number) {
                this.teacher_course_number = teacher_course_number;
            }

            public String getProfessionid() {
                return professionid;
            }

            public void setProfessionid(String professionid) {
                this.professionid = professionid;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getProvinceid() {
                return provinceid;
            }

            public void setProvinceid(String provinceid) {
                this.provinceid = provinceid;
            }

            public String getSchool_id() {
                return school_id;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }

            public String getFeatureflag() {
                return featureflag;
            }

            public void setFeatureflag(String featureflag) {
                this.featureflag = featureflag;
            }

            public String getUkind() {
                return ukind;
            }

            public void setUkind(String ukind) {
                this.ukind = ukind;
            }

            public String getUkind_verify() {
                return ukind_verify;
            }

            public void setUkind_verify(String ukind_verify) {
                this.ukind_verify = ukind_verify;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getGenderid() {
                return genderid;
            }

            public void setGenderid(String genderid) {
                this.genderid = genderid;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            /**
             * The studio_type field these accessors use is declared after them. Java resolves
             * instance fields wherever they appear in the class body, so the order has no effect.
             */
            public String getStudio_type() {
                return studio_type;
            }

            public void setStudio_type(String studio_type) {
                this.studio_type = studio_type;
            }

            private String studio_type;

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCoachflag() {
                return coachflag;
            }

            public void setCoachflag(String coachflag) {
                this.coachflag = coachflag;
            }

            public String getRole_type() {
                return role_type;
            }

            public void setRole_type(String role_type) {
                this.role_type = role_type;
            }

            public String getIdentity_flag() {
                return identity_flag;
            }

            public void setIdentity_flag(String identity_flag) {
                this.identity_flag = identity_flag;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getProfession() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }


            public int getIs_official_icon() {
                return is_official_icon;
            }

            public void setIs_official_icon(int is_official_icon) {
                this.is_official_icon = is_official_icon;
            }

            /**
             * Like studio_type, umobile is declared after its accessors, which Java allows for
             * instance fields; it is null until setUmobile runs.
             */
            public String getUmobile() {
                return umobile;
            }

            public void setUmobile(String umobile) {
                this.umobile = umobile;
            }

            private String umobile;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getRecent_news_num() {
                return recent_news_num;
            }

            public void setRecent_news_num(int recent_news_num) {
                this.recent_news_num = recent_news_num;
            }

            public String getGradeid() {
                return gradeid;
            }

            public void setGradeid(String gradeid) {
                this.gradeid = gradeid;
            }

            public String getTotal_coin() {
                return total_coin;
            }

            public void setTotal_coin(String total_coin) {
                this.total_coin = total_coin;
            }

            public String getRemain_coin() {
                return remain_coin;
            }

            public void setRemain_coin(String remain_coin) {
                this.remain_coin = remain_coin;
            }

            public int getFollower_num() {
                return follower_num;
            }

            public void setFollower_num(int follower_num) {
                this.follower_num = follower_num;
            }

            public int getFollowee_num() {
                return followee_num;
            }

            public void setFollowee_num(int followee_num) {
                this.followee_num = followee_num;
            }

            public int getFollow_type() {
                return follow_type;
            }

            public void setFollow_type(int follow_type) {
                this.follow_type = follow_type;
            }

            public String getTweet_num() {
                return tweet_num;
            }

            public void setTweet_num(String tweet_num) {
                this.tweet_num = tweet_num;
            }

            public String getTeam_member_num() {
                return team_member_num;
            }

            public void setTeam_member_num(String team_member_num) {
                this.team_member_num = team_member_num;
            }

            public String getBook_num() {
                return book_num;
            }

            public void setBook_num(String book_num) {
                this.book_num = book_num;
            }

            public ShareBean getShare() {
                return share;
            }

            public void setShare(ShareBean share) {
                this.share = share;
            }

            public String getCourse_num() {
                return course_num;
            }

            public void setCourse_num(String course_num) {
                this.course_num = course_num;
            }

            public String getLive_num() {
                return live_num;
            }

            public void setLive_num(String live_num) {
                this.live_num = live_num;
            }

            public int getIshidden_invite() {
                return ishidden_invite;
            }

            public void setIshidden_invite(int ishidden_invite) {
                this.ishidden_invite = ishidden_invite;
            }

            public String getCoach_flag() {
                return coach_flag;
            }

            public void setCoach_flag(String coach_flag) {
                this.coach_flag = coach_flag;
            }

            public String getLive_flag() {
                return live_flag;
            }

            public void setLive_flag(String live_flag) {
                this.live_flag = live_flag;
            }

            public String getCorrect_flag() {
                return correct_flag;
            }

            public void setCorrect_flag(String correct_flag) {
                this.correct_flag = correct_flag;
            }

            public String getCourse_flag() {
                return course_flag;
            }

            public void setCourse_flag(String course_flag) {
                this.course_flag = course_flag;
            }

            public String getUsercard_status() {
                return usercard_status;
            }

            public void setUsercard_status(String usercard_status) {
                this.usercard_status = usercard_status;
            }

            public String getDegree_status() {
                return degree_status;
            }

            public void setDegree_status(String degree_status) {
                this.degree_status = degree_status;
            }

            public String getDegreeid() {
                return degreeid;
            }

            public void setDegreeid(String degreeid) {
                this.degreeid = degreeid;
            }

            public String getCorrect_fee() {
                return correct_fee;
            }

            public void setCorrect_fee(String correct_fee) {
                this.correct_fee = correct_fee;
            }

            public String getCoach_fee() {
                return coach_fee;
            }

            public void setCoach_fee(String coach_fee) {
                this.coach_fee = coach_fee;
            }

            /**
             * Static nested holder of four Strings that all start null. The setters store values
             * without checks, so a caller building a share action must handle any of them being
             * absent.
             */
            public static class ShareBean {

                private String title;
                private String desc;
                private String img;
                private String url;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getDesc() {
                    return desc;
                }

                public void setDesc(String desc) {
                    this.desc = desc;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * Independent of the other two beans under DataBean. Its uid is a separate copy from the
         * user info and coach uids, and nothing checks that they match.
         */
        public static class CorrectDataBean {

            private String uid;//用户ID
            private String correctnum;//当前批改的数量
            private String isactivity;//是否参加活动
            private String status;
            private String queuenum;//当前排队的数量
            private String iscolor;
            private String issketch;
            private String isdrawing;
            private String isdesign;
            private String avg_grade;//平均分
            private String correct_fee;//批改费用
            /**
             * A second fee field stored apart from correct_fee; the two are set and returned
             * independently, and no code here chooses between them.
             */
            private String correct_fee_ios;//批改费用
            private String isprivate;//评论是否私密化
            private String gaincoin;//老师每次批改将获得的美分
            /**
             * Declared as Object, so its runtime type is whatever was stored. A caller must test
             * it with instanceof before casting, or a ClassCastException follows; CoachDataBean
             * keeps its coach_productid as a String instead.
             */
            private Object productid;//消费优惠
            /**
             * Null until set; an empty list and an unset field are different states, so iteration
             * needs a null check before a size check.
             */
            private List<CorrectCountBean> correct_count;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getIssketch() {
                return issketch;
            }

            public void setIssketch(String issketch) {
                this.issketch = issketch;
            }

            public String getIsdrawing() {
                return isdrawing;
            }

            public void setIsdrawing(String isdrawing) {
                this.isdrawing = isdrawing;
            }

            public String getIscolor() {
                return iscolor;
            }

            public void setIscolor(String iscolor) {
                this.iscolor = iscolor;
            }

            public String getIsdesign() {
                return isdesign;
            }

            public void setIsdesign(String isdesign) {
                this.isdesign = isdesign;
            }

            public String getGaincoin() {
                return gaincoin;
            }

            public void setGaincoin(String gaincoin) {
                this.gaincoin = gaincoin;
            }

            public String getQueuenum() {
                return queuenum;
            }

            public void setQueuenum(String queuenum) {
                this.queuenum = queuenum;
            }

            public String getCorrectnum() {
                return correctnum;
            }

            public void setCorrectnum(String correctnum) {
                this.correctnum = correctnum;
            }

            public String getIsprivate() {
                return isprivate;
            }

            public void setIsprivate(String isprivate) {
                this.isprivate = isprivate;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getIsactivity() {
                return isactivity;
            }

            public void setIsactivity(String isactivity) {
                this.isactivity = isactivity;
            }

            public String getCorrect_fee() {
                return correct_fee;
            }

            public void setCorrect_fee(String correct_fee) {
                this.correct_fee = correct_fee;
            }

            public String getCorrect_fee_ios() {
                return correct_fee_ios;
            }

            public void setCorrect_fee_ios(String correct_fee_ios) {
                this.correct_fee_ios = correct_fee_ios;
            }

            public String getAvg_grade() {
                return avg_grade;
            }

            public void setAvg_grade(String avg_grade) {
                this.avg_grade = avg_grade;
            }

            public Object getProductid() {
                return productid;
            }

            /**
             * Accepts any object, including null, and enforces no type here, so a wrong type shows
             * up only later when a caller casts the value.
             */
            public void setProductid(Object productid) {
                this.productid = productid;
            }

            public List<CorrectCountBean> getCorrect_count() {
                return correct_count;
            }

            /**
             * Keeps the caller's list itself rather than a copy, so later additions or removals on
             * that list show through getCorrect_count.
             */
            public void setCorrect_count(List<CorrectCountBean> correct_count) {
                this.correct_count = correct_count;
            }

            /**
             * One entry of the correct_count list. Its count is a String, so totals across entries
             * need parsing first: entries holding "3" and "5" sum to 8 only after both are parsed.
             */
            public static class CorrectCountBean {

                private String subid;//类型id
                private String name;//类型名称
                private String count;//类型下批改的数量
                /**
                 * Nested list of CatalogBean entries; it is null when never set, so looping over
                 * it needs a null check first.
                 */
                private List<CatalogBean> catalog;

                public String getSubid() {
                    return subid;
                }

                public void setSubid(String subid) {
                    this.subid = subid;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCount() {
                    return count;
                }

                public void setCount(String count) {
                    this.count = count;
                }

                public List<CatalogBean> getCatalog() {
                    return catalog;
                }

                public void setCatalog(List<CatalogBean> catalog) {
                    this.catalog = catalog;
                }

                /**
                 * Uses the same subid and name field names as its parent CorrectCountBean, but
                 * they are separate values on a separate object.
                 */
                public static class CatalogBean {

                    private String subid;
                    private String name;

                    public String getSubid() {
                        return subid;
                    }

                    public void setSubid(String subid) {
                        this.subid = subid;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }
        }

        /**
         * Repeats many UserinfoDataBean field names as its own copies, such as uid, sname, city,
         * avatar, role_type and studio_type. Updating one bean leaves the other unchanged, so
         * callers must decide which copy to read.
         */
        public static class CoachDataBean {

            private String uid;
            private String status;
            /**
             * Stored as a String rather than a date or number type, as is duration below, so any
             * time arithmetic requires the caller to parse the text first.
             */
            private String ctime;
            private String featureflag;
            private String profession;
            private String professionid;
            private String ukind;
            private String ukind_verify;
            private String sname;
            private String genderid;
            private String gender;
            private String area_id;
            private String provinceid;
            private String city_id;
            private String province;
            private String city;
            private String intro;
            /**
             * A single String, while tag_arr at the end of the field list is a List of Strings; no
             * code here derives one from the other, so they can disagree.
             */
            private String tags;
            private String content;
            private String area_name;
            private String school;
            private String school_name;
            private String school_id;
            private String coachflag;
            /**
             * These four String fields also appear in CorrectDataBean under the same names, and
             * each bean holds its own values.
             */
            private String iscolor;
            private String issketch;
            private String isdrawing;
            private String isdesign;
            /**
             * Three fee Strings are kept side by side, and none is computed from another;
             * comparing them needs parsing by the caller.
             */
            private String coach_fee;
            private String coach_fee_ios;
            private String coach_source_fee;
            /**
             * Share values are spread over four flat fields here (share_url, share_img,
             * share_title, share_desc), unlike UserinfoDataBean, which groups them in a ShareBean.
             */
            private String share_url;
            /**
             * coach_count and coach_count_basic are Strings, while coach_count_show is an int that
             * reads 0 when unset; nothing in this class relates the three.
             */
            private String coach_count;
            private String coach_count_basic;
            private int coach_count_show;
            private String top_img;
            private String customer_service_qq;
            private String share_img;
            private String share_title;
            private String share_desc;
            private String avatar;
            private String duration;
            private String coach_productid;
            private String role_type;
            private String studio_type;
            private int is_official_icon;
            /**
             * An int that defaults to 0. Its accessors come first in the class, but as with every
             * member here, the order of declaration has no effect.
             */
            private int has_or_not;
            private List<String> tag_arr;

            public int getHas_or_not() {
                return has_or_not;
            }

            public void setHas_or_not(int has_or_not) {
                this.has_or_not = has_or_not;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getIssketch() {
                return issketch;
            }

            public void setIssketch(String issketch) {
                this.issketch = issketch;
            }

            public String getIsdrawing() {
                return isdrawing;
            }

            public void setIsdrawing(String isdrawing) {
                this.isdrawing = isdrawing;
            }

            public String getIscolor() {
                return iscolor;
            }

            public void setIscolor(String iscolor) {
                this.iscolor = iscolor;
            }

            public String getIsdesign() {
                return isdesign;
            }

            public void setIsdesign(String isdesign) {
                this.isdesign = isdesign;
            }

            public String getCoach_source_fee() {
                return coach_source_fee;
            }

            public void setCoach_source_fee(String coach_source_fee) {
                this.coach_source_fee = coach_source_fee;
            }

            public String getCoach_fee() {
                return coach_fee;
            }

            public void setCoach_fee(String coach_fee) {
                this.coach_fee = coach_fee;
            }

            public String getCoach_fee_ios() {
                return coach_fee_ios;
            }

            public void setCoach_fee_ios(String coach_fee_ios) {
                this.coach_fee_ios = coach_fee_ios;
            }

            public String getTags() {
                return tags;
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCoach_count_basic() {
                return coach_count_basic;
            }

            public void setCoach_count_basic(String coach_count_basic) {
                this.coach_count_basic = coach_count_basic;
            }

            public String getCoach_count() {
                return coach_count;
            }

            public void setCoach_count(String coach_count) {
                this.coach_count = coach_count;
            }

            public String getTop_img() {
                return top_img;
            }

            public void setTop_img(String top_img) {
                this.top_img = top_img;
            }

            public String getCustomer_service_qq() {
                return customer_service_qq;
            }

            public void setCustomer_service_qq(String customer_service_qq) {
                this.customer_service_qq = customer_service_qq;
            }

            public String getShare_img() {
                return share_img;
            }

            public void setShare_img(String share_img) {
                this.share_img = share_img;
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

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public int getCoach_count_show() {
                return coach_count_show;
            }

            public void setCoach_count_show(int coach_count_show) {
                this.coach_count_show = coach_count_show;
            }

            public String getCoach_productid() {
                return coach_productid;
            }

            public void setCoach_productid(String coach_productid) {
                this.coach_productid = coach_productid;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getProfessionid() {
                return professionid;
            }

            public void setProfessionid(String professionid) {
                this.professionid = professionid;
            }

            public String getSchool() {
                return school;
            }

            public void setSchool(String school) {
                this.school = school;
            }

            public String getCity_id() {
                return city_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public String getProvinceid() {
                return provinceid;
            }

            public void setProvinceid(String provinceid) {
                this.provinceid = provinceid;
            }

            public String getSchool_id() {
                return school_id;
            }

            public void setSchool_id(String school_id) {
                this.school_id = school_id;
            }

            public String getFeatureflag() {
                return featureflag;
            }

            public void setFeatureflag(String featureflag) {
                this.featureflag = featureflag;
            }

            public String getUkind() {
                return ukind;
            }

            public void setUkind(String ukind) {
                this.ukind = ukind;
            }

            public String getUkind_verify() {
                return ukind_verify;
            }

            public void setUkind_verify(String ukind_verify) {
                this.ukind_verify = ukind_verify;
            }

            public String getIntro() {
                return intro;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getGenderid() {
                return genderid;
            }

            public void setGenderid(String genderid) {
                this.genderid = genderid;
            }

            public String getStudio_type() {
                return studio_type;
            }

            public void setStudio_type(String studio_type) {
                this.studio_type = studio_type;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCoachflag() {
                return coachflag;
            }

            public void setCoachflag(String coachflag) {
                this.coachflag = coachflag;
            }

            public String getRole_type() {
                return role_type;
            }

            public void setRole_type(String role_type) {
                this.role_type = role_type;
            }

            public String getArea_id() {
                return area_id;
            }

            public void setArea_id(String area_id) {
                this.area_id = area_id;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getProfession() {
                return profession;
            }

            public void setProfession(String profession) {
                this.profession = profession;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getSchool_name() {
                return school_name;
            }

            public void setSchool_name(String school_name) {
                this.school_name = school_name;
            }

            public int getIs_official_icon() {
                return is_official_icon;
            }

            public void setIs_official_icon(int is_official_icon) {
                this.is_official_icon = is_official_icon;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public List<String> getTag_arr() {
                return tag_arr;
            }

            /**
             * Keeps the caller's list reference rather than a copy, so outside edits to that list
             * show through getTag_arr, and passing null clears it.
             */
            public void setTag_arr(List<String> tag_arr) {
                this.tag_arr = tag_arr;
            }
        }
    }
}
