package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class RegionObject extends BaseObject {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String area_id;
        public boolean isSelect;
        public String area_name;
    }
}
