// Stand-in for the GSYVideoPlayer library, old API (not served): only what the app calls.
// Turns the activity to landscape and back on request; it does not follow the sensor.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private boolean enable = true;
    private int screenType = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this.activity = activity;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /** The orientation last set here: ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE (0) or PORTRAIT. */
    public int getScreenType() {
        return screenType;
    }

    /** Switches between landscape and portrait. */
    public void resolveByClick() {
        setScreenType(screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void backToProtVideo() {
        if (screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setScreenType(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void setScreenType(int type) {
        screenType = type;
        activity.setRequestedOrientation(type);
    }

    public void releaseListener() {
    }
}
