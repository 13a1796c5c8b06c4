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
     * Call income and gift income come from separate endpoints, both keyed by the same token.
     */
    @Override
    public Observable<IncomeCallEntity> getData(String token) {
        return HttpManager.getInstance().create(ApiService.class)
                .loadIncomeData(token)
                .compose(RxSchedulers.<IncomeCallEntity>switchThread());
    }

    /**
     * token is passed to loadGiftIncomeData unchanged.
     */
    @Override
    public Observable<IncomeGiftEntity> getGiftData(String token) {
        return HttpManager.getInstance().create(ApiService.class)
                .loadGiftIncomeData(token)
                .compose(RxSchedulers.<IncomeGiftEntity>switchThread());
    }
}
