/*
 * Supplies the tutoring teacher list and the tutoring advertisement as RxJava Observables. Each
 * comes from the ApiService proxy made by HttpManager's singleton and goes through
 * RxSchedulers.switchThread() before the presenter subscribes.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.mvp.framework.contract.TutoringTeacherListContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.TutoringTeacherAdEntity;
import com.app.meiyuan.mvp.pojo.TutoringTeacherListObject;

import rx.Observable;

public class TutoringTeacherListModel implements TutoringTeacherListContract.Model {


    @Override
    public Observable<TutoringTeacherListObject> getTurtoingList(String lastId) {
        // create is called on every request and the class has no fields, so it keeps no state
        // between calls.
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherList(lastId)
                .compose(RxSchedulers.switchThread());
    }

    @Override
    public Observable<TutoringTeacherAdEntity> getTurtoingAd() {
        return HttpManager.getInstance().create(ApiService.class)
                .getTeacherAdv()
                .compose(RxSchedulers.switchThread());
    }

}
