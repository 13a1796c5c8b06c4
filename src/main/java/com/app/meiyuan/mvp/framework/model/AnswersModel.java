/*
 * Fetches base question-and-answer data for one id: it builds an ApiService from the HttpManager
 * singleton, calls getBaseQA and applies the RxSchedulers.switchThread transformer before
 * returning the Observable.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.bean.QaDataObject;
import com.app.meiyuan.mvp.framework.contract.AnswersContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import rx.Observable;

public class AnswersModel implements AnswersContract.Model{
    @Override
    public Observable<QaDataObject> getBaseQAData(String id) {
        return HttpManager.getInstance().create(ApiService.class)
                .getBaseQA(id)
                .compose(RxSchedulers.switchThread());
    }
}
