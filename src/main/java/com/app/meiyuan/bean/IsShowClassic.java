package com.app.meiyuan.bean;

public class IsShowClassic extends BaseObject {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String is_show_classic;

        public String getIs_show_classic() {
            return is_show_classic;
        }

        public void setIs_show_classic(String is_show_classic) {
            this.is_show_classic = is_show_classic;
        }
    }
}
