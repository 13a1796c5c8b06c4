// Stand-in for the FlycoTabLayout library (not served): the row of title tabs with an indicator
// that SlidingTabLayout, SlidingSubTabLayout and CommonTabLayout share here.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

abstract class TabStrip extends HorizontalScrollView {
    final LinearLayout container;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    int current;
    OnTabSelectListener listener;
    private int selectColor = Color.parseColor("#333333"), unselectColor = Color.parseColor("#999999");
    private float textSize = 14, selectTextSize = 0, indicatorHeight = 2, indicatorWidth = -1;
    boolean bold;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        container = new LinearLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Rebuilds the tabs from the titles; a tap reports to the listener and then to onTabClick. */
    void setTitles(CharSequence[] titles) {
        container.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (12 * density);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == current) {
                        if (listener != null) {
                            listener.onTabReselect(position);
                        }
                    } else {
                        onTabClick(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    }
                }
            });
            container.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        if (current >= titles.length) {
            current = 0;
        }
        updateTabs();
    }

    void onTabClick(int position) {
        select(position);
    }

    void select(int position) {
        current = position;
        updateTabs();
        View tab = container.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
        }
    }

    void updateTabs() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView tab = getTabTitleView(i);
            boolean selected = i == current;
            tab.setTextColor(selected ? selectColor : unselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected && selectTextSize > 0 ? selectTextSize : textSize);
            tab.setTypeface(bold && selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = container.getChildAt(current);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        float width = indicatorWidth > 0 ? indicatorWidth * density : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        paint.setColor(selectColor);
        canvas.drawRect(left, getHeight() - indicatorHeight * density, left + width, getHeight(), paint);
    }

    public TextView getTabTitleView(int position) {
        return (TextView) container.getChildAt(position);
    }

    public int getCurrentTab() {
        return current;
    }

    public void setCurrentTab(int position) {
        select(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTextsize(float sp) {
        textSize = sp;
        updateTabs();
    }

    public void setTextSelectColor(int color) {
        selectColor = color;
        updateTabs();
    }

    public void setTextUnselectColor(int color) {
        unselectColor = color;
        updateTabs();
    }

    public void setIndicatorHeight(float dp) {
        indicatorHeight = dp;
        invalidate();
    }

    public void setIndicatorWidth(float dp) {
        indicatorWidth = dp;
        invalidate();
    }

    public void setIndicatorAnimEnable(boolean enable) {
    }

    void setSelectTextSize(float sp) {
        selectTextSize = sp;
        updateTabs();
    }
}
