package com.app.meiyuan.mvp.pojo;

import java.util.List;

public class IncomeGiftEntity {
    private int errno;
    private List<IncomeContentData> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<IncomeContentData> getData() {
        return data;
    }

    public void setData(List<IncomeContentData> data) {
        this.data = data;
    }
}
