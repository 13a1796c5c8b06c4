package com.app.meiyuan.mvp.pojo;

import java.util.List;

public class MeCollectionListEntity {
    private int errno;
    private List<CollectionFolderInfoData> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<CollectionFolderInfoData> getData() {
        return data;
    }

    public void setData(List<CollectionFolderInfoData> data) {
        this.data = data;
    }
}
