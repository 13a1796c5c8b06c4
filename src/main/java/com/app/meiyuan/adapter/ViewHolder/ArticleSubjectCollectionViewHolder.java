/*
 * Caches the four views of one collected article-subject row for a RecyclerView adapter, reading
 * them by the same topic ids the other collection holders use.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class ArticleSubjectCollectionViewHolder extends RecyclerView.ViewHolder {
    public TopCropImageView iv_article_subject_img;//图片
    public TextView tv_article_subject_title;//标题
    public TextView tv_article_subject_tag;//标签
    public TextView tv_article_subject_time;//时间
    /**
     * The casts require iv_topic_img to be a TopCropImageView and the other three ids to be
     * TextViews; otherwise construction throws ClassCastException.
     */
    public ArticleSubjectCollectionViewHolder(View convertView){
        super(convertView);
        iv_article_subject_img = (TopCropImageView) convertView.findViewById(R.id.iv_topic_img);
        tv_article_subject_title = (TextView) convertView.findViewById(R.id.tv_topic_title);
        tv_article_subject_tag = (TextView)convertView.findViewById(R.id.tv_topic_tag);
        tv_article_subject_time = (TextView) convertView.findViewById(R.id.tv_topic_time);
    }
}
