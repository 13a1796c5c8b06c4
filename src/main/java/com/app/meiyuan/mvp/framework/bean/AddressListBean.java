package com.app.meiyuan.mvp.framework.bean;

import java.util.List;

public class AddressListBean {
    private int errno;
    private List<AddressItem> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<AddressItem> getData() {
        return data;
    }

    public void setData(List<AddressItem> data) {
        this.data = data;
    }
}
