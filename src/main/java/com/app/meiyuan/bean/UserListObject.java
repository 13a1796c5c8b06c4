package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UserListObject extends BaseObject {
    public UserListData data;

    public static class UserListData implements Serializable {
        public ArrayList<UserInfoObject.UserInfoContent> content;
    }
}
