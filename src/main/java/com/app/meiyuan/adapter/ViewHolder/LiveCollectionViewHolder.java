/*
 * Caches the views of one collected live item: a TopCropImageView cover, title, tag and time
 * texts, and three tag images, each found by id once. It reads the same tv_topic and iv_topic ids
 * as the lesson and material collection holders.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class LiveCollectionViewHolder extends RecyclerView.ViewHolder{
    public TopCropImageView iv_live_img;
    public TextView tv_live_title,tv_live_tag,tv_live_time;
    public ImageView fufei_tag,zhibo_state,yifu_tag;

    public LiveCollectionViewHolder(View view){
        super(view);
        iv_live_img=(TopCropImageView)view.findViewById(R.id.iv_topic_img);
        tv_live_title=(TextView)view.findViewById(R.id.tv_topic_title);
        tv_live_tag=(TextView)view.findViewById(R.id.tv_topic_tag);
        tv_live_time=(TextView)view.findViewById(R.id.tv_topic_time);
        fufei_tag=(ImageView)view.findViewById(R.id.fufei_tag);
        yifu_tag=(ImageView)view.findViewById(R.id.yifu_tag);
        zhibo_state=(ImageView)view.findViewById(R.id.zhibo_state);
    }
}
