/*
 * ImageView that scales its drawable up until it covers the whole frame, then places it with its
 * own matrix, centred horizontally and shifted up by one sixth of the vertical overflow. The
 * matrix is rebuilt in setFrame on every layout pass, before the new frame is applied, so the
 * constructors only set the scale type.
 */
package com.app.meiyuan.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 一个自定义的ImageView组件，可以保持图片的比例进行缩放
 *
 */
@SuppressLint("AppCompatCustomView")
public class TopCropImageView extends ImageView {
    public TopCropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public TopCropImageView(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        setScaleType(ScaleType.CENTER_CROP);
        // MATRIX is the type that stays in effect, and it is the one under which setImageMatrix
        // controls drawing.
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        // 当前组件的宽度和高度
        float frameWidth = r - l;
        float frameHeight = b - t;

        // 图片的原始宽度和高度
        float imageWidth = 0;
        float imageHeight = 0;
        if (getDrawable() != null) {
            imageWidth = getDrawable().getIntrinsicWidth();
            imageHeight = getDrawable().getIntrinsicHeight();
        }

        // 图片缩放比例
        float scale = 1f;

        // 当图片的宽度或者高度小于框架的宽度或者高度，则放大图片，使两者和框架匹配
        if (frameWidth > imageWidth || frameHeight > imageHeight) {
            // An image already larger than the frame in both directions keeps scale 1 and is never
            // shrunk. A 100x100 image in a 300x200 frame gets max(3, 2) = 3 and is drawn 300x300.
            scale = Math.max(frameWidth / imageWidth, frameHeight / imageHeight);
        }

        // 最终图片显示的宽度和高度
        float scaledWidth = imageWidth * scale;
        float scaledHeight = imageHeight * scale;

        Matrix matrix = getImageMatrix();
        // 指定缩放比例
        matrix.setScale(scale, scale, 0, 0);
        // 宽度方向上居中显示，平移量为宽度差除以2
        // 高度方向上偏上显示，向上平移高度差的六分之一（取整）
        float midX = (frameWidth - scaledWidth) / 2;
        // In that example midX is (300 − 300) / 2 = 0, and midY is −(300 − 200) / 6 ≈ −16.7,
        // truncated to −16, so more of the top stays in view.
        float midY = (int) (-(scaledHeight - frameHeight) / 6);
        matrix.postTranslate(midX, midY);

        // 更新显示
        setImageMatrix(matrix);
        return super.setFrame(l, t, r, b);
    }
}
