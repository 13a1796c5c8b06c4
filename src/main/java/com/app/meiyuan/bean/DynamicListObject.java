package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DynamicListObject extends BaseObject {
    public ArrayList<DyDynamicItemObject> data;

    public static class DyDynamicItemObject implements Serializable {
        public String feedid;
        public String subjecttype;
        public String title;
        public String ctime;
        public StudyObject.DataBean.UserinfoBean userinfo;
        public CorrectObject correct_info;
        public WorksListHotObject.Works tweet_info;
        public MaterialInfo material_info;
        public ArticleObject.DataBean.ListBean lecture_info;
        public FollowDrawRecommendObject.DataBean lesson_info;
        public StudyObject.DataBean.LiveRecommendBean live_info;
        public LessonRemObject.CourseListBean course_info;

        public static class MaterialInfo implements Serializable {
            public String subjectid;
            public String title;
            public String hits;
            public ImageItem picurl;
        }
    }
}
