/*
 * Caches the views of a correction entry in a dynamic feed. These are the shared user header, one
 * picture, a title, a score text and the rl_layout container, so the adapter can fill them on each
 * bind without repeated lookups.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class Dy_CorrectViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_header_pic, dynamic_pic;
    public TextView tv_name, user_action, dynamic_title,scoreView
            , publich_time, look_num;
    public LinearLayout ll_user_tag;
    public RelativeLayout rl_layout;

    public Dy_CorrectViewHolder(View view) {
        super(view);
        iv_header_pic = (ImageView) itemView.findViewById(R.id.iv_header_pic);
        dynamic_pic = (ImageView) itemView.findViewById(R.id.dynamic_pic);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        user_action = (TextView) itemView.findViewById(R.id.user_action);
        dynamic_title = (TextView) itemView.findViewById(R.id.dynamic_title);
        publich_time = (TextView) itemView.findViewById(R.id.publich_time);
        look_num = (TextView) itemView.findViewById(R.id.look_num);
        // This lookup uses view where the others use itemView. The superclass stores view as
        // itemView, so both search the same layout and return the same result.
        scoreView = (TextView) view.findViewById(R.id.scoreView);
        ll_user_tag = (LinearLayout) itemView.findViewById(R.id.ll_user_tag);
        rl_layout = (RelativeLayout) itemView.findViewById(R.id.rl_layout);
    }
}
