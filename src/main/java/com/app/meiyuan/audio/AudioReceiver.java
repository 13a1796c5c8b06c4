package com.app.meiyuan.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.app.meiyuan.base.BaseApplication;

/**
 * Headset plug receiver: with a headset in, sound leaves the speaker.
 */
public class AudioReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
            AudioManager audioManager = BaseApplication.getInstance().getAudioManager();
            if (audioManager != null) {
                audioManager.setSpeakerphoneOn(intent.getIntExtra("state", 0) == 0);
            }
        }
    }
}
