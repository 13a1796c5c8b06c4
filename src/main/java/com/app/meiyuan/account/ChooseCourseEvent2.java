package com.app.meiyuan.account;

import com.app.meiyuan.bean.PublicLessonListObject;

public class ChooseCourseEvent2 {//取消选中课程
    private PublicLessonListObject.DataBean sampleCourse;

    public ChooseCourseEvent2(PublicLessonListObject.DataBean sampleCourse) {
        this.sampleCourse = sampleCourse;
    }

    public PublicLessonListObject.DataBean getSampleCourse() {
        return sampleCourse;
    }
}
