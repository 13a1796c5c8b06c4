package com.app.meiyuan.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.app.meiyuan.mvp.framework.ui.plan.FaceToFaceWorkActivity;
import com.app.meiyuan.ui.publish.WorkSubmitActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具：拍照临时文件、压缩、旋转角度、缩放、模糊
 */
public class ImageUtil {

    /** 压缩后图片的最长边 */
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 85;

    private static File lastPhotoFile;

    public static File lastPhotoFile() {
        return lastPhotoFile;
    }

    public static void setLastPhotoFile(File file) {
        lastPhotoFile = file;
    }

    public static File createTmpImageFilePath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir = new File(dir, "photo");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    public static int readRotateDegree(File file) {
        try {
            ExifInterface exif = new ExifInterface(file.getAbsolutePath());
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 压缩并按 degree 转正后写到 out。图片无法读取或写入时，回调给出原图路径（调用方据此提示图片不符合要求）；
     * 成功时不回调。
     */
    public static void compressImageFile(File in, File out, int degree, WorkSubmitActivity.resultFile callback) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(in.getAbsolutePath(), options);
        options.inSampleSize = sampleSize(options);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(in.getAbsolutePath(), options);
        if (bitmap == null || !save(rotate(bitmap, degree), out)) {
            if (callback != null) {
                callback.onResult(in.getAbsolutePath());
            }
        }
    }

    /** The same, for the face-to-face work screen's own callback type. */
    public static void compressImageFile(File in, File out, int degree, final FaceToFaceWorkActivity.resultFile callback) {
        compressImageFile(in, out, degree, callback == null ? null : new WorkSubmitActivity.resultFile() {
            @Override
            public void onResult(String s) {
                callback.onResult(s);
            }
        });
    }

    public static void compressImageUri(Context context, Uri uri, File out) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(is, null, options);
            is.close();
            options.inSampleSize = sampleSize(options);
            options.inJustDecodeBounds = false;
            is = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
            is.close();
            if (bitmap != null) {
                save(bitmap, out);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap zoomImage(Bitmap bitmap, double newWidth, double newHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 三次盒式模糊（近似高斯），RenderScript 不可用时使用
     */
    public static Bitmap blurBitmap(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, tmp, w, h, radius, true);
            boxBlur(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = src[horizontal ? line * w + k : k * w + line];
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                dst[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    private static int sampleSize(BitmapFactory.Options options) {
        int sample = 1;
        int side = Math.max(options.outWidth, options.outHeight);
        while (side / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        return sample;
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static boolean save(Bitmap bitmap, File out) {
        if (out.getParentFile() != null) {
            out.getParentFile().mkdirs();
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } catch (IOException e) {
            return false;
        }
    }
}
