package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MaterialTypeObject extends BaseObject {
    public ArrayList<TypeData> data;

    public static class TypeData implements Serializable {
        public int id;
        public String name;
        public boolean isChecked;
    }
}
