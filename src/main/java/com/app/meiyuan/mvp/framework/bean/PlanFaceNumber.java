package com.app.meiyuan.mvp.framework.bean;

public class PlanFaceNumber {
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
        private String coach_times;
        private String homework_times;

        public String getCoach_times() {
            return coach_times;
        }

        public void setCoach_times(String coach_times) {
            this.coach_times = coach_times;
        }

        public String getHomework_times() {
            return homework_times;
        }

        public void setHomework_times(String homework_times) {
            this.homework_times = homework_times;
        }
    }
}
