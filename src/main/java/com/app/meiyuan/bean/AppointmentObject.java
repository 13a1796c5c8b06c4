package com.app.meiyuan.bean;

public class AppointmentObject extends BaseObject {
    public Data data;

    public static class Data {
        public String msg;
    }
}
