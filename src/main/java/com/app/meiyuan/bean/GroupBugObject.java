package com.app.meiyuan.bean;

import java.io.Serializable;

public class GroupBugObject implements Serializable {
    private long current_time;
    private long end_time;
    private String course_group_fee;

    public long getCurrent_time() {
        return current_time;
    }

    public void setCurrent_time(long current_time) {
        this.current_time = current_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public String getCourse_group_fee() {
        return course_group_fee;
    }

    public void setCourse_group_fee(String course_group_fee) {
        this.course_group_fee = course_group_fee;
    }
}
