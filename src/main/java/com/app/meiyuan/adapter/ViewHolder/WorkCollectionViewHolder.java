/*
 * Holds the cover image and the title, tag and time views of one collection row, looked up once
 * from the inflated row so an adapter can bind data by reading these public fields.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class WorkCollectionViewHolder extends RecyclerView.ViewHolder{

    public TopCropImageView iv_topic_img;
    public TextView tv_topic_tag,tv_topic_time,tv_topic_title;


    public WorkCollectionViewHolder(View itemView) {
        super(itemView);
        // Lookups run against itemView, so an id missing from the inflated layout leaves its field
        // null, and a widget of the wrong type throws ClassCastException here.
        iv_topic_img=(TopCropImageView) itemView.findViewById(R.id.iv_topic_img);
        tv_topic_title=(TextView)itemView.findViewById(R.id.tv_topic_title);
        tv_topic_tag=(TextView)itemView.findViewById(R.id.tv_topic_tag);
        tv_topic_time=(TextView)itemView.findViewById(R.id.tv_topic_time);
    }
}
