/*
 * Caches the views of one teacher entry in a paid-correction list. These include the avatar and
 * badge images, nickname, school, description, price and unit, score, the checknum, queuenum and
 * zannum texts, four subject texts and a tag row, gathered once so the adapter can fill them per
 * teacher.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

public class FufeiCorrectTeacherViewHolder extends RecyclerView.ViewHolder {
    public ImageView photo, iv_v, img_red, teacher_status_xx, teacher_status_fm;
    public TextView nick, checknum, tv_score, tv_desc, queuenum
            , tv_teacher_school, correct_price, unit_tv, tv_draw, tv_color, tv_design, tv_write, zannum;
    public LinearLayout ly_teacher, tv_tag;
    public FufeiCorrectTeacherViewHolder(View itemView) {
        super(itemView);
        // Several field names differ from their ids, as photo reads iv_avatar, nick reads tv_nick
        // and queuenum reads tv_queuenum. Match by id when editing the layout.
        photo = (ImageView) itemView.findViewById(R.id.iv_avatar);
        iv_v = (ImageView) itemView.findViewById(R.id.iv_v);
        img_red = (ImageView) itemView.findViewById(R.id.img_red);
        nick = (TextView) itemView.findViewById(R.id.tv_nick);
        checknum = (TextView) itemView.findViewById(R.id.tv_checknum);
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        tv_teacher_school = (TextView) itemView.findViewById(R.id.tv_teacher_school);
        correct_price = (TextView) itemView.findViewById(R.id.correct_price);
        unit_tv = (TextView) itemView.findViewById(R.id.unit_tv);
        tv_score = (TextView) itemView.findViewById(R.id.tv_score);
        queuenum = (TextView) itemView.findViewById(R.id.tv_queuenum);
        // tv_tag is a LinearLayout despite its prefix, so it holds child views rather than text.
        tv_tag = (LinearLayout) itemView.findViewById(R.id.tv_tag);
        zannum = (TextView) itemView.findViewById(R.id.tv_zannum);
        tv_color = (TextView) itemView.findViewById(R.id.tv_color);
        tv_draw = (TextView) itemView.findViewById(R.id.tv_draw);
        tv_write = (TextView) itemView.findViewById(R.id.tv_write);
        tv_design = (TextView) itemView.findViewById(R.id.tv_design);
    }
}
