/*
 * Loads what a teacher offers: comment list, big classes and video lessons, each paged by
 * teacherUid, rn and lastId. Each method asks HttpManager for an ApiService, calls one endpoint
 * and composes RxSchedulers.switchThread.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.mvp.framework.bean.BigClassBean;
import com.app.meiyuan.mvp.framework.bean.VideoLessonBean;
import com.app.meiyuan.mvp.framework.contract.TeacherServiceContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import rx.Observable;

public class TeacherServiceModel implements TeacherServiceContract.Model {
    /**
     * Uses the same getTeacherCommentList call and argument order as
     * TeacherCommentModel.getCorrectData, so both send the same request for the same inputs.
     */
    @Override
    public Observable<TutoringTeacherPinglunEntity> getCorrectData(String teacherUid, String lastId, String rn) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherCommentList(teacherUid,lastId,rn)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * teacherUid, rn and lastId go to getTeacherBigClass in this order.
     */
    @Override
    public Observable<BigClassBean> getBigClassData(String teacherUid, String rn, String lastId) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherBigClass(teacherUid,rn,lastId)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Same arguments as the big-class method, but the result is a VideoLessonBean from
     * getTeacherVideoClass.
     */
    @Override
    public Observable<VideoLessonBean> getVideoClassData(String teacherUid, String rn, String lastId) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherVideoClass(teacherUid,rn,lastId)
                .compose(RxSchedulers.switchThread());
    }
}
