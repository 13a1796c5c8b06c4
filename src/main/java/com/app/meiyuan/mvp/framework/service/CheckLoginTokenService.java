package com.app.meiyuan.mvp.framework.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.app.meiyuan.base.AccountManager;
import com.app.meiyuan.bean.BaseObject;
import com.app.meiyuan.config.ErrorResponseHandler;
import com.app.meiyuan.mvp.network.api.HttpManager;
import com.app.meiyuan.mvp.network.api.schedulers.RxSchedulers;

import rx.Subscriber;

/**
 * Asks the server whether the saved login token is still valid; an error code goes to
 * ErrorResponseHandler (log out, or the "overtime" dialog of the main screen).
 */
public class CheckLoginTokenService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (!AccountManager.getInstance().isLogin()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        HttpManager.getInstance().apiService.checkLoginToken()
                .compose(RxSchedulers.<BaseObject>switchThread())
                .subscribe(new Subscriber<BaseObject>() {
                    @Override
                    public void onCompleted() {
                        stopSelf(startId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        stopSelf(startId);
                    }

                    @Override
                    public void onNext(BaseObject result) {
                        if (result != null && result.errno != 0) {
                            ErrorResponseHandler.handleError(result.errno, result.msg);
                        }
                    }
                });
        return START_NOT_STICKY;
    }
}
