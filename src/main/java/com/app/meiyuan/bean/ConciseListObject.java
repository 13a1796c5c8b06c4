package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class ConciseListObject extends BaseObject {
    public Data data;

    public static class Data implements Serializable {
        public int cmtcount;
        public int fav;
        public Cointask cointask;
        public List<Img> img;
        public String url;
        public String title;
        public String desc;

        public static class Cointask implements Serializable {
            public int cointcount;
        }

        public static class Img implements Serializable {
            public String url;
        }
    }
}
