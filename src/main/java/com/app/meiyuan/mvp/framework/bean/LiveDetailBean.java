package com.app.meiyuan.mvp.framework.bean;

public class LiveDetailBean {
    private int errno;
    private LiveDataItem data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public LiveDataItem getData() {
        return data;
    }

    public void setData(LiveDataItem data) {
        this.data = data;
    }
}
