/*
 * Carousel layout manager that scales each horizontal scroll step by speedRatio before passing it
 * on, then reports the consumed distance back in the caller's unscaled units.
 */
package com.app.meiyuan.widgets.RecycleView;

import android.support.v7.widget.RecyclerView;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;

/**
 * 按比例调整水平滑动距离的 Carousel 布局管理器
 * */
public class HorizontalRecycleViewManager extends CarouselLayoutManager {
    private double speedRatio;

    public HorizontalRecycleViewManager(final int orientation, final boolean circleLayout) {
        super(orientation, circleLayout);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // For example dx 100 with ratio 0.5 asks the carousel to move 50 pixels.
        int scrollRange = (int)(speedRatio*dx);
        int travelled = super.scrollHorizontallyBy(scrollRange, recycler, state);
        // If the carousel moved the full scaled amount, the whole dx is reported as used;
        // otherwise the smaller travelled value goes back.
        if(travelled==(int)(speedRatio*dx)){
            return dx;
        }else{
            return travelled;
        }
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }

}
