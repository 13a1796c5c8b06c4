package com.app.meiyuan.mvp.framework.bean;

public class BadgeLiveDetailBean extends BadgeLessonDetailBean {
}
