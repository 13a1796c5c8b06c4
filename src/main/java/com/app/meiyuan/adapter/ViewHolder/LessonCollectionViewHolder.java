/*
 * Caches the views of one collected lesson row, found by id once at construction: a
 * TopCropImageView cover, title, tag and time texts, three tag images and a LinearLayout group. It
 * reads the same tv_topic and iv_topic ids as the other collection holders.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class LessonCollectionViewHolder extends RecyclerView.ViewHolder{
    public TopCropImageView iv_lesson_img;
    public TextView tv_lesson_title,tv_lesson_tag,tv_lesson_time,tv_shengyu_time;
    public ImageView fufei_tag,zhibo_state,yifu_tag;
    public LinearLayout tuanggou_tag_ly;

    public LessonCollectionViewHolder(View view){
        super(view);
        iv_lesson_img=(TopCropImageView)view.findViewById(R.id.iv_topic_img);
        tv_lesson_title=(TextView)view.findViewById(R.id.tv_topic_title);

        tv_lesson_tag=(TextView)view.findViewById(R.id.tv_topic_tag);
        tv_lesson_time=(TextView)view.findViewById(R.id.tv_topic_time);
        // tv_shengyu_time and tuanggou_tag_ly have no counterpart in LiveCollectionViewHolder,
        // which otherwise reads the same ids.
        tv_shengyu_time=(TextView)view.findViewById(R.id.tv_shengyu_time);
        fufei_tag=(ImageView)view.findViewById(R.id.fufei_tag);
        yifu_tag=(ImageView)view.findViewById(R.id.yifu_tag);
        zhibo_state=(ImageView)view.findViewById(R.id.zhibo_state);
        tuanggou_tag_ly=(LinearLayout)view.findViewById(R.id.tuanggou_tag_ly);
    }
}
