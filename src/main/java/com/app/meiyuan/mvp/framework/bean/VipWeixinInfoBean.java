package com.app.meiyuan.mvp.framework.bean;

public class VipWeixinInfoBean {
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
        private WxBean wx;

        public WxBean getWx() {
            return wx;
        }

        public void setWx(WxBean wx) {
            this.wx = wx;
        }

        public static class WxBean {
            private String wxnum;
            private String zixun_img;

            public String getWxnum() {
                return wxnum;
            }

            public void setWxnum(String wxnum) {
                this.wxnum = wxnum;
            }

            public String getZixun_img() {
                return zixun_img;
            }

            public void setZixun_img(String zixun_img) {
                this.zixun_img = zixun_img;
            }
        }
    }
}
