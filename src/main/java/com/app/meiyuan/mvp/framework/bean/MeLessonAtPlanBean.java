/*
 * Adds a list of MeLessonAtPlanItem to BaseObject; data stays null until setData stores the
 * caller's list reference.
 */
package com.app.meiyuan.mvp.framework.bean;

import com.app.meiyuan.bean.BaseObject;

import java.util.List;

public class MeLessonAtPlanBean extends BaseObject {


    private List<MeLessonAtPlanItem> data;

    public List<MeLessonAtPlanItem> getData() {
        return data;
    }

    public void setData(List<MeLessonAtPlanItem> data) {
        this.data = data;
    }
}
