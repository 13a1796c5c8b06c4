/*
 * Holds the image, title, tag and time views of one collected-article row, so a RecyclerView
 * adapter can fill them without repeated lookups.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class ArticleCollectionViewHolder extends RecyclerView.ViewHolder {
    public TopCropImageView iv_article_img;//图片
    public TextView tv_article_title;//标题
    public TextView tv_article_tag;//标签
    public TextView tv_article_time;//时间
    /**
     * Finds each view once by the shared topic ids. A layout without one of these ids leaves that
     * field null.
     */
    public ArticleCollectionViewHolder(View convertView){
        super(convertView);
        iv_article_img = (TopCropImageView) convertView.findViewById(R.id.iv_topic_img);
        tv_article_title = (TextView) convertView.findViewById(R.id.tv_topic_title);
        tv_article_tag = (TextView)convertView.findViewById(R.id.tv_topic_tag);
        tv_article_time = (TextView) convertView.findViewById(R.id.tv_topic_time);
    }
}
