/*
 * Caches the image, title, tag and time views of one collected follow-drawing item.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class FollowdrawCollectionViewHolder extends RecyclerView.ViewHolder {
    public TopCropImageView iv_follow_img;
    public TextView tv_follow_title,tv_follow_tag,tv_follow_time;
    public FollowdrawCollectionViewHolder(View view) {
        super(view);
        // The fields carry follow names but read the iv_topic_img and tv_topic_* ids, so the item
        // layout must define those topic ids, or the fields stay null.
        iv_follow_img = (TopCropImageView) itemView.findViewById(R.id.iv_topic_img);
        tv_follow_title = (TextView) itemView.findViewById(R.id.tv_topic_title);
        tv_follow_tag = (TextView) itemView.findViewById(R.id.tv_topic_tag);
        tv_follow_time = (TextView) itemView.findViewById(R.id.tv_topic_time);
    }
}
