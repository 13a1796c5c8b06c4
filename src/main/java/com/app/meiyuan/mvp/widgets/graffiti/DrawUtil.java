package com.app.meiyuan.mvp.widgets.graffiti;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Draws the graffiti shapes between a start point (sx, sy) and an end point (dx, dy), in bitmap
 * coordinates. A shape being edited (isAlter) also shows handles at both points.
 */
public class DrawUtil {
    // one dp expressed in bitmap pixels
    private static float sPixelUnit = 1;

    public static void setGraffitiPixelUnit(float unit) {
        sPixelUnit = unit;
    }

    public static void drawLine(Canvas canvas, float sx, float sy, float dx, float dy, Paint paint) {
        canvas.drawLine(sx, sy, dx, dy, paint);
    }

    public static void drawRect(Canvas canvas, float sx, float sy, float dx, float dy, Paint paint) {
        canvas.drawRect(Math.min(sx, dx), Math.min(sy, dy), Math.max(sx, dx), Math.max(sy, dy), paint);
    }

    public static void drawOval(Canvas canvas, float sx, float sy, float dx, float dy, Paint paint, boolean isAlter) {
        canvas.drawOval(new RectF(Math.min(sx, dx), Math.min(sy, dy), Math.max(sx, dx), Math.max(sy, dy)), paint);
        if (isAlter) {
            drawHandles(canvas, sx, sy, dx, dy, paint);
        }
    }

    /**
     * The paint comes filled, at five times the pen width: the head is a filled triangle and the
     * shaft a line of the pen width.
     */
    public static void drawArrow(Canvas canvas, float sx, float sy, float dx, float dy, Paint paint, boolean isAlter) {
        float width = paint.getStrokeWidth();
        double angle = Math.atan2(dy - sy, dx - sx);
        float length = (float) Math.hypot(dx - sx, dy - sy);
        float headLength = Math.min(width * 2, length);
        float baseX = (float) (dx - headLength * Math.cos(angle));
        float baseY = (float) (dy - headLength * Math.sin(angle));
        float half = headLength / 2;

        Paint shaft = new Paint(paint);
        shaft.setStyle(Paint.Style.STROKE);
        shaft.setStrokeWidth(width / 5);
        canvas.drawLine(sx, sy, baseX, baseY, shaft);

        Path head = new Path();
        head.moveTo(dx, dy);
        head.lineTo((float) (baseX + half * Math.sin(angle)), (float) (baseY - half * Math.cos(angle)));
        head.lineTo((float) (baseX - half * Math.sin(angle)), (float) (baseY + half * Math.cos(angle)));
        head.close();
        canvas.drawPath(head, paint);
        if (isAlter) {
            drawHandles(canvas, sx, sy, dx, dy, shaft);
        }
    }

    private static void drawHandles(Canvas canvas, float sx, float sy, float dx, float dy, Paint paint) {
        Paint handle = new Paint(paint);
        handle.setStyle(Paint.Style.STROKE);
        float radius = 6 * sPixelUnit;
        canvas.drawCircle(sx, sy, radius, handle);
        canvas.drawCircle(dx, dy, radius, handle);
    }
}
