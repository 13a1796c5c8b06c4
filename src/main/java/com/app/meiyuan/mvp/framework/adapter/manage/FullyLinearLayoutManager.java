/*
 * Lets a RecyclerView take the full size of all its items. onMeasure runs measureScrapChild for
 * every adapter position. measureScrapChild borrows a view from the recycler, measures it, writes
 * its margin-inclusive size into the shared mMeasuredDimension array and returns the view. The
 * totals are reported for any dimension the parent did not fix exactly.
 */
package com.app.meiyuan.mvp.framework.adapter.manage;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class FullyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "FullyLinearLayoutManager";

    /**
     * A reused output buffer. Index 0 holds the width and index 1 the height, and each
     * measureScrapChild call overwrites both.
     */
    private int[] mMeasuredDimension = new int[2];

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
            int heightSpec) {

        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        Log.i(TAG, "onMeasure called. " +
                "\nwidthMode " + widthMode +
                " \nheightMode " + heightMode +
                " \nwidthSize " + widthSize +
                " \nheightSize " + heightSize +
                " \ngetItemCount() " + getItemCount());

        // With zero items the loop never runs, so any dimension that is not EXACTLY is reported as
        // 0.
        int width = 0;
        int height = 0;
        // Sum the children along the orientation; the cross size is taken from the first child
        for (int i = 0; i < getItemCount(); i++) {

            // Each item is measured against the parent's full size and mode, not against the space
            // left after the earlier items.
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSize, widthMode),
                    View.MeasureSpec.makeMeasureSpec(heightSize, heightMode), mMeasuredDimension);

            if (getOrientation() == HORIZONTAL) {
                width += mMeasuredDimension[0];
                if (i == 0) {
                    height = mMeasuredDimension[1];
                }
            } else {
                height += mMeasuredDimension[1];
                if (i == 0) {
                    width = mMeasuredDimension[0];
                }
            }

        }

        // Example: in vertical orientation, items 40, 50 and 60 high (margins included) under an
        // AT_MOST 500 height give 150. An EXACTLY 500 height gives 500 whatever the items sum to.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == View.MeasureSpec.EXACTLY ? heightSize : height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec,
            int heightSpec, int[] measuredDimension) {
        try {
            // getViewForPosition binds the item if needed, so each measure pass binds every
            // position once.
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // This layout manager's padding is taken off before the child's own width or
                // height rule is applied.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Hands the view back to the recycler so the real layout pass can reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
