/*
 * Caches the avatar, name, rank and tv_isadmin views of one member row in a group contact list,
 * looked up once per holder.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class GroupContansViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_avatar;
    public TextView tv_contacts_name,tv_contacts_rank,tv_isadmin;
    public GroupContansViewHolder(View view) {
        super(view);
        iv_avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
        tv_contacts_name = (TextView) itemView.findViewById(R.id.tv_contacts_name);
        tv_contacts_rank = (TextView) itemView.findViewById(R.id.tv_contacts_rank);
        // An id missing from the row layout leaves its field null, so binding code would fail on
        // first use of that field.
        tv_isadmin = (TextView) itemView.findViewById(R.id.tv_isadmin);
    }
}
