package com.app.meiyuan.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The live/playback player: shows a loading spinner while the stream connects. */
public class LivePlayer extends StandardGSYVideoPlayer {
    private static final int CURRENT_STATE_PREPAREING = 1;
    private ProgressBar loading;
    private boolean isLive;

    public LivePlayer(Context context) {
        this(context, null);
    }

    public LivePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        loading = new ProgressBar(context);
        loading.setVisibility(GONE);
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Live streams have no fixed length; the flag is kept for the screen's reconnect logic. */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    @Override
    public void startPlayLogic() {
        loading.setVisibility(VISIBLE);
        super.startPlayLogic();
        watchLoading();
    }

    private void watchLoading() {
        if (getCurrentState() != CURRENT_STATE_PREPAREING) {
            hiddenLoadingProgress();
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                watchLoading();
            }
        }, 300);
    }

    public void hiddenLoadingProgress() {
        loading.setVisibility(GONE);
    }
}
