package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.List;

public class FindMaterialInfo extends BaseObject {
    public DataEntity data;

    public static class DataEntity {
        public List<TypelistEntity> typelist;
    }

    public static class TypelistEntity implements Serializable {
        public String subid;
        public String name;
    }
}
