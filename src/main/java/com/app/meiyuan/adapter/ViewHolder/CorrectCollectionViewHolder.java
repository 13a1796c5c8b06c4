/*
 * Keeps the four views of a collected-review row, found once by topic ids so the adapter only sets
 * data when binding.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

/**
 * 点评收藏页面ViewHolder类
 */
public class CorrectCollectionViewHolder extends RecyclerView.ViewHolder {
    public TopCropImageView iv_topic_img;//图片
    public TextView tv_topic_title;//标题
    public TextView tv_topic_tag;//标签
    public TextView tv_topic_time;//时间
    /**
     * Requires iv_topic_img to be a TopCropImageView; any other class there makes construction
     * throw ClassCastException.
     */
    public CorrectCollectionViewHolder( View convertView){
           super(convertView);
        iv_topic_img = (TopCropImageView) convertView.findViewById(R.id.iv_topic_img);
        tv_topic_title = (TextView) convertView.findViewById(R.id.tv_topic_title);
        tv_topic_tag = (TextView)convertView.findViewById(R.id.tv_topic_tag);
        tv_topic_time = (TextView) convertView.findViewById(R.id.tv_topic_time);
    }

}
