/*
 * Caches the views of a teacher row in a correction list. These include the avatar with its badge
 * icons, nickname, check, like and queue counts, score, four subject icons and labels,
 * description, the correction price with its unit, and the outer layout. The lookups happen once,
 * so binding only needs to set values.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class CorrectTeacherViewHolder extends RecyclerView.ViewHolder {

    public ImageView photo,iv_v,img_red,img_color,img_sketch,img_suxie,img_sheji,teacher_status_xx,teacher_status_fm;
    public TextView nick,checknum,zannum,queuenum,teacherScore,teacherName,teacherDesc, tvColor, tvDraw, tvWrite, tvDesign,correct_price_unit_tv,correct_price_tv;
    public LinearLayout ly_teacher;
    public CorrectTeacherViewHolder(View convertView) {
        super(convertView);
        // The avatar, score, description and subject labels use the same ids as
        // CoachTeacherViewHolder, so a layout built on those ids works with both holders.
        photo= (ImageView) convertView.findViewById(R.id.iv_avatar);
        iv_v= (ImageView) convertView.findViewById(R.id.iv_v);
        img_red= (ImageView) convertView.findViewById(R.id.img_red);
        nick= (TextView) convertView.findViewById(R.id.tv_nick);
        checknum= (TextView) convertView.findViewById(R.id.tv_checknum);
        zannum= (TextView) convertView.findViewById(R.id.tv_zannum);
        queuenum= (TextView) convertView.findViewById(R.id.tv_queuenum);
        teacherScore = (TextView) convertView.findViewById(R.id.tv_score);

        img_color= (ImageView) convertView.findViewById(R.id.img_color);
        img_sketch= (ImageView) convertView.findViewById(R.id.img_sketch);
        img_suxie= (ImageView) convertView.findViewById(R.id.img_suxie);
        img_sheji= (ImageView) convertView.findViewById(R.id.img_sheji);
        // ly_teacher is read as a LinearLayout; if the layout gives that id another class, this
        // cast fails at construction.
        ly_teacher= (LinearLayout) convertView.findViewById(R.id.ly_teacher);
        teacherDesc = (TextView) convertView.findViewById(R.id.tv_teacher_desc);
        tvColor = (TextView) convertView.findViewById(R.id.tv_color);
        tvDraw = (TextView) convertView.findViewById(R.id.tv_draw);
        tvWrite = (TextView) convertView.findViewById(R.id.tv_write);
        tvDesign = (TextView) convertView.findViewById(R.id.tv_design);
        correct_price_unit_tv= (TextView) convertView.findViewById(R.id.correct_price_unit_tv);
        correct_price_tv= (TextView) convertView.findViewById(R.id.correct_price_tv);
    }


}
