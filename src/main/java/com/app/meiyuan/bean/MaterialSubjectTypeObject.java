package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MaterialSubjectTypeObject extends BaseObject {
    public SubTypeData data;

    public static class SubTypeData implements Serializable {
        public ArrayList<MaterialTypeObject.TypeData> s_catalog;
    }
}
