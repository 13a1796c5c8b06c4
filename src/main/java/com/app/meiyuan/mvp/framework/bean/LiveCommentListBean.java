package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class LiveCommentListBean {
    private int errno;
    private List<LiveCommentItem> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<LiveCommentItem> getData() {
        return data;
    }

    public void setData(List<LiveCommentItem> data) {
        this.data = data;
    }
}
