// Stand-in for the uisupport CheckSwitchButton widget (not served): only what the app calls.
// A plain CheckBox here.
package com.uisupport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class CheckSwitchButton extends CheckBox {
    public CheckSwitchButton(Context context) {
        super(context);
    }

    public CheckSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
