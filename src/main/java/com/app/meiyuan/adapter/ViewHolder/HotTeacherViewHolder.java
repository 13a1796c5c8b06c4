/*
 * Caches the views of one recommended teacher row: avatar, name and description, four subject
 * label texts, and texts for correction count, score and school. Each is found by id once in the
 * constructor and exposed as a public field for the binder to fill.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.meiyuan.R;

/**
 * 推荐老师ViewHolder
 */

public class HotTeacherViewHolder extends RecyclerView.ViewHolder {
    public ImageView teacherIcon;
    public TextView teacherName, teacherDesc, tvColor, tvDraw, tvWrite,
            tvDesign, correctNum, teacherScore, teacherSchool;

    public HotTeacherViewHolder(View view) {
        super(view);
        teacherIcon = (ImageView) view.findViewById(R.id.iv_avatar);
        teacherName = (TextView) view.findViewById(R.id.tv_teacher_name);
        teacherDesc = (TextView) view.findViewById(R.id.tv_teacher_desc);

        // Each subject label is a separate TextView with its own id rather than one joined string.
        tvColor = (TextView) view.findViewById(R.id.tv_color);
        tvDraw = (TextView) view.findViewById(R.id.tv_draw);
        tvWrite = (TextView) view.findViewById(R.id.tv_write);
        tvDesign = (TextView) view.findViewById(R.id.tv_design);

        correctNum = (TextView) view.findViewById(R.id.tv_check_num);
        teacherScore = (TextView) view.findViewById(R.id.tv_score);
        teacherSchool = (TextView) view.findViewById(R.id.tv_teacher_school);
    }
}
