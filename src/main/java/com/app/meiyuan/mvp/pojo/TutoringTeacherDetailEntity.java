package com.app.meiyuan.mvp.pojo;

import java.util.List;

public class TutoringTeacherDetailEntity {
    private int errno;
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

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String uid;
        private String sname;
        private String avatar;
        private String top_img;
        private String iscolor;
        private String issketch;
        private String isdrawing;
        private String isdesign;
        private String coach_count_show;
        private String status;
        private String coach_fee;
        private String coach_source_fee;
        private String duration;
        private String customer_service_qq;
        private List<String> tag_arr;
        private String content;
        private String share_title;
        private String share_desc;
        private String share_url;
        private String share_img;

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

        public String getTop_img() {
            return top_img;
        }

        public void setTop_img(String top_img) {
            this.top_img = top_img;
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

        public String getCoach_count_show() {
            return coach_count_show;
        }

        public void setCoach_count_show(String coach_count_show) {
            this.coach_count_show = coach_count_show;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCoach_fee() {
            return coach_fee;
        }

        public void setCoach_fee(String coach_fee) {
            this.coach_fee = coach_fee;
        }

        public String getCoach_source_fee() {
            return coach_source_fee;
        }

        public void setCoach_source_fee(String coach_source_fee) {
            this.coach_source_fee = coach_source_fee;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getCustomer_service_qq() {
            return customer_service_qq;
        }

        public void setCustomer_service_qq(String customer_service_qq) {
            this.customer_service_qq = customer_service_qq;
        }

        public List<String> getTag_arr() {
            return tag_arr;
        }

        public void setTag_arr(List<String> tag_arr) {
            this.tag_arr = tag_arr;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }
    }
}
