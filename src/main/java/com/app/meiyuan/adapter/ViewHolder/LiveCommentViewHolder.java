/*
 * Caches the two text views of one live comment row, the comment content and a hint text, found by
 * id once at construction so binding reuses them.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;

public class LiveCommentViewHolder extends RecyclerView.ViewHolder{
    public TextView commentContentTv,commentHintTv;

    public LiveCommentViewHolder(View view){
        super(view);

        commentContentTv=(TextView)view.findViewById(R.id.item_comment_list_default_tv);
        commentHintTv=(TextView)view.findViewById(R.id.item_comment_list_hint_tv);
    }
}
