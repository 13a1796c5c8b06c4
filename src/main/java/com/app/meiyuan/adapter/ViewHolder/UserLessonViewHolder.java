/*
 * Caches the views of one lesson item: the cover and two tag images, four text views (title,
 * price, hits and shengyu time) and the tuanggou tag row. Each is looked up once by id in the
 * constructor so that binding code can set them on every recycle without searching the tree.
 */
package com.app.meiyuan.adapter.ViewHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.meiyuan.R;

/**
 * 个人中心--课程
 */
public class UserLessonViewHolder extends RecyclerView.ViewHolder {
    /**
     * fufei_tag and yifu_tag are separate image views, and the binding code sets each one itself;
     * the constructor only finds them.
     */
    public ImageView iv_lesson_img,fufei_tag,yifu_tag;
    public TextView tv_lesson_title,tv_lesson_price,tv_lesson_hits,tv_shengyu_time;
    public LinearLayout tuanggou_tag_ly;

    /**
     * A missing id leaves its field null, and a widget whose type does not match its cast throws
     * ClassCastException here.
     */
    public UserLessonViewHolder(View itemView) {
        super(itemView);

        iv_lesson_img = (ImageView) itemView.findViewById(R.id.iv_lesson_img);
        tv_lesson_title = (TextView) itemView.findViewById(R.id.tv_lesson_title);
        fufei_tag = (ImageView) itemView.findViewById(R.id.fufei_tag);
        yifu_tag = (ImageView) itemView.findViewById(R.id.yifu_tag);
        tv_lesson_price = (TextView) itemView.findViewById(R.id.tv_lesson_price);
        tv_lesson_hits = (TextView) itemView.findViewById(R.id.tv_lesson_hits);
        tv_shengyu_time = (TextView) itemView.findViewById(R.id.tv_shengyu_time);
        tuanggou_tag_ly = (LinearLayout) itemView.findViewById(R.id.tuanggou_tag_ly);

    }
}
