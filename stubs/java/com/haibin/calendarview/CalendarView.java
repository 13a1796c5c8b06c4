// Stand-in for the CalendarView library (com.haibin, not served): only what the app calls.
// Shows one month (or, with a WeekView, one week) starting on Sunday, draws the scheme days the
// app sets and reports taps and month changes. The page class comes from the layout attribute
// month_view or week_view (a class name); without one a plain month grid is drawn.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends FrameLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final CalendarPage page;
    private final boolean week;
    private final java.util.Calendar shown = java.util.Calendar.getInstance();
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CalendarPage custom = null;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount() && custom == null; i++) {
            String name = attrs.getAttributeName(i);
            if ("month_view".equals(name) || "week_view".equals(name)) {
                try {
                    custom = (CalendarPage) Class.forName(attrs.getAttributeValue(i))
                            .getConstructor(Context.class).newInstance(context);
                } catch (Exception e) {
                    throw new IllegalArgumentException("cannot create " + attrs.getAttributeValue(i), e);
                }
            }
        }
        page = custom != null ? custom : new PlainMonthView(context);
        week = page instanceof WeekView;
        page.owner = this;
        page.selected = day(today);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fill();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int rows = week ? 1 : 6;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                    (int) (rows * 48 * getResources().getDisplayMetrics().density), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private Calendar day(java.util.Calendar c) {
        Calendar d = new Calendar();
        d.setYear(c.get(java.util.Calendar.YEAR));
        d.setMonth(c.get(java.util.Calendar.MONTH) + 1);
        d.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
        return d;
    }

    private void fill() {
        java.util.Calendar c = (java.util.Calendar) shown.clone();
        if (!week) {
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        c.add(java.util.Calendar.DAY_OF_MONTH, 1 - c.get(java.util.Calendar.DAY_OF_WEEK));
        String todayKey = day(today).toString();
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < (week ? 7 : 42); i++) {
            Calendar d = day(c);
            d.currentDay = d.toString().equals(todayKey);
            d.currentMonth = d.getMonth() == shown.get(java.util.Calendar.MONTH) + 1;
            Calendar mark = schemes.get(d.toString());
            if (mark != null) {
                d.setScheme(mark.getScheme() == null ? "" : mark.getScheme());
                d.setSchemeColor(mark.getSchemeColor());
            }
            days.add(d);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        page.days = days;
        page.invalidate();
    }

    void onDayClick(Calendar d) {
        page.selected = d;
        if (!d.isCurrentMonth() && !week) {
            move(d.getYear(), d.getMonth(), 0);
        } else {
            fill();
        }
        if (selectListener != null) {
            selectListener.onCalendarSelect(d, true);
        }
    }

    private void move(int year, int month, int weeks) {
        int before = shown.get(java.util.Calendar.MONTH);
        if (weeks != 0) {
            shown.add(java.util.Calendar.DAY_OF_MONTH, 7 * weeks);
        } else {
            shown.set(year, month - 1, 1);
        }
        fill();
        if (monthListener != null && before != shown.get(java.util.Calendar.MONTH)) {
            monthListener.onMonthChange(shown.get(java.util.Calendar.YEAR), shown.get(java.util.Calendar.MONTH) + 1);
        }
    }

    public void scrollToNext(boolean smoothScroll) {
        scroll(1);
    }

    public void scrollToPre(boolean smoothScroll) {
        scroll(-1);
    }

    private void scroll(int step) {
        if (week) {
            move(0, 0, step);
        } else {
            java.util.Calendar c = (java.util.Calendar) shown.clone();
            c.set(java.util.Calendar.DAY_OF_MONTH, 1);
            c.add(java.util.Calendar.MONTH, step);
            move(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, 0);
        }
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        fill();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** The grid drawn when the layout names no page class: day numbers, scheme dots, a selected disc. */
    private static class PlainMonthView extends MonthView {
        PlainMonthView(Context context) {
            super(context);
        }

        @Override
        protected void onLoopStart(int x, int y) {
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 6f, mItemHeight / 16f, mSchemePaint);
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint : mCurMonthTextPaint);
        }
    }
}
