/*
 * Crops a bitmap for Glide to a fixed region, at the size given to the constructor, taken from the
 * source's top-left corner. The size Glide passes to transform() is not used. The output is taken
 * from Glide's bitmap pool when the pool has one and allocated otherwise. The source is painted
 * onto it through a shader.
 */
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

    private int width;
    private int hight;

    /**
     * The size is kept in instance fields, so transform() below reads the values given to this
     * instance's constructor.
     */
    public GlideResizeBitmapTransform(Context context, int width, int hight) {
        super(context);
        this.width = width;
        this.hight = hight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return resize(pool, toTransform);
    }

    private Bitmap resize(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }

        // Each side is capped at the source's side, so a 400×300 source with 500×100 gives a
        // 400×100 result.
        int outW = Math.min(width, source.getWidth());
        int outH = Math.min(hight, source.getHeight());
        Bitmap result = pool.get(outW, outH, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling anchors the source at the canvas origin and repeats edge pixels if the
        // drawn rectangle extends past the source.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // Only the top-left width×hight area is painted. For example, a 400×300 source with
        // 200×100 gives a 200×100 bitmap.
        RectF rectF = new RectF(0f, 0f, width, hight);
        // Zero corner radii make this a plain rectangle fill with the source shader.
        canvas.drawRoundRect(rectF, 0, 0, paint);
        return result;
    }

    @Override
    public String getId() {
        // The size is part of the id, so transforms with different sizes get different cache keys,
        // while instances with equal sizes share one.
        return getClass().getName() + width + "x" + hight;
    }
}
