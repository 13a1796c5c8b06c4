package com.app.meiyuan.widgets.popmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 下拉筛选菜单容器：布局中的子 View 为页面内容；setDropDownMenu 的菜单在 show 时叠在内容上方，下面是半透明遮罩，
 * 点遮罩或 closeMenu 收起
 */
public class DropDownMenu extends FrameLayout {

    private View maskView;
    private View menuView;

    public DropDownMenu(Context context) {
        super(context);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropDownMenu(View menu) {
        if (maskView == null) {
            maskView = new View(getContext());
            maskView.setBackgroundColor(0x88000000);
            maskView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeMenu();
                }
            });
            addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (menuView != null) {
            removeView(menuView);
        }
        menuView = menu;
        addView(menuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        maskView.setVisibility(GONE);
        menuView.setVisibility(GONE);
    }

    public boolean isShowing() {
        return menuView != null && menuView.getVisibility() == VISIBLE;
    }

    public void show() {
        if (menuView != null) {
            maskView.setVisibility(VISIBLE);
            menuView.setVisibility(VISIBLE);
        }
    }

    public void closeMenu() {
        if (menuView != null) {
            menuView.setVisibility(GONE);
            maskView.setVisibility(GONE);
        }
    }
}
