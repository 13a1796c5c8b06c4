package com.app.meiyuan.bean;

public class ActiveTestObject extends BaseObject {
    public Data data;

    public static class Data {
        public String activityid;
        public String activityurl;
        public String sucprompt;
        public int isavailable;
    }
}
