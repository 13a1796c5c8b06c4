package com.app.meiyuan.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/***
 * Glide 截取固定大小的图片变换
 */
public class GlideResizeBitmapTransform extends BitmapTransformation {

    private static int width;
    private static int hight;

    /**
     * The size is kept in static fields, so transform() below reads the values from the most
     * recent constructor call.
     */
    public GlideResizeBitmapTransform(Context context, int width, int hight) {
        super(context);
        GlideResizeBitmapTransform.width = width;
        GlideResizeBitmapTransform.hight = hight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return resize(pool, toTransform);
    }

    private static Bitmap resize(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // A pooled bitmap of the exact size and config is reused when one is free; otherwise a new
        // one is created.
        Bitmap result = pool.get(
                source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(
                    source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Only the top-left width×hight area is painted. For example, a 400×300 source with
        // 200×100 gives a 400×300 bitmap with 200×100 drawn.
        RectF rectF = new RectF(0f, 0f, width, hight);
        canvas.drawRoundRect(rectF, 0, 0, paint);
        return result;
    }

    @Override
    public String getId() {
        return getClass().getName();
    }
}
