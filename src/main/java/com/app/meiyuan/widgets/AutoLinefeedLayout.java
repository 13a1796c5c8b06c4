/*
 * Lays out children in rows from left to right, and starts a new row when the space left cannot
 * hold the next child plus margin. onMeasure measures every child. When the height mode is AT_MOST
 * or UNSPECIFIED, it walks the children with the same wrapping rule to compute the height and
 * passes that height on as EXACTLY. onLayout repeats the walk to place the children. Both walks
 * must keep the same rule, or the rows will not fit the measured height.
 */
package com.app.meiyuan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.app.meiyuan.R;

public class AutoLinefeedLayout extends ViewGroup {

    /**
     * Gap added before each child on its left and top, read from the tag margin dimension.
     */
    private int margin;

    public AutoLinefeedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        margin = getResources().getDimensionPixelSize(R.dimen.tag_margin_size);

    }

    public AutoLinefeedLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLinefeedLayout(Context context) {
        this(context, null);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutHorizontal();
    }

    private void layoutHorizontal() {
        int childCount = getChildCount();
        // Each child uses its width plus margin from the row, and is placed margin pixels to the
        // right of and below its slot.
        int availableWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        int left = getPaddingLeft();
        int childLineHeight = 0;
        int remaining = availableWidth;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            int widthFullMargin = childWidth + margin;
            int heightFullMargin = childHeight + margin;
            // 当前行放不下时换行
            if (remaining < widthFullMargin) {
                top = top + childLineHeight;
                childLineHeight = 0;
                left = getPaddingLeft();

                remaining = availableWidth;
            }
            setChildFrame(child, left + margin, top + margin, childWidth, childHeight);
            // Row height is the tallest child plus margin; it is added to top only when the next
            // row starts.
            childLineHeight = Math.max(childLineHeight, heightFullMargin);
            left += widthFullMargin;
            remaining -= widthFullMargin;
        }
    }

    private void setChildFrame(View child, int left, int top, int width, int height) {
        child.layout(left, top, left + width, top + height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int childCount = getChildCount();


        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // measureChild subtracts this view's padding from the specs; GONE children are
            // measured too, but both walks skip them.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // The width used for wrapping is the spec's size, and the computed height replaces any
            // AT_MOST bound.
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(getDesiredHeight(MeasureSpec.getSize(widthMeasureSpec)),
                            MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Mirrors layoutHorizontal but only sums heights: padding, each finished row and the last row.
     * In the example above with 40 px tall children, the result is the padding plus 50 + 50.
     */
    private int getDesiredHeight(int width) {
        int availableWidth = width - getPaddingLeft() - getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        int childLineHeight = 0;
        int remaining = availableWidth;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }
            int w = child.getMeasuredWidth() + margin;
            int h = child.getMeasuredHeight() + margin;
            if (remaining < w) {
                height += childLineHeight;
                childLineHeight = 0;
                remaining = availableWidth;
            }
            remaining -= w;
            childLineHeight = Math.max(h, childLineHeight);
        }

        height += childLineHeight;
        return height;
    }

}
