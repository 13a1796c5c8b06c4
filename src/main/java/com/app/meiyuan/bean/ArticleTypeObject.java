package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class ArticleTypeObject extends BaseObject {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String maintypename;
        private int maintypeid;

        public String getMaintypename() {
            return maintypename;
        }

        public void setMaintypename(String maintypename) {
            this.maintypename = maintypename;
        }

        public int getMaintypeid() {
            return maintypeid;
        }

        public void setMaintypeid(int maintypeid) {
            this.maintypeid = maintypeid;
        }
    }
}
