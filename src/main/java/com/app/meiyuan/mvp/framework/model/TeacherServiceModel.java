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
     * Sends the same request as TeacherCommentModel.getCorrectData.
     */
    @Override
    public Observable<TutoringTeacherPinglunEntity> getCorrectData(String userId, String page, String key) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherCommentList(userId,page,key)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * userId, page and key go to getTeacherBigClass in this order.
     */
    @Override
    public Observable<BigClassBean> getBigClassData(String userId, String page, String key) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherBigClass(userId,page,key)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Same argument order, but sent to getTeacherVideoClass and returning VideoLessonBean.
     */
    @Override
    public Observable<VideoLessonBean> getVideoClassData(String userId, String page, String key) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherVideoClass(userId,page,key)
                .compose(RxSchedulers.switchThread());
    }
}
