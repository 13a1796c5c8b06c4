package com.app.meiyuan.bean;

import java.io.Serializable;

public class InformationObject extends BaseObject {
    public Data data;

    public static class Data implements Serializable {
        public Cointask cointask;

        public static class Cointask implements Serializable {
            public String cointcount;
        }
    }
}
