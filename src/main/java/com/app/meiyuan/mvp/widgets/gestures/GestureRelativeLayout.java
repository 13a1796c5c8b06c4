package com.app.meiyuan.mvp.widgets.gestures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * 打分手势层：一次手势先按方向定性。横向滑动在抬起时回调一次 mode 1（dy 为横向位移，左滑为负）；
 * 纵向拖动时持续回调 mode 0（dy 为手指在本控件中的 y 坐标）；手指抬起回调 mode 2。
 * 未判定方向前事件照常交给子 View，点击不受影响。
 */
public class GestureRelativeLayout extends RelativeLayout {

    public interface GestureChangeListener {
        void gesture(int mode, float dy);
    }

    private static final int NONE = -1;
    private static final int VERTICAL = 0;
    private static final int HORIZONTAL = 1;

    private GestureChangeListener listener;
    private final int touchSlop;
    private float downX, downY;
    private int direction = NONE;

    public GestureRelativeLayout(Context context) {
        this(context, null);
    }

    public GestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setGestureChangeListener(GestureChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return direction != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                direction = NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (direction == NONE && Math.max(Math.abs(dx), Math.abs(dy)) > touchSlop) {
                    direction = Math.abs(dx) > Math.abs(dy) ? HORIZONTAL : VERTICAL;
                }
                if (direction == VERTICAL) {
                    notify(0, ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (direction == HORIZONTAL) {
                    notify(1, ev.getX() - downX);
                }
                if (direction != NONE) {
                    notify(2, ev.getY());
                }
                direction = NONE;
                break;
        }
    }

    private void notify(int mode, float dy) {
        if (listener != null) {
            listener.gesture(mode, dy);
        }
    }
}
