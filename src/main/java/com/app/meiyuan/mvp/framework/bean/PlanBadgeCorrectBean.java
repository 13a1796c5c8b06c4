package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class PlanBadgeCorrectBean {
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
        private int user_badge_count;
        private int total_badge_count;
        private List<BadgeCorrectItem> list;

        public int getUser_badge_count() {
            return user_badge_count;
        }

        public void setUser_badge_count(int user_badge_count) {
            this.user_badge_count = user_badge_count;
        }

        public int getTotal_badge_count() {
            return total_badge_count;
        }

        public void setTotal_badge_count(int total_badge_count) {
            this.total_badge_count = total_badge_count;
        }

        public List<BadgeCorrectItem> getList() {
            return list;
        }

        public void setList(List<BadgeCorrectItem> list) {
            this.list = list;
        }
    }
}
