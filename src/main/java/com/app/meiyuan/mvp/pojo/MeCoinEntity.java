package com.app.meiyuan.mvp.pojo;

import java.util.List;

public class MeCoinEntity {
    public int errno;
    public DataBean data;

    public static class DataBean {
        public int total_coin;
        public List<MeCoinListData> coin_list;
    }
}
