/*
 * Caches a top-cropped image and the title, tag and time text views of one topic item, found once
 * by id so that binding only sets their contents.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class TopicCollectionViewHolder extends RecyclerView.ViewHolder {
    public TopCropImageView iv_topic_img;
    public TextView tv_topic_title;
    public TextView tv_topic_tag;
    public TextView tv_topic_time;
    public TopicCollectionViewHolder(View itemView) {
        super(itemView);
        // The image cast needs a TopCropImageView at iv_topic_img; the same ids serve the Q&A and
        // subject collection holders.
        iv_topic_img = (TopCropImageView) itemView.findViewById(R.id.iv_topic_img);
        tv_topic_title = (TextView) itemView.findViewById(R.id.tv_topic_title);
        tv_topic_tag = (TextView) itemView.findViewById(R.id.tv_topic_tag);
        tv_topic_time = (TextView) itemView.findViewById(R.id.tv_topic_time);
    }
}
