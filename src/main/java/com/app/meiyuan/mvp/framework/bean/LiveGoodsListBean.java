package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class LiveGoodsListBean {
    private int errno;
    private List<LiveGoodsItemData> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<LiveGoodsItemData> getData() {
        return data;
    }

    public void setData(List<LiveGoodsItemData> data) {
        this.data = data;
    }
}
