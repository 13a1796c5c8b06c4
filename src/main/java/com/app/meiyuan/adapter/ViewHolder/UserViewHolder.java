/*
 * Caches the head, badge, press and attention images and the name and attention texts of one user
 * row, found by id once per inflated item view.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class UserViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_head;
    public ImageView iv_v;
    public ImageView iv_red;
    public ImageView iv_press;
    public TextView tv_name;
    public ImageView iv_attention;
    public TextView tv_attention;

    public UserViewHolder(View itemView) {
        super(itemView);
        // Every id except iv_press carries the iv_zan_/tv_zan_ prefix, so the layout must use
        // those exact names even though the field names drop the prefix.
        iv_attention = (ImageView) itemView.findViewById(R.id.iv_zan_attention);
        tv_attention = (TextView) itemView.findViewById(R.id.tv_zan_attention);
        iv_head = (ImageView) itemView.findViewById(R.id.iv_zan_head);
        iv_v = (ImageView) itemView.findViewById(R.id.iv_zan_v);
        iv_red = (ImageView) itemView.findViewById(R.id.iv_zan_red);
        iv_press = (ImageView) itemView.findViewById(R.id.iv_press);
        tv_name = (TextView) itemView.findViewById(R.id.tv_zan_name);
    }
}
