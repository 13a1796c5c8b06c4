/*
 * Loads a downloadable lesson's detail and creates an order for it, both through the apiService
 * field of the HttpManager singleton rather than a create call, with RxSchedulers.switchThread
 * applied and entity types explicit.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.mvp.framework.contract.LessonDownloadContract;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import rx.Observable;

/**
 * MVP
 * 课堂下载详情Model
 */

public class LessonDownloadModel implements LessonDownloadContract.Model {
    @Override
    public Observable<LessonDetailObject> getLessonData(String courseId, String notBrowse) {
        // courseId and notBrowse are forwarded as given to getLessonData; notBrowse is a string
        // flag passed straight through.
        return HttpManager.getInstance().apiService
                .getLessonData(courseId, notBrowse)
                .compose(RxSchedulers.<LessonDetailObject>switchThread());
    }

    /**
     * Arguments are positional; keep subjectType, subjectId, teacherUid, courseId, recommendFrom in this order.
     */
    @Override
    public Observable<OrderObject> createOrder(String subjectType, String subjectId, String teacherUid, String courseId, String recommendFrom) {
        return HttpManager.getInstance().apiService
                .createOrder(subjectType, subjectId, teacherUid, courseId, recommendFrom)
                .compose(RxSchedulers.<OrderObject>switchThread());
    }


}
