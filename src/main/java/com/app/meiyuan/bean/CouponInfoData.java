package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class CouponInfoData extends BaseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private CorrectGiveNumInfoBean correct_give_num_info;
        private List<CouponInfoListBean> coupon_info_list;

        public CorrectGiveNumInfoBean getCorrect_give_num_info() {
            return correct_give_num_info;
        }

        public void setCorrect_give_num_info(CorrectGiveNumInfoBean correct_give_num_info) {
            this.correct_give_num_info = correct_give_num_info;
        }

        public List<CouponInfoListBean> getCoupon_info_list() {
            return coupon_info_list;
        }

        public void setCoupon_info_list(List<CouponInfoListBean> coupon_info_list) {
            this.coupon_info_list = coupon_info_list;
        }

        public static class CorrectGiveNumInfoBean {
            private String correct_give_num;
            private String desc;
            private String title;

            public String getCorrect_give_num() {
                return correct_give_num;
            }

            public void setCorrect_give_num(String correct_give_num) {
                this.correct_give_num = correct_give_num;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class CouponInfoListBean implements Serializable {
            private String discount;
            private String coupon_type;
            private String day;

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(String coupon_type) {
                this.coupon_type = coupon_type;
            }

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }
        }
    }
}
