/*
 * Extends BaseObject with a data list of RecommendTeacherItem, held by reference and null until
 * setData runs.
 */
package com.app.meiyuan.mvp.framework.bean;

import com.app.meiyuan.bean.BaseObject;

import java.util.List;

/**
 * 推荐老师
 */

public class RecommendTeacherBean extends BaseObject{

    private List<RecommendTeacherItem> data;

    public List<RecommendTeacherItem> getData() {
        return data;
    }

    public void setData(List<RecommendTeacherItem> data) {
        this.data = data;
    }
}
