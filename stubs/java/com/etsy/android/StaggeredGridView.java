// Stand-in for the etsy StaggeredGridView library (not served; the app imports it from
// com.etsy.android): only what the app calls. A plain ListView here, so items show in one column.
package com.etsy.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class StaggeredGridView extends ListView {
    public StaggeredGridView(Context context) {
        super(context);
    }

    public StaggeredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
