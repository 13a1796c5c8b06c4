package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TestDetailObject extends BaseObject {
    public DetailData data;

    public static class DetailData implements Serializable {
        public int imgcount;
        public ArrayList<Section> section;
        public String shareurl;
        public String shareimg;
        public String desc;
        public String title;
    }

    public static class Section implements Serializable {
        public int piccount;
        public String desc;
        public String sectiontitle;
        public ArrayList<Img> img;
    }

    public static class Img implements Serializable {
    }
}
