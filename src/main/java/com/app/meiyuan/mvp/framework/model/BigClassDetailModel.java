package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;
import com.app.meiyuan.mvp.framework.contract.BigClassDetailContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import rx.Observable;

public class BigClassDetailModel implements BigClassDetailContract.Model {
    /**
     * id and userId reach getBigClassDetailData in this order; swapping them changes the request.
     */
    @Override
    public Observable<BigClassDetailBean> getBigClassData(String id, String userId) {
        return HttpManager.getInstance().create(ApiService.class)
                .getBigClassDetailData(id,userId)
                .compose(RxSchedulers.switchThread());
    }
}
