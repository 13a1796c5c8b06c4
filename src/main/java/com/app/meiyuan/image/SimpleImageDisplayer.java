package com.app.meiyuan.image;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Universal Image Loader 的显示方式：从网络或磁盘新载入的图片用 displayerValue 毫秒淡入，内存缓存中的直接显示
 */
public class SimpleImageDisplayer implements BitmapDisplayer {

    private final int displayerValue;

    public SimpleImageDisplayer(int displayerValue) {
        this.displayerValue = displayerValue;
    }

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageBitmap(bitmap);
        View view = imageAware.getWrappedView();
        if (view != null && displayerValue > 0 && loadedFrom != LoadedFrom.MEMORY_CACHE) {
            view.setAlpha(0f);
            view.animate().alpha(1f).setDuration(displayerValue).start();
        }
    }
}
