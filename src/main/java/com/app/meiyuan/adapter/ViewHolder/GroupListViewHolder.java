/*
 * Caches the views of one group-list row: the avader and iv_group_new images and the
 * tv_group_name, tv_group_mine and tv_group_num texts.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class GroupListViewHolder extends RecyclerView.ViewHolder {
    public ImageView avader,iv_group_new;
    public TextView tv_group_name,tv_group_mine,tv_group_num;
    public GroupListViewHolder(View view) {
        super(view);
        // These lookups happen once here, not on every bind, which is why the views are kept in
        // fields.
        avader = (ImageView)itemView.findViewById(R.id.avader);
        tv_group_name = (TextView)itemView.findViewById(R.id.tv_group_name);
        tv_group_mine = (TextView)itemView.findViewById(R.id.tv_group_mine);
        tv_group_num = (TextView)itemView.findViewById(R.id.tv_group_num);
        iv_group_new = (ImageView)itemView.findViewById(R.id.iv_group_new);
    }
}
