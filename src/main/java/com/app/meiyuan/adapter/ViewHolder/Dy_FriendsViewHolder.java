/*
 * Holds a friend-recommendation block in the dynamic feed: a nested RecyclerView, a text button
 * and the block's container, all resolved once in the constructor.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class Dy_FriendsViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView tuijian_friends;
    public TextView btn_huanyipi;
    public LinearLayout friends_remmend_layout;

    public Dy_FriendsViewHolder(View view) {
        super(view);
        btn_huanyipi = (TextView) itemView.findViewById(R.id.btn_huanyipi);
        tuijian_friends = (RecyclerView) itemView.findViewById(R.id.tuijian_friends);
        friends_remmend_layout = (LinearLayout) itemView.findViewById(R.id.friends_remmend_layout);

    }
}
