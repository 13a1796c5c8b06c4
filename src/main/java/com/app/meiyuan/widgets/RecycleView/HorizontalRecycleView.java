/*
 * RecyclerView that multiplies horizontal fling velocity by a settable factor before flinging; the
 * factor starts at 0, so horizontal fling velocity is 0 until setflingScale is called.
 */
package com.app.meiyuan.widgets.RecycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HorizontalRecycleView extends RecyclerView{

    private double scale;

    public HorizontalRecycleView(Context context) {
        super(context);
    }

    public HorizontalRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setflingScale(double scale){
        this.scale = scale;
    }
    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound assignment truncates back to int, for example 1000 times 0.55 gives 550.
        velocityX *= scale;    //配置滑动的速度
        return super.fling(velocityX, velocityY);
    }

}
