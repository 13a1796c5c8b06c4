package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

/**
 * Binds one folder item; rl_teacher_folder must be a RelativeLayout in the layout or the cast
 * throws.
 */
public class ImageExampleViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_folder_icon;
    public RelativeLayout rl_teacher_folder;
    public TextView tv_folder_name;

    public ImageExampleViewHolder(View view) {
        super(view);
        iv_folder_icon = (ImageView) view.findViewById(R.id.iv_folder_icon);
        rl_teacher_folder = (RelativeLayout) view.findViewById(R.id.rl_teacher_folder);
        tv_folder_name = (TextView) view.findViewById(R.id.tv_folder_name);
    }
}
