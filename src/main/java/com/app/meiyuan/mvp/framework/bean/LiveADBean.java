package com.app.meiyuan.mvp.framework.bean;

import com.app.meiyuan.bean.HeadAdList;

public class LiveADBean {
    private int errno;
    private DataBean data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private LiveDataItem live_info;
        private HeadAdList.Content ad_info;

        public LiveDataItem getLive_info() {
            return live_info;
        }

        public void setLive_info(LiveDataItem live_info) {
            this.live_info = live_info;
        }

        public HeadAdList.Content getAd_info() {
            return ad_info;
        }

        public void setAd_info(HeadAdList.Content ad_info) {
            this.ad_info = ad_info;
        }
    }
}
