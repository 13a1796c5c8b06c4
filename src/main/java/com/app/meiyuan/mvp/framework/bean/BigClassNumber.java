package com.app.meiyuan.mvp.framework.bean;

public class BigClassNumber {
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
        private String live_num;
        private String teacher_num;

        public String getLive_num() {
            return live_num;
        }

        public void setLive_num(String live_num) {
            this.live_num = live_num;
        }

        public String getTeacher_num() {
            return teacher_num;
        }

        public void setTeacher_num(String teacher_num) {
            this.teacher_num = teacher_num;
        }
    }
}
