package com.app.meiyuan.util.pay;

import com.app.meiyuan.bean.PayMessageBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

/** Turns the server's signed payment data into what the Alipay and WeChat SDKs take. */
public class OrderUtils {

    /** The server signs the whole Alipay order string, so it goes to PayTask as it is. */
    public static String getAliPayOrder(String sign) {
        return sign;
    }

    public static PayReq geWXPayOrder(PayMessageBean.DataBean.WxsignBean wxsign) {
        PayReq req = new PayReq();
        req.appId = wxsign.appid;
        req.partnerId = wxsign.partnerid;
        req.prepayId = wxsign.prepayid;
        req.packageValue = wxsign.packageValue;
        req.nonceStr = wxsign.noncestr;
        req.timeStamp = wxsign.timestamp;
        req.sign = wxsign.sign;
        return req;
    }
}
