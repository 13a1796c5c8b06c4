package com.app.meiyuan.stubliteav;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.live2.V2TXLiveDef.V2TXLivePlayStatus;
import com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in (registered in robolectric.properties for every run) for the LiteAV live player's native media engine: the stream starts playing, as on a device. */
@Implements(V2TXLivePlayerImpl.class)
public class ShadowV2TXLivePlayerImpl {
    @RealObject
    private V2TXLivePlayerImpl real;
    private V2TXLivePlayerObserver observer;

    @Implementation
    protected void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Implementation
    protected int startPlay(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (observer != null) observer.onVideoPlayStatusUpdate(real, V2TXLivePlayStatus.V2TXLivePlayStatusPlaying,
                    V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonRemoteStarted, new Bundle());
        });
        return 0;
    }
}
