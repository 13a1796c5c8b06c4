/*
 * Wraps an item view whose only cached child is a single TextView, btn_tongbutongxulun.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;

public class TongbuAnniuViewHolder extends RecyclerView.ViewHolder {
    public TextView btn_tongbutongxulun;
    public TongbuAnniuViewHolder(View itemView) {
        super(itemView);

        // A missing id leaves the field null.
        btn_tongbutongxulun=(TextView)itemView.findViewById(R.id.btn_tongbutongxulun);
    }

}
