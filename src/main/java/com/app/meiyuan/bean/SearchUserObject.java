package com.app.meiyuan.bean;

import java.util.ArrayList;

public class SearchUserObject extends BaseObject {
    public ArrayList<UserInfoObject.UserInfoContent> data;
}
