package com.app.meiyuan.mvp.framework.bean;

public class BadgeFaceDetailBean extends BadgeLessonDetailBean {
}
