package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class TricksListObject extends BaseObject {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String subjectid;
        public String subject_title;
        public String subject_pic;

        public String getSubjectid() {
            return subjectid;
        }

        public void setSubjectid(String subjectid) {
            this.subjectid = subjectid;
        }

        public String getSubject_title() {
            return subject_title;
        }

        public void setSubject_title(String subject_title) {
            this.subject_title = subject_title;
        }

        public String getSubject_pic() {
            return subject_pic;
        }

        public void setSubject_pic(String subject_pic) {
            this.subject_pic = subject_pic;
        }
    }
}
