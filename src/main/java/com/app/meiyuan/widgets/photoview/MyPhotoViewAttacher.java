package com.app.meiyuan.widgets.photoview;

import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * 可选择“顶部裁剪”的缩放查看：长图按控件宽度铺满、从顶部开始显示，而不是整张缩小居中
 */
public class MyPhotoViewAttacher extends PhotoViewAttacher {

    private boolean isSetTopCrop;

    public MyPhotoViewAttacher(ImageView imageView) {
        super(imageView);
    }

    public void setIsSetTopCrop(boolean isSetTopCrop) {
        this.isSetTopCrop = isSetTopCrop;
    }

    /** 按当前图片重新计算初始显示方式 */
    public void setUpdateBaseMatrix() {
        update();
    }

    @Override
    protected void computeBaseMatrix(Matrix matrix, float viewWidth, float viewHeight, float drawableWidth, float drawableHeight) {
        if (isSetTopCrop) {
            float scale = viewWidth / drawableWidth;
            matrix.setScale(scale, scale);
        } else {
            super.computeBaseMatrix(matrix, viewWidth, viewHeight, drawableWidth, drawableHeight);
        }
    }
}
