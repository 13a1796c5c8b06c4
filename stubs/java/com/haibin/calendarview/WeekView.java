// Stand-in for the CalendarView library (com.haibin, not served): only what the app calls.
// One row of seven days; subclasses draw each day through the hooks below.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends CalendarPage {
    public WeekView(Context context) {
        super(context);
    }

    /** Returning true also draws the day's scheme. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    void drawDay(Canvas canvas, Calendar day, int x, int y, boolean hasScheme, boolean isSelected) {
        boolean drawScheme = !isSelected || onDrawSelected(canvas, day, x, hasScheme);
        if (hasScheme && drawScheme) {
            onDrawScheme(canvas, day, x);
        }
        onDrawText(canvas, day, x, hasScheme, isSelected);
    }
}
