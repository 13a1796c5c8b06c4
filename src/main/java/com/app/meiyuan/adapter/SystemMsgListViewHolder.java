/*
 * Caches the header image, the iv_sys_item_header_red text, the creation time, the message text
 * and the split image of a system-message row. They are looked up once in the constructor and
 * exposed as public fields, so a binding adapter can reach them without repeated lookups.
 */
package com.app.meiyuan.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

/**
 * Describe: 系统消息ViewHolder
 */

public class SystemMsgListViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_sys_item_header;
    public TextView iv_sys_item_header_red;
    public TextView tv_sys_item_create_at;
    public TextView tv_sys_item_text;
    public ImageView split;

    public SystemMsgListViewHolder(View itemView) {
        super(itemView);
        iv_sys_item_header = itemView.findViewById(R.id.iv_sys_item_header);
        iv_sys_item_header_red = itemView.findViewById(R.id.iv_sys_item_header_red);
        tv_sys_item_create_at = itemView.findViewById(R.id.tv_sys_item_create_at);
        tv_sys_item_text = itemView.findViewById(R.id.tv_sys_item_text);
        split = itemView.findViewById(R.id.iv_sys_item_split);
    }
}
