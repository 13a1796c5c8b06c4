/*
 * Two RecyclerView helpers. GotoTop shows or hides a back-to-top image based on scroll direction
 * and position. MoveToPosition scrolls a linear list so that a given item comes into view or lands
 * at the top.
 */
package com.app.meiyuan.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

/**
 * RecycleView的工具类
 */
public class RecycleViewUtil {

    /**
     * Static, so every listener that GotoTop installs shares one pixel threshold for a single
     * scroll step.
     */
    private static int mScrollThreshold = 50;

    //图片回到顶部
    public static void GotoTop(final ImageView imageview, RecyclerView view) {

        // The image starts hidden, and only the scroll listener reveals it.
        imageview.setVisibility(View.GONE);

        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                int lastVisibleItemPosition = 0;
                if (manager instanceof LinearLayoutManager) {
                    lastVisibleItemPosition = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                }
                if (manager instanceof StaggeredGridLayoutManager) {
                    // For a staggered grid, the first visible position of the first span is the
                    // position checked below.
                    lastVisibleItemPosition = ((StaggeredGridLayoutManager) manager).findFirstVisibleItemPositions(null)[0];
                }
                // For example, dy 60 at position 25 shows the image, and dy -60 hides it at any
                // position. dy 30 changes nothing, since it does not exceed 50.
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                boolean istop = lastVisibleItemPosition > 20 ? true : false;
                Log.e("LOGs", lastVisibleItemPosition + "---" + istop + isSignificantDelta);
                if (isSignificantDelta) {
                    if (dy > 0) {
                        if (istop) {
                            imageview.setVisibility(View.VISIBLE);
                        }
                    } else {
                        imageview.setVisibility(View.GONE);
                    }
                }
            }

            public void setScrollThreshold(int scrollThreshold) {
                mScrollThreshold = scrollThreshold;
            }
        });
    }


    /**
     * RecyclerView 移动到当前位置，
     *
     * @param manager   设置RecyclerView对应的manager
     * @param mRecyclerView  当前的RecyclerView
     * @param n   要跳转的位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Inside the visible range, the child index is n minus firstItem, so first 10 and n 12
            // give child 2. Scrolling by that child's top moves it to the top edge.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * @param manager 设置RecyclerView对应的manager
     * @param n   要跳转的位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        // An offset of 0 places item n at the top edge, whether or not it is visible now.
        manager.scrollToPositionWithOffset(n, 0);
    }

}
