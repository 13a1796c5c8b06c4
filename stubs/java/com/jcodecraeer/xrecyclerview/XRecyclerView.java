// Stand-in for the XRecyclerView library (not served): only what the app calls.
// A RecyclerView with header views, pull-to-refresh at the top and load-more at the bottom.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH = -1, TYPE_FOOTER = -2, TYPE_HEADER = -100;

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private final List<View> headers = new ArrayList<>();
    private final TextView refreshHeader;
    private final TextView footer;
    private final WrapAdapter wrap = new WrapAdapter();
    private Adapter inner;
    private LoadingListener listener;
    private View emptyView;
    private boolean pullRefreshEnabled = true, loadingMoreEnabled = true;
    private boolean refreshing, loadingMore, noMore;
    private float lastY = -1;
    private final int threshold;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        threshold = (int) (56 * context.getResources().getDisplayMetrics().density);
        refreshHeader = row(context, "下拉刷新");
        footer = row(context, "正在加载...");
        setHeight(refreshHeader, 0);
        setHeight(footer, 0);
    }

    private static TextView row(Context context, String text) {
        TextView v = new TextView(context);
        v.setGravity(Gravity.CENTER);
        v.setText(text);
        v.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return v;
    }

    private static void setHeight(View v, int height) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        lp.height = height;
        v.setLayoutParams(lp);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        wrap.notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (headers.remove(view)) {
            wrap.notifyDataSetChanged();
        }
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            setHeight(footer, 0);
        }
    }

    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkEmpty();
    }

    public void refreshComplete() {
        refreshing = false;
        refreshHeader.setText("下拉刷新");
        setHeight(refreshHeader, 0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        if (!noMore) {
            setHeight(footer, 0);
        }
    }

    public void setNoMore(boolean noMore) {
        this.noMore = noMore;
        loadingMore = false;
        footer.setText(noMore ? "没有更多了" : "正在加载...");
        setHeight(footer, noMore && loadingMoreEnabled ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(wrap);
        checkEmpty();
    }

    private void checkEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(inner == null || inner.getItemCount() == 0 ? VISIBLE : GONE);
        }
    }

    private int offset() {
        return 1 + headers.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        LayoutManager lm = getLayoutManager();
        if (pullRefreshEnabled && listener != null && !refreshing && lm != null && lm.canScrollVertically()) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = e.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (lastY < 0) {
                        lastY = e.getRawY();
                    }
                    float dy = e.getRawY() - lastY;
                    lastY = e.getRawY();
                    int h = refreshHeader.getLayoutParams().height;
                    if (!canScrollVertically(-1) && (dy > 0 || h > 0)) {
                        h = Math.max(0, h + (int) (dy / 2));
                        refreshHeader.setText(h >= threshold ? "释放立即刷新" : "下拉刷新");
                        setHeight(refreshHeader, h);
                        if (h > 0) {
                            return true;
                        }
                    }
                    break;
                default:
                    lastY = -1;
                    if (refreshHeader.getLayoutParams().height >= threshold) {
                        refreshing = true;
                        noMore = false;
                        setHeight(footer, 0);
                        refreshHeader.setText("正在刷新...");
                        setHeight(refreshHeader, threshold);
                        listener.onRefresh();
                    } else {
                        setHeight(refreshHeader, 0);
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || listener == null || !loadingMoreEnabled || loadingMore || refreshing
                || noMore || inner == null || inner.getItemCount() == 0) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        int last = -1;
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            for (int p : ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
        }
        if (last >= wrap.getItemCount() - 2) {
            loadingMore = true;
            footer.setText("正在加载...");
            setHeight(footer, ViewGroup.LayoutParams.WRAP_CONTENT);
            listener.onLoadMore();
        }
    }

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrap.notifyDataSetChanged();
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            wrap.notifyItemRangeChanged(start + offset(), count);
        }

        @Override
        public void onItemRangeChanged(int start, int count, Object payload) {
            wrap.notifyItemRangeChanged(start + offset(), count, payload);
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            wrap.notifyItemRangeInserted(start + offset(), count);
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            wrap.notifyItemRangeRemoved(start + offset(), count);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            wrap.notifyDataSetChanged();
        }
    };

    /** Rows: the refresh header, the header views, the app's items, then the load-more footer. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private int innerCount() {
            return inner == null ? 0 : inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + innerCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position < offset()) {
                return TYPE_HEADER - (position - 1);
            }
            if (position >= offset() + innerCount()) {
                return TYPE_FOOTER;
            }
            return inner.getItemViewType(position - offset());
        }

        @Override
        public long getItemId(int position) {
            int p = position - offset();
            return p >= 0 && p < innerCount() ? inner.getItemId(p) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View fixed = null;
            if (viewType == TYPE_REFRESH) {
                fixed = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                fixed = footer;
            } else if (viewType <= TYPE_HEADER && TYPE_HEADER - viewType < headers.size()) {
                fixed = headers.get(TYPE_HEADER - viewType);
            }
            if (fixed == null) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (fixed.getParent() instanceof ViewGroup) {
                ((ViewGroup) fixed.getParent()).removeView(fixed);
            }
            if (fixed.getLayoutParams() == null) {
                fixed.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new ViewHolder(fixed) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - offset();
            if (p >= 0 && p < innerCount()) {
                inner.onBindViewHolder(holder, p);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            int p = position - offset();
            if (p >= 0 && p < innerCount()) {
                inner.onBindViewHolder(holder, p, payloads);
            }
        }

        private boolean isFixed(int position) {
            return position < offset() || position >= offset() + innerCount();
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) lm;
                final GridLayoutManager.SpanSizeLookup own = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isFixed(position) ? grid.getSpanCount() : own.getSpanSize(position - offset());
                    }
                });
            }
            if (inner != null) {
                inner.onAttachedToRecyclerView(recyclerView);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(ViewHolder holder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            int position = holder.getLayoutPosition();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams && isFixed(position)) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            if (inner != null && !isFixed(position)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            if (inner != null && holder.getItemViewType() > TYPE_HEADER && holder.getItemViewType() != TYPE_REFRESH
                    && holder.getItemViewType() != TYPE_FOOTER) {
                inner.onViewRecycled(holder);
            }
        }
    }

    /** Draws the drawable below each row, except the refresh header and the footer. */
    public class DividerItemDecoration extends ItemDecoration {
        private final Drawable divider;

        public DividerItemDecoration(Drawable divider) {
            this.divider = divider;
        }

        @Override
        public void getItemOffsets(android.graphics.Rect outRect, View view, RecyclerView parent, State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position >= offset() && position < offset() + wrap.innerCount()) {
                outRect.bottom = divider.getIntrinsicHeight();
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                if (position >= offset() && position < offset() + wrap.innerCount()) {
                    int top = child.getBottom() + ((LayoutParams) child.getLayoutParams()).bottomMargin;
                    divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
                    divider.draw(c);
                }
            }
        }
    }
}
