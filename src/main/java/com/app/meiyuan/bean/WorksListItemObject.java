package com.app.meiyuan.bean;

public class WorksListItemObject extends BaseObject {
    public WorksListHotObject.WorksItem data;
}
