// Stand-in for the GSYVideoPlayer library, old API (not served): only what the app calls.
// A plain player view: the video plays through GSYVideoManager's android.media.MediaPlayer on a
// SurfaceView, with a title, a cover, a start button and a full-screen button. "Full screen" only
// marks the state and turns the activity to landscape.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack;
import com.shuyu.gsyvideoplayer.model.GSYVideoModel;

import java.util.List;

public class StandardGSYVideoPlayer extends GSYVideoPlayer implements View.OnClickListener {
    private static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PREPAREING = 1, CURRENT_STATE_PLAYING = 2,
            CURRENT_STATE_PAUSE = 5, CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;
    private static StandardGSYVideoPlayer fullscreenPlayer;

    private final SurfaceView surface;
    private final FrameLayout thumb;
    private final TextView title;
    private final ImageView start, fullscreen;
    private SurfaceHolder holder;
    private StandardVideoAllCallBack callBack;
    private LockClickListener lockClickListener;
    private String url = "";
    private int state = CURRENT_STATE_NORMAL;
    private long seekOnStart;
    private boolean fullscreenNow;
    private int enlargeRes, shrinkRes;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        start.setOnClickListener(this);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        fullscreen = new ImageView(context);
        addView(fullscreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder h) {
                holder = h;
                if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE || state == CURRENT_STATE_PREPAREING) {
                    player().setDisplay(h);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder h, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder h) {
                holder = null;
            }
        });
    }

    private static MediaPlayer player() {
        return GSYVideoManager.instance().getMediaPlayer();
    }

    public boolean setUp(String url, boolean cacheWithPlay, Object... objects) {
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE || state == CURRENT_STATE_PREPAREING) {
            player().reset();
        }
        this.url = url == null ? "" : url;
        if (objects != null && objects.length > 0 && objects[0] instanceof String) {
            title.setText((String) objects[0]);
        }
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Sets up the video at position of the list; its title shows when no title is given. */
    public boolean setUp(List<GSYVideoModel> models, boolean cacheWithPlay, int position, Object... objects) {
        GSYVideoModel model = models.get(position);
        boolean hasTitle = objects != null && objects.length > 0 && objects[0] instanceof String
                && !((String) objects[0]).isEmpty();
        return setUp(model.getUrl(), cacheWithPlay, hasTitle ? objects[0] : model.getTitle());
    }

    public void startPlayLogic() {
        if (url.isEmpty()) {
            setState(CURRENT_STATE_ERROR);
            if (callBack != null) {
                callBack.onClickStartError(url);
            }
            return;
        }
        final MediaPlayer mp = player();
        final String playing = url;
        try {
            mp.reset();
            mp.setDataSource(url);
            if (holder != null) {
                mp.setDisplay(holder);
            }
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer m) {
                    if (!playing.equals(url)) {
                        return;
                    }
                    if (seekOnStart > 0) {
                        m.seekTo((int) seekOnStart);
                        seekOnStart = 0;
                    }
                    m.start();
                    setState(CURRENT_STATE_PLAYING);
                    if (callBack != null) {
                        callBack.onPrepared(url);
                    }
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer m) {
                    setState(CURRENT_STATE_AUTO_COMPLETE);
                    if (callBack != null) {
                        callBack.onAutoComplete(url);
                    }
                }
            });
            mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer m, int what, int extra) {
                    playError();
                    return true;
                }
            });
            setState(CURRENT_STATE_PREPAREING);
            mp.prepareAsync();
        } catch (Exception e) {
            playError();
        }
    }

    private void playError() {
        setState(CURRENT_STATE_ERROR);
        if (callBack != null) {
            callBack.onPlayError(url);
        }
    }

    private void setState(int state) {
        this.state = state;
        thumb.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? GONE : VISIBLE);
        start.setImageResource(state == CURRENT_STATE_PLAYING ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    @Override
    public void onClick(View v) {
        if (v != start) {
            return;
        }
        if (state == CURRENT_STATE_PLAYING) {
            onVideoPause();
            if (callBack != null) {
                callBack.onClickStop(url);
            }
        } else if (state == CURRENT_STATE_PAUSE) {
            onVideoResume();
            if (callBack != null) {
                if (fullscreenNow) {
                    callBack.onClickResumeFullscreen(url);
                } else {
                    callBack.onClickResume(url);
                }
            }
        } else if (state != CURRENT_STATE_PREPAREING) {
            if (callBack != null) {
                callBack.onClickStartIcon(url);
            }
            startPlayLogic();
        }
    }

    public void onVideoPause() {
        if (state == CURRENT_STATE_PLAYING) {
            player().pause();
            setState(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (state == CURRENT_STATE_PAUSE) {
            player().start();
            setState(CURRENT_STATE_PLAYING);
        }
    }

    public int getCurrentState() {
        return state;
    }

    public int getCurrentPositionWhenPlaying() {
        return state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? player().getCurrentPosition() : 0;
    }

    public int getDuration() {
        return state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? player().getDuration() : 0;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public void startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullscreenNow = true;
        fullscreenPlayer = this;
        fullscreen.setImageResource(shrinkRes);
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /** Leaves full screen if a player is in it; returns whether one was. */
    public static boolean backFromWindowFull(Context context) {
        StandardGSYVideoPlayer p = fullscreenPlayer;
        if (p == null) {
            return false;
        }
        fullscreenPlayer = null;
        p.fullscreenNow = false;
        p.fullscreen.setImageResource(p.enlargeRes);
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (p.callBack != null) {
            p.callBack.onQuitFullscreen(p.url);
        }
        return true;
    }

    public void onBackFullscreen() {
        backFromWindowFull(getContext());
    }

    public boolean isIfCurrentIsFullscreen() {
        return fullscreenNow;
    }

    public TextView getTitleTextView() {
        return title;
    }

    public ImageView getFullscreenButton() {
        return fullscreen;
    }

    public View getStartButton() {
        return start;
    }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void clearThumbImageView() {
        thumb.removeAllViews();
    }

    public void setStandardVideoAllCallBack(StandardVideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void setLockClickListener(LockClickListener listener) {
        lockClickListener = listener;
    }

    public void setEnlargeImageRes(int res) {
        enlargeRes = res;
        if (!fullscreenNow) {
            fullscreen.setImageResource(res);
        }
    }

    public void setShrinkImageRes(int res) {
        shrinkRes = res;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setLockLand(boolean lockLand) {
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setNeedLockFull(boolean needLockFull) {
    }
}
