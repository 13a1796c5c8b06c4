package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class LiveDataBean {
    private int errno;
    private List<LiveDataItem> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<LiveDataItem> getData() {
        return data;
    }

    public void setData(List<LiveDataItem> data) {
        this.data = data;
    }
}
