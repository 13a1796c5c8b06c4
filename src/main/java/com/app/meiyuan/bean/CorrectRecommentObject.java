package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CorrectRecommentObject extends BaseObject {
    public Data data;

    public static class Data implements Serializable {
        public ArrayList<CorrectObject> content;
        public List<StepDiagramObject> lesson;
        public List<StudyObject.DataBean.LiveRecommendBean> live;
        public ArrayList<AbilityModelObject.AbilityMaterial> capacitymodels;
        public List<LessonRemObject.CourseListBean> course;
    }
}
