/*
 * Lays out an odd number of children in a row on a pill-shaped background, and can animate that
 * row down to its middle child and back out. onMeasure and onLayout have two modes. The full mode,
 * used only when the row is expanded and idle, spaces the children evenly around the middle one.
 * The other mode takes its width from animWidth, positions only the middle child, and hides the
 * side children once the width falls to a third of the full width. startShrink and startExtend
 * drive animWidth and currentColor, and the isActioning and isExpand flags pick the mode and turn
 * away repeated calls.
 */
package com.app.meiyuan.mvp.framework.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class MenuExpandLayout extends ViewGroup {
    //中间View的下标
    int middleIndex = -1;
    //子View的最大宽度
    int itemMaxWidth = 0;
    //根据获取到的子View的高度,取最大值,作为自定义ViewGroup的高度
    int itemMaxHeight = 0;

    //（动画刚开始）展开，收缩
    boolean isExpand = true;
    //是否正处于动画的执行过程之中
    boolean isActioning = false;

    //动画加载的时间
    long animTime = 400;

    /**
     * The expanded and collapsed colors are the two ends that ArgbEvaluator interpolates between
     * in startShrink and startExtend.
     */
    Integer backgroundColorExpand = Color.parseColor("#D8FFFFFF");
    Integer backgroundColorShirk = Color.parseColor("#FFFFCA00");
    /**
     * Color painted by drawBackground. It starts at the expanded color because the view starts
     * expanded, and it changes on each frame of a color animation.
     */
    Integer currentColor = backgroundColorExpand;

    //记录当前窗口是否可见，不可见时暂停动画
    boolean isCurrentShow = true;

    /**
     * Width that onMeasure reports outside the full mode. It is set on each frame of the width
     * animation and keeps the end value: itemMaxHeight after a shrink, rawWidth after an expand.
     */
    int animWidth;
    /**
     * Width offered by the parent at the last full measure; the shrink starts from it and the
     * expand ends at it.
     */
    int rawWidth;


    public MenuExpandLayout(Context context) {
        super(context);
    }

    public MenuExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 计算自定义ViewGroup的宽度和高度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //父组件分配给我们ViewGroup的空间大小
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        //获取当前根容器有几个子View
        int childCount = getChildCount();
        // Only odd child counts have a single middle child. For even counts, including zero,
        // no child is measured here and the height is zero.
        if (childCount%2==0){
            // Returning here leaves middleIndex as it was, so onLayout places nothing if no full
            // measure has run.
            setMeasuredDimension(sizeWidth, 0);
            return;
        }
        // Children are measured only in this branch; during an animation and while collapsed the
        // stored maxima are reused as they are.
        if (!isActioning&&isExpand) {
            //循环获取子View,并计算出宽度和高度
            middleIndex = childCount / 2;
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                //计算childView的测量出来的宽度和高度
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                //获取子View的最大宽度、高度
                itemMaxWidth = Math.max(childView.getMeasuredWidth(), itemMaxWidth);
                // The maxima are fields that are never reset, so they only grow across passes, and
                // a child that gets smaller does not shrink the row.
                itemMaxHeight = Math.max(childView.getMeasuredHeight(), itemMaxHeight);
            }
            // Because tempMaxWidth is zero, the height computed below is just itemMaxHeight.
            int tempMaxWidth = 0;

            //自定义ViewGroup的高度为根据获取到的子View的高度取最大值
            int widthSpecHight = Math.max(itemMaxHeight, tempMaxWidth);

            // Stored so that both animations know the full width to shrink from and to return to.
            rawWidth = sizeWidth;
            setMeasuredDimension(sizeWidth, widthSpecHight);
        }else {
            // The height stays itemMaxHeight, so once animWidth reaches itemMaxHeight the
            // collapsed shape is as wide as it is high.
            setMeasuredDimension(animWidth, itemMaxHeight);
        }
    }

    /**
     * 给子View布局的方法
     *
     * @param changed ignore
     * @param l       ignore
     * @param t       ignore
     * @param r       ignore
     * @param b       ignore
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // middleIndex stays -1 until onMeasure has run a full measure with an odd child count.
        if (middleIndex == -1) {
            return;
        }
        int cw = getMeasuredWidth();
        int ch = getMeasuredHeight();
        int measureSpecW = cw / 2;

        int childCount = getChildCount();
        //计算出两边可以分配的长度，除以(childCount + 1)作为间距
        int cc = (cw - itemMaxWidth * (childCount - 1) - ch);
        int vertical = ch / 2;
        // cc is the gap. It is the width left after the side children and one and a half heights
        // for the middle slot, split into childCount + 1 parts. Example: width 1000, height 100,
        // five children, itemMaxWidth 100: 1000 - 400 - 100 = 500, minus 50 is 450, divided by 6
        // is 75.
        cc = (cc - vertical) / (childCount + 1);
        int currentPosLeft = measureSpecW;
        int currentPosRight = measureSpecW;

        // In the full layout, each pass of the loop places a mirrored pair: i counts down on the
        // left and tempIndex counts up on the right. The middle child is placed on the first pass.
        if (!isActioning&&isExpand) {
            int tempIndex = middleIndex;
            for (int i = middleIndex; i >= 0; i--) {
                if (i == tempIndex) {
                    View childView = getChildAt(middleIndex);
                    // The middle child is centered and spans the height plus two gaps; with the
                    // example numbers it covers 375 to 625.
                    childView.layout(measureSpecW - (vertical + cc),
                            0, measureSpecW + (vertical + cc), ch);
                    currentPosLeft = measureSpecW - (vertical + cc);
                    currentPosRight = measureSpecW + (vertical + cc);
                } else {
                    View leftChild = getChildAt(i);
                    // Each side child is itemMaxWidth wide and followed by a gap. Continuing the
                    // example, children 1 and 3 land at 275-375 and 625-725, then children 0 and 4
                    // at 100-200 and 800-900.
                    leftChild.layout(currentPosLeft - itemMaxWidth, 0, currentPosLeft, ch);
                    currentPosLeft = currentPosLeft - itemMaxWidth - cc;

                    View rightChild = getChildAt(tempIndex);
                    rightChild.layout(currentPosRight, 0, currentPosRight + itemMaxWidth, ch);
                    currentPosRight = currentPosRight + itemMaxWidth + cc;
                }
                // tempIndex starts equal to middleIndex so the first pass takes the middle branch;
                // after that it steps to the right-hand partner of each left child.
                tempIndex++;
            }
        } else {
            Log.e("TestMeBug","animWidth="+animWidth+"---rawWidth="+rawWidth+"---rawWidth/3"+(rawWidth/3));
            // Side children are hidden while the animated width is at most a third of the full
            // width and shown again above it. Example: with rawWidth 900 they hide at animWidth
            // 300 or less.
            if (animWidth<=rawWidth/3){
                for (int i = 0; i < childCount; i++) {
                    if (i==middleIndex){
                        continue;
                    }
                    View rightChild = getChildAt(i);
                    rightChild.setVisibility(GONE);
                }
            }else {
                for (int i = 0; i < childCount; i++) {
                    if (i==middleIndex){
                        continue;
                    }
                    View rightChild = getChildAt(i);
                    rightChild.setVisibility(VISIBLE);
                }
            }
            // Only the middle child is laid out here, as a square as wide as the row is high,
            // centered on the current width. The side children keep the bounds from their last
            // layout.
            View childView = getChildAt(middleIndex);
            childView.layout(measureSpecW - (vertical ),
                    0, measureSpecW + (vertical), ch);
        }

    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The background is painted before the children so that they draw over it.
        drawBackground(canvas);
        super.dispatchDraw(canvas);
    }

    @SuppressLint("NewApi")
    private void drawBackground(Canvas canvas) {
        // Builds a closed pill shape, a rectangle whose ends are half-circles of diameter h,
        // filled with currentColor. The path starts and ends at the bottom center.
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        Paint paint = new Paint();
        paint.setStrokeWidth(2f);
        paint.setAntiAlias(true);
        paint.setColor(currentColor);
        Path path = new Path();
        path.moveTo(w / 2, h);// 下面开始画两端为半圆的圆角矩形
        path.lineTo(h / 2, h);

        RectF leftArc = new RectF(0, 0, h, h);
        // Left half-circle, starting at the bottom (90 degrees) and sweeping 180 degrees clockwise
        // through the left edge to the top.
        path.arcTo(leftArc, 90f, 180, false);
        path.lineTo(h / 2, 0);

        path.lineTo(w - h / 2, 0);
        RectF rightArc = new RectF(w - h, 0, w, h);
        // Right half-circle, starting at the top (-90 degrees) and sweeping 180 degrees through
        // the right edge to the bottom.
        path.arcTo(rightArc, -90f, 180, false);
        path.lineTo(w - h / 2, h);
        path.lineTo(w / 2, h);

        path.close();
        canvas.drawPath(path, paint);
    }


    //按钮合上
    public synchronized boolean startShrink() {
        // The call is turned away while an animation or its cooldown is running, or when the row
        // is already collapsed; the return value tells the caller whether an animation started.
        if (isActioning || !isExpand) {
            return false;
        } else {
            isActioning = true;
            // The width runs from the full width down to the height, so the shape ends as a
            // circle.
            ValueAnimator valueAnim = ValueAnimator.ofInt(rawWidth, itemMaxHeight);

            valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animWidth = (int) animation.getAnimatedValue();
                    requestLayout();
                    invalidate();
                    // While isActioning is set, layout already uses animWidth; setting isExpand to
                    // false keeps layout in that mode after the animation ends.
                    isExpand = false;
                }
            });
            valueAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // isActioning is cleared 500 ms after the end, so calls made in that window
                    // still return false.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isActioning = false;
                        }
                    }, 500);
                }
            });

            ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), backgroundColorExpand,backgroundColorShirk);
            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Only the color field changes here; the width animator's requestLayout and
                    // invalidate redraw the background with the new color.
                    currentColor = (int) animator.getAnimatedValue();
                }
            });
            colorAnimator.setDuration(animTime-50);

            // The set is held in a local variable, not in animSet, so window visibility changes do
            // not pause a shrink.
            AnimatorSet set = new AnimatorSet();
            set.play(valueAnim).with(colorAnimator);
            set.setDuration(animTime);
            set.start();
            return true;
        }
    }

    /**
     * The running expand animation, kept so that onWindowVisibilityChanged can pause, resume or
     * start it; it is cleared after the expand's cooldown.
     */
    AnimatorSet animSet;

    //按钮打开
    public synchronized boolean startExtend() {
        if (isActioning || isExpand) {
            return false;
        } else {
            isActioning = true;

            // The width grows from the collapsed size back to the width of the last full measure.
            ValueAnimator valueAnim = ValueAnimator.ofInt(itemMaxHeight, rawWidth);

            valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (!isCurrentShow){
                        // If the window has been hidden, the animation pauses itself from inside
                        // its own frame callback.
                        animSet.pause();
                    }
                    animWidth = (int) animation.getAnimatedValue();
                    requestLayout();
                    invalidate();
                    // isExpand becomes true at once, but the full layout only returns at a measure
                    // pass after isActioning is cleared.
                    isExpand = true;
                }
            });
            valueAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isActioning = false;
                            // Clearing the set here keeps a later VISIBLE event from starting a
                            // finished expand again.
                            animSet = null;
                        }
                    }, 500);
                }
            });

            ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), backgroundColorShirk,backgroundColorExpand);
            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    currentColor = (int) animator.getAnimatedValue();
                }
            });
            colorAnimator.setDuration(animTime-50);

            animSet = new AnimatorSet();
            animSet.play(valueAnim).with(colorAnimator);
            animSet.setDuration(animTime);
            // If the window is hidden at this point, the set is only prepared, and the next
            // VISIBLE event starts it.
            if (isCurrentShow){
                animSet.start();
            }
            return true;
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // Only GONE and VISIBLE are handled; INVISIBLE changes neither the flag nor the animation.
        if (visibility==GONE){
            isCurrentShow = false;
            if (animSet!=null){
                animSet.pause();
            }
        }else if (visibility==VISIBLE){
            isCurrentShow = true;
            if (animSet!=null){
                // A set paused mid-run resumes. A set that was never started, because startExtend
                // ran while the window was hidden, starts here.
                if (animSet.isPaused()){
                    animSet.resume();
                }else {
                    animSet.start();
                }
            }
        }
        super.onWindowVisibilityChanged(visibility);
    }
}
