package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class FollowDrawStypeObject extends BaseObject {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String subtypeid;
        private String subtypename;
        private boolean checked;

        public String getSubtypeid() {
            return subtypeid;
        }

        public void setSubtypeid(String subtypeid) {
            this.subtypeid = subtypeid;
        }

        public String getSubtypename() {
            return subtypename;
        }

        public void setSubtypename(String subtypename) {
            this.subtypename = subtypename;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
