/*
 * Caches the picture, score, time and content views of one correction item in a user's list, found
 * by id once per inflated view.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.etsy.android.grid.util.DynamicHeightImageView;

public class UserCorrectViewHolder extends RecyclerView.ViewHolder {
    public DynamicHeightImageView iv_correct_pic;
    public ImageView ic_pigai_img;
    public TextView scoreView;
    public TextView tv_correct_time;
    public TextView tv_correct_content;
    public UserCorrectViewHolder(View itemView) {
        super(itemView);
        iv_correct_pic = (DynamicHeightImageView) itemView.findViewById(R.id.iv_correct_pic);
        // The same id ic_pigai_img is cast to TextView in NewCorrectlistViewHolder but to
        // ImageView here, so each holder works only with a layout whose view at that id has the
        // matching type.
        ic_pigai_img =   (ImageView)itemView.findViewById(R.id.ic_pigai_img);
        scoreView =   (TextView) itemView.findViewById(R.id.scoreView);
        tv_correct_time = (TextView) itemView.findViewById(R.id.tv_correct_time);
        tv_correct_content = (TextView) itemView.findViewById(R.id.tv_correct_content);
    }
}
