package com.app.meiyuan.widgets.spiderwebscoreview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 能力雷达图：每项成绩一条轴，画 4 层蛛网、按满分比例连成的成绩多边形，以及轴端的名称和分数
 */
public class SpiderWebScoreView extends View {

    private static final int LAYERS = 4;

    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float maxScore = 100;
    private int[] scores = new int[0];
    private String[] names = new String[0];
    private String[] values = new String[0];

    public SpiderWebScoreView(Context context) {
        this(context, null);
    }

    public SpiderWebScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(0xFFDDDDDD);
        webPaint.setStrokeWidth(density);
        scorePaint.setColor(0x88FFAA00);
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setScores(int maxScore, int[] scores) {
        this.maxScore = maxScore;
        this.scores = scores == null ? new int[0] : scores;
        invalidate();
    }

    public void setTextContent(String[] names, String[] values) {
        this.names = names == null ? new String[0] : names;
        this.values = values == null ? new String[0] : values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = Math.max(scores.length, names.length);
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - textPaint.getTextSize() * 2.5f;
        for (int layer = 1; layer <= LAYERS; layer++) {
            polygon(cx, cy, n, radius * layer / LAYERS, null);
            canvas.drawPath(path, webPaint);
        }
        for (int i = 0; i < n; i++) {
            canvas.drawLine(cx, cy, x(cx, radius, i, n), y(cy, radius, i, n), webPaint);
        }
        polygon(cx, cy, n, radius, scores);
        scorePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, scorePaint);
        float lineHeight = textPaint.getTextSize() * 1.2f;
        for (int i = 0; i < n; i++) {
            float tx = x(cx, radius + lineHeight, i, n);
            float ty = y(cy, radius + lineHeight, i, n);
            if (i < names.length) {
                canvas.drawText(names[i], tx, ty, textPaint);
            }
            if (i < values.length) {
                canvas.drawText(values[i], tx, ty + lineHeight, textPaint);
            }
        }
    }

    private void polygon(float cx, float cy, int n, float radius, int[] ratio) {
        path.reset();
        for (int i = 0; i < n; i++) {
            float r = ratio == null ? radius : radius * Math.min(1f, (i < ratio.length ? ratio[i] : 0) / maxScore);
            float px = x(cx, r, i, n);
            float py = y(cy, r, i, n);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        path.close();
    }

    private static float x(float cx, float r, int i, int n) {
        return (float) (cx + r * Math.sin(2 * Math.PI * i / n));
    }

    private static float y(float cy, float r, int i, int n) {
        return (float) (cy - r * Math.cos(2 * Math.PI * i / n));
    }
}
