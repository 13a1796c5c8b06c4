package com.app.meiyuan.mvp.widgets.graffiti;

import android.graphics.Path;

/**
 * One committed stroke or shape of the graffiti view, in bitmap coordinates. A hand-written
 * stroke keeps its Path; a shape keeps its start (mSx, mSy) and end (mDx, mDy) points, which the
 * view moves in place while the shape is dragged.
 */
public class PenPath {
    public SuperDrawView.Pen mPen;
    public SuperDrawView.Shape mShape;
    public float mStrokeWidth;
    public DrawColor mColor;
    public Path mPath;
    public float mSx, mSy, mDx, mDy;

    public static PenPath toShape(SuperDrawView.Pen pen, SuperDrawView.Shape shape, float width, DrawColor color,
                                  float sx, float sy, float dx, float dy) {
        PenPath path = new PenPath();
        path.mPen = pen;
        path.mShape = shape;
        path.mStrokeWidth = width;
        path.mColor = color;
        path.mSx = sx;
        path.mSy = sy;
        path.mDx = dx;
        path.mDy = dy;
        return path;
    }

    public static PenPath toPath(SuperDrawView.Pen pen, SuperDrawView.Shape shape, float width, DrawColor color, Path p) {
        PenPath path = new PenPath();
        path.mPen = pen;
        path.mShape = shape;
        path.mStrokeWidth = width;
        path.mColor = color;
        path.mPath = p;
        return path;
    }

    public Path getPath() {
        return mPath;
    }

    public float[] getSxSy() {
        return new float[]{mSx, mSy};
    }

    public float[] getDxDy() {
        return new float[]{mDx, mDy};
    }
}
