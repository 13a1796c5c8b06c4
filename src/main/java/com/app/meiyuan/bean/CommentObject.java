package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentObject extends BaseObject {
    public Data data;

    public static class Data implements Serializable {
        public ArrayList<CommentContent> content;
    }

    public static class CommentContent implements Serializable {
        public String cid;
        public String sname;
        public String uid;
        public String avatar;
        public String ctime;
        public int ctype;
        public CommentResourceObject voice;
        public String content;
        public int ukind;
        public int ukind_verify;
        public int featureflag;
        public int role_type;
        public String reply_sname;
    }
}
