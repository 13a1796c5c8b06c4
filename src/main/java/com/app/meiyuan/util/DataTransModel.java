/*
 * Static hand-off of a work's detail data back to a list screen. setDetailObject stores the
 * detail. updateBackFromDetail then copies the praise state and count, the comment count, the
 * favourite flag and the follow state onto each list item with the same tid, and copies the follow
 * state onto each item with the same uid. It clears the stored detail afterwards, so the detail is
 * applied to at most one list.
 */
package com.app.meiyuan.util;

import android.text.TextUtils;

import com.app.meiyuan.bean.WorksDetailObject;
import com.app.meiyuan.bean.WorksListHotObject;

import java.util.ArrayList;

public class DataTransModel {
    private static WorksDetailObject contentObject;
    public static boolean isNewPub = false;

    public static void setDetailObject(WorksDetailObject object) {
        contentObject = object;
    }

    public static boolean updateBackFromDetail(ArrayList<WorksListHotObject.Works> worksList) {
        boolean isUpdate = false;
        // If the list, the stored detail, its data or its content is null, the method returns
        // false and keeps the stored detail.
        if (worksList != null && contentObject != null && contentObject.data != null && contentObject.data.content != null) {
            for (int i = 0; i < worksList.size(); i++) {
                WorksListHotObject.Works item = worksList.get(i);
                // Several items can match by tid or by uid. The method returns true if any item
                // matched either test.
                if (!TextUtils.isEmpty(item.tid) && item.tid.equals(contentObject.data.content.tid)) {
                    item.praise.flag = contentObject.data.content.praise.flag;
                    item.praise.num = contentObject.data.content.praise.num;
                    item.comment.num = contentObject.data.content.comment.num;
                    item.fav = contentObject.data.content.fav;
                    item.follow_type = contentObject.data.content.follow_type;
                    isUpdate = true;
                }
                if (!TextUtils.isEmpty(item.uid) && item.uid.equals(contentObject.data.content.uid)) {
                    item.follow_type = contentObject.data.content.follow_type;
                    isUpdate = true;
                }
            }
            // Cleared only after the loop has run. A second call without a new setDetailObject
            // returns false.
            contentObject = null;
        }
        return isUpdate;
    }
}
