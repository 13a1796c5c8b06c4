package com.app.meiyuan.stubliteav;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/** Stand-in (registered in robolectric.properties for every run) for the LiteAV VOD player's native media engine: the video starts playing, as on a device. */
@Implements(TXVodPlayer.class)
public class ShadowTXVodPlayer {
    @RealObject
    private TXVodPlayer real;
    private ITXVodPlayListener listener;

    @Implementation
    protected void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected int startPlay(String url) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPlayEvent(real, TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        });
        return 0;
    }
}
