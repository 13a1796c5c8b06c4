package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class SchoolObject extends BaseObject {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public boolean isSelect;
        public String school_id;
        public String school;
    }
}
