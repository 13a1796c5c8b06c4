package com.app.meiyuan.mvp.pojo;

public class IncomeContentData {
    private String teacherbountyid;
    private String username;
    private UserInfoData userinfo;
    private String ordertitle;
    private String bounty_fee;
    private String ctime;

    public String getTeacherbountyid() {
        return teacherbountyid;
    }

    public void setTeacherbountyid(String teacherbountyid) {
        this.teacherbountyid = teacherbountyid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public UserInfoData getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserInfoData userinfo) {
        this.userinfo = userinfo;
    }

    public String getOrdertitle() {
        return ordertitle;
    }

    public void setOrdertitle(String ordertitle) {
        this.ordertitle = ordertitle;
    }

    public String getBounty_fee() {
        return bounty_fee;
    }

    public void setBounty_fee(String bounty_fee) {
        this.bounty_fee = bounty_fee;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
}
