package com.app.meiyuan.bean;

import java.util.List;

public class BookClassObject extends BaseObject {
    public Data data;

    public static class Data {
        public Share share;
        public List<FCatalog> f_catalog;

        public static class Share {
            public String title;
            public String desc;
            public String url;
            public String img;
        }

        public static class FCatalog {
            public String f_catalog_id;
            public String f_catalog_name;
        }
    }
}
