package com.app.meiyuan.mvp.framework.bean;

public class LiveIsHaveBean {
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
        private String is_entrance;
        private String is_livebroading;
        private String is_coach_display;

        public String getIs_entrance() {
            return is_entrance;
        }

        public void setIs_entrance(String is_entrance) {
            this.is_entrance = is_entrance;
        }

        public String getIs_livebroading() {
            return is_livebroading;
        }

        public void setIs_livebroading(String is_livebroading) {
            this.is_livebroading = is_livebroading;
        }

        public String getIs_coach_display() {
            return is_coach_display;
        }

        public void setIs_coach_display(String is_coach_display) {
            this.is_coach_display = is_coach_display;
        }
    }
}
