package com.app.meiyuan.widgets.jazzviewpager;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 包住 JazzyViewPager 中一页的容器，页面 View 为其第一个子 View
 */
public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
