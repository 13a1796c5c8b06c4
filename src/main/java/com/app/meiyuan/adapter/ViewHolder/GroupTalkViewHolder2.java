/*
 * Caches the views of one group chat row with an image, looking each up by id once so binding
 * reuses them. The left and right blocks each hold an avatar and an image, beside shared name,
 * admin and time texts.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

/**
 * 群聊text+img
 */
public class GroupTalkViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView photo_left,photo_right,img_left,img_right;
    public TextView tv_from_name,tv_isadmin,tv_time;

    public View left_layout,right_layout;

    public GroupTalkViewHolder2(View view){
        super(view);
        photo_left=(ImageView) view.findViewById(R.id.user_logo_iv);
        img_left=(ImageView) view.findViewById(R.id.iv_from_img2);

        photo_right=(ImageView) view.findViewById(R.id.headTitle);
        img_right=(ImageView) view.findViewById(R.id.iv_from_img);

        tv_from_name=(TextView) view.findViewById(R.id.tv_from_name);
        // Forces the sender name visible when the holder is built; the layout must supply this id,
        // or this call throws.
        tv_from_name.setVisibility(View.VISIBLE);
        tv_isadmin=(TextView) view.findViewById(R.id.tv_isadmin);
        tv_time=(TextView) view.findViewById(R.id.chatting_time_tv);

        right_layout=view.findViewById(R.id.rl_talk_item_right);
        left_layout=view.findViewById(R.id.rl_talk_item_left);
    }
}
