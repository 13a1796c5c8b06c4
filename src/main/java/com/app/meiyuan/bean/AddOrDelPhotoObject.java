package com.app.meiyuan.bean;

public class AddOrDelPhotoObject extends BaseObject {
}
