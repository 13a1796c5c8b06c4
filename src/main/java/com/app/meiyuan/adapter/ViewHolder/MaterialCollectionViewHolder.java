/*
 * Caches the views of one collected material row, a TopCropImageView cover and title, tag and time
 * texts, found by id once. It reads the same tv_topic and iv_topic ids as the lesson and live
 * collection holders but has no tag images.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

/**
 * 用户收藏
 */

public class MaterialCollectionViewHolder extends RecyclerView.ViewHolder {
    public TopCropImageView iv_material_img;
    public TextView tv_material_title, tv_material_tag, tv_material_time;

    public MaterialCollectionViewHolder(View view) {
        super(view);
        iv_material_img = (TopCropImageView) view.findViewById(R.id.iv_topic_img);
        tv_material_title = (TextView) view.findViewById(R.id.tv_topic_title);

        tv_material_tag = (TextView) view.findViewById(R.id.tv_topic_tag);
        tv_material_time = (TextView) view.findViewById(R.id.tv_topic_time);
    }
}
