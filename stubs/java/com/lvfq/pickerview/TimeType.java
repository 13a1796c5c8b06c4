// Stand-in for the lvfq PickerView library (not served): only what the app calls.
package com.lvfq.pickerview;

public class TimeType {
    /** Which wheels WheelTime shows. */
    public enum Type {
        YEAR_MONTH_DAY, YEAR_MONTH
    }
}
