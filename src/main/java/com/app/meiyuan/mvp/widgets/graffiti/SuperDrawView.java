/*
 * Shows a bitmap on a SurfaceView and lets the user draw freehand strokes and shapes over it, pan
 * and pinch-zoom it, reshape shapes, undo, redo and save. Callers set the bitmap with setBitmap
 * and then call start, which reads its size, installs the touch listener, registers the surface
 * callback and computes the fit-to-view scale and centring offsets before marking the view ready.
 * Finished strokes are kept as PenPath entries in mDrawPathList and rasterised onto mDrawBitmap, a
 * mutable copy of the source bitmap; drawAll locks the surface and doDraw composites that copy
 * plus any stroke in progress. toX and toY turn view coordinates into bitmap coordinates using the
 * centring offsets, the pan offsets, mPrivateScale and mScale, and all stroke storage and hit
 * testing use those bitmap coordinates. The OnTouchListener handles pan and zoom while moving is
 * enabled; otherwise it returns false so onTouchEvent can draw or drag shapes.
 */
package com.app.meiyuan.mvp.widgets.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;

import com.app.meiyuan.mvp.utils.AppUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class SuperDrawView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * 画笔大小
     */
    private float mPaintSize = 16.0f;
    /**
     * 原图宽度
     */
    private int mOriginalWidth;
    /**
     * 原图高度
     */
    private int mOriginalHeight;

    /**
     * Set to half the bitmap width and height in start and only read back through the getters.
     */
    private float mOriginalPivotX;
    private float mOriginalPivotY;
    /**
     * Factor that fits the whole bitmap inside the view while keeping its aspect ratio, computed
     * in setBG; the on-screen scale is always mPrivateScale * mScale.
     */
    private float mPrivateScale;
    /**
     * User pan offset in view pixels, added on top of mCentreTranX/Y; judgePosition clamps it
     * after every change made through the setters.
     */
    private float mTransX = 0;
    private float mTransY = 0;

    /**
     * 修改图形的误差范围
     */
    private float alterSize = 30;
    // 涂鸦笔的颜色
    private DrawColor mColor;

    /**
     * 临时的Path
     */
    private Path mTempPath;
    /**
     * 正在绘图
     */
    private boolean mIsPainting = false;

    /**
     * 当前path
     */
    private Path mCurrPath;

    /**
     * 画笔
     */
    private Pen mPen;

    /**
     * 画的形状
     */
    private Shape mShape;

    /**
     * When false, doDraw clips to the bitmap bounds, so nothing shows outside the picture.
     */
    private boolean mIsDrawableOutside = false;

    /**
     * Becomes true at the end of the first start call; until then onTouchEvent hands every event
     * to the superclass.
     */
    private boolean mReady = false;

    /**
     * 上次触屏位置
     */
    private float mTouchLastX, mTouchLastY;
    /**
     * 绘制时上次触屏位置
     */
    private float mLastTouchX, mLastTouchY;
    /**
     * 当前触屏位置
     */
    private float mTouchX, mTouchY;
    /**
     * 触屏的按下位置
     */
    private float mTouchDownX, mTouchDownY;

    /**
     * 撤销的路径，用于重做
     */
    private CopyOnWriteArrayList<PenPath> mUndoPathList = new CopyOnWriteArrayList<>();
    /**
     * 已绘制的路径
     */
    private CopyOnWriteArrayList<PenPath> mDrawPathList = new CopyOnWriteArrayList<>();

    /**
     * When true the touch listener consumes events for pan and zoom, so onTouchEvent never draws;
     * setShape turns it back off.
     */
    private boolean mIsMovingPic = false;
    /**
     * Starts true, so every touch is swallowed by the listener until closeTouch(false) is called.
     */
    private boolean mIsCloseTouch = true;

    /**
     * User zoom on top of the fit scale; pinching keeps it between mMinScale and mMaxScale.
     */
    private float mScale = 1.0f;
    private final float mMaxScale = 3.5f;
    private final float mMinScale = 1.0f;
    /**
     * Finger spacing captured when the second finger goes down; the pinch scale is mOldScale *
     * (new spacing / mOldDist).
     */
    private float mOldDist;
    private float mNewDist;
    private float mOldScale;
    private int mTouchSlop;
    /**
     * Counts the fingers down: 1 on ACTION_DOWN, +1 and −1 for extra pointers, 0 on up or cancel;
     * 2 or more means pinch.
     */
    private int mTouchMode;
    /**
     * Size of the bitmap in view pixels at mScale 1, set by setBG.
     */
    private int mPrivateWidth;
    private int mPrivateHeight;
    /**
     * Offsets that centre the fitted bitmap in the view; for example, a 1000x500 fitted image in a
     * 1000x1000 view gives 0 and 250.
     */
    private float mCentreTranX;
    private float mCentreTranY;
    /**
     * Pinch midpoint in view pixels, with the same point in bitmap coordinates stored below so it
     * can be kept under the fingers while zooming.
     */
    private float mTouchCentreX;
    private float mTouchCentreY;
    private float mToucheCentreXOnGraffiti;
    private float mToucheCentreYOnGraffiti;
    private DrawStateListener mDrawStateListener;

    /**
     * Set by judgeArea when a touch lands on an existing shape; dragPosition is that shape's index
     * and the flags below pick which endpoint coordinates a move changes.
     */
    private boolean isDrag;
    /**
     * True while the current gesture edits an existing shape; the full redraw passes it on so the
     * edited entry is drawn with isAlter true.
     */
    private boolean isAlter;
    private int dragPosition;
    private boolean isDragTopAngle;
    private boolean isDragBottomAngle;
    private boolean isDragLeftTop;
    private boolean isDragRighttTop;
    private boolean isDragLeftBottom;
    private boolean isDragRightBottom;

    private Paint mPaint;
    private Canvas mBitmapCanvas;
    /**
     * Surface canvas, valid only between lockCanvas and unlockCanvasAndPost in drawAll.
     */
    private Canvas drawCanvas;
    /**
     * One-pixel offset added to a tap with no movement, so the stroke or shape made from it has
     * nonzero length.
     */
    private static final float VALUE = 1.0f;
    /**
     * Source image; mDrawBitmap below is its RGB_565 mutable copy with committed strokes painted
     * onto it.
     */
    private Bitmap mBitmap;
    private Bitmap mDrawBitmap;
    /**
     * When true, doDraw shows only the source bitmap, without any strokes.
     */
    private boolean isJustDrawOriginal;

    public SuperDrawView(Context context) {
        super(context);
    }

    public SuperDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null until start runs, so drawAll does nothing before then.
     */
    private SurfaceHolder holder;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Repaints as soon as the surface exists, since earlier drawAll calls get a null canvas
        // from lockCanvas and paint nothing.
        drawAll();
    }

    /**
     * Clears the locked canvas with a CLEAR xfermode, lets doDraw paint the frame and posts it;
     * doDraw reads mBitmap's size when clipping, so the bitmap must be set before a frame can be
     * painted.
     */
    private void drawAll() {
        if (holder != null) {
            drawCanvas = holder.lockCanvas();
            if (drawCanvas != null) {
                // 把背景色清空
                Paint paint = new Paint();
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                drawCanvas.drawPaint(paint);
                doDraw(drawCanvas);
                holder.unlockCanvasAndPost(drawCanvas);
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public void setIsMovingPic(boolean isMove) {
        mIsMovingPic = isMove;
    }

    /**
     * Resets zoom, colour, paint, pen and shape to defaults and installs the listener that turns
     * one-finger moves into panning and two-finger moves into zooming.
     */
    public void init() {
        ViewConfiguration vc = ViewConfiguration.get(getContext());
        mTouchSlop = vc.getScaledTouchSlop();
        mScale = 1.0f;
        mColor = new DrawColor(Color.RED);
        mPaint = new Paint();
        // 设置画笔宽度
        mPaint.setStrokeWidth(mPaintSize);
        mPaint.setColor(mColor.getColor());
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPen = Pen.HAND;
        mShape = Shape.HAND_WRITE;
        mTempPath = new Path();

        setOnTouchListener(new OnTouchListener() {

            // 该变量与用于判断双指是否同时放下，若不是同时放下（该变量为true，忽略此次move）
            boolean isPre = false;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touch closed: consume the event so neither panning nor drawing happens.
                if (mIsCloseTouch) {
                    return true;
                }
                // Returning false lets the event reach onTouchEvent, which handles drawing and
                // shape dragging.
                if (!mIsMovingPic) {
                    return false;
                }
                mScale = getScale();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // 单点放下
                        mTouchMode = 1;
                        mTouchLastX = event.getX();
                        mTouchLastY = event.getY();
                        break;
                    // Captures the scale, spacing and midpoint at the start of a pinch; the
                    // midpoint is also converted to bitmap coordinates so it can be pinned under
                    // the fingers.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // 双点放下
                        mTouchMode += 1;
                        mOldScale = getScale();
                        mOldDist = spacing(event);
                        mTouchCentreX = (event.getX(0) + event.getX(1)) / 2;
                        mTouchCentreY = (event.getY(0) + event.getY(1)) / 2;
                        mToucheCentreXOnGraffiti = toX(mTouchCentreX);
                        mToucheCentreYOnGraffiti = toY(mTouchCentreY);
                        // isPre makes the first single-finger move after a pinch only re-record
                        // the last position, so the pan does not jump by the distance between
                        // fingers.
                        isPre = true;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mTouchMode -= 1;
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mTouchMode = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 单点移动
                        if (mTouchMode < 2) {
                            if (isPre) {
                                isPre = false;
                                mTouchLastX = event.getX();
                                mTouchLastY = event.getY();
                                break;
                            }
                            float dx = event.getX() - mTouchLastX;
                            float dy = event.getY() - mTouchLastY;
                            setTrans(getTransX() + dx, getTransY() + dy);
                            mTouchLastX = event.getX();
                            mTouchLastY = event.getY();
                        } else {
                            // 双点缩放
                            mNewDist = spacing(event);
                            // Spacing changes smaller than the system touch slop are ignored,
                            // which keeps the zoom steady against small finger jitter.
                            if (Math.abs(mNewDist - mOldDist) < mTouchSlop) {
                                break;
                            }
                            // Example: mOldScale 1.2, mOldDist 200, mNewDist 300 gives 1.2 * 1.5 =
                            // 1.8; a result of 4.0 would be cut to 3.5 and 0.8 raised to 1.0.
                            float tempScale = mNewDist / mOldDist;
                            mScale = mOldScale * tempScale;
                            if (mScale > mMaxScale) {
                                mScale = mMaxScale;
                            }
                            if (mScale < mMinScale) {
                                mScale = mMinScale;
                            }
                            setScale(mScale);
                            // Recomputes the pan so the bitmap point first under the midpoint
                            // lands back under the current midpoint; setTrans then clamps it and
                            // repaints.
                            float dx = toTransX(mTouchCentreX, mToucheCentreXOnGraffiti);
                            float dy = toTransY(mTouchCentreY, mToucheCentreYOnGraffiti);
                            setTrans(dx, dy);
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Hit test in bitmap coordinates over the committed shapes in list order, so the earliest
     * match wins; freehand entries are skipped, arrows are tested against a band around the
     * segment and other shapes against their endpoint box grown by alterSize. On a hit it sets
     * isDrag, dragPosition and the endpoint flags and returns true.
     */
    private boolean judgeArea(float x, float y) {
        for (int i = 0; i < mDrawPathList.size(); i++) {
            float mSx = mDrawPathList.get(i).mSx;
            float mSy = mDrawPathList.get(i).mSy;
            float mDx = mDrawPathList.get(i).mDx;
            float mDy = mDrawPathList.get(i).mDy;
            if (mDrawPathList.get(i).mShape == Shape.HAND_WRITE) {
                continue;
            }
            if (mDrawPathList.get(i).mShape == Shape.ARROW) {

                // Angle of the segment with y flipped (mSy − mDy), which makes (sin, cos) of it
                // perpendicular to the arrow on screen.
                double angle = Math.atan2(mSy - mDy, mDx - mSx); // 箭头角度

                int arrowLength = 50; // 箭头的长度


                // 计算箭头

                float arrowX1 = (float) (mSx - arrowLength * Math.sin(angle)); //箭头端点x坐标

                float arrowY1 = (float) (mSy - arrowLength * Math.cos(angle));  //箭头端点y坐标

                float arrowX2 = (float) (mSx + arrowLength * Math.sin(angle));

                float arrowY2 = (float) (mSy + arrowLength * Math.cos(angle));

                float arrowX3 = (float) (mDx - arrowLength * Math.sin(angle));

                float arrowY3 = (float) (mDy - arrowLength * Math.cos(angle));

                float arrowX4 = (float) (mDx + arrowLength * Math.sin(angle));

                float arrowY4 = (float) (mDy + arrowLength * Math.cos(angle));

                //生成获取顶点角度的区域
                Region region = new Region();
                // The four points are both ends offset by 50 units each way along that
                // perpendicular, so the closed path is a band 100 units wide centred on the arrow.
                Path arrowPath = new Path();

                arrowPath.moveTo(arrowX1, arrowY1);

                arrowPath.lineTo(arrowX2, arrowY2);

                arrowPath.lineTo(arrowX4, arrowY4);

                arrowPath.lineTo(arrowX3, arrowY3);

                arrowPath.lineTo(arrowX1, arrowY1);

                arrowPath.close();


                //用于边界判断的Region
                RectF bounds = new RectF();
                arrowPath.computeBounds(bounds, true);
                // Region.setPath needs a clip region; the path's bounds, truncated to ints, are
                // used so the whole band is kept.
                region.setPath(arrowPath, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));

                if (region.contains((int) x, (int) y)) {
                    // Near the start point only mSx/mSy will move, near the end only mDx/mDy; a
                    // hit elsewhere on the band moves the whole arrow.
                    if ((mSx + alterSize >= x && mSx - alterSize <= x && mSy + alterSize >= y && mSy - alterSize <= y)) {
                        isDragTopAngle = false;
                        isDragBottomAngle = true;
                    } else if ((mDx + alterSize >= x && mDx - alterSize <= x && mDy + alterSize >= y && mDy - alterSize <= y)) {
                        isDragTopAngle = true;
                        isDragBottomAngle = false;
                    } else {
                        isDragTopAngle = false;
                        isDragBottomAngle = false;
                    }
                    isDragLeftTop = false;
                    isDragRighttTop = false;
                    isDragLeftBottom = false;
                    isDragRightBottom = false;
                    isDrag = true;
                    dragPosition = i;
                    return isDrag;
                } else {
                    continue;
                }
            }
            // Example: a shape from (100,100) to (200,150) with alterSize 30 is hit for x in
            // 70..230 and y in 70..180; the corner checks then decide which coordinate pair moves,
            // and a hit away from every corner moves the whole shape.
            if ((Math.max(mSx, mDx) + alterSize >= x && Math.min(mSx, mDx) - alterSize <= x && Math.max(mSy, mDy) + alterSize >= y && Math.min(mSy, mDy) - alterSize <= y)) {
                if ((mSx + alterSize >= x && mSx - alterSize <= x && mSy + alterSize >= y && mSy - alterSize <= y)) {
                    isDragLeftTop = false;
                    isDragRighttTop = false;
                    isDragLeftBottom = true;
                    isDragRightBottom = false;
                } else if ((mSx + alterSize >= x && mSx - alterSize <= x && mDy + alterSize >= y && mDy - alterSize <= y)) {
                    isDragLeftTop = true;
                    isDragRighttTop = false;
                    isDragLeftBottom = false;
                    isDragRightBottom = false;
                } else if ((mDx + alterSize >= x && mDx - alterSize <= x && mSy + alterSize >= y && mSy - alterSize <= y)) {
                    isDragLeftTop = false;
                    isDragRighttTop = false;
                    isDragLeftBottom = false;
                    isDragRightBottom = true;

                } else if ((mDx + alterSize >= x && mDx - alterSize <= x && mDy + alterSize >= y && mDy - alterSize <= y)) {
                    isDragLeftTop = false;
                    isDragRighttTop = true;
                    isDragLeftBottom = false;
                    isDragRightBottom = false;
                } else {
                    isDragLeftTop = false;
                    isDragRighttTop = false;
                    isDragLeftBottom = false;
                    isDragRightBottom = false;
                }
                isDragTopAngle = false;
                isDragBottomAngle = false;
                isDrag = true;
                dragPosition = i;
                return isDrag;
            }

        }
        return false;
    }

    /**
     * Handles drawing and shape editing once start has run; it only receives events when the touch
     * listener returns false, that is, with touch open and moving off.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mReady) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = mTouchX = mTouchDownX = event.getX();
                mLastTouchY = mTouchY = mTouchDownY = event.getY();
                // A down on an existing shape starts editing it instead of drawing, whatever shape
                // is selected.
                if (judgeArea(toX(mTouchDownX), toY(mTouchDownY))) {
                    isAlter = true;
                    return true;
                }

                //绘制模式
                isAlter = false;
                // Rebuilds mDrawBitmap from the source with every committed path so the new stroke
                // is previewed over a fresh picture without edit highlighting.
                initCanvas();
                draw(mBitmapCanvas, mDrawPathList);
                drawAll();

                mCurrPath = new Path();
                mCurrPath.moveTo(toX(mTouchDownX), toY(mTouchDownY));
                mIsPainting = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                mLastTouchX = mTouchX;
                mLastTouchY = mTouchY;
                mTouchX = event.getX();
                mTouchY = event.getY();
                // Moves are applied as deltas in bitmap coordinates, toX(new) − toX(last), so the
                // same finger movement shifts the shape less when zoomed in; the whole bitmap is
                // then rebuilt because the shape changed in place.
                if (isDrag) {
                    PenPath path = mDrawPathList.get(dragPosition);
                    if (isDragTopAngle) {
                        path.mDx = path.mDx + toX(mTouchX) - toX(mLastTouchX);
                        path.mDy = path.mDy + toY(mTouchY) - toY(mLastTouchY);
                    } else if (isDragBottomAngle) {
                        path.mSx = path.mSx + toX(mTouchX) - toX(mLastTouchX);
                        path.mSy = path.mSy + toY(mTouchY) - toY(mLastTouchY);
                    } else if (isDragLeftTop) {
                        path.mSx = path.mSx + toX(mTouchX) - toX(mLastTouchX);
                        path.mDy = path.mDy + toY(mTouchY) - toY(mLastTouchY);
                    } else if (isDragLeftBottom) {
                        path.mSx = path.mSx + toX(mTouchX) - toX(mLastTouchX);
                        path.mSy = path.mSy + toY(mTouchY) - toY(mLastTouchY);
                    } else if (isDragRighttTop) {
                        path.mDx = path.mDx + toX(mTouchX) - toX(mLastTouchX);
                        path.mDy = path.mDy + toY(mTouchY) - toY(mLastTouchY);
                    } else if (isDragRightBottom) {
                        path.mSy = path.mSy + toY(mTouchY) - toY(mLastTouchY);
                        path.mDx = path.mDx + toX(mTouchX) - toX(mLastTouchX);
                    } else {
                        path.mSx = path.mSx + toX(mTouchX) - toX(mLastTouchX);
                        path.mSy = path.mSy + toY(mTouchY) - toY(mLastTouchY);
                        path.mDx = path.mDx + toX(mTouchX) - toX(mLastTouchX);
                        path.mDy = path.mDy + toY(mTouchY) - toY(mLastTouchY);
                    }
                    initCanvas();
                    draw(mBitmapCanvas, mDrawPathList);
                } else if (mShape == Shape.HAND_WRITE) {
                    // Smooths freehand input: each segment is a quadratic curve with the previous
                    // touch as control point and the midpoint to the current touch as its end.
                    mCurrPath.quadTo(toX(mLastTouchX), toY(mLastTouchY), toX((mTouchX + mLastTouchX) / 2), toY((mTouchY + mLastTouchY) / 2));
                }
                drawAll();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mLastTouchX = mTouchX;
                mLastTouchY = mTouchY;
                mTouchX = event.getX();
                mTouchY = event.getY();
                // The edited shape is already in mDrawPathList, so ending a drag adds nothing.
                if (isDrag) {
                    isDrag = false;
                    isDragTopAngle = false;
                    isDragBottomAngle = false;
                    return true;
                }
                // 只点击的情况
                if (mTouchDownX == mTouchX && mTouchDownY == mTouchY
                        && mTouchDownX == mLastTouchX && mTouchDownY == mLastTouchY) {
                    // Example: down and up both at (50,50) with no move become an up point of
                    // (51,51), so the committed stroke or shape has nonzero size.
                    mTouchX += VALUE;
                    mTouchY += VALUE;
                }
                // Only a gesture that began a new drawing commits anything: freehand as the
                // accumulated path, other shapes as the down and up points, both in bitmap
                // coordinates.
                if (mIsPainting) {
                    PenPath penPath = null;
                    if (mShape == Shape.HAND_WRITE) {
                        mCurrPath.quadTo(toX(mLastTouchX), toY(mLastTouchY), toX((mTouchX + mLastTouchX) / 2), toY((mTouchY + mLastTouchY) / 2));
                        penPath = PenPath.toPath(mPen, mShape, mPaintSize, mColor.copy(), mCurrPath);
                    } else {
                        penPath = PenPath.toShape(mPen, mShape, mPaintSize, mColor.copy(), toX(mTouchDownX), toY(mTouchDownY), toX(mTouchX), toY(mTouchY));
                    }
                    addPath(penPath);
                    mIsPainting = false;
                }
                return true;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Example: a 2000x1000 bitmap in a 1000x1000 view gives widthRatio 2 and heightRatio 1, so
     * mPrivateScale is 0.5, the fitted size 1000x500 and the centring offsets 0 and 250. The
     * result depends on the view's current size, and one dp is passed to DrawUtil in bitmap units.
     */
    private void setBG() {
        if (mBitmap == null)
            return;
        int bmpWidth = mBitmap.getWidth();
        int bmpHeight = mBitmap.getHeight();

        float widthRatio = bmpWidth * 1.0f / getWidth();
        float heightRatio = bmpHeight * 1.0f / getHeight();

        if (widthRatio > heightRatio) {
            mPrivateScale = 1 / widthRatio;
            mPrivateWidth = getWidth();
            mPrivateHeight = (int) (bmpHeight * mPrivateScale);
        } else {
            mPrivateScale = 1 / heightRatio;
            mPrivateWidth = (int) (bmpWidth * mPrivateScale);
            mPrivateHeight = getHeight();
        }
        mCentreTranX = (getWidth() - mPrivateWidth) / 2f;
        mCentreTranY = (getHeight() - mPrivateHeight) / 2f;
        initCanvas();
        DrawUtil.setGraffitiPixelUnit(AppUtils.ScreenUtil.dp2px(getContext(), 1.0f) / mPrivateScale);
        drawAll();
    }

    /**
     * Fills the frame white, then maps bitmap coordinates to the view so bitmap point (0,0) lands
     * at (mCentreTranX + mTransX, mCentreTranY + mTransY) scaled by mPrivateScale * mScale, the
     * inverse of toX and toY; the translation is divided by the scale because translate follows
     * scale.
     */
    private void doDraw(Canvas canvas) {
        // 把背景填充成白色
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        float x = mCentreTranX + mTransX;
        float y = (mCentreTranY + mTransY) / (mPrivateScale * mScale);
        canvas.scale(mPrivateScale * mScale, mPrivateScale * mScale);
        canvas.translate(x / (mPrivateScale * mScale), y);

        // 保存canvas当前状态
        canvas.save();
        // Clipping to the bitmap size is done in bitmap units, after the transform has been
        // applied.
        if (!mIsDrawableOutside) {
            canvas.clipRect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        }
        if (isJustDrawOriginal) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
            return;
        }

        if (mDrawBitmap != null) {
            canvas.drawBitmap(mDrawBitmap, 0, 0, null);       //绘制路径
        }

        // Live preview of the gesture in progress; for a tap with no movement a copy of the path
        // is extended by VALUE in mTempPath, so the dot shows before the finger lifts while
        // mCurrPath itself stays unchanged.
        if (mIsPainting) {
            Path tempPath = mCurrPath;
            float value = 0;
            if (mTouchDownX == mTouchX && mTouchDownY == mTouchY
                    && mTouchDownX == mLastTouchX && mTouchDownY == mLastTouchY) {
                mTempPath.reset();
                mTempPath.addPath(tempPath);
                mTempPath.quadTo(toX(mLastTouchX), toY(mLastTouchY), toX((mTouchX + mLastTouchX + VALUE) / 2), toY((mTouchY + mLastTouchY + VALUE) / 2));
                tempPath = mTempPath;
                value = VALUE;
            }
            mPaint.setStrokeWidth(mPaintSize);
            mPaint.setColor(mColor.getColor());
            if (mShape == Shape.HAND_WRITE) {
                draw(canvas, mPaint, tempPath);
            } else {
                // Shape preview runs from the down point to the current point and is hidden while
                // an existing shape is being dragged.
                if (!isDrag) {
                    draw(canvas, mShape, mPaint, toX(mTouchDownX), toY(mTouchDownY), toX(mTouchX + value), toY(mTouchY + value), false);
                }
            }
        }
        // 把剪辑区域恢复成之前的保存的状态
        canvas.restore();
    }

    private void draw(Canvas canvas, Paint paint, Path path) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }

    /**
     * The arrow draws with a copy of the paint set to FILL at five times the stroke width, so the
     * shared mPaint keeps its settings; HAND_WRITE must not reach this method, as the default
     * branch throws.
     */
    private void draw(Canvas canvas, Shape shape, Paint paint, float x1, float y1, float x2, float y2, boolean isAlter) {
        // mPaint is shared. Each path sets its own width and colour, and every shape draw resets the
        // style to STROKE first, so a FILL set for one shape does not carry to the next.
        paint.setStyle(Paint.Style.STROKE);
        switch (shape) {
            case LINE:
                DrawUtil.drawLine(canvas, x1, y1, x2, y2, paint);
                break;
            case ARROW:
                Paint paint1 = new Paint(paint);
                paint1.setAntiAlias(true);
                paint1.setStyle(Paint.Style.FILL);
                paint1.setStrokeWidth(paint.getStrokeWidth() * 5);
                DrawUtil.drawArrow(canvas, x1, y1, x2, y2, paint1, isAlter);
                break;
            case FILL_RECT:
                paint.setStyle(Paint.Style.FILL);
                DrawUtil.drawRect(canvas, x1, y1, x2, y2, paint);
                break;
            case HOLLOW_RECT:
                DrawUtil.drawRect(canvas, x1, y1, x2, y2, paint);
                break;
            case FILL_CIRCLE:
                paint.setStyle(Paint.Style.FILL);
                DrawUtil.drawOval(canvas, x1, y1, x2, y2, paint, isAlter);
                break;
            case HOLLOW_CIRCLE:
                DrawUtil.drawOval(canvas, x1, y1, x2, y2, paint, isAlter);
                break;
            default:
                throw new RuntimeException("unknown shape:" + shape);
        }
    }

    /**
     * 全部重绘
     *
     * @param canvas
     */
    private void draw(Canvas canvas, CopyOnWriteArrayList<PenPath> penList) {
        // The entry at dragPosition is drawn with isAlter true while editing; the size check keeps
        // an index left over from a removed entry from being used.
        for (PenPath penPath : penList) {
            if (isAlter) {
                if (dragPosition < penList.size() && penPath == penList.get(dragPosition)) {
                    draw(canvas, penPath, true);
                    continue;
                }
            }
            draw(canvas, penPath, false);
        }
    }

    /**
     * Uses the width and colour stored in the entry, so each path keeps the look it was made with
     * regardless of the current pen settings.
     */
    private void draw(Canvas canvas, PenPath penPath, boolean isAlter) {
        mPaint.setStrokeWidth(penPath.mStrokeWidth);
        mPaint.setColor(penPath.mColor.getColor());
        if (penPath.mShape == Shape.HAND_WRITE) {
            draw(canvas, mPaint, penPath.getPath());
        } else {
            float[] sxSy = penPath.getSxSy();
            float[] dxDy = penPath.getDxDy();
            draw(canvas, penPath.mShape, mPaint, sxSy[0], sxSy[1], dxDy[0], dxDy[1], isAlter);
        }
    }

    /**
     * Example: mCentreTranX 0, mTransX −100, mPrivateScale 0.5 and mScale 2 map view x 400 to (400
     * + 100) / 1 = 500 in bitmap pixels.
     */
    public final float toX(float x) {
        return (x - mCentreTranX - mTransX) / (mPrivateScale * mScale);
    }

    public final float toY(float y) {
        return (y - mCentreTranY - mTransY) / (mPrivateScale * mScale);
    }

    /**
     * Inverse of toX, solved for the pan: the mTransX that puts bitmap x xOnBitmap under view x.
     */
    public final float toTransX(float x, float xOnBitmap) {
        return -xOnBitmap * (mPrivateScale * mScale) + x - mCentreTranX;
    }

    public final float toTransY(float y, float yOnBitmap) {
        return -yOnBitmap * (mPrivateScale * mScale) + y - mCentreTranY;
    }

    /**
     * Returns the live list, so changes made by the caller affect what is drawn.
     */
    public CopyOnWriteArrayList<PenPath> getDrawPath() {
        return mDrawPathList;
    }

    /**
     * Paints the new entry straight onto mDrawBitmap without a full rebuild, then reports the
     * drawn and undone counts to the listener.
     */
    public final void addPath(PenPath penPath) {
        mDrawPathList.add(penPath);
        draw(mBitmapCanvas, penPath, false);
        if (mDrawStateListener != null) {
            mDrawStateListener.undo(mDrawPathList.size());
            mDrawStateListener.forward(mUndoPathList.size());
        }
    }

    /**
     * Discards every rasterised stroke by making a fresh mutable RGB_565 copy of the source;
     * callers redraw the path list onto it afterwards.
     */
    private void initCanvas() {
        if (mBitmap == null) {
            return;
        }
        mDrawBitmap = mBitmap.copy(Bitmap.Config.RGB_565, true);
        mBitmapCanvas = new Canvas(mDrawBitmap);
    }

    // 判断位置是否还能容纳目标图片
    private void judgePosition() {
        // A scaled image narrower than the view is kept fully inside it; a wider one must cover
        // the view edge to edge. Example: view 1000, scaled width 1500, mCentreTranX 0: mTransX
        // 100 is reset to 0 and −600 becomes −500.
        if (mPrivateWidth * mScale < getWidth()) {
            if ((mTransX + mCentreTranX) < 0) {
                mTransX = -mCentreTranX;
            } else if ((mTransX + mCentreTranX + mPrivateWidth * mScale) > getWidth()) {
                mTransX = getWidth() - mCentreTranX - mPrivateWidth * mScale;
            }
        } else {
            if ((mTransX + mCentreTranX) > 0) {
                mTransX = -mCentreTranX;
            } else if ((mTransX + mCentreTranX + mPrivateWidth * mScale) < getWidth()) {
                mTransX = getWidth() - mCentreTranX - mPrivateWidth * mScale;
            }
        }
        if (mPrivateHeight * mScale < getHeight()) {
            if ((mTransY + mCentreTranY) < 0) {
                mTransY = -mCentreTranY;
            } else if ((mTransY + mCentreTranY + mPrivateHeight * mScale) > getHeight()) {
                mTransY = getHeight() - mCentreTranY - mPrivateHeight * mScale;
            }
        } else {
            if ((mTransY + mCentreTranY) > 0) {
                mTransY = -mCentreTranY;
            } else if ((mTransY + mCentreTranY + mPrivateHeight * mScale) < getHeight()) {
                mTransY = getHeight() - mCentreTranY - mPrivateHeight * mScale;
            }
        }
    }

    /**
     * 保存图片
     */
    public void save() {
        // Rebuilds without edit highlighting and hands mDrawBitmap itself to the listener.
        isAlter = false;
        initCanvas();
        draw(mBitmapCanvas, mDrawPathList);
        if (mDrawStateListener != null) {
            mDrawStateListener.onSaved(mDrawBitmap);
        }
    }

    /**
     * 清空绘图
     */
    public void clear() {
        // Empties both lists and repaints the plain picture; the listener is not told the new
        // counts.
        mDrawPathList.clear();
        mUndoPathList.clear();
        initCanvas();
        drawAll();
    }

    /**
     * 撤销
     */
    public void undo() {
        // Moves the newest entry onto the redo stack, tells the listener both counts and rebuilds
        // the picture from what remains.
        if (mDrawPathList.size() > 0) {
            PenPath penPath = mDrawPathList.get(mDrawPathList.size() - 1);
            mDrawPathList.remove(penPath);
            mUndoPathList.add(penPath);
            if (mDrawStateListener != null) {
                mDrawStateListener.undo(mDrawPathList.size());
                mDrawStateListener.forward(mUndoPathList.size());
            }
            initCanvas();
            draw(mBitmapCanvas, mDrawPathList);
            drawAll();
        }
    }

    /**
     * 重做
     */
    public void forward() {
        // Moves the newest undone entry back to the end of the drawn list, rebuilds and reports
        // both counts.
        if (mUndoPathList.size() > 0) {
            PenPath pen = mUndoPathList.get(mUndoPathList.size() - 1);
            mUndoPathList.remove(pen);
            mDrawPathList.add(pen);
            initCanvas();
            draw(mBitmapCanvas, mDrawPathList);
            drawAll();
            if (mDrawStateListener != null) {
                mDrawStateListener.undo(mDrawPathList.size());
                mDrawStateListener.forward(mUndoPathList.size());
            }
        }
    }

    /**
     * 判断是否有被撤销的图形
     */
    public boolean isModified() {
        // True only while the redo stack holds entries; drawing new paths does not change the
        // result.
        return mUndoPathList.size() != 0;
    }

    public void centrePic() {
        // At mScale 1 the fitted image never exceeds the view, so judgePosition leaves the zero
        // pan in place and the picture ends up centred.
        mScale = 1.0f;
        mTransX = 0.0f;
        mTransY = 0.0f;
        judgePosition();
        drawAll();
    }

    public void setJustDrawOriginal(boolean is) {
        isJustDrawOriginal = is;
        drawAll();
    }

    public boolean isJustDrawOriginal() {
        return isJustDrawOriginal;
    }

    public void setColor(int color) {
        mColor.setColor(color);
    }

    /**
     * Ignored until a bitmap has been set.
     */
    public void setColor(Bitmap color) {
        if (mBitmap == null)
            return;
        mColor.setColor(color);
    }

    public DrawColor getColor() {
        return mColor;
    }

    public void setColor(Bitmap colorBitmap, Shader.TileMode tileX, Shader.TileMode tileY) {
        if (mBitmap == null)
            return;
        mColor.setColor(colorBitmap, tileX, tileY);
    }

    public DrawColor getGraffitiColor() {
        return mColor;
    }

    /**
     * Clamps the pan for the new scale but does not repaint; the pinch code calls setTrans
     * straight after, which does.
     */
    public void setScale(float scale) {
        mScale = scale;
        judgePosition();
    }

    public float getScale() {
        return mScale;
    }

    public void setPen(Pen pen) {
        if (pen == null) {
            throw new RuntimeException("Pen can't be null");
        }
        Pen oldPen = mPen;
        mPen = pen;
    }

    public Pen getPen() {
        return mPen;
    }

    /**
     * 设置画笔形状
     *
     * @param shape
     */
    public void setShape(Shape shape) {
        // Choosing a shape also leaves pan mode and redraws the picture without edit highlighting.
        if (shape == null) {
            throw new RuntimeException("Shape can't be null");
        }
        mShape = shape;
        mIsMovingPic = false;
        isAlter = false;
        initCanvas();
        draw(mBitmapCanvas, mDrawPathList);
        drawAll();
    }

    public Shape getShape() {
        return mShape;
    }

    /**
     * 设置位移
     *
     * @param transX
     * @param transY
     */
    public void setTrans(float transX, float transY) {
        mTransX = transX;
        mTransY = transY;
        judgePosition();
        drawAll();
    }

    /**
     * 设置X轴位移
     *
     * @param transX
     */
    public void setTransX(float transX) {
        mTransX = transX;
        judgePosition();
        drawAll();
    }

    public float getTransX() {
        return mTransX;
    }

    /**
     * 设置Y轴位移
     *
     * @param transY
     */
    public void setTransY(float transY) {
        mTransY = transY;
        judgePosition();
        drawAll();
    }

    public float getTransY() {
        return mTransY;
    }

    /**
     * Applies to strokes made afterwards; committed entries keep their own stored width.
     */
    public void setPaintSize(float size) {
        mPaintSize = size;
    }

    public float getPaintSize() {
        return mPaintSize;
    }

    public void setIsDrawableOutside(boolean isDrawableOutside) {
        mIsDrawableOutside = isDrawableOutside;
    }

    public boolean getIsDrawableOutside() {
        return mIsDrawableOutside;
    }

    public int getBitmapWidthOnView() {
        return mPrivateWidth;
    }

    public int getBitmapHeightOnView() {
        return mPrivateHeight;
    }

    public float getOriginalPivotX() {
        return mOriginalPivotX;
    }

    public float getOriginalPivotY() {
        return mOriginalPivotY;
    }

    /**
     * 画笔类型，目前只有HAND一种手绘类型
     */
    public enum Pen {
        HAND,
    }

    /**
     * 画笔形状
     */
    public enum Shape {
        /**
         * 手绘
         */
        HAND_WRITE,

        /**
         * 箭头
         */
        ARROW,

        /**
         * 直线
         */
        LINE,

        /**
         * 填充圆形
         */
        FILL_CIRCLE,

        /**
         * 空心圆形
         */
        HOLLOW_CIRCLE,

        /**
         * 填充矩形
         */
        FILL_RECT,

        /**
         * 空心矩形
         */
        HOLLOW_RECT,
    }

    /**
     * 计算两手指间的距离
     *
     * @param event
     * @return
     */
    private float spacing(MotionEvent event) {
        // Uses pointer indices 0 and 1 only, so a third finger has no effect on the distance.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void setDrawStateListener(DrawStateListener listener) {
        mDrawStateListener = listener;
    }

    public void setBitmap(Bitmap bm) {
        mBitmap = bm;
    }

    /**
     * setBitmap must have been called first, since the bitmap's size is read at once; onReady
     * fires only on the first call, when mReady flips to true.
     */
    public void start() {
        mOriginalWidth = mBitmap.getWidth();
        mOriginalHeight = mBitmap.getHeight();
        mOriginalPivotX = mOriginalWidth / 2.0f;
        mOriginalPivotY = mOriginalHeight / 2.0f;
        // Each call re-runs init, resetting zoom, colour and shape and replacing the touch
        // listener.
        init();
        holder = getHolder();
        holder.addCallback(this);
        setBG();
        if (!mReady) {
            if (mDrawStateListener != null) {
                mDrawStateListener.onReady();
            }
            mReady = true;
        }
    }

    /**
     * 是否关闭触屏动作
     *
     * @param is
     */
    public void closeTouch(boolean is) {
        // Closing touch recentres the picture; in both cases editing ends and the picture is
        // rebuilt and repainted.
        mIsCloseTouch = is;
        if (mIsCloseTouch) {
            centrePic();
        }
        isAlter = false;
        initCanvas();
        draw(mBitmapCanvas, mDrawPathList);
        drawAll();
    }
}
