package com.app.meiyuan.bean;

public class CorrectDetailObject extends BaseObject {
    public CorrectObject data;
}
