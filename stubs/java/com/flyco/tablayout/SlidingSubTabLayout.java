// Stand-in for the FlycoTabLayout library (not served): only what the app calls.
// Behaves as SlidingTabLayout here.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingSubTabLayout extends SlidingTabLayout {
    public SlidingSubTabLayout(Context context) {
        super(context);
    }

    public SlidingSubTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
