package com.app.meiyuan.account;

import com.app.meiyuan.bean.PublicLessonListObject;

public class ChooseCourseEvent {//选中课程
    private PublicLessonListObject.DataBean sampleCourse;

    public ChooseCourseEvent(PublicLessonListObject.DataBean sampleCourse) {
        this.sampleCourse = sampleCourse;
    }

    public PublicLessonListObject.DataBean getSampleCourse() {
        return sampleCourse;
    }
}
