package com.app.meiyuan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchFollowDrawObject extends BaseObject {
    public SearchData data;

    public static class SearchData implements Serializable {
        public ArrayList<FollowDrawingObject.Lesson> lessonlist;
    }
}
