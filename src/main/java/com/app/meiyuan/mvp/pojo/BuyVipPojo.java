package com.app.meiyuan.mvp.pojo;

public class BuyVipPojo extends BaseCallPojo<BuyVipEntity> {
}
