/*
 * Gson-mapped response for a studio's customer-service contacts. data holds a mobile entry with a
 * number, and a wx entry with an id, a description, a QR-code link, working hours and an image
 * link. Each nested object is null when its key is missing.
 */
package com.app.meiyuan.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 工作室 客服 联系方式
 */
public class StudioADPhoneInfo extends BaseObject {

    /**
     * The annotation fixes the JSON key, so the Java field can be renamed without changing what is
     * parsed.
     */
    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        @SerializedName("mobile")
        private MobileDTO mobile;

        @SerializedName("wx")
        private WxDTO wx;

        public WxDTO getWx() {
            return wx;
        }

        public void setWx(WxDTO wx) {
            this.wx = wx;
        }

        public MobileDTO getMobile() {
            return mobile;
        }

        public void setMobile(MobileDTO mobile) {
            this.mobile = mobile;
        }

        public static class MobileDTO {
            @SerializedName("num")
            private String num;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        public static class WxDTO {
            @SerializedName("wxnum")
            private String wxnum;
            @SerializedName("wxdesc")
            private String wxdesc;

            private String qrcode_url;

            private String working_hours;


            /**
             * Public and without accessors, so it is read directly.
             */
            public String zixun_img;


            public String getWorking_hours() {
                return working_hours;
            }

            public void setWorking_hours(String working_hours) {
                this.working_hours = working_hours;
            }

            public String getQrcode_url() {
                return qrcode_url;
            }

            public void setQrcode_url(String qrcode_url) {
                this.qrcode_url = qrcode_url;
            }

            public String getWxnum() {
                return wxnum;
            }

            public void setWxnum(String wxnum) {
                this.wxnum = wxnum;
            }

            public String getWxdesc() {
                return wxdesc;
            }

            public void setWxdesc(String wxdesc) {
                this.wxdesc = wxdesc;
            }
        }
    }
}
