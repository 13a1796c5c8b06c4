package com.app.meiyuan.bean;

public class JoinTeamObject extends BaseObject {
    public Data data;

    public static class Data {
        public Cointask cointask;

        public static class Cointask {
            public String cointcount;
        }
    }
}
