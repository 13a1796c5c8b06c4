/*
 * Draws one week row of the calendar on top of the WeekView hooks from the calendarview library.
 * onPreviewHook sets a circle radius from the cell size. onDrawSelected and onDrawScheme fill that
 * circle at the centre of each day cell, and onDrawText writes the label. Every circle reads the
 * radius, so onPreviewHook must run before the draw hooks. Days that are neither selected nor
 * marked show 今 over a filled circle when they are today, and a month label on the first of a
 * month.
 */
package com.app.meiyuan.mvp.framework.widgets.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 计划周视图
 */

public class PlanOnlyWeekView extends WeekView {

    /**
     * Circle radius used by the selected, scheme and today circles. It stays 0 until onPreviewHook
     * sets it.
     */
    private int mRadius;

    /**
     * 今日背景画笔
     */
    protected Paint mCurDayPaint = new Paint();

    public PlanOnlyWeekView(Context context) {
        super(context);

        mCurDayPaint.setAntiAlias(true);
        mCurDayPaint.setStyle(Paint.Style.FILL);
        mCurDayPaint.setStrokeWidth(2);
        // Opaque ARGB colour (alpha ff) used to fill the today background circle.
        mCurDayPaint.setColor(0xffffca00);

    }

    @Override
    protected void onPreviewHook() {
        // Two fifths of the shorter cell side, dividing before multiplying. A 100 by 84 cell gives
        // 84 / 5 = 16, then 16 * 2 = 32, not 33.6.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        // False goes back to the base class for every selected cell, whatever hasScheme is.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // A week view has a single row, so the base-class baseline is used with no row offset.
        float baseLine = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Selection wins over scheme, and scheme wins over the plain case. Only the plain case
        // draws the today circle or replaces the number, so a marked today keeps its digits in the
        // today text paint with no yellow circle.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
        } else {
            //今日背景圆
            if (calendar.isCurrentDay()) {
                // Drawn before the text so the label stays on top of the circle.
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mCurDayPaint);
            }
            //今日显示"今"，每月1号显示月份
            if (calendar.isCurrentDay()) {
                canvas.drawText("今", cx, baseLine, mCurDayTextPaint);
            } else if (calendar.getDay() == 1) {
                // On the first of a month the day number is replaced by the value of getMonth()
                // followed by 月, in the current-month paint.
                canvas.drawText(calendar.getMonth() + "月", cx, baseLine, mCurMonthTextPaint);
            } else {
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mCurMonthTextPaint);
            }
        }
    }


}
