package com.app.meiyuan.widgets.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪图片：图片居中完整显示，可旋转；显示裁剪框时，框外变暗，可拖动框或拖四角缩放（固定比例时保持 aspectX:aspectY）。
 * guidelines：0 不画三分线，1 拖动时画，2 一直画。
 */
public class CropImageView extends View {

    private static final int CORNER_TOUCH_DP = 24;
    private static final int MIN_CROP_DP = 40;

    private Bitmap bitmap;
    private int rotation;
    private final Matrix matrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showCrop;
    private boolean fixedAspectRatio;
    private int aspectX = 1;
    private int aspectY = 1;
    private int guidelines = 1;
    private int touchCorner = -1;
    private boolean moving;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x99000000);
        linePaint.setColor(0xFFFFFFFF);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        rotation = 0;
        updateLayout(true);
    }

    public void rotateImage(int degrees) {
        rotation = (rotation + degrees) % 360;
        updateLayout(true);
    }

    public void setAspectRatio(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        updateLayout(true);
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        updateLayout(true);
    }

    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void showCroperOverView() {
        showCrop = true;
        updateLayout(true);
    }

    public void hideCroperOverView() {
        showCrop = false;
        invalidate();
    }

    /** 旋转后的整张图片 */
    public Bitmap getRoateImage() {
        if (bitmap == null) {
            return null;
        }
        Matrix m = new Matrix();
        m.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** 旋转后图片在裁剪框内的部分（原图分辨率） */
    public Bitmap getCroppedImage() {
        Bitmap rotated = getRoateImage();
        if (rotated == null || imageRect.width() <= 0) {
            return rotated;
        }
        float scale = rotated.getWidth() / imageRect.width();
        int x = clamp((int) ((cropRect.left - imageRect.left) * scale), 0, rotated.getWidth() - 1);
        int y = clamp((int) ((cropRect.top - imageRect.top) * scale), 0, rotated.getHeight() - 1);
        int w = clamp((int) (cropRect.width() * scale), 1, rotated.getWidth() - x);
        int h = clamp((int) (cropRect.height() * scale), 1, rotated.getHeight() - y);
        return Bitmap.createBitmap(rotated, x, y, w, h);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateLayout(true);
    }

    /** 计算图片显示区域，resetCrop 时把裁剪框放回图片中央（按比例取最大） */
    private void updateLayout(boolean resetCrop) {
        if (bitmap == null || getWidth() == 0) {
            invalidate();
            return;
        }
        boolean swap = rotation % 180 != 0;
        float bw = swap ? bitmap.getHeight() : bitmap.getWidth();
        float bh = swap ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.min(getWidth() / bw, getHeight() / bh);
        float dw = bw * scale, dh = bh * scale;
        imageRect.set((getWidth() - dw) / 2, (getHeight() - dh) / 2, (getWidth() + dw) / 2, (getHeight() + dh) / 2);
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        if (resetCrop) {
            float cw = imageRect.width(), ch = imageRect.height();
            if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
                if (cw / ch > (float) aspectX / aspectY) {
                    cw = ch * aspectX / aspectY;
                } else {
                    ch = cw * aspectY / aspectX;
                }
            }
            cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2,
                    imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!showCrop) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), cropRect.top, maskPaint);
        canvas.drawRect(0, cropRect.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect.right, cropRect.top, getWidth(), cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect, linePaint);
        if (guidelines == 2 || (guidelines == 1 && (moving || touchCorner >= 0))) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, linePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!showCrop || bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchCorner = findCorner(x, y);
                moving = touchCorner < 0 && cropRect.contains(x, y);
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchCorner >= 0) {
                    resize(x, y);
                } else if (moving) {
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, x - lastX));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchCorner = -1;
                moving = false;
                invalidate();
                return true;
        }
        return true;
    }

    /** 0 左上、1 右上、2 右下、3 左下，都不在时为 -1 */
    private int findCorner(float x, float y) {
        float slop = CORNER_TOUCH_DP * getResources().getDisplayMetrics().density;
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) < slop && Math.abs(y - corners[i][1]) < slop) {
                return i;
            }
        }
        return -1;
    }

    /** 拖动的角跟随手指，对角不动；固定比例时以宽度为准推出高度 */
    private void resize(float x, float y) {
        float min = MIN_CROP_DP * getResources().getDisplayMetrics().density;
        boolean left = touchCorner == 0 || touchCorner == 3;
        boolean top = touchCorner == 0 || touchCorner == 1;
        float anchorX = left ? cropRect.right : cropRect.left;
        float anchorY = top ? cropRect.bottom : cropRect.top;
        float w = Math.max(min, Math.abs(Math.max(imageRect.left, Math.min(imageRect.right, x)) - anchorX));
        float h = Math.max(min, Math.abs(Math.max(imageRect.top, Math.min(imageRect.bottom, y)) - anchorY));
        if (fixedAspectRatio && aspectX > 0 && aspectY > 0) {
            h = w * aspectY / aspectX;
            float maxH = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
            if (h > maxH) {
                h = maxH;
                w = h * aspectX / aspectY;
            }
        }
        cropRect.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }
}
