package com.app.meiyuan.widgets.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片换了时通知 Delegate 的 ImageView（调用方据此让缩放查看重新适配新图片）
 */
public class PrImageView extends ImageView {

    public interface Delegate {
        void onDrawableChanged(Drawable drawable);
    }

    private Delegate delegate;

    public PrImageView(Context context) {
        super(context);
    }

    public PrImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (delegate != null) {
            delegate.onDrawableChanged(drawable);
        }
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        if (delegate != null) {
            delegate.onDrawableChanged(getDrawable());
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        if (delegate != null) {
            delegate.onDrawableChanged(getDrawable());
        }
    }
}
