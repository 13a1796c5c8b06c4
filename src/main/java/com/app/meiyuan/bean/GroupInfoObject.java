package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupInfoObject extends BaseObject {
    public Data data;

    public static class Data implements Serializable {
        public String membercount;
        public ArrayList<ContactsObject.Data> members_list;
        public String uid;
        public String avatar;
        public String teamid;
        public String teamname;
        public String notice;
        public int isadmin;
        public String addtime;
    }
}
