package com.app.meiyuan.bean;

public class UserPhotoObject extends BaseObject {
    public UploadPhotoObject.PhotoData data;
}
