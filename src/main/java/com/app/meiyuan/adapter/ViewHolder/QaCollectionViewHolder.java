/*
 * Caches the image, tag, title and time views of one collected item, looked up once in the
 * constructor so that binding only has to set their contents.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class QaCollectionViewHolder extends RecyclerView.ViewHolder {
    public TopCropImageView iv_qa_img;
    public TextView tv_qa_tag;
    public TextView tv_qa_title;
    public TextView tv_qa_time;
    public QaCollectionViewHolder(View itemView) {
        super(itemView);
        // These are the same iv_topic_/tv_topic_ ids that TopicCollectionViewHolder and
        // SubjectCollectionViewHolder read, so all three can wrap views that use those ids; the
        // image must be a TopCropImageView or this cast fails.
        iv_qa_img = (TopCropImageView) itemView.findViewById(R.id.iv_topic_img);
        tv_qa_tag = (TextView) itemView.findViewById(R.id.tv_topic_tag);
        tv_qa_title = (TextView) itemView.findViewById(R.id.tv_topic_title);
        tv_qa_time = (TextView) itemView.findViewById(R.id.tv_topic_time);
    }
}
