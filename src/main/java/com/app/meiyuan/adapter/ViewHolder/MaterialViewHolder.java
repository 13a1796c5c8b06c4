/*
 * Caches one material grid tile: a DynamicHeightImageView, a tag text and its RelativeLayout
 * container, each found by id once. It shares the iv_dynamic and tv_tags ids with
 * MaterialAlbumViewHolder but has no check mark.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.etsy.android.grid.util.DynamicHeightImageView;

public class MaterialViewHolder extends RecyclerView.ViewHolder {
    public DynamicHeightImageView iv_dynamic;
    public TextView tv_tags;
    public RelativeLayout tag_ly;

    public MaterialViewHolder(View view) {
        super(view);
        iv_dynamic = (DynamicHeightImageView) view.findViewById(R.id.iv_dynamic);
        tag_ly = (RelativeLayout) view.findViewById(R.id.tag_ly);
        tv_tags = (TextView) view.findViewById(R.id.tv_tags);
    }
}
