/*
 * Draws a single week row through the WeekView hooks from the calendarview library, matching the
 * month variant's look. onPreviewHook sets a radius from the cell size. onDrawSelected and
 * onDrawScheme fill circles centred in each cell, and onDrawText writes the day. Because there is
 * one row, every vertical position comes straight from the cell height and the base baseline with
 * no row offset. The selected circle gets a solid blur halo, which is why the constructor switches
 * the view to a software layer. Unmarked, unselected days show 今 on today over a filled circle.
 */
package com.app.meiyuan.mvp.framework.widgets.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

/**
 * 简单周视图
 */
public class SimpleWeekView extends WeekView {

    /**
     * Radius shared by every circle in this view. It is 0 until onPreviewHook has run.
     */
    private int mRadius;

    /**
     * 今日背景画笔
     */
    protected Paint mCurDayPaint = new Paint();

    public SimpleWeekView(Context context) {
        super(context);

        //硬件加速下 BlurMaskFilter 无效，改用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // SOLID blur keeps the selected circle opaque inside and adds a halo of radius 25 outside
        // its edge.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));

        mCurDayPaint.setAntiAlias(true);
        mCurDayPaint.setStyle(Paint.Style.FILL);
        mCurDayPaint.setStrokeWidth(2);
        mCurDayPaint.setColor(0xffffca00);

    }

    @Override
    protected void onPreviewHook() {
        // For example, a 120 by 80 cell gives 80 / 5 = 16, then 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSelectedPaint);
        // Returns false for every selected cell, whatever hasScheme is.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // A single row needs no y offset, unlike the month variant.
        float baseLine = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        // Selection, then scheme, then the plain case. Only the plain case draws the today circle
        // or the 今 label.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
        } else {
            //今日背景圆
            if (calendar.isCurrentDay()) {
                // Centred vertically at half the cell height, and drawn before the text so the
                // label stays visible.
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, mRadius, mCurDayPaint);
            }
            //今日显示"今"
            String text = calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay());
            // Today gets the today text paint, and all other days get the current-month paint.
            canvas.drawText(text, cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }


}
