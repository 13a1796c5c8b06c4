package com.app.meiyuan.image;

import com.app.meiyuan.R;

/**
 * Glide 加载图片时的默认占位图
 */
public class MyPlaceDrawable {

    private static MyPlaceDrawable instens;

    public static MyPlaceDrawable getinstens() {
        if (instens == null) {
            instens = new MyPlaceDrawable();
        }
        return instens;
    }

    public int getDefultDrawableId() {
        return R.drawable.collect_morentupian;
    }

    public int getDefultRoundDrawableId() {
        return R.drawable.collect_cover_default_shape;
    }
}
