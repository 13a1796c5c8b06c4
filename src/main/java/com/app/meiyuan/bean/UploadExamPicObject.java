package com.app.meiyuan.bean;

import java.io.Serializable;

public class UploadExamPicObject extends BaseObject {
    public PicData data;

    public static class PicData implements Serializable {
        public String img;
        public String img_type;
    }
}
