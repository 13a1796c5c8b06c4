/*
 * Caches one album tile's DynamicHeightImageView, tag text and check mark, found by id once.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.etsy.android.grid.util.DynamicHeightImageView;

/**
 * 素材相册
 */

public class MaterialAlbumViewHolder extends RecyclerView.ViewHolder {
    public DynamicHeightImageView iv_dynamic;
    public TextView tv_tags;
    public ImageView checkmark;

    public MaterialAlbumViewHolder(View view) {
        super(view);
        iv_dynamic = (DynamicHeightImageView) view.findViewById(R.id.iv_dynamic);
        tv_tags = (TextView) view.findViewById(R.id.tv_tags);
        checkmark = (ImageView) view.findViewById(R.id.check_album);
        // The check mark is made visible when the holder is built, so each tile starts with it
        // shown. The layout must contain check_album, or this call throws.
        checkmark.setVisibility(View.VISIBLE);
    }
}
