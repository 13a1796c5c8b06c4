package com.app.meiyuan.bean;

import java.io.Serializable;

public class FufeiTeacherListObject extends BaseObject {

    public static class TeacherObject implements Serializable {
        public String uid;
        public String sname;
        public String avatar;
        public String intro;
        public String correctnum;
        public String correct_fee;
        public int pay_teacher_status;
        public int ukind;
        public int ukind_verify;
        public int featureflag;
        public String iscolor;
        public String issketch;
        public String isdrawing;
        public String isdesign;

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

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getCorrectnum() {
            return correctnum;
        }

        public void setCorrectnum(String correctnum) {
            this.correctnum = correctnum;
        }

        public String getCorrect_fee() {
            return correct_fee;
        }

        public void setCorrect_fee(String correct_fee) {
            this.correct_fee = correct_fee;
        }

        public int getPay_teacher_status() {
            return pay_teacher_status;
        }

        public void setPay_teacher_status(int pay_teacher_status) {
            this.pay_teacher_status = pay_teacher_status;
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

        public void setUkind_verify(int ukind_verify) {
            this.ukind_verify = ukind_verify;
        }

        public int getFeatureflag() {
            return featureflag;
        }

        public void setFeatureflag(int featureflag) {
            this.featureflag = featureflag;
        }

        public String getIscolor() {
            return iscolor;
        }

        public void setIscolor(String iscolor) {
            this.iscolor = iscolor;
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

        public String getIsdesign() {
            return isdesign;
        }

        public void setIsdesign(String isdesign) {
            this.isdesign = isdesign;
        }
    }
}
