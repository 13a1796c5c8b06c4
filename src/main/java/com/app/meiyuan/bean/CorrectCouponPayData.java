package com.app.meiyuan.bean;

import java.util.List;

public class CorrectCouponPayData {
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
        private List<CouponInfo.DataBean> list;

        public List<CouponInfo.DataBean> getList() {
            return list;
        }

        public void setList(List<CouponInfo.DataBean> list) {
            this.list = list;
        }
    }
}
