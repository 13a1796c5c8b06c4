package com.app.meiyuan.bean;

import java.io.Serializable;

public class UploadPhotoObject extends BaseObject {
    public PhotoData data;

    public static class PhotoData implements Serializable {
        public String rid;
        public PhotoImg img;
    }

    public static class PhotoImg implements Serializable {
        public WebPhotoObject n;
        public WebPhotoObject s;
        public WebPhotoObject t;
    }
}
