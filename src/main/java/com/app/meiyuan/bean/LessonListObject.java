package com.app.meiyuan.bean;

public class LessonListObject extends BaseObject {

    public static class DataBean extends PublicLessonListObject.DataBean {
    }
}
