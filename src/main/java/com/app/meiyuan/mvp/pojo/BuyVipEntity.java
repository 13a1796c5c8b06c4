package com.app.meiyuan.mvp.pojo;

import java.util.List;

public class BuyVipEntity {
    private VipMessageData user_vipinfo;
    private List<VipBuyItemData> vip_buyitemlist;

    public VipMessageData getUser_vipinfo() {
        return user_vipinfo;
    }

    public void setUser_vipinfo(VipMessageData user_vipinfo) {
        this.user_vipinfo = user_vipinfo;
    }

    public List<VipBuyItemData> getVip_buyitemlist() {
        return vip_buyitemlist;
    }

    public void setVip_buyitemlist(List<VipBuyItemData> vip_buyitemlist) {
        this.vip_buyitemlist = vip_buyitemlist;
    }
}
