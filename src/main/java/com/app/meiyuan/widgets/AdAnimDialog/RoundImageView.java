/*
 * Clips an ImageView's drawing to a rectangle with rounded corners of fixed radius 12, in canvas
 * units. The view's size is cached in onLayout and read in onDraw, which builds the clip path
 * before letting ImageView draw the image into it.
 */
package com.app.meiyuan.widgets.AdAnimDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Below API 18, clipPath on a hardware-accelerated canvas is not supported, so the view
        // falls back to software rendering there.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private final int RADIUS = 12;
    float width;
    float height;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Before the first layout, or when either side is 12 or less, the corners would overlap,
        // so the image is drawn unclipped.
        if (width > RADIUS && height > RADIUS) {
            Path clipPath = new Path();
            // clockwise from the top edge: top-right, bottom-right, bottom-left, top-left corners
            clipPath.moveTo(RADIUS, 0);
            clipPath.lineTo(width - RADIUS, 0);
            // Each quadTo uses the true corner as its control point, which bends the edge into a
            // curve spanning 12 units on both sides.
            clipPath.quadTo(width, 0, width, RADIUS);
            clipPath.lineTo(width, height - RADIUS);
            clipPath.quadTo(width, height, width - RADIUS, height);
            clipPath.lineTo(RADIUS, height);
            clipPath.quadTo(0, height, 0, height - RADIUS);
            clipPath.lineTo(0, RADIUS);
            clipPath.quadTo(0, 0, RADIUS, 0);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
