package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class BuyListObject {
    private int errno;
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String orderid;
        public String ordertitle;
        public String subjecttype;
        public String ctime;
        public String fee;
        public String usercouponid;
        public String coupon_price;
        public String groupbuyid;
        public CourseInfoBean course_info;
        public LiveInfoBean live_info;
        public StudioInfoBean studio_info;
        public CorrectObject correct_info;
        public CoachInfoBean coach_info;
        public CorrectRewardInfoBean correct_reward_info;
        public CoverBean correct_card_info;
        public CoverBean vip_info;
        public ShowGoodsInfoBean show_goods_info;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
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

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getUsercouponid() {
            return usercouponid;
        }

        public void setUsercouponid(String usercouponid) {
            this.usercouponid = usercouponid;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(String coupon_price) {
            this.coupon_price = coupon_price;
        }

        public String getGroupbuyid() {
            return groupbuyid;
        }

        public void setGroupbuyid(String groupbuyid) {
            this.groupbuyid = groupbuyid;
        }

        public CourseInfoBean getCourse_info() {
            return course_info;
        }

        public void setCourse_info(CourseInfoBean course_info) {
            this.course_info = course_info;
        }

        public LiveInfoBean getLive_info() {
            return live_info;
        }

        public void setLive_info(LiveInfoBean live_info) {
            this.live_info = live_info;
        }

        public StudioInfoBean getStudio_info() {
            return studio_info;
        }

        public void setStudio_info(StudioInfoBean studio_info) {
            this.studio_info = studio_info;
        }

        public CorrectObject getCorrect_info() {
            return correct_info;
        }

        public void setCorrect_info(CorrectObject correct_info) {
            this.correct_info = correct_info;
        }

        public CoachInfoBean getCoach_info() {
            return coach_info;
        }

        public void setCoach_info(CoachInfoBean coach_info) {
            this.coach_info = coach_info;
        }

        public CorrectRewardInfoBean getCorrect_reward_info() {
            return correct_reward_info;
        }

        public void setCorrect_reward_info(CorrectRewardInfoBean correct_reward_info) {
            this.correct_reward_info = correct_reward_info;
        }

        public CoverBean getCorrect_card_info() {
            return correct_card_info;
        }

        public void setCorrect_card_info(CoverBean correct_card_info) {
            this.correct_card_info = correct_card_info;
        }

        public CoverBean getVip_info() {
            return vip_info;
        }

        public void setVip_info(CoverBean vip_info) {
            this.vip_info = vip_info;
        }

        public ShowGoodsInfoBean getShow_goods_info() {
            return show_goods_info;
        }

        public void setShow_goods_info(ShowGoodsInfoBean show_goods_info) {
            this.show_goods_info = show_goods_info;
        }

        public static class CourseInfoBean extends PublicLessonListObject.DataBean {
        }

        public static class LiveInfoBean implements Serializable {
            private String liveid;
            private String live_title;
            private String live_price;
            private String live_thumb_url;
            private String live_display_url;

            public String getLiveid() {
                return liveid;
            }

            public void setLiveid(String liveid) {
                this.liveid = liveid;
            }

            public String getLive_title() {
                return live_title;
            }

            public void setLive_title(String live_title) {
                this.live_title = live_title;
            }

            public String getLive_price() {
                return live_price;
            }

            public void setLive_price(String live_price) {
                this.live_price = live_price;
            }

            public String getLive_thumb_url() {
                return live_thumb_url;
            }

            public void setLive_thumb_url(String live_thumb_url) {
                this.live_thumb_url = live_thumb_url;
            }

            public String getLive_display_url() {
                return live_display_url;
            }

            public void setLive_display_url(String live_display_url) {
                this.live_display_url = live_display_url;
            }
        }

        public static class StudioInfoBean implements Serializable {
            private String url;
            private String title;
            private String live_thumb_url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getLive_thumb_url() {
                return live_thumb_url;
            }

            public void setLive_thumb_url(String live_thumb_url) {
                this.live_thumb_url = live_thumb_url;
            }
        }

        public static class CoachInfoBean implements Serializable {
            public String top_img;
        }

        public static class CorrectRewardInfoBean implements Serializable {
            public String thumb_url;
        }

        public static class CoverBean implements Serializable {
            private String coverpic;

            public String getCoverpic() {
                return coverpic;
            }

            public void setCoverpic(String coverpic) {
                this.coverpic = coverpic;
            }
        }

        public static class ShowGoodsInfoBean implements Serializable {
            private String goods_thumb_url;

            public String getGoods_thumb_url() {
                return goods_thumb_url;
            }

            public void setGoods_thumb_url(String goods_thumb_url) {
                this.goods_thumb_url = goods_thumb_url;
            }
        }
    }
}
