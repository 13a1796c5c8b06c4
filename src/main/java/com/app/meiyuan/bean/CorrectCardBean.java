package com.app.meiyuan.bean;

import java.util.List;

public class CorrectCardBean {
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
        private String remain_num;
        private int day_free_num;
        private int day_free_remain_num;
        private List<String> card_desc;
        private List<CardListBean> card_list;

        public String getRemain_num() {
            return remain_num;
        }

        public void setRemain_num(String remain_num) {
            this.remain_num = remain_num;
        }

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

        public List<String> getCard_desc() {
            return card_desc;
        }

        public void setCard_desc(List<String> card_desc) {
            this.card_desc = card_desc;
        }

        public List<CardListBean> getCard_list() {
            return card_list;
        }

        public void setCard_list(List<CardListBean> card_list) {
            this.card_list = card_list;
        }
    }
}
