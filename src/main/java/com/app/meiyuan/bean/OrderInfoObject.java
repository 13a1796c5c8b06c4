package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfoObject extends BaseObject {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String fee;
        public String ordertitle;
        public String subjecttype;
        public String groupbuyid;
        public String coupon_price;
        public List<GoodsBean> goods;

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getOrdertitle() {
            return ordertitle;
        }

        public void setOrdertitle(String ordertitle) {
            this.ordertitle = ordertitle;
        }

        public String getSubjecttype() {
            return subjecttype;
        }

        public void setSubjecttype(String subjecttype) {
            this.subjecttype = subjecttype;
        }

        public String getGroupbuyid() {
            return groupbuyid;
        }

        public void setGroupbuyid(String groupbuyid) {
            this.groupbuyid = groupbuyid;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean implements Serializable {
            public String section_num;
            public String section_video_num;
            public String title;
            public String sale_price;

            public String getSection_num() {
                return section_num;
            }

            public void setSection_num(String section_num) {
                this.section_num = section_num;
            }

            public String getSection_video_num() {
                return section_video_num;
            }

            public void setSection_video_num(String section_video_num) {
                this.section_video_num = section_video_num;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }
        }
    }
}
