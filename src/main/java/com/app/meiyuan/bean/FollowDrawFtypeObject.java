package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class FollowDrawFtypeObject extends BaseObject {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String maintypename;
        private String maintypeid;

        public String getMaintypename() {
            return maintypename;
        }

        public void setMaintypename(String maintypename) {
            this.maintypename = maintypename;
        }

        public String getMaintypeid() {
            return maintypeid;
        }

        public void setMaintypeid(String maintypeid) {
            this.maintypeid = maintypeid;
        }
    }
}
