/*
 * Draws a vertical bar split into coloured bands, one per LevelDepict, with a round handle the
 * user drags up and down; the handle's y maps to a score inside the band under it. The first draw
 * after setLevelList stacks the bands from their weights and puts the handle at band 0's default
 * level. Touch, setCurrentLevel, setCurrentDy and setChangeDy all move progressY, clamped to the
 * bar. When a drag ends, or a setter is asked to notify, startLevelListener finds the band under
 * the handle, interpolates a score and reports it through LevelListener.
 */
package com.app.meiyuan.mvp.widgets.level;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.app.meiyuan.R;

import java.util.ArrayList;

/**
 * 等级选择控件
 */

public class LevelView extends View {

    /**
     * 按钮半径
     */
    private float radius;
    /**
     * Bar height used for band sizes: view height minus one handle radius, reset by initParams on
     * every draw. Example: width 120 and height 600 give radius 20 and levelHeight 580.
     */
    private float levelHeight;
    private int width;
    private int height;
    /**
     * 是否是选择按钮的touch move事件
     */
    private boolean isDrag;

    /**
     * 选择按钮的x
     */
    private float progressX;
    /**
     * 选择按钮的y
     */
    private float progressY;
    /**
     * 选择按钮的宽度
     */
    private float progressWidth = 6;
    /**
     * 标题字体大小
     */
    private float textSize = 32;
    /**
     * 选择按钮边框颜色
     */
    private int progressCircleColor = Color.RED;
    /**
     * 可touch 的范围
     */
    private int DRAG_SCOPE = 30;


    /**
     * Ordered top to bottom: index 0 is drawn highest and the last entry sits at the bottom of the
     * view.
     */
    private ArrayList<LevelDepict> levelList = new ArrayList<>();

    public LevelView(Context context) {
        super(context);
    }

