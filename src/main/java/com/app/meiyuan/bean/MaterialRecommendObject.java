package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MaterialRecommendObject extends BaseObject {
    public ReData data;

    public static class ReData implements Serializable {
        public ArrayList<ReContent> content;
    }

    public static class ReContent implements Serializable {
        public String subjectid;
        public PicurlBean picurl;
        public String title;
        public String stick_date;

        public static class PicurlBean implements Serializable {
            public LBean l;

            public static class LBean implements Serializable {
                public int h;
                public int w;
                public String url;
            }
        }
    }
}
