/*
 * Holds one group chat row with left and right message sides. Each side has an avatar, a text and
 * a copy button, and the row also has a time label, the sender name and the tv_isadmin text. The
 * side containers let the adapter show or hide each side per message.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

/**
 * des:群聊聊天
 */
public class GroupTalkViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo_left,photo_right,btn_copy_left,btn_copy_right;
    public TextView text_left,text_right,tv_time,tv_from_name,tv_isadmin;
    public View right_layout,left_layout;
    public GroupTalkViewHolder(View view) {
        super(view);
        tv_time = (TextView)view.findViewById(R.id.chatting_time_tv);
        photo_left = (ImageView)view.findViewById(R.id.iv_talk_item_header_left);
        text_left = (TextView)view.findViewById(R.id.tv_talk_item_text_left);
        photo_right = (ImageView)view.findViewById(R.id.iv_talk_item_header_right);
        text_right = (TextView)view.findViewById(R.id.tv_talk_item_text_right);
        tv_from_name = (TextView)view.findViewById(R.id.tv_from_name);
        // The sender name is made visible once when the holder is created, so a recycled row keeps
        // it visible unless the adapter hides it. If the layout lacks tv_from_name, this call
        // throws NullPointerException.
        tv_from_name.setVisibility(View.VISIBLE);
        tv_isadmin = (TextView)view.findViewById(R.id.tv_isadmin);
        right_layout = view.findViewById(R.id.rl_talk_item_right);
        left_layout = view.findViewById(R.id.rl_talk_item_left);
        btn_copy_left = (ImageView)view.findViewById(R.id.btn_copy_left);
        btn_copy_right = (ImageView)view.findViewById(R.id.btn_copy_right);
    }
}