    public LevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Only textSize is read; without it the size stays at 32 pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LevelView);
        this.textSize = array.getDimension(R.styleable.LevelView_android_textSize, 32);
        array.recycle();
    }

    public LevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LevelView);
        this.textSize = array.getDimension(R.styleable.LevelView_android_textSize, 32);
        array.recycle();
    }

    /**
     * Caches the measured size, which every geometry calculation below reads.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDrag) {
                    isDrag = false;
                    if (levelListener != null) {
                        levelListener.touchUp();
                    }
                    // touchUp fires before the score callbacks, so a listener sees the release
                    // first.
                    startLevelListener();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // Only y is tested, so any x counts if y lies within radius plus DRAG_SCOPE of the
                // handle centre. Returning true claims the gesture so the later MOVE and UP events
                // arrive here.
                if ((event.getY() >= progressY - radius - DRAG_SCOPE) && (event.getY() <= (progressY + radius + DRAG_SCOPE))) {
                    isDrag = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Keeps the circle inside the view, its bottom edge at height and its top edge
                // plus half the stroke at or below 0. Example: height 600, radius 20 and
                // progressWidth 6 clamp y to 23..580.
                if (isDrag) {
                    //获取y坐标, 屏幕左上角为（0,0）
                    if (event.getY() > height - radius) {
                        progressY = height - radius;
                    } else if (event.getY() < radius + progressWidth / 2) {
                        progressY = radius + progressWidth / 2;
                    } else {
                        progressY = event.getY();
                    }
                    invalidate();
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Set once band spans and the default handle position are computed, so later redraws keep the
     * dragged position; setLevelList clears it.
     */
    boolean isFirst = false;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景颜色
        Paint whitePaint = new Paint();
        whitePaint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, width, height, whitePaint);
        // Runs before calculateAreaXY, which needs the levelHeight set here from the current size.
        initParams();
        // Spans are computed on draw, not in setLevelList, because they need the measured height.
        if (levelList != null && !levelList.isEmpty() && !isFirst) {
            isFirst = true;
            calculateAreaXY(levelList);
            //默认进度条y点选择
            progressY = getYForLevel(levelList.get(0).getDefaultLevel());
        }
        //绘制所有的矩形
        drawLevel(canvas);
        //绘制进程指示
        drawProgress(canvas);
    }

    /**
     * 根据等级获取y坐标点
     */
    private float getYForLevel(int zLevel) {
        // Interpolates upward from the bottom edge endY of the first band whose inclusive range
        // holds zLevel. Example: band 0..10 spanning y 310..600 and zLevel 4 give 600 - 4*290/10 =
        // 484.
        int selectLevelPosition = selectLevelPosition(zLevel);
        //所占有的level equal
        int equalLevel = levelList.get(selectLevelPosition).getdLevel() - levelList.get(selectLevelPosition).getsLevel();
        float dy = levelList.get(selectLevelPosition).getdY() - levelList.get(selectLevelPosition).getsY();
        //当前等级和该等级的开始等级等级差
        int dLevel = zLevel - levelList.get(selectLevelPosition).getsLevel();
        float dYForLevel = levelList.get(selectLevelPosition).getdY() - (dLevel * dy) / equalLevel;
        return dYForLevel;
    }

    private void initParams() {
        // The radius is a sixth of the width, so the handle spans a third of the view, centred
        // horizontally.
        progressX = width / 2;
        radius = width / 6;
        levelHeight = height - radius;
    }

    /**
     * 绘制进程指示
     */
    private void drawProgress(Canvas canvas) {
        // A white filled disc is drawn first, then the same circle is stroked in
        // progressCircleColor on top, giving a white handle with a coloured ring.
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Style.FILL);
        //绘制圆圈
        canvas.drawCircle(progressX, progressY, radius, paint);

        paint.setColor(progressCircleColor);
        paint.setStrokeWidth(progressWidth);
        paint.setStyle(Style.STROKE);
        //绘制圆圈
        canvas.drawCircle(progressX, progressY, radius, paint);
    }

    /**
     * 绘制所有的矩形
     */
    private void drawLevel(Canvas canvas) {
        // Each band gets a full-width rectangle, its title at x 10, and a centre line in its
        // progress colour that the handle covers.
        float dx = width;
        //倒序
        for (int i = levelList.size() - 1; i >= 0; i--) {
            LevelDepict levelDepict = levelList.get(i);
            Paint paint = new Paint();
            paint.setStrokeWidth(progressWidth);
            paint.setAntiAlias(true);
            paint.setColor(levelDepict.getLevelColor().getBgColor());
            RectF r = new RectF(  0, levelDepict.getsY(), dx , levelDepict.getdY());
            canvas.drawRect(r, paint);

            TextPaint textPaint = new TextPaint();
            textPaint.setTextSize(textSize);
            textPaint.setAntiAlias(true);
            textPaint.setColor(levelDepict.getLevelColor().getTextColor());
            //计算文本
            //文本中心坐标y
            float y = levelDepict.getsY() + (levelDepict.getdY() - levelDepict.getsY()) / 2 + 20;
            canvas.drawText(levelDepict.getTitle(), 10, y, textPaint);

            Paint paintLine = new Paint();
            paintLine.setStrokeWidth(progressWidth + 2);
            paintLine.setColor(levelDepict.getLevelColor().getProgressColor());
            paintLine.setAntiAlias(true);
            //绘制进度条
            canvas.drawLine(width / 2, levelDepict.getdY(), width / 2, levelDepict.getsY(), paintLine);
        }
    }


    /**
     * 计算矩形
     */
    private void calculateAreaXY(ArrayList<LevelDepict> levelList) {
        // Stacks bands upward from the view's bottom; each is levelHeight*weight tall and its endY
        // is the next band's startY. Weights 0.5 and 0.5 with levelHeight 580 and height 600 give
        // spans 20..310 and 310..600.
        float dy = height;
        //从底部开始依次划分各自的区间
        for (int i = levelList.size() - 1; i >= 0; i--) {
            float newD = levelHeight * levelList.get(i).getWeight();
            LevelDepict levelDepict = levelList.get(i);
            levelDepict.setsY(dy - newD);
            levelDepict.setdY(dy);
            dy = dy - newD;
        }
    }

    /**
     * 计算当前的等级
     */
    private int calculateScore(int i, float y) {
        //取绝对值； 起始点和结束点坐标，可能是负数，所以要取绝对值
        float absTotal = Math.abs(Math.abs(levelList.get(i).getdY()) - Math.abs(levelList.get(i).getsY()));
        //结束 y 减去选取的 y 值
        float dy = Math.abs(Math.abs(y) - Math.abs(levelList.get(i).getdY()));
        //等级区间差值
        float equal = levelList.get(i).getdLevel() - levelList.get(i).getsLevel();
        // The score rises linearly from sLevel at the band's bottom toward dLevel at its top, and
        // the int cast truncates it. Example: band 0..10 over y 310..600 and y 484 give dy 116,
        // then 10*116/290 = 4.
        float dLevel = (equal * dy) / absTotal;

        return (int) (levelList.get(i).getsLevel() + dLevel);
    }

    /**
     * 查询当前y点触摸位置,选择的等级区间
     */
    private int selectPosition(float dy) {
        // Returns the first band, topmost first, whose inclusive span holds the y, or -1 if none
        // does.
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i).isArea(dy)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 查询当前等级对应的区间
     */
    private int selectLevelPosition(int score) {
        // Returns the first band whose inclusive level range holds the score, or -1 if none does.
        for (int i = 0; i < levelList.size(); i++) {
            if (levelList.get(i).getsLevel() <= score && levelList.get(i).getdLevel() >= score) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 重新计算各个区间段的等级
     */
    private void calculateLevel() {
        // Makes each weight its share of the summed amounts, so the weights add up to 1. Example:
        // amounts 30 and 10 give 0.75 and 0.25. With a total of zero or less, the weights keep
        // their values.
        float total = 0;
        for (int j = 0; j < levelList.size(); j++) {
            total = total + levelList.get(j).getCurrentAmount();
        }
        if (total > 0) {
            for (int i = 0; i < levelList.size(); i++) {
                levelList.get(i).setWeight(levelList.get(i).getCurrentAmount() / total);
            }
        }
    }

    /**
     * 设置显示等级
     *
     * @param isCal     是否需要重新计算
     * @param levelList 等级区间
     */
    public void setLevelList(boolean isCal, ArrayList<LevelDepict> levelList) {
        this.levelList = levelList;
        //重新计算各个区间段的等级
        if (isCal) {
            // Without isCal, the weights already on the entries are used as they are.
            calculateLevel();
        }
        // The next onDraw then recomputes the band spans and moves the handle to band 0's
        // defaultLevel.
        isFirst = false;
        invalidate();
    }

    private LevelListener levelListener;

    public void setLevelListener(LevelListener levelListener) {
        this.levelListener = levelListener;
    }

    public interface LevelListener {
        /**
         * Receives the band index, the handle y, the interpolated score and the band's title.
         */
        void selected(int position, float dy, int score, String levelDesc);

        /**
         * 选中的当前颜色
         */
        void selectedColor(LevelDepictColor levelDepictColor);

        void touchUp();
    }

    /**
     * 设置当前等级
     */
    public void setCurrentLevel(int zLevel) {
        setCurrentLevel(zLevel, false);
    }

    /**
     * 设置当前等级
     *
     * @param isNotify 是否需要执行监听
     */
    public void setCurrentLevel(int zLevel, boolean isNotify) {
        // If no draw has run since setLevelList, onDraw will replace this y with band 0's default
        // level.
        progressY = getYForLevel(zLevel);
        invalidate();
        if (isNotify) {
            startLevelListener();
        }
    }

    /**
     * 设置y坐标
     */
    public void setCurrentDy(float dy) {
        setCurrentDy(dy, false);
    }

    /**
     * 设置y坐标
     */
    public void setCurrentDy(float dy, boolean isNotify) {
        // Same clamp as dragging, keeping the handle circle inside the view.
        if (dy > height - radius) {
            progressY = height - radius;
        } else if (dy < radius + progressWidth / 2) {
            progressY = radius + progressWidth / 2;
        } else {
            progressY = dy;
        }
        invalidate();
        if (isNotify) {
            startLevelListener();
        }
    }

    public void setChangeDy(float dy) {
        setChangeDy(dy, false);
    }

    public void setChangeDy(float dy, boolean isNotify) {
        // This is a relative move: dy is added to the handle's y before the same clamp. A positive
        // dy moves the handle down, toward lower scores.
        float y = progressY + dy;
        if (y > height - radius) {
            progressY = height - radius;
        } else if (y < radius + progressWidth / 2) {
            progressY = radius + progressWidth / 2;
        } else {
            progressY = y;
        }
        invalidate();
        if (isNotify) {
            startLevelListener();
        }
    }

    /**
     * 等级监听
     */
    private void startLevelListener() {
        // When the handle lies in no band, the position stays -1 and no callback fires.
        int score = -1;
        //选择展示的等级
        int position = selectPosition(progressY);
        if (position != -1) {
            score = calculateScore(position, this.progressY);
        }

        if (this.levelListener != null) {
            if (position != -1) {
                // selected is always followed by selectedColor, both for the same band.
                this.levelListener.selected(position, progressY, score, levelList.get(position).getTitle());
                this.levelListener.selectedColor(levelList.get(position).getLevelColor());
            }
        }
    }
}
