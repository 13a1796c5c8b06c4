/*
 * Models a response whose data holds three lists of TeacherObject records: default_correct,
 * has_correct and system_recommend. TeacherObject mixes text fields such as uid, sname and
 * correct_fee with int fields such as professionid, featureflag and type. Every field is public,
 * so the getters and setters are optional ways to reach the same storage, and correct_fee is
 * reached only as a field. No method checks, copies or converts values.
 */
package com.app.meiyuan.bean;

import java.util.ArrayList;

public class RedTeacherObject extends BaseObject {

    /**
     * Null until assigned, so code reaching data.has_correct must check data first.
     */
    public RedTeacherData data;

    /**
     * Static nested holder for the three lists. Each list starts as null, and nothing here keeps
     * them disjoint or ordered.
     */
    public static class RedTeacherData{
        public ArrayList<TeacherObject> default_correct;
        /**
         * Returns the stored list reference, so changes made through it alter this holder's
         * contents.
         */
        public ArrayList<TeacherObject> getHas_correct() {
            return has_correct;
        }

        public void setHas_correct(ArrayList<TeacherObject> has_correct) {
            this.has_correct = has_correct;
        }

        public ArrayList<TeacherObject> has_correct;

        public ArrayList<TeacherObject> getSystem_recommend() {
            return system_recommend;
        }

        public void setSystem_recommend(ArrayList<TeacherObject> system_recommend) {
            this.system_recommend = system_recommend;
        }

        public ArrayList<TeacherObject> system_recommend;

        public ArrayList<TeacherObject> getDefault_correct() {
            return default_correct;
        }

        public void setDefault_correct(ArrayList<TeacherObject> default_correct) {
            this.default_correct = default_correct;
        }
    }


    /**
     * Static nested record for one teacher. No field is initialised, so strings start null, ints 0
     * and booleans false.
     */
    public static class TeacherObject {
        public  String sname;
        public  String uid;
        public  String avatar;
        public  String city;
        public  String intro;
        public  String school;
        /**
         * issketch, isdrawing, iscolor and isdesign are strings, as in OrderHourBean.DataBean.
         * Here professionid, provinceid, ukind and featureflag are ints, unlike the String
         * versions there.
         */
        public  String issketch;
        public  String isdrawing;
        public  String iscolor;
        /**
         * gaincoin, queuenum, correctnum and waiting_correct_count are text, so sorting teachers
         * by one of them needs parsing, since as strings "9" sorts after "12".
         */
        public  String gaincoin;
        public  String queuenum;
        public  String correctnum;
        public  String isprivate;
        public  String status;
        public  String waiting_correct_count;
        public  String isdesign;
        public int professionid;
        public int genderid;
        public int provinceid;
        public int ukind;
        public int ukind_verify;
        /**
         * type, more, arrow_drwable and showMore are plain stored values; nothing in this class
         * derives them from the other fields.
         */
        public int type;
        public String more;
        /**
         * An int defaulting to 0, so callers cannot tell an unset value from an explicit 0.
         */
        public int arrow_drwable;
        /**
         * Defaults to false until setShowMore(true) is called.
         */
        public boolean showMore;
        /**
         * A String here too, so averaging or comparing grades means parsing it, and a null value
         * must be handled first.
         */
        public String avg_grade;
        public  int featureflag;

        public int getArrow_drwable() {
            return arrow_drwable;
        }

        public void setArrow_drwable(int arrow_drwable) {
            this.arrow_drwable = arrow_drwable;
        }

        /**
         * Declared among the methods, and the only field of this class with no getter or setter,
         * so it is read and written directly.
         */
        public String correct_fee;

        public boolean isShowMore() {
            return showMore;
        }

        public void setShowMore(boolean showMore) {
            this.showMore = showMore;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getIntro() {
            return intro;
        }

        public String getAvg_grade() {
            return avg_grade;
        }

        public void setAvg_grade(String avg_grade) {
            this.avg_grade = avg_grade;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        /**
         * Returns an int, unlike getFeatureflag in OrderHourBean.DataBean, which returns a String.
         */
        public int getFeatureflag() {
            return featureflag;
        }

        public void setFeatureflag(int featureflag) {
            this.featureflag = featureflag;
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

        public String getWaiting_correct_count() {
            return waiting_correct_count;
        }

        public void setWaiting_correct_count(String waiting_correct_count) {
            this.waiting_correct_count = waiting_correct_count;
        }

        public String getIsdesign() {
            return isdesign;
        }

        public void setIsdesign(String isdesign) {
            this.isdesign = isdesign;
        }

        /**
         * An int here, so an unset professionid is 0. Since ProfessionObject uses "0" as one of
         * its ids, an unset value and that entry cannot be told apart after String.valueOf.
         */
        public int getProfessionid() {
            return professionid;
        }

        public void setProfessionid(int professionid) {
            this.professionid = professionid;
        }

        public int getGenderid() {
            return genderid;
        }

        public void setGenderid(int genderid) {
            this.genderid = genderid;
        }

        public int getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(int provinceid) {
            this.provinceid = provinceid;
        }

        public int getUkind() {
            return ukind;
        }

        public void setUkind(int ukind) {
            this.ukind = ukind;
        }

        public int getUkind_verify() {
            return ukind_verify;
        }

        /**
         * Stores the int as is with no range check, so any int, negative ones included, is
         * accepted.
         */
        public void setUkind_verify(int ukind_verify) {
            this.ukind_verify = ukind_verify;
        }
    }
}
