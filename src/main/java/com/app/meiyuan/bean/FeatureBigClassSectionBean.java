package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class FeatureBigClassSectionBean {
    private int errno;
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String live_sectionid;
        private String liveid;
        private String course_title;
        private String section_desc;
        private String start_time;
        private String end_time;

        public String getLive_sectionid() {
            return live_sectionid;
        }

        public void setLive_sectionid(String live_sectionid) {
            this.live_sectionid = live_sectionid;
        }

        public String getLiveid() {
            return liveid;
        }

        public void setLiveid(String liveid) {
            this.liveid = liveid;
        }

        public String getCourse_title() {
            return course_title;
        }

        public void setCourse_title(String course_title) {
            this.course_title = course_title;
        }

        public String getSection_desc() {
            return section_desc;
        }

        public void setSection_desc(String section_desc) {
            this.section_desc = section_desc;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
