package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class City extends BaseObject {
    public List<CityInfo> data;

    public static class CityInfo implements Serializable {
        public String provinceid;
        public String provincename;
        public boolean isSelect;
    }
}
