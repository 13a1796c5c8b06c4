package com.app.meiyuan.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 录音音量条：最近若干次音量（分贝，0 到 60 以上）画成一排竖线，新的在最右侧
 */
public class VoiceLineView extends View {

    private static final int BARS = 12;
    private static final float MAX_DB = 60f;

    private final float[] levels = new float[BARS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VoiceLineView(Context context) {
        this(context, null);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFAA00);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setVolume(int db) {
        System.arraycopy(levels, 1, levels, 0, BARS - 1);
        levels[BARS - 1] = Math.max(0.1f, Math.min(1f, db / MAX_DB));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) BARS;
        paint.setStrokeWidth(step / 2);
        float cy = getHeight() / 2f;
        for (int i = 0; i < BARS; i++) {
            float half = Math.max(levels[i], 0.1f) * (getHeight() / 2f - step / 4);
            float x = step * i + step / 2;
            canvas.drawLine(x, cy - half, x, cy + half, paint);
        }
    }
}
