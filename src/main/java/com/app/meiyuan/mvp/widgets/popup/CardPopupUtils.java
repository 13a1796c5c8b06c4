package com.app.meiyuan.mvp.widgets.popup;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 卡片式弹出菜单，点外部关闭。showOnAnchor 的位置取值：
 * 纵向 0 居中、1 在锚点上方、2 在锚点下方、3 与锚点顶部对齐、4 与锚点底部对齐；
 * 横向 0 居中、1 在锚点左侧、2 在锚点右侧、3 与锚点左边对齐、4 与锚点右边对齐
 */
public class CardPopupUtils extends PopupWindow {

    public CardPopupUtils(View contentView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public void showOnAnchor(View anchor, int vertPos, int horizPos) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        int x;
        switch (horizPos) {
            case 1: x = -w; break;
            case 2: x = anchor.getWidth(); break;
            case 3: x = 0; break;
            case 4: x = anchor.getWidth() - w; break;
            default: x = (anchor.getWidth() - w) / 2; break;
        }
        int y;
        switch (vertPos) {
            case 1: y = -anchor.getHeight() - h; break;
            case 2: y = 0; break;
            case 3: y = -anchor.getHeight(); break;
            case 4: y = -h; break;
            default: y = -(anchor.getHeight() + h) / 2; break;
        }
        showAsDropDown(anchor, x, y);
    }
}
