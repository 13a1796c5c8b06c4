package com.app.meiyuan.widgets.ExpandableList;

import com.app.meiyuan.bean.LessonDetailObject;

public interface ItemClickListener {
    void itemClicked(LessonDetailObject.DataEntity.SectioinEntity.VideosEntity data);

    void itemClicked(Section section);

    void itemCallback(LessonDetailObject.DataEntity.SectioinEntity.VideosEntity data, int pos);
}
