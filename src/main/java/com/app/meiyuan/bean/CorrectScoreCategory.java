package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class CorrectScoreCategory extends BaseObject {
    public List<Item> data;

    public static class Item implements Serializable {
        public String itemid;
        public String itemname;
        public String weight;
    }
}
