// Stand-in for the GSYVideoPlayer library, old API (not served): only what the app calls.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class GSYVideoPlayer extends FrameLayout {
    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops whatever plays and frees the shared player. */
    public static void releaseAllVideos() {
        GSYVideoManager.instance().releaseMediaPlayer();
    }
}
