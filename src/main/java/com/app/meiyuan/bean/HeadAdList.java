package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class HeadAdList extends BaseObject {
    public List<Content> data;

    public static class Content implements Serializable {
        public String topimage;
        public String typeid;
        public String param1;
        public String param2;
        public String param3;
        public String param4;
        public String param5;
        public String topimage1;
        public String topimage2;
    }
}
