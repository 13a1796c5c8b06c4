package com.app.meiyuan.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 直播点赞的飘心效果：每次 onClick 从底部中间升起一颗随机颜色的心，左右摆动并淡出
 */
public class FloatEffectView extends RelativeLayout implements View.OnClickListener {

    private static final int[] COLORS = {0xFFFF5A5F, 0xFFFFB400, 0xFF00A699, 0xFF7B61FF, 0xFFFF7AAC};
    private final Random random = new Random();

    public FloatEffectView(Context context) {
        super(context);
    }

    public FloatEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        heart.setBackgroundColor(Color.TRANSPARENT);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        float drift = (random.nextFloat() - 0.5f) * getWidth() * 0.6f;
        heart.animate()
                .translationY(-getHeight() * 0.8f)
                .translationX(drift)
                .alpha(0f)
                .setDuration(2000 + random.nextInt(800))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(heart);
                    }
                })
                .start();
    }
}
