package com.app.meiyuan.widgets.draglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的拖动布局：第一页滚到底后继续上拉超过 1/5 高度即翻到第二页并通知 ShowNextPageNotifier；
 * 第二页在顶部下拉则回到第一页。两个子 View 各占满整个布局。
 */
public class DragTwoLayout extends ViewGroup {

    public interface ShowNextPageNotifier {
        void onDragNext();
    }

    private ShowNextPageNotifier notifier;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    private int page;

    public DragTwoLayout(Context context) {
        this(context, null);
    }

    public DragTwoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNextPageListener(ShowNextPageNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            View child = getChildAt(i);
            int top = i * height - page * height;
            child.layout(0, top, r - l, top + height);
        }
    }

    private View current() {
        return getChildAt(page);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (page == 0 && dy < -touchSlop && !canScrollDown(current())) {
                    dragging = true;
                } else if (page == 1 && dy > touchSlop && !canScrollUp(current())) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && getChildCount() >= 2) {
                    if (page == 0 && dy < -touchSlop && !canScrollDown(current())) {
                        dragging = true;
                    } else if (page == 1 && dy > touchSlop && !canScrollUp(current())) {
                        dragging = true;
                    }
                }
                if (dragging) {
                    float offset = page == 0 ? Math.min(0, dy) : Math.max(0, dy);
                    for (int i = 0; i < getChildCount() && i < 2; i++) {
                        getChildAt(i).setTranslationY(offset);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    boolean flip = Math.abs(dy) > getHeight() / 5f;
                    if (flip) {
                        page = 1 - page;
                    }
                    for (int i = 0; i < getChildCount() && i < 2; i++) {
                        getChildAt(i).setTranslationY(0);
                    }
                    requestLayout();
                    if (flip && page == 1 && notifier != null) {
                        notifier.onDragNext();
                    }
                }
                dragging = false;
                return true;
        }
        return true;
    }

    private static boolean canScrollDown(View view) {
        if (view.canScrollVertically(1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollDown(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean canScrollUp(View view) {
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
