/*
 * Caches the views of one recommended-friend card, each looked up once per holder. These are the
 * friends_icon image, the btn_guanbi image, the name text, the friends_shenfen and friends_place
 * texts, the btn_guanzhu text and the card's container.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class FriendsViewHolder extends RecyclerView.ViewHolder {
    public ImageView btn_guanbi,friends_icon;
    public TextView friends_name, friends_shenfen, friends_place, btn_guanzhu;
    public RelativeLayout layout_item_friends;
    public FriendsViewHolder(View view) {
        super(view);
        // Both buttons are stored only as views here. Click listeners and visibility are left to
        // the code that binds this holder.
        btn_guanbi = (ImageView) itemView.findViewById(R.id.btn_guanbi);
        friends_icon = (ImageView) itemView.findViewById(R.id.friends_icon);
        friends_name = (TextView) itemView.findViewById(R.id.friends_name);
        friends_shenfen = (TextView) itemView.findViewById(R.id.friends_shenfen);
        friends_place = (TextView) itemView.findViewById(R.id.friends_place);
        btn_guanzhu = (TextView) itemView.findViewById(R.id.btn_guanzhu);
        // The container is kept as well, so binding code can act on the whole card, not only on
        // its children.
        layout_item_friends = (RelativeLayout) itemView.findViewById(R.id.layout_item_friends);
    }
}
