/*
 * Caches the views of a second live row layout: a TopCropImageView cover, a user icon, three tag
 * and state images, texts for title, hits, user name and remaining time, and a LinearLayout group.
 * Each is found by id once at construction.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.TopCropImageView;

public class LiveType2ViewHolder extends RecyclerView.ViewHolder{
    public TopCropImageView iv_live_img;
    public ImageView iv_live_usericon,zhibo_state,fufei_tag,yifu_tag;
    public TextView tv_live_title,tv_live_hits,tv_live_username,tv_shengyu_time;
    public LinearLayout tuangou;

    public LiveType2ViewHolder(View view){
        super(view);

        iv_live_img=(TopCropImageView)view.findViewById(R.id.iv_live_img);
        iv_live_usericon=(ImageView)view.findViewById(R.id.iv_live_usericon);

        fufei_tag=(ImageView)view.findViewById(R.id.fufei_tag);
        yifu_tag=(ImageView)view.findViewById(R.id.yifu_tag);
        zhibo_state=(ImageView)view.findViewById(R.id.zhibo_state);

        tv_live_title=(TextView)view.findViewById(R.id.tv_live_title);
        tv_live_hits=(TextView)view.findViewById(R.id.tv_live_hits);
        tv_live_username=(TextView)view.findViewById(R.id.tv_live_username);
        // The field tuangou reads id tuanggou_tag_ly, the same id that LessonViewHolder and
        // LessonCollectionViewHolder use, so only the spelling of the names differs here.
        tuangou=(LinearLayout)view.findViewById(R.id.tuanggou_tag_ly);
        tv_shengyu_time =(TextView)view.findViewById(R.id.tv_shengyu_time);
    }
}
