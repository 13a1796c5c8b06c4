/*
 * Caches the views of a follow-drawing entry in a dynamic feed. These are the shared user header
 * and text fields plus a DynamicHeightImageView and its surrounding container, all looked up once
 * when the holder is created.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.etsy.android.grid.util.DynamicHeightImageView;

public class Dy_FollowDrawnViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_header_pic;
    public DynamicHeightImageView img_drawing;
    public View img_content_layout;
    public TextView tv_name, user_action, dynamic_title
            , publich_time, look_num;
    public LinearLayout ll_user_tag;

    public Dy_FollowDrawnViewHolder(View view) {
        super(view);
        img_drawing = (DynamicHeightImageView) itemView.findViewById(R.id.img_drawing);
        // Kept as a plain View and found without a cast, so any view type under the img_ly id
        // works here. The lesson holder uses the same id for its image container.
        img_content_layout = itemView.findViewById(R.id.img_ly);
        iv_header_pic = (ImageView) itemView.findViewById(R.id.iv_header_pic);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        user_action = (TextView) itemView.findViewById(R.id.user_action);
        dynamic_title = (TextView) itemView.findViewById(R.id.dynamic_title);
        publich_time = (TextView) itemView.findViewById(R.id.publich_time);
        look_num = (TextView) itemView.findViewById(R.id.look_num);
        ll_user_tag = (LinearLayout) itemView.findViewById(R.id.ll_user_tag);
    }
}
