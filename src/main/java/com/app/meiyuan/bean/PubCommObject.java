package com.app.meiyuan.bean;

public class PubCommObject extends BaseObject {
}
