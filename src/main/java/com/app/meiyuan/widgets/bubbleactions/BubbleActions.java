package com.app.meiyuan.widgets.bubbleactions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 长按条目弹出的气泡菜单：一排圆形图标加文字，浮在起始 View 的中央，点一项关闭菜单并执行其回调，点菜单外关闭。
 * 用法：BubbleActions.on(view).addAction(文字, 图标, callback)...show()
 */
public class BubbleActions {

    private final View anchor;
    private final List<CharSequence> labels = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();
    private final List<Callback> callbacks = new ArrayList<>();

    private BubbleActions(View anchor) {
        this.anchor = anchor;
    }

    public static BubbleActions on(View view) {
        return new BubbleActions(view);
    }

    public BubbleActions addAction(CharSequence label, int iconRes, Callback callback) {
        labels.add(label);
        icons.add(iconRes);
        callbacks.add(callback);
        return this;
    }

    public void show() {
        Context context = anchor.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (8 * density);
        row.setPadding(pad, pad, pad, pad);
        final PopupWindow popup = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < labels.size(); i++) {
            final Callback callback = callbacks.get(i);
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(pad, 0, pad, 0);
            ImageView icon = new ImageView(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(Color.WHITE);
            icon.setBackground(circle);
            icon.setPadding(pad, pad, pad, pad);
            icon.setImageResource(icons.get(i));
            int size = (int) (48 * density);
            item.addView(icon, new LinearLayout.LayoutParams(size, size));
            TextView label = new TextView(context);
            label.setText(labels.get(i));
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            item.addView(label);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismiss();
                    if (callback != null) {
                        callback.doAction();
                    }
                }
            });
            row.addView(item);
        }
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xB3000000);
        bg.setCornerRadius(12 * density);
        row.setBackground(bg);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] loc = new int[2];
        anchor.getLocationInWindow(loc);
        int x = loc[0] + (anchor.getWidth() - row.getMeasuredWidth()) / 2;
        int y = loc[1] + (anchor.getHeight() - row.getMeasuredHeight()) / 2;
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
