package com.app.meiyuan.base;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Detail screen that follows horizontal flings: right closes it, left opens the next one.
 */
public abstract class BaseGestureDetectorActivity extends BaseActivity {
    private static final int MIN_DISTANCE = 200;
    private GestureDetector gestureDetector;

    protected abstract void finishCourrentPager();

    protected abstract void toNextPager();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // Only clearly horizontal flings count, so scrolling a list does not leave the page.
                if (Math.abs(dx) < MIN_DISTANCE || Math.abs(dx) < 2 * Math.abs(e2.getY() - e1.getY())) {
                    return false;
                }
                if (dx > 0) {
                    finishCourrentPager();
                } else {
                    toNextPager();
                }
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }
}
