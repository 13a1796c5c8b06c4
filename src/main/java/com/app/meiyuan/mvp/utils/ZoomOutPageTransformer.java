/*
 * Scales ViewPager pages by their distance from the centre: the centred page is full size, and
 * neighbours shrink linearly to half size.
 */
package com.app.meiyuan.mvp.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 1.0f;

    public void transformPage(View page, float position) {

        if (position < -1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // At position 0.5 the factor is 0.5 + 0.5*0.5 = 0.75 and the page shifts left by 1.5
            // px; at position 0 no translation is set.
            float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
            float translationFactor = (MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE));
            page.setScaleX(scaleFactor);
            if (position > 0) {
                page.setTranslationX(-translationFactor*2);
            }else if(position<0){
                page.setTranslationX(translationFactor*2);
            }
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
        }

    }
}
