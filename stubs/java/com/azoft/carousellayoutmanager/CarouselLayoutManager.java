// Stand-in for the CarouselLayoutManager library (com.azoft, not served): only what the app calls.
// A plain LinearLayoutManager here; circleLayout is ignored.
package com.azoft.carousellayoutmanager;

import android.support.v7.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
        super(null, orientation, false);
    }
}
