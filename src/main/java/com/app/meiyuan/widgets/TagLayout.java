/*
 * A flow layout that places children left to right and starts a new row when the next child would
 * pass the measured width. onMeasure stores each child's box in children, and onLayout applies
 * those boxes by index. Layout params are LinearLayout.LayoutParams so that child margins are
 * used. onLayout depends on onMeasure having run first.
 */
package com.app.meiyuan.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**   流布局
 */

public class TagLayout extends ViewGroup {

    /**
     * One {left, top, right, bottom} box per child, matched by index to getChildAt and rebuilt on
     * every measure.
     */
    private List<int[]> children = new ArrayList<>();

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This sets a provisional size first, so the getMeasuredWidth used in the wrap test is the
        // spec size for EXACTLY or AT_MOST widths and the suggested minimum for UNSPECIFIED.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //首先测量自身view的宽高,然后调用测量子view的宽高
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //每次测量都重新计算子view位置
        children.clear();

        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);

        //当前行已占用的宽度

        int currentWidth = 0;
        //当前行的顶部位置

        int currentHeight = 0;

        //宽度最大的行
        int maxWidth = 0;

        int childHeight = 0;

        //当前行的高度
        int rowHeight = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // The cast needs LinearLayout.LayoutParams, which the generate methods below supply
            // for children added without params or inflated from XML.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            // Each row is as tall as its tallest child, and a wrap moves the top down by that
            // height.
            if (i == 0) {
                // Starts the total height from the first child's full height including its
                // margins.
                childHeight = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            }
            //大于当前view的宽度就进行换行
            if (currentWidth + child.getMeasuredWidth() + params.leftMargin + params.rightMargin > getMeasuredWidth()) {
                //换行
                currentHeight += rowHeight;
                //当前高度累计
                rowHeight = 0;
                currentWidth = 0;
            }

            // Margins offset the box inside its slot: with currentWidth 100, currentHeight 40,
            // margins 8 left and 4 top and a 50 by 20 child, the box is {108, 44, 158, 64}.
            children.add(new int[]{currentWidth + params.leftMargin, currentHeight + params.topMargin,
                    currentWidth + params.leftMargin + child.getMeasuredWidth(),
                    currentHeight + params.topMargin + child.getMeasuredHeight()});
            // Advances by the whole slot, the child's width plus both horizontal margins.
            currentWidth = currentWidth + child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
            // Total height so far is the top of the current row plus that row's height.
            childHeight = Math.max(childHeight, currentHeight + rowHeight);

            //当前的宽度大于最大宽度 就更新最大宽度
            if (currentWidth > maxWidth) {
                maxWidth = currentWidth;
            }
        }
        // An exact height spec replaces the content height.
        if (specModeHeight == MeasureSpec.EXACTLY) {
            childHeight = specHeight;
        }


        //当宽度模式为Exactly时设置的宽度,否则计算childWidth宽度
        int childWidth = specModeWidth == MeasureSpec.EXACTLY ? specWidth : maxWidth;
        setMeasuredDimension(childWidth, childHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Needs one entry per current child from the last measure; removeAllViews also resets
            // the list.
            int[] position = children.get(i);
            child.layout(position[0], position[1], position[2], position[3]);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Default params are LinearLayout.LayoutParams to match the cast in onMeasure.
        return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Params from XML are also LinearLayout.LayoutParams, so layout_margin attributes are
        // read.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Drops the stored boxes along with the children.
        this.children = new ArrayList<>();
    }
}
