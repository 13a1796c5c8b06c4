/*
 * Caches the views of one group chat audio row, found by id once at construction. The left and
 * right blocks each pair an icon with an AudioItemLayout, and both sides share the name, admin
 * label and time text views.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;
import com.app.meiyuan.widgets.AudioItemLayout;

/**
 * 群聊audio
 */
public class GroupTalkViewHolder3 extends RecyclerView.ViewHolder {
    public ImageView left_icon, right_icon;
    public AudioItemLayout left_audio, right_audio;
    public TextView tv_from_name, tv_isadmin, tv_time;

    public View left_layout, right_layout;

    public GroupTalkViewHolder3(View view) {
        super(view);
        left_icon = (ImageView) view.findViewById(R.id.left_icon);
        // These casts need an AudioItemLayout at these ids; a different view type throws
        // ClassCastException while the holder is built.
        left_audio = (AudioItemLayout) view.findViewById(R.id.left_audio);
        right_icon = (ImageView) view.findViewById(R.id.right_icon);
        right_audio = (AudioItemLayout) view.findViewById(R.id.right_audio);
        tv_from_name = (TextView) view.findViewById(R.id.tv_from_name);
        tv_from_name.setVisibility(View.VISIBLE);
        tv_isadmin = (TextView) view.findViewById(R.id.tv_isadmin);
        tv_time = (TextView) view.findViewById(R.id.chatting_time_tv);

        right_layout = view.findViewById(R.id.rl_talk_item_right);
        left_layout = view.findViewById(R.id.rl_talk_item_left);
    }
}
