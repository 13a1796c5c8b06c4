package com.app.meiyuan.mvp.pojo;

public class CorrectRemainNumEntity {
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
        private int day_free_num;
        private int day_free_remain_num;
        private String remain_num;

        public int getDay_free_num() {
            return day_free_num;
        }

        public void setDay_free_num(int day_free_num) {
            this.day_free_num = day_free_num;
        }

        public int getDay_free_remain_num() {
            return day_free_remain_num;
        }

        public void setDay_free_remain_num(int day_free_remain_num) {
            this.day_free_remain_num = day_free_remain_num;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public void setRemain_num(String remain_num) {
            this.remain_num = remain_num;
        }
    }
}
