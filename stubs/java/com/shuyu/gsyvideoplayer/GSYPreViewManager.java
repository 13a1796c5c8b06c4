// Stand-in for the GSYVideoPlayer library, old API (not served): only what the app calls.
// There is no seek preview here, so there is nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYPreViewManager {
    private static final GSYPreViewManager instance = new GSYPreViewManager();

    public static GSYPreViewManager instance() {
        return instance;
    }

    public void releaseMediaPlayer() {
    }
}
