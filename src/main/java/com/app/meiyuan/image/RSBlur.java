/*
 * Blurs a bitmap in place with RenderScript's intrinsic blur and falls back to
 * ImageUtil.blurBitmap if RenderScript throws. The RenderScript context is destroyed in both
 * cases. The caller gets back the same bitmap, now blurred, or whatever the fallback returns.
 */
package com.app.meiyuan.image;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RSRuntimeException;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;

public class RSBlur {
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            final Allocation input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            final Allocation output = Allocation.createTyped(rs, input.getType());
            // U8_4 means four bytes per pixel, matching ARGB_8888 bitmaps. ScriptIntrinsicBlur
            // accepts radii above 0 up to 25.
            final ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            script.setRadius(radius);
            script.forEach(output);
            // Writes the result back into the caller's bitmap, replacing its pixels.
            output.copyTo(bitmap);
        } catch (RSRuntimeException e) {
            bitmap = ImageUtil.blurBitmap(bitmap, radius, true);
        } finally {
            if (rs != null) {
                // Frees RenderScript's native resources whether the blur succeeded or fell back.
                rs.destroy();
            }
        }
        return bitmap;
    }
}
