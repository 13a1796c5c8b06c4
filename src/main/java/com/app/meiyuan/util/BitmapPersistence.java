package com.app.meiyuan.util;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * 在打开大图浏览页前暂存的图片：已显示的 Drawable、对应的网址、对应的资源 id（按下标一一对应）
 */
public class BitmapPersistence {

    private static BitmapPersistence instance;

    public final ArrayList<Drawable> mDrawable = new ArrayList<>();
    public final ArrayList<String> mDrawableUrl = new ArrayList<>();
    public final ArrayList<String> mresource_id = new ArrayList<>();

    public static BitmapPersistence getInstance() {
        if (instance == null) {
            instance = new BitmapPersistence();
        }
        return instance;
    }
}
