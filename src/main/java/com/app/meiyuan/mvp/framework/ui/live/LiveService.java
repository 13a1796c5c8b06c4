/*
 * A Service whose onBind returns null, so binding to it yields no interface.
 */
package com.app.meiyuan.mvp.framework.ui.live;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

/**
 * 直播service
 */
public class LiveService extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
