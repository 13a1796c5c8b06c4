package com.app.meiyuan.widgets.jazzviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

/**
 * 带翻页特效的 ViewPager。适配器在 instantiateItem 中用 setObjectForPosition 登记每页的 View，
 * 特效据此找到左右两页；Standard 为普通平移，其余效果在翻页时缩放、淡出或旋转页面。
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard,
        ZoomIn,
        Fade,
        Rotate
    }

    private final SparseArray<Object> objects = new SparseArray<>();
    private TransitionEffect effect = TransitionEffect.Standard;

    public JazzyViewPager(Context context) {
        this(context, null);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        this.effect = effect;
    }

    public void setObjectForPosition(Object obj, int position) {
        objects.put(position, obj);
    }

    /** 登记在该位置的页面 View（页面包在 OutlineContainer 中时返回这个容器） */
    public View findViewFromObject(int position) {
        Object o = objects.get(position);
        if (o == null || getAdapter() == null) {
            return null;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getAdapter().isViewFromObject(child, o)) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        if (effect != TransitionEffect.Standard) {
            transform(findViewFromObject(position), offset);
            transform(findViewFromObject(position + 1), 1 - offset);
        }
        super.onPageScrolled(position, offset, offsetPixels);
    }

    /** progress 为 0 时页面完全显示，为 1 时页面完全移出 */
    private void transform(View view, float progress) {
        if (view == null) {
            return;
        }
        switch (effect) {
            case ZoomIn:
                view.setScaleX(1 - progress * 0.3f);
                view.setScaleY(1 - progress * 0.3f);
                break;
            case Fade:
                view.setAlpha(1 - progress);
                break;
            case Rotate:
                view.setPivotY(view.getHeight());
                view.setRotation(progress * 15f * (view.getLeft() < getScrollX() ? -1 : 1));
                break;
            default:
                break;
        }
    }
}
