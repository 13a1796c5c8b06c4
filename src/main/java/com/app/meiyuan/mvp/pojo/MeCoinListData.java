package com.app.meiyuan.mvp.pojo;

public class MeCoinListData {
    public int type;
    public String title;
    public String desc;
    public int day_coin_gains;
    public int coin_num;
}
