package com.app.meiyuan.bean;

public class CountScoreObject extends BaseObject {
    public Data data;

    public static class Data {
        public String score;
    }
}
