/*
 * Draws the cells of a month grid through the MonthView hooks from the calendarview library.
 * onPreviewHook sets a radius from the cell size. onDrawSelected and onDrawScheme fill a circle
 * centred in the cell whose corner is (x, y), and onDrawText writes the day. The selected circle
 * carries a solid blur for a soft halo, which needs the view to render in a software layer from
 * construction on. Today, when it is neither selected nor marked, gets a filled circle and the
 * label 今.
 */
package com.app.meiyuan.mvp.framework.widgets.calendar;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class SimpleMonthView extends MonthView {

    /**
     * Circle radius shared by the draw hooks. It is set in onPreviewHook before any of them reads
     * it.
     */
    private int mRadius;

    /**
     * 今日背景画笔
     */
    protected Paint mCurDayPaint = new Paint();

    public SimpleMonthView(Context context) {
        super(context);

        //硬件加速下 BlurMaskFilter 无效，改用软件绘制
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
        // SOLID keeps the circle body opaque and blurs only outside its edge, with a blur radius
        // of 25.
        mSelectedPaint.setMaskFilter(new BlurMaskFilter(25, BlurMaskFilter.Blur.SOLID));

        mCurDayPaint.setAntiAlias(true);
        mCurDayPaint.setStyle(Paint.Style.FILL);
        mCurDayPaint.setStrokeWidth(2);
        mCurDayPaint.setColor(0xffffca00);
    }

    @Override
    protected void onPreviewHook() {
        // Example: a 90 by 70 cell gives 70 / 5 = 14, then 14 * 2 = 28. Integer division comes
        // first, so the fraction is dropped.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Nothing is prepared per cell here; all drawing happens in the three hooks below.
     */
    @Override
    protected void onLoopStart(int x, int y) {
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        // Returns false to the base class for every selected cell, with or without a scheme.
        return false;
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // y is the top of the cell's row, so adding it moves the base-class baseline down into
        // that row. The circles add y to the cell centre for the same reason.
        float baseLine = y + mTextBaseLine;
        int cx = x + mItemWidth / 2;
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, mSelectTextPaint);
        } else if (hasScheme) {
            // A marked day keeps its number. Only today switches to the today text paint; no
            // background circle is drawn in this branch.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint :
                    calendar.isCurrentMonth() ? mSchemeTextPaint : mSchemeTextPaint);
        } else {
            //今日背景圆
            if (calendar.isCurrentDay()) {
                // Filled before the text is drawn so the 今 label sits on top of the circle.
                canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mCurDayPaint);
            }
            //今日显示"今"
            String text = calendar.isCurrentDay() ? "今" : String.valueOf(calendar.getDay());
            // Today uses the today text paint, and every other day uses the current-month paint,
            // whether or not it falls in the month on screen.
            canvas.drawText(text, cx, baseLine, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
        }
    }

}
