/*
 * Caches the top-cropped image, title, tag and time views of one collected item, found once by id
 * when RecyclerView creates the holder.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class SubjectCollectionViewHolder extends RecyclerView.ViewHolder {
    public TopCropImageView iv_subject_img;
    public TextView tv_subject_title;
    public TextView tv_subject_tag;
    public TextView tv_subject_time;
    public SubjectCollectionViewHolder(View itemView) {
        super(itemView);
        // The ids are the shared iv_topic_/tv_topic_ set also used by QaCollectionViewHolder and
        // TopicCollectionViewHolder, so renaming one in a layout affects all three holders.
        iv_subject_img = (TopCropImageView) itemView.findViewById(R.id.iv_topic_img);
        tv_subject_title = (TextView) itemView.findViewById(R.id.tv_topic_title);
        tv_subject_tag = (TextView) itemView.findViewById(R.id.tv_topic_tag);
        tv_subject_time = (TextView) itemView.findViewById(R.id.tv_topic_time);
    }
}
