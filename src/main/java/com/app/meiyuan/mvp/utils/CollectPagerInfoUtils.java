package com.app.meiyuan.mvp.utils;

import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import rx.Subscriber;

/**
 * Reports a user action (behaviour id) to the server; the answer is not used.
 */
public class CollectPagerInfoUtils {
    public static void updateMessage(String behaveid) {
        HttpManager.getInstance().apiService.getPagerMessage(behaveid)
                .compose(RxSchedulers.switchThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                    }
                });
    }
}
