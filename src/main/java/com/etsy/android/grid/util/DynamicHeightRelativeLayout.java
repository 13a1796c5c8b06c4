package com.etsy.android.grid.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class DynamicHeightRelativeLayout extends RelativeLayout {

    private double mHeightRatio;
    private int mHeight;

    public DynamicHeightRelativeLayout(final Context context,
                               final AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightRelativeLayout(final Context context) {
        super(context);
    }

    /**
     * Layout is requested only when the value changes, so repeated calls with the same ratio cost
     * nothing.
     */
    public void setHeightRatio(final double ratio) {
        if (ratio != mHeightRatio) {
            mHeightRatio = ratio;
            requestLayout();
        }
    }

    /**
     * Same rule as the ratio: an unchanged height triggers no layout pass.
     */
    public void setHeight(int height) {
        if (height != mHeight) {
            mHeight = height;
            requestLayout();
        }
    }

    public double getHeightRatio() {
        return mHeightRatio;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec,
                             final int heightMeasureSpec) {
        // A positive ratio or a positive height switches to a fixed size: the width comes from the
        // spec and the height is mHeight when given, otherwise the width times the ratio.
        if (mHeightRatio > 0.0 || mHeight > 0) {
            final int width = MeasureSpec.getSize(widthMeasureSpec);
            this.setMeasuredDimension(width, mHeight > 0 ? mHeight : (int) (width * mHeightRatio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
