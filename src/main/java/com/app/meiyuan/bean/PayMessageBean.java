package com.app.meiyuan.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class PayMessageBean extends BaseObject {
    public DataBean data;

    public int getErrno() {
        return errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        public String alisign;
        public WxsignBean wxsign;

        public String getAlisign() {
            return alisign;
        }

        public void setAlisign(String alisign) {
            this.alisign = alisign;
        }

        public WxsignBean getWxsign() {
            return wxsign;
        }

        public void setWxsign(WxsignBean wxsign) {
            this.wxsign = wxsign;
        }

        public static class WxsignBean implements Serializable {
            public String appid;
            public String partnerid;
            public String prepayid;
            @JSONField(name = "package")
            public String packageValue;
            public String noncestr;
            public String timestamp;
            public String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }
        }
    }
}
