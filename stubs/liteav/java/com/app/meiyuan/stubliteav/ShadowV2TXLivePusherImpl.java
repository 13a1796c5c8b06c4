package com.app.meiyuan.stubliteav;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef.V2TXLiveMode;
import com.tencent.live2.V2TXLiveDef.V2TXLivePushStatus;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in (registered in robolectric.properties for every run) for the LiteAV pusher's native media engine: camera, microphone and push succeed, as on a device. */
@Implements(V2TXLivePusherImpl.class)
public class ShadowV2TXLivePusherImpl {
    private V2TXLivePusherObserver observer;

    @Implementation
    protected void __constructor__(Context context, V2TXLiveMode mode) {
    }

    @Implementation
    protected void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    @Implementation
    protected int setRenderView(TXCloudVideoView view) {
        return 0;
    }

    @Implementation
    protected int startCamera(boolean front) {
        return 0;
    }

    @Implementation
    protected int stopCamera() {
        return 0;
    }

    @Implementation
    protected int startMicrophone() {
        return 0;
    }

    @Implementation
    protected int startPush(String url) {
        final V2TXLivePusherObserver o = observer;
        if (o != null) new Handler(Looper.getMainLooper()).post(() -> o.onPushStatusUpdate(V2TXLivePushStatus.V2TXLivePushStatusConnectSuccess, "connected", new Bundle()));
        return 0;
    }

    @Implementation
    protected int stopPush() {
        return 0;
    }
}
