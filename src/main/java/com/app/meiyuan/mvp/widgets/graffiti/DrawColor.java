package com.app.meiyuan.mvp.widgets.graffiti;

import android.graphics.Bitmap;
import android.graphics.Shader;

/**
 * The pen colour of the graffiti view: a plain colour, or a bitmap to be tiled.
 */
public class DrawColor {
    private int mColor;
    private Bitmap mBitmap;
    private Shader.TileMode mTileX = Shader.TileMode.MIRROR;
    private Shader.TileMode mTileY = Shader.TileMode.MIRROR;

    public DrawColor(int color) {
        mColor = color;
    }

    public void setColor(int color) {
        mColor = color;
        mBitmap = null;
    }

    public void setColor(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public void setColor(Bitmap bitmap, Shader.TileMode tileX, Shader.TileMode tileY) {
        mBitmap = bitmap;
        mTileX = tileX;
        mTileY = tileY;
    }

    public int getColor() {
        return mColor;
    }

    public DrawColor copy() {
        DrawColor color = new DrawColor(mColor);
        color.mBitmap = mBitmap;
        color.mTileX = mTileX;
        color.mTileY = mTileY;
        return color;
    }
}
