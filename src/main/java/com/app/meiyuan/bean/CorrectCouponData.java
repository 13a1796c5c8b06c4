package com.app.meiyuan.bean;

import java.util.List;

public class CorrectCouponData {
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
        private int num;
        private List<CorrectCouponItemData> list;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public List<CorrectCouponItemData> getList() {
            return list;
        }

        public void setList(List<CorrectCouponItemData> list) {
            this.list = list;
        }
    }
}
