/*
 * Scroll listener for an AbsListView. It forwards every scroll-state change to a callback, and it
 * calls the callback's execute when the list stops or flings with its last item visible. It
 * remembers the position and on-screen Y of the last item from the previous trigger. It fires only
 * when both values differ from those remembered, and any other outcome of the check resets both to
 * zero.
 */
package com.app.meiyuan.util;

import android.view.View;
import android.widget.AbsListView;

/**
 * 监听listview滑动到底部
 */
public class AutoLoadListener implements AbsListView.OnScrollListener {

    private AutoLoadCallBack mCallback;
    private int getLastVisiblePosition = 0, lastVisiblePositionY = 0;

    public interface AutoLoadCallBack {
        void execute();

        void onScrollStateChanged(AbsListView view, int scrollState);
    }

    public AutoLoadListener(AutoLoadCallBack callback) {
        mCallback = callback;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mCallback.onScrollStateChanged(view, scrollState);
        // SCROLL_STATE_IDLE falls through into SCROLL_STATE_FLING, so both states run the bottom
        // check. Touch scrolling is only forwarded.
        switch (scrollState) {
            // 当不滚动时
            case SCROLL_STATE_IDLE:

                // 惯性滚动
            case SCROLL_STATE_FLING:
                // 判断滚动到底部
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    // The last child view is the last visible row. Its screen Y tells one bottom
                    // stop from another at the same position.
                    View lastView = view.getChildAt(view.getChildCount() - 1);
                    final int[] location = new int[2];
                    lastView.getLocationOnScreen(location);
                    int y = location[1];
                    // With the stored pair at (0,0), reaching item 19 at Y 1500 calls execute and
                    // stores (19,1500). Stopping again at the same place fails this test and falls
                    // to the reset below, so the next stop there fires again.
                    if (view.getLastVisiblePosition() != getLastVisiblePosition && lastVisiblePositionY != y) {
                        mCallback.execute();
                        getLastVisiblePosition = view.getLastVisiblePosition();
                        lastVisiblePositionY = y;
                        break;
                    } else if (view.getLastVisiblePosition() == getLastVisiblePosition && lastVisiblePositionY == y) {
                    }
                }
                // Reached when the list is not at its end or when the test above did not fire.
                getLastVisiblePosition = 0;
                lastVisiblePositionY = 0;
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
