package com.app.meiyuan.mvp.framework.adapter.manage;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

/**
 * 瀑布流布局：数据刷新与布局错位时 RecyclerView 抛出的 IndexOutOfBoundsException 被捕获，不致崩溃
 */
public class TryStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    public TryStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TryStaggeredGrid", "onLayoutChildren", e);
        }
    }
}
