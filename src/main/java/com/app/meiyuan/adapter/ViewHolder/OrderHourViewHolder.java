/*
 * Caches one avatar image and three text views of a list item, each found by id once when the
 * holder is created for an inflated item view.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

public class OrderHourViewHolder extends RecyclerView.ViewHolder {
    public ImageView teacherIcon;
    public TextView teacherName;
    public TextView leftHourTv,goOrderTv;
    public OrderHourViewHolder(View itemView) {
        super(itemView);
        // The layout ids differ from the field names (iv_avatar, teacher_name_tv, left_hour_tv,
        // go_order_tv), so match views by these ids when editing the layout.
        teacherIcon = (ImageView) itemView.findViewById(R.id.iv_avatar);
        teacherName = (TextView) itemView.findViewById(R.id.teacher_name_tv);
        leftHourTv = (TextView) itemView.findViewById(R.id.left_hour_tv);
        goOrderTv = (TextView) itemView.findViewById(R.id.go_order_tv);
    }
}
