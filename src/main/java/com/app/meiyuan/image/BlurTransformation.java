package com.app.meiyuan.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide 高斯模糊变换：先缩小再用 RSBlur 模糊
 */
public class BlurTransformation extends BitmapTransformation {

    private static final int RADIUS = 25;
    private static final int SAMPLING = 4;

    private Context context;

    public BlurTransformation(Context context) {
        super(context);
        this.context = context.getApplicationContext();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SAMPLING, 1f / SAMPLING);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return RSBlur.blur(context, bitmap, RADIUS);
    }

    @Override
    public String getId() {
        return getClass().getName() + RADIUS + SAMPLING;
    }
}
