/*
 * Provides a generic row holder that finds child views by id on first use and caches them, with
 * helpers that set text and load images through Glide. Adapters call getView or the setters while
 * binding. The cache lives as long as the holder, so later binds of a recycled row skip
 * findViewById. Image loads use the application context and bypass Glide's memory cache.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.base.BaseApplication;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.image.MyPlaceDrawable;
import com.bumptech.glide.Glide;


public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Used only to build the rounded-corner transform in setRoundImageByUrl.
     */
    private Context context;
    /** 按id缓存已查找的子View */
    private final SparseArray<View> views;
    public View convertView;

    public BaseViewHolder(View convertView, Context context) {
        super(convertView);
        this.views = new SparseArray<>();
        this.convertView = convertView;
        this.context=context;
    }

    public View getConvertView() {
        return convertView;
    }


    /**
     * Checks the cache first and calls findViewById on a miss. A null result is stored but counts
     * as a miss again on the next call. Because the cast is unchecked, a wrong target type fails
     * with ClassCastException at the caller's assignment.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * Returns this, so several setText calls can be chained.
     */
    public BaseViewHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /**
     * A null or empty url loads the default placeholder drawable itself, so the row shows that
     * image instead of keeping the one it had before.
     */
    public void setImageByUrl(int viewId, String url) {
        if(!TextUtils.isEmpty(url)){
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId()).skipMemoryCache(true).into((ImageView) getView(viewId));
        }else{
            Glide.with(BaseApplication.getInstance().getApplicationContext()).load(Integer.valueOf(MyPlaceDrawable.getinstens().getDefultDrawableId())).skipMemoryCache(true).into((ImageView) getView(viewId));
        }

    }

    /**
     * Same two paths as setImageByUrl, but it rounds the corners with radius 4 and then
     * center-crops the image to fill the view.
     */
    public void setRoundImageByUrl(int viewId, String url) {
        if(!TextUtils.isEmpty(url)){
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(url).placeholder(MyPlaceDrawable.getinstens().getDefultDrawableId())
                    .skipMemoryCache(true).transform(new GlideRoundTransform(context, 4)).centerCrop().into((ImageView) getView(viewId));
        }else{
            Glide.with(BaseApplication.getInstance().getApplicationContext())
                    .load(Integer.valueOf(MyPlaceDrawable.getinstens().getDefultDrawableId()))
                    .skipMemoryCache(true).transform(new GlideRoundTransform(context, 4)).centerCrop().into((ImageView) getView(viewId));
        }

    }

    /**
     * Sets a local drawable directly, without going through Glide.
     */
    public void setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }


}
