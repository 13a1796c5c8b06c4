package com.app.meiyuan.widgets.AdAnimDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.bean.AdInfo;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页弹出广告：半透明遮罩上一张圆角广告图（第一条广告）和关闭按钮，点图片回调 OnItemClickListener。
 * show(animType, bounciness, speed)：animType 为 ANIM_DOWN_TO_UP（-11）时从屏幕下方弹入，否则从上方弹入；
 * bounciness 越大回弹越明显，speed 越大越快。dismiss(animType)：1 为缩小淡出，其他为直接关闭。
 */
public class AnimDialogUtils {

    public static final int ANIM_DOWN_TO_UP = -11;

    public interface OnItemClickListener {
        void onItemClick(View v, AdInfo content);
    }

    private final Activity activity;
    private Dialog dialog;
    private LinearLayout content;

    public AnimDialogUtils(Activity activity) {
        this.activity = activity;
    }

    public AnimDialogUtils initView(List<AdInfo> list, final OnItemClickListener listener) {
        float density = activity.getResources().getDisplayMetrics().density;
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.75f);

        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);

        RoundImageView image = new RoundImageView(activity);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        content.addView(image, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (list != null && !list.isEmpty()) {
            final AdInfo info = list.get(0);
            Glide.with(activity).load(info.topimage).into(image);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, info);
                    }
                }
            });
        }

        TextView close = new TextView(activity);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        close.setGravity(Gravity.CENTER);
        int size = (int) (44 * density);
        LinearLayout.LayoutParams closeLp = new LinearLayout.LayoutParams(size, size);
        closeLp.topMargin = (int) (16 * density);
        content.addView(close, closeLp);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss(1);
            }
        });

        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(0x99000000);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return this;
    }

    public void show(int animType, double bounciness, double speed) {
        if (dialog == null || activity.isFinishing()) {
            return;
        }
        dialog.show();
        float distance = activity.getResources().getDisplayMetrics().heightPixels;
        content.setTranslationY(animType == ANIM_DOWN_TO_UP ? distance : -distance);
        content.animate()
                .translationY(0)
                .setInterpolator(new OvershootInterpolator((float) Math.max(0.5, bounciness / 4)))
                .setDuration((long) (800 / Math.max(0.5, speed)))
                .start();
    }

    public void dismiss(int animType) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        if (animType == 1) {
            content.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }).start();
        } else {
            dialog.dismiss();
        }
    }
}
