package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.mvp.framework.contract.TutoringTeacherPingjiaContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.TutoringTeacherPinglunEntity;

import rx.Observable;

public class TutoringTeacherPingjiaModel implements TutoringTeacherPingjiaContract.Model {
    /**
     * teacherUid, page and per_page go to getTutoringPinglunList unchanged, so callers must pass page
     * numbers already formatted as strings.
     */
    @Override
    public Observable<TutoringTeacherPinglunEntity> getData(String teacherUid, String page, String per_page) {
        return HttpManager.getInstance().create(ApiService.class)
                .getTutoringPinglunList(teacherUid, page, per_page)
                .compose(RxSchedulers.switchThread());
    }
}
