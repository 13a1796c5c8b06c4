/*
 * Holds the image, title, tag and time views of one collected concise-content row, using the same
 * topic ids as the other collection holders so one layout with those ids fits each of them.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class ConciseCollectionViewHolder extends RecyclerView.ViewHolder {
    public TopCropImageView iv_concise_img;//图片
    public TextView tv_concise_title;//标题
    public TextView tv_concise_tag;//标签
    public TextView tv_concise_time;//时间
    /**
     * Runs each lookup once; a missing id leaves its field null.
     */
    public ConciseCollectionViewHolder(View convertView){
        super(convertView);
        iv_concise_img = (TopCropImageView) convertView.findViewById(R.id.iv_topic_img);
        tv_concise_title = (TextView) convertView.findViewById(R.id.tv_topic_title);
        tv_concise_tag = (TextView)convertView.findViewById(R.id.tv_topic_tag);
        tv_concise_time = (TextView) convertView.findViewById(R.id.tv_topic_time);
    }
}
