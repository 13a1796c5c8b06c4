/*
 * Wraps a list item and caches its single image view, item_tricks_list_imv, found once by id at
 * creation.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.app.meiyuan.R;

public class TricksListViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public TricksListViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.item_tricks_list_imv);
    }


}
