// Stand-in for the lvfq PickerView library (not served): only what the app calls.
// Fills the given view (a ViewGroup) with NumberPicker wheels for year, month and, for
// YEAR_MONTH_DAY, day. getTime() answers in dateFormat.
package com.lvfq.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lvfq.pickerview.TimeType;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class WheelTime {
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    private final NumberPicker year, month, day;
    private int hours, minute;

    public WheelTime(View view, TimeType.Type type) {
        ViewGroup group = (ViewGroup) view;
        year = wheel(group, 1900, 2100);
        month = wheel(group, 1, 12);
        day = wheel(group, 1, 31);
        day.setVisibility(type == TimeType.Type.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
    }

    private static NumberPicker wheel(ViewGroup group, int min, int max) {
        NumberPicker p = new NumberPicker(group.getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        group.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setStartYear(int startYear) {
        year.setMinValue(startYear);
    }

    public void setEndYear(int endYear) {
        year.setMaxValue(endYear);
    }

    /** month is zero-based, as java.util.Calendar gives it. */
    public void setPicker(int year, int month, int day, int hours, int minute) {
        this.year.setValue(year);
        this.month.setValue(month + 1);
        fitDays();
        this.day.setValue(day);
        this.hours = hours;
        this.minute = minute;
    }

    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
    }

    public void setTextSize(float centerSize, float outerSize) {
    }

    public String getTime() {
        int d = day.getVisibility() == View.VISIBLE ? day.getValue() : 1;
        return String.format(Locale.CHINA, "%d-%d-%d %d:%d", year.getValue(), month.getValue(), d, hours, minute);
    }
}
