package com.app.meiyuan.bean;

import java.util.List;

public class BookListObject extends BaseObject {
    public Data data;

    public static class Data {
        public Share share;
        public List<AbilityModelObject.BookAd> content;

        public static class Share {
            public String title;
            public String desc;
            public String url;
            public String img;
        }
    }
}
