/*
 * A score control with a number between a minus and a plus image. A tap moves the score by one. A
 * long press starts a loop through the Handler that steps it every 100 ms until the finger lifts.
 * Raising stops at 100 and lowering stops at 30. Every change is passed to the ResultListener as
 * an int. The view stays hidden until setText gets non-empty text.
 */
package com.app.meiyuan.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

/**
 * @description:  分数View
 */

public class ScoreView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    private TextView tv_score;
    private Context context;
    /**
     * The score is kept as text, and every tap and repeat step parses it with Integer.parseInt, so
     * it must hold a decimal integer whenever a button is pressed.
     */
    private String score = "0";
    /**
     * True from a long press until the touch listeners see the finger lift or the gesture
     * cancelled; the repeat loop only reschedules itself while this holds.
     */
    private boolean isLongClick = false;
    /**
     * Set only by onLongClick; it is the amount added at each repeat step.
     */
    private int scoreType = 0;//0 初始值  1递增  -1递减

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    private ResultListener resultListener;

    public interface ResultListener{
        void onScoreResult(int score);
    }


    /**
     * Each message schedules one step 100 ms later; a step that changes the score sends the next
     * message while the press lasts, so holding plus from 50 gives 51, 52, 53 at about ten steps a
     * second until 100 or release.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Handler h1 = new Handler();
            h1.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // && binds tighter than ||, so this reads as (rising and below 100) or
                    // (falling and above 30); at a limit nothing changes, no message is sent and
                    // the loop ends.
                    if(scoreType>0&&Integer.parseInt(score)<100||scoreType<0&&Integer.parseInt(score)>30) {
                        score = Integer.parseInt(score) + scoreType + "";
                        setText(score);
                        if(resultListener!=null){
                            resultListener.onScoreResult(Integer.parseInt(score));
                        }
                        if (isLongClick) {
                            handler.sendEmptyMessage(0);
                        }
                    }
                }
            }, 100);

        }
    };
    private ImageView leftImv;
    private ImageView rightImv;
    private View leftView;
    private View rightView;

    public ScoreView(Context context) {
        super(context);
        this.context = context;
        ScoreView();
    }

    public ScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        ScoreView();
    }

    /**
     * Called by both constructors after context is stored, which initView needs for inflating and
     * for loading the font asset.
     */
    private void ScoreView() {
        initView();
    }

    private void initView() {
        // Inflates with this view as root, so the score text, the images and the side views become
        // its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_score_view, this);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/MYB-Number-Hand-Normal.otf");
            tv_score.setTypeface(typeface);
        // Starts hidden; setText makes it visible once it receives non-empty text.
        setVisibility(GONE);
        leftImv = (ImageView) view.findViewById(R.id.iv_jianfen);
        rightImv = (ImageView) view.findViewById(R.id.iv_jiafen);
        leftView = (View) view.findViewById(R.id.left_view);
        rightView = (View) view.findViewById(R.id.right_view);
        // Both images share this object as click and long-click listener; the handlers use
        // v.getId() to tell plus from minus.
        view.findViewById(R.id.iv_jiafen).setOnClickListener(this);
        view.findViewById(R.id.iv_jiafen).setOnLongClickListener(this);
        view.findViewById(R.id.iv_jianfen).setOnClickListener(this);
        view.findViewById(R.id.iv_jianfen).setOnLongClickListener(this);
        // Returning false leaves click and long-click handling in place. ACTION_UP and
        // ACTION_CANCEL only end the repeat loop on release or cancel.
        view.findViewById(R.id.iv_jiafen).setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isLongClick = false;
                        break;
                }

                return false;
            }
        });
        view.findViewById(R.id.iv_jianfen).setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        isLongClick = false;
                        break;
                }

                return false;
            }
        });
    }

    /**
     * Stores and shows the text and toggles visibility on emptiness; it does not notify the
     * listener, unlike taps and repeat steps.
     */
    public void setText(String score) {
        this.score = score;
        tv_score.setText(score);
        if (TextUtils.isEmpty(score)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public String getText() {
        return score;
    }

    /**
     * A tap moves the score by one with the same limits as the repeat loop, for example a plus tap
     * at 100 leaves 100; the listener is called even when the score did not change.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jiafen:
                if (Integer.parseInt(score) < 100) {
                    score = Integer.parseInt(score) + 1 + "";
                }
                setText(score);


                break;
            case R.id.iv_jianfen:
                if (Integer.parseInt(score) > 30) {
                    score = Integer.parseInt(score) - 1 + "";
                }
                setText(score);
                break;
            default:
                break;
        }

        if(resultListener!=null){
            resultListener.onScoreResult(Integer.parseInt(score));
        }
    }

    /**
     *
     * @param visibility 为了隐藏加号减号图标.
     */
    public void changeScoreViewVisibility(int visibility){
        // Applies one visibility to both images and both side views; the score text keeps its own
        // visibility.
        leftImv.setVisibility(visibility);
        rightImv.setVisibility(visibility);
        leftView.setVisibility(visibility);
        rightView.setVisibility(visibility);
    }

    /**
     * Sets the step direction and starts the repeat loop. Returning false leaves the long press
     * unconsumed, so Android still delivers onClick when the finger lifts, which adds one more
     * step.
     */
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jiafen:
                isLongClick = true;
                scoreType = 1;
                handler.sendEmptyMessage(0);
                break;
            case R.id.iv_jianfen:
                isLongClick = true;
                scoreType = -1;
                handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
        return false;
    }
}
