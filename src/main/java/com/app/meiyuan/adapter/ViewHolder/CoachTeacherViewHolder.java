/*
 * Caches the views of a coach-teacher row: the coupon containers, avatar, name, description, four
 * subject labels, correction count, score, an action button, queue count, price, duration and a
 * GridView of prices.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class CoachTeacherViewHolder extends RecyclerView.ViewHolder {

    public View coupon_content_view;
    public LinearLayout coupon_item_content_view;
    public ImageView teacherIcon;
    public TextView teacherName, teacherDesc, tvColor, tvDraw, tvWrite, tvDesign, correctNum, teacherScore, correctBtn,waitNum,priceTv,durationTv;
    public GridView priceGridView;

    public CoachTeacherViewHolder(View convertView) {
        super(convertView);
        // Kept as a plain View, so any widget class may sit under coupon_content_view. The other
        // lookups cast, and they throw ClassCastException if the layout uses a different class.
        coupon_content_view = convertView.findViewById(R.id.coupon_content_view);
        coupon_item_content_view = (LinearLayout) convertView.findViewById(R.id.coupon_item_content_view);
        teacherIcon = (ImageView) convertView.findViewById(R.id.iv_avatar);
        teacherName = (TextView) convertView.findViewById(R.id.tv_teacher_name);
        teacherDesc = (TextView) convertView.findViewById(R.id.tv_teacher_desc);
        tvColor = (TextView) convertView.findViewById(R.id.tv_color);
        tvDraw = (TextView) convertView.findViewById(R.id.tv_draw);
        tvWrite = (TextView) convertView.findViewById(R.id.tv_write);
        tvDesign = (TextView) convertView.findViewById(R.id.tv_design);
        correctNum = (TextView) convertView.findViewById(R.id.tv_check_num);
        teacherScore = (TextView) convertView.findViewById(R.id.tv_score);
        correctBtn = (TextView) convertView.findViewById(R.id.go_correct_tv);
        waitNum = (TextView) convertView.findViewById(R.id.line_num_tv);
        priceTv = (TextView) convertView.findViewById(R.id.price_tv);
        durationTv = (TextView) convertView.findViewById(R.id.duration_tv);
        // Only the grid's reference is taken here; its adapter and contents are set by the code
        // that binds the row.
        priceGridView = (GridView) convertView.findViewById(R.id.price_grid_view);
    }


}
