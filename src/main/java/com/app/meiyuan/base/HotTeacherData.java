package com.app.meiyuan.base;

import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.bean.RedTeacherObject;

import java.util.List;

/** The hot-teacher list of the correction page. */
public class HotTeacherData extends BaseObject {
    private List<TeacherBean> data;

    public int getErrno() {
        return errno;
    }

    public List<TeacherBean> getData() {
        return data;
    }

    public void setData(List<TeacherBean> data) {
        this.data = data;
    }

    public static class TeacherBean extends RedTeacherObject.TeacherObject {
    }
}
