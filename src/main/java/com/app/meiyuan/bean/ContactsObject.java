package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactsObject extends BaseObject {
    public ArrayList<Data> data;

    public static class Data implements Serializable {
        public String uid;
        public String sname;
        public String avatar;
        public String intro;
        public int isadmin;
        public int ukind;
    }
}
