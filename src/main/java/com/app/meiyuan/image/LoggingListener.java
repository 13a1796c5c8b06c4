package com.app.meiyuan.image;

import android.util.Log;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide 请求监听：记录加载结果，不拦截 Glide 的默认处理
 */
public class LoggingListener<A, B> implements RequestListener<A, B> {

    private static final String TAG = "Glide";

    @Override
    public boolean onException(Exception e, A model, Target<B> target, boolean isFirstResource) {
        Log.d(TAG, "onException: " + model, e);
        return false;
    }

    @Override
    public boolean onResourceReady(B resource, A model, Target<B> target, boolean isFromMemoryCache, boolean isFirstResource) {
        Log.d(TAG, "onResourceReady: " + model);
        return false;
    }
}
