package com.app.meiyuan.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的 1px 灰色分隔线；orientation 为 LinearLayoutManager.VERTICAL（1）时画在每项下方，否则画在右侧
 */
public class RecycleDecoration extends RecyclerView.ItemDecoration {

    private static final int COLOR = 0xFFE5E5E5;
    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public RecycleDecoration(Context context, int orientation) {
        this.orientation = orientation;
        this.size = Math.max(1, (int) context.getResources().getDisplayMetrics().density / 2);
        paint.setColor(COLOR);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + size, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + size, child.getBottom(), paint);
            }
        }
    }
}
