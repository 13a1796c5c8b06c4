/*
 * Holds one feedback chat row that has both a left and a right side, each with an avatar and a
 * text, plus a time label. The two side containers are kept so the adapter can show or hide each
 * side per message.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class FeedBackViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo_left,photo_right;
    public TextView text_left,text_right,tv_time;
    public View right_layout,left_layout;
    public FeedBackViewHolder(View view) {
        super(view);
        // Unlike most holders here, this one searches view directly, which is the same object the
        // superclass stores as itemView.
        tv_time = (TextView)view.findViewById(R.id.tv_time);
        photo_left = (ImageView)view.findViewById(R.id.iv_talk_item_header_left);
        text_left = (TextView)view.findViewById(R.id.tv_talk_item_text_left);
        photo_right = (ImageView)view.findViewById(R.id.iv_talk_item_header_right);
        text_right = (TextView)view.findViewById(R.id.tv_talk_item_text_right);
        right_layout = view.findViewById(R.id.rl_talk_item_right);
        left_layout = view.findViewById(R.id.rl_talk_item_left);
    }
}
