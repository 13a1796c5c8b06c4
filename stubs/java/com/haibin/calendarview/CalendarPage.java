// Stand-in for the CalendarView library (com.haibin, not served): the part MonthView and WeekView
// share here. It lays the days out in rows of seven, calls the drawing hooks and reports taps.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

abstract class CalendarPage extends View {
    protected int mItemWidth, mItemHeight;
    protected float mTextBaseLine;
    protected Paint mCurMonthTextPaint = text(0xff333333);
    protected Paint mCurDayTextPaint = text(0xff333333);
    protected Paint mSchemeTextPaint = text(0xff333333);
    protected Paint mSelectTextPaint = text(Color.WHITE);
    protected Paint mSchemePaint = fill(0xffcccccc);
    protected Paint mSelectedPaint = fill(0xffffa523);
    CalendarView owner;
    List<Calendar> days;
    Calendar selected;

    CalendarPage(Context context) {
        super(context);
        float size = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        for (Paint p : new Paint[]{mCurMonthTextPaint, mCurDayTextPaint, mSchemeTextPaint, mSelectTextPaint}) {
            p.setTextSize(size);
        }
    }

    private static Paint text(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    private static Paint fill(int color) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        return p;
    }

    protected void onPreviewHook() {
    }

    abstract void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        if (days == null || days.isEmpty()) {
            return;
        }
        int rows = days.size() / 7;
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows;
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - fm.descent + (fm.bottom - fm.top) / 2;
        onPreviewHook();
        int defaultScheme = mSchemePaint.getColor();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            boolean hasScheme = day.getScheme() != null;
            mSchemePaint.setColor(hasScheme && day.getSchemeColor() != 0 ? day.getSchemeColor() : defaultScheme);
            drawDay(canvas, day, i % 7 * mItemWidth, i / 7 * mItemHeight, hasScheme,
                    selected != null && day.toString().equals(selected.toString()));
        }
        mSchemePaint.setColor(defaultScheme);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && days != null && mItemWidth > 0 && mItemHeight > 0) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < days.size() && owner != null) {
                owner.onDayClick(days.get(index));
            }
        }
        return true;
    }
}
