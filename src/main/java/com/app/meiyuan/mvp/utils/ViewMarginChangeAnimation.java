/*
 * Animates a view's top margin inside a RelativeLayout, from its value when the animation starts
 * to a target value.
 */
package com.app.meiyuan.mvp.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class ViewMarginChangeAnimation extends Animation{

    View view;
    int targetTopMargin;
    int initialTopMargin;

    public ViewMarginChangeAnimation(View view, int targetTopMargin){
        this.view = view;
        this.targetTopMargin = targetTopMargin;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Linear step: going from 100 to 0, interpolated time 0.25 gives 100 + (int)(-25) = 75,
        // and requestLayout applies the new margin.
        params.topMargin = initialTopMargin + (int) ((targetTopMargin - initialTopMargin) * interpolatedTime);
        view.requestLayout();

    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Captured here rather than in the constructor, so the start margin is read when the
        // animation begins.
        initialTopMargin = params.topMargin;
    }
    
    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
