package com.app.meiyuan.account;

public class CheckLessonTagEvent {//切换课程页的标签
    public int i;

    public CheckLessonTagEvent(int i) {
        this.i = i;
    }
}
