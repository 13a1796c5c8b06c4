/*
 * Caches the four views that every collection detail row shares, so binding code can reuse them
 * instead of searching the item layout again. Each subclass adds lookups for its own row type.
 */
package com.app.meiyuan.mvp.framework.adapter.holder.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class BaseCollectionDetailViewHolder extends RecyclerView.ViewHolder {

    public ImageView contentImv;
    public TextView tv_title;
    public ImageView selectedImv;
    public View contentView;

    /**
     * If any of these ids is missing from the inflated layout, its field is left null.
     */
    public BaseCollectionDetailViewHolder(View itemView) {
        super(itemView);
        contentView = itemView.findViewById(R.id.collection_detail_content_view);
        contentImv = (ImageView) itemView.findViewById(R.id.collection_detail_content_imv);
        tv_title = (TextView) itemView.findViewById(R.id.collection_detail_title_tv);
        selectedImv = (ImageView) itemView.findViewById(R.id.collection_move_imv);
    }
}
