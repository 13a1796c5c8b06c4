package com.app.meiyuan.bean;

import java.io.Serializable;

public class FollowDrawingObject extends BaseObject {

    public static class Lesson implements Serializable {
        public String lessonid;
        public ImageItem imgs;
        public String title;
        public String hits;
    }
}
