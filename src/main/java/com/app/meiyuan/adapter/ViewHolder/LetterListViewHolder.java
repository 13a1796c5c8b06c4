/*
 * Caches one message list row's avatar, badge text, nickname, creation time and message text, each
 * found by id once.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class LetterListViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo;
    public TextView text,nick,crateTime,red;

    public LetterListViewHolder(View view){
        super(view);

        photo=(ImageView)view.findViewById(R.id.iv_msg_item_header);
        // Although its id is named with iv_, this view is read as a TextView, so the layout must
        // declare a TextView there.
        red=(TextView)view.findViewById(R.id.iv_msg_item_header_red);
        nick=(TextView)view.findViewById(R.id.tv_msg_item_name);
        crateTime=(TextView)view.findViewById(R.id.tv_msg_item_create_at);
        text=(TextView)view.findViewById(R.id.tv_msg_item_text);
    }
}
