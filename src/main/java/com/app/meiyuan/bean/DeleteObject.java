package com.app.meiyuan.bean;

public class DeleteObject extends BaseObject {
}
