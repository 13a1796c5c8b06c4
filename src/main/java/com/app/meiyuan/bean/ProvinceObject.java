package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ProvinceObject extends BaseObject {
    public ArrayList<Data> data;

    public static class Data implements Serializable {
        public String provinceid;
        public String provincename;

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getProvincename() {
            return provincename;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }
    }
}
