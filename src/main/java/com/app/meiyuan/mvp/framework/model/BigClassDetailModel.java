/*
 * Loads the detail of one big class for a teacher and live id by building an ApiService from
 * HttpManager, calling getBigClassDetailData and composing RxSchedulers.switchThread onto the
 * result.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.mvp.framework.bean.BigClassDetailBean;
import com.app.meiyuan.mvp.framework.contract.BigClassDetailContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import rx.Observable;

public class BigClassDetailModel implements BigClassDetailContract.Model {
    /**
     * teacherId and liveId reach getBigClassDetailData in this order; swapping them changes the request.
     */
    @Override
    public Observable<BigClassDetailBean> getBigClassData(String teacherId, String liveId) {
        // HttpManager.create is invoked on every call; no service is held in a field here.
        return HttpManager.getInstance().create(ApiService.class)
                .getBigClassDetailData(teacherId,liveId)
                .compose(RxSchedulers.switchThread());
    }
}
