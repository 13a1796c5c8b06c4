package com.app.meiyuan.mvp.framework.model;

import com.app.meiyuan.bean.LessonDetailObject;
import com.app.meiyuan.bean.OrderObject;
import com.app.meiyuan.mvp.framework.contract.LessonDownloadContract;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import rx.Observable;

/**
 * MVP
 * 课堂下载详情Model
 */

public class LessonDownloadModel implements LessonDownloadContract.Model {
    /**
     * Reads HttpManager's apiService field directly instead of calling create(ApiService.class)
     * like the other models.
     */
    @Override
    public Observable<LessonDetailObject> getLessonData(String id, String userId) {
        return HttpManager.getInstance().apiService
                .getLessonData(id, userId)
                .compose(RxSchedulers.<LessonDetailObject>switchThread());
    }

    /**
     * Arguments are positional; keep uid, couponId, itemId, videoId, from in this order.
     */
    @Override
    public Observable<OrderObject> createOrder(String uid, String couponId, String itemId, String videoId, String from) {
        return HttpManager.getInstance().apiService
                .createOrder(uid, couponId, itemId, videoId, from)
                .compose(RxSchedulers.<OrderObject>switchThread());
    }


}
