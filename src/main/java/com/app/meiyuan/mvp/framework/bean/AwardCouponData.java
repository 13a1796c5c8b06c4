package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class AwardCouponData {
    private int errno;
    private List<AwardCouponItemData> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<AwardCouponItemData> getData() {
        return data;
    }

    public void setData(List<AwardCouponItemData> data) {
        this.data = data;
    }
}
