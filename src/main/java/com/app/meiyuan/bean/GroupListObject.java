package com.app.meiyuan.bean;

import java.util.List;

public class GroupListObject extends BaseObject {
    public List<GroupInfoObject.Data> data;
}
