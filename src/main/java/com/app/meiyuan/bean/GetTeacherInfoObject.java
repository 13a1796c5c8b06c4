package com.app.meiyuan.bean;

import java.io.Serializable;

public class GetTeacherInfoObject extends BaseObject {
    public Data data;

    public static class Data implements Serializable {
        public String status;
        public String iscolor;
        public String isdesign;
        public String isdrawing;
        public String issketch;
    }
}
