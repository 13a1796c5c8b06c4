/*
 * Keeps the question and answer text views of one row, found once so binding code can set both
 * texts without searching the layout.
 */
package com.app.meiyuan.mvp.framework.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.meiyuan.R;

public class QuesViewHolder extends RecyclerView.ViewHolder {
    public TextView ques_tv, asw_tv;

    public QuesViewHolder(View itemView) {
        super(itemView);
        ques_tv = itemView.findViewById(R.id.ques_tv);
        asw_tv = itemView.findViewById(R.id.asw_tv);
    }
}
