package com.app.meiyuan.bean;

public class CouponPriceInfo extends BaseObject {
    public Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        public Orderinfo orderinfo;

        public static class Orderinfo {
            public String usercouponid;
            public String coupon_price;
            public double fee;
        }
    }
}
