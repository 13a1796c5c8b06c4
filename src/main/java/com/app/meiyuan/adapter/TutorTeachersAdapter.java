package com.app.meiyuan.adapter;

import android.content.Context;

import com.app.meiyuan.mvp.framework.adapter.TutoringTeacherListAdapter;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;

import java.util.List;

/** The coach tabs' teacher list: the tutoring-teacher rows under the name those tabs use. */
public class TutorTeachersAdapter extends TutoringTeacherListAdapter {

    public TutorTeachersAdapter(Context context, List<TutoringTeacherListObject.DataBean> list) {
        super(context, list);
    }
}
