package com.app.meiyuan.bean;

public class UploadPicObject extends BaseObject {
    public UploadPhotoObject.PhotoData data;
}
