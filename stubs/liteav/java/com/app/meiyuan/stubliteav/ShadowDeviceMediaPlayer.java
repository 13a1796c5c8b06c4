package com.app.meiyuan.stubliteav;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in (registered in robolectric.properties for every run) for the device's media engine behind
 * android.media.MediaPlayer: any URL or file opens as a one-minute clip that is ready 200 ms after it is prepared,
 * as on a device. Robolectric's own shadow does the rest (start, pause, position, completion on the main looper).
 */
@Implements(MediaPlayer.class)
public class ShadowDeviceMediaPlayer extends ShadowMediaPlayer {
    private static final int LENGTH_MS = 60000, PREPARATION_MS = 200;

    @Override
    public void doSetDataSource(DataSource dataSource) {
        if (getMediaInfo(dataSource) == null) {
            addMediaInfo(dataSource, new MediaInfo(LENGTH_MS, PREPARATION_MS));
        }
        super.doSetDataSource(dataSource);
    }
}
