package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommenUsePhotoObject extends BaseObject {
    public Data data;

    public static class Data implements Serializable {
        public ArrayList<Content> content;
    }

    public static class Content implements Serializable {
        public String utime;
        public ImageItem img;
        public String rid;
        public boolean is_select;
        public boolean isVisib;
    }
}
