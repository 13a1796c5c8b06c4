package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class CouponInfo extends BaseObject {
    public List<DataBean> data;
    
    public int getErrno() {
        return errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public boolean isSelect;
        public String usercouponid;
        public String discount;
        public String btime;
        public String etime;
        public String min_price;
        public String max_price;
        public String coupon_type;
    }
}
