package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AbilityModelObject implements Serializable {

    public static class ModelContent implements Serializable {
        public String catalogid;
        public String catalogname;
        public ArrayList<AbilityScore> capacity;
    }

    public static class AbilityScore implements Serializable {
        public int score;
        public String itemname;
    }

    public static class AbilityMaterial implements Serializable {
        public String itemname;
        public List<Material> material;

        public static class Material implements Serializable {
            public ImageItem imgs;
            public String materialid;
        }
    }

    public static class BookAd implements Serializable {
        public String title;
        public String publishing_name;
        public String price;
        public ImageItem img;
        public String bookid;
    }
}
