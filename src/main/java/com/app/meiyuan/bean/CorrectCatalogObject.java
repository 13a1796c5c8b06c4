package com.app.meiyuan.bean;

import java.io.Serializable;

public class CorrectCatalogObject extends BaseObject {
    public TopCatalogObject[] data;

    public static class TopCatalogObject implements Serializable {
        public String name;
        public SecondCatalogObject[] catalog;
        public String subid;
    }

    public static class SecondCatalogObject implements Serializable {
        public String name;
        public String subid;
    }
}
