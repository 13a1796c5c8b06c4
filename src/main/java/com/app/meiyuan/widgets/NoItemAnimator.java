package com.app.meiyuan.widgets;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 不做增删改动画的 ItemAnimator（刷新某项时不闪烁）
 */
public class NoItemAnimator extends DefaultItemAnimator {

    public NoItemAnimator() {
        setSupportsChangeAnimations(false);
        setAddDuration(0);
        setRemoveDuration(0);
        setMoveDuration(0);
        setChangeDuration(0);
    }
}
