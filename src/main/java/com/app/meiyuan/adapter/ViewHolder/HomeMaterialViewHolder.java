/*
 * Holds the image and title views of one material grid item, found by id at construction. The
 * image is a DynamicHeightImageView, and its cast fails if the layout uses another type at that
 * id.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.etsy.android.grid.util.DynamicHeightImageView;

public class HomeMaterialViewHolder extends RecyclerView.ViewHolder {
    public DynamicHeightImageView video_img;
    public TextView video_title, teacher_name;

    public HomeMaterialViewHolder(View view) {
        super(view);
        video_img = (DynamicHeightImageView) view.findViewById(R.id.video_imageview);
        video_title = (TextView) view.findViewById(R.id.video_title);
    }
}
