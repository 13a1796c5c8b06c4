// Stand-in for the CalendarView library (com.haibin, not served): only what the app calls.
// Six rows of days; subclasses draw each day through the hooks below.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends CalendarPage {
    public MonthView(Context context) {
        super(context);
    }

    protected abstract void onLoopStart(int x, int y);

    /** Returning true also draws the day's scheme. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        onLoopStart(x, y);
        boolean drawScheme = !isSelected || onDrawSelected(canvas, day, x, y, hasScheme);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, day, x, y);
        }
        onDrawText(canvas, day, x, y, hasScheme, isSelected);
    }
}
