package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgObject extends BaseObject {
    public MsgData data;

    public static class MsgData implements Serializable {
        public ArrayList<MsgContent> content;
    }

    public static class MsgContent implements Serializable {
        public String from_uid;
        public String to_uid;
        public String sname;
        public String mid;
        public String avatar;
        public String ctime;
        public String content;
        public int has_new_msg;
    }
}
