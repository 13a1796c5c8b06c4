package com.app.meiyuan.mvp.widgets.gravity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

/**
 * 让横向列表停靠在起始边（Gravity.START）或末尾边（Gravity.END）的某一项上，停稳后回调该项位置。
 * enableSnapLastItem 为 false 时，滑到末尾的最后一项不强行对齐。
 */
public class GravitySnapHelper extends LinearSnapHelper {

    public interface SnapListener {
        void onSnap(int position);
    }

    private final int gravity;
    private final boolean snapLastItem;
    private final SnapListener listener;
    private OrientationHelper helper;
    private boolean snapping;

    public GravitySnapHelper(int gravity, boolean enableSnapLastItem, SnapListener snapListener) {
        this.gravity = gravity;
        this.snapLastItem = enableSnapLastItem;
        this.listener = snapListener;
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        snapping = true;
                    } else if (newState == RecyclerView.SCROLL_STATE_IDLE && snapping && listener != null) {
                        snapping = false;
                        View view = findSnapView(rv.getLayoutManager());
                        int position = view == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(view);
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onSnap(position);
                        }
                    }
                }
            });
        }
    }

    private OrientationHelper helper(RecyclerView.LayoutManager lm) {
        if (helper == null) {
            helper = lm.canScrollHorizontally() ? OrientationHelper.createHorizontalHelper(lm)
                    : OrientationHelper.createVerticalHelper(lm);
        }
        return helper;
    }

    private boolean atStart() {
        return gravity == Gravity.START || gravity == Gravity.LEFT || gravity == Gravity.TOP;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager lm, @NonNull View target) {
        OrientationHelper h = helper(lm);
        int distance = atStart() ? h.getDecoratedStart(target) - h.getStartAfterPadding()
                : h.getDecoratedEnd(target) - h.getEndAfterPadding();
        return lm.canScrollHorizontally() ? new int[]{distance, 0} : new int[]{0, distance};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager lm) {
        if (!(lm instanceof LinearLayoutManager)) {
            return super.findSnapView(lm);
        }
        LinearLayoutManager llm = (LinearLayoutManager) lm;
        OrientationHelper h = helper(lm);
        int first = atStart() ? llm.findFirstVisibleItemPosition() : llm.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        boolean atEdge = atStart() ? llm.findLastCompletelyVisibleItemPosition() == lm.getItemCount() - 1
                : llm.findFirstCompletelyVisibleItemPosition() == 0;
        if (atEdge && !snapLastItem) {
            return null;
        }
        View child = lm.findViewByPosition(first);
        if (child == null) {
            return null;
        }
        int visible = atStart() ? h.getDecoratedEnd(child) : h.getTotalSpace() - h.getDecoratedStart(child);
        if (visible >= h.getDecoratedMeasurement(child) / 2) {
            return child;
        }
        return lm.findViewByPosition(atStart() ? first + 1 : first - 1);
    }
}
