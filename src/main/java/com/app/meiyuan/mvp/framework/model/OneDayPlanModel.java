/*
 * Loads one day's plan as a OneDayPlanBean Observable from an ApiService built by HttpManager,
 * with the RxSchedulers.switchThread transformer composed on.
 */
package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.bean.OneDayPlanBean;
import com.app.meiyuan.mvp.framework.contract.OneDayPlanContract;
import com.app.meiyuan.mvp.network.api.ApiService;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import rx.Observable;

public class OneDayPlanModel implements OneDayPlanContract.Model {
    /**
     * The plan comes from getLearnTrackData, keyed only by time.
     */
    @Override
    public Observable<OneDayPlanBean> getData(String time) {
        // time is forwarded unchanged, so its format must be the one getLearnTrackData accepts.
        return HttpManager.getInstance().create(ApiService.class)
                .getLearnTrackData(time)
                .compose(RxSchedulers.switchThread());
    }
}
