package com.app.meiyuan.bean;

import java.util.List;

public class ActivityArticleObject extends BaseObject {
    public Data data;

    public static class Data {
        public String title;
        public String desc;
        public String share_url;
        public int fav;
        public List<Img> imgs;

        public static class Img {
            public String img;
        }
    }
}
