/*
 * Caches the views of a material-subject entry in a dynamic feed: the shared user header, one
 * picture, and the title, time and view-count texts.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class Dy_MaterialSubjectViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_header_pic, dynamic_pic;
    public TextView tv_name, user_action, dynamic_title
            , publich_time, look_num;
    public LinearLayout ll_user_tag;

    /**
     * Each lookup runs once here. A missing id leaves its field null, and the first call on that
     * field during binding then throws NullPointerException.
     */
    public Dy_MaterialSubjectViewHolder(View view) {
        super(view);
        iv_header_pic = (ImageView) itemView.findViewById(R.id.iv_header_pic);
        dynamic_pic = (ImageView) itemView.findViewById(R.id.dynamic_pic);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        user_action = (TextView) itemView.findViewById(R.id.user_action);
        dynamic_title = (TextView) itemView.findViewById(R.id.dynamic_title);
        publich_time = (TextView) itemView.findViewById(R.id.publich_time);
        look_num = (TextView) itemView.findViewById(R.id.look_num);
        ll_user_tag = (LinearLayout) itemView.findViewById(R.id.ll_user_tag);

    }
}
