package com.app.meiyuan.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** The lesson player: plays a section's videos one by one and can show a "try watching" banner. */
public class StepwiseGSYVideoPlayer extends StandardGSYVideoPlayer {
    private TextView tryView;

    public StepwiseGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StepwiseGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        tryView = new TextView(context);
        tryView.setTextColor(Color.WHITE);
        tryView.setBackgroundColor(0x99000000);
        tryView.setVisibility(GONE);
        addView(tryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
    }

    /** Shows or hides the banner that says the video plays as a trial. */
    public void setTryLayout(boolean show, String title) {
        tryView.setText(title);
        tryView.setVisibility(show ? VISIBLE : GONE);
    }
}
