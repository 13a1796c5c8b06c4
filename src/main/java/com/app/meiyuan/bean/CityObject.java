package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class CityObject extends BaseObject {
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String city_name;
        public String city_id;
        public String area_name;
        public String area_id;
    }
}
