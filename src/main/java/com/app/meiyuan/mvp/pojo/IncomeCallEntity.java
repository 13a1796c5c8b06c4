package com.app.meiyuan.mvp.pojo;

import java.util.List;

public class IncomeCallEntity {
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
        private String yesterday_bounty;
        private String total_bounty;
        private List<IncomeContentData> list;

        public String getYesterday_bounty() {
            return yesterday_bounty;
        }

        public void setYesterday_bounty(String yesterday_bounty) {
            this.yesterday_bounty = yesterday_bounty;
        }

        public String getTotal_bounty() {
            return total_bounty;
        }

        public void setTotal_bounty(String total_bounty) {
            this.total_bounty = total_bounty;
        }

        public List<IncomeContentData> getList() {
            return list;
        }

        public void setList(List<IncomeContentData> list) {
            this.list = list;
        }
    }
}
