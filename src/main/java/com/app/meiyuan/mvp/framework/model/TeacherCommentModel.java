package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.mvp.framework.contract.TeacherCommentContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import rx.Observable;

public class TeacherCommentModel implements TeacherCommentContract.Model {
    /**
     * Reads getTeacherCommentList with userId, page and key in that order.
     */
    @Override
    public Observable<TutoringTeacherPinglunEntity> getCorrectData(String userId, String page, String key) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherCommentList(userId,page,key)
                .compose(RxSchedulers.switchThread());
    }

    /**
     * Uses getTutoringPinglunList with teacherid, page and limit; both methods return
     * TutoringTeacherPinglunEntity.
     */
    @Override
    public Observable<TutoringTeacherPinglunEntity> getCoachData(String teacherid, String page, String limit) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTutoringPinglunList(teacherid,page,limit)
                .compose(RxSchedulers.switchThread());
    }
}
