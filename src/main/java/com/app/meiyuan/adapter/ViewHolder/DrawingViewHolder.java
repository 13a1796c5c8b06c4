/*
 * Caches the image, title and view-count views of one drawing list item, so a RecyclerView adapter
 * can bind each item's data without looking the views up again on every bind.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.etsy.android.grid.util.DynamicHeightImageView;

public class DrawingViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout ly_item_drawing;
    public DynamicHeightImageView img_drawing;
    public TextView title_drawing,lookNumTv;
    public DrawingViewHolder(View itemView) {
        super(itemView);
        // The cast assumes the layout's img_drawing is a DynamicHeightImageView; any other view
        // type under that id throws ClassCastException when the holder is created.
        img_drawing = (DynamicHeightImageView)itemView.findViewById(R.id.img_drawing);
        title_drawing = (TextView)itemView.findViewById(R.id.title_drawing);
        lookNumTv = (TextView)itemView.findViewById(R.id.look_num_tv);
    }
}
