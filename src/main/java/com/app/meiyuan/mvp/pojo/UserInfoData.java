/*
 * Holds one user's profile values as private fields with plain getters and setters. A public
 * correct_data field of the nested CorrectDataBean type has no accessor and is read and written
 * directly. Neither class validates or converts anything; each getter returns exactly the
 * reference or int last stored. Both implement Serializable, and CorrectDataBean's Object-typed
 * productid must hold a serializable value for a UserInfoData to serialize.
 */
package com.app.meiyuan.mvp.pojo;

import java.io.Serializable;

public class UserInfoData implements Serializable {

    /**
     * All String fields start as null, and follow_type starts as 0, until assigned.
     */
    private String uid;
    private String sname;
    private String avatar;
    private String role_type;
    private String provinceid;
    private String intro;
    private String gender;
    private String city;
    private String province;
    private String ukind_verify;
    private String profession;
    private String ukind;
    /**
     * Public and without a getter or setter, unlike every other field here. It is null until
     * assigned, so callers should check it before reading its members.
     */
    public CorrectDataBean correct_data;
    /**
     * follower_num, tweet_num and fav_num are Strings, so counts are held as text and must be
     * parsed by the caller before any arithmetic.
     */
    private String follower_num;
    private String tweet_num;
    private String fav_num;
    private String featureflag;
    private int follow_type;
    private String studio_type;
    private String genderid;
    private String professionid;
    private String school;
    /**
     * correct_num is separate from correct_data.correctnum; setting one does not change the other.
     */
    private String correct_num;


    public String getFollower_num() {
        return follower_num;
    }

    public void setFollower_num(String follower_num) {
        this.follower_num = follower_num;
    }

    public String getTweet_num() {
        return tweet_num;
    }

    public void setTweet_num(String tweet_num) {
        this.tweet_num = tweet_num;
    }

    public String getCorrect_num() {
        return correct_num;
    }

    public void setCorrect_num(String correct_num) {
        this.correct_num = correct_num;
    }

    public String getFav_num() {
        return fav_num;
    }

    public void setFav_num(String fav_num) {
        this.fav_num = fav_num;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStudio_type() {
        return studio_type;
    }

    public void setStudio_type(String studio_type) {
        this.studio_type = studio_type;
    }

    public String getGenderid() {
        return genderid;
    }

    public void setGenderid(String genderid) {
        this.genderid = genderid;
    }

    public String getProfessionid() {
        return professionid;
    }

    public void setProfessionid(String professionid) {
        this.professionid = professionid;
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

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getRole_type() {
        return role_type;
    }

    public void setRole_type(String role_type) {
        this.role_type = role_type;
    }

    public String getProvinceid() {
        return provinceid;
    }

    public void setProvinceid(String provinceid) {
        this.provinceid = provinceid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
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
    /**
     * Primitive int, so an unset follow_type cannot be told apart from 0.
     */
    public int getFollow_type() {
        return follow_type;
    }

    public void setFollow_type(int follow_type) {
        this.follow_type = follow_type;
    }



    /**
     * Static nested, so instances can be created on their own. Every field is a String except
     * productid, which is Object.
     */
    public static class CorrectDataBean implements Serializable {
        private String uid;
        private String avg_grade;
        /**
         * Both fee fields here are Strings, unlike TutoringTeacherListObject.DataBean, where the
         * iOS fee is typed Object.
         */
        private String correct_fee;
        private String correct_fee_ios;
        private String correctnum;
        private String status;
        private String isactivity;
        private String isprivate;
        private String gaincoin;
        private String queuenum;
        /**
         * These four flags share names with the String fields of
         * TutoringTeacherListObject.DataBean, but the two sets are not linked in any way.
         */
        private String isdesign;
        private String iscolor;
        private String isdrawing;
        private String issketch;
        private Object productid;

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

        /**
         * Reads correctnum, the field without an underscore; the outer class's getCorrect_num
         * reads its own correct_num instead.
         */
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

        /**
         * Returns Object, so callers check the runtime type before casting, and the value may be
         * null.
         */
        public Object getProductid() {
            return productid;
        }

        public void setProductid(Object productid) {
            this.productid = productid;
        }
    }
}
