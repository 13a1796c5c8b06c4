/*
 * Fetches one tutoring teacher's detail by id: the id goes to ApiService.getTeacherDetail on a
 * service built by HttpManager, and RxSchedulers.switchThread is composed onto the resulting
 * Observable.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.mvp.framework.contract.TutoringTeacherDetailContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.TutoringTeacherDetailEntity;

import rx.Observable;

public class TutoringTeacherDetailModel implements TutoringTeacherDetailContract.Model {
    @Override
    public Observable<TutoringTeacherDetailEntity> getTurtoingDetail(String teacherId) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherDetail(teacherId)
                .compose(RxSchedulers.switchThread());
    }
}
