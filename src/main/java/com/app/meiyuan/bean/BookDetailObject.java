package com.app.meiyuan.bean;

public class BookDetailObject extends BaseObject {
    public Data data;

    public static class Data {
        public String title;
        public String url;
        public Share share;
        public String bookid;

        public static class Share {
            public String title;
            public String desc;
            public String url;
            public String img;
        }
    }
}
