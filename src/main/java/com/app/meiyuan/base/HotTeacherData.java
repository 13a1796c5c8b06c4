package com.app.meiyuan.base;

import com.app.meiyuan.bean.BaseObject;

import java.io.Serializable;
import java.util.List;

/** The hot-teacher list of the correction page. */
public class HotTeacherData extends BaseObject {
    private List<TeacherBean> data;

    public int getErrno() {
        return errno;
    }

    public List<TeacherBean> getData() {
        return data;
    }

    public void setData(List<TeacherBean> data) {
        this.data = data;
    }

    public static class TeacherBean implements Serializable {
        private String uid;
        private String sname;
        private String avatar;
        private String intro;
        private String school;
        private String correctnum;
        private String avg_grade;
        private String iscolor;
        private String issketch;
        private String isdrawing;
        private String isdesign;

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

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getCorrectnum() {
            return correctnum;
        }

        public void setCorrectnum(String correctnum) {
            this.correctnum = correctnum;
        }

        public String getAvg_grade() {
            return avg_grade;
        }

        public void setAvg_grade(String avg_grade) {
            this.avg_grade = avg_grade;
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
