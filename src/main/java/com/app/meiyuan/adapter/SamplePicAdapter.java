/*
 * Supplies an AutoRVAdapter with a layout id and a bind step; the base class holds the list and
 * the holder, and each bind loads one photo into iv_sample.
 */
package com.app.meiyuan.adapter;

import android.content.Context;

import com.app.meiyuan.R;
import com.app.meiyuan.bean.CommenUsePhotoObject;
import com.app.meiyuan.image.GlideRoundTransform;
import com.app.meiyuan.widgets.carousellayout.AutoRVAdapter;
import com.app.meiyuan.widgets.carousellayout.ViewHolder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SamplePicAdapter extends AutoRVAdapter {


    public Context context;
    public SamplePicAdapter(Context context, ArrayList<?> list) {
        super(context, list);
        this.context=context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Elements must be CommenUsePhotoObject.Content. Each one's img.t.url is loaded as a
        // bitmap, passed through GlideRoundTransform with 8, then center-cropped.
        CommenUsePhotoObject.Content model = (CommenUsePhotoObject.Content) list.get(position);
        Glide.with(context).load(model.img.t.url).asBitmap().transform(new GlideRoundTransform(context, 8)).centerCrop().into(holder.getImageView(R.id.iv_sample));
    }

    @Override
    public int onCreateViewLayoutID(int viewType) {
        return R.layout.item_sample_adapter;
    }
}
