/*
 * Keeps an activity's content view sized to the part of the window left visible, so it shrinks
 * when the soft keyboard opens and grows back when it closes. assistActivity creates an instance,
 * and that instance registers a global-layout listener on the first child of android.R.id.content.
 * After each layout pass the listener compares the visible window height with the last height it
 * saw. On a change it rewrites the child's FrameLayout height and requests a new layout.
 */
package com.app.meiyuan.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 解决软键盘把输入框顶上去的问题的类
 */
public class AndroidBug5497Workaround {

    private View mChildOfContent;
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    /**
     * Call this after setContentView, so that the content frame already has a child. The caller
     * need not keep the instance, because the registered listener refers to it.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        //获取到content的视图
        mChildOfContent = content.getChildAt(0);
        //给视图设置监听器
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        //通过当前视图拿到正在展示的视图的布局参数
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }
    /**
     * 根据键盘是否获取，拉起输入界面
     * 这里通过比较当前显示视图和root视图的高度
     */
    private void possiblyResizeChildOfContent() {
        final int usableHeightNow = computeUsableHeight();
        // usableHeightPrevious starts at 0, so the first layout pass always runs the resize. Later
        // passes run it only when the visible height changes.
        if (usableHeightNow != usableHeightPrevious) {
            int rootViewHeight = mChildOfContent.getRootView().getHeight();
            //高度差
            int heightDifference = rootViewHeight - usableHeightNow;
            //存在高度差 则进行界面拉去处理
            if (heightDifference > (rootViewHeight / 4)) {
                // 键盘已弹出
                frameLayoutParams.height = rootViewHeight - heightDifference;
            } else {
                // 键盘已关闭
                frameLayoutParams.height = rootViewHeight;
            }
            //刷新当前界面的布局
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        //获取当前界面可视部分
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the window area that the system bars and the keyboard leave visible.
        return (r.bottom - r.top);
    }

}
