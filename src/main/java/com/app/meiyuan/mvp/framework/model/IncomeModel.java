/*
 * Supplies the two income lists behind IncomeContract.Model as Observables, each built by asking
 * HttpManager for an ApiService and composing RxSchedulers.switchThread with the entity type
 * spelled out.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.mvp.framework.contract.IncomeContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;
import com.app.meiyuan.mvp.pojo.IncomeCallEntity;
import com.app.meiyuan.mvp.pojo.IncomeGiftEntity;

import rx.Observable;

public class IncomeModel implements IncomeContract.Model {


    /**
     * Call income and gift income come from separate endpoints, both paged by the same lastId.
     */
    @Override
    public Observable<IncomeCallEntity> getData(String lastId) {
        // HttpManager.create is invoked on every call; no service is held in a field here.
        return HttpManager.getInstance().create(ApiService.class)
                .loadIncomeData(lastId)
                .compose(RxSchedulers.<IncomeCallEntity>switchThread());
    }

    /**
     * lastId is passed to loadGiftIncomeData unchanged.
     */
    @Override
    public Observable<IncomeGiftEntity> getGiftData(String lastId) {
        return HttpManager.getInstance().create(ApiService.class)
                .loadGiftIncomeData(lastId)
                .compose(RxSchedulers.<IncomeGiftEntity>switchThread());
    }
}
